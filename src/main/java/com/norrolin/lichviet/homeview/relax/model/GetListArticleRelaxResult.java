/*
 * Gson response wrapper: the JSON data array becomes RelaxModel items; null when the key is
 * absent.
 */
package com.norrolin.lichviet.homeview.relax.model;

import com.norrolin.lichviet.homeview.funfact.model.RelaxModel;

import java.util.ArrayList;

public class GetListArticleRelaxResult {
    private ArrayList<RelaxModel> data;

    public ArrayList<RelaxModel> getData() {
        return data;
    }
}
