package com.norrolin.lichviet.reward.qua_tang;

/** The two buttons of GiftConfirmChangeGiftDialog: swap coins for the gift, or go and earn more coins. */
public interface OnAcceptChangeGift {
    void onAcceptChangeGift();

    void onClickEarnCoin();
}
