package com.norrolin.lichviet.countupdown.interfaces;

/** Hands back the picture chosen for a count up/down: its icon or its background. */
public interface IFinishChooseImage {
    enum ImageType {
        TYPE_ICON, TYPE_BACKGROUND
    }

    void finishChooseImage(ImageType type, String imageUrl);
}
