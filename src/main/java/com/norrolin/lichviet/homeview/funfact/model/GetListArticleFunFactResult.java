/*
 * Gson target whose data list holds fun facts; null if absent.
 */
package com.norrolin.lichviet.homeview.funfact.model;

import java.util.List;

public class GetListArticleFunFactResult {
    private List<FunFactModel> data;

    public List<FunFactModel> getData() {
        return data;
    }
}
