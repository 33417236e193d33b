/*
 * Single-method callback asking the implementer to dismiss a share dialog.
 */
package com.norrolin.lichviet.todayinhistory.interfaces;

public interface IDismissShareDialog {
    void dismissDialog();
}
