/*
 * Callback receiving the position of the clicked showing film.
 */
package com.norrolin.lichviet.interfaces;

public interface ISuatChieuDetail {
    void onClickShowingFilm(int position);
}
