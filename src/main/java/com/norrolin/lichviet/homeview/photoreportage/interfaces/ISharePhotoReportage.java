/*
 * Callbacks for sharing one photo item and for showing it at full size.
 */
package com.norrolin.lichviet.homeview.photoreportage.interfaces;

import com.norrolin.lichviet.homeview.photoreportage.model.ListPhotoModel;

public interface ISharePhotoReportage {
    void onClickSharePhoto(ListPhotoModel model);
    void onClickShowPhoto(ListPhotoModel model);
}
