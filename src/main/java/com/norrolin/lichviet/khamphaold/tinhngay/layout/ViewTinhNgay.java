/*
 * Builds the date-calculation screen: a tab strip over a ViewPager of calculation pages, plus a
 * floating menu that expands over a dimming layer into copy, detail and add-event actions. The
 * outer object holds the context and fragment manager. inflateView creates the layout once, along
 * with an inner holder that binds the views, connects the pager to the tabs and attaches the click
 * handlers. Each action first collapses the menu, then maps the pager's current page to a mode in
 * Static.curentLayout. It reads that page's result from static members of the matching fragment
 * and either hands dates to the shared static HeaderDelegate or copies text to the clipboard.
 */
package com.norrolin.lichviet.khamphaold.tinhngay.layout;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.khamphaold.delegate.HeaderDelegate;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.tinhngay.adapter.AdapterViewpagerTinhNgay;
import com.norrolin.lichviet.khamphaold.tinhngay.util.Static;
import com.minotro.lichvietnam.R;

public class ViewTinhNgay {
    public static final String TAG = "TinhNgay";
    /**
     * Every constructor call sets this field, so getInstance returns the most recently built
     * screen, and the static field keeps that instance reachable.
     */
    public static ViewTinhNgay mViewTinhNgay;
    private Context mContext;
    /**
     * The field is static, so one delegate set through setHeaderListener serves all instances;
     * chiTietNgay and themSuKienNgay call it, so it has to be set before the menu actions are
     * used.
     */
    static HeaderDelegate headerDelegate;
    public ViewHolderTinhNgay viewHolderTinhNgay;

    /**
     * Created on the first inflateView call and reused afterwards; its tag carries the view
     * holder.
     */
    private ViewGroup layoutTinhNgay;
    private FragmentManager fragmentManager;

