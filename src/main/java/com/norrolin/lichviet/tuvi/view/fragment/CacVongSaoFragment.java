/*
 * Hosts a CacVongSaoViewModel through data binding and takes no arguments. onCreateView builds the
 * view model for the hosting activity and pads the status bar view. onViewCreated asks the view
 * model to load its data through updateData, and onDestroy releases it.
 */
package com.norrolin.lichviet.tuvi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.tuvi.viewmodel.CacVongSaoViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.CacvongsaoFragmentBinding;

import javax.annotation.Nullable;

public class CacVongSaoFragment extends Fragment {

    private CacvongsaoFragmentBinding cacvongsaoFragmentBinding;
    private CacVongSaoViewModel cacVongSaoViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cacvongsaoFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.cacvongsao_fragment, container, false);
        View view = cacvongsaoFragmentBinding.getRoot();

        // Created before binding so the layout's viewmodel variable is set to a ready instance
        // when the view is returned.
        cacVongSaoViewModel = new CacVongSaoViewModel(cacvongsaoFragmentBinding, getActivity());
        Utils.setPaddingStatusBarLin(cacvongsaoFragmentBinding.statusBar, getActivity());
        cacvongsaoFragmentBinding.setViewmodel(cacVongSaoViewModel);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cacvongsaoFragmentBinding != null) {
            cacVongSaoViewModel.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (cacVongSaoViewModel != null) {
            // Loading starts only after the view exists and the view model is bound to it.
            cacVongSaoViewModel.updateData();
        }
    }
}
