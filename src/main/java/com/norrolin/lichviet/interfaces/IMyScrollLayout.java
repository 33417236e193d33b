/*
 * Single no-argument callback, setBtnResize, that returns no value.
 */
package com.norrolin.lichviet.interfaces;

public interface IMyScrollLayout {
    void setBtnResize();
}
