/*
 * Holds a list of TuViDailyModel entries in its data field, which is null until set.
 */
package com.norrolin.lichviet.tuviboitoan.tuvihangngay.model;

import java.util.ArrayList;

public class GetListTuViDailyResult {
    ArrayList<TuViDailyModel> data;

    public ArrayList<TuViDailyModel> getData() {
        return data;
    }

    public void setData(ArrayList<TuViDailyModel> data) {
        this.data = data;
    }
}
