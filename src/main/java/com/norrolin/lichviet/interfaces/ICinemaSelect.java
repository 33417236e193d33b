/*
 * Callback receiving a list position and whether that item is now selected.
 */
package com.norrolin.lichviet.interfaces;

public interface ICinemaSelect {
    void updateData(int position, boolean isSelected);
}
