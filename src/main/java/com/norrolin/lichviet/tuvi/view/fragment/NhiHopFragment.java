/*
 * Hosts the nhị hợp screen. onCreateView inflates nhihop_fragment, passes the palace list from the
 * arguments to a NhiHopViewModel, binds it and pads the status bar, and onDestroy releases it. The
 * list is whatever the caller stored under "list_la_so"; this class checks neither its size nor
 * its order.
 */
package com.norrolin.lichviet.tuvi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.viewmodel.NhiHopViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.NhihopFragmentBinding;

import java.util.ArrayList;

/**
 * A palace and its nhị hợp partner. The palaces arrive as "list_la_so".
 */
public class NhiHopFragment extends Fragment {

    private NhiHopViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NhihopFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.nhihop_fragment, container, false);
        // Without arguments, the view model is given null instead of a list.
        ArrayList<itemLasoTV> laSo = getArguments() != null ? getArguments().<itemLasoTV>getParcelableArrayList("list_la_so") : null;
        viewModel = new NhiHopViewModel(binding, getActivity(), laSo);
        binding.setViewmodel(viewModel);
        Utils.setPaddingStatusBarLin(binding.statusBar, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is set only once onCreateView has run.
        if (viewModel != null) {
            viewModel.destroy();
        }
    }
}
