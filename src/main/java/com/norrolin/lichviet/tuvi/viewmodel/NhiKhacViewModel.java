/*
 * Binds at most two itemLasoTV results into chitietSao1 and chitietSao2 and, on a tap, pushes a
 * ListStarFragment for the tapped item. The constructor does all the binding up front, and onClick
 * then dispatches by view id to either popping the back stack or showDanhSachSao. The activity and
 * binding fields are the only state shared between these steps, and the activity is cast to
 * BaseActivity wherever its fragment manager is needed.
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
import com.minotro.lichvietnam.databinding.NhikhacFragmentBinding;

import java.util.ArrayList;

public class NhiKhacViewModel extends BaseViewModel {

    private Activity activity;

    private NhikhacFragmentBinding nhikhacFragmentBinding;

    /**
     * There are three outcomes. No results hides both views, exactly one shows only the first, and
     * two or more show the first two entries while ignoring the rest.
     */
    public NhiKhacViewModel(NhikhacFragmentBinding nhikhacFragmentBinding, Activity activity, ArrayList<itemLasoTV> results) {
        this.nhikhacFragmentBinding = nhikhacFragmentBinding;
        this.activity = activity;

        if (results != null && results.size() > 0) {
            // The first view is shown before the size check because both non-empty branches fill
            // it.
            nhikhacFragmentBinding.chitietSao1.setVisibility(View.VISIBLE);
            if (results.size() == 1) {
                nhikhacFragmentBinding.chitietSao1.setData(results.get(0));
                nhikhacFragmentBinding.chitietSao2.setVisibility(View.GONE);
            } else {
                nhikhacFragmentBinding.chitietSao1.setData(results.get(0));
                nhikhacFragmentBinding.chitietSao2.setVisibility(View.VISIBLE);
                nhikhacFragmentBinding.chitietSao2.setData(results.get(1));
            }
        } else {
            nhikhacFragmentBinding.chitietSao1.setVisibility(View.GONE);
            nhikhacFragmentBinding.chitietSao2.setVisibility(View.GONE);
        }
    }

    /**
     * The item reaches ListStarFragment through its arguments under the key "laso", so it survives
     * fragment recreation as a Parcelable.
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
            // The back-stack entry is what lets the btn_back case, or the system back action,
            // remove this fragment again.
            transaction.addToBackStack(ListStarFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    /**
     * Ids other than the three listed fall through the switch and are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                FragmentManager manager = ((BaseActivity) activity).getSupportFragmentManager();
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
                }
                break;
            }
            case R.id.chitiet_sao1: {
                showDanhSachSao(nhikhacFragmentBinding.chitietSao1.getItemLaso());
                break;
            }
            case R.id.chitiet_sao2: {
                showDanhSachSao(nhikhacFragmentBinding.chitietSao2.getItemLaso());
                break;
            }
        }
    }
}
