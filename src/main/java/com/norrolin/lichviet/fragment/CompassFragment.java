/*
 * Displays one compass dial image, chosen by a "position" argument from 0 to 4 and loaded through
 * Universal Image Loader. onCreateView finds the image view, then initView picks the drawable and
 * starts the load. When loading completes, the bitmap is set, the fragment is marked loaded, and
 * either zoomView or revert is applied depending on CompassActivity.isZoomed. onViewCreated
 * registers the fragment in CompassFragmentAdapter.registeredFragments under its position, so
 * other code can rotate, zoom or revert it.
 */
package com.norrolin.lichviet.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norrolin.lichviet.activity.CompassActivity;
import com.norrolin.lichviet.adapter.CompassFragmentAdapter;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import javax.annotation.Nullable;

public class CompassFragment extends Fragment {
    /**
     * Set to true only by the load-complete callback; setRound ignores rotation until then.
     */
    private boolean isLoaded = false;
    private ImageView imgCompass;

    private void initView() {
        Bundle data = getArguments();
        if (data != null) {
            // A missing key defaults to dial 0. A position outside 0 to 4 matches no case, so no
            // image is loaded and isLoaded stays false.
            int position = 0;
            if (data.containsKey("position"))
                position = data.getInt("position");

            switch (position) {
                case 0: {
                    changeBackGround(R.drawable.laban_macdinh);
                    break;
                }
                case 1: {
                    changeBackGround(R.drawable.laban_24son);
                    break;
                }
                case 2: {
                    changeBackGround(R.drawable.laban_60mach);
                    break;
                }
                case 3: {
                    changeBackGround(R.drawable.laban_72long);
                    break;
                }
                case 4: {
                    changeBackGround(R.drawable.laban_tdn);
                    break;
                }
            }
        }
    }

    /**
     * Passes the position through fragment arguments, which the framework keeps when it recreates
     * the fragment.
     */
    public static CompassFragment newInstance(int position) {
        CompassFragment fragment = new CompassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void changeBackGround(int id) {
        if (imgCompass != null)
            ImageLoader.getInstance().displayImage("drawable://" + id, imgCompass, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Applies the activity's current zoom state once the bitmap arrives, so a
                    // newly loaded dial matches that state.
                    if (imgCompass != null) {
                        imgCompass.setImageBitmap(loadedImage);
                        isLoaded = true;

                        if (CompassActivity.isZoomed)
                            zoomView();
                        else
                            revert();
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compass, container, false);
        imgCompass = view.findViewById(R.id.imgCompass);
        // Must run after imgCompass is assigned; otherwise changeBackGround skips the load because
        // the view is null.
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle data = getArguments();
        int position = 0;
        if (data != null) {
            if (data.containsKey("position"))
                position = data.getInt("position");
            // Registration happens only when arguments exist, and it uses the same position that
            // chose the dial.
            CompassFragmentAdapter.registeredFragments.put(position, this);
        }
    }

    public void revert() {
        if (imgCompass != null) {
            // Resets scale and vertical offset but leaves any rotation from setRound in place.
            imgCompass.setScaleX(1);
            imgCompass.setScaleY(1);
            imgCompass.setTranslationY(0);
        }
    }

    public void setRound(float degree) {
        // Before the bitmap has loaded, the rotation request is ignored rather than kept for
        // later.
        if (imgCompass != null && isLoaded) {
            imgCompass.setRotation(degree);
        }
    }

    public void zoomView() {
        if (imgCompass != null) {
            // Zoom enlarges the dial 1.8 times and shifts it down 120dp. The shift is skipped when
            // there is no activity or it is finishing, which leaves only the scale applied.
            imgCompass.setScaleX(1.8f);
            imgCompass.setScaleY(1.8f);
            if (getActivity() != null && !getActivity().isFinishing())
                imgCompass.setTranslationY(Utils.convertDpToPixel(120, getActivity()));
        }
    }
}
