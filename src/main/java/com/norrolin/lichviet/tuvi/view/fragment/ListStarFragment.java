/*
 * Inflates the star-list screen and reads the palace from the "laso" argument. It passes the
 * palace, the binding and the host activity to ListStarViewModel, which the layout binds to as
 * viewmodel. The view model is released when the fragment is destroyed.
 */
package com.norrolin.lichviet.tuvi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.viewmodel.ListStarViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ListstarFragmentBinding;

/**
 * The stars of one palace, which arrives as "laso".
 */
public class ListStarFragment extends Fragment {

    private ListStarViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListstarFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.liststar_fragment, container, false);
        // With no arguments, or no "laso" entry, the view model gets null. The palace must be put
        // under exactly that key as a Parcelable.
        itemLasoTV laso = getArguments() != null ? (itemLasoTV) getArguments().getParcelable("laso") : null;
        viewModel = new ListStarViewModel(binding, getActivity(), laso);
        binding.setViewmodel(viewModel);
        Utils.setPaddingStatusBarLin(binding.statusBar, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.destroy();
        }
    }
}
