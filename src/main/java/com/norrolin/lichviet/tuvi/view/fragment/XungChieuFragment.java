/*
 * Hosts the xung chiếu screen. onCreateView inflates xungchieu_fragment, passes the palaces found
 * under "list_la_so" to a XungChieuViewModel, binds it and pads the status bar, and onDestroy
 * releases it. The list reaches the view model untouched, whatever its length or order.
 */
package com.norrolin.lichviet.tuvi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.viewmodel.XungChieuViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.XungchieuFragmentBinding;

import java.util.ArrayList;

/**
 * A palace and the palace opposite it (xung chiếu). The palaces arrive as "list_la_so".
 */
public class XungChieuFragment extends Fragment {

    private XungChieuViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XungchieuFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.xungchieu_fragment, container, false);
        // Missing arguments give the view model null rather than a list.
        ArrayList<itemLasoTV> laSo = getArguments() != null ? getArguments().<itemLasoTV>getParcelableArrayList("list_la_so") : null;
        viewModel = new XungChieuViewModel(binding, getActivity(), laSo);
        binding.setViewmodel(viewModel);
        Utils.setPaddingStatusBarLin(binding.statusBar, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips release when onCreateView never ran and so no view model was made.
        if (viewModel != null) {
            viewModel.destroy();
        }
    }
}
