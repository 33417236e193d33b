/*
 * Runs a two-sided sign-matching screen: each side shows a horoscope entry's icon, title and date
 * range, a horizontal list fills whichever side is active, and tapping the result looks up text
 * for the chosen pair. The left side is preset from the stored birthday; the right starts as a
 * placeholder and starts active with a spinning ring. The flags isClickLeftImage and
 * isClickRightImage mark the active side for onItemClick and stopAnimation. A result tap chains
 * stopAnimation, translateArc and updateContent, which matches a LovelyDivineData row in either
 * order, fills three text sections and loads a native ad.
 */
package com.norrolin.lichviet.horoscope.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAd;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.horoscope.adapter.ChooseHoroscopeAdapter;
import com.norrolin.lichviet.horoscope.data.HoroscopeDatabaseHelper;
import com.norrolin.lichviet.horoscope.data.LovelyDivineData;
import com.norrolin.lichviet.horoscope.interfaces.IFinishActivity;
import com.norrolin.lichviet.horoscope.interfaces.IItemClickListener;
import com.norrolin.lichviet.horoscope.interfaces.ScrollViewListenerLockable;
import com.norrolin.lichviet.horoscope.view.LockableScrollView;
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
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as its own listener for four callback sources: view clicks, item picks from
 * ChooseHoroscopeAdapter, scroll changes from LockableScrollView and native-ad clicks, so all of
 * them share the selection and animation fields below.
 */
public class LovelyFragment extends Fragment implements View.OnClickListener, IItemClickListener, ScrollViewListenerLockable, IClickNativeFacebook {

    public boolean isAbleScrollToTop() {
        return isAbleScrollToTop;
    }

    /**
     * Passing true re-arms the one-time scroll done by the layout listener that scrollToResult
     * registers; that listener sets the flag back to false after scrolling once.
     */
    public void setAbleScrollToTop(boolean ableScrollToTop) {
        isAbleScrollToTop = ableScrollToTop;
    }

    /**
     * Call this before the view is created: initUI reads bottomBar's height for margins, and
     * addBottomBannerView reads it without a null check whenever the result content is not
     * visible. A null helper here is replaced in initData by a new HoroscopeDatabaseHelper built
     * with version argument 1.
     */
    public void setBottomBar(View bottomBar, HoroscopeDatabaseHelper horoscopeDatabaseHelper, IFinishActivity iFinishActivity) {
        this.bottomBar = bottomBar;
        this.databaseHelper = horoscopeDatabaseHelper;
        this.iFinishActivity = iFinishActivity;
    }

