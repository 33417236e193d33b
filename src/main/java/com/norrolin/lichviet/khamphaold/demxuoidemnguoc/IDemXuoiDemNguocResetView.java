/*
 * Declares one callback, resetStartView, which takes no arguments and returns nothing.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

interface IDemXuoiDemNguocResetView {
    void resetStartView();
}
