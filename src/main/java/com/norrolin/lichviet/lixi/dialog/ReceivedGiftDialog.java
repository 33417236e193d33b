/*
 * Shows received gifts in a full-screen dialog with two tabs. The caller must call setDataGift
 * before the dialog builds its view. That call sorts the gifts into per-type lists and stores the
 * delegate; without a delegate, onCreateView dismisses at once. setData binds a two-page ViewPager
 * (greeting cards, then videos) to the SmartTabLayout. Any dismissal calls the delegate's
 * finishDialog.
 */
package com.norrolin.lichviet.lixi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.lixi.activity.GiftActivity;
import com.norrolin.lichviet.lixi.interfaces.IFinishReceivedDialog;
import com.norrolin.lichviet.lixi.model.GiftModel;
import com.norrolin.lichviet.lixi.view.CardImageGiftFragment;
import com.norrolin.lichviet.lixi.view.ImageGiftFragment;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class ReceivedGiftDialog extends BaseDialogFragment {
    private View imgBack;
    private ViewPager viewPager;
    private SmartTabLayout smartTabLayout;
    /**
     * Holds the caller's list as passed in; the three lists below are filled from it by
     * setDataGift.
     */
    private ArrayList<GiftModel> gifts = new ArrayList<>();
    private ArrayList<GiftModel> listGreetingCard = new ArrayList<>();
    private ArrayList<GiftModel> listFunFact = new ArrayList<>();
    /**
     * Filled with quote gifts, but neither pager page receives this list.
     */
    private ArrayList<GiftModel> listQuotation = new ArrayList<>();
    private IFinishReceivedDialog delegate;
    /**
     * The instance returned by newInstance, cached on this object.
     */
    private ReceivedGiftDialog receivedGiftDialog;

    /**
     * Uses the same window setup as DetailGiftDialog: animation, layout behind the status bar, and
     * a transparent status bar color.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogDetailFilmAnimation;
        dialog.getWindow().setWindowAnimations(R.style.DialogDetailFilmAnimation);
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getContext() != null) {
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * An instance method, not a static one. The first call creates a new dialog and stores it in
     * this object's field; later calls return that same dialog.
     */
    public ReceivedGiftDialog newInstance() {
        if (receivedGiftDialog == null) {
            receivedGiftDialog = new ReceivedGiftDialog();
        }
        return receivedGiftDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog recreated by the framework has no gifts or delegate, because setDataGift was
        // not called again.
        if (delegate == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_received_gift, container, false);
        initUI(view);
        // The status-bar padding is applied only from API 23 (M) on.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Utils.setPaddingStatusBarLin((RelativeLayout) view.findViewById(R.id.padding_status_bar), getActivity());
        }
        // Runs after initUI because it needs viewPager and smartTabLayout.
        setData();
        return view;
    }

    private void initUI(View view) {
        imgBack = view.findViewById(R.id.btn_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReceivedGiftDialog.this.dismiss();
            }
        });
        smartTabLayout = view.findViewById(R.id.viewpagertab);
        viewPager = view.findViewById(R.id.viewpager);
    }

    /**
     * Must run before the view is created. The lists are never cleared, so a second call appends
     * every gift again. Gifts of other types go into no list, and a null list throws when the loop
     * starts.
     */
    public void setDataGift(ArrayList<GiftModel> gifts, IFinishReceivedDialog finishReceivedDialog) {
        this.gifts = gifts;
        this.delegate = finishReceivedDialog;
        for (GiftModel item : gifts) {
            if (item.getType() == GiftActivity.GIFT_TYPE_GREETING_CARD) listGreetingCard.add(item);
            else if (item.getType() == GiftActivity.GIFT_TYPE_QUOTE) listQuotation.add(item);
            else if (item.getType() == GiftActivity.GIFT_TYPE_VIDEO || item.getType() == GiftActivity.GIFT_TYPE_FUNNY_VIDEO) listFunFact.add(item);
        }
    }

    private void setData() {
        Activity activity = getActivity();
        // Skips building the pager if the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) return;
        // Uses the child fragment manager, so the page fragments belong to this dialog rather than
        // to the activity.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    CardImageGiftFragment cardImageGiftFragment = new CardImageGiftFragment();
                    // Passes the list itself, so later changes to listGreetingCard reach the page.
                    cardImageGiftFragment.setListItem(listGreetingCard);
                    return cardImageGiftFragment;
                }
                if (position == 1) {
                    ImageGiftFragment imageGiftFragment = new ImageGiftFragment();
                    imageGiftFragment.setListItem(listFunFact);
                    return imageGiftFragment;
                }
                // getCount fixes two pages, so only positions 0 and 1 are requested.
                return null;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "Thiệp";
                    case 1:
                        return "Sự thật thú vị";
                    default:
                        return "";
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        };

        viewPager.setAdapter(adapter);
        smartTabLayout.setViewPager(viewPager);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (delegate != null) {
            delegate.finishDialog();
        }
    }
}
