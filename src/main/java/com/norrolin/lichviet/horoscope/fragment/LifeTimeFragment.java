/*
 * Shows the lifetime horoscope text for one zodiac sign, picked from a snapping carousel and
 * preselected from the user's birthday, and inserts up to four native ads as the user scrolls
 * through the text. onCreateView runs initHoroscopes to load the sign list and the lifetime
 * models, then initData to wire the listeners and find the starting sign. changeHoroscope then
 * matches that sign's title to a model, and init fills the seven text sections. Each carousel
 * selection repeats that matching and clears the ad state. onScrollChanged measures how much of
 * each section is on screen, and loadNativeAd fills the next free ad slot.
 */
package com.norrolin.lichviet.horoscope.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.horoscope.data.HoroscopeDatabaseHelper;
import com.norrolin.lichviet.horoscope.data.LifeTimeModel;
import com.norrolin.lichviet.horoscope.interfaces.IFinishActivity;
import com.norrolin.lichviet.horoscope.interfaces.IFinishScrollRecyclerView;
import com.norrolin.lichviet.horoscope.interfaces.ScrollViewListener;
import com.norrolin.lichviet.horoscope.snap.SnapAdapter;
import com.norrolin.lichviet.horoscope.snap.SnappingRecyclerView;
import com.norrolin.lichviet.horoscope.view.ScrollViewExt;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdmobNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdxcorpNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.FacebookNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.MopubNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class LifeTimeFragment extends Fragment implements IFinishScrollRecyclerView, ScrollViewListener, IClickNativeFacebook {
    public static final String TAG = LifeTimeFragment.class.getSimpleName();

    @BindView(R.id.id_recyclerview)
    SnappingRecyclerView recyclerView;
    @BindView(R.id.id_txt_date_horoscope)
    TextView txtDate;
    @BindView(R.id.id_txt_title_horoscope)
    TextView txtTitle;

    @BindView(R.id.id_description_mota)
    TextView desMoTa;
    @BindView(R.id.id_description_dactrung)
    TextView desDacTrung;
    @BindView(R.id.id_description_phamchat)
    TextView desPhamChat;
    @BindView(R.id.id_description_sunghiep)
    TextView desSuNghiep;
    @BindView(R.id.id_description_giadinh)
    TextView desGiaDinh;
    @BindView(R.id.id_description_tinhcach)
    TextView desTinhCach;
    @BindView(R.id.id_description_tinhyeu)
    TextView desTinhYeu;

    @BindView(R.id.id_mota)
    LinearLayout layoutMoTa;
    @BindView(R.id.id_dactrung)
    LinearLayout layoutDacTrung;
    @BindView(R.id.id_phamchat)
    LinearLayout layoutPhamChat;
    @BindView(R.id.id_sunghiep)
    LinearLayout layoutSuNghiep;
    @BindView(R.id.id_giadinh)
    LinearLayout layoutGiaDinh;
    @BindView(R.id.id_tinhcach)
    LinearLayout layoutTinhCach;
    @BindView(R.id.id_tinhyeu)
    LinearLayout layoutTinhYeu;
    @BindView(R.id.id_scrollview)
    ScrollViewExt scrollView;
    @BindView(R.id.id_bgr_scrollview)
    RelativeLayout bgrScrollView;
    @BindView(R.id.btn_back)
    View imgBack;

    /**
     * Not bound by ButterKnife; getParentLayoutNativeAds points it at one of the four bound slots
     * right before an ad is shown, or at null once all four have been handed out.
     */
    LinearLayout layoutNativeAds;
    @BindView(R.id.layout_native_ads1)
    LinearLayout layoutNativeAds1;
    @BindView(R.id.layout_native_ads2)
    LinearLayout layoutNativeAds2;
    @BindView(R.id.layout_native_ads3)
    LinearLayout layoutNativeAds3;
    @BindView(R.id.layout_native_ads4)
    LinearLayout layoutNativeAds4;

    /**
     * Count of ad loads since the last reset, from 0 to 4; it both limits loads in onScrollChanged
     * and picks the slot in getParentLayoutNativeAds.
     */
    int timesLoadedNativeAds = 0;
    /**
     * Each flag is set when its slot is handed out and cleared by resetNativeAds, so the same
     * section does not trigger a new load on every scroll event.
     */
    boolean isShowedLayoutNativeAds1 = false;
    boolean isShowedLayoutNativeAds2 = false;
    boolean isShowedLayoutNativeAds3 = false;
    boolean isShowedLayoutNativeAds4 = false;

    /**
     * Threshold compared with visibleAreaOffset, which is a share of the whole screen area, not of
     * the section's own area.
     */
    public static final double DEFAULT_OFFSET = .5; //--- 50%

    /**
     * Kept across view recreation so the layout is inflated only once per fragment instance.
     */
    private ViewGroup rootLayout;
    private boolean isStatusBarListenerAdded = false;
    /**
     * Counts bottom-reached events already logged; it is never reset, so the bottom event is
     * logged at most once per fragment instance.
     */
    private int numScroll = 0;

    private ArrayList<CHDObject> listCHDObj = new ArrayList<>();
    private ArrayList<LifeTimeModel> lifeTimeModels = new ArrayList<>();
    private LifeTimeModel lifeTimeModel;
    private CHDObject chdObject;
    /**
     * Index into listCHDObj, always reduced to 0..11 on carousel selection; -1 means no sign is
     * chosen yet, and changeHoroscope then does nothing.
     */
    private int currentPosition = -1;

    private HoroscopeDatabaseHelper databaseHelper;
    private IFinishActivity iFinishActivity;
    private View bottomBar;
    private boolean isShowBanner = false;

    /**
     * Remembered so onCreateView can apply the same banner padding again when the view is rebuilt.
     */
    private int heightBanner;

    /**
     * Should be called before the view is created: initHoroscopes reuses the helper given here,
     * and initData reads the bar's height for padding. Without it, a helper with version 1 is
     * created locally and the back button does nothing.
     */
    public void setBottomBar(View bottomBar, HoroscopeDatabaseHelper databaseHelper, IFinishActivity iFinishActivity) {
        this.bottomBar = bottomBar;
        this.databaseHelper = databaseHelper;
        this.iFinishActivity = iFinishActivity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same tree, and ButterKnife
        // rebinds the fields to it each time.
        if (rootLayout == null) {
            rootLayout = (ViewGroup) inflater.inflate(R.layout.layout_horoscope_lifetime_fragment, container, false);
        }
        ButterKnife.bind(this, rootLayout);

        final View statusbar = rootLayout.findViewById(R.id.status_bar);
        if (statusbar != null) {
            // The flag stops a second listener from being registered on the retained tree when
            // onCreateView runs again.
            if (getActivity() != null && !getActivity().isFinishing() && !isStatusBarListenerAdded) {
                ViewTreeObserver vto = statusbar.getViewTreeObserver();
                isStatusBarListenerAdded = true;
                // This listener is added once for the retained root view, is never removed and
                // runs on every layout pass. Heights are only
                // changed when they differ, so the relayout caused by setLayoutParams does not
                // repeat.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The height is fetched before the activity check, so getActivity() may be
                        // null here; the check on the next line guards only the resize.
                        int height = Utils.getStatusBarHeight(getActivity());
                        if (getActivity() != null && !getActivity().isFinishing() && statusbar.getHeight() != height) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusbar.getLayoutParams();
                            layoutParams.height = height;
                            statusbar.setLayoutParams(layoutParams);

                            View viewEmpty = rootLayout.findViewById(R.id.id_bgr_empty);
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewEmpty.getLayoutParams();
                            // The empty background spans the status bar plus 56 dp; for example, a
                            // 72 px bar at density 3 gives 72 + 168 = 240 px.
                            layoutParams1.height = height + Utils.convertDpToPixel(56, getActivity());
                            viewEmpty.setLayoutParams(layoutParams1);
                        }
                    }
                });
            }
        }

        // Order matters: initData indexes listCHDObj and changeHoroscope reads lifeTimeModels, and
        // both lists are filled here first.
        initHoroscopes();
        initData();
        addBottomBannerView(heightBanner);

        return rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initHoroscopes() {
        if (listCHDObj != null) {
            listCHDObj.clear();
            listCHDObj = null;
            listCHDObj = new ArrayList<>();
        }
        // Whatever list was allocated above is replaced by the list from Utils, so only that
        // returned list is used from here on.
        listCHDObj = Utils.getListCHDObj();
        if (databaseHelper == null) {
            databaseHelper = new HoroscopeDatabaseHelper(getActivity(), 1);
        }
        // The models are matched to signs later by title, not by position, so the two lists need
        // not share an order.
        lifeTimeModels = databaseHelper.getListLifeTimeModels(getActivity());
    }

    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    private void initData() {
        // Registers this fragment for scroll callbacks, which drive the ad loading and the
        // bottom-of-page event.
        scrollView.setScrollViewListener(this);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iFinishActivity != null) {
                    iFinishActivity.finishActivity();
                }
            }
        });
        // Passes this fragment as the scroll listener, which is why beginScroll and finishScroll
        // exist below.
        recyclerView.enableViewScaling(true, this);
        SnapAdapter adapter = new SnapAdapter(listCHDObj);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnViewSelectedListener(new SnappingRecyclerView.OnViewSelectedListener() {
            @Override
            public void onSelected(View selectedView, int position) {
                // The carousel position is reduced modulo 12 before it indexes listCHDObj, so that
                // list needs at least 12 entries. For example, carousel position 125 selects index
                // 5.
                currentPosition = position % 12;
                changeHoroscope(false);
                // A new sign means new text, so the counter and slot flags start over and all four
                // slots can be filled again as the user scrolls.
                resetNativeAds();

                if (getActivity() != null) {
                    Utils.logEvent(getActivity(), "Tapped", "CungHoangDao_TronDoi", "ChonCung");
                }
            }
        });

        // The birthday is read from the user config in d/M/yyyy form. If that is empty, the
        // user-info birthday is used, stored as yyyy-MM-dd HH:mm:ss and converted to d/M/yyyy
        // before parsing.
        Calendar calendar = null;
        String dateString = MainActivity.userConfig.getBirthDay();
        if (!TextUtils.isEmpty(dateString)) {
            calendar = TimeUtils.convertStringToCalendar(dateString, "d/M/yyyy");
        } else {
            // The isEmpty test here always passes inside this branch; the real guard is the null
            // check on userInfo.
            if (TextUtils.isEmpty(dateString) && MainActivity.userInfo != null) {
                dateString = MainActivity.userInfo.getBirthday();
            }
            if (!TextUtils.isEmpty(dateString)) {
                dateString = TimeUtils.convertDateToDate(dateString, "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
            }
            if (!TextUtils.isEmpty(dateString)) {
                calendar = TimeUtils.convertStringToCalendar(dateString, "d/M/yyyy");
            }
        }
        if (calendar != null) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so 1 is added; a birthday of 15/3 gives day 15 and
            // month 3.
            int month = calendar.get(Calendar.MONTH) + 1;
            int idHoroscope = Utils.getIdHoroscopeFromDate(day, month);
            // Searches by sign id rather than assuming the list is ordered by id. If no entry
            // matches, currentPosition stays -1 and no sign is shown.
            for (int i = 0; i < listCHDObj.size(); i++) {
                CHDObject object = listCHDObj.get(i);
                if (object.getId() == idHoroscope) {
                    currentPosition = i;
                    break;
                }
            }
        }
        changeHoroscope(true);

        if (bottomBar != null) {
            // This padding uses bottomBar's current height; addBottomBannerView, called right
            // after initData, sets it again with the banner height added.
            bgrScrollView.setPadding(0, 0, 0, bottomBar.getHeight() + Utils.convertDpToPixel(10, getActivity()));
        }
    }

    private void changeHoroscope(boolean isInitialize) {
        if (currentPosition == -1) {
            return;
        }
        // Only the first display jumps the carousel; later changes come from the carousel itself,
        // which is already on the right item.
        if (isInitialize) {
            if (recyclerView != null) {
                recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
                            // The listener removes itself, so the jump happens on one pre-draw
                            // only. Returning false cancels that frame so it can be redrawn at the
                            // new position.
                            recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Jumps well into the carousel's range instead of to index
                            // currentPosition; 120 is ten rounds of 12, so for currentPosition 3
                            // the target is 124.
                            recyclerView.scrollToPositionDefault(currentPosition + 120 + 1);
                        }
                        return false;
                    }
                });
            }
        }
        CHDObject object = listCHDObj.get(currentPosition);
        String title = object.getTitle();
        int position = -1;
        if (!TextUtils.isEmpty(title)) {
            // Both titles are lowercased and passed through convertStringUTF8 before comparison,
            // so case differences do not stop a match; the first matching model wins.
            String horoTitle = Utils.convertStringUTF8(title.toLowerCase());
            for (int i = 0; i < lifeTimeModels.size(); i++) {
                LifeTimeModel lifeTimeModel = lifeTimeModels.get(i);
                if (!TextUtils.isEmpty(lifeTimeModel.getHoro()) && TextUtils.equals(Utils.convertStringUTF8(lifeTimeModel.getHoro().toLowerCase()), horoTitle)) {
                    position = i;
                    break;
                }
            }
        }

        // Clears the previous sign's data so that a failed lookup cannot leave stale values
        // behind.
        lifeTimeModel = null;
        chdObject = null;

        if (position > -1) {
            setData(object, lifeTimeModels.get(position));
        } else {
            setData(object, null);
        }

        // chdObject is null only when the list entry itself is null, so init runs for every
        // non-null sign, with or without a model.
        if (chdObject != null) {
            init();
        }
    }

    private void setData(CHDObject chdObject, LifeTimeModel lifeTimeModel) {
        this.lifeTimeModel = lifeTimeModel;
        this.chdObject = chdObject;
    }

    private void init() {
        System.currentTimeMillis();

        // Title and dates are set only when present; otherwise the previous sign's title or dates
        // stay on screen.
        if (!TextUtils.isEmpty(chdObject.getTitle())) {
            txtTitle.setText(chdObject.getTitle());
        }
        if (!TextUtils.isEmpty(chdObject.getStartDate()) && !TextUtils.isEmpty(chdObject.getEndDate())) {
            txtDate.setText(chdObject.getStartDate() + " - " + chdObject.getEndDate());
        }

        if (lifeTimeModel != null) {
            if (!TextUtils.isEmpty(lifeTimeModel.getMota())) {
                // Each of the seven sections follows the same steps: strip HTML, make sure the
                // text ends with a newline for spacing, or fall back to the placeholder text when
                // the field is empty.
                String mota = Utils.removeHtmlTagFromText(lifeTimeModel.getMota());
                if (!mota.endsWith("\n")) {
                    mota += "\n";
                }
                desMoTa.setText(mota);
            } else {
                desMoTa.setText("Chưa có dữ liệu\n");
            }
            if (!TextUtils.isEmpty(lifeTimeModel.getDactrung())) {
                String dactrung = Utils.removeHtmlTagFromText(lifeTimeModel.getDactrung());
                if (!dactrung.endsWith("\n")) {
                    dactrung += "\n";
                }
                desDacTrung.setText(dactrung);
            } else {
                desDacTrung.setText("Chưa có dữ liệu\n");
            }
            if (!TextUtils.isEmpty(lifeTimeModel.getPhamchat())) {
                String phamchat = Utils.removeHtmlTagFromText(lifeTimeModel.getPhamchat());
                if (!phamchat.endsWith("\n")) {
                    phamchat += "\n";
                }
                desPhamChat.setText(phamchat);
            } else {
                desPhamChat.setText("Chưa có dữ liệu\n");
            }
            if (!TextUtils.isEmpty(lifeTimeModel.getSunghiep())) {
                String sunghiep = Utils.removeHtmlTagFromText(lifeTimeModel.getSunghiep());
                if (!sunghiep.endsWith("\n")) {
                    sunghiep += "\n";
                }
                desSuNghiep.setText(sunghiep);
            } else {
                desSuNghiep.setText("Chưa có dữ liệu\n");
            }
            if (!TextUtils.isEmpty(lifeTimeModel.getGiadinh())) {
                String giadinh = Utils.removeHtmlTagFromText(lifeTimeModel.getGiadinh());
                if (!giadinh.endsWith("\n")) {
                    giadinh += "\n";
                }
                desGiaDinh.setText(giadinh);
            } else {
                desGiaDinh.setText("Chưa có dữ liệu\n");
            }
            if (!TextUtils.isEmpty(lifeTimeModel.getTinhcach())) {
                String tinhcach = Utils.removeHtmlTagFromText(lifeTimeModel.getTinhcach());
                if (!tinhcach.endsWith("\n")) {
                    tinhcach += "\n";
                }
                desTinhCach.setText(tinhcach);
            } else {
                desTinhCach.setText("Chưa có dữ liệu\n");
            }
            if (!TextUtils.isEmpty(lifeTimeModel.getTinhyeu())) {
                String tinhyeu = Utils.removeHtmlTagFromText(lifeTimeModel.getTinhyeu());
                if (!tinhyeu.endsWith("\n")) {
                    tinhyeu += "\n";
                }
                desTinhYeu.setText(tinhyeu);
            } else {
                desTinhYeu.setText("Chưa có dữ liệu\n");
            }
        } else {
            // no data for this horoscope: show the placeholder text everywhere
            desMoTa.setText("Chưa có dữ liệu\n");
            desDacTrung.setText("Chưa có dữ liệu\n");
            desPhamChat.setText("Chưa có dữ liệu\n");
            desSuNghiep.setText("Chưa có dữ liệu\n");
            desGiaDinh.setText("Chưa có dữ liệu\n");
            desTinhCach.setText("Chưa có dữ liệu\n");
            desTinhYeu.setText("Chưa có dữ liệu\n");
        }
    }

    /**
     * Required by IFinishScrollRecyclerView; nothing is done when the carousel starts or stops
     * scrolling.
     */
    @Override
    public void beginScroll() {

    }

    @Override
    public void finishScroll() {

    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
        // Only the first section in the order DacTrung, SuNghiep, TinhCach, TinhYeu that passes
        // the visibility test is checked per event. Its flag only decides whether to load; the
        // slot filled is chosen by the counter. So if TinhCach triggers the first load, slot 1
        // receives it.
        if (timesLoadedNativeAds < 4) {
            if (wantsToShowNativeAds(layoutDacTrung)) {
                if (!isShowedLayoutNativeAds1) {
                    Log.i(TAG, "isShowedLayoutNativeAds1");
                    loadNativeAd();
                }
            } else if (wantsToShowNativeAds(layoutSuNghiep)) {
                if (!isShowedLayoutNativeAds2) {
                    Log.i(TAG, "isShowedLayoutNativeAds2");
                    loadNativeAd();
                }
            } else if (wantsToShowNativeAds(layoutTinhCach)) {
                if (!isShowedLayoutNativeAds3) {
                    Log.i(TAG, "isShowedLayoutNativeAds3");
                    loadNativeAd();
                }
            } else if (wantsToShowNativeAds(layoutTinhYeu)) {
                if (!isShowedLayoutNativeAds4) {
                    Log.i(TAG, "isShowedLayoutNativeAds4");
                    loadNativeAd();
                }
            }
        }

        // diff is zero when the last child's bottom lines up with the visible bottom. For example,
        // a child bottom of 2400 with height 1800 and scrollY 600 gives 0.
        View view = (View) scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView
                .getScrollY()));

        if (diff == 0) {
            if (numScroll == 0) {
                if (getActivity() != null) {
                    numScroll++;
                    Utils.logEvent(getActivity(), "Scroll", "CungHoangDao_TronDoi", "DownToBottom");
                }
            }
        }
    }

    /**
     * Returns the view's on-screen rectangle. When no part of it is visible, the top is pushed
     * down by one screen height.
     */
    private Rect getRectView(View v) {
        Rect scrollBounds = new Rect();
        Point offset = new Point();
        if (!v.getGlobalVisibleRect(scrollBounds, offset)) {
            scrollBounds.top += Global.screenHeight;
        }
        return scrollBounds;
    }

    /**
     * The visible rectangle of the scroll view's background, used as the area a section has to
     * overlap.
     */
    private Rect getRectParent() {
        Rect scrollBounds = new Rect();
        Point offset = new Point();
        bgrScrollView.getGlobalVisibleRect(scrollBounds, offset);
        return scrollBounds;
    }

    /**
     * Returns the section's visible rectangle area divided by the full screen area. For example, a
     * 1080x960 rectangle on a 1080x1920 screen gives 1036800 / 2073600 = 0.5, which meets the
     * threshold. A section whose visible area is under half the screen never qualifies.
     */
    public float visibleAreaOffset(View child) {
        Rect viewRect = getRectView(child);
        Rect parentRect = getRectParent();

        // child is visible
        if (parentRect != null && (parentRect.contains(viewRect) || parentRect.intersect(viewRect))) {
            // get child height that is inside the parent
            float childVisibleHeight = viewRect.height();
            float childVisibleWidth = viewRect.width();

            // get the total visible area the child is taking up inside the parent
            float visibleChildSquared = childVisibleHeight * childVisibleWidth;
            // get the total screen area
            float childSquared = Global.screenWidth * Global.screenHeight;
            // When the screen size is not known (zero or negative), any overlapping section counts
            // as fully visible.
            if (childSquared <= 0) {
                return 1f;
            } else {
                return visibleChildSquared / childSquared;
            }
        }

        // child is not visible anymore
        return 0f;
    }

    public boolean wantsToShowNativeAds(View child) {
        return (visibleAreaOffset(child) >= DEFAULT_OFFSET);
    }

    /**
     * Only the counter and flags are reset; ads already placed in the slots stay visible until
     * loadNativeAd empties and refills them.
     */
    public void resetNativeAds() {
        timesLoadedNativeAds = 0;
        if (isShowedLayoutNativeAds1) {
            isShowedLayoutNativeAds1 = false;
        }
        if (isShowedLayoutNativeAds2) {
            isShowedLayoutNativeAds2 = false;
        }
        if (isShowedLayoutNativeAds3) {
            isShowedLayoutNativeAds3 = false;
        }
        if (isShowedLayoutNativeAds4) {
            isShowedLayoutNativeAds4 = false;
        }
    }

    public void loadNativeAd() {
        // Premium users never see ads, and in that case the counter is not advanced either.
        if (!AppDataManager.getInstance().getIsPremiumUser()) {
            if (getContext() != null) {
                com.norrolin.ppclinkads.sample.android.utils.Log.i("showNativeAd Item Horoscope...");
                // This call advances the counter even when the returned slot is null.
                // onScrollChanged only calls in while the counter is below 4, so a slot is
                // normally found.
                getParentLayoutNativeAds();
                if (null != layoutNativeAds) {
                    layoutNativeAds.setVisibility(View.VISIBLE);
                    // Clears any earlier ad in this slot before the new view is built.
                    layoutNativeAds.removeAllViews();
                    View convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_native_ads, null);
                    // The inflated template is shared by the Facebook and Norrolin views. Its
                    // layout_why_ads part is hidden for every ad shown here.
                    convertView.findViewById(R.id.layout_why_ads).setVisibility(View.GONE);
                    FacebookNativeAdView facebookAdView = new FacebookNativeAdView(layoutNativeAds, ((NativeAdLayout) convertView.findViewById(R.id.native_ad_layout)), convertView, ((TextView) convertView.findViewById(R.id.tv_content)), ((TextView) convertView.findViewById(R.id.tv_install)), ((LinearLayout) convertView.findViewById(R.id.img_adchoices)), ((MediaView) convertView.findViewById(R.id.img_cover)), ((ImageView) convertView.findViewById(R.id.img_cover_native_ppc)), ((TextView) convertView.findViewById(R.id.tv_title)), ((TextView) convertView.findViewById(R.id.tv_author)), this, null);
                    facebookAdView.setIcon(((MediaView) convertView.findViewById(R.id.img_avatar)));
                    // Only the Facebook and Norrolin views receive the inflated layout; the others
                    // get only the slot.
                    MopubNativeAdView mopubAdView = new MopubNativeAdView(layoutNativeAds, null, null);
                    AdmobNativeAdView admobAdView = new AdmobNativeAdView(layoutNativeAds, null);
                    AdxcorpNativeAdView adxcorpAdView = new AdxcorpNativeAdView(layoutNativeAds, null);
                    NorrolinNativeAdView norrolinAdView = new NorrolinNativeAdView(layoutNativeAds, convertView, ((TextView) convertView.findViewById(R.id.tv_content)), ((TextView) convertView.findViewById(R.id.tv_install)), ((LinearLayout) convertView.findViewById(R.id.img_adchoices)), ((MediaView) convertView.findViewById(R.id.img_cover)), ((ImageView) convertView.findViewById(R.id.img_cover_native_ppc)), ((TextView) convertView.findViewById(R.id.tv_title)), ((TextView) convertView.findViewById(R.id.tv_sponsored)), this, null);
                    if (null != MediationAdHelper.getInstance()) {
                        // The mediation helper chooses which of the prepared views to fill.
                        // Nothing is shown if the helper instance is null.
                        MediationAdHelper.getInstance().showNativeAd(facebookAdView, mopubAdView, admobAdView, adxcorpAdView, norrolinAdView, false, false);
                    }
                }
            }
        }
    }

    /**
     * Can be called before the view exists: the height is stored and is applied when onCreateView
     * calls this again. Padding is the bottom bar height plus 10 dp plus the banner; for example,
     * 150 + 30 + 150 = 330 px at density 3.
     */
    public void addBottomBannerView(int heightBanner) {
        this.heightBanner = heightBanner;
        if (bgrScrollView != null && bottomBar != null) {
            bgrScrollView.setPadding(0, 0, 0, bottomBar.getHeight() + Utils.convertDpToPixel(10, getActivity()) + heightBanner);
        }
    }

    @Override
    public void onClickNativeFacebook(NativeAd nativeAd) {
        // Opens the AdChoices link with a view intent, but only while the activity is still alive.
        if (nativeAd.getAdChoicesLinkUrl() != null) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(nativeAd.getAdChoicesLinkUrl()));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void onClickNativeNorrolin(Notification notification) {
        // Opens the promotion's URL, if it has one, with a view intent while the activity is
        // alive.
        if (!TextUtils.isEmpty(notification.getURL())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(intent);
            }
        }
    }

    private void getParentLayoutNativeAds() {
        layoutNativeAds = null;
        // Maps counter values 0 to 3 to slots 1 to 4 and marks that slot as shown; any other value
        // leaves the slot null.
        switch (timesLoadedNativeAds) {
            case 0:
                layoutNativeAds = layoutNativeAds1;
                isShowedLayoutNativeAds1 = true;
                break;
            case 1:
                layoutNativeAds = layoutNativeAds2;
                isShowedLayoutNativeAds2 = true;
                break;
            case 2:
                layoutNativeAds = layoutNativeAds3;
                isShowedLayoutNativeAds3 = true;
                break;
            case 3:
                layoutNativeAds = layoutNativeAds4;
                isShowedLayoutNativeAds4 = true;
                break;
        }
        timesLoadedNativeAds++;
    }

}
