/*
 * Reply with a status string and a list of GiftIdModel entries. This is the same gift type that is
 * nested in the GetListQuaTangResult transactions.
 */
package com.norrolin.lichviet.model.qua_tang;

import java.util.ArrayList;

public class GetRewardListResult {
    private String status;
    private ArrayList<GetListQuaTangResult.GiftIdModel> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<GetListQuaTangResult.GiftIdModel> getData() {
        return data;
    }
}
