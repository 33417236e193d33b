/*
 * A full-screen dialog that shows one count-up/count-down item and saves edits to its icon,
 * background and title back to its stored event. Callers create it with newInstance, must call
 * setData before it is shown (otherwise onCreateView dismisses it), and may register a save
 * listener. Every edit goes to a private copy of the item, which drives the TimeView preview, the
 * labels and the background images. Picker callbacks (date, time, loop, image) update that copy
 * and refresh the preview. Save writes the copy into the event and favourite tables, passes it to
 * the listener and closes the dialog.
 */
package com.norrolin.lichviet.countupdown.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.countupdown.interfaces.IFinishChooseImage;
import com.norrolin.lichviet.countupdown.interfaces.OnCountUpDownSaveListener;
import com.norrolin.lichviet.countupdown.view.TimeView;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DateTime;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.ItemChooseEventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own callback for clicks, date and time pickers, the loop chooser and the
 * image choosers, so every child dialog writes into the same demNgayData copy.
 */
public class CreateCCDialog extends DialogFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, ChooseEventLoopDialog.OnChooseEventLoop, IFinishChooseImage {

    private static final String TAG = CreateCCDialog.class.getSimpleName();
    /**
     * Cached so that repeated onCreateView calls inflate and bind the layout only once and then
     * return the same view.
     */
    View contentView;
    @BindView(R.id.btn_back)
    View btnBack;

    @BindView(R.id.btn_save)
    TextView btnSave;

    @BindView(R.id.img_cc_background)
    ImageView imgBackground;

    @BindView(R.id.img_background)
    ImageView imgGlobalBackground;

    @BindView(R.id.img_cc_icon)
    ImageView imgIcon;

    @BindView(R.id.edt_cc_name)
    EditText edtCCName;

    @BindView(R.id.layout_choose_date)
    View layoutChooseDate;

    @BindView(R.id.tv_cc_date)
    TextView tvCCDate;

    @BindView(R.id.layout_choose_hour)
    View layoutChooseHour;

    @BindView(R.id.tv_cc_hour)
    TextView tvCCHour;

    @BindView(R.id.layout_choose_loop)
    View layoutChooseLoop;

    @BindView(R.id.tv_cc_loop)
    TextView tvCCLoop;

