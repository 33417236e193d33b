/*
 * Menu callbacks: item click by position, add-follow click, and a follow toggle.
 */
package com.norrolin.lichviet.interfaces;

public interface IFilmFollowMenu {
    void onClickItemMenu(int position);

    void onClickAddFilmFollow();

    void onClickChangeFollow(int position, boolean isFollow);
}
