/*
 * Declares a single callback, finishDialog, that an implementer uses to close a dialog.
 */
package com.norrolin.lichviet.lixi.interfaces;

public interface IFinishReceivedDialog {
    void finishDialog();
}
