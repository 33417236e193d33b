/*
 * Shows one calendar day in solar and lunar form: the big day number, lunar values from LVNCore, a
 * quotation, weather, special-day labels and a background picture, with swipes that move by day or
 * by month. LVNCore holds the current date, and the static selectedDay mirrors it. Every
 * navigation path (swipe, date picker, today button, tip banner, dismissed fullscreen ad) moves
 * LVNCore first, reads its date back into selectedDay, then calls setUpLunarInformation to redraw
 * everything. For non-premium users each swipe first goes through showNativeAd, which counts
 * swipes in ServerConfig and on every native_rate-th count either fills layoutNativeAds from one
 * of several ad sources or opens a fullscreen ad; when that ad is dismissed, the swipe recorded in
 * typeSwipe is replayed. A randomly chosen tip banner slides up over the bottom of the day area
 * and slides back down after a 20-tick timer.
 */
package com.norrolin.lichviet.dailycalendar.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.catviet.lichviet.core.LVNCore;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.changeday.dialog.ChangeDayDialog;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.dailycalendar.custom.MaxHeightRelativeLayout;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.dialog.ChooseEventTypeDialog;
import com.norrolin.lichviet.dialog.DialogShareQuotation;
import com.norrolin.lichviet.dialog.EventSearchDialog;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.dialog.ShareDailyCalendarDialog;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.horoscope.activity.HoroscopeActivity;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.inapp.dialog.UpgradeLichVietDialog;
import com.norrolin.lichviet.inapp.interfaces.IUpgradePro;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.model.SpecialDayModel;
import com.norrolin.lichviet.todayinhistory.activity.TodayInHistoryActivity;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IActionCheckShowGoodday;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IDismissGooddayDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.model.ModelUpgrade;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.CheckShowGooddayDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.NgayTotDialog;
import com.norrolin.lichviet.util.AnimationManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import it.sephiroth.android.library.xtooltip.Tooltip;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Besides being the day screen, the fragment is the callback target for the date picker
 * (onClickSelectDay), the fullscreen native ad (onDismissFullscreenNativeAds), the good-day and
 * change-day dialogs (their dismiss callbacks clear the matching fields so the next request builds
 * a new dialog) and the upgrade dialog (onClickUpgradePro).
 */
