/*
 * Shows a banner image for a Notification and, when it is tapped, opens the advertised app or its
 * store listing. The Notification must be set through setNotification before the view is created,
 * because onViewCreated only loads the image and attaches the click handler when one is present.
 */
package com.norrolin.lichviet.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.vdframework_android.notification.Notification;
import com.minotro.lichvietnam.R;

public class AdBannerImageFragment extends BaseFragment {

    ImageView imgCover;
    Notification notification;

    public AdBannerImageFragment() {

    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_ad_banner_image, null);

        imgCover = (ImageView) view.findViewById(R.id.img_cover);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(notification != null){
            ImageLoader.getInstance().displayImage(notification.getAdBanner(), imgCover, Utils.optionsEventCoverKhac);

            imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tap is logged before any launch attempt, so it is recorded even if
                        // nothing opens.
                        Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Khám phá", "AdBanner");
                        PackageManager pm = getActivity().getPackageManager();
                        // The app id is used as a package name here: a non-null launch intent
                        // means that package is installed and can be started.
                        Intent launchIntent =  pm.getLaunchIntentForPackage(notification.getAppId());

                        if(launchIntent != null){
                            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            getActivity().startActivity(launchIntent);
                        }
                        else{
                            // App not installed: open its store page
                            if (com.norrolin.vdframework_android.utils.Utils.checkInternetConnection(getContext())) {
                                try {
                                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + notification.getAppId())));
                                } catch (ActivityNotFoundException anfe) {
                                    // If no app handles the market: scheme, the same listing is
                                    // opened as a web URL instead.
                                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + notification.getAppId())));
                                }
                            }
                            else{
                                // When offline, the store is not opened at all and the user only
                                // sees a short toast.
                                Toast.makeText(getActivity(), "Vui lòng kiểm tra lại kết nối mạng!", Toast.LENGTH_SHORT).show();
                            }


                        }

                    } catch (Exception e) {
                        // Any failure in the handler, including one from the web fallback, is only
                        // printed, so the tap then has no visible effect.
                        e.printStackTrace();
                    }

                }
            });

        }
    }

}
