/*
 * Callback that receives the adapter position of a tapped list item.
 */
package com.norrolin.lichviet.homeview.photoreportage.interfaces;

public interface IOnItemClickListPhotoReportage {
    void onItemClick(int position);
}
