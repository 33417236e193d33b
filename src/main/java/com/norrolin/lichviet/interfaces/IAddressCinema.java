/*
 * Callback receiving a city list position and whether it is now selected.
 */
package com.norrolin.lichviet.interfaces;

public interface IAddressCinema {
    void selectedCity(int position, boolean isSelected);
}
