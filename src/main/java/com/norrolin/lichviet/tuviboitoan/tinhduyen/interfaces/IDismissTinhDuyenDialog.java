/*
 * Single-method callback interface; implementers respond in onDismissTinhDuyenDialog, with no
 * arguments.
 */
package com.norrolin.lichviet.tuviboitoan.tinhduyen.interfaces;

public interface IDismissTinhDuyenDialog {
    void onDismissTinhDuyenDialog();
}
