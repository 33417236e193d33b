/*
 * Shows a PersonModel through a LaSoTuViViewModel bound with data binding. The person can arrive
 * at creation as a JSON string under "info_person", or later through setData. Either path ends in
 * the view model's setData. onDestroy releases the view model.
 */
package com.norrolin.lichviet.tuvi.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.norrolin.lichviet.tuvi.model.PersonModel;
import com.norrolin.lichviet.tuvi.viewmodel.LaSoTuViViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.LasotuviFragmentBinding;

import javax.annotation.Nullable;

public class LaSoTuViFragment extends Fragment {

    private LasotuviFragmentBinding lasotuviFragmentBinding;
    private LaSoTuViViewModel laSoTuViViewModel;
    private PersonModel personModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        lasotuviFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.lasotuvi_fragment, container, false);
        View view = lasotuviFragmentBinding.getRoot();
        laSoTuViViewModel = new LaSoTuViViewModel(lasotuviFragmentBinding, getActivity());
        lasotuviFragmentBinding.setViewmodel(laSoTuViViewModel);
        Utils.setPaddingStatusBarLin(lasotuviFragmentBinding.statusBar, getActivity());

        if (getArguments() != null) {
            if (getArguments().containsKey("info_person")) {
                // An absent or empty value keeps personModel as it was, so a person set earlier
                // through setData is not cleared.
                String json = getArguments().getString("info_person", "");
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    personModel = gson.fromJson(json, PersonModel.class);
                }
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (laSoTuViViewModel != null) {
            laSoTuViViewModel.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (laSoTuViViewModel != null) {
            // Pushes whichever person is stored at this point, whether it was parsed from the
            // arguments or given earlier through setData.
            laSoTuViViewModel.setData(personModel);
        }
    }

    /**
     * Stores the person for the next onViewCreated and, once the view model exists, forwards it at
     * once. Called before onCreateView, it only sets the field.
     */
    public void setData(PersonModel personModel) {
        this.personModel = personModel;
        if (laSoTuViViewModel != null) {
            laSoTuViViewModel.setData(personModel);
        }
    }
}
