/*
 * Presents at most two itemLasoTV results in chitietSao1 and chitietSao2 and opens a
 * ListStarFragment for the tapped one. The constructor sets visibility and data once, and onClick
 * then sends each click either to a back-stack pop or to showDanhSachSao. Both later paths rely on
 * the stored activity, which must be a BaseActivity because it is cast to reach the support
 * FragmentManager.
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
import com.minotro.lichvietnam.databinding.XungchieuFragmentBinding;

import java.util.ArrayList;

public class XungChieuViewModel extends BaseViewModel {

    private Activity activity;

    private XungchieuFragmentBinding xungchieuFragmentBinding;

    /**
     * An empty or null list hides both views, a single result shows only chitietSao1, and any
     * longer list shows the first two. For example, four results display entries 0 and 1.
     */
    public XungChieuViewModel(XungchieuFragmentBinding xungchieuFragmentBinding, Activity activity, ArrayList<itemLasoTV> results) {
        this.xungchieuFragmentBinding = xungchieuFragmentBinding;
        this.activity = activity;

        if (results != null && results.size() > 0) {
            xungchieuFragmentBinding.chitietSao1.setVisibility(View.VISIBLE);
            if (results.size() == 1) {
                xungchieuFragmentBinding.chitietSao1.setData(results.get(0));
                xungchieuFragmentBinding.chitietSao2.setVisibility(View.GONE);
            } else {
                xungchieuFragmentBinding.chitietSao1.setData(results.get(0));
                xungchieuFragmentBinding.chitietSao2.setVisibility(View.VISIBLE);
                xungchieuFragmentBinding.chitietSao2.setData(results.get(1));
            }
        } else {
            xungchieuFragmentBinding.chitietSao1.setVisibility(View.GONE);
            xungchieuFragmentBinding.chitietSao2.setVisibility(View.GONE);
        }
    }

    /**
     * Guarded against a null or finishing activity, so nothing is committed once the screen is
     * closing.
     */
    private void showDanhSachSao(itemLasoTV lasoTV) {
        if (activity != null && !activity.isFinishing()) {
            Fragment newFragment = new ListStarFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("laso", lasoTV);
            newFragment.setArguments(bundle);
            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            // The fragment is added, not replaced, in container 10101010, so the current view
            // stays underneath and reappears when the entry is popped.
            transaction.add(10101010, newFragment, ListStarFragment.class.getSimpleName());
            transaction.addToBackStack(ListStarFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                FragmentManager manager = ((BaseActivity) activity).getSupportFragmentManager();
                // This check means a back tap with an empty back stack is a no-op instead of a
                // pop.
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
                }
                break;
            }
            case R.id.chitiet_sao1: {
                // The item passed on is the one the view itself holds, since no copy of the
                // results list is kept.
                showDanhSachSao(xungchieuFragmentBinding.chitietSao1.getItemLaso());
                break;
            }
            case R.id.chitiet_sao2: {
                showDanhSachSao(xungchieuFragmentBinding.chitietSao2.getItemLaso());
                break;
            }
        }
    }
}
