/*
 * Single click callback for sharing the first count-up/count-down item.
 */
package com.norrolin.lichviet.homeview.interfaces;

public interface IShareCountUpCountDown {
    void onClickShareFirstItemCountUpCountDown();
}
