/*
 * Callback interface with a single no-argument method for dialog dismissal.
 */
package com.norrolin.lichviet.homefeaturevideo.interfaces;

public interface IDialogVideoDetail {
    public void onDismissDialog();
}
