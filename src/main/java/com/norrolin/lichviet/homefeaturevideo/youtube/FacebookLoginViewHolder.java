/*
 * Builds a list row for the ToroAdapter, reported as view type 4, whose tap closes an activity and
 * then starts the main screen's login flow. Use createViewHolder so the static activity reference
 * gets set, because the constructor only installs the tap handler. On a tap, the remembered
 * activity is finished if it still exists. Then, 200 ms later, MainActivity (when an instance
 * exists) is told to enable home user-event updates and to choose a login method.
 */
package com.norrolin.lichviet.homefeaturevideo.youtube;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.homefeaturevideo.toro.ToroAdapter;
import com.minotro.lichvietnam.R;

public class FacebookLoginViewHolder extends ToroAdapter.ViewHolder {

    private static WeakReference<Activity> activityRef;

    public static FacebookLoginViewHolder createViewHolder(Context context,
                                                           ViewGroup parent) {
        // The context must be an Activity, or this cast throws. It is kept weakly in a static field,
        // so the most recently created holder decides which activity a tap finishes.
        activityRef = new WeakReference<>((Activity) context);
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_facebook_goiy, parent, false);
        return new FacebookLoginViewHolder(itemView);
    }

    public FacebookLoginViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            Activity current = activityRef != null ? activityRef.get() : null;
            if(current != null) {
                current.finish();
            }
            // The delayed post lets the login choice run after finish() has been requested; the
            // no-argument Handler binds to the looper of the thread handling the tap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().setEnableUpdateEventUserHome(true);
                        MainActivity.getInstance().chooseWayLogin(MainActivity.getInstance());
                    }
                }
            }, 200L);
        });
    }

    @Override
    protected int getViewType() {
        // Differs from the 3 returned by LoadingViewHolder, which keeps the two row kinds apart.
        return 4;
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void bind(RecyclerView.Adapter adapter, Object item) {

    }
}
