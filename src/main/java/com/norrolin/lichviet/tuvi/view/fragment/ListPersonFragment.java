/*
 * Inflates the saved-people screen with data binding and passes the binding and host activity to
 * ListPersonViewModel, which the layout binds to as viewmodel. The fragment itself only pads for
 * the status bar and releases the view model when destroyed.
 */
package com.norrolin.lichviet.tuvi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.tuvi.viewmodel.ListPersonViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ListpersonFragmentBinding;

/**
 * The people whose charts were saved.
 */
public class ListPersonFragment extends Fragment {

    private ListPersonViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListpersonFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.listperson_fragment, container, false);
        viewModel = new ListPersonViewModel(binding, getActivity());
        binding.setViewmodel(viewModel);
        Utils.setPaddingStatusBarRel(binding.statusBar, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is null when onCreateView never ran, for example when the fragment is
        // destroyed before its view is made.
        if (viewModel != null) {
            viewModel.destroy();
        }
    }
}
