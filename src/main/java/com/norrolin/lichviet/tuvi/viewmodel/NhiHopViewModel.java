/*
 * Shows up to two chitietSao views from a list of itemLasoTV results and opens a ListStarFragment
 * for whichever one is tapped. The constructor sets visibility and data once, and onClick later
 * routes the clicked view either to a back-stack pop or to showDanhSachSao. The stored Activity
 * must be a BaseActivity, because both paths cast it to reach its support FragmentManager.
 */
package com.norrolin.lichviet.tuvi.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.view.fragment.ListStarFragment;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.NhihopFragmentBinding;

import java.util.ArrayList;

public class NhiHopViewModel extends BaseViewModel {

    private Activity activity;

    private NhihopFragmentBinding nhihopFragmentBinding;

    /**
     * Null or empty results hide both views. One result fills only chitietSao1. Two or more fill
     * both, so with three results the third is never shown.
     */
    public NhiHopViewModel(NhihopFragmentBinding nhihopFragmentBinding, Activity activity, ArrayList<itemLasoTV> results) {
        this.nhihopFragmentBinding = nhihopFragmentBinding;
        this.activity = activity;

        if (results != null && results.size() > 0) {
            nhihopFragmentBinding.chitietSao1.setVisibility(View.VISIBLE);
            if (results.size() == 1) {
                nhihopFragmentBinding.chitietSao1.setData(results.get(0));
                nhihopFragmentBinding.chitietSao2.setVisibility(View.GONE);
            } else {
                nhihopFragmentBinding.chitietSao1.setData(results.get(0));
                nhihopFragmentBinding.chitietSao2.setVisibility(View.VISIBLE);
                nhihopFragmentBinding.chitietSao2.setData(results.get(1));
            }
        } else {
            nhihopFragmentBinding.chitietSao1.setVisibility(View.GONE);
            nhihopFragmentBinding.chitietSao2.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while the activity is null or finishing, so a tap during teardown opens no
     * screen.
     */
    private void showDanhSachSao(itemLasoTV lasoTV) {
        if (activity != null && !activity.isFinishing()) {
            Fragment newFragment = new ListStarFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("laso", lasoTV);
            newFragment.setArguments(bundle);
            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            // Adding instead of replacing leaves the current screen beneath the new one in
            // container 10101010, tagged with the class's simple name.
            transaction.add(10101010, newFragment, ListStarFragment.class.getSimpleName());
            transaction.addToBackStack(ListStarFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                FragmentManager manager = ((BaseActivity) activity).getSupportFragmentManager();
                // Pops only when an entry exists, such as the one showDanhSachSao records, so back
                // on an empty stack does nothing.
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
                }
                break;
            }
            case R.id.chitiet_sao1: {
                // The item is read back from the tapped view because the constructor's list is not
                // kept.
                showDanhSachSao(nhihopFragmentBinding.chitietSao1.getItemLaso());
                break;
            }
            case R.id.chitiet_sao2: {
                showDanhSachSao(nhihopFragmentBinding.chitietSao2.getItemLaso());
                break;
            }
        }
    }
}
