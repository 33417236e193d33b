/*
 * Shows dream-interpretation entries in a two-column picker and displays the full title and HTML
 * body of the chosen entry. The first column lists leading letters and the second lists shortened
 * titles. On the first view creation, category 8 entries are read from the local database, sorted
 * and grouped into letter ranges. Every view creation also starts a background task that reads the
 * latest modify time and asks the server for entries, which are then inserted or updated in the
 * database. A timer counts the seconds spent in view, and leaving goes through interstitial or
 * full-screen native ad logic before dismissal, which stops the timer and removes the bottom
 * banner.
 */
package com.norrolin.lichviet.tuviboitoan.giaimong;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.model.AlphaContent;
import com.norrolin.lichviet.khamphaold.model.ArticleComparator;
import com.norrolin.lichviet.khamphaold.model.GetListGiaiMongResult;
import com.norrolin.lichviet.khamphaold.model.GiaiMongModel;
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Doubles as the ad-dismiss listener passed to the full-screen native ad display, so closing that
 * ad also closes this dialog.
 */
public class GiaiMongDialog extends BaseDialogFragment implements IDismissFullscreenNativeAds {
    private static final String TAG = "GiaiMongDialog";
    private ViewGroup mViewGroupGiaiMong;
    private IDismissGiaiMongDialog iDismissGiaiMongDialog;
    private Context context;
    private RelativeLayout layoutPickerView;
    private ScrollView scrollView;
    private View shadow;
    private LinearLayout contentGiaiMong;
    private TextView titleGiaiMong;
    private View btnBack;
    private ViewHolderFragmentGiaiMong mViewHolderFragmentGiaiMong;

    private RelativeLayout rlAlpha;
    private RelativeLayout rlTitle;
    /**
     * Letters shown in the first picker column, one entry per group, in the same order as
     * listAlphaContent.
     */
    private ArrayList<String> listAlphaGiaiMong = new ArrayList<>();
    /**
     * Shortened titles for the second column, index-aligned with listContent.
     */
    private ArrayList<String> listTitleGiaiMong = new ArrayList<>();
    /**
     * One entry per run of consecutive titles sharing a leading letter, holding that run's first
     * and last index in listContent.
     */
    private ArrayList<AlphaContent> listAlphaContent = new ArrayList<>();

    private ArrayList<ArticleModel> listContent = new ArrayList<>();

    private RelativeLayout layoutBannerView;
    private RelativeLayout bgrBannerView;
    /**
     * Last picker selection as {letter index, title index}; the option listener compares it with
     * the new selection to tell which column moved.
     */
    private int[] currentContent = {0, 0};
    View lineTopBanner;

    private TimerTask timerTask;
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Incremented once per timer tick on the handler's thread; an interstitial is only considered
     * once this reaches the server-configured minimum.
     */
    private int secondInView = 0;
    /**
     * Guards the back-key listener so the ad flow starts once, although a key press delivers both
     * down and up events.
     */
    private boolean isCheck = false;
    /**
     * Set on the first checkShowInterstitialAds call so the ad-or-dismiss path runs at most once,
     * whether reached from the back button or the back key.
     */
    private boolean isExists = false;

    /**
     * Assigned at the end of onCreateView; getInstance returns null until a view has been created.
     */
    private static GiaiMongDialog fragmentGiaiMong;
    public static GiaiMongDialog getInstance() {
        return fragmentGiaiMong;
    }

