/*
 * Single-method callback receiving an int index for a purchase-button click.
 */
package com.norrolin.lichviet.inapp.interfaces;

public interface IOnClickButtonPurchase {
    void onClickButtonPurchase(int index);
}
