/*
 * Shows a full-screen confirmation after an event is created or edited, filling its views from an
 * EventModel with a relative time label, a full date or time range, a cover image and the
 * location. Every dismissal runs dismissListener, which returns RESULT_OK with extras to the
 * hosting activity and finishes it. A Timer counts seconds on screen through a Handler. Closing
 * with the close button or back key goes through checkShowInterstitialAds. That method dismisses
 * at once if the count is below the server's ad-free threshold or the user is premium. Otherwise
 * it shows an interstitial or native full-screen ad and dismisses when that ad reports it has
 * closed.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.tinhngay.util.LunarConvertString;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener and as the IDismissFullscreenNativeAds callback, so
 * showFullNative can pass this and be called back through onDismissFullscreenNativeAds.
 */
public class CreateEventSuccessDialog extends Dialog implements android.view.View.OnClickListener, IDismissFullscreenNativeAds {


    EventModel eventModel;
    /**
     * Must be an Activity, because dismissListener casts it. The native ad path also casts it to
     * BaseActivity.
     */
    Context context;
    boolean isEditEvent;
    /**
     * Set only by the login-area click. dismissListener reads it to add "click_dang_nhap" to the
     * result and to close the other dialogs.
     */
    boolean clickDangNhap = false;
    /**
     * Read only by dismissListener, which adds the matching boolean extra when this or
     * isLoginAccountKit is true.
     */
    boolean isLoginFacebook = false;
    boolean isLoginAccountKit = false;


