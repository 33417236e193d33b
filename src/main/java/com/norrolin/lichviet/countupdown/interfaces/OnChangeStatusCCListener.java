package com.norrolin.lichviet.countupdown.interfaces;

/** An event was added to or removed from the count up/down list. */
public interface OnChangeStatusCCListener {
    void onChange(int localId, int status);
}
