/*
 * Wraps a list of CategoryModel and returns that same list from getData.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListCategoryResult {
    private ArrayList<CategoryModel> data;

    public ArrayList<CategoryModel> getData() {
        return data;
    }
}