    public CreateEventSuccessDialog(Context context, EventModel eventModel, boolean isEditEvent) {
        // The translucent no-title theme lets the dialog cover the whole activity window; the
        // animation style is applied to that window right after.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        this.eventModel = eventModel;
        this.context = context;
        this.isEditEvent = isEditEvent;
        // Must come before initData and setListener, since both look up views by id in this
        // layout.
        setContentView(R.layout.dialog_event_success);
        // dismissListener, timer and handler are field initializers, which Java runs before the
        // constructor body, so all three are already non-null here.
        setOnDismissListener(dismissListener);
        initData();
        setListener();


        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // This guard is separate from isExists. The close button skips it and relies
                    // only on the isExists guard inside checkShowInterstitialAds.
                    if (!isCheck) {
                        isCheck = true;
                        checkShowInterstitialAds();
                    }
                    // The back key is consumed so the ad check decides when the dialog closes.
                    // isCheck stops repeated back presses from starting the check again.
                    return true;
                }
                return false;
            }
        });

        // Counts the seconds the dialog stays on screen, up to the ad-free threshold
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread. Posting to handler moves the
                // increment to the thread whose looper the Handler was built with, the thread that
                // constructed the dialog.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        // Once the count reaches the threshold the timer is cancelled, so
                        // secondInView stops there. With a threshold of 5, counting stops after
                        // the fifth tick, about five seconds after construction.
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            // Null check needed because dismissListener nulls timer, and a tick
                            // posted just before cancelling can still run afterwards.
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        // The timer starts after 1000 ms and ticks every 1000 ms.
        timer.schedule(timerTask, 1000, 1000);

    }


    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // The Intent carries only the flags that are true, so the caller sees missing extras
            // as false.
            Intent data = new Intent();
            if (clickDangNhap) {
                data.putExtra("click_dang_nhap", true);
            }
            if (isLoginFacebook) {
                data.putExtra("is_login_facebook", true);
            }
            if (isLoginAccountKit) {
                data.putExtra("is_login_account_kit", true);
            }

            // Throws ClassCastException if the dialog was built with a non-Activity context.
            Activity activity = (Activity) context;
            if (activity instanceof CreateEventActivity) {
                CreateEventActivity createEventActivity = (CreateEventActivity) activity;
                // Echoes CreateEventActivity's request code under "REQUEST_CODE" so the caller's
                // result handling receives it.
                data.putExtra("REQUEST_CODE", createEventActivity.getRequestCode());
            }
            activity.setResult(Activity.RESULT_OK, data);
            // Any dismissal, including the ad-close callbacks, also finishes the hosting activity.
            activity.finish();
            // Both the task and the timer are cancelled and nulled, so no later tick keeps
            // counting after the dialog is gone.
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (clickDangNhap) {
                // After a login click, the two other singleton dialogs are closed too.
                // dismissAllowingStateLoss does not throw if their fragment state was already
                // saved.
                if (PersonalCalendarDialog.getInstance() != null) {
                    PersonalCalendarDialog.getInstance().dismissAllowingStateLoss();
                }
                if (EventSearchDialog.getInstance() != null) {
                    EventSearchDialog.getInstance().dismissAllowingStateLoss();
                }
            }
        }
    };

    /**
     * Fills every view from eventModel and computes its duration before either time label is
     * built.
     */
    private void initData() {
        eventModel.setStartDate(eventModel.getStartDate());
        eventModel.setEndDate(eventModel.getEndDate());

        if (isEditEvent) {
            TextView tvHeader = ((TextView) findViewById(R.id.tv_header));
            tvHeader.setText("Chỉnh sửa sự kiện thành công!");
        }

        ((TextView) findViewById(R.id.tv_event_name)).setText(eventModel.getTitle());

        TextView tv_event_time_compact = (TextView) findViewById(R.id.tv_event_time_compact);
        TextView tv_event_time_full = (TextView) findViewById(R.id.tv_event_time_full);


        // TextUtils.isEmpty is true for both null and "", so either case hides the whole location
        // row instead of showing the "Tại " prefix alone.
        if (TextUtils.isEmpty(eventModel.getLocation())) {
            findViewById(R.id.layout_location).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_location)).setText("Tại " + eventModel.getLocation());
        }

        ImageView img_cover = (ImageView) findViewById(R.id.img_cover);

        // typeId only selects which display options are used for the cover. The image path is
        // built the same way in every branch, and id 7 shares its options with unmatched ids.
        switch (eventModel.getTypeId()) {
            case 0:
                ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + eventModel.getImageUrl(), img_cover, Utils.optionsEventCoverViecHy);
                break;

            case 1:
                ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + eventModel.getImageUrl(), img_cover, Utils.optionsEventCoverNgayGio);
                break;

            case 2:
                ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + eventModel.getImageUrl(), img_cover, Utils.optionsEventCoverCaNhan);
                break;

            case 3:
                ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + eventModel.getImageUrl(), img_cover, Utils.optionsEventCoverGiaDinh);
                break;

            case 4:
                ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + eventModel.getImageUrl(), img_cover, Utils.optionsEventCoverCongViec);
                break;

            case 5:
                ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + eventModel.getImageUrl(), img_cover, Utils.optionsEventCoverSinhNhat);
                break;

            case 568:
                ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + eventModel.getImageUrl(), img_cover, Utils.optionsEventCoverMemory);
                break;

            case 543:
                ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + eventModel.getImageUrl(), img_cover, Utils.optionsEventCoverDating);
                break;

            case 7:
                ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + eventModel.getImageUrl(), img_cover, Utils.optionsEventCoverKhac);
                break;

            default:
                ImageLoader.getInstance().displayImage("http://cdn.app-images.example" + eventModel.getImageUrl(), img_cover, Utils.optionsEventCoverKhac);
                break;
        }

        // The login area is shown only while the static MainActivity.userInfo is null.
        if (MainActivity.userInfo != null) {
            findViewById(R.id.layout_login).setVisibility(View.GONE);
        }

        // Duration in days is stored on the model first, because tempStart and both labels below
        // read getDuration.
        eventModel.setDuration(EventUtil.getDayBetWeen2Cal(eventModel.getCalStart(), eventModel.getCalEnd()));


        Calendar calCurrent = Calendar.getInstance();
        Calendar calStart = eventModel.getCalStart();
        Calendar calEnd = eventModel.getCalEnd();

        // Clones let tempStart.add move only the copy, leaving the model's start untouched.
        // tempStart becomes the last day, e.g. start 30 Jan with duration 3 gives 2 Feb.
        // calStartDuration keeps the original start.
        Calendar tempStart = (Calendar) eventModel.getCalStart().clone();
        Calendar tempEnd = (Calendar) eventModel.getCalEnd().clone();
        Calendar calStartDuration = (Calendar) eventModel.getCalStart().clone();
        tempStart.add(Calendar.DAY_OF_MONTH, eventModel.getDuration());


        // Monday as first day changes WEEK_OF_YEAR, which the 2 to 14 day branch compares.
        // calStart is the calendar getCalStart returned, not a copy, so this setting applies to it
        // directly.
        calStart.setFirstDayOfWeek(Calendar.MONDAY);
        calCurrent.setFirstDayOfWeek(Calendar.MONDAY);
        String strTime = "";
        // The switch maps -1, 0 and 1 to single labels and sends every other value to weekday or
        // date text.
        int dif = EventUtil.getDayBetWeen2Calendar(calCurrent, calStart);
        switch (dif) {
            case -1:
                if (calCurrent.getTimeInMillis() < calStart.getTimeInMillis() || calCurrent.getTimeInMillis() > calEnd.getTimeInMillis()) {
                    strTime = "Hôm qua";
                } else {
                    strTime = "Đang diễn ra";
                }
                break;
            case 0:
                // For a multi-day event starting on this day, the label switches once the start
                // time has passed. For a zero-day event it applies only between the start and end
                // times.
                if (eventModel.getDuration() > 0) {
                    if (calCurrent.getTimeInMillis() >= calStart.getTimeInMillis()) {
                        strTime = "Đang diễn ra";
                    } else {
                        strTime = "Hôm nay";
                    }
                } else {
                    if (calCurrent.getTimeInMillis() >= calStartDuration.getTimeInMillis() && calCurrent.getTimeInMillis() <= calEnd.getTimeInMillis()) {
                        strTime = "Đang diễn ra";
                    } else {
                        strTime = "Hôm nay";
                    }
                }

                break;
            case 1:
                strTime = "Ngày mai";
                break;
            default:
                // Values from 2 to 14 are described by week; larger values and values below -1
                // fall to full date text.
                if (dif >= 2 && dif <= 14) {
                    if (calStart.get(Calendar.WEEK_OF_YEAR) == calCurrent.get(Calendar.WEEK_OF_YEAR)) {
                        String day_of_week = TimeUtils.getWeekday(calStart.get(Calendar.DAY_OF_WEEK));
                        if (eventModel.getDateType() == 1) {
                            // dateType 1 appends the lunar date: solar2lunar index 2, then " tháng
                            // " and index 1, then index 0 through getAmLich.
                            day_of_week += ", " + DateConvert.solar2lunar(calStart)[2] + " tháng " + DateConvert.solar2lunar(calStart)[1] + ", " + LunarConvertString.getAmLich(DateConvert.solar2lunar(calStart)[0]);
                        }
                        strTime = day_of_week;
                    } else if (calStart.get(Calendar.WEEK_OF_YEAR) == calCurrent.get(Calendar.WEEK_OF_YEAR) + 1) {
                        String day_of_week = "";
                        // && binds tighter than ||, so this reads as (dif <= 6 and the start falls
                        // on Calendar.SUNDAY, value 1) or today is Sunday.
                        if (dif <= 6 && calStart.get(Calendar.DAY_OF_WEEK) == 1 || calCurrent.get(Calendar.DAY_OF_WEEK) == 1) {
                            day_of_week = TimeUtils.getWeekday(calStart.get(Calendar.DAY_OF_WEEK));
                        } else {
                            day_of_week = "Tuần sau";
                        }
                        if (eventModel.getDateType() == 1) {
                            day_of_week += ", " + DateConvert.solar2lunar(calStart)[2] + " tháng " + DateConvert.solar2lunar(calStart)[1] + ", " + LunarConvertString.getAmLich(DateConvert.solar2lunar(calStart)[0]);
                        }
                        strTime = day_of_week;
                    } else {
                        // e.g. dif 10 with dateType 0 gives "10 ngày nữa".
                        if (eventModel.getDateType() == 0) {
                            strTime = dif + " ngày nữa";
                        } else {
                            strTime = dif + " ngày nữa, " + DateConvert.solar2lunar(calStart)[2] + " tháng " + DateConvert.solar2lunar(calStart)[1] + ", " + LunarConvertString.getAmLich(DateConvert.solar2lunar(calStart)[0]);
                        }
                    }
                } else {
                    // The Gregorian text depends on whether the last day shares month and year
                    // with the start, shares only the year, or neither. MONTH is zero-based, hence
                    // +1. e.g. 3 Mar to 5 Mar 2024 gives "3 - 5 tháng 3, 2024".
                    if (eventModel.getDateType() == 0) {
                        if (calStart.get(Calendar.MONTH) == tempStart.get(Calendar.MONTH) && calStart.get(Calendar.YEAR) == tempStart.get(Calendar.YEAR)) {
                            if (eventModel.getDuration() != 0) {
                                // Multi-day events count as in progress from the start to tempEnd,
                                // the clone of the model's end.
                                if (calCurrent.getTimeInMillis() >= calStart.getTimeInMillis() && calCurrent.getTimeInMillis() <= tempEnd.getTimeInMillis()) {
                                    strTime = "Đang diễn ra";
                                } else {
                                    strTime = calStart.get(Calendar.DAY_OF_MONTH) + " - " + tempStart.get(Calendar.DAY_OF_MONTH) + " tháng " + (tempStart.get(Calendar.MONTH) + 1) + ", " + calStart.get(Calendar.YEAR);
                                }
                            } else {
                                if (calCurrent.getTimeInMillis() >= calStartDuration.getTimeInMillis() && calCurrent.getTimeInMillis() <= tempEnd.getTimeInMillis()) {
                                    strTime = "Đang diễn ra";
                                } else {
                                    strTime = calStart.get(Calendar.DAY_OF_MONTH) + " tháng " + (tempStart.get(Calendar.MONTH) + 1) + ", " + calStart.get(Calendar.YEAR);
                                }
                            }

                        } else if (calStart.get(Calendar.YEAR) == tempStart.get(Calendar.YEAR)) {
                            if (eventModel.getDuration() != 0) {
                                if (calCurrent.getTimeInMillis() >= calStart.getTimeInMillis() && calCurrent.getTimeInMillis() <= tempEnd.getTimeInMillis()) {
                                    strTime = "Đang diễn ra";
                                } else {
                                    strTime = calStart.get(Calendar.DAY_OF_MONTH) + " tháng " + (calStart.get(Calendar.MONTH) + 1) + " - " + tempStart.get(Calendar.DAY_OF_MONTH) + " tháng " + (tempStart.get(Calendar.MONTH) + 1) + ", " + calStart.get(Calendar.YEAR);
                                }

                            } else {
                                if (calCurrent.getTimeInMillis() >= calStartDuration.getTimeInMillis() && calCurrent.getTimeInMillis() <= tempEnd.getTimeInMillis()) {
                                    strTime = "Đang diễn ra";
                                } else {
                                    strTime = calStart.get(Calendar.DAY_OF_MONTH) + " tháng " + (tempStart.get(Calendar.MONTH) + 1) + ", " + calStart.get(Calendar.YEAR);
                                }
                            }

                        } else {
                            if (eventModel.getDuration() != 0) {
                                strTime = calStart.get(Calendar.DAY_OF_MONTH) + " tháng " + (calStart.get(Calendar.MONTH) + 1) + ", " + calStart.get(Calendar.YEAR) + " - " + tempStart.get(Calendar.DAY_OF_MONTH) + " tháng " + (tempStart.get(Calendar.MONTH) + 1) + ", " + tempStart.get(Calendar.YEAR);
                            } else {
                                strTime = calStart.get(Calendar.DAY_OF_MONTH) + " tháng " + (tempStart.get(Calendar.MONTH) + 1) + ", " + calStart.get(Calendar.YEAR);
                            }

                        }
                    } else {
                        // The lunar branch uses the same three cases, comparing lunar month (index
                        // 1) and year (index 0) of the start and the last day.
                        int[] calendarEnd = DateConvert.solar2lunar(tempStart);
                        int[] calendarStart = DateConvert.solar2lunar(calStart);
                        if (calendarStart[1] == calendarEnd[1] && calendarStart[0] == calendarEnd[0]) {
                            if (eventModel.getDuration() != 0) {
                                if (calCurrent.getTimeInMillis() >= calStart.getTimeInMillis() && calCurrent.getTimeInMillis() <= tempEnd.getTimeInMillis()) {
                                    strTime = "Đang diễn ra";
                                } else {
                                    strTime = calendarStart[2] + " - " + calendarEnd[2] + " tháng " + calendarEnd[1] + ", " + LunarConvertString.getAmLich(calendarStart[0]);
                                }
                            } else {
                                strTime = calendarStart[2] + " tháng " + calendarStart[1] + ", " + LunarConvertString.getAmLich(calendarStart[0]);
                            }

                        } else if (calendarEnd[0] == calendarStart[0]) {
                            if (eventModel.getDuration() != 0) {
                                if (calCurrent.getTimeInMillis() >= calStart.getTimeInMillis() && calCurrent.getTimeInMillis() <= tempEnd.getTimeInMillis()) {
                                    strTime = "Đang diễn ra";
                                } else {
                                    strTime = calendarStart[2] + " tháng " + calendarStart[1] + " - " + calendarEnd[2] + " tháng " + calendarEnd[1] + ", " + LunarConvertString.getAmLich(calendarStart[0]);
                                }
                            } else {
                                strTime = calendarStart[2] + " tháng " + calendarEnd[1] + ", " + LunarConvertString.getAmLich(calendarStart[0]);
                            }

                        } else {
                            strTime = calendarStart[2] + " tháng " + calendarStart[1] + ", " + LunarConvertString.getAmLich(calendarStart[0]) + " - " + calendarEnd[2] + " tháng " + calendarEnd[1] + ", " + LunarConvertString.getAmLich(calendarEnd[0]);
                        }
                    }
                }
                break;
        }

        // Multi-day lunar events seen from yesterday or tomorrow also show the lunar start date when not in progress
        if ((dif == -1 || dif == 1) && eventModel.getDateType() == 1 && eventModel.getDuration() > 0
                && (calCurrent.getTimeInMillis() < calStart.getTimeInMillis() || calCurrent.getTimeInMillis() > tempEnd.getTimeInMillis())) {
            int[] lunarStart = DateConvert.solar2lunar(calStart);
            strTime = strTime + ", " + lunarStart[2] + " tháng " + lunarStart[1] + ", " + LunarConvertString.getAmLich(lunarStart[0]);
        }

        tv_event_time_compact.setText(strTime);


        // All-day events lasting zero days show only the start date as dd/MM/yyyy.
        if (eventModel.getDuration() == 0 && eventModel.getAllDay() == 1) {
            tv_event_time_full.setText(TimeUtils.convertDateToString(calStart.getTime(), "dd/MM/yyyy"));
        } else {
            if (eventModel.getAllDay() == 0) {
                String startHour = TimeUtils.getStringHours(calStart);
                String endHour = TimeUtils.getStringHours(calEnd);
                if (eventModel.getDuration() > 0) {

                    // Multi-day timed events pair the start hour with the start date and the end
                    // hour with tempStart, the computed last day.
                    tv_event_time_full.setText(startHour + " " + TimeUtils.convertDateToString(calStart.getTime(), "dd/MM/yyyy")
                            + " - " + endHour + " " + TimeUtils.convertDateToString(tempStart.getTime(), "dd/MM/yyyy"));
                } else {
                    if (TimeUtils.isSameGrub(eventModel.getCalStart(), eventModel.getCalEnd())) {
                        // When isSameGrub is true, one SA/CH marker from the start's AM_PM is
                        // shared by both times; AM_PM 0 gives "SA".
                        String startHourMinuteFull = TimeUtils.getStringHourMinute(calStart) + " - " + TimeUtils.getStringHourMinute(calEnd) + " " + (calStart.get(Calendar.AM_PM) == 0 ? "SA" : "CH");
                        tv_event_time_full.setText(startHourMinuteFull + ", " + TimeUtils.convertDateToString(calStart.getTime(), "dd/MM/yyyy"));
                    } else {
                        tv_event_time_full.setText(startHour + " - " + endHour + ", " + TimeUtils.convertDateToString(calStart.getTime(), "dd/MM/yyyy"));
                    }
                }
            } else {
                // All-day multi-day events span from the start date to tempStart.
                tv_event_time_full.setText("Từ " + TimeUtils.convertDateToString(calStart.getTime(), "dd/MM/yyyy") + " đến " + TimeUtils.convertDateToString(tempStart.getTime(), "dd/MM/yyyy"));
            }
        }

    }

    /**
     * Only the close text and the login background respond to clicks; the back key is handled by
     * the key listener instead.
     */
    private void setListener() {
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.id_bgr_login).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                // The ad check decides when the dialog closes, so no dismiss is called here.
                checkShowInterstitialAds();
                break;

            case R.id.id_bgr_login:
                // Login skips the ad check entirely. dismiss triggers dismissListener, which reads
                // clickDangNhap set just before.
                clickDangNhap = true;
                dismiss();
                break;


            default:
                break;
        }

    }

    /**
     * Seconds counted by the timer task and compared against the server threshold when closing.
     */
    private int secondInView = 0;
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    private TimerTask timerTask;
    private boolean isCheck = false;
    /**
     * Makes checkShowInterstitialAds run at most once, whether it is reached from the back key or
     * the close button.
     */
    private boolean isExists = false;

    /**
     * Decides between dismissing at once, an interstitial, or a native full-screen ad. Each branch
     * ends in dismiss directly or through an ad callback.
     */
    private void checkShowInterstitialAds() {
        if (isExists) {
            return;
        }
        isExists = true;
        // e.g. with a threshold of 5 and a close after 3 ticks, the dialog dismisses with no ad.
        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
            if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
                // A type of 0 uses the mediation interstitial; any other value goes straight to
                // the native full-screen path.
                if (Utils.getTypeFulLScreen() == 0) {
                    MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                        @Override
                        public void onCloseInterstitialAd() {
                            dismiss();
                        }

                        @Override
                        public void onNotShowInterstitialAd() {
                            dismiss();
                        }

                        @Override
                        public void onNoAdsToShowInterstitialAd() {
                            // When no interstitial is available, the native ad is tried instead,
                            // and that path dismisses on its own.
                            showFullNative();
                        }
                    });
                } else {
                    showFullNative();
                }
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    private void showFullNative() {
        // Type 1 shows mode 0 with no notification. Type 2 needs a Notification from
        // NotificationsHelper and shows mode 1. Any other type, or a missing helper or
        // notification, dismisses.
        int typeFullNative = Utils.showNativeAdFullScreen();
        if (getContext() != null) {
            if (typeFullNative == 1) {
                // Casts context to BaseActivity for its support FragmentManager; this throws for
                // other activity types.
                Utils.displayNativeFullscreen(((BaseActivity) context).getSupportFragmentManager(), 0, null, this);
            } else if (typeFullNative == 2) {
                if (NotificationsHelper.getInstance() != null) {
                    Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                    if (notification != null) {
                        Utils.displayNativeFullscreen(((BaseActivity) context).getSupportFragmentManager(), 1, notification, this);
                    } else {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onDismissFullscreenNativeAds() {
        // Dismissing first runs dismissListener, then the native ad dialog is closed through
        // Utils.
        dismiss();
        Utils.dismissDialogNativeFulLScreen();
        // Saves the ad-free expiry as the configured interval scaled by 1000. The interstitial
        // callbacks above do not call this.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        // The MainActivity route reuses the same close sequence.
        onDismissFullscreenNativeAds();
    }
}