    @BindView(R.id.time_view)
    TimeView timeView;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_hour)
    TextView tvHour;

    @BindView(R.id.tv_loop)
    TextView tvLoop;

    @BindView(R.id.tv_event)
    TextView tvEvent;

    @BindView(R.id.id_bgr_banner_cc)
    RelativeLayout bgrBanner;
    @BindView(R.id.id_layout_banner_cc)
    RelativeLayout layoutBannerView;
    @BindView(R.id.id_line_top_banner)
    View lineTopBanner;

    /**
     * The name field's original background, saved before initUI makes it transparent, so
     * enableEditText(true) can restore it.
     */
    Drawable defaultEdtBackground;
    /**
     * The working copy set by setData; everything shown and saved comes from it, and onCreateView
     * dismisses the dialog if it is still null.
     */
    DemNgayData demNgayData;
    /**
     * Defaults to true and is overwritten from the fragment arguments in initData.
     */
    boolean isCreateNew = true;
    OnCountUpDownSaveListener onCountUpDownSaveListener = null;
    /**
     * Set only by onTimeSet; when true, save also rewrites the event's start and end times.
     */
    boolean isChangeDateTime = false;

    /**
     * The flag goes into the arguments Bundle, which the framework keeps across recreation, unlike
     * the data passed to setData.
     */
    public static CreateCCDialog newInstance(boolean isCreateNew) {
        CreateCCDialog createCCDialog = new CreateCCDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_CREATE_NEW", isCreateNew);
        createCCDialog.setArguments(bundle);
        return createCCDialog;
    }

    /**
     * Keeps the result of clone() rather than the caller's reference, so the caller's object is
     * not the one edited here; onSave hands back this copy.
     */
    public void setData(DemNgayData demNgayData) {
        this.demNgayData = demNgayData.clone();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A dialog recreated by the framework has no data, because setData was not called again.
        if (demNgayData == null) {
            // Dismissal is allowed even after the state has been saved. Returning null leaves the
            // fragment with no view, so onViewCreated is not called.
            dismissAllowingStateLoss();
            return null;
        }
        if (contentView == null) {
            this.contentView = inflater.inflate(R.layout.dialog_create_cc, container, false);
            ButterKnife.bind(this, contentView);
            // initUI runs first because it binds listeners and reads demNgayData for the
            // background; the null check above guarantees the data exists.
            initUI();
            Utils.setPaddingStatusBarRel(this.contentView.findViewById(R.id.status_bar), getActivity());
            // initData fills in the labels, preview and icon after initUI has set up fonts and the
            // read-only name field.
            initData();
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Banner setup waits until the view exists, so the layout fields it uses are already
        // bound.
        addBannerAds();
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Window tweaks need the Dialog, which exists by this callback. Together they draw the
        // content behind a transparent status bar, and the padding applied in onCreateView keeps
        // the header clear of it.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));

        Utils.trackFirebaseScreen(getActivity(), "DemXuoiNguoc_new");
    }

    /**
     * Light and medium system fonts are applied only on API levels that have them; on older
     * devices the layout's fonts stay.
     */
    private void initUI() {
        Typeface font = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            font = Typeface.create("sans-serif-light", Typeface.NORMAL);
        }
        Typeface mediumFont = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediumFont = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        if (font != null) {
            btnSave.setTypeface(font);
            tvCCDate.setTypeface(font);
            tvCCLoop.setTypeface(font);
            tvCCHour.setTypeface(font);
            edtCCName.setTypeface(font);
        }
        if (mediumFont != null) {
            tvHour.setTypeface(mediumFont);
            tvLoop.setTypeface(mediumFont);
            tvDate.setTypeface(mediumFont);
            tvEvent.setTypeface(mediumFont);
        }

        btnSave.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        imgBackground.setOnClickListener(this);
        imgIcon.setOnClickListener(this);

        edtCCName.setOnClickListener(this);
        layoutChooseDate.setOnClickListener(this);
        layoutChooseHour.setOnClickListener(this);
        layoutChooseLoop.setOnClickListener(this);

        // The name field is made to look and act like plain text. Its key listener is stored in
        // the view tag so enableEditText(true) can restore it. With no key listener the field
        // cannot be typed into, but clicks still reach onClick.
        defaultEdtBackground = edtCCName.getBackground();
        edtCCName.setBackgroundResource(android.R.color.transparent);
        edtCCName.setTag(edtCCName.getKeyListener());
        edtCCName.setKeyListener(null);

        // Called here, before initData, so the cover is visible as soon as the view is built.
        displayBackgroundCC(demNgayData.getBackgroundUrl());

        // The preview starts collapsed with its time details hidden.
        timeView.collapseMainContent();
        timeView.hideTimeInfo();
    }

    /**
     * Clears the banner container, then registers a load listener that attaches the banner later.
     * It also calls updateBanner at once in case a banner was already loaded.
     */
    public void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                // Khởi tạo Banner Ads và ad view
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
                        // khi Ads được load
                        updateBanner();
                    }

                    @Override
                    public void onAdClicked() {
                        // khi Ads được click
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        // khi Ads bị lỗi
                    }
                });
                updateBanner();
            }
        }
    }

    private void updateBanner() {
        // The banner is attached only when MainActivity exists and reports that its banner has
        // loaded.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
        }
    }

    /**
     * The ad view is shared through the helper singleton and can have only one parent, so it is
     * detached from any earlier container before being added here; addView would throw
     * IllegalStateException otherwise. All of the old parent's children are removed, not only the
     * ad.
     */
    private void addBanner() {
        // Get adView
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup parent = (ViewGroup) currentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            if (layoutBannerView != null) {
                // add adView
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, params);

                if (bgrBanner != null) {
                    bgrBanner.setVisibility(View.VISIBLE);
                }

                // A one-shot layout listener, removed on its first call, matches the divider
                // line's width to the banner's measured width; for example, a 320 px banner gives
                // a 320 px line. A width of 0 leaves the line unchanged.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int bannerWidth = currentView.getWidth();
                        if (bannerWidth > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            lp.width = bannerWidth;
                            lineTopBanner.setLayoutParams(lp);
                        }
                    }
                });
            }
        }
    }

    private void initData() {
        if (getArguments() != null) {
            // Without arguments the field keeps its default of true.
            isCreateNew = getArguments().getBoolean("IS_CREATE_NEW");
        }

        if (demNgayData != null) {
            // Starts the preview before the labels are filled in.
            updateTimeView();

            DateTime dateTime = demNgayData.getDateTime();
            if (dateTime != null) {
                // Zero-padded time, for example hour 7 and minute 5 give "07:05".
                tvCCHour.setText(String.format("%02d:%02d", dateTime.getHour(), dateTime.getMinute()));
            }
            tvCCDate.setText(demNgayData.toDateTitleString());

            edtCCName.setText(demNgayData.getTitle());

            // Loop codes 1 to 4 map to the daily, weekly, monthly and yearly labels; any other
            // value falls back to the fixed literal label.
            switch (demNgayData.getLoop()) {
                case 1:
                    tvCCLoop.setText(getString(R.string.event_loop_every_day));
                    break;
                case 2:
                    tvCCLoop.setText(getString(R.string.event_loop_every_week));
                    break;
                case 3:
                    tvCCLoop.setText(getString(R.string.event_loop_every_month));
                    break;
                case 4:
                    tvCCLoop.setText(getString(R.string.event_loop_every_year));
                    break;

                default:
                    tvCCLoop.setText("Không lặp");
            }

            // Icon
            String iconLink = demNgayData.getIconLink();
            if (!TextUtils.isEmpty(iconLink)) {
                Utils.displayImageCC(getActivity(), iconLink, imgIcon, ImageType.TYPE_ICON);
            } else {
                String iconName = demNgayData.getIconName();
                if (TextUtils.isEmpty(iconName)) {
                    iconName = Utils.getIconNameCC(demNgayData.getTypeId());
                } else {
                    iconName = Utils.getIconNameCC(iconName);
                }
                int resId = Utils.getResourceId(getActivity(), iconName, "drawable");
                if (resId != -1 && resId != 0) {
                    imgIcon.setImageResource(resId);
                }
            }
        }
    }

    /**
     * Feeds the current copy to the TimeView and starts it counting down when getNguocxuoi equals
     * DEM_NGUOC, and counting up for any other value.
     */
    private void updateTimeView() {
        timeView.initData(demNgayData);
        if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
            timeView.updateTimeDown();
        } else {
            timeView.updateTimeUp();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                Utils.hideSoftKeyboard(getActivity(), edtCCName);
                this.dismissAllowingStateLoss();
                break;
            case R.id.btn_save:
                // Save guard: the name field goes back to read-only and the save listener is
                // removed. A Handler on the current (UI) looper restores the listener after 2000
                // ms, so fast repeated taps cannot start a second save in the meantime.
                enableEditText(false);
                btnSave.setOnClickListener(null);
                Utils.hideSoftKeyboard(getActivity(), edtCCName);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSave.setOnClickListener(CreateCCDialog.this);
                    }
                }, 2000);

                // The field's text becomes the title of the copy even when the copy is not
                // editable.
                demNgayData.setTitle(edtCCName.getText().toString());
                if (demNgayData.isEditable) {
                    // When editable, the item can count up (1) if it has any loop other than
                    // KHONG_LAP, and cannot (0) otherwise.
                    demNgayData.setCanCountUp(demNgayData.getLoop() != DemNgayData.KHONG_LAP ? 1 : 0);
                }

                // The stored event is looked up by the copy's local id. If none is found, nothing
                // is written, the listener is not called and the dialog stays open, with save
                // usable again after the 2-second delay.
                EventModel event = DatabaseEventHelper.getEventModelLocalId(demNgayData.getID());
                if (event != null) {
                    if (demNgayData.isEditable) {
                        // Display settings travel as a JSON string in the event metadata. If a put
                        // throws, the stack trace is printed and whatever keys were already added
                        // are still stored.
                        JSONObject jsEvent = new JSONObject();
                        try {
                            jsEvent.put("Icon", demNgayData.getIconName());
                            jsEvent.put("Background", demNgayData.getBackgroundUrl());
                            jsEvent.put("DisplayTimeMode", demNgayData.getTypeMode());
                            jsEvent.put("SubKind", demNgayData.getTypeItem());
                            jsEvent.put("countup", demNgayData.getCanCountUp());
                            jsEvent.put("Type", demNgayData.getNguocxuoi());
                            jsEvent.put("LinkIconCC", demNgayData.getIconLink());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        event.setTitle(demNgayData.getTitle());
                        event.setLoopInfo(demNgayData.getICALLoopInfo());
                        event.setMetadata(jsEvent.toString());
                        // For a timed event the old duration is kept. The end is rebuilt as
                        // getCalStart() plus the interval, read after setStartDate. For example,
                        // 09:00–10:30 moved to 14:00 ends at 15:30.
                        if (isChangeDateTime) {
                            if (event.getAllDay() != 1) {
                                long interval = event.getCalEnd().getTimeInMillis() - event.getCalStart().getTimeInMillis();
                                event.setStartDate(demNgayData.getOriginalDate());
                                event.getCalEnd().setTimeInMillis(event.getCalStart().getTimeInMillis() + interval);
                                event.setEndDate(TimeUtils.convertDateToString(event.getCalEnd().getTime(), "yyyy-MM-dd HH:mm:ss"));
                            } else {
                                event.setAllDay(0);
                                event.setStartDate(demNgayData.getOriginalDate());
                                Calendar cal = (Calendar) event.getCalStart().clone();
                                cal.add(Calendar.HOUR_OF_DAY, 1);
                                event.setEndDate(TimeUtils.convertDateToString(cal.getTime(), "yyyy-MM-dd HH:mm:ss"));
                            }
                        }

                        if (demNgayData.isEditable) {
                            // Cập nhật lại báo lên sử lí cho data
                            event.setChangeType(1);
                        }
                        DatabaseEventHelper.updateEvent(event);
                    }

                    // Makes sure the event has a favourite row with enabled status, inserting it
                    // the first time and updating it after that.
                    if (!DatabaseEventHelper.isEventFavouriteExist(event.getLocalId())) {
                        DatabaseEventHelper.insertEventFavourite(event.getLocalId(),
                                event.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
                    } else {
                        DatabaseEventHelper.updateEventFavourite(event.getLocalId(),
                                event.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
                    }
                    // The listener receives the edited copy, not the object originally passed to
                    // setData.
                    if (onCountUpDownSaveListener != null) {
                        onCountUpDownSaveListener.onSave(demNgayData);
                    }
                    this.dismissAllowingStateLoss();
                }

                break;
            // The background picker opens as a child dialog and reports back through
            // finishChooseImage; items that are not editable only show a toast.
            case R.id.img_cc_background:
                if (demNgayData != null) {
                    if (demNgayData.isEditable) {
                        ChooseBackgroundDialog chooseBackgroundDialog = ChooseBackgroundDialog.newInstance();
                        chooseBackgroundDialog.setData(demNgayData, this);
                        chooseBackgroundDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                        chooseBackgroundDialog.show(getChildFragmentManager(), CreateCCDialog.class.getSimpleName());
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_can_not_edit_special_day), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // The icon picker opens in the same way and also returns through finishChooseImage.
            case R.id.img_cc_icon:
                if (demNgayData != null) {
                    if (demNgayData.isEditable) {
                        ChooseIconDialog chooseIconDialog = ChooseIconDialog.newInstance();
                        chooseIconDialog.setData(demNgayData, this);
                        chooseIconDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                        chooseIconDialog.show(getChildFragmentManager(), CreateCCDialog.class.getSimpleName());
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_can_not_edit_special_day), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Name, date, hour and loop taps only show a toast here: one message for editable
            // items and another for items that are not editable. None of them opens a picker.
            case R.id.edt_cc_name:
                if (demNgayData != null) {
                    if (demNgayData.isEditable) {
                        Toast.makeText(getActivity(), getString(R.string.msg_can_not_edit), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_can_not_edit_special_day), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.layout_choose_date:
                if (demNgayData != null) {
                    if (demNgayData.isEditable) {
                        Toast.makeText(getActivity(), getString(R.string.msg_can_not_edit), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_can_not_edit_special_day), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.layout_choose_hour:
                if (demNgayData != null) {
                    if (demNgayData.isEditable) {
                        Toast.makeText(getActivity(), getString(R.string.msg_can_not_edit), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_can_not_edit_special_day), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.layout_choose_loop:
                if (demNgayData != null) {
                    if (demNgayData.isEditable) {
                        Toast.makeText(getActivity(), getString(R.string.msg_can_not_edit), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.msg_can_not_edit_special_day), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches the name field between editable and read-only. The editable branch relies on the
     * view tag still holding the KeyListener that initUI saved; the read-only branch undoes each
     * of those steps.
     */
    private void enableEditText(boolean isCanEditText) {
        if (isCanEditText) {
            edtCCName.setOnClickListener(null);
            edtCCName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            edtCCName.setBackground(defaultEdtBackground);
            edtCCName.setFocusable(true);
            edtCCName.setFocusableInTouchMode(true);
            edtCCName.requestFocus();
            edtCCName.setKeyListener((KeyListener) edtCCName.getTag());

            Utils.showKeyboard(getActivity());
        } else {
            edtCCName.setOnClickListener(this);
            edtCCName.setInputType(InputType.TYPE_NULL);
            edtCCName.setFocusable(false);
            edtCCName.setKeyListener(null);
            edtCCName.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Keeps the stored time of day and replaces only the year, month and day. The month is
     * zero-based for both DatePicker and Calendar, so 0 means January.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (demNgayData != null && demNgayData.getDateTime() != null) {
            Calendar calendar = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            demNgayData.setOriginalDate(TimeUtils.convertDateToString(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));

            // The new timestamp is converted back into the separate date and hour strings, using
            // getAmduong, before setDateTime rebuilds the DateTime from them.
            String[] results = EventUtil.convertDateToDemngay(demNgayData.getOriginalDate(), demNgayData.getAmduong());
            demNgayData.setDate(results[0]);
            demNgayData.setHour(results[1]);
            demNgayData.setDateTime();

            // Every pending callback and message on the TimeView's handler is removed before the
            // preview restarts, so the old timer does not keep running alongside the new one.
            stopUpdateTimeView();
            updateTimeView();
            tvCCDate.setText(demNgayData.toDateTitleString());
        }
    }

    /**
     * Sets the flag that makes save move the event's start and end. Seconds are zeroed, so picking
     * 14:30 stores 14:30:00 and shows "14:30".
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        isChangeDateTime = true;
        Calendar calendar = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        demNgayData.setOriginalDate(TimeUtils.convertDateToString(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));

        String[] results = EventUtil.convertDateToDemngay(demNgayData.getOriginalDate(), demNgayData.getAmduong());
        demNgayData.setDate(results[0]);
        demNgayData.setHour(results[1]);
        demNgayData.setDateTime();

        stopUpdateTimeView();
        updateTimeView();
        tvCCHour.setText(String.format("%02d:%02d", hourOfDay, minute));
    }

    /**
     * Only request code 0 is handled. The first chosen item's rule string maps to loop codes 1 to
     * 4, any other string gives 0, and the break stops at that first chosen item.
     */
    @Override
    public void onChooseEventLoop(int requestCode, ArrayList<ItemChooseEventModel> data) {
        if (requestCode == 0) {
            for (ItemChooseEventModel item : data) {
                if (item.isChoosed()) {
                    int loop = 0;
                    switch (item.getTitle()) {
                        case "FREQ=DAILY":
                            loop = 1;
                            break;
                        case "FREQ=WEEKLY":
                            loop = 2;
                            break;
                        case "FREQ=MONTHLY":
                            loop = 3;
                            break;
                        case "FREQ=YEARLY":
                            loop = 4;
                            break;
                    }
                    demNgayData.setLoop(loop);
                    tvCCLoop.setText(EventUtil.getStringLoopInfo(getActivity(), item.getTitle()));
                    break;
                }
            }
        }
    }

    /**
     * An icon result is applied with any URL, including an empty one, and the preview icon is
     * refreshed. A background result is applied only when the URL is non-empty.
     */
    @Override
    public void finishChooseImage(ImageType type, String imageUrl) {
        if (type == ImageType.TYPE_ICON) {
            if (getActivity() != null && getActivity().getResources() != null) {
                demNgayData.setIconLink(imageUrl);

                Utils.displayImageCC(getActivity(), imageUrl, imgIcon, ImageType.TYPE_ICON);

                timeView.changeIcon(demNgayData);
            }
        } else if (type == ImageType.TYPE_BACKGROUND) {
            if (!TextUtils.isEmpty(imageUrl)) {
                demNgayData.setBackgroundUrl(imageUrl);
                displayBackgroundCC(imageUrl);
            }
        }
    }

    /**
     * The view's handler is null when it is not attached to a window, so there is nothing to
     * cancel then.
     */
    private void stopUpdateTimeView() {
        if (timeView != null && timeView.getHandler() != null) {
            timeView.getHandler().removeCallbacksAndMessages(null);
        }
    }

    public void setOnCountUpDownSaveListener(OnCountUpDownSaveListener onCountUpDownSaveListener) {
        this.onCountUpDownSaveListener = onCountUpDownSaveListener;
    }

    /**
     * Both the dialog cover and the full-screen background get the same image. The method does
     * nothing while the activity is missing or finishing.
     */
    private void displayBackgroundCC(String url) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!TextUtils.isEmpty(url)) {
                // The file name is taken from the last "/" onward and keeps the slash; for
                // example, "a/b/c.jpg" gives "/c.jpg". That name is looked up in the app's
                // cc_background folder before any download.
                int index = url.lastIndexOf("/");
                if (index != -1) {
                    String fileName = url.substring(index);
                    String path = getActivity().getFilesDir().getAbsolutePath() + File.separator + "cc_background" + File.separator + fileName;
                    File file = new File(path);
                    if (file.exists()) {
                        Uri uri = Utils.getUriFromFile(getActivity(), file);
                        if (uri != null) {
                            ImageLoader.getInstance().displayImage(uri.toString(), imgBackground, Utils.optionsCoverCCBackground);
                            ImageLoader.getInstance().displayImage(uri.toString(), imgGlobalBackground, Utils.optionsCoverCCBackground);
                        }
                    } else {
                        // With no cached file, a fixed host prefix is added unless the URL already
                        // contains it, and the image loader fetches the result.
                        String coverUrl = url;
                        if (!url.contains("http://cdn.app.example")) {
                            coverUrl = "http://cdn.app.example" + url;
                        }
                        ImageLoader.getInstance().displayImage(coverUrl, imgBackground, Utils.optionsCoverCCBackground);
                        ImageLoader.getInstance().displayImage(coverUrl, imgGlobalBackground, Utils.optionsCoverCCBackground);
                    }
                } else {
                    // A URL with no "/" at all, or an empty URL, falls back to the default cover
                    // for the item's type id.
                    int resId = EventUtil.getDefaultCoverCC(demNgayData.getTypeId());
                    imgBackground.setImageResource(resId);
                    imgGlobalBackground.setImageResource(resId);
                }
            } else {
                int resId = EventUtil.getDefaultCoverCC(demNgayData.getTypeId());
                imgBackground.setImageResource(resId);
                imgGlobalBackground.setImageResource(resId);
            }
        }
    }
}
