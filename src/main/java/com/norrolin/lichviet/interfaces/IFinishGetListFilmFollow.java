/*
 * Completion callback with a type, a film id and its following flag.
 */
package com.norrolin.lichviet.interfaces;

public interface IFinishGetListFilmFollow {
    void finishGetListFilmFollow(int type, String filmId, boolean isFollowing);
}
