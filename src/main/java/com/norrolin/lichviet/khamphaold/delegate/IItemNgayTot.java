package com.norrolin.lichviet.khamphaold.delegate;

/**
 * Told which good day of the result list was tapped.
 */
public interface IItemNgayTot {
    void onClickItemNgayTot(int position);
}
