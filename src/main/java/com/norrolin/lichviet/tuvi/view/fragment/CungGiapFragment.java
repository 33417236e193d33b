/*
 * Shows a list of itemLasoTV entries through a CungGiapViewModel. onCreateView takes the list from
 * the "list_la_so" argument, builds and binds the view model with it, and pads the status bar
 * view. onViewCreated then calls the view model's setData, and onDestroy releases the view model.
 */
package com.norrolin.lichviet.tuvi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.viewmodel.CungGiapViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.CunggiapFragmentBinding;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class CungGiapFragment extends Fragment {

    private CunggiapFragmentBinding cunggiapFragmentBinding;
    private CungGiapViewModel cungGiapViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cunggiapFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.cunggiap_fragment, container, false);
        View view = cunggiapFragmentBinding.getRoot();

        // Starts as an empty list so the view model still gets a list when there are no arguments.
        // When arguments exist but the key is missing, Bundle returns null and that null replaces
        // the empty list.
        ArrayList<itemLasoTV> laSo = new ArrayList<>();
        if (getArguments() != null) {
            laSo = getArguments().getParcelableArrayList("list_la_so");
        }
        // setData takes no arguments, so this constructor is the only place the list is handed
        // over.
        cungGiapViewModel = new CungGiapViewModel(cunggiapFragmentBinding, getActivity(), laSo);
        cunggiapFragmentBinding.setViewmodel(cungGiapViewModel);
        Utils.setPaddingStatusBarLin(cunggiapFragmentBinding.statusBar, getActivity());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cungGiapViewModel != null) {
            cungGiapViewModel.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (cungGiapViewModel != null) {
            cungGiapViewModel.setData();
        }
    }
}
