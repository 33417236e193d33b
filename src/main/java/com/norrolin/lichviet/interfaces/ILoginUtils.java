/*
 * Login outcome callbacks: success with a type, data and two flags, or cancel with a type and
 * data.
 */
package com.norrolin.lichviet.interfaces;

public interface ILoginUtils {
    void successLogin(int type, String data, boolean isGetFollowFilms, boolean isFullLogin);

    void cancelLogin(int type, String data);
}
