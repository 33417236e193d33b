/*
 * Hosts an AnSaoTuViViewModel through data binding and configures it from fragment arguments.
 * onCreateView inflates the layout, pads the status bar view, and reads an optional JSON-encoded
 * person plus two boolean flags. onViewCreated then passes all three to the view model's setData.
 * The view model is built for the hosting activity and released in onDestroy.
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
import com.norrolin.lichviet.tuvi.viewmodel.AnSaoTuViViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.AnsaotuviFragmentBinding;

import javax.annotation.Nullable;

public class AnSaoTuViFragment extends Fragment {

    private AnsaotuviFragmentBinding ansaotuviFragmentBinding;
    private AnSaoTuViViewModel anSaoTuViViewModel;
    private PersonModel personModel;
    /**
     * Both flags default to false and stay that way unless the matching argument key is present.
     */
    private boolean isShowButtonBack = false;
    private boolean isUpdatePerson = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ansaotuviFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.ansaotuvi_fragment, container, false);
        View view = ansaotuviFragmentBinding.getRoot();
        anSaoTuViViewModel = new AnSaoTuViViewModel(ansaotuviFragmentBinding, getActivity());
        ansaotuviFragmentBinding.setViewmodel(anSaoTuViViewModel);
        Utils.setPaddingStatusBarRel(ansaotuviFragmentBinding.statusBar, getActivity());

        if (getArguments() != null) {
            if (getArguments().containsKey("info_person")) {
                // An absent or empty string leaves personModel null rather than handing Gson empty
                // input.
                String json = getArguments().getString("info_person", "");
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    // Gson maps the JSON fields onto a new PersonModel; the view model receives it
                    // only later, in onViewCreated.
                    personModel = gson.fromJson(json, PersonModel.class);
                }
            }

            if (getArguments().containsKey("has_button_back")) {
                isShowButtonBack = getArguments().getBoolean("has_button_back", false);
            }

            if (getArguments().containsKey("update_person")) {
                isUpdatePerson = getArguments().getBoolean("update_person", false);
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (anSaoTuViViewModel != null) {
            anSaoTuViViewModel.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (anSaoTuViViewModel != null) {
            // Runs after onCreateView has parsed the arguments, so setData sees the final person
            // and flag values.
            anSaoTuViViewModel.setData(personModel, isShowButtonBack, isUpdatePerson);
        }
    }
}
