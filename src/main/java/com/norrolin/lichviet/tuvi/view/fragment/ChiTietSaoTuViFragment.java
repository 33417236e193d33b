/*
 * Detail screen that binds a ChiTietSaoTuViViewModel built for the hosting activity and pads its
 * status bar view. When arguments are present, it decodes the "data" string from JSON into a
 * StarModel held in the starModel field. onViewCreated adds nothing beyond the default, and
 * onDestroy releases the view model.
 */
package com.norrolin.lichviet.tuvi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.norrolin.lichviet.tuvi.model.StarModel;
import com.norrolin.lichviet.tuvi.viewmodel.ChiTietSaoTuViViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ChitietSaoTuviFragmentBinding;

import javax.annotation.Nullable;

public class ChiTietSaoTuViFragment extends Fragment {

    private ChitietSaoTuviFragmentBinding chitietSaoTuviFragmentBinding;
    private ChiTietSaoTuViViewModel chiTietSaoTuViViewModel;
    private StarModel starModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chitietSaoTuviFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.chitiet_sao_tuvi_fragment, container, false);
        View view = chitietSaoTuviFragmentBinding.getRoot();
        // Built before binding so the layout's viewmodel variable refers to a live instance.
        chiTietSaoTuViViewModel = new ChiTietSaoTuViViewModel(chitietSaoTuviFragmentBinding, getActivity());
        chitietSaoTuviFragmentBinding.setViewmodel(chiTietSaoTuViViewModel);
        Utils.setPaddingStatusBarLin(chitietSaoTuviFragmentBinding.statusBar, getActivity());
        if (getArguments() != null) {
            // A missing key yields null here. Gson returns null for null input, which leaves
            // starModel null.
            String datastring = getArguments().getString("data");
            Gson gson = new Gson();
            starModel = gson.fromJson(datastring, StarModel.class);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chiTietSaoTuViViewModel != null) {
            chiTietSaoTuViViewModel.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