    /**
     * The context given here is used for the dp-to-pixel conversion in addBottomBannerView, so it
     * must be set before a banner can arrive.
     */
    public void setData(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The delegate is notified from onDismiss.
     */
    public void setDelegate(IDismissGiaiMongDialog iDismissGiaiMongDialog) {
        this.iDismissGiaiMongDialog = iDismissGiaiMongDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (mViewGroupGiaiMong == null) {
            mViewGroupGiaiMong = (ViewGroup) inflater.inflate(R.layout.layout_fragment_giaimong, parent, false);
            layoutPickerView = mViewGroupGiaiMong.findViewById(R.id.layout_pickerview);
            scrollView = mViewGroupGiaiMong.findViewById(R.id.id_scrollview);
            shadow = mViewGroupGiaiMong.findViewById(R.id.id_shadow);
            contentGiaiMong = mViewGroupGiaiMong.findViewById(R.id.id_content_giaimong);
            initData();
        } else {
            mViewHolderFragmentGiaiMong = (ViewHolderFragmentGiaiMong) mViewGroupGiaiMong.getTag();
        }
        new GetModifyTimeGiaiMongAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        btnBack = mViewGroupGiaiMong.findViewById(R.id.btn_back_giaimong);
        // Tiêu đề
        titleGiaiMong = mViewGroupGiaiMong.findViewById(R.id.id_title_giaimong);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkShowInterstitialAds();
                }
            });
        }
        // font
        if (titleGiaiMong != null && Global.tfHeader != null) {
            titleGiaiMong.setTypeface(Global.tfHeader);
        }

        layoutBannerView = mViewGroupGiaiMong.findViewById(R.id.id_layout_banner_giaimong);
        bgrBannerView = mViewGroupGiaiMong.findViewById(R.id.id_bgr_banner_giaimong);
        lineTopBanner = mViewGroupGiaiMong.findViewById(R.id.id_line_top_banner);
        // Pads the status-bar view with the status bar height so content is not drawn under it in
        // the full-screen window.
        Utils.setPaddingStatusBarRel(mViewGroupGiaiMong.findViewById(R.id.status_bar), getActivity());
        fragmentGiaiMong = this;
        return mViewGroupGiaiMong;
    }

    /**
     * Reads the newest modify time for category 8 off the main thread, then starts the server
     * request on the main thread; both steps are skipped while the activity is absent or
     * finishing.
     */
    class GetModifyTimeGiaiMongAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String modifyTime = null;
            if (getActivity() != null && !getActivity().isFinishing()) {
                // May remain null when the activity is gone; null is passed on unchanged as the
                // modifyTime argument.
                modifyTime = DatabaseOpenHelper.getMaxModifyTimeGiaiMong(getActivity(), 8);
            }
            return modifyTime;
        }

        @Override
        protected void onPostExecute(String modifyTime) {
            super.onPostExecute(modifyTime);
            if (getActivity() != null && !getActivity().isFinishing()) {
                updateDatabase(modifyTime);
            }
        }
    }

    private void updateDatabase(final String modifyTime) {
        getDataGiaiMongFromServer(modifyTime);
    }

    /**
     * Retrofit delivers the callback on the main thread. Only status 1 with a non-empty list
     * starts the database task. Other statuses log the first error, and network failures are
     * ignored.
     */
    private void getDataGiaiMongFromServer(final String modifyTime) {
        final String accessToken = "YOUR_ACCESS_TOKEN";
        // The request is only sent when the token is non-empty.
        if (!TextUtils.isEmpty(accessToken)) {
            UserController.getListGiaiMong(new Callback<GetListGiaiMongResult>() {
                @Override
                public void onResponse(final Call<GetListGiaiMongResult> call, Response<GetListGiaiMongResult> response) {
                    final GetListGiaiMongResult getListGiaiMongResult = response.body();
                    if (getListGiaiMongResult != null) {
                        if (getListGiaiMongResult.getStatus() == 1) {
                            try {
                                ArrayList<GiaiMongModel> listGiaiMong = getListGiaiMongResult.getData();
                                if (listGiaiMong != null && listGiaiMong.size() > 0) {
                                    new UpdateDatabaseGiaiMongAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, listGiaiMong);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (getListGiaiMongResult.getError() != null && getListGiaiMongResult.getError().size() != 0) {
                            // The first error entry is cast to String for logging.
                            String msg = (String) getListGiaiMongResult.getError().get(0);
                            Log.d(msg);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetListGiaiMongResult> call, Throwable t) {
                }
            }, accessToken, modifyTime, 8);
        }
    }

    /**
     * Upserts each received entry by id: entries that already exist are updated and new ones are
     * created, all off the main thread.
     */
    class UpdateDatabaseGiaiMongAsyncTask extends AsyncTask<ArrayList<GiaiMongModel>, Void, Void> {

        @Override
        protected Void doInBackground(ArrayList<GiaiMongModel>... lists) {
            final ArrayList<GiaiMongModel> listGiaiMong = lists[0];
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                for (GiaiMongModel giaiMong : listGiaiMong) {
                    if (activity != null) {
                        boolean isExists = DatabaseOpenHelper.isArticleExist(activity, giaiMong.getId());
                        if (isExists) {
                            DatabaseOpenHelper.updateTitleGiaiMong(activity, giaiMong);
                        } else {
                            DatabaseOpenHelper.createTitleGiaiMong(activity, giaiMong);
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * init must fill the lists before the holder is built, because the holder's constructor hands
     * them straight to the picker. The tag keeps the holder so later onCreateView calls can reuse
     * it.
     */
    private void initData() {
        if (getActivity() != null) {
            listContent = DatabaseOpenHelper.getListArticleByCateId(getActivity(), 8);
            init();
            mViewHolderFragmentGiaiMong = new ViewHolderFragmentGiaiMong(mViewGroupGiaiMong);
            mViewGroupGiaiMong.setTag(mViewHolderFragmentGiaiMong);
        }
    }

    /**
     * Groups sorted titles into runs by converted first letter. Example: first letters A, A, B, B,
     * B give AlphaContent(A,0,1) and AlphaContent(B,2,4) with letters [A,B]. start marks a run's
     * first index and end counts items seen, so end - 1 is the run's last index when the letter
     * changes. The last run is added after the loop.
     */
    private void init() {
        Collections.sort(listContent, new ArticleComparator(0));
        try {
            if (listContent != null && listContent.size() > 0 && !TextUtils.isEmpty(listContent.get(0).getTitle())) {
                char alpha = com.norrolin.lichviet.khamphaold.util.Utils.convertCharUTF8(listContent.get(0).getTitle().charAt(0));
                int start = 0, end = 0;
                for (ArticleModel giaiMong : listContent) {
                    // A title over 24 characters becomes its first 24 plus "...", so a
                    // 30-character title shows as 27 characters; the full title is still displayed
                    // from listContent on selection.
                    if (giaiMong.getTitle().length() > 24) {
                        listTitleGiaiMong.add(giaiMong.getTitle().substring(0, 24) + "...");
                    } else {
                        listTitleGiaiMong.add(giaiMong.getTitle());
                    }
                    char temp = com.norrolin.lichviet.khamphaold.util.Utils.convertCharUTF8(giaiMong.getTitle().charAt(0));
                    if (temp != alpha) {
                        listAlphaContent.add(new AlphaContent(alpha, start, end - 1));
                        listAlphaGiaiMong.add("" + alpha);
                        alpha = temp;
                        start = end;
                        end++;
                    } else {
                        end++;
                    }
                }
                listAlphaContent.add(new AlphaContent(alpha, start, end - 1));
                listAlphaGiaiMong.add("" + alpha);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The timer thread only posts to the handler, so the counter changes on the handler's
        // thread. Once the minimum is reached the timer cancels itself and the count stops
        // growing.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        secondInView++;
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        // 1000 ms delay, then one tick every 1000 ms. A re-created view replaces any earlier timer.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
        addBannerAds();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In the fortune-telling hub this is a pager page, without a dialog of its own
        if (getDialog() == null) return;
        getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }

        // Returning false leaves the back key to the dialog's default handling after the ad flow
        // is started.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isCheck) {
                        isCheck = true;
                        checkShowInterstitialAds();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Clears the shared banner and this container, then registers a listener that calls
     * updateBanner when loading succeeds or fails. The direct call places a banner that has
     * already loaded.
     */
    private void addBannerAds() {
        Utils.removeBannerView();
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdFailedToLoad() {
                        updateBanner();
                    }
                });
                updateBanner();
            }
        }
    }

    /**
     * The shared ad view can have only one parent, so it is removed from its current parent before
     * being added here. A one-shot layout listener then sets the divider line to the banner's
     * measured width once it is known.
     */
    private void addBanner() {
        final View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            final ViewGroup currentParent = (ViewGroup) currentView.getParent();
            if (currentParent != null) {
                currentParent.removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams lpAdView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpAdView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, lpAdView);
                if (bgrBannerView != null) {
                    bgrBannerView.setVisibility(View.VISIBLE);
                }
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int widthBanner = currentView.getWidth();
                        if (widthBanner > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            layoutParams.width = widthBanner;
                            lineTopBanner.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only acts when the main activity reports a loaded banner. The content's bottom padding is
     * then set to the ad view's current height.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().isBannerLoaded()) {
                addBanner();
                addBottomBannerView(MediationAdHelper.getInstance().getAdView().getHeight());
            }
        }
    }

    /**
     * Sets 12 dp on the left, top and right and the given pixel height at the bottom; at density
     * 2, 12 dp becomes 24 px.
     */
    public void addBottomBannerView(int height) {
        if (contentGiaiMong != null) {
            int padding = Utils.convertDpToPixel(12.0f, context);
            contentGiaiMong.setPadding(padding, padding, padding, height);
        }
    }

    /**
     * Shows an ad only when enough seconds have passed and the user is not premium; otherwise the
     * dialog is dismissed at once.
     */
    private void checkShowInterstitialAds() {
        if (isExists)
            return;
        isExists = true;
        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() &&
                (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())) {
            // Type 0 uses an interstitial; closing it or not showing it dismisses the dialog, and
            // having no ad falls back to a full-screen native ad.
            if (Utils.getTypeFulLScreen() == 0) {
                MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                    @Override
                    public void onCloseInterstitialAd() {
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onNotShowInterstitialAd() {
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onNoAdsToShowInterstitialAd() {
                        showFullNative();
                    }
                });
            } else {
                showFullNative();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Mode 1 shows a full-screen native ad of type 0. Mode 2 shows a notification-based native ad
     * of type 1, dismissing the dialog if there is none or it fails. Any other mode dismisses the
     * dialog. The native ad's own close is reported through onDismissFullscreenNativeAds.
     */
    private void showFullNative() {
        int showNativeAdFullScreen = Utils.showNativeAdFullScreen();
        if (showNativeAdFullScreen == 1) {
            try {
                Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (showNativeAdFullScreen == 2) {
            if (NotificationsHelper.getInstance() != null) {
                Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                if (notification != null) {
                    try {
                        Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, notification, this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissAllowingStateLoss();
                    }
                } else {
                    dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismissFullscreenNativeAds() {
        dismissAllowingStateLoss();
        Utils.dismissDialogNativeFulLScreen();
        // The configured interval is in seconds and is saved as milliseconds, so 60 becomes 60000.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    /**
     * Notifies the delegate, stops and clears the timer and removes the banner. A later
     * onViewCreated finds timer null and builds a new one.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissGiaiMongDialog != null) {
            iDismissGiaiMongDialog.onDismissGiaiMongDialog();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Utils.removeBannerView();
    }

    /**
     * Binds the picker and the two text views and wires the option listener; it is built after
     * init so the picker receives filled lists.
     */
    class ViewHolderFragmentGiaiMong {
        private TextView textviewGiaiMongTitle;
        private TextView textviewGiaiMongNoiDung;
        public CharacterPickerView characterPickerView;

        private ViewHolderFragmentGiaiMong(ViewGroup view) {
            bindView(view);
            setListener();
        }

        private void bindView(ViewGroup view) {
            // picker view
            bindViewExpandInfo(view);
            textviewGiaiMongTitle = view.findViewById(R.id.textview_title_giaimong);
            textviewGiaiMongNoiDung = view.findViewById(R.id.textview_noidung_giaimong);
        }

        private void setListener() {
            setListenerExpandInfo();
        }

        private void bindViewExpandInfo(ViewGroup view) {
            characterPickerView = view.findViewById(R.id.characterpickerview_gender);
            characterPickerView.setTextSize(22);
            rlTitle = view.findViewById(R.id.j_layout2);
            // The title and letter containers get weights 0.5 and 1.0 inside their LinearLayout
            // parent.
            LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
            rlAlpha = view.findViewById(R.id.j_layout1);
            LinearLayout.LayoutParams lpAlpha = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            rlTitle.setLayoutParams(lpTitle);
            rlAlpha.setLayoutParams(lpAlpha);
        }

        private void setListenerExpandInfo() {
            characterPickerView.setPicker(listAlphaGiaiMong, listTitleGiaiMong, 0, 0,
                    new String[]{" A ", ".            .....     Giải mộng xem sao      .....           ."});
            // Starts on the first letter and first title, matching the initial currentContent.
            characterPickerView.setCurrentItems(0, 0);
            RelativeLayout.LayoutParams lpPicker = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpPicker.addRule(RelativeLayout.CENTER_IN_PARENT);
            characterPickerView.setLayoutParams(lpPicker);

            characterPickerView.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
                @Override
                public void onOptionChanged(CharacterPickerView pickerView, int[] options, int position) {
                    if (currentContent[0] != options[0]) {
                        characterPickerView.setCurrentItems(options[0], listAlphaContent.get(options[0]).start);
                        options[1] = listAlphaContent.get(options[0]).start;
                    } else if (currentContent[1] != options[1]) {
                        options[0] = listAlphaGiaiMong.indexOf(
                                "" + com.norrolin.lichviet.khamphaold.util.Utils.convertCharUTF8(listTitleGiaiMong.get(options[1]).charAt(0)));
                        characterPickerView.setCurrentItems(options[0], options[1]);
                    }
                    currentContent = options;
                    setDataChangePickerView(options);
                }

                @Override
                public void onOptionClick(CharacterPickerView pickerView, int position) {
                }
            });
        }

        private void setDataChangePickerView(int[] options) {
            loadGiaiMong(options[1]);
        }

        /**
         * Positions beyond listContent are ignored and the previous text stays.
         */
        public void loadGiaiMong(int position) {
            if (position < listContent.size()) {
                setDescriptionGiaiMong(listContent.get(position).getTitle(), listContent.get(position).getContent());
            }
        }

        /**
         * An empty title or description leaves the matching view's previous text in place; the
         * description is rendered as HTML.
         */
        public void setDescriptionGiaiMong(String title, String description) {
            if (!TextUtils.isEmpty(title)) {
                textviewGiaiMongTitle.setText(title);
            }
            if (!TextUtils.isEmpty(description)) {
                textviewGiaiMongNoiDung.setText(Html.fromHtml(description), TextView.BufferType.SPANNABLE);
            }
        }
    }
}
