/*
 * Callback that hands one string of text back to its listener.
 */
package com.norrolin.lichviet.callback;

public interface OnEditTextDialog {
    void onEditTextDialog(String text);
}
