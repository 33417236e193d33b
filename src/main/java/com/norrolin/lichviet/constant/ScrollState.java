package com.norrolin.lichviet.constant;

/**
 * Direction of the last scroll gesture of an observable scroll view.
 */
public enum ScrollState {
    STOP, UP, DOWN
}
