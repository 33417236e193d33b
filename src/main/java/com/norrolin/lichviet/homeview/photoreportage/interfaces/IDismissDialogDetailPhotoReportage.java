/*
 * Callback that a detail dialog invokes after it has been dismissed.
 */
package com.norrolin.lichviet.homeview.photoreportage.interfaces;

public interface IDismissDialogDetailPhotoReportage {
    void onDismissDialogDetailPhotoReportage();
}
