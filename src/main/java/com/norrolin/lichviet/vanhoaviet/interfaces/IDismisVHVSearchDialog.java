/*
 * Dismissal callback that the list fragment hands to its search dialog.
 */
package com.norrolin.lichviet.vanhoaviet.interfaces;

public interface IDismisVHVSearchDialog {
    public void onDismissVHVSearcvhDialog();
}
