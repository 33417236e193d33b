/*
 * Single no-argument callback, onDismissGooddayDialog, returning nothing.
 */
package com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces;

public interface IDismissGooddayDialog {
    void onDismissGooddayDialog();
}
