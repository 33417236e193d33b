/*
 * Dismissal callback that the list fragment hands to each detail dialog.
 */
package com.norrolin.lichviet.vanhoaviet.interfaces;

public interface IDismissVHVDetailDialog {
    public void onDismissVHVDetailDialog();
}
