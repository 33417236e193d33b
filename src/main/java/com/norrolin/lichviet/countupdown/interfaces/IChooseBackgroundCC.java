package com.norrolin.lichviet.countupdown.interfaces;

/** A tap on a background in the count up/down background list. */
public interface IChooseBackgroundCC {
    void onClickChooseBackground(String chosenImageUrl);
}