    /**
     * Inflates only on the first call; later calls return the same ViewGroup and restore
     * viewHolderTinhNgay from its tag, so the context argument matters only the first time.
     * Inflating with a null parent leaves attaching the view to the caller.
     */
    public ViewGroup inflateView(Context context) {
        if (layoutTinhNgay == null) {
            layoutTinhNgay = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_tinhngay_main, null);
            viewHolderTinhNgay = new ViewHolderTinhNgay(layoutTinhNgay);
            layoutTinhNgay.setTag(viewHolderTinhNgay);
        } else {
            viewHolderTinhNgay = (ViewHolderTinhNgay) layoutTinhNgay.getTag();
        }
        return layoutTinhNgay;
    }

    /**
     * Has to run before inflateView, because the inner holder reads mContext and fragmentManager
     * while it binds views.
     */
    public ViewTinhNgay(Context context, FragmentManager fragmentManager) {
        mContext = context;
        mViewTinhNgay = this;
        this.fragmentManager = fragmentManager;
    }

    /**
     * A non-static inner class, so it can reach the outer context, fragment manager and delegate;
     * isOpening records whether the action menu is expanded and drives the menu icon toggle.
     */
    public class ViewHolderTinhNgay {
        AdapterViewpagerTinhNgay myAdapterViewpagerTinhNgay;
        private TabLayout myTabsTinhNgay;
        private ViewPager myViewPagerTinhNgay;
        private TextView textViewSaochep;
        private TextView textViewChiTiet;
        private TextView textViewThemSukien;
        private RelativeLayout layoutChiTiet;
        private RelativeLayout layoutSaoChep;
        private RelativeLayout layoutThemSuKien;
        private LinearLayout layoutActionButton;
        private View layoutDimmer;
        private ImageView imageMenu;
        public boolean isOpening = false;

        public ViewHolderTinhNgay(ViewGroup layoutTinhNgay) {
            // Views are bound before listeners are attached, since setListener calls methods on
            // the bound layouts.
            bindView(layoutTinhNgay);
            setListener();
        }

        private void bindView(ViewGroup layoutTinhNgay) {
            myTabsTinhNgay = layoutTinhNgay.findViewById(R.id.tabs_tinh_ngay);
            myViewPagerTinhNgay = layoutTinhNgay.findViewById(R.id.viewpager_tinh_ngay);
            myViewPagerTinhNgay.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            textViewSaochep = layoutTinhNgay.findViewById(R.id.text_saochep);
            textViewChiTiet = layoutTinhNgay.findViewById(R.id.text_chitiet);
            textViewThemSukien = layoutTinhNgay.findViewById(R.id.text_themsukien);
            layoutChiTiet = layoutTinhNgay.findViewById(R.id.layout_chitiet);
            layoutSaoChep = layoutTinhNgay.findViewById(R.id.layout_saochep);
            layoutThemSuKien = layoutTinhNgay.findViewById(R.id.layout_themsukien);
            layoutActionButton = layoutTinhNgay.findViewById(R.id.layout_action_button);
            layoutDimmer = layoutTinhNgay.findViewById(R.id.layout_dimmer);
            imageMenu = layoutTinhNgay.findViewById(R.id.imageview_menu);

            textViewSaochep.setTypeface(Global.tfContent);
            textViewChiTiet.setTypeface(Global.tfContent);
            textViewThemSukien.setTypeface(Global.tfContent);

            // The adapter uses the outer fragment manager; it is set on the pager before
            // setupWithViewPager so the tabs can be filled from it straight away.
            myAdapterViewpagerTinhNgay = new AdapterViewpagerTinhNgay(mContext, fragmentManager);
            //Set view pager adapter.
            myViewPagerTinhNgay.setAdapter(myAdapterViewpagerTinhNgay);
            //Set view pager with tab layout.
            myTabsTinhNgay.setupWithViewPager(myViewPagerTinhNgay);
        }


        /**
         * With isClose true, collapses the menu: plays the downward jump on the button group,
         * hides the dimmer, all three action rows and the group, restores the menu icon and
         * rotates it right. With false, does the reverse, using the opposite animations and the
         * close icon. Calling it twice with the same flag replays the animations; the imageMenu
         * listener avoids this by checking isOpening.
         */
        public void checkAndSetAnimation(boolean isClose) {
            if (isClose) {
                // Load jump reverse animation
                final Animation animJump = AnimationUtils.loadAnimation(mContext, R.anim.jump_to_down);
                layoutActionButton.startAnimation(animJump);
                layoutDimmer.setVisibility(View.GONE);
                layoutChiTiet.setVisibility(View.GONE);
                layoutSaoChep.setVisibility(View.GONE);
                layoutThemSuKien.setVisibility(View.GONE);
                layoutActionButton.setVisibility(View.GONE);
                imageMenu.setImageResource(R.drawable.selector_tinhngay_menu);
                isOpening = false;
                final Animation animRotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate_center_fab_right);
                imageMenu.startAnimation(animRotate);
            } else {
                final Animation animJumpDown = AnimationUtils.loadAnimation(mContext, R.anim.jump_from_down);
                final Animation animRotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate_center_fab_left);
                imageMenu.startAnimation(animRotate);
                layoutActionButton.startAnimation(animJumpDown);
                layoutDimmer.setVisibility(View.VISIBLE);
                layoutActionButton.setVisibility(View.VISIBLE);
                layoutChiTiet.setVisibility(View.VISIBLE);
                layoutSaoChep.setVisibility(View.VISIBLE);
                layoutThemSuKien.setVisibility(View.VISIBLE);
                imageMenu.setImageResource(R.drawable.selector_tinhngay_close);
                isOpening = true;
            }
        }

        /**
         * Each action row collapses the menu before running its action, and a tap on the dimmer
         * only collapses it, so the menu closes after any choice.
         */
        private void setListener() {
            layoutSaoChep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAndSetAnimation(true);
                    saoChepNgay();
                }
            });
            layoutChiTiet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAndSetAnimation(true);
                    chiTietNgay();
                }
            });
            layoutThemSuKien.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAndSetAnimation(true);
                    themSuKienNgay();
                }
            });
            layoutDimmer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkAndSetAnimation(true);
                }
            });
            imageMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOpening){
                        checkAndSetAnimation(true);
                    }else {
                        checkAndSetAnimation(false);
                    }
                }
            });
        }

        /**
         * Refreshes the mode from the pager, takes the date from the matching fragment's static
         * getter and passes it with TAG to the delegate. Unlike themSuKienNgay, the date is passed
         * on without a null check.
         */
        public void chiTietNgay() {
            getCurrentLayout();
            String curentLayout = Static.curentLayout;
            SolarDate mSolarDate;
            switch (curentLayout) {
                case Static.LAYOUT_DOINGAY:
                    mSolarDate = FragmentDoiNgay.getNgayChiTietDuong();
                    headerDelegate.onclickChitiet(TAG, mSolarDate);
                    break;
                case Static.LAYOUT_TIMNGAY:
                    mSolarDate = FragmentTimNgay.getNgayChiTietKetQua();
                    headerDelegate.onclickChitiet(TAG, mSolarDate);
                    break;
                case Static.LAYOUT_DEMNGAY:
                    mSolarDate = FragmentDemNgay.getNgayChiTietDenNgay();
                    headerDelegate.onclickChitiet(TAG, mSolarDate);
                    break;

            }
        }

        /**
         * Copies the current page's result text. Each case sets both the text and its message id,
         * so idMessage stays 0 only when dateStr is null, and in that case getString is never
         * reached. When a page's static text is still null, the fixed error toast is shown
         * instead.
         */
        public void saoChepNgay() {
            getCurrentLayout();
            int idMessage = 0;
            String dateStr = null;
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            String curentLayout = Static.curentLayout;
            switch (curentLayout) {
                case Static.LAYOUT_DOINGAY:
                    dateStr = FragmentDoiNgay.textDoiNgay;
                    idMessage = R.string.doingay_copyed;
                    break;
                case Static.LAYOUT_TIMNGAY:
                    dateStr = FragmentTimNgay.textTimNgay;
                    idMessage = R.string.timngay_copyed;
                    break;
                case Static.LAYOUT_DEMNGAY:
                    dateStr = FragmentDemNgay.textDemNgay;
                    idMessage = R.string.demngay_copyed;
                    break;

            }

            if (dateStr != null) {
                // The first argument is the clip's label; the copied content is dateStr as plain
                // text.
                ClipData clip = ClipData.newPlainText("T\u00ednh ng\u00e0y", dateStr);
                clipboard.setPrimaryClip(clip);
                String toast = mContext.getString(idMessage);
                Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
            } else {
                String toast = "C\u00f3 l\u1ed7i x\u1ea3y ra! Kh\u00f4ng th\u1ec3 sao ch\u00e9p";
                Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Uses the same page-to-fragment lookup as chiTietNgay, but calls the delegate only when a
         * date was found, so a null result or an unmatched mode does nothing.
         */
        public void themSuKienNgay() {
            SolarDate mSolarDate = null;
            getCurrentLayout();
            String curentLayout = Static.curentLayout;
            switch (curentLayout) {
                case Static.LAYOUT_DOINGAY:
                    mSolarDate = FragmentDoiNgay.getNgayChiTietDuong();
                    break;
                case Static.LAYOUT_TIMNGAY:
                    mSolarDate = FragmentTimNgay.getNgayChiTietKetQua();
                    break;
                case Static.LAYOUT_DEMNGAY:
                    mSolarDate = FragmentDemNgay.getNgayChiTietDenNgay();
                    break;
            }

            if (mSolarDate != null) {
                headerDelegate.onClickCreateEvent(mSolarDate);
            }
        }

        /**
         * Writes the mode into the shared Static.curentLayout from the pager index: 0 gives
         * DOINGAY, 1 gives DEMNGAY and 2 gives TIMNGAY. The mapping has to follow the adapter's
         * page order; any other index leaves the previous mode in place.
         */
        private void getCurrentLayout() {
            int currenItem = myViewPagerTinhNgay.getCurrentItem();
            switch (currenItem) {
                case 2:
                    Static.curentLayout = Static.LAYOUT_TIMNGAY;
                    break;
                case 1:
                    Static.curentLayout = Static.LAYOUT_DEMNGAY;
                    break;
                case 0:
                    Static.curentLayout = Static.LAYOUT_DOINGAY;
            }
        }
    }

    /**
     * Stores the delegate in the static field, replacing it for every instance.
     */
    public void setHeaderListener(HeaderDelegate headerListener) {
        ViewTinhNgay.headerDelegate = headerListener;
    }

    public static ViewTinhNgay getInstance() {
        return mViewTinhNgay;
    }
}
