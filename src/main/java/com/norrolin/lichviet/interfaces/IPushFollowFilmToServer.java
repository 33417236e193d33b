/*
 * Three outcomes of a follow push, each with the item position: success, status failure with error
 * codes, or error.
 */
package com.norrolin.lichviet.interfaces;

import java.util.ArrayList;

public interface IPushFollowFilmToServer {
    void pushSuccess(String message, boolean isFollow, int position);

    void pushStatusFail(ArrayList<String> errorCodes, String message, int position);

    void pushFail(String error, int position);
}
