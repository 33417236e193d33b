/*
 * Click callback with a list position and that entry's selected state.
 */
package com.norrolin.lichviet.interfaces;

public interface ICitySelectDialog {
    void onClickSelected(int position, boolean isSelected);
}