    /**
     * Kept so the same inflated tree is returned if onCreateView runs again for this fragment
     * instance.
     */
    private View bottomBar;
    private ViewGroup rootLayout;
    /**
     * All views annotated with BindView are filled by ButterKnife.bind in onCreateView, so none of
     * them may be used before that call.
     */
    @BindView(R.id.id_img_left_background)
    ImageView leftImageBackground;
    @BindView(R.id.id_right_img_background)
    ImageView rightImageBackground;
    @BindView(R.id.id_content_choose_horoscope)
    RelativeLayout contentChooseHoroscope;
    @BindView(R.id.id_left_image_arc)
    RelativeLayout leftImageArc;
    @BindView(R.id.id_right_image_arc)
    RelativeLayout rightImageArc;
    @BindView(R.id.id_layout_choose_horoscope)
    RelativeLayout layoutChooseHoroscope;
    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.id_txt_title_horoscope_left)
    TextView titleHoroLeft;
    @BindView(R.id.id_txt_date_horoscope_left)
    TextView dateHoroLeft;
    @BindView(R.id.id_txt_title_horoscope_right)
    TextView titleHoroRight;
    @BindView(R.id.id_txt_date_horoscope_right)
    TextView dateHoroRight;
    @BindView(R.id.id_right_img_horoscope)
    ImageView rightImageHoroscope;
    @BindView(R.id.id_img_left_horoscope)
    ImageView leftImageHoroscope;
    @BindView(R.id.id_bgr_left_info_arc)
    RelativeLayout bgrLeftInfoArc;
    @BindView(R.id.id_bgr_right_info_arc)
    RelativeLayout bgrRightInfoArc;
    @BindView(R.id.id_text_title_choose_horoscope)
    TextView titleChooseHoro;
    @BindView(R.id.id_bgr_result)
    RelativeLayout bgrResult;
    @BindView(R.id.id_txt_result)
    TextView txtResult;
    @BindView(R.id.id_content)
    RelativeLayout layoutContent;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    /**
     * The two fake views serve only as position markers; their y values feed the delayed
     * top-margin calculation for the result button in initUI.
     */
    @BindView(R.id.id_fake_view)
    View fakeView2;
    @BindView(R.id.id_fake_view1)
    View fakeView1;
    @BindView(R.id.btn_back)
    View imgBack;
    /**
     * Scrolling on this view is switched on when the result button is tapped.
     */
    @BindView(R.id.id_scrollview)
    LockableScrollView scrollView;
    @BindView(R.id.id_topbar_scrollview)
    RelativeLayout contentScrollView;
    @BindView(R.id.id_description_tongquan)
    TextView descriptionTongQuan;
    @BindView(R.id.id_description_chiemtinhhoc)
    TextView descriptionChiemTinhHoc;
    @BindView(R.id.id_description_chiakhoatinhyeu)
    TextView descriptionChiaKhoaTinhYeu;
    @BindView(R.id.layout_native_ads)
    LinearLayout layoutNativeAds;
    /**
     * Holds the most recent rotation set started by animationRotate so that animationStopRotate
     * can cancel it; each new rotation replaces the reference.
     */
    AnimatorSet animator;
    /**
     * Shared with the adapter in initData and searched by id to preset the left side; replaced
     * whole by initHoroscopes.
     */
    private ArrayList<CHDObject> listCHDObj = new ArrayList<>();
    /**
     * Entire pairing table loaded once in initData and scanned linearly on every lookup.
     */
    private ArrayList<LovelyDivineData> lovelyDivineDatas = new ArrayList<>();
    /**
     * Screen x positions captured at the start of translateArc; the return phase animates the arcs
     * and info boxes back to them.
     */
    int oldXRightImageArc, oldXLeftImageArc, oldXLeftInfoArc, oldXRightInfoArc;
    /**
     * At most one of the two flags is true: every path that sets one clears the other, and
     * stopAnimation clears both, after which list picks no longer change either side.
     */
    private boolean isClickRightImage = false;
    private boolean isClickLeftImage = false;
    private CHDObject currentLeftHoroscope;
    private CHDObject currentRightHoroscope;
    private LovelyDivineData currentLovelyDivineData;
    /**
     * Counts bottom-reached events so the scroll-to-bottom analytics event is logged at most once
     * per fragment instance.
     */
    private int numScroll = 0;
    private HoroscopeDatabaseHelper databaseHelper;
    private View viewNativeAds;
    private boolean isAddNativeAds = false;
    private IFinishActivity iFinishActivity;
    /**
     * Becomes true once the status bar padding has been applied, which turns the header's global
     * layout listener into a no-op on later layouts.
     */
    private boolean isNotChangeYet = false;
    /**
     * Last banner height passed to addBottomBannerView; it starts at 0, so the call in
     * onViewCreated pads with 0 unless a caller has already supplied a height.
     */
    private int heightBanner;
    private boolean isShowBanner = false;
    private boolean isAbleScrollToTop = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only once per instance; binding and initUI still run on every call, so
        // listeners and margins are set again on the reused tree.
        if (rootLayout == null) {
            rootLayout = (ViewGroup) inflater.inflate(R.layout.layout_horoscope_lovely_fragment, container, false);
        }
        // Binding must come first because initUI dereferences the bound views immediately.
        ButterKnife.bind(this, rootLayout);
        initUI();
        return rootLayout;
    }

    private void initHoroscopes() {
        if (listCHDObj != null) {
            listCHDObj.clear();
            listCHDObj = null;
            listCHDObj = new ArrayList<>();
        }
        listCHDObj = Utils.getListCHDObj();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHoroscopes();
        initData();
        // Applies the stored banner height now that layoutContent is bound and its visibility is
        // known.
        addBottomBannerView(heightBanner);
        scrollToResult();
    }

    /**
     * Wires the click and scroll listeners, spaces the two arcs symmetrically, and schedules the
     * size-dependent margins that need measured views.
     */
    private void initUI() {
        scrollView.setScrollViewListener(this);
        leftImageArc.setOnClickListener(this);
        rightImageArc.setOnClickListener(this);
        txtResult.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        rightImageArc.setOnClickListener(this);
        leftImageArc.setOnClickListener(this);
        leftImageHoroscope.setOnClickListener(this);
        rightImageHoroscope.setOnClickListener(this);
        // Raising both arcs keeps them drawn above their siblings, which matters while
        // translateArc moves them over each other.
        leftImageArc.bringToFront();
        rightImageArc.bringToFront();
        // The width left after 220 dp (two 110 dp arcs, the size also used in translateArc) is
        // split into quarters and used as the outer margin on each side. Example: a 1080 px screen
        // at 3x density gives (1080 - 660) / 4 = 105 px.
        int margin = (Global.screenWidth - Utils.convertDpToPixel(220, getActivity())) / 4;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftImageArc.getLayoutParams();
        params.leftMargin = margin;
        leftImageArc.setLayoutParams(params);
        RelativeLayout.LayoutParams paramsInfoLeft = (RelativeLayout.LayoutParams) bgrLeftInfoArc.getLayoutParams();
        paramsInfoLeft.leftMargin = margin;
        bgrLeftInfoArc.setLayoutParams(paramsInfoLeft);
        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) rightImageArc.getLayoutParams();
        param1.rightMargin = margin;
        rightImageArc.setLayoutParams(param1);
        RelativeLayout.LayoutParams paramsInfoRight = (RelativeLayout.LayoutParams) bgrRightInfoArc.getLayoutParams();
        paramsInfoRight.rightMargin = margin;
        bgrRightInfoArc.setLayoutParams(paramsInfoRight);
        RelativeLayout.LayoutParams paramsContenResult = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
        // Keeps the result area clear of the bottom bar plus 10 dp; without a bottom bar the
        // layout's own margin stays. The height is 0 if the bar has not been laid out yet.
        if (bottomBar != null) {
            paramsContenResult.bottomMargin = bottomBar.getHeight() + Utils.convertDpToPixel(10, getActivity());
        }
        layoutContent.setLayoutParams(paramsContenResult);
        // The 50 ms delay gives the first layout pass time to run, so getY and getHeight return
        // measured values instead of zeros.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams paramsResult = (RelativeLayout.LayoutParams) txtResult.getLayoutParams();
                if (bottomBar != null) {
                    // Centres the result button in the space under the fake markers and above the
                    // bottom bar, with a 17 dp adjustment. Example: (1920 - 900 - 200 - 150 - 120
                    // + 51) / 2 = 300 px of top margin, using integer division.
                    paramsResult.topMargin = (Global.screenHeight - (int) fakeView2.getY() - (int) fakeView1.getY() - bottomBar.getHeight() - txtResult.getHeight() + Utils.convertDpToPixel(17, getActivity())) / 2;
                }
                txtResult.setLayoutParams(paramsResult);
            }
        }, 50);
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Global layout callbacks fire on every layout pass and this listener is never
            // removed, so the isNotChangeYet guard keeps the status bar padding from being
            // reapplied.
            layoutHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getActivity() != null && !getActivity().isFinishing() && !isNotChangeYet) {
                        int statusBarHeight = Utils.getStatusBarHeight(getActivity());
                        layoutHeader.setPadding(0, statusBarHeight, 0, 0);
                        isNotChangeYet = true;
                    }

                }
            });
        }
    }

    /**
     * Sets up the sign list, presets the left side from the user's birthday, makes the right side
     * active and loads the pairing table.
     */
    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ChooseHoroscopeAdapter chooseHoroscopeAdapter = new ChooseHoroscopeAdapter();
        // Passing this makes the adapter report picks to onItemClick.
        chooseHoroscopeAdapter.setData(listCHDObj, this);
        recyclerView.setAdapter(chooseHoroscopeAdapter);
        Calendar calendar = null;
        // Birthday sources are tried in order: userConfig in d/M/yyyy form, then userInfo in
        // yyyy-MM-dd HH:mm:ss form, converted to d/M/yyyy before parsing. If both are empty or
        // fail to convert, calendar stays null and the left side stays unset.
        String birthDay = MainActivity.userConfig.getBirthDay();
        if (!TextUtils.isEmpty(birthDay)) {
            calendar = TimeUtils.convertStringToCalendar(birthDay, "d/M/yyyy");
        } else {
            if (TextUtils.isEmpty(birthDay) && MainActivity.userInfo != null) {
                birthDay = MainActivity.userInfo.getBirthday();
            }
            if (!TextUtils.isEmpty(birthDay)) {
                birthDay = TimeUtils.convertDateToDate(birthDay, "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
            }
            if (!TextUtils.isEmpty(birthDay)) {
                calendar = TimeUtils.convertStringToCalendar(birthDay, "d/M/yyyy");
            }
        }

        if (calendar != null) {
            // Calendar.MONTH is zero-based, hence the +1; a birthday of 14 February is looked up
            // as (14, 2).
            int id = Utils.getIdHoroscopeFromDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1);
            // Linear search by id; with no match currentLeftHoroscope keeps its previous value,
            // which is null on first run.
            for (int i = 0; i < listCHDObj.size(); i++) {
                if (listCHDObj.get(i).getId() == id) {
                    currentLeftHoroscope = listCHDObj.get(i);
                    break;
                }
            }
        }
        if (currentLeftHoroscope != null) {
            leftImageHoroscope.setImageResource(currentLeftHoroscope.getIconId());
            titleHoroLeft.setText(currentLeftHoroscope.getTitle());
            dateHoroLeft.setText(currentLeftHoroscope.getStartDate() + " - " + currentLeftHoroscope.getEndDate());
        }
        // The right side always starts on the placeholder drawable, whatever it showed before.
        rightImageHoroscope.setImageResource(R.drawable.mark);
        // Makes the right side active on first display, so the first list pick fills the partner
        // side; skipped if the right side is already active.
        if (!isClickRightImage) {
            isClickRightImage = true;
            if (isClickLeftImage) {
                animationStopRotate(leftImageArc, leftImageBackground);
                isClickLeftImage = false;
            }
            rightImageBackground.setImageResource(R.drawable.horoend);
            // Passing the ring's current rotation lets the spin resume from where it was stopped
            // instead of jumping back to 0.
            animationRotate(rightImageArc, rightImageBackground, (int) rightImageBackground.getRotation());

            titleChooseHoro.setText("Chọn cung của người yêu");
        }

        if (databaseHelper == null) {
            databaseHelper = new HoroscopeDatabaseHelper(getActivity(), 1);
        }
        // Runs on the calling thread, so the whole table is read while the view is being set up.
        lovelyDivineDatas = databaseHelper.getListLovelyDivine(getActivity());
    }

    /**
     * Precondition: both current horoscopes are non-null; the only shown caller is reached through
     * the result tap, which checks both before starting the animation chain.
     */
    private void updateContent() {
        currentLovelyDivineData = null;

        // Rows missing either side are skipped; the first row whose two sides match the chosen
        // pair in either order wins, so swapping left and right finds the same row.
        for (LovelyDivineData lovelyDivineData : lovelyDivineDatas) {
            if (TextUtils.isEmpty(lovelyDivineData.getHoroEnd())) {
                continue;
            }
            if (TextUtils.isEmpty(lovelyDivineData.getHoroFrom())) {
                continue;
            }


            // Both sides are case-converted and passed through Utils.convertStringUTF8 before
            // comparison; the titles of the current entries are treated the same way.
            String horoFrom = Utils.convertStringUTF8(lovelyDivineData.getHoroFrom().toUpperCase());
            String horoEnd = Utils.convertStringUTF8(lovelyDivineData.getHoroEnd().toLowerCase());
            String left = Utils.convertStringUTF8(currentLeftHoroscope.getTitle().toLowerCase());
            String right = Utils.convertStringUTF8(currentRightHoroscope.getTitle().toLowerCase());
            if ((horoFrom.equals(left) && horoEnd.equals(right)) || (horoFrom.equals(right) && horoEnd.equals(left))) {
                currentLovelyDivineData = lovelyDivineData;
                break;
            }
        }

        // Each of the three sections is formatted the same way: HTML tags are stripped, every
        // newline is doubled to leave a blank line between paragraphs, and a trailing newline is
        // ensured. Example: "A\nB" becomes "A\n\nB\n".
        if (currentLovelyDivineData != null) {
            if (!TextUtils.isEmpty(currentLovelyDivineData.getTongQuan())) {
                String description = Utils.removeHtmlTagFromText(currentLovelyDivineData.getTongQuan());
                description = description.replace("\n", "\n\n");
                String des = "";
                if (!description.endsWith("\n")) {
                    des = description + "\n";
                } else {
                    des = description;
                }
                descriptionTongQuan.setText(des);
            } else {
                // An empty section shows the fixed placeholder string instead of blank text.
                descriptionTongQuan.setText("Chưa có dữ liệu\n");
            }
            if (!TextUtils.isEmpty(currentLovelyDivineData.getChiemTinhHoc())) {
                String description = Utils.removeHtmlTagFromText(currentLovelyDivineData.getChiemTinhHoc());
                description = description.replace("\n", "\n\n");
                String des = "";
                if (!description.endsWith("\n")) {
                    des = description + "\n";
                } else {
                    des = description;
                }
                descriptionChiemTinhHoc.setText(des);
            } else {
                descriptionChiemTinhHoc.setText("Chưa có dữ liệu\n");
            }

            if (!TextUtils.isEmpty(currentLovelyDivineData.getChuy())) {
                String description = Utils.removeHtmlTagFromText(currentLovelyDivineData.getChuy());
                description = description.replace("\n", "\n\n");
                String des = "";
                if (!description.endsWith("\n")) {
                    des = description + "\n";
                } else {
                    des = description;
                }
                descriptionChiaKhoaTinhYeu.setText(des);
            } else {
                descriptionChiaKhoaTinhYeu.setText("Chưa có dữ liệu\n");
            }
        } else {
            descriptionTongQuan.setText("Chưa có dữ liệu\n");
            descriptionChiemTinhHoc.setText("Chưa có dữ liệu\n");
            descriptionChiaKhoaTinhYeu.setText("Chưa có dữ liệu\n");
        }

        // A fresh native ad is requested every time results are shown.
        loadNativeAd();
    }

    /**
     * Registers a layout listener only if the result content is visible at call time; the listener
     * scrolls once by the result button's height and then clears isAbleScrollToTop. It stays
     * registered afterwards and scrolls again only after setAbleScrollToTop(true).
     */
    public void scrollToResult() {
        if (layoutContent != null && layoutContent.getVisibility() == View.VISIBLE) {
            layoutContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (layoutContent != null && getActivity() != null && isAbleScrollToTop && scrollView != null && txtResult != null) {
                        scrollView.smoothScrollTo(0, txtResult.getHeight());
                        isAbleScrollToTop = false;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (iFinishActivity != null) {
                    iFinishActivity.finishActivity();
                }
                break;
            case R.id.id_left_image_arc:
            // Taps on the left ring, its background or its icon all make the left side active; a
            // second tap while already active does nothing.
            case R.id.id_img_left_background:
            case R.id.id_img_left_horoscope:
                if (!isClickLeftImage) {
                    if (layoutContent != null) {
                        // Hiding the results first means addBottomBannerView takes its
                        // content-hidden branch and adds the bottom bar's height to the padding.
                        layoutContent.setVisibility(View.GONE);
                    }
                    addBottomBannerView(heightBanner);
                    // Fades the results out and the sign chooser back in together.
                    ObjectAnimator alphaContentResult = ObjectAnimator.ofFloat(layoutContent, View.ALPHA, 0f);
                    alphaContentResult.setDuration(300);
                    ObjectAnimator alphaChooseHoro = ObjectAnimator.ofFloat(contentChooseHoroscope, View.ALPHA, 1f);
                    alphaContentResult.setDuration(300);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(alphaContentResult, alphaChooseHoro);
                    animatorSet.start();

                    isClickLeftImage = true;
                    // Only one ring may spin: the right ring is stopped and its flag cleared
                    // before the left ring starts.
                    if (isClickRightImage) {
                        animationStopRotate(rightImageArc, rightImageBackground);
                        isClickRightImage = false;
                    }
                    // The active ring gets the end-state drawable; animationStopRotate later swaps
                    // it back to the start drawable.
                    leftImageBackground.setImageResource(R.drawable.horoend);
                    animationRotate(leftImageArc, leftImageBackground, (int) leftImageBackground.getRotation());
                    titleChooseHoro.setText("Chọn cung của bạn");
                }
                break;
            case R.id.id_right_image_arc:
            case R.id.id_right_img_background:
            case R.id.id_right_img_horoscope:
                // Mirror of the left branch: the right side becomes active, the left ring is
                // stopped, and the list now fills the partner side.
                if (!isClickRightImage) {
                    if (layoutContent != null) {
                        layoutContent.setVisibility(View.GONE);
                    }
                    addBottomBannerView(heightBanner);
                    ObjectAnimator alphaContentResult = ObjectAnimator.ofFloat(layoutContent, View.ALPHA, 0f);
                    alphaContentResult.setDuration(300);
                    ObjectAnimator alphaChooseHoro = ObjectAnimator.ofFloat(contentChooseHoroscope, View.ALPHA, 1f);
                    alphaContentResult.setDuration(300);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(alphaContentResult, alphaChooseHoro);
                    animatorSet.start();
                    isClickRightImage = true;
                    if (isClickLeftImage) {
                        animationStopRotate(leftImageArc, leftImageBackground);
                        isClickLeftImage = false;
                    }
                    rightImageBackground.setImageResource(R.drawable.horoend);
                    animationRotate(rightImageArc, rightImageBackground, (int) rightImageBackground.getRotation());
                    titleChooseHoro.setText("Chọn cung của người yêu");
                }
                break;
            case R.id.id_txt_result:
                if (scrollView != null) {
                    // Scrolling is enabled and the banner padding applied even when selection is
                    // incomplete.
                    scrollView.setScrollingEnabled(true);
                }
                if (contentScrollView != null) {
                    contentScrollView.setPadding(0, 0, 0, heightBanner);
                }
                // With a side missing, a toast is shown for each missing side, so both toasts can
                // appear, and nothing else changes.
                if (currentRightHoroscope == null || currentLeftHoroscope == null || layoutContent == null) {
                    if (currentLeftHoroscope == null) {
                        Toast.makeText(getActivity(), "Bạn hãy chọn cung của bạn", Toast.LENGTH_LONG).show();
                    }
                    if (currentRightHoroscope == null) {
                        Toast.makeText(getActivity(), "Bạn hãy chọn cung của người yêu", Toast.LENGTH_LONG).show();
                    }
                } else {
                    layoutContent.setVisibility(View.VISIBLE);
                    // stopAnimation's scale-down ends in translateArc, which in turn calls
                    // updateContent, so the result text is filled only through this animation
                    // chain.
                    stopAnimation();
                    goneContentChooseHoro();
                }
                if (getActivity() != null) {
                    // The tap is logged whether or not both sides were chosen.
                    Utils.logEvent(getActivity(), "Tapped", "CungHoangDao_TinhYeu", "Kết quả");
                }
                break;
        }
    }

    /**
     * The pick is applied to whichever side is active; once stopAnimation has cleared both flags,
     * picks are only logged and change neither side.
     */
    @Override
    public void onItemClick(CHDObject chdObject) {
        if (isClickLeftImage) {
            currentLeftHoroscope = chdObject;
            leftImageHoroscope.setImageResource(chdObject.getIconId());
            titleHoroLeft.setText(currentLeftHoroscope.getTitle());
            dateHoroLeft.setText(currentLeftHoroscope.getStartDate() + " - " + currentLeftHoroscope.getEndDate());
        }
        if (isClickRightImage) {
            currentRightHoroscope = chdObject;
            rightImageHoroscope.setImageResource(chdObject.getIconId());
            titleHoroRight.setText(currentRightHoroscope.getTitle());
            dateHoroRight.setText(currentRightHoroscope.getStartDate() + " - " + currentRightHoroscope.getEndDate());
        }
        if (getActivity() != null) {
            Utils.logEvent(getActivity(), "Tapped", "CungHoangDao_TinhYeu", "ChonCung");
        }
    }

    /**
     * Plays a 200 ms scale-up of the ring to 1.2x, then spins the background image: first from the
     * given angle to 360, then endlessly from 0 to 360 every 5 s.
     */
    private void animationRotate(View rotateView, ImageView imageView, int angle) {

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(rotateView, "scaleX", 1.2f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(rotateView, "scaleY", 1.2f);

        // Pivot at 55 dp, the centre of a 110 dp ring, so the ring grows around its middle.
        rotateView.setPivotX(Utils.convertDpToPixel(55, getActivity()));
        rotateView.setPivotY(Utils.convertDpToPixel(55, getActivity()));

        animatorScaleX.setDuration(200);
        animatorScaleY.setDuration(200);

        animatorScaleX.setInterpolator(new LinearInterpolator());
        animatorScaleY.setInterpolator(new LinearInterpolator());

        AnimatorSet animatorSetScaleRotateIn = new AnimatorSet();
        animatorSetScaleRotateIn.play(animatorScaleX).with(animatorScaleY);

        ObjectAnimator animatorListInRotate = ObjectAnimator.ofFloat(imageView, "rotation", angle, 360);
        animatorListInRotate.setRepeatCount(0);
        animatorListInRotate.setInterpolator(new LinearInterpolator());
        // The first turn is shortened in proportion to the angle remaining so speed matches the
        // endless spin. Example: angle 90 gives 270 * 5000 / 360 = 3750 ms; angle 360 gives a
        // zero-length turn.
        animatorListInRotate.setDuration((360 - angle) * 5000 / 360);

        ObjectAnimator animatorListOutRotate = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360);
        animatorListOutRotate.setRepeatCount(ObjectAnimator.INFINITE);
        animatorListOutRotate.setInterpolator(new LinearInterpolator());
        animatorListOutRotate.setDuration(5000);

        AnimatorSet animatorSetListRotate = new AnimatorSet();
        animatorSetListRotate.play(animatorListInRotate).before(animatorListOutRotate);


        // Stored in the field so the next animationStopRotate can cancel the whole chain,
        // including the endless spin.
        animator = new AnimatorSet();
        animator.play(animatorSetScaleRotateIn).before(animatorSetListRotate);
        animator.start();
    }

    /**
     * Cancelling freezes the spin at its current angle, which the next animationRotate on this
     * ring resumes from. The returned set is the 300 ms scale back to 1, so callers can wait for
     * it.
     */
    private AnimatorSet animationStopRotate(View rotateView, ImageView imageView) {

        // Cancels whichever rotation was last started, regardless of which ring is passed in.
        if (animator != null) {
            animator.cancel();
        }

        AnimatorSet animatorSet = null;
        imageView.setImageResource(R.drawable.horofrom);

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(rotateView, "scaleX", 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(rotateView, "scaleY", 1f);

        animatorScaleX.setDuration(300);
        animatorScaleY.setDuration(300);

        animatorSet = new AnimatorSet();
        animatorSet.play(animatorScaleX).with(animatorScaleY);
        animatorSet.start();

        return animatorSet;
    }

    /**
     * Stops the active ring and clears both flags. At most one flag is set, so at most one
     * scale-down set is returned; if neither side is active, no set exists and translateArc does
     * not run.
     */
    private void stopAnimation() {
        AnimatorSet animatorSet = null;
        if (isClickRightImage) {
            animatorSet = animationStopRotate(rightImageArc, rightImageBackground);
            isClickRightImage = false;
        }
        if (isClickLeftImage) {
            animatorSet = animationStopRotate(leftImageArc, leftImageBackground);
            isClickLeftImage = false;
        }
        if (animatorSet != null) {
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Begins the merge animation only after the ring has settled back to normal
                    // size.
                    translateArc();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Three phases. First, over 800 ms, both rings move to the horizontal centre and the info
     * boxes move to centre while fading out. Next, both rings blow up to 30x and fade out over 400
     * ms. Last, over 300 ms, everything returns to its saved position at full size and opacity.
     */
    private void translateArc() {
        // Saved before any movement so the final phase can return the views to where they started.
        oldXRightImageArc = (int) rightImageArc.getX();
        oldXLeftImageArc = (int) leftImageArc.getX();
        // Centre x for a 110 dp ring: with a 1080 px screen at 3x density, (1080 - 330) / 2 = 375
        // px.
        ObjectAnimator moveRightAnimator = ObjectAnimator.ofFloat(rightImageArc, "x", (Global.screenWidth - Utils.convertDpToPixel(110, getActivity())) / 2);
        moveRightAnimator.setDuration(800);
        ObjectAnimator moveLeftAnimator = ObjectAnimator.ofFloat(leftImageArc, "x", (Global.screenWidth - Utils.convertDpToPixel(110, getActivity())) / 2);
        moveLeftAnimator.setDuration(800);

        oldXRightInfoArc = (int) bgrRightInfoArc.getX();
        oldXLeftInfoArc = (int) bgrLeftInfoArc.getX();
        // The info boxes use their measured width, so they are centred whatever their content
        // size.
        ObjectAnimator moveRightInfoAnimator = ObjectAnimator.ofFloat(bgrRightInfoArc, "x", (Global.screenWidth - bgrRightInfoArc.getWidth()) / 2);
        moveRightInfoAnimator.setDuration(800);
        ObjectAnimator moveLeftInfoAnimator = ObjectAnimator.ofFloat(bgrLeftInfoArc, "x", (Global.screenWidth - bgrLeftInfoArc.getWidth()) / 2);
        moveLeftInfoAnimator.setDuration(800);

        ObjectAnimator alpharRightInfoAnimator = ObjectAnimator.ofFloat(bgrRightInfoArc, View.ALPHA, 0f);
        alpharRightInfoAnimator.setDuration(800);
        ObjectAnimator alphaLeftInfoAnimator = ObjectAnimator.ofFloat(bgrLeftInfoArc, View.ALPHA, 0f);
        alphaLeftInfoAnimator.setDuration(800);

        AnimatorSet animatorSetInAnim = new AnimatorSet();
        animatorSetInAnim.playTogether(moveRightAnimator, moveLeftAnimator, moveRightInfoAnimator, moveLeftInfoAnimator, alpharRightInfoAnimator, alphaLeftInfoAnimator);
        animatorSetInAnim.start();

        // The listener is attached after start; it still receives the end callback that launches
        // the next phases.
        animatorSetInAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Scaling to 30x around the 55 dp pivot while fading to 0 makes each ring fill the
                // screen and vanish.
                ObjectAnimator inAnimScaleXRightAnim = ObjectAnimator.ofFloat(rightImageArc, "scaleX", 30);
                ObjectAnimator inAnimScaleYRightAnim = ObjectAnimator.ofFloat(rightImageArc, "scaleY", 30);
                rightImageArc.setPivotX(Utils.convertDpToPixel(55, getActivity()));
                rightImageArc.setPivotY(Utils.convertDpToPixel(55, getActivity()));
                inAnimScaleXRightAnim.setDuration(400);
                inAnimScaleYRightAnim.setDuration(400);
                inAnimScaleXRightAnim.setInterpolator(new DecelerateInterpolator());
                inAnimScaleYRightAnim.setInterpolator(new DecelerateInterpolator());
                ObjectAnimator alpharRightAnimator = ObjectAnimator.ofFloat(rightImageArc, View.ALPHA, 0f);
                alpharRightAnimator.setDuration(400);

                ObjectAnimator inAnimScaleXLeftAnim = ObjectAnimator.ofFloat(leftImageArc, "scaleX", 30);
                ObjectAnimator inAnimScaleYLeftAnim = ObjectAnimator.ofFloat(leftImageArc, "scaleY", 30);
                leftImageArc.setPivotX(Utils.convertDpToPixel(55, getActivity()));
                leftImageArc.setPivotY(Utils.convertDpToPixel(55, getActivity()));
                inAnimScaleXLeftAnim.setDuration(400);
                inAnimScaleYLeftAnim.setDuration(400);
                inAnimScaleXLeftAnim.setInterpolator(new DecelerateInterpolator());
                inAnimScaleYLeftAnim.setInterpolator(new DecelerateInterpolator());
                ObjectAnimator alphaLeftAnimator = ObjectAnimator.ofFloat(leftImageArc, View.ALPHA, 0f);
                alphaLeftAnimator.setDuration(400);

                AnimatorSet inAnim = new AnimatorSet();
                // Both rings blow up together so the screen is covered evenly before the results
                // appear.
                inAnim.playTogether(inAnimScaleXRightAnim, inAnimScaleYRightAnim, inAnimScaleXLeftAnim, inAnimScaleYLeftAnim, alphaLeftAnimator, alpharRightAnimator);

                ObjectAnimator animatorRightOutScaleX = ObjectAnimator.ofFloat(rightImageArc, "scaleX", 1);
                ObjectAnimator animatorRightOutScaleY = ObjectAnimator.ofFloat(rightImageArc, "scaleY", 1);
                animatorRightOutScaleX.setDuration(300);
                animatorRightOutScaleY.setDuration(300);
                animatorRightOutScaleX.setInterpolator(new AccelerateInterpolator());
                animatorRightOutScaleY.setInterpolator(new AccelerateInterpolator());
                // Targets are the positions saved at the start of translateArc.
                ObjectAnimator animatorRightOutTranslate = ObjectAnimator.ofFloat(rightImageArc, "x", oldXRightImageArc);
                animatorRightOutTranslate.setInterpolator(new AccelerateInterpolator());
                animatorRightOutTranslate.setDuration(300);
                ObjectAnimator animatorRightOutAlpha = ObjectAnimator.ofFloat(rightImageArc, View.ALPHA, 1);
                animatorRightOutAlpha.setDuration(300);

                ObjectAnimator animatorRightInfoOutTranslate = ObjectAnimator.ofFloat(bgrRightInfoArc, "x", oldXRightInfoArc);
                animatorRightInfoOutTranslate.setInterpolator(new AccelerateInterpolator());
                animatorRightInfoOutTranslate.setDuration(300);
                ObjectAnimator animatorRightInfoOutAlpha = ObjectAnimator.ofFloat(bgrRightInfoArc, View.ALPHA, 1);
                animatorRightInfoOutAlpha.setDuration(300);

                ObjectAnimator animatorLeftOutScaleX = ObjectAnimator.ofFloat(leftImageArc, "scaleX", 1);
                ObjectAnimator animatorLeftOutScaleY = ObjectAnimator.ofFloat(leftImageArc, "scaleY", 1);
                animatorLeftOutScaleX.setDuration(300);
                animatorLeftOutScaleY.setDuration(300);
                animatorLeftOutScaleX.setInterpolator(new AccelerateInterpolator());
                animatorLeftOutScaleY.setInterpolator(new AccelerateInterpolator());
                ObjectAnimator animatorLeftOutTranslate = ObjectAnimator.ofFloat(leftImageArc, "x", oldXLeftImageArc);
                animatorLeftOutTranslate.setInterpolator(new AccelerateInterpolator());
                animatorLeftOutTranslate.setDuration(300);
                ObjectAnimator animatorLeftOutAlpha = ObjectAnimator.ofFloat(leftImageArc, View.ALPHA, 1);
                animatorLeftOutAlpha.setDuration(300);

                ObjectAnimator animatorLeftInfoOutTranslate = ObjectAnimator.ofFloat(bgrLeftInfoArc, "x", oldXLeftInfoArc);
                animatorLeftInfoOutTranslate.setInterpolator(new AccelerateInterpolator());
                animatorLeftInfoOutTranslate.setDuration(300);
                ObjectAnimator animatorLeftInfoOutAlpha = ObjectAnimator.ofFloat(bgrLeftInfoArc, View.ALPHA, 1);
                animatorLeftInfoOutAlpha.setDuration(300);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animatorRightOutScaleX, animatorRightOutScaleY, animatorLeftOutScaleX, animatorLeftOutScaleY, animatorLeftOutAlpha, animatorRightOutAlpha,
                        animatorRightOutTranslate, animatorLeftOutTranslate, animatorRightInfoOutTranslate, animatorLeftInfoOutTranslate, animatorRightInfoOutAlpha, animatorLeftInfoOutAlpha);

                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Runs as the return phase starts: the chooser fades out and the results
                        // fade in over 600 ms while updateContent fills the text, so the text is
                        // set before it becomes fully visible.
                        ObjectAnimator alphaChooseHoroAnimator = ObjectAnimator.ofFloat(contentChooseHoroscope, View.ALPHA, 0f);
                        alphaChooseHoroAnimator.setDuration(600);
                        ObjectAnimator alphaResultAnimator = ObjectAnimator.ofFloat(layoutContent, View.ALPHA, 1f);
                        alphaResultAnimator.setDuration(600);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(alphaChooseHoroAnimator, alphaResultAnimator);
                        animatorSet.start();

                        updateContent();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                AnimatorSet animatorSetAll = new AnimatorSet();
                // The return phase starts only after the blow-up phase has finished.
                animatorSetAll.play(inAnim).before(animatorSet);
                animatorSetAll.start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Fades only the alpha of the chooser; its visibility flag is left unchanged.
     */
    private void goneContentChooseHoro() {
        ObjectAnimator alphaChooseHoroAnimator = ObjectAnimator.ofFloat(contentChooseHoroscope, View.ALPHA, 0f);
        alphaChooseHoroAnimator.setDuration(300);
        alphaChooseHoroAnimator.start();
    }


    /**
     * Does the same pair lookup and formatting as updateContent but on a background thread, then
     * applies the result on the main thread with a 300 ms crossfade and a native ad load.
     */
    class UpdateContentAsynTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the two current horoscope fields and writes currentLovelyDivineData from the
            // background thread.
            currentLovelyDivineData = null;

            for (LovelyDivineData lovelyDivineData : lovelyDivineDatas) {
                if (TextUtils.isEmpty(lovelyDivineData.getHoroEnd())) {
                    continue;
                }
                if (TextUtils.isEmpty(lovelyDivineData.getHoroFrom())) {
                    continue;
                }


                String horoFrom = Utils.convertStringUTF8(lovelyDivineData.getHoroFrom().toUpperCase());
                String horoEnd = Utils.convertStringUTF8(lovelyDivineData.getHoroEnd().toLowerCase());
                String left = Utils.convertStringUTF8(currentLeftHoroscope.getTitle().toLowerCase());
                String right = Utils.convertStringUTF8(currentRightHoroscope.getTitle().toLowerCase());
                if ((horoFrom.equals(left) && horoEnd.equals(right)) || (horoFrom.equals(right) && horoEnd.equals(left))) {
                    currentLovelyDivineData = lovelyDivineData;
                    break;
                }
            }

            if (currentLovelyDivineData != null) {
                if (!TextUtils.isEmpty(currentLovelyDivineData.getTongQuan())) {
                    String description = Utils.removeHtmlTagFromText(currentLovelyDivineData.getTongQuan());
                    description = description.replace("\n", "\n\n");
                    String des = "";
                    if (!description.endsWith("\n")) {
                        des = description + "\n";
                    } else {
                        des = description;
                    }
                    // The formatted text is written back into the matched record with its setters,
                    // so the row in lovelyDivineDatas keeps the formatted form afterwards.
                    currentLovelyDivineData.setTongQuan(des);
                }
                if (!TextUtils.isEmpty(currentLovelyDivineData.getChiemTinhHoc())) {
                    String description = Utils.removeHtmlTagFromText(currentLovelyDivineData.getChiemTinhHoc());
                    description = description.replace("\n", "\n\n");
                    String des = "";
                    if (!description.endsWith("\n")) {
                        des = description + "\n";
                    } else {
                        des = description;
                    }
                    currentLovelyDivineData.setChiemTinhHoc(des);
                }

                if (!TextUtils.isEmpty(currentLovelyDivineData.getChuy())) {
                    String description = Utils.removeHtmlTagFromText(currentLovelyDivineData.getChuy());
                    description = description.replace("\n", "\n\n");
                    String des = "";
                    if (!description.endsWith("\n")) {
                        des = description + "\n";
                    } else {
                        des = description;
                    }
                    currentLovelyDivineData.setChuy(des);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the text views can be updated here using the already
            // formatted fields.
            if (currentLovelyDivineData != null) {
                if (!TextUtils.isEmpty(currentLovelyDivineData.getTongQuan())) {
                    descriptionTongQuan.setText(currentLovelyDivineData.getTongQuan());
                } else {
                    descriptionTongQuan.setText("Chưa có dữ liệu\n");
                }
                if (!TextUtils.isEmpty(currentLovelyDivineData.getChiemTinhHoc())) {
                    descriptionChiemTinhHoc.setText(currentLovelyDivineData.getChiemTinhHoc());
                } else {
                    descriptionChiemTinhHoc.setText("Chưa có dữ liệu\n");
                }
                if (!TextUtils.isEmpty(currentLovelyDivineData.getChuy())) {
                    descriptionChiaKhoaTinhYeu.setText(currentLovelyDivineData.getChuy());
                } else {
                    descriptionChiaKhoaTinhYeu.setText("Chưa có dữ liệu\n");
                }
            } else {
                descriptionTongQuan.setText("Chưa có dữ liệu\n");
                descriptionChiemTinhHoc.setText("Chưa có dữ liệu\n");
                descriptionChiaKhoaTinhYeu.setText("Chưa có dữ liệu\n");
            }

            loadNativeAd();
            ObjectAnimator alphaChooseHoroAnimator = ObjectAnimator.ofFloat(contentChooseHoroscope, View.ALPHA, 0f);
            alphaChooseHoroAnimator.setDuration(300);

            ObjectAnimator alphaResultAnimator = ObjectAnimator.ofFloat(layoutContent, View.ALPHA, 1f);
            alphaResultAnimator.setDuration(300);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaChooseHoroAnimator, alphaResultAnimator);
            animatorSet.start();
        }
    }

    /**
     * Logs a single analytics event the first time the user reaches the bottom of the scroll view.
     */
    @Override
    public void onScrollChanged(LockableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int scrollViewHeight = scrollView.getHeight();
        // The last child is taken as the scrolled content.
        View viewInside = scrollView.getChildAt(scrollView.getChildCount() - 1);
        // Zero means the content's bottom lines up with the visible bottom. Example: content
        // bottom 3000, view height 1800, scrollY 1200 gives 3000 - 3000 = 0.
        if ((viewInside.getBottom() - (scrollViewHeight + scrollView.getScrollY())) == 0) {
            if (numScroll == 0) {
                if (getActivity() != null) {
                    numScroll++;
                    Utils.logEvent(getActivity(), "Scroll", "CungHoangDao_TinhYeu", "DownToBottom");
                }
            }
        }

    }

    public void loadNativeAd() {
        // Premium users get no ad, and a detached fragment has no context to inflate with.
        if (AppDataManager.getInstance().getIsPremiumUser() || getContext() == null) {
            return;
        }
        Log.i("showNativeAd Item Horoscope...");
        isAddNativeAds = true;
        if (layoutNativeAds != null) {
            layoutNativeAds.setVisibility(View.VISIBLE);
            // Clears any ad from an earlier load so repeated calls do not stack ads.
            layoutNativeAds.removeAllViews();
            // This local variable shadows the field of the same name, so the field is not set
            // here.
            View viewNativeAds = LayoutInflater.from(getContext()).inflate(R.layout.view_native_ads, null);
            viewNativeAds.findViewById(R.id.layout_why_ads).setVisibility(View.GONE);
            // Five ad-view wrappers share one container; two of them are bound to the inflated
            // template's views and report clicks back to this fragment. MediationAdHelper receives
            // all five and decides which one fills the container.
            FacebookNativeAdView faceAd = new FacebookNativeAdView(layoutNativeAds, viewNativeAds.findViewById(R.id.native_ad_layout), viewNativeAds,
                    viewNativeAds.findViewById(R.id.tv_content), viewNativeAds.findViewById(R.id.tv_install),
                    viewNativeAds.findViewById(R.id.img_adchoices), viewNativeAds.findViewById(R.id.img_cover), viewNativeAds.findViewById(R.id.img_cover_native_ppc),
                    viewNativeAds.findViewById(R.id.tv_title), viewNativeAds.findViewById(R.id.tv_author), this, null);
            faceAd.setIcon(viewNativeAds.findViewById(R.id.img_avatar));
            MopubNativeAdView vMopub = new MopubNativeAdView(layoutNativeAds, null, null);
            AdmobNativeAdView vAdmob = new AdmobNativeAdView(layoutNativeAds, null);
            AdxcorpNativeAdView vAdxcorp = new AdxcorpNativeAdView(layoutNativeAds, null);
            NorrolinNativeAdView vNorroLin = new NorrolinNativeAdView(layoutNativeAds, viewNativeAds, viewNativeAds.findViewById(R.id.tv_content),
                    viewNativeAds.findViewById(R.id.tv_install), viewNativeAds.findViewById(R.id.img_adchoices), viewNativeAds.findViewById(R.id.img_cover), viewNativeAds.findViewById(R.id.img_cover_native_ppc),
                    viewNativeAds.findViewById(R.id.tv_title), viewNativeAds.findViewById(R.id.tv_sponsored), this, null);
            // If the helper has no instance, the container is left visible and empty.
            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().showNativeAd(faceAd, vMopub, vAdmob, vAdxcorp, vNorroLin, false, false);
            }
        }
    }

    @Override
    public void onClickNativeFacebook(NativeAd ad) {
        // Opens the ad's AdChoices link in whatever app handles ACTION_VIEW, only while the
        // activity is alive.
        if (ad.getAdChoicesLinkUrl() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(ad.getAdChoicesLinkUrl()));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void onClickNativeNorrolin(Notification noti) {
        // An empty or missing URL is ignored; otherwise the link opens through ACTION_VIEW while
        // the activity is alive.
        if (!TextUtils.isEmpty(noti.getURL())) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(noti.getURL()));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Stores the banner height for later calls and pads the bottom of the scrolling content so
     * nothing ends up under the banner.
     */
    public void addBottomBannerView(int heightBanner) {
        this.heightBanner = heightBanner;
        if (contentScrollView != null) {
            // With results visible only the banner is padded for, since layoutContent already has
            // a bottom margin for the bar; otherwise the bar's height is added too. Example:
            // banner 150 px and bar 168 px give 318 px of padding.
            if (layoutContent.getVisibility() == View.VISIBLE) {
                contentScrollView.setPadding(0, 0, 0, heightBanner);
            } else {
                contentScrollView.setPadding(0, 0, 0, heightBanner + bottomBar.getHeight());
            }
        }
    }
}
