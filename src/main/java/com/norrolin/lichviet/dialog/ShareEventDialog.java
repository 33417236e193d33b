/*
 * Shows a share dialog whose contents animate in 300 ms after the view exists: the cover shrinks
 * to 80% while the share button unfolds vertically from zero height.
 */
package com.norrolin.lichviet.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.minotro.lichvietnam.R;

public class ShareEventDialog extends DialogFragment {

    Bitmap bitmap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_event, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

// animation view
        Handler handler = new Handler();
        // getView() is checked again because the view may be destroyed during the 300 ms delay,
        // and initUI would then fail.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) initUI();
            }
        }, 300);

    }

    public void initUI() {
        // Setting the button's height scale to zero right before animating to 1 makes it appear to
        // unfold. Both animations run together over 300 ms.
        getView().findViewById(R.id.btn_share).setScaleY(0);

        ViewCompat.animate(getView().findViewById(R.id.img_cover))
                .setDuration(300)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .start();
        ViewCompat.animate(getView().findViewById(R.id.btn_share))
                .setDuration(300)
                .scaleY(1)
                .start();

    }
}
