/*
 * Builds a home card with a title saying the app is free and an HTML-styled message explaining
 * that ads fund it; tapping the card opens the WhyHasAdsInApp dialog. initUI fills the texts,
 * starts the cover image loads and wires the click, all from onCreateView. The click shows the
 * dialog first. Then, if the activity is still alive, it records a preference flag and logs two
 * analytics events.
 */
package com.norrolin.lichviet.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norrolin.lichviet.khamphaold.whyads.dialog.WhyHasAdsInApp;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class WhyAdsHomeFragment extends BaseFragment implements View.OnClickListener {

    Activity mActivity;

    View layoutDate;

    ImageView imgCover;
    View rootView;

    public WhyAdsHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        // Inflated with attachToRoot set to false, so the fragment manager, not the inflater, adds
        // the view to the container.
        View v = inflater.inflate(R.layout.fragment_home_introduce, container, false);
        initUI(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initUI(View v) {
        layoutDate = v.findViewById(R.id.layout_date);
        imgCover = v.findViewById(R.id.img_cover);
        rootView=v.findViewById(R.id.root_view);

        TextView tvAddress=v.findViewById(R.id.tv_description);
        TextView tvTitle=v.findViewById(R.id.tv_title);

        // The message is wrapped in a font tag carrying the color #333333 and parsed by
        // Html.fromHtml into spannable text.
        tvAddress.setText(
                Html
                        .fromHtml("<font style =\"font-family: sans-serif; font-weight: 500;\" color=#333333>"
                                + "Giống như Facebook, quảng cáo là nguồn thu chính để chúng tôi có kinh phí duy trì và cải tiến Lịch Việt ngày một tốt hơn. Ấn để tìm hiểu thêm." + "</font> "), TextView.BufferType.SPANNABLE);

        // Runs inside initUI after imgCover has been found, so both image loads have a target
        // view.
        initData();
        rootView.setOnClickListener(this);

        tvTitle.setText("Lịch Việt là một ứng dụng miễn phí");
    }


    private void initData() {
        // A bundled drawable is shown right away as the cover. The remote photo loaded next
        // replaces it only if that load succeeds.
        ImageLoader.getInstance().displayImage("drawable://2131231504", imgCover, Utils.optionsEventCoverKhac);
        ImageLoader.getInstance().loadImage("http://cdn.calendar-app.example/upload/app/photo/image_url/2016/07/08/1467972396_nh8A4.jpg", Utils.optionsEventCoverKhac, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Only a non-null bitmap from a completed load replaces the cover. Failed or
                // cancelled loads do nothing, so the bundled drawable stays.
                if (loadedImage != null)
                    imgCover.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // root_view is the only view registered with this listener, so it is the only case
        // handled.
        switch (view.getId()){
            case R.id.root_view:
                WhyHasAdsInApp whyAdsFragment = new WhyHasAdsInApp();
                whyAdsFragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
                whyAdsFragment.show(getChildFragmentManager(), WhyHasAdsInApp.class.getSimpleName());
                // The dialog is already showing at this point; only the preference write and the
                // logging are skipped when the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // commit writes the IS_OPEN_WHY_ADS flag synchronously, before the two events are
                // logged.
                Utils.getSharedPreferences(getActivity()).edit().putBoolean("IS_OPEN_WHY_ADS", true).commit();
                Utils.logEvent(getActivity().getApplicationContext(), "select_content", "Home", "Vì sao bạn thấy quảng cáo");
                Utils.logCompleteGuideEvent(getActivity());
                break;
        }
    }
}
