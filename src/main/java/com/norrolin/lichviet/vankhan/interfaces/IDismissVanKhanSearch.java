package com.norrolin.lichviet.vankhan.interfaces;

/**
 * Told when the prayer search dialog closes.
 */
public interface IDismissVanKhanSearch {
    void onDismissVanKhanSearch();
}
