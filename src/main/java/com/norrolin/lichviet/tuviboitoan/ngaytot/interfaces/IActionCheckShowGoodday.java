/*
 * Callbacks for the close, ads and upgrade choices of CheckShowGooddayDialog.
 */
package com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces;

public interface IActionCheckShowGoodday {
    void onCLickClose();

    void onClickShowAds();

    void onClickUpgrade();
}
