/*
 * Shows a full-screen DialogFragment with a ViewPager of Notification items, opened at a chosen
 * page. It logs an analytics event each time the user swipes to an item whose title is set.
 * Callers create it with newInstance, call setData with the list and start position, then show it.
 * onCreateView inflates the layout once, binds the close button and pager, and setListen attaches
 * a fresh adapter and jumps to the start page. A static field holds the newest instance until that
 * instance is destroyed.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.norrolin.lichviet.adapter.DetailMoreGameAdapter;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.vdframework_android.notification.Notification;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class DetailMoreGameDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set by newInstance to the newest instance and cleared in onDestroy only when it still points
     * at the one being destroyed. Destroying an older instance therefore leaves a newer one in
     * place.
     */
    private static DetailMoreGameDialog detailMoreGameDialog;
    private ViewGroup mViewGroup;
    private ViewPager viewPager;
    private ImageView btnClose;
    private FragmentManager fragmentManager;
    /**
     * Starts empty so the size checks in setListen and onPageSelected still work if setData was
     * never called.
     */
    private ArrayList<Notification> notificationArrayList = new ArrayList<>();
    private int position;

    public static DetailMoreGameDialog newInstance() {
        detailMoreGameDialog = new DetailMoreGameDialog();
        return detailMoreGameDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the content draw under the status bar and makes the status bar transparent. The
        // status_bar view in onCreateView is passed to Utils.setPaddingStatusBarLin alongside
        // this.
        if (getDialog() != null) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawableResource(R.color.normal_dayofweek_event_color);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Window.requestFeature must run before the window's content is set, so the title is
            // removed here, before the view is attached.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The inflated view is kept in a field. If onCreateView runs again, the same view is
        // rebound, given a new adapter and returned.
        if (mViewGroup == null) {
            mViewGroup = (ViewGroup) inflater.inflate(R.layout.dialog_detail_moregame, container, false);
        }
        if (mViewGroup != null) {
            bindView(mViewGroup);
            Utils.setPaddingStatusBarLin(mViewGroup.findViewById(R.id.status_bar), getActivity());
            setListen();
        }

        return mViewGroup;
    }

    /**
     * Must be called before the dialog is shown, because onCreateView reads the list and position
     * through setListen. The list reference is stored as given.
     */
    public void setData(FragmentManager fragmentManager, ArrayList<Notification> notificationArrayList, int position) {
        this.fragmentManager = fragmentManager;
        this.notificationArrayList = notificationArrayList;
        this.position = position;
    }

    private void bindView(ViewGroup mViewGroup) {
        btnClose = (ImageView) mViewGroup.findViewById(R.id.id_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        viewPager = mViewGroup.findViewById(R.id.viewpager_moregame);

        // Puts a 10dp gap between pages, converted to pixels.
        viewPager.setPageMargin(com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(10, getContext()));
        viewPager.setClipToPadding(false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Logs only while the activity is alive and the selected index holds a non-empty
                // title. That title is sent as the event label.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if(i < notificationArrayList.size() && notificationArrayList.get(i).getTitle() != null) {
                        String packageurl = notificationArrayList.get(i).getTitle();
                        if (!TextUtils.isEmpty(packageurl)) {
                            Utils.logEvent(getActivity(), "Swiped", "Moreapps", packageurl);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setListen() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            DetailMoreGameAdapter adapter = new DetailMoreGameAdapter(getChildFragmentManager(), getActivity());
            adapter.setData(notificationArrayList);
            if (viewPager != null) {
                viewPager.setAdapter(adapter);
            }
            if (viewPager != null) {
                // A start position past the end falls back to the last page; for example, position
                // 5 with 3 items opens page 2.
                if (position < notificationArrayList.size()) {
                    viewPager.setCurrentItem(position);
                } else {
                    viewPager.setCurrentItem(notificationArrayList.size() - 1);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailMoreGameDialog == this) {
            detailMoreGameDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