public class DailyCalendarFragment extends BaseFragment implements View.OnClickListener, DatePickerViewDialog.ISelectDayPopup,
        IDismissFullscreenNativeAds, IDismissGooddayDialog, ChangeDayDialog.IDismissChangeDayDialog, IUpgradePro {
    private static final String TAG = "DailyCalendarFragment";
    private SelectEventTypeDialog eventTypeDialog;
    /**
     * Holds {year, month 1-12, day}. It is static so newInstance can set it before any view
     * exists, and it is shared by every instance of this fragment. After each redraw it is the
     * same array LVNCore.getCurrentDate returned, so code that needs the selected date reads it
     * here rather than asking LVNCore again.
     */
    public static int[] selectedDay;
    /**
     * Divisor for the swipe counter in showNativeAd: an inline or fullscreen ad is attempted only
     * when the counter after incrementing is a multiple of this value. With the default 5, counts
     * 5, 10 and 15 show an ad and all others hide it. updateNativeRate replaces it once with the
     * server value.
     */
    public static int native_rate = 5;

    public SelectEventTypeDialog getEventTypeDialog() {
        return eventTypeDialog;
    }

    public void setEventTypeDialog(SelectEventTypeDialog eventTypeDialog) {
        this.eventTypeDialog = eventTypeDialog;
    }

    public boolean isShowCreateEvent() {
        return isShowCreateEvent;
    }

    public void setShowCreateEvent(boolean isShowCreateEvent) {
        this.isShowCreateEvent = isShowCreateEvent;
    }

    /**
     * Each value matches one string resource in showTipDailyCalendar() and one action in the
     * bgrTip click handler, so adding a value needs a case in both switches and an entry in the
     * refill list of getTipDailyCalendar.
     */
    enum TIP_DAILY_CALENDAR {
        SWIPE,
        CHANGE_DAY,
        GOOD_DAY,
        HOROSCOPE,
        BIORHYTHM,
        TODAY_IN_HISTORY
    }

    /**
     * How showDayCalendar reads a gesture: LEFT_TO_RIGHT goes to the previous day, RIGHT_TO_LEFT
     * to the next day, BOTTOM_TO_TOP to the next month, TOP_TO_BOTTOM to the previous month, and
     * NONE opens the day detail dialog.
     */
    public enum MOVE_TYPE {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT, BOTTOM_TO_TOP, TOP_TO_BOTTOM, NONE
    }

    /**
     * The inflated root is cached. onCreateView returns it on later calls, so ButterKnife binding
     * and initView run only once per fragment instance, even when the fragment's view is requested
     * again.
     */
    private View viewGlobal;
    private Unbinder unbinder;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_weekday)
    TextView tvWeekday;
    @BindView(R.id.img_day_big_1)
    ImageView imgDayBig1;
    @BindView(R.id.img_day_big_2)
    ImageView imgDayBig2;
    @BindView(R.id.tv_lunar_hour)
    TextView tvLunarHour;
    @BindView(R.id.tv_lunar_day)
    TextView tvLunarDay;
    @BindView(R.id.tv_lunar_month)
    TextView tvLunarMonth;
    @BindView(R.id.tv_lunar_year)
    TextView tvLunarYear;
    @BindView(R.id.img_hoang_dao)
    ImageView imgHoangDao;
    @BindView(R.id.img_hoang_dao_hour)
    ImageView imgHoangDaoHour;
    @BindView(R.id.tv_idiom)
    TextView tvIdiom;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.btn_today)
    TextView btnToday;
    @BindView(R.id.tv_special_day)
    TextView tvSpecialDay;
    @BindView(R.id.tv_full_moon)
    TextView tvFullMoon;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_min_max_temperature)
    TextView tvMinMaxTemperature;
    @BindView(R.id.img_weather)
    ImageView imgWeather;
    @BindView(R.id.tv_lunar_day_number)
    TextView tvLunarDayNumber;
    @BindView(R.id.tv_lunar_month_number)
    TextView tvLunarMonthNumber;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.tv_month_year_information)
    TextView tvMonthYearInformation;
    @BindView(R.id.layout_bottom_calendar)
    View layoutBottomCalendar;
    @BindView(R.id.layout_day_information)
    View layoutDayInformation;
    @BindView(R.id.layout_day_number)
    View layoutDayNumber;
    @BindView(R.id.layout_native_ads)
    MaxHeightRelativeLayout layoutNativeAds;
    @BindView(R.id.layout_weather_bottom)
    View layoutWeatherBottom;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    /**
     * Decode options built lazily by getBitmapOptions.
     */
    private BitmapFactory.Options bitmapOptions;
    /**
     * setUpRandomBackground recycles and clears it before choosing a new background, so no bitmap
     * object is carried from one day to the next.
     */
    private Bitmap backgroundBitmap;
    Animation backgroundAnimation;
    /**
     * Touch-down position shared by every swipe listener in the fragment (day area, idiom text,
     * bottom calendar, ad container, ad views). Each ACTION_DOWN overwrites it and the matching
     * ACTION_UP subtracts the up position from it, so offsetX > 0 means the finger moved left.
     */
    private float downValueX, downValueY;
    private MOVE_TYPE moveType;
    private TimerTask timerTask;
    QuotionModel quotionModel;
    private DatePickerViewDialog selectDayPopup;
    private NgayTotDialog ngayTotDialog;
    /**
     * Tip picked by getTipDailyCalendar. The banner text, the arrow visibility and the banner's
     * click action all depend on it.
     */
    private TIP_DAILY_CALENDAR currentTip;
    /**
     * Pool of tips not yet shown. Each pick removes its entry, and the pool is refilled with all
     * six values when it runs empty, so every tip appears once before any repeats.
     */
    private ArrayList<TIP_DAILY_CALENDAR> tipDailyCalendars = new ArrayList<>();
    private long currentTimeMilis = 0;
    /**
     * Time of the last tap accepted on the idiom text or the bottom calendar. Both listeners share
     * it, so a tap on either within 1500 ms of an accepted tap on the other is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Counts completed day and month moves. Each of previousDay, nextDay, nextMonth and
     * previousMonth adds one.
     */
    private int numberSwipe = 0;
    boolean showedDetailDay = false;// blocks repeated opening of the detail dialog within 500 ms
    /**
     * Parsed from the "SPECIAL_DAY_KEY" JSON in initView and passed with a numeric index to
     * Utils.getFileNameForSpecialDay when picking a background. It can be null when nothing was
     * stored under the key.
     */
    private ArrayList<SpecialDayModel> specialDayModels;
    private boolean isupgrade = false;

    public boolean isIsupgrade() {
        return isupgrade;
    }

    public void setIsupgrade(boolean isupgrade) {
        this.isupgrade = isupgrade;
    }

    /**
     * Measured height of the tip banner, written by the global layout listener set up in initView.
     * It stays 0 until the banner has been laid out with a positive height, and
     * animationPushUpChooseDateView subtracts it to find the banner's raised position.
     */
    private int heightBgrTip = 0;

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public LinearLayout getBgrTip() {
        return bgrTip;
    }

    public MaxHeightRelativeLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public boolean getIsAddToDailyCalendar() {
        return isAddToDailyCalendar;
    }

    public void setIsAddToDailyCalendar(boolean isAddToDailyCalendar) {
        this.isAddToDailyCalendar = isAddToDailyCalendar;
    }

    //tip
    @BindView(R.id.id_title_tip)
    TextView titletTip;

    @BindView(R.id.id_bgr_tip)
    LinearLayout bgrTip;

    @BindView(R.id.id_arrow)
    ImageView arrowTip;

    /**
     * Resets the static selectedDay to LVNCore's current date before the fragment exists, so
     * initView's fallback to the device calendar is used only when selectedDay was never set. The
     * flag stored in the arguments is read by setUpLunarInformation on every redraw.
     */
    public static DailyCalendarFragment newInstance(boolean isShowSearchDialog) {
        DailyCalendarFragment dailyCalendarFragment = new DailyCalendarFragment();
        selectedDay = LVNCore.getCurrentDate();
        Bundle args = new Bundle();
        args.putBoolean("IS_SHOW_SEARCH_DIALOG", isShowSearchDialog);
        dailyCalendarFragment.setArguments(args);
        return dailyCalendarFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only the first time. Later calls skip binding and initView and return
        // the same root, so the state of every view is kept.
        if (viewGlobal == null) {
            viewGlobal = inflater.inflate(R.layout.fragment_daily_calendar, container, false);
            unbinder = ButterKnife.bind(this, viewGlobal);
            initView();
            // From API 23 on, the status bar container gets padding for the status bar height
            // through Utils, so the content starts below the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RelativeLayout containerMenu = viewGlobal.findViewById(R.id.status_bar);
                Utils.setPaddingStatusBarLin(containerMenu, getActivity());
            }
        }
        return viewGlobal;
    }

    /**
     * Starts the tip cycle. After a 1 s delay an AsyncTask picks the tip on a pool thread
     * (doInBackground), then on the main thread (onPostExecute) it fills the banner text and
     * slides the banner up. The isAdded check skips all view work if the fragment was detached
     * during the delay or the background step. The activity check at the top only covers the
     * moment of the call.
     */
    public void showTipDailyCalendar() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        // pick and show a tip after a 1s delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if (isAdded()) {
                            if (currentTip != null) {
                                switch (currentTip) {
                                    case SWIPE:
                                        showTipDailyCalendar(getString(R.string.tip_swipe));
                                        break;
                                    case CHANGE_DAY:
                                        showTipDailyCalendar(getString(R.string.tip_change_day));
                                        break;
                                    case GOOD_DAY:
                                        showTipDailyCalendar(getString(R.string.tip_good_day));
                                        break;
                                    case HOROSCOPE:
                                        showTipDailyCalendar(getString(R.string.tip_horoscope));
                                        break;
                                    case BIORHYTHM:
                                        showTipDailyCalendar(getString(R.string.tip_biorhythm));
                                        break;
                                    case TODAY_IN_HISTORY:
                                        showTipDailyCalendar(getString(R.string.tip_today_in_history));
                                        break;
                                }
                            }
                            animationPushUpChooseDateView();
                        }
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        showTip = true;
                        getTipDailyCalendar();
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        }, 1000);
    }

    /**
     * Draws a random tip from the pool and removes it. Example: with all six tips in the pool,
     * nextInt(6) returns 0 to 5; if it returns 2, GOOD_DAY becomes current and five tips remain.
     * Any exception falls back to SWIPE, so currentTip is set whenever the pool list exists.
     */
    private void getTipDailyCalendar() {
        if (tipDailyCalendars != null) {
            if (tipDailyCalendars.isEmpty()) {
                tipDailyCalendars.add(TIP_DAILY_CALENDAR.SWIPE);
                tipDailyCalendars.add(TIP_DAILY_CALENDAR.CHANGE_DAY);
                tipDailyCalendars.add(TIP_DAILY_CALENDAR.GOOD_DAY);
                tipDailyCalendars.add(TIP_DAILY_CALENDAR.HOROSCOPE);
                tipDailyCalendars.add(TIP_DAILY_CALENDAR.BIORHYTHM);
                tipDailyCalendars.add(TIP_DAILY_CALENDAR.TODAY_IN_HISTORY);
            }
            try {
                Random r = new Random();
                int numberRv = r.nextInt(tipDailyCalendars.size());
                if (numberRv < tipDailyCalendars.size()) {
                    currentTip = tipDailyCalendars.get(numberRv);
                    tipDailyCalendars.remove(numberRv);
                } else {
                    currentTip = TIP_DAILY_CALENDAR.SWIPE;
                }
            } catch (Exception e) {
                e.printStackTrace();
                currentTip = TIP_DAILY_CALENDAR.SWIPE;
            }
        }
    }

    private boolean showTip = false;

    /**
     * Shows the arrow for every tip except SWIPE, makes the banner visible and sets its text.
     * Nothing changes when currentTip or the arrow view is null, so the banner stays hidden if the
     * tip was never chosen.
     */
    private void showTipDailyCalendar(String content) {
        if (currentTip != null && arrowTip != null) {
            switch (currentTip) {
                case SWIPE:
                    arrowTip.setVisibility(View.GONE);
                    break;
                case CHANGE_DAY:
                    arrowTip.setVisibility(View.VISIBLE);
                    break;
                case GOOD_DAY:
                    arrowTip.setVisibility(View.VISIBLE);
                    break;
                case HOROSCOPE:
                    arrowTip.setVisibility(View.VISIBLE);
                    break;
                case BIORHYTHM:
                    arrowTip.setVisibility(View.VISIBLE);
                    break;
                case TODAY_IN_HISTORY:
                    arrowTip.setVisibility(View.VISIBLE);
                    break;
            }
            if (bgrTip != null)
                bgrTip.setVisibility(View.VISIBLE);
            if (titletTip != null) {
                titletTip.setText(content);
            }
        }
    }

    /**
     * Moves the banner almost instantly (10 ms) so its top edge sits at the bottom of the day
     * area, out of view before the first slide-up. initView calls it 50 ms after setup so the day
     * area has had a chance to be measured; before layout getHeight returns 0 and the banner would
     * be placed at the top instead.
     */
    private void animationPushDownChangeInfoViewTheFirst() {
        if (bgrTip == null || layoutDayInformation == null) return;

        float y = layoutDayInformation.getHeight();

        ObjectAnimator mover = ObjectAnimator.ofFloat(bgrTip, "y", y);
        mover.setDuration(10);
        mover.start();
    }

    /**
     * Slides the banner back below the day area over 500 ms. It returns early if the banner or the
     * day area is unbound or the activity is going away. The attached listener has no behaviour.
     */
    private void animationPushDownChooseDateView() {

        if (bgrTip == null || getActivity() == null || getActivity().isFinishing() || layoutDayInformation == null)
            return;

        float y = layoutDayInformation.getHeight();

        ObjectAnimator mover = ObjectAnimator.ofFloat(bgrTip, "y", y);
        mover.setDuration(500);
        mover.start();

        mover.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * Drives the 20-tick countdown that hides the tip. It is cancelled and set to null when the
     * countdown ends, created again in animationPushUpChooseDateView for the next cycle, and
     * cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Timer ticks run on the timer's own thread. They post to this handler so the counter update
     * and the animation happen on the thread that created the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Timer ticks counted since the banner finished sliding up. It goes back to 0 when it reaches
     * 20.
     */
    private int secondInView = 0;

    private boolean isShowCreateEvent = false;

    /**
     * Slides the banner up so its bottom lines up with the bottom of the day area. Example: with a
     * 600 px day area and an 80 px banner, the target y is 520, while the parked position is 600.
     * If heightBgrTip is still 0, the target equals the parked position and the banner does not
     * visibly move.
     */
    private void animationPushUpChooseDateView() {

        if (getActivity() == null || getActivity().isFinishing()) return;

        if (bgrTip == null) return;

        float y = layoutDayInformation.getHeight() - heightBgrTip;

        ObjectAnimator mover = ObjectAnimator.ofFloat(bgrTip, "y", y);
        mover.setDuration(500);
        mover.start();

        mover.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // hide the tip again after 20 seconds
                timerTask = new TimerTask() {

                    @Override
                    public void run() {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // The task is scheduled with 0 ms delay and a 1000 ms period, so
                                // ticks come at about 0, 1, …, 19 s. The 20th tick, at about 19 s,
                                // stops the timer and slides the banner down.
                                secondInView++;
                                if (secondInView >= 20) {
                                    secondInView = 0;
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }

                                    if (timerTask != null) {
                                        timerTask.cancel();
                                        timerTask = null;
                                    }

                                    animationPushDownChooseDateView();
                                }
                            }
                        });
                    }
                };

                // A java.util.Timer cannot take new tasks after cancel(), and the previous
                // countdown cancels and clears it, so a new Timer is needed for each later cycle.
                if (timer == null) {
                    timer = new Timer();
                }

                if (timer != null && timerTask != null) {
                    timer.schedule(timerTask, 0, 1000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * Shows the three gift tooltips with ids 6, 8 and 10 on the day number, the more button and
     * the month-year label. Each is removed by id when its view is used (6 in
     * showDetailDayFragment, 8 and 10 in onClick). Any failure from QuaTangUtils is caught and
     * logged.
     */
    public void showToolTip() {
        // show quà tặng
        try {
            QuaTangUtils.showDailyCalendarToolTip(getActivity(), layoutDayNumber, QuaTangUtils.getToolTipWithId(6), Tooltip.Gravity.BOTTOM);
            QuaTangUtils.showDailyCalendarToolTip(getActivity(), btnMore, QuaTangUtils.getToolTipWithId(8), Tooltip.Gravity.BOTTOM);
            QuaTangUtils.showDailyCalendarToolTip(getActivity(), tvMonthYearInformation, QuaTangUtils.getToolTipWithId(10), Tooltip.Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily builds one options object for full decoding (inJustDecodeBounds false) with RGB_565,
     * which uses 2 bytes per pixel instead of 4 for ARGB_8888. Dithering is requested to smooth
     * the reduced colour depth.
     */
    private BitmapFactory.Options getBitmapOptions() {
        if (bitmapOptions == null) {
            bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inJustDecodeBounds = false;
            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmapOptions.inDither = true;
        }

        return bitmapOptions;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Expects {year, month 1-12, day} and moves LVNCore to midnight of that date. It neither
     * updates selectedDay nor redraws, so a caller must follow it with setUpLunarInformation,
     * which copies LVNCore's date into selectedDay.
     */
    public void setCurrentDay(int[] currentDay) {
        int year = currentDay[0];
        int month = currentDay[1];
        int day = currentDay[2];
        LVNCore.setSolarDate(year, month, day, 0, 0, 0);
    }

    /**
     * Runs once per instance from onCreateView. It syncs LVNCore with selectedDay before anything
     * reads LVNCore, attaches the gesture listeners, applies text styles, draws the day through
     * setUpLunarInformation, and prepares the tip banner's parked position and measured height.
     */
    private void initView() {

        backgroundAnimation = AnimationManager.fadeInBlurAnimation();

        // Fallback when newInstance was never called. Calendar.MONTH counts from 0, so 1 is added
        // to keep the 1-12 month convention used with LVNCore.
        if (selectedDay == null) {
            selectedDay = new int[3];
            Calendar c = Calendar.getInstance();
            selectedDay[0] = c.get(Calendar.YEAR);
            selectedDay[1] = c.get(Calendar.MONTH) + 1;
            selectedDay[2] = c.get(Calendar.DAY_OF_MONTH);
        }

        // LVNCore is set to midnight of the selected day, because setUpLunarInformation and the
        // lunar helpers read the date from LVNCore rather than from selectedDay.
        LVNCore.setSolarDate(selectedDay[0], selectedDay[1], selectedDay[2], 0, 0, 0);

        // The day area uses handleOnTouchEvent, which has larger, screen-relative swipe thresholds
        // than the other listeners and turns a tap into the detail dialog.
        layoutDayInformation.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleOnTouchEvent(event);
            }
        });

        // The stored special-day list is read once per view creation. A change to the preference
        // after that is not picked up until the fragment's view is built again.
        SharedPreferences preferences = getActivity().getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE);
        Type typeSpecialDayModel = new TypeToken<ArrayList<SpecialDayModel>>() {
        }.getType();
        specialDayModels = new Gson().fromJson(preferences.getString("SPECIAL_DAY_KEY", ""), typeSpecialDayModel);

        btnMore.setOnClickListener(this);

        if (btnToday != null) {
            if (Global.tfMedium != null) {
                btnToday.setTypeface(Global.tfMedium);
            }
            btnToday.setOnClickListener(this);
        }

        if (tvMonthYearInformation != null) {
            if (Global.tfMedium != null) {
                tvMonthYearInformation.setTypeface(Global.tfMedium);
            }
            tvMonthYearInformation.setOnClickListener(this);
        }

        // On the idiom text, a release more than 5 dp away along the dominant axis changes day
        // (horizontal) or month (vertical). Example: down at x=300 and up at x=250 with y almost
        // unchanged gives offsetX=50, which is past 5 dp on most screens, so the move is
        // RIGHT_TO_LEFT and the next day is shown. Anything shorter counts as a tap and opens the
        // quotation share dialog.
        tvIdiom.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downValueX = event.getX();
                        downValueY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float currentX = event.getX();
                        float currentY = event.getY();

                        float offsetX = downValueX - currentX;
                        float offsetY = downValueY - currentY;

                        int maxOffset = Utils.convertDpToPixel(5, getActivity());
                        // check for type swipe
                        if (Math.abs(offsetX) > Math.abs(offsetY) && Math.abs(offsetX) > maxOffset) {
                            if (offsetX > 0) {
                                // swipe from right to left
                                moveType = MOVE_TYPE.RIGHT_TO_LEFT;
                            } else if (offsetX < 0) {
                                // swipe from left to right
                                moveType = MOVE_TYPE.LEFT_TO_RIGHT;
                            }
                            // show next or previous day
                            showDayCalendar(moveType);
                        } else if (Math.abs(offsetX) < Math.abs(offsetY) && Math.abs(offsetY) > maxOffset) {
                            if (offsetY < 0) {
                                // swipe form top to bottom
                                moveType = MOVE_TYPE.TOP_TO_BOTTOM;
                            } else if (offsetY > 0) {
                                // swipe from bottom to top
                                moveType = MOVE_TYPE.BOTTOM_TO_TOP;
                            }
                            // show next or previous month
                            showDayCalendar(moveType);
                        } else {
                            // A tap within 1500 ms of the last accepted tap is swallowed. Only
                            // accepted taps update the timestamp, so rapid taps cannot keep
                            // extending the block.
                            long currentTime = SystemClock.elapsedRealtime();
                            if (currentTime - mLastClickTime < 1500) {
                                return true;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            moveType = MOVE_TYPE.NONE;

                            // The 100 ms delay lets the current touch sequence finish before a
                            // dialog opens over the view.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    showPopupShareQuotation();
                                }
                            }, 100);
                        }
                        break;
                }
                return true;
            }
        });

        // Same swipe rules as the idiom text, but a tap on the bottom calendar opens the day
        // detail dialog instead of the share dialog.
        layoutBottomCalendar.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downValueX = event.getX();
                        downValueY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float currentX = event.getX();
                        float currentY = event.getY();

                        float offsetX = downValueX - currentX;
                        float offsetY = downValueY - currentY;

                        int maxOffset = Utils.convertDpToPixel(5, getActivity());
                        // check for type swipe
                        if (Math.abs(offsetX) > Math.abs(offsetY) && Math.abs(offsetX) > maxOffset) {
                            if (offsetX > 0) {
                                // swipe from right to left
                                moveType = MOVE_TYPE.RIGHT_TO_LEFT;
                            } else if (offsetX < 0) {
                                // swipe from left to right
                                moveType = MOVE_TYPE.LEFT_TO_RIGHT;
                            }
                            // show next or previous day
                            showDayCalendar(moveType);
                        } else if (Math.abs(offsetX) < Math.abs(offsetY) && Math.abs(offsetY) > maxOffset) {
                            if (offsetY < 0) {
                                // swipe form top to bottom
                                moveType = MOVE_TYPE.TOP_TO_BOTTOM;
                            } else if (offsetY > 0) {
                                // swipe from bottom to top
                                moveType = MOVE_TYPE.BOTTOM_TO_TOP;
                            }
                            // show next or previous month
                            showDayCalendar(moveType);
                        } else {
                            long currentTime = SystemClock.elapsedRealtime();
                            if (currentTime - mLastClickTime < 1500) {
                                return true;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            moveType = MOVE_TYPE.NONE;

                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    showDetailDayFragment();
                                }
                            }, 100);
                        }
                        break;
                }
                return true;
            }
        });

        // The ad container only reacts to swipes. A short movement does nothing, so a tap on an
        // empty part of the container neither navigates nor opens anything. Returning true keeps
        // the container receiving the rest of a gesture that started on it.
        layoutNativeAds.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downValueX = event.getX();
                        downValueY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float currentX = event.getX();
                        float currentY = event.getY();

                        float offsetX = downValueX - currentX;
                        float offsetY = downValueY - currentY;

                        int maxOffset = Utils.convertDpToPixel(5, getActivity());
                        // check for type swipe
                        if (Math.abs(offsetX) > Math.abs(offsetY) && Math.abs(offsetX) > maxOffset) {
                            if (offsetX > 0) {
                                // swipe from right to left
                                moveType = MOVE_TYPE.RIGHT_TO_LEFT;
                            } else if (offsetX < 0) {
                                // swipe from left to right
                                moveType = MOVE_TYPE.LEFT_TO_RIGHT;
                            }
                            // show next or previous day
                            showDayCalendar(moveType);
                        } else if (Math.abs(offsetX) < Math.abs(offsetY) && Math.abs(offsetY) > maxOffset) {
                            if (offsetY < 0) {
                                // swipe form top to bottom
                                moveType = MOVE_TYPE.TOP_TO_BOTTOM;
                            } else if (offsetY > 0) {
                                // swipe from bottom to top
                                moveType = MOVE_TYPE.BOTTOM_TO_TOP;
                            }
                            // show next or previous month
                            showDayCalendar(moveType);
                        }
                        break;
                }
                return true;
            }
        });

        // API 23 and later use the one-argument setTextAppearance. API 21-22 use the older form
        // that takes a Context, and older versions keep the layout's styles. The explicit sizes
        // below come after this because applying a text appearance can replace the text size;
        // setTextSize(float) uses sp units.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvWeekday.setTextAppearance(R.style.AppTheme_TitleDailyMediumTextStyle);
            tvHour.setTextAppearance(R.style.AppTheme_DailyMediumTextStyle);
            tvMonth.setTextAppearance(R.style.AppTheme_DailyMediumTextStyle);
            tvDay.setTextAppearance(R.style.AppTheme_DailyMediumTextStyle);

            tvTemperature.setTextAppearance(R.style.AppTheme_MediumTextStyle);
            tvMinMaxTemperature.setTextAppearance(R.style.AppTheme_MediumTextStyle);
            tvCurrentTime.setTextAppearance(R.style.AppTheme_MediumTextStyle);
            tvLunarDayNumber.setTextAppearance(R.style.AppTheme_MediumTextStyle);
            tvLunarMonthNumber.setTextAppearance(R.style.AppTheme_MediumTextStyle);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvWeekday.setTextAppearance(getActivity(), R.style.AppTheme_TitleDailyMediumTextStyle);
            tvHour.setTextAppearance(getActivity(), R.style.AppTheme_DailyMediumTextStyle);
            tvMonth.setTextAppearance(getActivity(), R.style.AppTheme_DailyMediumTextStyle);
            tvDay.setTextAppearance(getActivity(), R.style.AppTheme_DailyMediumTextStyle);

            tvTemperature.setTextAppearance(getActivity(), R.style.AppTheme_MediumTextStyle);
            tvMinMaxTemperature.setTextAppearance(getActivity(), R.style.AppTheme_MediumTextStyle);
            tvCurrentTime.setTextAppearance(getActivity(), R.style.AppTheme_MediumTextStyle);
            tvLunarDayNumber.setTextAppearance(getActivity(), R.style.AppTheme_MediumTextStyle);
            tvLunarMonthNumber.setTextAppearance(getActivity(), R.style.AppTheme_MediumTextStyle);
        }
        tvTemperature.setTextSize(22);
        tvMinMaxTemperature.setTextSize(14);
        tvCurrentTime.setTextSize(22);
        tvLunarDayNumber.setTextSize(30);
        tvLunarMonthNumber.setTextSize(22);
        setUpLunarInformation();

        // Tapping the banner runs the tip's feature and then hides the banner. The SWIPE tip goes
        // through the same ad gating as a right-to-left swipe, so a non-premium user may get an
        // ad, and a fullscreen ad records typeSwipe 2 so the next day is shown after it closes.
        // Horoscope (request 2) and biorhythm (request 5) are started through the activity, so
        // their results arrive in the activity's onActivityResult, not in this fragment.
        if (bgrTip != null) {
            // run the action of the shown tip
            bgrTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTip != null) {
                        switch (currentTip) {
                            case SWIPE:
                                if (!AppDataManager.getInstance().getIsPremiumUser()) {
                                    showNativeAd();
                                    if (!showNativeFullscreen) {
                                        nextDay();
                                    } else {
                                        typeSwipe = 2;
                                    }
                                } else {
                                    nextDay();
                                }
                                break;
                            case CHANGE_DAY:
                                showChangeDay();
                                break;
                            case GOOD_DAY:
                                checkShowGoodday();
                                break;
                            case HOROSCOPE:
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().startActivityForResult(new Intent(getActivity(), HoroscopeActivity.class), 2);
                                }
                                break;
                            case BIORHYTHM:
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().startActivityForResult(new Intent(getActivity(), BioRhythmActivity.class), 5);
                                }
                                break;
                            case TODAY_IN_HISTORY:
                                loadEventsTodayInHistory();
                                break;
                        }
                        if (bgrTip != null) {
                            bgrTip.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        if (titletTip != null) {
            if (Global.tfMedium != null) {
                titletTip.setTypeface(Global.tfMedium);
            }
        }

        // After 50 ms the banner is parked below the day area and a global layout listener starts
        // recording its height. The listener is never removed, so heightBgrTip follows every
        // layout pass in which the banner has a positive height.
        if (bgrTip != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationPushDownChangeInfoViewTheFirst();
                    if(bgrTip != null){
                        bgrTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int height = bgrTip.getHeight();
                                if(height > 0){
                                    heightBgrTip = height;
                                }
                            }
                        });
                    }
                }
            }, 50);
        }
    }

    private Tooltip tooltipView = null;

    /**
     * Hides any earlier detail-day tooltip, then, if the user has never opened the detail view
     * (flag written in showDayCalendar for NONE), shows a new tooltip under the day number after
     * 200 ms. The tooltip waits 2 s before it accepts touches, and it is offset by the status bar
     * height.
     */
    public void showToolTipDetailDay() {
        if (tooltipView != null && tooltipView.isShowing()) {
            tooltipView.hide();
        }

        SharedPreferences preferences = Utils.getSharedPreferences(getActivity());
        if (!preferences.getBoolean("IS_CLICK_DETAIL_DAY", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) return;

                    tooltipView = new Tooltip.Builder(getActivity())
                            .anchor(layoutDayNumber, 0, 0, true)
                            .text("Ấn vào đây để xem chi tiết ngày")
                            .overlay(false)
                            .activateDelay(2000)
                            .maxWidth(Constant.screenWidth / 2)
                            .styleId(R.style.ToolTipLayoutCustomStyle)
                            .create();
                    tooltipView.show(layoutDayNumber, Tooltip.Gravity.BOTTOM, true, Utils.getStatusBarHeight(getActivity()));
                }
            }, 200);

        }
    }


    /**
     * Main redraw for the date LVNCore holds. It copies that date into selectedDay, rebuilds the
     * special-day labels (this runs even if the activity is gone), then sets the niceDay marker,
     * clock, hour marker, weekday, big digits and colours, background, lunar names, today button,
     * quotation and weather, and opens the search dialog while the argument flag is true. Each
     * call that finds the flag true shows a new EventSearchDialog.
     */
    public void setUpLunarInformation() {
        final int[] currentDay = LVNCore.getCurrentDate();
        selectedDay = currentDay;
        setUpEventList();
        if (getActivity() == null || getActivity().isFinishing())
            return;
        int year = currentDay[0];
        int month = currentDay[1];
        int day = currentDay[2];
        int[] canChiLunarDate = LVNCore.getCanChiLunarDate();
        int monthCanChi = canChiLunarDate[1];
        // LVNCore.getNiceDay returns 1 or -1 to pick one of two backgrounds for the marker image;
        // any other value hides the marker.
        int niceDay = LVNCore.getNiceDay(monthCanChi);
        if (imgHoangDao != null) {
            if (niceDay == 1) {
                imgHoangDao.setVisibility(View.VISIBLE);
                imgHoangDao.setBackgroundResource(R.drawable.background_img_hoangdao);
            } else if (niceDay == -1) {
                imgHoangDao.setVisibility(View.VISIBLE);
                imgHoangDao.setBackgroundResource(R.drawable.background_img_hacdao);
            } else {
                imgHoangDao.setVisibility(View.GONE);
            }
        }

        // update current time
        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMinute = cal.get(Calendar.MINUTE);
        if (tvCurrentTime != null) {
            // Type 1 in the user config selects the format passed as true to Utils.getFormatTime
            // and a 22 sp size; other types use the false format at 18 sp. The same rule is
            // repeated in updateTime and updateTimeAfterSetting.
            String timeInformation = Utils.getFormatTime(MainActivity.userConfig.getTypeClock() == 1, currentMinute, currentHour);
            if (MainActivity.userConfig.getTypeClock() == 1) {
                tvCurrentTime.setTextSize(22);
            } else {
                tvCurrentTime.setTextSize(18);
            }
            tvCurrentTime.setText(timeInformation);
        }
        // update hoang dao
        LVNCore.setCurrentHourDate();
        String currentChiName = TimeUtils.convertHoursToChi(LVNCore.getCurrentTimeHour()[0]);
        boolean isHoangDao = false;

        // Marks the current hour when its name matches one of six of the twelve hour names, chosen
        // by position = (i − 2·monthCanChi + 24) mod 12 ∈ {0,1,3,6,8,9}. Example: monthCanChi 3
        // and i 6 give (6 − 6 + 24) % 12 = 0, so name 6 is in the set. The +24 keeps the value
        // non-negative, since Java's % keeps the sign of the dividend, as long as monthCanChi is
        // at most 12.
        for (int i = 0; i <= 11; i++) {
            int position = (i - (monthCanChi + 0) * 2 + 24) % 12;
            if (position == 8
                    || position == 9
                    || position == 0
                    || position == 1
                    || position == 3
                    || position == 6) {
                if (TextUtils.equals(currentChiName, (CharSequence) GlobalData.getListChiName().get(i))) {
                    isHoangDao = true;
                }
            }
        }
        if (imgHoangDaoHour != null) {
            if (isHoangDao) {
                imgHoangDaoHour.setVisibility(View.VISIBLE);
            } else {
                imgHoangDaoHour.setVisibility(View.GONE);
            }
        }
        // The weekday comes from a Calendar built on today's instance with the selected year, day
        // and month (Calendar months start at 0, hence month − 1). The fields are resolved
        // together when DAY_OF_WEEK is read.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.YEAR, year);
        currentCalendar.set(Calendar.DATE, day);
        currentCalendar.set(Calendar.MONTH, month - 1);
        int dayOfWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);
        int[] currentLunarDate = LVNCore.getCurrentLunarDate();
        if (tvLunarMonthNumber != null) {
            tvLunarMonthNumber.setText(currentLunarDate[1] + "");
        }

        if (tvLunarDayNumber != null) {
            tvLunarDayNumber.setText(currentLunarDate[2] + "");
        }

        // Each digit of the solar day becomes one image through a map keyed by the digit string.
        // Example: day 7 gives "7" and hides the second image; day 25 gives "2" and "5". Which map
        // is used depends on LVNCore.isDaySpec: normal-day digits go with blue text, special-day
        // digits with red.
        String dayText = day + "";
        char[] chars = dayText.toCharArray();
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // set background for lunar day
        if (!LVNCore.isDaySpec()) {
            // normal day , blue number
            try {
                if (imgDayBig1 != null) {
                    imgDayBig1.setBackgroundResource(Global.getNumberThuong().get(chars[0] + ""));
                }
                if (imgDayBig2 != null) {
                    if (chars.length == 1) {
                        imgDayBig2.setVisibility(View.GONE);
                    } else {
                        imgDayBig2.setVisibility(View.VISIBLE);
                        imgDayBig2.setBackgroundResource(Global.getNumberThuong().get(chars[1] + ""));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (tvMonthYearInformation != null) {
                tvMonthYearInformation.setTextColor(ContextCompat.getColor(getActivity(), R.color.bold_blue));
            }
            if (tvLunarDayNumber != null) {
                tvLunarDayNumber.setTextColor(ContextCompat.getColor(getActivity(), R.color.bold_blue));
            }
            if (tvWeekday != null) {
                tvWeekday.setTextColor(ContextCompat.getColor(getActivity(), R.color.normal_btn_text_color));
            }
        } else {

            try {
                if (imgDayBig1 != null) {
                    imgDayBig1.setBackgroundResource(Global.getNumberNgayLe().get(chars[0] + ""));
                }
                if (imgDayBig2 != null) {
                    if (chars.length == 1) {
                        imgDayBig2.setVisibility(View.GONE);
                    } else {
                        imgDayBig2.setVisibility(View.VISIBLE);
                        imgDayBig2.setBackgroundResource(Global.getNumberNgayLe().get(chars[1] + ""));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (tvMonthYearInformation != null) {
                tvMonthYearInformation.setTextColor(ContextCompat.getColor(getActivity(), R.color.spec_red));
            }
            if (tvLunarDayNumber != null) {
                tvLunarDayNumber.setTextColor(ContextCompat.getColor(getActivity(), R.color.spec_red));
            }
            if (tvWeekday != null) {
                tvWeekday.setTextColor(ContextCompat.getColor(getActivity(), R.color.spec_red));
            }
        }
        if (tvWeekday != null) {
            tvWeekday.setText(TimeUtils.getWeekday(dayOfWeek));
        }
        if (tvMonthYearInformation != null)
            tvMonthYearInformation.setText("Tháng " + month + " - " + year);

        // set up random background
        setUpRandomBackground();

        // set up CAN CHI
        LVNCore.setCurrentHourDate();
        Calendar c = Calendar.getInstance();
        int[] timeHour = LunarDate.getLunarHour(LVNCore.getCurrentDate(), c.get(Calendar.HOUR_OF_DAY));
        if (tvLunarHour != null)
            tvLunarHour.setText(TimeUtils.getCanChi(timeHour));

        int[] canChiFormLunarDay = LVNCore.getCanChiLunarDate();
        if (tvLunarDay != null)
            tvLunarDay.setText(TimeUtils.getCanChi(canChiFormLunarDay));

        int[] canChiFormLunarMonth = LVNCore.getCanChi(2);
        if (tvLunarMonth != null)
            tvLunarMonth.setText(TimeUtils.getCanChi(canChiFormLunarMonth));

        int[] canChiFormLunarYear = LVNCore.getCanChi(3);
        if (tvLunarYear != null)
            tvLunarYear.setText(TimeUtils.getCanChi(canChiFormLunarYear));

        // The today button and its gift tooltip (id 9) appear only when the shown date is not
        // today. The tooltip is hidden again as soon as today is shown.
        if (TimeUtils.isSameDay(currentDay, Calendar.getInstance())) {
            if (btnToday != null) {
                btnToday.setVisibility(View.GONE);
            }
            QuaTangUtils.hideTodayDailyCalendarTooltip();
        } else {
            if (btnToday != null) {
                btnToday.setVisibility(View.VISIBLE);
                QuaTangUtils.showDailyCalendarToolTip(getActivity(), btnToday, QuaTangUtils.getToolTipWithId(9), Tooltip.Gravity.BOTTOM);
            }
        }

        updateIdiom();
        setUpWeatherInformation();

        // setAnimation attaches the fade-in to the day area, so it runs when the view is next
        // drawn after the redraw.
        if (layoutDayInformation != null) {
            layoutDayInformation
                    .setAnimation(AnimationManager.fadeInAnimation());
        }

        //show dialog search
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean("IS_SHOW_SEARCH_DIALOG")) {
            EventSearchDialog eventSearchDialog = new EventSearchDialog();
            eventSearchDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
            eventSearchDialog.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Opens the "more" menu. Each choice calls the matching feature and, while the activity is
     * alive, logs an analytics event.
     */
    void showPopupMore() {
        DailyCalendarMoreDialog dialog = new DailyCalendarMoreDialog(getActivity(), new DailyCalendarMoreDialog.OnDailyCalendarMore() {

            @Override
            public void share() {
                Utils.logEventShare(getContext(), "Lịch Ngày", "");
                // The share screenshot is taken with the today and more buttons hidden so they are
                // not in the image. Afterwards the today button gets back its earlier visibility
                // and the more button is made visible.
                int visibilityBtnToday = btnToday.getVisibility();
                btnToday.setVisibility(View.GONE);
                btnMore.setVisibility(View.GONE);
                Bitmap bmp = Utils.loadBitmapFromView(DailyCalendarFragment.this.getView());
                btnToday.setVisibility(visibilityBtnToday);
                btnMore.setVisibility(View.VISIBLE);
                ShareDailyCalendarDialog dialog = new ShareDailyCalendarDialog();
                dialog.setData(bmp);
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
                dialog.show(((BaseActivity) getActivity()).getSupportFragmentManager(), "ShareDailyCalendar");
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Item - Chia sẻ");
                }
            }

            @Override
            public void detail() {
                showDetailDayFragment();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Item - Chi tiết ngày");
                }
            }

            @Override
            public void changeday() {
                showChangeDay();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Item - Đổi ngày");
                }
            }

            @Override
            public void addEvent() {
                showDialogCreateEvent();
            }

            @Override
            public void showGoodday() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    checkShowGoodday();
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Item - Xem ngày tốt");
                }
            }

            @Override
            public void showTodayInHistory() {
                loadEventsTodayInHistory();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Item - Ngày này năm xưa");
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens the event type picker only when none is already tracked, so repeated taps do not stack
     * dialogs. onDismissDialog clears the field so the next request builds a new one. Both paths
     * start CreateEventActivity through the activity with request 3 and the selected date. Picking
     * a calendar from the list uses event type 17, the account email and the calendar model as
     * JSON, and closes the picker first.
     */
    public void showDialogCreateEvent() {
        if (eventTypeDialog == null) {
            eventTypeDialog = new SelectEventTypeDialog();
            eventTypeDialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {

                @Override
                public void onChooseEventType(int typeEvent) {
                    Intent intent = new Intent(getActivity(), CreateEventActivity.class);
                    intent.putExtra("eventType", typeEvent);
                    intent.putExtra("dateCreateEvent", TimeUtils.convertDateToString(selectedDay));
                    getActivity().startActivityForResult(intent, 3);
                }

                @Override
                public void onClickLogin() {
                    // The login request only sets isShowCreateEvent. Code outside this fragment
                    // can read it through isShowCreateEvent() to reopen event creation after
                    // login.
                    isShowCreateEvent = true;
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().chooseWayLogin(MainActivity.getInstance());
                    }
                }

                @Override
                public void onDismissDialog() {

                    if (eventTypeDialog != null) {
                        eventTypeDialog = null;
                    }
                }
            }, new CalendarListAdapter.OnClickCalendarListListener() {
                @Override
                public void onClick(CalendarListModel.CalendarModel model, String email) {
                    Intent intent = new Intent(getActivity(), CreateEventActivity.class);
                    intent.putExtra("eventType", 17);
                    intent.putExtra("email", email);
                    intent.putExtra("dateCreateEvent", TimeUtils.convertDateToString(selectedDay));
                    intent.putExtra("calendar_data", new Gson().toJson(model, CalendarListModel.CalendarModel.class));
                    eventTypeDialog.dismiss();
                    getActivity().startActivityForResult(intent, 3);
                }
            });
            eventTypeDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            eventTypeDialog.show(getChildFragmentManager(), "");
            if (getActivity() != null && !getActivity().isFinishing()) {
                Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Item - Tạo sự kiện");
                Bundle bundle = new Bundle();
                bundle.putString("show_from", "Lịch ngày");
                Utils.logEvent_v2(getActivity(), "view_tao_su_kien_chonB1", bundle);
            }
        }
    }

    private ChangeDayDialog changeDayDialog;

    /**
     * Builds a new change-day dialog on each call, starting from selectedDay and hosted by the
     * activity's fragment manager. Its dismissal comes back to onDismissChangeDayDialog, which
     * drops the reference.
     */
    public void showChangeDay() {
        changeDayDialog = new ChangeDayDialog();
        changeDayDialog.setCurrentDate(selectedDay);
        changeDayDialog.setDelegate(this);
        changeDayDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        changeDayDialog.show(getActivity().getSupportFragmentManager(), ChangeDayDialog.class.getSimpleName());
    }

    @Override
    public void onDismissChangeDayDialog() {
        if (changeDayDialog != null) {
            changeDayDialog = null;
        }
    }

    /**
     * Shows the good-day dialog only when none is tracked. Passing this as delegate lets the
     * dialog's dismissal clear ngayTotDialog through onDismissGooddayDialog, which allows the next
     * request.
     */
    public void showNgaytot() {
        if (ngayTotDialog == null) {
            ngayTotDialog = new NgayTotDialog();
            ngayTotDialog.setDelegate(this);
            ngayTotDialog.setData(getActivity().getSupportFragmentManager(), null);
            ngayTotDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            ngayTotDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Premium users get the good-day dialog directly. Everyone else, including the case with no
     * user info, gets it only if the "show_goodday_after_click_ads" flag was saved after a
     * rewarded video; otherwise the upgrade-or-watch prompt is shown. The shown code never clears
     * that flag, so one watched video opens the dialog directly from then on.
     */
    public void checkShowGoodday() {
        boolean showGoodDayAfterClickvideoAds = Utils.getSharedPreferences(getActivity()).getBoolean("show_goodday_after_click_ads", false);
        if (MainActivity.userInfo != null) {
            if (MainActivity.userInfo.isPremiumUser()) {
                showNgaytot();
            } else {
                if (!showGoodDayAfterClickvideoAds) {
                    showAlertUpgradeToShowGoodday();
                } else {
                    showNgaytot();
                }
            }
        } else {
            if (!showGoodDayAfterClickvideoAds) {
                showAlertUpgradeToShowGoodday();
            } else {
                showNgaytot();
            }
        }
    }

    /**
     * The prompt offers two paths: upgrade, which opens BuyInAppActivity with request 7 through
     * onClickUpgradePro, or a rewarded video. A finished video opens the good-day dialog and saves
     * the flag with commit(), which writes synchronously. When no rewarded ad is loaded, a toast
     * is shown and nothing else happens.
     */
    public void showAlertUpgradeToShowGoodday() {
        ModelUpgrade modelUpgrade = new ModelUpgrade(ModelUpgrade.TYPE_UPGRADE.NGAY_TOT, "XEM NGÀY TỐT",
                R.drawable.i_xemngaytot,
                getString(R.string.content_upgrade_goodday));
        CheckShowGooddayDialog checkShowGooddayDialog = new CheckShowGooddayDialog(getContext(), new IActionCheckShowGoodday() {
            @Override
            public void onClickUpgrade() {
                onClickUpgradePro();
            }

            @Override
            public void onClickShowAds() {
                if (MediationAdHelper.getInstance() != null && MediationAdHelper.getInstance().isRewardedAdAvailable()) {
                    MediationAdHelper.getInstance().showRewardedVideo(new OnWatchedAdsListener() {
                        @Override
                        public void onWatched() {
                            showNgaytot();
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Utils.getSharedPreferences(getActivity())
                                        .edit()
                                        .putBoolean("show_goodday_after_click_ads", true)
                                        .commit();
                            }
                        }
                    });
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.no_reward_ads), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCLickClose() {

            }
        }, modelUpgrade);
        checkShowGooddayDialog.show();
    }

    /**
     * Shows the upgrade dialog as a child fragment with this fragment as its IUpgradePro delegate,
     * so its upgrade action ends in onClickUpgradePro.
     */
    private void showDialogUpgrade() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        UpgradeLichVietDialog upgradeDialog = new UpgradeLichVietDialog();
        upgradeDialog = UpgradeLichVietDialog.newInstance();
        upgradeDialog.setDelegate(this);
        upgradeDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        upgradeDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onClickUpgradePro() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Intent intent_upgrade = new Intent(getActivity(), BuyInAppActivity.class);
            getActivity().startActivityForResult(intent_upgrade, 7);
        }
    }

    @Override
    public void onDismissGooddayDialog() {
        if (ngayTotDialog != null) {
            ngayTotDialog = null;
        }
    }

    /**
     * On a pool thread, collects the events of user type 24 whose start date has the same day and
     * month as selectedDay, whatever the year. Example: selectedDay {2020, 3, 8} keeps an event
     * starting "1975-03-08 10:00:00", because DAY_OF_MONTH is 8 and MONTH is 2 = 3 − 1. Events
     * with an empty or unparsable start date are skipped. If nothing matches, no screen opens.
     */
    public void loadEventsTodayInHistory() {
        new AsyncTask<Void, Void, Void>() {

            ArrayList<EventModel> eventModels = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {

                List<EventModel> eventModelList = DatabaseEventHelper.getAllEventUserType(24);

                for (EventModel eventModel : eventModelList) {

                    String startDate = eventModel.getStartDate();

                    if (TextUtils.isEmpty(startDate)) continue;

                    Calendar calendarEvent = TimeUtils.convertString2Calendar(startDate, "yyyy-MM-dd HH:mm:ss");
                    if (calendarEvent == null) continue;

                    if (calendarEvent.get(Calendar.DAY_OF_MONTH) == selectedDay[2] &&
                            calendarEvent.get(Calendar.MONTH) == selectedDay[1] - 1) {
                        eventModels.add(eventModel);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The list goes to TodayInHistoryActivity as JSON with request 18, together with
                // the selected date and a position of "-1".
                if (eventModels.size() > 0) {
                    // show events , co su kien
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Intent intent = new Intent(getActivity(), TodayInHistoryActivity.class);
                        Bundle bundle = new Bundle();
                        Type listType = new TypeToken<ArrayList<EventModel>>() {
                        }.getType();
                        Gson gson = new Gson();
                        bundle.putString("events_todayinhistory", gson.toJson(eventModels, listType));
                        bundle.putString("current_date", TimeUtils.convertDateToString(selectedDay));
                        bundle.putString("position_events_todayinhistory", "-1");
                        intent.putExtras(bundle);
                        getActivity().startActivityForResult(intent, 18);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Tries up to six random quotations (i = 0..5) and shows the first whose content is at most
     * 120 characters. Example: lengths 150, 130, 90 show the third. If all six are longer, a
     * random cadao is shown whatever its length. A null result at any attempt returns at once and
     * leaves the previous text on screen. With no category the query is unrestricted; category id
     * −1 asks for a liked quotation first and falls back to getRandomQuotionNotCatId.
     */
    private void updateIdiom() {
        CategoryModel category = null;
        if (MainActivity.userConfig != null) {
            category = MainActivity.userConfig.getIdiomCategory();
        }
        if (getActivity() == null || getActivity().isFinishing()) return;
        Context context = getActivity().getApplicationContext();
        for (int i = 0; i <= 5; i++) {
            QuotionModel quotionModel = null;
            if (category == null) {
                quotionModel = DatabaseOpenHelper.getRandomQuotion(context);
            } else {
                if (category.getId() == -1) {
                    quotionModel = DatabaseOpenHelper.getRandomQuotionLike(context);
                    if (quotionModel == null) {
                        quotionModel = DatabaseOpenHelper.getRandomQuotionNotCatId(context);
                    }
                } else {
                    quotionModel = DatabaseOpenHelper.getRandomQuotion(context, category.getId());
                }
            }
            if (quotionModel == null)
                return;
            String content = quotionModel.getContent();
            if (content.length() <= 120) {
                showIdiom(quotionModel);
                return;
            }
        }
        QuotionModel cadao = DatabaseOpenHelper.getRandomCadao(context);
        showIdiom(cadao);
    }

    /**
     * Keeps the model so the share dialog can send its id. The author line is shown only for
     * content with fewer than 4 lines that is at most 120 characters long. Example: 3 lines and
     * 100 characters show the author; a 4-line cadao hides it. Lines are counted on the raw
     * content, before HTML tags are removed for display.
     */
    private void showIdiom(QuotionModel quotionModel) {
        this.quotionModel = quotionModel;
        String content = quotionModel.getContent();
        if (tvIdiom != null)
            tvIdiom.setText(Utils.removeHtmlTagFromText(content));
        String[] lines = content.split("\n");
        int length = lines.length;
        if (tvIdiom != null)
            tvIdiom.setVisibility(View.VISIBLE);
        if (tvAuthor != null) {
            if (length < 4 && content.length() <= 120) {
                tvAuthor.setText(quotionModel.getAuthor());
                tvAuthor.setVisibility(View.VISIBLE);
            } else {
                tvAuthor.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the two special-day labels for selectedDay. Category 4 events go first to
     * tvSpecialDay, then to tvFullMoon; any beyond two are ignored. With exactly one, tvFullMoon
     * is hidden so a label left from an earlier day does not remain. With none, both labels are
     * hidden, and if the selected day itself has a non-zero lunar specDay, tvSpecialDay shows the
     * matching arrayTietkhi name with its description.
     */
    private void setUpEventList() {

        if (selectedDay == null)
            selectedDay = LVNCore.getCurrentDate();

        final ArrayList<EventModel> eventModels = EventUtil.getAllEventInDay(selectedDay);

        if (eventModels.size() > 0) {
            int counterSpecialDay = 0;
            for (int i = 0; i < eventModels.size(); i++) {
                if (eventModels.get(i) == null) continue;
                if (eventModels.get(i).getCategoryId() == 4) {
                    if (counterSpecialDay == 0) {
                        if (tvSpecialDay != null) {
                            tvSpecialDay.setVisibility(View.VISIBLE);
                            tvSpecialDay.setText(eventModels.get(i).getTitle());
                        }
                    } else if (counterSpecialDay == 1) {
                        if (tvFullMoon != null) {
                            tvFullMoon.setVisibility(View.VISIBLE);
                            tvFullMoon.setText(eventModels.get(i).getTitle());
                        }
                    }
                    counterSpecialDay++;
                }
            }
            if (counterSpecialDay == 0) {
                if (tvFullMoon != null) {
                    tvFullMoon.setVisibility(View.GONE);
                }
                if (tvSpecialDay != null) {
                    tvSpecialDay.setVisibility(View.GONE);
                }
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, selectedDay[0]);
                calendar.set(Calendar.MONTH, selectedDay[1] - 1);
                calendar.set(Calendar.DAY_OF_MONTH, selectedDay[2]);
                SolarDate solarDate = new SolarDate((calendar.getTime()));
                LunarDate lunarDate = DateConvert.solar2lunar(solarDate);
                // Walks back one day at a time until solar2lunar reports a non-zero specDay. The
                // label is set only when the walk stopped on the selected day itself, meaning the
                // selected day has its own specDay. The name index comes from LVNCore.getSpecDay,
                // which reads LVNCore's date; this matches selectedDay because
                // setUpLunarInformation copied selectedDay from LVNCore just before.
                while (lunarDate.getSpecDay() == 0) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    solarDate = new SolarDate((calendar.getTime()));
                    lunarDate = DateConvert.solar2lunar(solarDate);
                }
                if (calendar.get(Calendar.YEAR) == selectedDay[0]
                        && calendar.get(Calendar.MONTH) == (selectedDay[1] - 1)
                        && calendar.get(Calendar.DAY_OF_MONTH) == selectedDay[2]) {
                    int specDay = LVNCore.getSpecDay();
                    int constNormal = LVNCore.getConstNormal(specDay);
                    String[] arrayTietkhi = GlobalData.getArrayTietkhi(getActivity());
                    String specString = arrayTietkhi[constNormal - 1];

                    String[] array_tietkhi_description = getContext().getResources().getStringArray(R.array.array_tietkhi_description);
                    String specStringDescription = array_tietkhi_description[constNormal - 1];
                    if (tvSpecialDay != null) {
                        tvSpecialDay.setVisibility(View.VISIBLE);
                        tvSpecialDay.setText(specString + " (" + specStringDescription + ")");
                    }
                }
            } else if (counterSpecialDay == 1) {
                if (tvFullMoon != null) {
                    tvFullMoon.setVisibility(View.GONE);
                }
            }
        } else {
            if (tvFullMoon != null) {
                tvFullMoon.setVisibility(View.GONE);
            }
            if (tvSpecialDay != null) {
                tvSpecialDay.setVisibility(View.GONE);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, selectedDay[0]);
            calendar.set(Calendar.MONTH, selectedDay[1] - 1);
            calendar.set(Calendar.DAY_OF_MONTH, selectedDay[2]);
            SolarDate solarDate = new SolarDate((calendar.getTime()));
            LunarDate lunarDate = DateConvert.solar2lunar(solarDate);
            while (lunarDate.getSpecDay() == 0) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                solarDate = new SolarDate((calendar.getTime()));
                lunarDate = DateConvert.solar2lunar(solarDate);
            }
            if (calendar.get(Calendar.YEAR) == selectedDay[0]
                    && calendar.get(Calendar.MONTH) == (selectedDay[1] - 1)
                    && calendar.get(Calendar.DAY_OF_MONTH) == selectedDay[2]) {
                int specDay = LVNCore.getSpecDay();
                int constNormal = LVNCore.getConstNormal(specDay);
                String[] arrayTietkhi = GlobalData.getArrayTietkhi(getActivity());
                String specString = arrayTietkhi[constNormal - 1];

                String[] array_tietkhi_description = getContext().getResources().getStringArray(R.array.array_tietkhi_description);
                String specStringDescription = array_tietkhi_description[constNormal - 1];
                if (tvSpecialDay != null) {
                    tvSpecialDay.setVisibility(View.VISIBLE);
                    tvSpecialDay.setText(specString + " (" + specStringDescription + ")");
                }
            }
        }
    }

    /**
     * Touch handling for the day area. A swipe needs more than 20 dp along its dominant axis and
     * also more than screenWidth/20 horizontally or screenHeight/40 vertically (integer division).
     * Example: on a 1080×1920 screen that is 54 px across or 48 px up or down. A shorter move or a
     * tap becomes NONE, which opens the detail dialog. ACTION_DOWN returns true so ACTION_UP is
     * delivered.
     */
    private boolean handleOnTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downValueX = event.getX();
                downValueY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                float currentY = event.getY();

                float offsetX = downValueX - currentX;
                float offsetY = downValueY - currentY;

                int maxOffset = Utils.convertDpToPixel(20, getActivity());

                // check for type swipe
                if (Math.abs(offsetX) > Math.abs(offsetY) && Math.abs(offsetX) > maxOffset) {

                    if (offsetX > (Constant.screenWidth / 20)) {
                        // swipe from right to left
                        moveType = MOVE_TYPE.RIGHT_TO_LEFT;
                    } else if (offsetX < (-Constant.screenWidth / 20)) {
                        // swipe from left to right
                        moveType = MOVE_TYPE.LEFT_TO_RIGHT;
                    } else {
                        moveType = MOVE_TYPE.NONE;
                    }
                } else if (Math.abs(offsetX) < Math.abs(offsetY) && Math.abs(offsetY) > maxOffset) {
                    if (offsetY < -Constant.screenHeight / 40) {
                        // swipe form top to bottom
                        moveType = MOVE_TYPE.TOP_TO_BOTTOM;
                    } else if (offsetY > Constant.screenHeight / 40) {
                        // swipe from bottom to top
                        moveType = MOVE_TYPE.BOTTOM_TO_TOP;
                    } else {
                        moveType = MOVE_TYPE.NONE;
                    }
                } else {
                    moveType = MOVE_TYPE.NONE;
                }
                showDayCalendar(moveType);
                break;
        }
        return false;
    }

    /**
     * Shows the weather for LVNCore's date. The key has the form "d-M-yyyy" (5 March 2021 is
     * "5-3-2021") and is looked up in MainActivity.mArrayWeatherInformation; the same index is
     * then used in weatherDataModel.getList(), so the two lists must stay in the same order. The
     * whole block is hidden when the activity is missing, weather is turned off, no data was
     * loaded, or the date has no entry.
     */
    public void setUpWeatherInformation() {
        if (MainActivity.getInstance() == null ||
                MainActivity.getInstance().isFinishing() ||
                !MainActivity.userConfig.isShowWeather() ||
                MainActivity.weatherDataModel == null) {
            if (layoutWeatherBottom != null) layoutWeatherBottom.setVisibility(View.GONE);
            return;
        }
        int[] currentDate = LVNCore.getCurrentDate();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, currentDate[0]);
        cal.set(Calendar.MONTH, currentDate[1] - 1);
        cal.set(Calendar.DATE, currentDate[2]);
        String keyWeather = TimeUtils.convertDateToString(new Date(cal.getTimeInMillis()), "d-M-yyyy");
        int indexKey = MainActivity.mArrayWeatherInformation.indexOf(keyWeather);
        if (indexKey != -1) {
            if (layoutWeatherBottom != null) layoutWeatherBottom.setVisibility(View.VISIBLE);
            // show weather information
            GetDataWeatherResult.WeatherDayModel weatherInformation = (GetDataWeatherResult.WeatherDayModel) MainActivity.weatherDataModel.getList().get(indexKey);

            // set weather icon
            if (imgWeather != null) {
                try {
                    imgWeather.setImageResource(Utils.getResourceId(getActivity(), weatherInformation.getIconName(), "drawable"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // atTheMoment must be an integer string. Temperature unit 1 converts it to Fahrenheit.
            // Without a current reading the temperature text is hidden and the icon is centred in
            // its parent; with one, the centring rule is removed (value 0) so the icon sits beside
            // the text.
            String atTheMoment = weatherInformation.getAtTheMoment();
            if (!TextUtils.isEmpty(atTheMoment)) {
                if (tvTemperature != null) {
                    tvTemperature.setVisibility(View.VISIBLE);
                    int temp = Integer.parseInt(atTheMoment);
                    if (MainActivity.userConfig.getTemp() == 1) {
                        int fTemp = Utils.convertCelsiusToFahrenheit(temp);
                        tvTemperature.setText(fTemp + "℉");
                    } else {
                        tvTemperature.setText(temp + "℃");
                    }
                }
                if (imgWeather != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgWeather.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                    imgWeather.setLayoutParams(layoutParams);
                }
            } else {
                if (tvTemperature != null) {
                    tvTemperature.setVisibility(View.GONE);
                }
                if (imgWeather != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgWeather.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    imgWeather.setLayoutParams(layoutParams);
                }
            }
            // set location information
            if (tvLocation != null) {
                if (MainActivity.userConfig.getCityModel() != null) {
                    tvLocation.setText(MainActivity.userConfig.getCityModel().getName());
                } else {
                    tvLocation.setText(MainActivity.weatherDataModel.getLocation());
                }
            }
            // set temp min max information
            int tempMin = weatherInformation.getMinTemp();
            int tempMax = weatherInformation.getMaxTemp();
            if (tvMinMaxTemperature != null) {
                if (MainActivity.userConfig.getTemp() == 1) {
                    int fTempMin = Utils.convertCelsiusToFahrenheit(tempMin);
                    int fTempMax = Utils.convertCelsiusToFahrenheit(tempMax);
                    tvMinMaxTemperature.setText(fTempMin + "\u00B0 | " + fTempMax + "\u00B0");
                } else {
                    tvMinMaxTemperature.setText(tempMin + "\u00B0 | " + tempMax + "\u00B0");
                }
            }
        } else {
            if (layoutWeatherBottom != null) layoutWeatherBottom.setVisibility(View.GONE);
        }
    }

    private boolean isUpdateNativeRate = false;
    private boolean isAddToDailyCalendar = false;

    /**
     * Reads the server's ad rate once per fragment instance. A null, empty, zero or unparsable
     * value gives 5, so showNativeAd never takes a modulo by zero; any other parsed value,
     * negative included, is used as it is.
     */
    private void updateNativeRate() {
        if (ServerConfig.getInstance().getNativead_rate() == null ||
                ServerConfig.getInstance().getNativead_rate().equals("")) {
            native_rate = 5;
            isUpdateNativeRate = true;
            return;
        }

        try {
            int rate = Integer.parseInt(ServerConfig.getInstance().getNativead_rate());
            if (rate != 0) {
                native_rate = rate;
            } else {
                native_rate = 5;
            }
            isUpdateNativeRate = true;
        } catch (Exception e) {
            e.printStackTrace();
            native_rate = 5;
            isUpdateNativeRate = true;
        }
    }

    /**
     * Premium users move right away. For others, showNativeAd runs first, and any setup method
     * that opens a fullscreen ad sets showNativeFullscreen synchronously inside that call. In that
     * case the move is not made now but stored in typeSwipe (1 previous day, 2 next day, 3 next
     * month, 4 previous month), and onDismissFullscreenNativeAds replays it. While the flag stays
     * true, further swipes only overwrite typeSwipe.
     */
    public void showDayCalendar(MOVE_TYPE moveType) {
        if (moveType != null) {
            switch (moveType) {
                case LEFT_TO_RIGHT:
                    if (!AppDataManager.getInstance().getIsPremiumUser()) {
                        showNativeAd();
                        if (!showNativeFullscreen) {
                            previousDay();
                        } else {
                            typeSwipe = 1;
                        }
                    } else {
                        previousDay();
                    }
                    break;
                case RIGHT_TO_LEFT:
                    if (!AppDataManager.getInstance().getIsPremiumUser()) {
                        showNativeAd();
                        if (!showNativeFullscreen) {
                            nextDay();
                        } else {
                            typeSwipe = 2;
                        }
                    } else {
                        nextDay();
                    }

                    break;
                case BOTTOM_TO_TOP:
                    if (!AppDataManager.getInstance().getIsPremiumUser()) {
                        showNativeAd();
                        if (!showNativeFullscreen) {
                            nextMonth();
                        } else {
                            typeSwipe = 3;
                        }
                    } else {
                        nextMonth();
                    }
                    break;
                case TOP_TO_BOTTOM:
                    if (!AppDataManager.getInstance().getIsPremiumUser()) {
                        showNativeAd();
                        if (!showNativeFullscreen) {
                            previousMonth();
                        } else {
                            typeSwipe = 4;
                        }
                    } else {
                        previousMonth();
                    }
                    break;
                case NONE:
                    showDetailDayFragment();
                    // Opening the detail view saves "IS_CLICK_DETAIL_DAY", which stops
                    // showToolTipDetailDay from showing its hint again.
                    Utils.getSharedPreferences(getActivity()).edit().putBoolean("IS_CLICK_DETAIL_DAY", true).commit();
                    break;
            }
        }
    }

    /**
     * Each move changes LVNCore first, then reads its date back, so selectedDay and LVNCore stay
     * equal before the redraw.
     */
    private void previousDay() {
        LVNCore.prevDay();
        selectedDay = LVNCore.getCurrentDate();
        setUpLunarInformation();
        numberSwipe++;
    }

    private void nextDay() {
        LVNCore.nextDay();
        selectedDay = LVNCore.getCurrentDate();
        setUpLunarInformation();
        numberSwipe++;
    }

    private void nextMonth() {
        LVNCore.nextMonth();
        selectedDay = LVNCore.getCurrentDate();
        setUpLunarInformation();
        numberSwipe++;
    }


    private void previousMonth() {
        Log.e(TAG, "=======> prev month");
        LVNCore.prevMonth();
        selectedDay = LVNCore.getCurrentDate();
        setUpLunarInformation();
        numberSwipe++;
    }

    /**
     * Counts the swipe in ServerConfig's shared counter and decides whether an ad appears. A
     * counter of 0 clears and hides the container and only increments. Otherwise the incremented
     * value is checked against native_rate. Example with rate 5: the counter reaching 10 selects a
     * source and 11 hides the container. With percentAdsKey 0, the Notification-based ad is used
     * only when none of the four network ads is cached; otherwise a random 0-99 below the percent
     * picks it. Example with 30: a roll of 29 picks it, a roll of 30 uses a network ad.
     */
    private void showNativeAd() {
        if (!isUpdateNativeRate) {
            updateNativeRate();
        }

        int currentFrequencyNativeAd = ServerConfig.getInstance().getFrequencyShowNativeAd();
        if (currentFrequencyNativeAd == 0) {
            layoutNativeAds.removeAllViews();
            layoutNativeAds.setVisibility(View.GONE);
            ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() + 1);
        } else {
            ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() + 1);
            if (ServerConfig.getInstance().getFrequencyShowNativeAd() % native_rate == 0) {

                Log.i("showNativeAd DailyF...");
                isAddToDailyCalendar = true;
                if (MainActivity.getInstance() == null) {
                    return;
                }

                int percentAdsKey = ServerConfig.getInstance().getPercentNorrolinNativeads();
                if (percentAdsKey == 0) {
                    NativeAd fbNativeAd = NativeAdHelper.getInstance().getCurrentNativeAd();
                    com.mopub.nativeads.NativeAd backFillNativeAdFromMopub = NativeAdHelper.getInstance().getCurrentNativeAdMopub();
                    if (fbNativeAd == null && backFillNativeAdFromMopub == null &&
                            NativeAdHelper.getInstance().getCurrentNativeAdmob() == null &&
                            NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp() == null) {
                        if (NotificationsHelper.getInstance() != null) {
                            Notification notify = NotificationsHelper.getInstance().getNORROLINNativeAd();
                            if (notify != null) {
                                setupNORROLINNativeAd(notify);
                            }
                        }
                    } else {
                        getBackFillNativeAd();
                    }
                } else {
                    int percentShowNorrolinAds = new Random().nextInt(100);
                    if (percentShowNorrolinAds < percentAdsKey) {
                        if (NotificationsHelper.getInstance() != null) {
                            Notification notify = NotificationsHelper.getInstance().getNORROLINNativeAd();
                            if (notify != null) {
                                setupNORROLINNativeAd(notify);
                            }
                        }
                    } else {
                        getBackFillNativeAd();
                    }
                }
            } else {
                // Between ad turns, a visible, enabled container is hidden, so an inline ad stays
                // only until the next swipe that is not an ad turn.
                if (layoutNativeAds.isEnabled() && layoutNativeAds.getVisibility() == View.VISIBLE) {
                    layoutNativeAds.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * MediationAdHelper reports which network's native ad is current: 0 Facebook, 1 MoPub, 2
     * AdMob, 3 Adxcorp. That ad is shown, and the helper is then asked to load the next one from
     * the same network. With index −1, the helper's showNativeAds(false, false) is called instead.
     */
    private void getBackFillNativeAd() {
        if (MainActivity.getInstance() == null) return;
        int indexAds = MediationAdHelper.getInstance().getIndexCurrentNetworkNative();
        if (indexAds != -1) {
            switch (indexAds) {
                case 0:
                    setupFacebookNativeAds();
                    MediationAdHelper.getInstance().loadNewNativeFacebook(false);
                    break;
                case 1:
                    setupMopubNativeAds();
                    MediationAdHelper.getInstance().loadNewNativeMopub(false);
                    break;
                case 2:
                    setupAdmobNativeAds();
                    MediationAdHelper.getInstance().loadNewNativeAdmob(false);
                    break;
                case 3:
                    setupAdxcorpNativeAds();
                    MediationAdHelper.getInstance().loadNewNativeAdxcorp(false);
                    break;
            }
        } else {
            MediationAdHelper.getInstance().showNativeAds(false, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles clicks on the views that were given this listener. The add-event case repeats
     * showDialogCreateEvent with a local dialog that is not tracked in a field, with no duplicate
     * check and with empty login and dismiss callbacks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_event:
                final SelectEventTypeDialog eventTypeDialog = new SelectEventTypeDialog();
                eventTypeDialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {

                    @Override
                    public void onChooseEventType(int typeEvent) {
                        Intent intent = new Intent(getActivity(), CreateEventActivity.class);
                        intent.putExtra("eventType", typeEvent);
                        intent.putExtra("dateCreateEvent", TimeUtils.convertDateToString(selectedDay));
                        getActivity().startActivityForResult(intent, 3);
                    }

                    @Override
                    public void onClickLogin() {

                    }

                    @Override
                    public void onDismissDialog() {

                    }
                }, new CalendarListAdapter.OnClickCalendarListListener() {
                    @Override
                    public void onClick(CalendarListModel.CalendarModel model, String email) {
                        Intent intent = new Intent(getActivity(), CreateEventActivity.class);
                        intent.putExtra("eventType", 17);
                        intent.putExtra("email", email);
                        intent.putExtra("dateCreateEvent", TimeUtils.convertDateToString(selectedDay));
                        intent.putExtra("calendar_data", new Gson().toJson(model, CalendarListModel.CalendarModel.class));
                        eventTypeDialog.dismiss();
                        getActivity().startActivityForResult(intent, 3);
                    }
                });
                eventTypeDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                eventTypeDialog.show(getChildFragmentManager(), "");
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Thêm sự kiện");
                    Bundle bundle = new Bundle();
                    bundle.putString("show_from", "Lịch ngày");
                    Utils.logEvent_v2(getActivity(), "view_tao_su_kien_chonB1", bundle);
                }
                break;
            case R.id.btn_more:
                showPopupMore();
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(8));
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Swiped", "Home", "Button Plus");
                }
                break;

            case R.id.layout_day_information:
                showDetailDayFragment();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Chi tiết ngày");
                }
                break;
            case R.id.tv_month_year_information:
                showSelectDay();
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(10));
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Đổi ngày");
                }
                break;
            case R.id.tv_idiom:
                showPopupShareQuotation();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Danh ngôn");
                }
                break;
            case R.id.btn_today:
                // converts a fixed leap lunar date and logs the result
                LunarDate lunar = new LunarDate(2017, 6, 1);
                lunar.setLeap(1);
                SolarDate solar = DateConvert.lunar2solar(lunar);
                Log.d("solarDate2: " + solar.getDay() + "/" + solar.getMonth() + "/" + solar.getYear());
                // After the logged conversion, going to today removes gift tooltip 9, resets
                // LVNCore to the current date, redraws, and clears any inline ad.
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(9));
                goToToday();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Hôm nay");
                }

                hideNativeAds();

                break;
            default:
                break;
        }
    }

    /**
     * Removes the ad views as well as hiding the container, so the next ad turn starts from an
     * empty container.
     */
    public void hideNativeAds() {
        if (layoutNativeAds != null && layoutNativeAds.getVisibility() == View.VISIBLE) {
            layoutNativeAds.removeAllViews();
            layoutNativeAds.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the text and author as they are currently displayed, and the quotation id or 0 when
     * no quotation was loaded. Failures while showing the dialog are caught and logged.
     */
    private void showPopupShareQuotation() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        try {
            DialogShareQuotation dialog = new DialogShareQuotation();
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            dialog.setData(getActivity(), tvIdiom.getText().toString(), tvAuthor.getText().toString(), quotionModel == null ? 0 : quotionModel.getId());
            dialog.show(getChildFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker on LVNCore's date with this fragment as listener. When the picker
     * reports a choice, onClickSelectDay reads whatever date LVNCore then holds and redraws.
     */
    public void showSelectDay() {
        selectDayPopup = new DatePickerViewDialog(getActivity(),
                this, LVNCore.getCurrentDate(), 0, -1);
        selectDayPopup.show();
    }

    @Override
    public void onClickSelectDay() {
        selectedDay = LVNCore.getCurrentDate();
        setUpLunarInformation();
    }

    /**
     * showedDetailDay blocks re-entry for 500 ms after a call. The selected date is copied into a
     * new array so the dialog gets its own array rather than the shared static one. When the
     * dialog closes, LVNCore is set back to midnight of selectedDay with its hour fields
     * recomputed, and the activity's detail dialog is told it was dismissed.
     */
    private void showDetailDayFragment() {
        if (showedDetailDay) {
            return;
        }
        showedDetailDay = true;

        new Handler().postDelayed(new Runnable() {
            public void run() {
                showedDetailDay = false;
            }
        }, 500);
        // remove tooltip
        QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(6));
        int[] currentDate = new int[3];
        if (selectedDay == null) {
            selectedDay = LVNCore.getCurrentDate();
        }
        currentDate[0] = selectedDay[0];
        currentDate[1] = selectedDay[1];
        currentDate[2] = selectedDay[2];
        if (MainActivity.getInstance() != null && getActivity() != null && !getActivity().isFinishing()) {
            MainActivity.getInstance().showDetailDayDialog(getActivity(), currentDate, new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {

                    if (selectedDay == null) {
                        selectedDay = new int[]{3};
                        LVNCore.setCurrentDateSolar();
                        selectedDay = LVNCore.getCurrentDate();
                    }
                    // set current day
                    LVNCore.setSolarDate(selectedDay[0], selectedDay[1],
                            selectedDay[2], 0, 0, 0);
                    // update all data
                    LVNCore.setCurrentHourDate();

                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getmDetailDayDialog() != null) {
                        MainActivity.getInstance().getmDetailDayDialog().onDismiss();
                    }
                }
            }, 1);
        }
    }

    /**
     * Sets LVNCore to the current date and redraws, which also hides the today button because the
     * shown date is now today.
     */
    public void goToToday() {
        LVNCore.setCurrentDateSolar();
        selectedDay = LVNCore.getCurrentDate();
        setUpLunarInformation();
    }

    private BroadcastReceiver receiverUpdateTime;

    /**
     * Creates the minute-tick receiver once and registers it on MainActivity on each call;
     * onResume calls this and onPause unregisters it. ACTION_TIME_TICK arrives once a minute and
     * only reaches receivers registered in code. At minute 0 the lunar hour text is also
     * refreshed.
     */
    public void updateTime() {
        if (receiverUpdateTime == null) {
            receiverUpdateTime = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction() == Intent.ACTION_TIME_TICK) {
                        Calendar cal = Calendar.getInstance();
                        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
                        int currentMinute = cal.get(Calendar.MINUTE);
                        if (tvCurrentTime != null) {
                            String timeInformation = "";
                            if (MainActivity.userConfig != null && MainActivity.userConfig.getTypeClock() == 1) {
                                timeInformation = Utils.getFormatTime(true, currentMinute, currentHour);
                                if (tvCurrentTime != null)
                                    tvCurrentTime.setTextSize(22);
                            } else {
                                timeInformation = Utils.getFormatTime(false, currentMinute, currentHour);
                                if (tvCurrentTime != null)
                                    tvCurrentTime.setTextSize(18);
                            }
                            tvCurrentTime.setText(timeInformation);
                            if (currentMinute == 0) {
                                //update CanChi for hour
                                LVNCore.setCurrentHourDate();
                                Calendar c = Calendar.getInstance();
                                int[] timeHour = LunarDate.getLunarHour(LVNCore.getCurrentDate(), c.get(Calendar.HOUR_OF_DAY));
                                tvLunarHour.setText(TimeUtils.getCanChi(timeHour));
                            }
                        }
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            MainActivity.getInstance().registerReceiver(receiverUpdateTime, intentFilter);
        }

    }

    /**
     * Redraws the clock right away after a clock-setting change, using the same size and format
     * rules as the tick receiver. It expects MainActivity.userConfig and the clock views to exist.
     */
    public void updateTimeAfterSetting() {
        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMinute = cal.get(Calendar.MINUTE);

        String timeInformation = "";
        if (MainActivity.userConfig.getTypeClock() == 1) {
            timeInformation = Utils.getFormatTime(true, currentMinute, currentHour);
            tvCurrentTime.setTextSize(22);
        } else {
            timeInformation = Utils.getFormatTime(false, currentMinute, currentHour);
            tvCurrentTime.setTextSize(18);
        }
        tvCurrentTime.setText(timeInformation);
        if (currentMinute == 0) {
            // update CanChi for hour
            LVNCore.setCurrentHourDate();
            Calendar c = Calendar.getInstance();
            int[] timeHour = LunarDate.getLunarHour(LVNCore.getCurrentDate(), c.get(Calendar.HOUR_OF_DAY));
            tvLunarHour.setText(TimeUtils.getCanChi(timeHour));
        }
    }

    /**
     * Picks the background from solar and lunar dates in a fixed order, and the first match wins.
     * Example: lunar 1/1 skips the lunar-new-year branch, which needs lunar day 2 or 3, and gets
     * index 3; lunar 15/8 gets index 5 before the general rule for lunar day 1 or 15 gives index
     * 1; a solar 24 December takes index 6 whatever the lunar date. Other days use "Background" +
     * (random index from 0 to size − 1, plus 1) + ".jpg".
     */
    private void setUpRandomBackground() {
        int[] currentDate = LVNCore.getCurrentDate();
        int[] currentLunarDate = LVNCore.getCurrentLunarDate();
        int date, month, lunarDate, lunarMonth;
        date = currentDate[2];
        month = currentDate[1];
        lunarDate = currentLunarDate[2];
        lunarMonth = currentLunarDate[1];
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        String nameFileBackground = "";
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (date == 24 && month == 12) {

            // set Christmas day background

            nameFileBackground = Utils.getFileNameForSpecialDay(specialDayModels, 6);

        } else if (lunarDate == 23 && lunarMonth == 12) {

            // set Kitchen Gods day background

            nameFileBackground = Utils.getFileNameForSpecialDay(specialDayModels, 7);

        } else if (lunarDate == 15 && lunarMonth == 8) {

            // set Mid autumn festival background

            nameFileBackground = Utils.getFileNameForSpecialDay(specialDayModels, 5);

        } else if (date == 14 && month == 2) {

            // set Valentine day background

            nameFileBackground = Utils.getFileNameForSpecialDay(specialDayModels, 8);

        } else if (lunarDate == 15 && lunarMonth == 7) {

            // set Wandering spirits background

            nameFileBackground = Utils.getFileNameForSpecialDay(specialDayModels, 2);

        } else if (lunarMonth == 1 && (lunarDate == 2 || lunarDate == 3)) {

            // set Lunar new year background

            nameFileBackground = Utils.getFileNameForSpecialDay(specialDayModels, 4);

        } else if (lunarMonth == 1 && lunarDate == 1) {

            //set "mung 1 tet" background
            nameFileBackground = Utils.getFileNameForSpecialDay(specialDayModels, 3);

        } else if (lunarDate == 15 || lunarDate == 1) {
            nameFileBackground = Utils.getFileNameForSpecialDay(specialDayModels, 1);
        } else {
            try {
                ArrayList arrayDailyBackground = Global.getArrayDailyBackground(getActivity());
                if (arrayDailyBackground.size() > 0) {
                    nameFileBackground = "Background" + (Utils.getRandomNumber(0, arrayDailyBackground.size() - 1, new Random()) + 1) + ".jpg";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any pending load into the background view is cancelled first, so a slower load started
        // for an earlier day cannot replace the new picture.
        try {
            if (ImageLoader.getInstance() != null && imgBackground != null) {
                ImageLoader.getInstance().cancelDisplayTask(imgBackground);
            }
        } catch (Exception e) {
        }

        // The file is looked for under the app's files directory in "Day". An empty name, a
        // missing file, or an error while building the path falls back to the bundled drawable URI
        // shown in the code.
        if (!TextUtils.isEmpty(nameFileBackground) && imgBackground != null) {
            try {
                File file = new File(getActivity().getFilesDir().getAbsolutePath()
                        + File.separator + "Day" + File.separator + nameFileBackground);
                try {
                    if (file.exists()) {
                        try {
                            if (ImageLoader.getInstance() != null) {
                                ImageLoader.getInstance().displayImage(Utils.getUriFromFile(getActivity(), file).toString(), imgBackground, Utils.optionDailyBackground);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (ImageLoader.getInstance() != null) {
                                ImageLoader.getInstance().displayImage("drawable://2131232538", imgBackground, Utils.optionDailyBackground);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                try {
                    if (ImageLoader.getInstance() != null) {
                        ImageLoader.getInstance().displayImage("drawable://2131232538", imgBackground, Utils.optionDailyBackground);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                e.printStackTrace();
            }
        } else {
            try {
                if (ImageLoader.getInstance() != null) {
                    ImageLoader.getInstance().displayImage("drawable://2131232538", imgBackground, Utils.optionDailyBackground);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the tip countdown so no tick runs after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * The receiver is unregistered from MainActivity. An IllegalArgumentException, thrown when the
     * receiver is not currently registered, is ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (receiverUpdateTime != null && MainActivity.getInstance() != null) {
            try {
                MainActivity.getInstance().unregisterReceiver(receiverUpdateTime);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * On each resume, the clock receiver is registered again and the special-day labels and
     * quotation are refreshed for the current selectedDay.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateTime();
        setUpEventList();
        updateIdiom();
    }

    /**
     * Registers the native ad with the call-to-action button and the icon as its clickable views,
     * inside the given container.
     */
    public void registerViewForInteraction(NativeAd nativeAd, View ctaContainer, Button callToActionView, MediaView adIcon) {
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(callToActionView);
        clickableViews.add(adIcon);
        nativeAd.registerViewForInteraction(ctaContainer, adIcon, clickableViews);
    }

    /**
     * Builds a short link for the detail screen of today and only logs the resulting URL; nothing
     * else uses it here.
     */
    private void shareDeepLinkDetailDay() {
        String date = TimeUtils.convertDateToString(TimeUtils.getToday());
        HashMap<String, String> data = new HashMap<>();
        data.put("screen", "lich_ngay:chi_tiet_ngay");
        data.put("date", date);

        Utils.createBranchUniversalObject(getActivity(), "Lịch ngày", "Xem chi tiết ngày", "", data)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                Log.e(TAG, "===========> url : " + url);
            }
        });
    }

    /**
     * Same as the detail link, but for the day screen at LVNCore's date, with a title built from
     * day-month-year.
     */
    private void shareDeepLinkDaily() {
        int[] currentDate = LVNCore.getCurrentDate();
        String date = TimeUtils.convertDateToString(LVNCore.getCurrentDate());
        HashMap<String, String> data = new HashMap<>();
        data.put("screen", "lich_ngay");
        data.put("date", date);

        Utils.createBranchUniversalObject(getActivity(), "Lịch ngày", "Xem ngày " + currentDate[2] + "-" + currentDate[1] + "-" + currentDate[0], "", data)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                Log.e(TAG, "===========> url : " + url);
            }
        });
    }

    /**
     * Builds a short link for the event search screen and logs it. The date is produced by
     * TimeUtils from a null argument.
     */
    private void shareDeepLinkSearchDialog() {
        String date = TimeUtils.convertDateToString(null);
        HashMap<String, String> data = new HashMap<>();
        data.put("screen", "lich_ngay:search");
        data.put("date", date);

        Utils.createBranchUniversalObject(getActivity(), "Tìm kiếm sự kiện", "Tìm kiếm sự kiện", "", data)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                Log.e(TAG, "===========> url : " + url);
            }
        });
    }


    private NativeAd nativeFbAds;
    private View viewNativeAds;

    /**
     * getTypeNative decides between a fullscreen ad and an inline one. For fullscreen,
     * showNativeFullscreen is set before the dialog is shown, so the caller in showDayCalendar,
     * which checks the flag right after this returns, defers the move.
     */
    public void setupFacebookNativeAds() {
        Log.i("setupFacebookNativeAds");

        if (getTypeNative() != 0) {

            showNativeFullscreen = true;

            Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(),
                    0,
                    null,
                    this);
        } else {
            facebookNative();
        }
    }


    /**
     * Fills the shared ad layout, inflated once and reused, from the current Facebook native ad.
     * The MediaView cover is shown and the other cover hidden, the title is placed below the
     * cover, AdChoices and "sponsored" open the AdChoices link, and close hides the container. A
     * body equal to "{{product.description}}" is shown as empty text; any other body is shown as
     * it is.
     */
    private void facebookNative() {
        final NativeAd nativeAd = NativeAdHelper.getInstance().getCurrentNativeAd();
        if (nativeAd != null) {

            this.nativeFbAds = nativeAd;
            if (viewNativeAds == null) {
                viewNativeAds = LayoutInflater.from(getActivity()).inflate(R.layout.view_native_ads_daily_calendar, null);
            }

            TextView tvTitle = (TextView) viewNativeAds.findViewById(R.id.tv_title);
            TextView tvDescription = (TextView) viewNativeAds.findViewById(R.id.tv_description);

            MediaView imgCover = (MediaView) viewNativeAds.findViewById(R.id.img_cover);
            imgCover.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams paramsImgCover = (RelativeLayout.LayoutParams) imgCover.getLayoutParams();
            paramsImgCover.leftMargin = Utils.convertDpToPixel(3, getContext());
            paramsImgCover.rightMargin = Utils.convertDpToPixel(3, getContext());
            paramsImgCover.topMargin = Utils.convertDpToPixel(3, getContext());
            imgCover.setLayoutParams(paramsImgCover);

            RoundedImageView imgCoverNorrolinAds = (RoundedImageView) viewNativeAds.findViewById(R.id.img_cover_norrolin_native);
            imgCoverNorrolinAds.setVisibility(View.GONE);
            RelativeLayout.LayoutParams paramsTvTitle = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            paramsTvTitle.addRule(RelativeLayout.BELOW, imgCover.getId());
            tvTitle.setLayoutParams(paramsTvTitle);

            ((RelativeLayout) viewNativeAds.findViewById(R.id.id_bgr_ads)).setBackgroundResource(R.drawable.background_native_admob);

            // initial views
            TextView tvCallToAction = (TextView) viewNativeAds.findViewById(R.id.tv_share);
            LinearLayout imgAdChoice = (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices);
            imgAdChoice.setVisibility(View.VISIBLE);
            imgAdChoice.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (nativeAd.getAdChoicesLinkUrl() != null) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesLinkUrl()));
                        getActivity().startActivity(browserIntent);
                    }
                }
            });

            View imgCloseAds = viewNativeAds.findViewById(R.id.id_close_ads);
            imgCloseAds.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutNativeAds.setVisibility(View.GONE);
                }
            });

            // bind data
            if (!TextUtils.isEmpty(nativeAd.getAdvertiserName()))
                tvTitle.setText(nativeAd.getAdvertiserName());
            String adbody = (nativeAd.getAdBodyText() != null) ? nativeAd.getAdBodyText() : "";
            tvDescription.setText(TextUtils.isEmpty(adbody) || !adbody.equals("{{product.description}}") ? adbody : "");
            if (nativeAd.getAdChoicesIcon() != null) {
                AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, (NativeAdLayout) viewNativeAds.findViewById(R.id.native_ad_layout));
                imgAdChoice.removeAllViews();
                imgAdChoice.addView(adOptionsView, 0);
            }
            if (nativeAd.getAdCallToAction() != null)
                tvCallToAction.setText(nativeAd.getAdCallToAction());

            TextView tvSponsored = (TextView) viewNativeAds.findViewById(R.id.tv_sponsored);
            RelativeLayout.LayoutParams paramsSponsored = (RelativeLayout.LayoutParams) tvSponsored.getLayoutParams();
            paramsSponsored.leftMargin = 0;
            tvSponsored.setLayoutParams(paramsSponsored);

            tvSponsored.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (nativeAd.getAdChoicesLinkUrl() != null) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesLinkUrl()));
                        getActivity().startActivity(browserIntent);
                    }
                }
            });

            // unregisterView clears any earlier binding of the reused layout before the current ad
            // is registered with the call-to-action and cover as clickable views. The layout is
            // removed from its old parent before addView because a view can have only one parent.
            // Padding is 10 dp at the sides and 35 dp at the bottom.
            if (nativeAd != null) {
                nativeAd.unregisterView();
                List<View> listClickableView = new ArrayList<View>();
                listClickableView.add(tvCallToAction);
                listClickableView.add(imgCover);
                nativeAd.registerViewForInteraction(viewNativeAds, imgCover, listClickableView);
                if (layoutNativeAds != null) {
                    try {
                        ViewGroup parent = (ViewGroup) viewNativeAds.getParent();
                        if (parent != null) {
                            parent.removeView(viewNativeAds);
                        }
                        layoutNativeAds.addView(viewNativeAds);
                        layoutNativeAds.setVisibility(View.VISIBLE);
                        int pading = Utils.convertDpToPixel(5, getActivity());
                        layoutNativeAds.setPadding(2 * pading, 0, 2 * pading, 7 * pading);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                viewNativeAds.setBackgroundResource(R.drawable.bgr_native_fb_corner);
                // Swipes on the ad use the same 5 dp rules as the container. The listener returns
                // false so the ad's own click handling still receives the events.
                nativeAd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downValueX = event.getX();
                                downValueY = event.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                float currentX = event.getX();
                                float currentY = event.getY();

                                float offsetX = downValueX - currentX;
                                float offsetY = downValueY - currentY;

                                int maxOffset = Utils.convertDpToPixel(5, getActivity());
                                // check for type swipe
                                if (Math.abs(offsetX) > Math.abs(offsetY) && Math.abs(offsetX) > maxOffset) {
                                    if (offsetX > 0) {
                                        // swipe from right to left
                                        moveType = MOVE_TYPE.RIGHT_TO_LEFT;
                                    } else if (offsetX < 0) {
                                        // swipe from left to right
                                        moveType = MOVE_TYPE.LEFT_TO_RIGHT;
                                    }
                                    // show next or previous day
                                    showDayCalendar(moveType);
                                } else if (Math.abs(offsetX) < Math.abs(offsetY) && Math.abs(offsetY) > maxOffset) {
                                    if (offsetY < 0) {
                                        // swipe form top to bottom
                                        moveType = MOVE_TYPE.TOP_TO_BOTTOM;
                                    } else if (offsetY > 0) {
                                        // swipe from bottom to top
                                        moveType = MOVE_TYPE.BOTTOM_TO_TOP;
                                    }
                                    // show next or previous month
                                    showDayCalendar(moveType);
                                }
                                break;
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Same fullscreen-or-inline choice as the Facebook path, for the MoPub ad.
     */
    public void setupMopubNativeAds() {

        if (getTypeNative() != 0) {

            showNativeFullscreen = true;

            Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(),
                    0,
                    null,
                    this);
        } else {
            mopubNative();
        }
    }

    /**
     * Moves the helper's ready-made Adxcorp view into the container, detaching it from any earlier
     * parent, clearing the container first, and giving it a white background and a working close
     * button.
     */
    private void adxcorpNative() {
        if (NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp() != null) {
            View finalAdview = NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp();
            ViewGroup parent = (ViewGroup) finalAdview.getParent();

            if (parent != null) {
                parent.removeView(finalAdview);
            }
            if (layoutNativeAds != null) {

                layoutNativeAds.removeAllViews();
                layoutNativeAds.addView(finalAdview);
                layoutNativeAds.setVisibility(View.VISIBLE);
                int pading = Utils.convertDpToPixel(5, getActivity());
                layoutNativeAds.setPadding(2 * pading, 0, 2 * pading, 7 * pading);
                ((RelativeLayout) finalAdview.findViewById(R.id.id_bgr_ads)).setBackgroundResource(R.color.white);


                View imgCloseAds = finalAdview.findViewById(R.id.id_close_ads);
                imgCloseAds.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutNativeAds.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    public void setupAdxcorpNativeAds() {
        if (getTypeNative() != 0) {

            showNativeFullscreen = true;

            Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(),
                    0,
                    null,
                    this);
        } else {
            adxcorpNative();
        }
    }

    /**
     * Creates a new MoPub view for the current ad, after detaching the earlier ad view from its
     * parent. Rendering, preparing and adding to the container happen only when the helper's MoPub
     * loader exists. The touch listener returns true on ACTION_DOWN so it also gets ACTION_UP for
     * swipe detection.
     */
    private void mopubNative() {
        if (NativeAdHelper.getInstance().getCurrentNativeAdMopub() != null) {
            com.mopub.nativeads.NativeAd backFillNativeAdFromMopub = NativeAdHelper.getInstance().getCurrentNativeAdMopub();
            if (viewNativeAds != null) {
                ViewGroup parent = (ViewGroup) viewNativeAds.getParent();
                if (parent != null) {
                    parent.removeView(viewNativeAds);
                }
            }

            viewNativeAds = backFillNativeAdFromMopub.createAdView(getActivity(), layoutNativeAds);
            if (viewNativeAds == null) {
                return;
            }

            if (NativeAdHelper.getInstance().getMoPubNative() != null) {
                backFillNativeAdFromMopub.renderAdView(viewNativeAds);
                backFillNativeAdFromMopub.prepare(viewNativeAds);
                layoutNativeAds.addView(viewNativeAds);
                layoutNativeAds.setVisibility(View.VISIBLE);
                int pading = Utils.convertDpToPixel(5, getActivity());
                layoutNativeAds.setPadding(2 * pading, 0, 2 * pading, 7 * pading);
                RoundedImageView imgCover = (RoundedImageView) viewNativeAds.findViewById(R.id.img_cover);
                int dpCornerRadius = Utils.convertDpToPixel(5, getActivity());
                imgCover.setCornerRadius(dpCornerRadius, dpCornerRadius, 0, 0);
                ((RelativeLayout) viewNativeAds.findViewById(R.id.id_bgr_ads)).
                        setBackgroundResource(R.drawable.background_native_admob);

                View imgCloseAds = viewNativeAds.findViewById(R.id.id_close_ads);
                imgCloseAds.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutNativeAds.setVisibility(View.GONE);
                    }
                });

                viewNativeAds.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downValueX = event.getX();
                                downValueY = event.getY();
                                return true;
                            case MotionEvent.ACTION_UP:
                                float currentX = event.getX();
                                float currentY = event.getY();

                                float offsetX = downValueX - currentX;
                                float offsetY = downValueY - currentY;

                                int maxOffset = Utils.convertDpToPixel(5, MainActivity.getInstance());
                                // check for type swipe
                                if (Math.abs(offsetX) > Math.abs(offsetY) && Math.abs(offsetX) > maxOffset) {
                                    if (offsetX > 0) {
                                        // swipe from right to left
                                        moveType = MOVE_TYPE.RIGHT_TO_LEFT;
                                    } else if (offsetX < 0) {
                                        // swipe from left to right
                                        moveType = MOVE_TYPE.LEFT_TO_RIGHT;
                                    }
                                    // show next or previous day
                                    showDayCalendar(moveType);
                                } else if (Math.abs(offsetX) < Math.abs(offsetY) && Math.abs(offsetY) > maxOffset) {
                                    if (offsetY < 0) {
                                        // swipe form top to bottom
                                        moveType = MOVE_TYPE.TOP_TO_BOTTOM;
                                    } else if (offsetY > 0) {
                                        // swipe from bottom to top
                                        moveType = MOVE_TYPE.BOTTOM_TO_TOP;
                                    }
                                    // show next or previous month
                                    showDayCalendar(moveType);
                                }
                                break;
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Same fullscreen-or-inline choice as the other networks, for the AdMob ad.
     */
    public void setupAdmobNativeAds() {
        if (getTypeNative() != 0) {

            showNativeFullscreen = true;

            Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(),
                    0,
                    null,
                    this);
        } else {
            admobNative();
        }
    }

    /**
     * Clears and shows the container, then lets Utils build the AdMob view for the ad's format
     * (app-install or content) after detaching the cached view from any parent. A 40 dp close
     * button with 7 dp padding is added at the top right, and any exception is caught and logged.
     */
    private void admobNative() {
        if (NativeAdHelper.getInstance().getCurrentNativeAdmob() != null) {
            if (getActivity() == null || getActivity().isFinishing()) return;

            if (layoutNativeAds != null) {

                layoutNativeAds.removeAllViews();
                layoutNativeAds.setVisibility(View.VISIBLE);
                int pading = Utils.convertDpToPixel(5, getActivity());
                layoutNativeAds.setPadding(2 * pading, 0, 2 * pading, 7 * pading);

                try {

                    if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeAppInstallAd) {
                        NativeAppInstallAd ad = (NativeAppInstallAd) NativeAdHelper.getInstance()
                                .getCurrentNativeAdmob();
                        NativeAppInstallAdView installAppView = Utils
                                .getCurrentNativeAppInstallAdViewForOldDailyFragment(getActivity());
                        if (installAppView != null) {
                            ViewGroup parent = (ViewGroup) installAppView.getParent();
                            if (parent != null) {
                                parent.removeView(installAppView);
                            }
                            Utils.showInstallAdForOldDailyFragment(getActivity(), ad,
                                    layoutNativeAds);
                        }
                    } else if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeContentAd) {
                        NativeContentAd ad = (NativeContentAd) NativeAdHelper.getInstance()
                                .getCurrentNativeAdmob();
                        NativeContentAdView contentView = Utils
                                .getCurrentNativeContentAdViewForDailyFragment(getActivity());
                        if (contentView != null) {
                            ViewGroup parent = (ViewGroup) contentView.getParent();
                            if (parent != null) {
                                parent.removeView(contentView);
                            }
                            Utils.showContentAdForDailyFragment(getActivity(), ad,
                                    layoutNativeAds);
                        }
                    }

                    ImageView closeAds = new ImageView(getActivity());
                    closeAds.setImageResource(R.drawable.ads_close_btn);
                    int pad = Utils.convertDpToPixel(7, getActivity());
                    closeAds.setPadding(pad, pad, pad, pad);
                    int size = Utils.convertDpToPixel(40, getActivity());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    if (layoutNativeAds != null) {
                        layoutNativeAds.addView(closeAds, params);
                    }
                    closeAds.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (layoutNativeAds != null) {
                                layoutNativeAds.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * Same fullscreen-or-inline choice, for an ad described by a Notification from
     * NotificationsHelper.
     */
    public void setupNORROLINNativeAd(Notification notify) {

        if (getTypeNative() != 0) {

            showNativeFullscreen = true;

            norrolinNativeAdFullscreen(notify);
        } else {


            norrolinNativeAd(notify);
        }
    }

    /**
     * Fills the shared ad layout from the Notification: the rounded cover gets 5 dp top corners
     * and the MediaView and AdChoices are hidden. The try-now text and the cover open the
     * Notification's URL and log a tap. After the layout is attached, the index stored in
     * AppDataManager is raised by one.
     */
    private void norrolinNativeAd(final Notification noti) {
        if (viewNativeAds == null) {
            viewNativeAds = LayoutInflater.from(getActivity()).inflate(R.layout.view_native_ads_daily_calendar, null);
        }
        if (noti == null || viewNativeAds == null) return;
        TextView tvTitle = (TextView) viewNativeAds.findViewById(R.id.tv_title);
        TextView tvDescription = (TextView) viewNativeAds.findViewById(R.id.tv_description);
        RoundedImageView imgCover = (RoundedImageView) viewNativeAds.findViewById(R.id.img_cover_norrolin_native);
        imgCover.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams paramsTvTitle = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        paramsTvTitle.addRule(RelativeLayout.BELOW, imgCover.getId());
        tvTitle.setLayoutParams(paramsTvTitle);

        int dpCornerRadius = Utils.convertDpToPixel(5, getActivity());
        imgCover.setCornerRadius(dpCornerRadius, dpCornerRadius, 0, 0);

        MediaView imgCoverFbAds = (MediaView) viewNativeAds.findViewById(R.id.img_cover);
        imgCoverFbAds.setVisibility(View.GONE);

        ((RelativeLayout) viewNativeAds.findViewById(R.id.id_bgr_ads)).setBackgroundResource(R.drawable.background_native_admob);

        TextView tvTryNow = (TextView) viewNativeAds.findViewById(R.id.tv_share);
        LinearLayout imgAdChoice = (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices);
        imgAdChoice.setVisibility(View.GONE);

        TextView tvSponsored = (TextView) viewNativeAds.findViewById(R.id.tv_sponsored);
        RelativeLayout.LayoutParams paramsSponsored = (RelativeLayout.LayoutParams) tvSponsored.getLayoutParams();
        paramsSponsored.leftMargin = Utils.convertDpToPixel(10, getActivity());
        tvSponsored.setLayoutParams(paramsSponsored);

        View imgCloseAds = viewNativeAds.findViewById(R.id.id_close_ads);
        imgCloseAds.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutNativeAds.setVisibility(View.GONE);
            }
        });

        if (!TextUtils.isEmpty(noti.getTitle()))
            tvTitle.setText(noti.getTitle());
        String adbody = (!TextUtils.isEmpty(noti.getDescription())) ? noti.getDescription() : "";
        tvDescription.setText(TextUtils.isEmpty(adbody) || !adbody.equals("{{product.description}}") ? adbody : "");
        if (!TextUtils.isEmpty(noti.getTryNowText())) {
            tvTryNow.setText(noti.getTryNowText());
            tvTryNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(noti.getURL())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(noti.getURL()));
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Quảng cáo NORROLIN NativeAd");
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(noti.getAdRectangle())) {
            if (ImageLoader.getInstance() != null) {
                ImageLoader.getInstance().displayImage(noti.getAdRectangle(), imgCover, Utils.optionsCoverEvent);
            }
            imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(noti.getURL())) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(noti.getURL()));
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Lịch ngày", "Quảng cáo NORROLIN NativeAd");
                                getActivity().startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }


        if (layoutNativeAds != null) {
            try {
                // check viewGroup parent and remove view from parent if != null
                ViewGroup parent = (ViewGroup) viewNativeAds.getParent();
                if (parent != null) {
                    parent.removeView(viewNativeAds);
                }
                layoutNativeAds.addView(viewNativeAds);
                layoutNativeAds.setVisibility(View.VISIBLE);
                int pading = Utils.convertDpToPixel(5, getActivity());
                layoutNativeAds.setPadding(2 * pading, 0, 2 * pading, 7 * pading);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int indexNorrolinAds = AppDataManager.getInstance().getCurrentIndexNotification();
        indexNorrolinAds++;
        AppDataManager.getInstance().saveCurrentIndexNotification(indexNorrolinAds);
    }

    /**
     * Type 1 plus the Notification tells Utils to show this ad fullscreen, with this fragment
     * receiving the dismissal.
     */
    private void norrolinNativeAdFullscreen(final Notification notify) {

        Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(),
                1,
                notify,
                this);
    }

    /**
     * Returns 1 (fullscreen) when a roll from 0 to 99 is below MainActivity's percentage,
     * otherwise 0 (inline). Example: with 25, a roll of 24 gives 1 and 25 gives 0. With no
     * MainActivity or a percentage of 0, the result is always 0.
     */
    private int getTypeNative() {
        int typeShow = 0;

        if (MainActivity.getInstance() != null &&
                MainActivity.getInstance().getPercentNativeFullLichNgay() != 0) {

            int rnd = new Random().nextInt(100);

            if (rnd < MainActivity.getInstance().getPercentNativeFullLichNgay()) {

                typeShow = 1;
            }
        }

        return typeShow;
    }

    /**
     * True from the moment a fullscreen ad is opened until it is dismissed. While true, swipes are
     * stored in typeSwipe instead of changing the date.
     */
    private boolean showNativeFullscreen = false;

    /**
     * Clears the flag, closes the fullscreen dialog, then performs the move that was stored when
     * the ad appeared.
     */
    @Override
    public void onDismissFullscreenNativeAds() {
        showNativeFullscreen = false;
        Utils.dismissDialogNativeFulLScreen();
        switch (typeSwipe) {
            case 1:
                previousDay();
                break;
            case 2:
                nextDay();
                break;
            case 3:
                nextMonth();
                break;
            case 4:
                previousMonth();
                break;
        }
    }

    /**
     * Dismissals reported by MainActivity follow the same path as the dialog's own dismissal.
     */
    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {

        onDismissFullscreenNativeAds();
    }

    /**
     * Move waiting on a fullscreen ad. The initial value −1 matches no case, so a dismissal before
     * any stored swipe changes nothing.
     */
    private int typeSwipe = -1;

    @Override
    public void onCloseDialog() {

    }
}
