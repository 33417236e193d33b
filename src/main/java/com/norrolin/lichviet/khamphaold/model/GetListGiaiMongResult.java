/*
 * Wraps one list response of dream readings: the GiaiMongModel items, any error messages and a
 * status code.
 */
package com.norrolin.lichviet.khamphaold.model;

import java.util.ArrayList;

public class GetListGiaiMongResult {
    private ArrayList<GiaiMongModel> data;
    private ArrayList<String> error;
    private int status;

    public ArrayList<GiaiMongModel> getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }
}
