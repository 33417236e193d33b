package com.norrolin.lichviet.tuvi.viewmodel;

import android.app.Activity;
import android.view.View;

import com.minotro.lichvietnam.databinding.ChitietSaoTuviFragmentBinding;

/**
 * View model of a star's screen: back returns to the star list.
 */
public class ChiTietSaoTuViViewModel extends BackStackViewModel {

    public ChiTietSaoTuViViewModel(ChitietSaoTuviFragmentBinding binding, Activity activity) {
        super(activity);
    }

    public void onClick(View view) {
        back();
    }
}
