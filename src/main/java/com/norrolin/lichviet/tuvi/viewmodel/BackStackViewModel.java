/*
 * Gives the chart's detail view models two fragment-manager moves on the hosting activity. back
 * pops the top screen. show stacks a new screen tagged with its simple class name, so other code
 * can find it again with findFragmentByTag.
 */
package com.norrolin.lichviet.tuvi.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;

/**
 * Shared moves of the chart's detail screens: back one screen, and open a screen over the current
 * one in the chart's container (10101010).
 */
public class BackStackViewModel extends BaseViewModel {

    /**
     * Cast to BaseActivity in both methods, so when non-null it must be one.
     */
    protected final Activity activity;

    public BackStackViewModel(Activity activity) {
        this.activity = activity;
    }

    protected void back() {
        // Does nothing when the activity is missing or finishing, or when the back stack is empty.
        if (activity != null && !activity.isFinishing()) {
            FragmentManager manager = ((BaseActivity) activity).getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            }
        }
    }

    protected void show(Fragment fragment, Bundle arguments) {
        if (activity != null && !activity.isFinishing()) {
            fragment.setArguments(arguments);
            String tag = fragment.getClass().getSimpleName();
            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            // Added rather than replaced, so the screen underneath keeps its state; back() pops
            // this same transaction.
            transaction.add(10101010, fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }
}
