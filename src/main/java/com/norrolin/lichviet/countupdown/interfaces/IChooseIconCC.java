package com.norrolin.lichviet.countupdown.interfaces;

/** A tap on an icon in the count up/down icon list. */
public interface IChooseIconCC {
    void onClickChooseIcon(String iconName);
}
