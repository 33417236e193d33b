/*
 * Click callback receiving only the position of the clicked item.
 */
package com.norrolin.lichviet.interfaces;

public interface OnItemClickListener {
    void onItemClick(int position);
}
