/*
 * Shows one day count in a DemXuoiDemNguocTimeView that is built on the first onCreateView and
 * kept when the view is recreated. newInstance hands in the context and the DemNgayData through
 * setters. onCreateView builds or reuses the view and keeps its holder in the view's tag.
 * onViewCreated has the holder load the data and start counting, and onDestroyView stops the
 * updates but keeps the view.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.DemXuoiDemNguocTimeView;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;

public class TimeFrament extends Fragment {
    /**
     * Stored in the view's tag, so a reused view brings back its own holder.
     */
    private ViewHolderTimeFragment mViewHolderTimeFragment;
    private DemXuoiDemNguocTimeView timeView;
    private Context context;
    private DemNgayData demNgayData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Brought back by the system without its count, it builds nothing; its dialog closes.
        if (demNgayData == null) {
            return null;
        }
        // The view outlives onDestroyView, so a later onCreateView returns the same instance and
        // only reads the holder back from its tag.
        if (timeView == null) {
            timeView = new DemXuoiDemNguocTimeView(context);
            mViewHolderTimeFragment = new ViewHolderTimeFragment(timeView);
            timeView.setTag(mViewHolderTimeFragment);
        } else {
            mViewHolderTimeFragment = (ViewHolderTimeFragment) timeView.getTag();
        }
        return timeView;
    }

    public void resumeUpdate() {
        // Needs the view that onCreateView built; the holder calls this right after loading the
        // data.
        timeView.resumeUpdate();
    }

    public DemXuoiDemNguocTimeView getTimeView() {
        return timeView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewHolderTimeFragment.initData();
    }

    @Override
    public void onDestroyView() {
        if (timeView != null)
            timeView.stopUpdating();
        super.onDestroyView();
    }

    class ViewHolderTimeFragment {

        private DemXuoiDemNguocTimeView mTimeView;

        public ViewHolderTimeFragment(DemXuoiDemNguocTimeView timeView) {
            mTimeView = timeView;
        }

        private void initData() {
            mTimeView.initData(demNgayData);
            resumeUpdate();
            // DEM_NGUOC starts a countdown; any other direction value counts up.
            if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                mTimeView.updateTimeDown();
            } else {
                mTimeView.updateTimeUp();
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDemNgayData(DemNgayData demNgayData) {
        this.demNgayData = demNgayData;
    }

    /**
     * The values go through setters rather than through fragment arguments, so they are lost if
     * the system recreates the fragment.
     */
    public static TimeFrament newInstance(Context context, DemNgayData demNgayData) {
        TimeFrament timeFrament = new TimeFrament();
        timeFrament.setContext(context);
        timeFrament.setDemNgayData(demNgayData);
        return timeFrament;
    }
}
