/*
 * Fills up to three chitietSao views from a list of itemLasoTV results and opens a
 * ListStarFragment for the one the user taps. The constructor chooses visibility and data by list
 * size, and onClick later maps each clicked view id to a back-stack pop or to showDanhSachSao with
 * the item held by that view. The Activity and binding kept by the constructor are what those
 * later calls use, and the Activity is cast to BaseActivity to reach its support FragmentManager.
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
import com.minotro.lichvietnam.databinding.TamhopFragmentBinding;

import java.util.ArrayList;

public class TamHopViewModel extends BaseViewModel {

    private Activity activity;

    private TamhopFragmentBinding tamhopFragmentBinding;

    /**
     * The list size selects how many views appear. Null or empty hides all three, one shows only
     * the first, and two shows the first pair. Three or more show all three, so with five results
     * only entries 0, 1 and 2 appear.
     */
    public TamHopViewModel(TamhopFragmentBinding tamhopFragmentBinding, Activity activity, ArrayList<itemLasoTV> results) {
        this.tamhopFragmentBinding = tamhopFragmentBinding;
        this.activity = activity;

        if (results != null && results.size() > 0) {
            // Made visible once here because every non-empty branch below fills chitietSao1.
            tamhopFragmentBinding.chitietSao1.setVisibility(View.VISIBLE);
            if (results.size() == 1) {
                tamhopFragmentBinding.chitietSao1.setData(results.get(0));
                tamhopFragmentBinding.chitietSao2.setVisibility(View.GONE);
                tamhopFragmentBinding.chitietSao3.setVisibility(View.GONE);
            } else if (results.size() == 2) {
                tamhopFragmentBinding.chitietSao1.setData(results.get(0));
                tamhopFragmentBinding.chitietSao2.setVisibility(View.VISIBLE);
                tamhopFragmentBinding.chitietSao2.setData(results.get(1));
                // The third view is hidden explicitly so no view stays shown without data set for
                // this result list.
                tamhopFragmentBinding.chitietSao3.setVisibility(View.GONE);
            } else {
                tamhopFragmentBinding.chitietSao1.setData(results.get(0));
                tamhopFragmentBinding.chitietSao2.setVisibility(View.VISIBLE);
                tamhopFragmentBinding.chitietSao2.setData(results.get(1));
                tamhopFragmentBinding.chitietSao3.setVisibility(View.VISIBLE);
                tamhopFragmentBinding.chitietSao3.setData(results.get(2));
            }
        } else {
            tamhopFragmentBinding.chitietSao1.setVisibility(View.GONE);
            tamhopFragmentBinding.chitietSao2.setVisibility(View.GONE);
            tamhopFragmentBinding.chitietSao3.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped when the activity is null or finishing. Otherwise the item is passed as a Parcelable
     * under "laso" and the fragment is added over the current screen in container 10101010.
     */
    private void showDanhSachSao(itemLasoTV lasoTV) {
        if (activity != null && !activity.isFinishing()) {
            Fragment newFragment = new ListStarFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("laso", lasoTV);
            newFragment.setArguments(bundle);
            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.add(10101010, newFragment, ListStarFragment.class.getSimpleName());
            // Recording the transaction is what lets the btn_back case pop this fragment again and
            // return to the result views.
            transaction.addToBackStack(ListStarFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                FragmentManager manager = ((BaseActivity) activity).getSupportFragmentManager();
                // Only pops when at least one entry exists, so back with nothing stacked leaves
                // the screen unchanged.
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
                }
                break;
            }
            case R.id.chitiet_sao1: {
                showDanhSachSao(tamhopFragmentBinding.chitietSao1.getItemLaso());
                break;
            }
            case R.id.chitiet_sao2: {
                showDanhSachSao(tamhopFragmentBinding.chitietSao2.getItemLaso());
                break;
            }
            // As with the other two views, the item comes from the tapped view because the results
            // list is not stored.
            case R.id.chitiet_sao3: {
                showDanhSachSao(tamhopFragmentBinding.chitietSao3.getItemLaso());
                break;
            }
        }
    }
}
