/*
 * Callback pair that marks the start and end of a scroll.
 */
package com.norrolin.lichviet.horoscope.interfaces;

public interface IFinishScrollRecyclerView {
    void finishScroll();

    void beginScroll();
}
