/*
 * Callback contract for a component that asks another to close its current screen.
 */
package com.norrolin.lichviet.horoscope.interfaces;

public interface IFinishActivity {
    void finishActivity();
}
