/*
 * Callback for a follow toggle on the item at a list position.
 */
package com.norrolin.lichviet.interfaces;

public interface IFilmHomeView {
    void onClickChangeFollow(int position, boolean isFollow);
}
