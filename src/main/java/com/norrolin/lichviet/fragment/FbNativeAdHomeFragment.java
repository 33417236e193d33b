/*
 * Returns a view supplied from outside; setView has to run before onCreateView, or the fragment
 * gets a null view and shows nothing.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FbNativeAdHomeFragment extends BaseFragment {

    View view;

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }
}
