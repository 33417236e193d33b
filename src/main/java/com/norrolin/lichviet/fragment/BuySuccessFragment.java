/*
 * Shows the PRO end date once both the view and the date from the server exist. The date can
 * arrive before or after the view is built. Both onCreateView and updatePremiumInfo call
 * showPremiumInfo, so whichever comes second fills in the text.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.lichviet.util.TimeUtils;
import com.minotro.lichvietnam.R;

/** Page 1 of the upgrade screen: the purchase went through, and PRO lasts until the date the server gave. */
public class BuySuccessFragment extends BaseFragment {

    /**
     * Null until onCreateView runs.
     */
    private TextView tvPremiumInfo;
    private String endTime;

    public static BuySuccessFragment newInstance() {
        return new BuySuccessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_success, container, false);
        tvPremiumInfo = view.findViewById(R.id.tv_premium_info);
        showPremiumInfo();
        return view;
    }

    /** endTime in the server's form, e.g. "2025-06-30 23:59:59". */
    public void updatePremiumInfo(String endTime) {
        this.endTime = endTime;
        showPremiumInfo();
    }

    private void showPremiumInfo() {
        // Writes only when both exist; the date is reformatted from "yyyy-MM-dd HH:mm:ss" to
        // "dd/MM/yyyy", dropping the time, and placed into msg_premium_until.
        if (tvPremiumInfo != null && endTime != null) {
            tvPremiumInfo.setText(getString(R.string.msg_premium_until,
                    TimeUtils.convertDateToDate(endTime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy")));
        }
    }
}
