/*
 * Single no-argument callback, onBackPressTuViBoiToan, for a back press.
 */
package com.norrolin.lichviet.interfaces;

public interface ITuViBoiToanDialog {
    void onBackPressTuViBoiToan();
}
