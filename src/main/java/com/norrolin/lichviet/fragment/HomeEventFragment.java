/*
 * Renders one event as a home-screen card with a cover image, a category label, a short
 * relative-time line and a full time line, plus buttons that open the event's detail screen or a
 * share dialog. The event can arrive before or after the view exists. setEventModel stores it and
 * calls initData only once onViewCreated has set the check flag, and onViewCreated renders any
 * model stored earlier. initData picks the label and cover from the type id and loads images
 * through Universal Image Loader; for type 90 events without an image it asks the Graph API for a
 * cover. The two time texts it writes are read back by getTimeInfoEvent for the share dialog, so a
 * share carries what the card shows.
 */
package com.norrolin.lichviet.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.dialog.DialogShareHomeEvent;
import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.khamphaold.tinhngay.util.LunarConvertString;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GetEventFacebookCoverResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Also serves as the IDetailFilm listener passed to the upcoming-film dialog in onClick. Every
 * callback of that interface is empty here, so the dialog's events cause nothing in this fragment.
 */
public class HomeEventFragment extends BaseFragment implements View.OnClickListener, IDetailFilm {

    /**
     * Container of the cover image. Its measured height decides where the type label is placed
     * once layout has finished.
     */
    @BindView(R.id.layout_cover)
    View layoutCover;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.card_view)
    CardView cardView;
    /**
     * Category label whose text comes from the type id. The layout listener in onCreateView sets
     * its top margin and then makes it visible.
     */
    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.tv_event_title)
    TextView tvEventName;
    /**
     * Relative or short date text written by initData, such as today, tomorrow, a weekday or a
     * date range. getTimeInfoEvent reads it back when sharing.
     */
    @BindView(R.id.tv_event_time_compact)
    TextView tvTimeCompact;
    /**
     * Full date and time text written by initData, or film genre or metadata for film types. It is
     * also read back for sharing.
     */
    @BindView(R.id.tv_event_time_full)
    TextView tvTimeFull;
    @BindView(R.id.layout_share)
    View layoutShare;

    int position;
    /**
     * Captured in onCreateView and used only by the analytics calls in onClick, which first check
     * that it is not finishing.
     */
    Activity mActivity;
    /**
     * True from onViewCreated until onDestroyView. It tells setEventModel whether the bound views
     * exist, so that initData can run at once instead of waiting for the view.
     */
    boolean check = false;
    /**
     * ButterKnife binding handle. onDestroyView unbinds it and sets it to null, and after that the
     * bound view fields are null.
     */
    Unbinder unbinder;
    /**
     * Event shown by this card. It may be set before the view exists, and onViewCreated then
     * renders it.
     */
    EventModel eventModel;
    /**
     * Set in onViewCreated to true when the user config's clock type is 1. It is passed to every
     * time-formatting call, and when true the same-half-day branch appends no SA/CH suffix.
     */
    private boolean isMode24;

    /**
     * Puts only the position into the argument bundle, which survives fragment recreation. The
     * event itself is not in the bundle and has to be supplied through setEventModel.
     */
    public static HomeEventFragment newInstance(int position) {
        HomeEventFragment fragment = new HomeEventFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_home_event_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        getArguments();

        // The label's place depends on measured heights, which exist only after a layout pass, so
        // a global layout listener does the placement.
        layoutCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // If layout completes while the views are unbound or the activity is finishing,
                // nothing is done and the listener stays registered for a later pass.
                if (layoutCover != null && getActivity() != null && !getActivity().isFinishing()) {
                    // Removed on the first successful pass, so later relayouts do not move the
                    // label again.
                    layoutCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvEventType.getLayoutParams();
                    // Puts the label's bottom 40dp above the cover's bottom. For example, a 600px
                    // cover, a 60px label and 40dp converted to 80px give a top margin of 600 - 60
                    // - 80 = 460px.
                    params.topMargin = layoutCover.getMeasuredHeight() - tvEventType.getMeasuredHeight() - Utils.convertDpToPixel(40f, getActivity());
                    tvEventType.setLayoutParams(params);
                    tvEventType.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs after ButterKnife.bind because it uses the bound layoutShare field.
        setListener(view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initData so that any later setEventModel call re-renders straight away.
        check = true;
        // The shared static config is loaded and cached here if no earlier code has filled it, so
        // the clock-type read below cannot hit null.
        if(MainActivity.userConfig == null){
            MainActivity.userConfig = Utils.getUserConfig(getActivity());
        }
        // Computed before initData because the full-time formatting depends on it.
        isMode24 = MainActivity.userConfig.getTypeClock() == 1;
        if (eventModel != null) {
            initData();
        }
    }

    /**
     * Can be called at any time. Before the view exists it only stores the model. Afterwards it
     * re-renders at once, overwriting the label, the cover and both time texts.
     */
    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
        if (check) {
            initData();
        }
    }

    /**
     * Requires bound views and a non-null eventModel, which both callers ensure. It sets the
     * title, label and cover first, then the two time lines unless the current start date is null.
     */
    private void initData() {
        // Html.fromHtml lets titles that contain markup show as formatted text rather than raw
        // tags.
        tvEventName.setText(Html.fromHtml(eventModel.getTitle()));
        // The single-argument setTextAppearance exists from API 23. Older versions use the Context
        // overload, and below JELLY_BEAN the title keeps the layout's style.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            tvEventName.setTextAppearance(R.style.AppTheme_SmallTitleTextStyle);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            tvEventName.setTextAppearance(getActivity(), R.style.AppTheme_SmallTitleTextStyle);
        }
        // Most cases follow one pattern. If the event has no image URL, a bundled drawable is
        // shown. Otherwise the URL is used, with the content base prepended when it looks
        // relative, and it is loaded with that type's display options. Ids not listed fall to
        // default, which uses the same "Khác" label as 7.
        switch (eventModel.getTypeId()) {
            case 0:
                tvEventType.setText("Việc hỷ");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231509", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    // A path without the scheme text counts as relative and gets the content base
                    // prepended. For example, a stored "/cover/a.jpg" becomes base +
                    // "/cover/a.jpg", while anything already containing "http" is used as it is.
                    if (!path.contains("http")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverViecHy);
                }
                break;
            case 1:
                tvEventType.setText("Ngày giỗ");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231506", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverNgayGio);
                }
                break;
            case 2:
                tvEventType.setText("Cá nhân");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231490", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverCaNhan);
                }
                break;
            case 3:
                tvEventType.setText("Gia đình");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231502", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    // In this case the test is for the content base itself rather than only the
                    // scheme, so only strings that already contain the base are left unchanged.
                    if (!path.contains("http://cdn.app-content.example")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverGiaDinh);
                }
                break;
            case 4:
                tvEventType.setText("Công việc");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231491", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http://cdn.app-content.example")) {
                        path = "http://cdn.app-content.example" + path;
                    }

                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverCongViec);
                }

                break;
            case 6:
                tvEventType.setText("Ngày lễ, kỉ niệm Việt Nam");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231504", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverKhac);
                }
                break;
            case 7:
                tvEventType.setText("Khác");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231504", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http://cdn.app-content.example")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverKhac);
                }
                break;
            // Ids 5 and 13 share the birthday label, the bundled cover and the birthday display
            // options.
            case 5:
            case 13:
                tvEventType.setText("Sinh nhật");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231508", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http://cdn.app-content.example")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverSinhNhat);
                }
                break;
            case 14:
                tvEventType.setText("Ngày rằm - Mùng một");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231504", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverKhac);
                }
                break;
            case 27:
                // Type 27 is one of the three film types that onClick sends to film screens
                // instead of the generic event detail.
                tvEventType.setText("Suất chiếu");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231507", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http:")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverKhac);
                }
                break;
            case 17:
                // Type 17 takes its label from a calendar. The account's calendar list is looked
                // up by account id, and the calendar with the event's calendar id is searched in
                // it.
                String calendarId = eventModel.getCalendarId();
                CalendarListModel calendarListModel = Utils.getMapCalendarList(getActivity()).get(eventModel.getAccountId());
                CalendarListModel.CalendarModel calendarItem = null;
                if (calendarListModel != null && calendarListModel.getListCalendar() != null) {

                    // The loop has no break, so if several calendars share the id, the last match
                    // supplies the name.
                    for (CalendarListModel.CalendarModel item : calendarListModel.getListCalendar()) {
                        if (TextUtils.equals(item.getId(), calendarId)) {
                            calendarItem = item;
                        }
                    }
                }
                // When nothing matches, the label keeps whatever text it already had, from the
                // layout or from an earlier initData call.
                if (calendarItem != null) {
                    tvEventType.setText(calendarItem.getName());
                }
                // Unlike the other cases, no display options are passed, so the loader's defaults
                // apply.
                ImageLoader.getInstance().displayImage("drawable://2131231491", imgCover);
                break;
            case 90:
                tvEventType.setText("Facebook");
                // The bundled cover is shown first so the card has an image while a remote cover
                // loads.
                ImageLoader.getInstance().displayImage("drawable://2131231492", imgCover);

                if (!TextUtils.isEmpty(eventModel.getImageUrl())) {
                    String imagePath = eventModel.getImageUrl();
                    ImageLoader.getInstance().displayImage(imagePath, imgCover, Utils.optionsEventCoverKhac);
                } else {
                    // Without an image URL, a cover is requested from the Graph API, but only when
                    // the device is online and a current access token exists. Offline, the else
                    // branch hands the empty URL to the loader.
                    if (eventModel.getTypeId() == 90 &&
                            NetworkController.isNetworkConnected(getActivity())) {
                        String imageURL = eventModel.getImageUrl();
                        ImageLoader.getInstance().displayImage(imageURL, imgCover, Utils.optionsEventCoverKhac);
                        if (AccessToken.getCurrentAccessToken() != null) {
                            String facebookId = eventModel.getFacebookId();
                            String graphPath = "/v2.8/" + facebookId;
                            Bundle parameter = new Bundle();
                            // The request asks for only the cover field, as JSON rather than a
                            // redirect. The callback parses that JSON with Gson into
                            // GetEventFacebookCoverResult.
                            parameter.putBoolean("redirect", false);
                            parameter.putString("fields", "cover");
                            GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                                    graphPath,
                                    parameter,
                                    HttpMethod.GET,
                                    new GraphRequest.Callback() {
                                        @Override
                                        public void onCompleted(GraphResponse response) {
                                            // Stays empty when the response is null or has no
                                            // cover, and the empty string is then passed to the
                                            // loader.
                                            String coverUrl = "";
                                            if (response != null) {
                                                String jsonData = response.getRawResponse();
                                                Gson gson = new Gson();
                                                GetEventFacebookCoverResult result = gson.fromJson(jsonData, GetEventFacebookCoverResult.class);
                                                if (result != null && result.getCover() != null) {
                                                    coverUrl = result.getCover().source;
                                                }
                                            }

                                            // The callback arrives later, possibly after
                                            // onDestroyView. Unbinding sets imgCover to null, and
                                            // this check skips loading into a released view.
                                            if (imgCover != null) {
                                                ImageLoader.getInstance().displayImage(coverUrl, imgCover, Utils.optionsEventCoverKhac);
                                            }

                                        }
                                    });
                            // Runs asynchronously, so initData carries on to the time lines
                            // without waiting for the cover.
                            graphRequest.executeAsync();
                        }
                    } else {
                        String imageURL = eventModel.getImageUrl();
                        ImageLoader.getInstance().displayImage(imageURL, imgCover, Utils.optionsEventCoverKhac);
                    }
                }
                break;
            case 99:
                tvEventType.setText("Lịch chiếu phim");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231507", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http:")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverKhac);
                }
                break;
            case 98:
                tvEventType.setText("Khởi chiếu");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231507", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http:")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverKhac);
                }
                break;
            // Dating and memory types (543, 568) use their own display options for both the
            // bundled and the remote cover.
            case 543: //hẹn hò
                tvEventType.setText("Hẹn hò");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231503", imgCover, Utils.optionsEventCoverDating);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http://cdn.app-content.example")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverDating);
                }
                break;
            case 568:
                tvEventType.setText("Kỉ niệm");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231505", imgCover, Utils.optionsEventCoverMemory);
                } else {
                    String path = eventModel.getImageUrl();
                    if (!path.contains("http://cdn.app-content.example")) {
                        path = "http://cdn.app-content.example" + path;
                    }
                    ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverMemory);
                }
                break;
            case 569:
                tvEventType.setText("Quảng cáo");
                String path = eventModel.getImageUrl();
                if (!path.contains("http://cdn.app-content.example")) {
                    path = "http://cdn.app-content.example" + path;
                }
                ImageLoader.getInstance().displayImage(path, imgCover, Utils.optionsEventCoverMemory);
                break;
            default:
                tvEventType.setText("Khác");
                if (TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://2131231504", imgCover, Utils.optionsEventCoverKhac);
                } else {
                    String path2 = eventModel.getImageUrl();
                    if (!path2.contains("http")) {
                        path2 = "http://cdn.app-content.example" + path2;
                    }
                    ImageLoader.getInstance().displayImage(path2, imgCover, Utils.optionsEventCoverKhac);
                }
                break;
        }
        // With no current start date, the method logs and returns, leaving both time views with
        // their previous or layout text. That text is also what a share would carry.
        if (eventModel.getCurrentStartDate() == null) {
            Log.e(TAG, "=======> event with null curstart: " + eventModel.getTitle() + " - " + eventModel.getTypeId());
            return;
        }
        Calendar cal = (Calendar) eventModel.getCurrentStartDate().clone();
        // Film types show model-supplied texts instead of computed dates: for 98 a fixed
        // upcoming-film string and the genre, for 99 the content and metadata.
        if (eventModel.getTypeId() == 99 || eventModel.getTypeId() == 98) {
            if (eventModel.getTypeId() == 98) {
                tvTimeCompact.setText(getString(R.string.title_event_up_coming_film));
                tvTimeFull.setText(eventModel.getGenre());
            } else {
                tvTimeCompact.setText(eventModel.getContent());
                tvTimeFull.setText(eventModel.getMetadata());
            }
        } else {
            Calendar today = Calendar.getInstance();
            Calendar curstart = eventModel.getCurrentStartDate();
            // Clones are taken so that the add() below and any other arithmetic never change the
            // model's own calendars.
            Calendar calEvent = (Calendar) curstart.clone();
            Calendar calEventEnd = (Calendar) eventModel.getCalEnd().clone();
            Calendar calendarStartDate = (Calendar) eventModel.getCalStart().clone();
            // calEvent becomes the end date used in every range text. For example, a start on day
            // 10 with a duration of 2 gives day 12, and a duration of 0 leaves it equal to
            // curstart.
            calEvent.add(Calendar.DATE, eventModel.getDuration());

            // The branches below treat this as a signed day offset of curstart from today: 1 is
            // labelled tomorrow, 0 today, and 2 to 14 near-future text.
            int tempDate = EventUtil.getDayBetWeen2Calendar(today, curstart);

            // Near-today branch: the label starts as today and is refined by the offset and by
            // whether the event is running now.
            if (tempDate == -1 || tempDate == 0 || tempDate == 1) {
                String today_text = "Hôm nay";

                if (tempDate != -1) {
                    switch (tempDate) {
                        case 0:
                            if (eventModel.getDuration() > 0) {
                                // A multi-day event whose offset is 0 counts as ongoing once its
                                // start moment has passed. Before that it stays labelled today.
                                if (today.getTimeInMillis() >= curstart.getTimeInMillis()) {
                                    today_text = "Đang diễn ra";
                                }
                            } else {
                                // A zero-duration event is ongoing only while now lies between the
                                // model's start and end calendars. Otherwise it is labelled today.
                                if (today.getTimeInMillis() >= calendarStartDate.getTimeInMillis() && today.getTimeInMillis() <= calEventEnd.getTimeInMillis()) {
                                    today_text = "Đang diễn ra";
                                } else {
                                    today_text = "Hôm nay";
                                }
                            }

                            break;
                        case 1:
                            today_text = "Ngày mai";
                            break;
                    }
                } else {
                    // At offset -1, a start that is still ahead of now is labelled yesterday. Any
                    // other case is labelled ongoing.
                    if (today.getTimeInMillis() < curstart.getTimeInMillis()) {
                        today_text = "Hôm qua";
                    } else {
                        today_text = "Đang diễn ra";
                    }
                }

                // The default applies only when the lunar branch below is entered with now inside
                // the event span and an offset other than 1.
                String compactText = "Đang diễn ra";
                // For lunar events (date type 1) that span days and are not at offset 0, the lunar
                // date is added when now is outside the span. For example, offset 1 with lunar
                // month 8 day 15 gives "Ngày mai, 15 tháng 8, " followed by getAmLich of the lunar
                // year.
                if (eventModel.getDateType() == 1 && tempDate != 0 && eventModel.getDuration() > 0) {
                    if (today.getTimeInMillis() < curstart.getTimeInMillis() || today.getTimeInMillis() > calEventEnd.getTimeInMillis()) {
                        // solar2lunar's result is read as day in index 2, month in index 1, and
                        // index 0 passed to getAmLich, here and in every later use.
                        int[] arr = DateConvert.solar2lunar(curstart);
                        compactText = today_text + ", " + arr[2] + " tháng " + arr[1] + ", " + LunarConvertString.getAmLich(arr[0]);
                    } else if (tempDate == 1) {
                        compactText = today_text;
                    }
                } else {
                    compactText = today_text;
                }

                tvTimeCompact.setText(compactText);
            } else if (tempDate >= 2 && tempDate <= 14) {
                // nextWeek is today moved one week forward, used only for its week-of-year number.
                Calendar nextWeek = (Calendar) today.clone();
                nextWeek.add(Calendar.WEEK_OF_YEAR, 1);
                if (curstart.get(Calendar.WEEK_OF_YEAR) == today.get(Calendar.WEEK_OF_YEAR)) {
                    // A weekday name from TimeUtils.getWeekday, with the lunar date appended for
                    // lunar events.
                    String day = TimeUtils.getWeekday(curstart.get(Calendar.DAY_OF_WEEK));
                    if (eventModel.getDateType() == 1) {
                        int[] arr = DateConvert.solar2lunar(curstart);
                        day += ", " + arr[2] + " tháng " + arr[1] + ", " + LunarConvertString.getAmLich(arr[0]);
                    }

                    tvTimeCompact.setText(day);
                } else if (curstart.get(Calendar.WEEK_OF_YEAR) == nextWeek.get(Calendar.WEEK_OF_YEAR)) {
                    String day = "";
                    // In the next week, a Sunday start at most 6 days away, or any start seen from
                    // a Sunday, is named by weekday. Other starts read "Tuần sau". For example,
                    // today a Friday and the start next Wednesday gives "Tuần sau".
                    if (tempDate > 6 || curstart.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                        if (today.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                            day = TimeUtils.getWeekday(curstart.get(Calendar.DAY_OF_WEEK));
                        } else {
                            day = "Tuần sau";
                        }
                    } else {
                        day = TimeUtils.getWeekday(curstart.get(Calendar.DAY_OF_WEEK));
                    }

                    if (eventModel.getDateType() == 1) {
                        int[] arr = DateConvert.solar2lunar(curstart);
                        day += ", " + arr[2] + " tháng " + arr[1] + ", " + LunarConvertString.getAmLich(arr[0]);
                    }

                    tvTimeCompact.setText(day);

                } else {
                    // Later than next week but within 14 days, the offset is shown as a count. For
                    // example, 12 gives "12 ngày nữa", plus the lunar date for lunar events.
                    if (eventModel.getDateType() == 0) {
                        tvTimeCompact.setText(tempDate + " ngày nữa");
                    } else {
                        int[] arr = DateConvert.solar2lunar(curstart);
                        tvTimeCompact.setText(tempDate + " ngày nữa, " + arr[2] + " tháng " + arr[1] + ", " + LunarConvertString.getAmLich(arr[0]));
                    }
                }
            } else {
                // Offsets beyond 14, or below -1, are shown as absolute dates: solar for date type
                // 0, lunar otherwise. Running events read ongoing instead of a date.
                if (eventModel.getDateType() == 0) {

                    // Start and end in the same solar month and year: only the days differ in the
                    // range text.
                    if (curstart.get(Calendar.MONTH) == calEvent.get(Calendar.MONTH) && curstart.get(Calendar.YEAR) == calEvent.get(Calendar.YEAR)) {
                        if (eventModel.getDuration() != 0) {
                            //neu la dang dien ra
                            if (today.getTimeInMillis() >= curstart.getTimeInMillis() && today.getTimeInMillis() <= calEventEnd.getTimeInMillis()) {
                                tvTimeCompact.setText("Đang diễn ra");
                            } else {
                                // For example, a start on day 3 of month 3 with a duration of 2
                                // gives "3 - 5 tháng 3, " and the year. The month is printed as
                                // index + 1 because Calendar months start at 0.
                                tvTimeCompact.setText(curstart.get(Calendar.DAY_OF_MONTH) + " - " + (calEvent.get(Calendar.DAY_OF_MONTH)) +
                                        " tháng " + (calEvent.get(Calendar.MONTH) + 1) + ", " + curstart.get(Calendar.YEAR));
                            }
                        } else {
                            if (today.getTimeInMillis() >= calendarStartDate.getTimeInMillis() && today.getTimeInMillis() <= calEventEnd.getTimeInMillis()) {
                                tvTimeCompact.setText("Đang diễn ra");
                            } else {
                                tvTimeCompact.setText(curstart.get(Calendar.DAY_OF_MONTH) + " tháng " + (calEvent.get(Calendar.MONTH) + 1) + ", " + curstart.get(Calendar.YEAR));
                            }
                        }

                    } else if (curstart.get(Calendar.YEAR) == calEvent.get(Calendar.YEAR)) {
                        if (eventModel.getDuration() != 0) {
                            if (today.getTimeInMillis() >= curstart.getTimeInMillis() && today.getTimeInMillis() <= calEventEnd.getTimeInMillis()) {
                                tvTimeCompact.setText("Đang diễn ra");
                            } else {
                                // Across months in one year, both day and month are printed. For
                                // example: "28 tháng 2 - 2 tháng 3, " and the year.
                                tvTimeCompact.setText(curstart.get(Calendar.DAY_OF_MONTH) + " tháng " + (curstart.get(Calendar.MONTH) + 1) + " - " + (calEvent.get(Calendar.DAY_OF_MONTH)) +
                                        " tháng " + (calEvent.get(Calendar.MONTH) + 1) + ", " + curstart.get(Calendar.YEAR));
                            }
                        } else {
                            if (today.getTimeInMillis() >= calendarStartDate.getTimeInMillis() && today.getTimeInMillis() <= calEventEnd.getTimeInMillis()) {
                                tvTimeCompact.setText("Đang diễn ra");
                            } else {
                                tvTimeCompact.setText(curstart.get(Calendar.DAY_OF_MONTH) + " tháng " + (calEvent.get(Calendar.MONTH) + 1) + ", " + curstart.get(Calendar.YEAR));
                            }
                        }
                    } else {
                        if (eventModel.getDuration() != 0) {
                            // Across years, each end is printed with its own year.
                            tvTimeCompact.setText(curstart.get(Calendar.DAY_OF_MONTH) + " tháng " + (curstart.get(Calendar.MONTH) + 1) + ", " + curstart.get(Calendar.YEAR) +
                                    " - " + (calEvent.get(Calendar.DAY_OF_MONTH)) + " tháng " + (calEvent.get(Calendar.MONTH) + 1) + ", " + (calEvent.get(Calendar.YEAR)));
                        } else {
                            tvTimeCompact.setText(curstart.get(Calendar.DAY_OF_MONTH) + " tháng " + (calEvent.get(Calendar.MONTH) + 1) + ", " + curstart.get(Calendar.YEAR));
                        }

                    }
                } else {
                    // Both ends are converted to lunar so the month and year comparisons below use
                    // lunar values.
                    int[] arr = DateConvert.solar2lunar(curstart);
                    int[] temp = DateConvert.solar2lunar(calEvent);
                    // Same lunar month and year: a day range is shown, or a single lunar date for
                    // zero-duration events, unless the event is running now.
                    if (arr[1] == temp[1] && arr[0] == temp[0]) {
                        if (eventModel.getDuration() != 0) {
                            //neu la dang dien ra
                            if (today.getTimeInMillis() >= curstart.getTimeInMillis() && today.getTimeInMillis() <= calEventEnd.getTimeInMillis()) {
                                tvTimeCompact.setText("Đang diễn ra");
                            } else {
                                tvTimeCompact.setText(arr[2] + " - " + temp[2]
                                        + " tháng " + temp[1] + ", " + LunarConvertString.getAmLich(arr[0]));
                            }
                        } else {
                            tvTimeCompact.setText(arr[2] + " tháng " + arr[1] + ", " + LunarConvertString.getAmLich(arr[0]));
                        }

                    } else if (arr[0] == temp[0]) {
                        if (eventModel.getDuration() != 0) {
                            if (today.getTimeInMillis() >= curstart.getTimeInMillis() && today.getTimeInMillis() <= calEventEnd.getTimeInMillis()) {
                                tvTimeCompact.setText("Đang diễn ra");
                            } else {
                                tvTimeCompact.setText(arr[2] + " tháng " + arr[1] + " - " + temp[2]
                                        + " tháng " + temp[1] + ", " + LunarConvertString.getAmLich(arr[0]));
                            }
                        } else {
                            tvTimeCompact.setText(arr[2] + " tháng " + temp[1] + ", " + LunarConvertString.getAmLich(arr[0]));
                        }


                    } else {
                        // Different lunar years: each end is printed with its own getAmLich year
                        // text.
                        tvTimeCompact.setText(arr[2] + " tháng " + arr[1] + ", " + LunarConvertString.getAmLich(arr[0]) +
                                " - " + temp[2] + " tháng " + temp[1] + ", " + LunarConvertString.getAmLich(temp[0]));
                    }
                }
            }

            // The full line depends on allDay and duration. An all-day event with a duration of 0
            // shows only the start date in dd/MM/yyyy.
            if (eventModel.getDuration() == 0 && eventModel.getAllDay() == 1) {
                // Sự kiện trong 1 ngày, cả ngày
                tvTimeFull.setText(TimeUtils.convertDateToString(curstart.getTime(), "dd/MM/yyyy"));
            } else if (eventModel.getAllDay() == 0) {
                // Có giờ
                if (eventModel.getDuration() > 0) {
                    // Timed multi-day events show the start time and date, then the end time and
                    // calEvent's date. The hours and minutes come from the model's start and end
                    // calendars.
                    tvTimeFull.setText(Utils.getFormatTime(isMode24,
                            eventModel.getCalStart().get(Calendar.MINUTE),
                            eventModel.getCalStart().get(Calendar.HOUR_OF_DAY))
                            + " " + TimeUtils.convertDateToString(curstart.getTime(), "dd/MM/yyyy")
                            + " - " + Utils.getFormatTime(isMode24,
                            eventModel.getCalEnd().get(Calendar.MINUTE), eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY)) +
                            " " + (TimeUtils.convertDateToString(calEvent.getTime(), "dd/MM/yyyy")));
                } else {
                    /** Xét xem có cùng buổi không **/
                    if (TimeUtils.isSameGrub(eventModel.getCalStart(), eventModel.getCalEnd())) {
                        // Both times are formatted without their own suffix. In 12-hour mode a
                        // single SA or CH suffix, chosen from curstart's AM_PM, follows them, then
                        // the date.
                        tvTimeFull.setText(Utils.getTimeFormatWithoutGrub(isMode24, eventModel.getCalStart().get(Calendar.MINUTE), eventModel.getCalStart().get(Calendar.HOUR_OF_DAY))
                                + " - " + Utils.getTimeFormatWithoutGrub(isMode24, eventModel.getCalEnd().get(Calendar.MINUTE), eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY)) +
                                " " + (isMode24 ? "" : (curstart.get(Calendar.AM_PM) == Calendar.AM ? "SA" : "CH"))
                                + ", " + TimeUtils.convertDateToString(curstart.getTime(), "dd/MM/yyyy")
                        );
                    } else {

                        // Otherwise each time carries its own formatting from Utils.getFormatTime,
                        // followed by the start date.
                        tvTimeFull.setText(Utils.getFormatTime(isMode24, eventModel.getCalStart().get(Calendar.MINUTE), eventModel.getCalStart().get(Calendar.HOUR_OF_DAY)) +
                                " - " + (Utils.getFormatTime(isMode24, eventModel.getCalEnd().get(Calendar.MINUTE), eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY))
                                + ", " + TimeUtils.convertDateToString(curstart.getTime(), "dd/MM/yyyy")));
                    }
                }
            } else {
                // nhiều ngày
                tvTimeFull.setText("Từ " + TimeUtils.convertDateToString(curstart.getTime(), "dd/MM/yyyy") + " đến " + TimeUtils.convertDateToString(calEvent.getTime(), "dd/MM/yyyy"));
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        check = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The share and detail buttons are looked up by id from the inflated view. The share layout
     * uses its bound field.
     */
    private void setListener(View view) {
        view.findViewById(R.id.btn_share).setOnClickListener(this);
        view.findViewById(R.id.btn_detail).setOnClickListener(this);
        layoutShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the share layout and the detail button take the detail path. Only btn_share opens
        // sharing.
        switch (v.getId()) {
            case R.id.layout_share:
            case R.id.btn_detail:
                // Film types (27, 99, 98) go to film screens. Every other type opens the generic
                // event detail.
                if (eventModel.getTypeId() == 27 ||
                        eventModel.getTypeId() == 99 ||
                        eventModel.getTypeId() == 98) {
                    if (eventModel.getTypeId() == 99) {
                        // Type 99 opens the followed-films screen for the event's start date.
                        EventUtil.startFilmFollowActivity(getActivity(), eventModel.getStartDate());
                    } else if (eventModel.getTypeId() == 98) {
                        // Type 98 shows the upcoming-film dialog with this fragment as listener.
                        // The call is made once for each home view that exists, passing that
                        // view's height.
                        if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null) {
                            EventUtil.showUpCommingFilmDialog(getActivity(), null, eventModel, this, MainActivity.getInstance().getHomeView().getHeight());
                        }
                        if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null) {
                            EventUtil.showUpCommingFilmDialog(getActivity(), null, eventModel, this, MainActivity.getInstance().getNewHomeView().getHeight());
                        }
                    } else {
                        EventUtil.startSuatChieuDetailActivity(getActivity(), eventModel);
                    }
                } else {
                    eventModel.setAlertType(eventModel.getAlertType());
                    EventUtil.startActivityEventDetail(getActivity(), eventModel, false);
                }

                // The tap is logged after navigation starts, and only while the captured activity
                // is still alive.
                if (mActivity != null && !mActivity.isFinishing()) {
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Chi tiết sự kiện");
                }
                break;
            case R.id.btn_share:
                // Sharing needs both storage permissions. Without them, the fragment's own
                // permission request is used, so the answer comes back to
                // onRequestPermissionsResult below.
                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    shareEvent();
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }

                // The share tap is logged whether the dialog opened or a permission request was
                // made.
                if (mActivity != null && !mActivity.isFinishing()) {
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Chia sẻ sự kiện");
                }
                break;
        }
    }

    /**
     * Needs an attached activity, because it uses the activity's support fragment manager. The
     * time texts are taken from the views at the moment of the call.
     */
    public void shareEvent() {
        DialogShareHomeEvent dialogShareHomeEvent = new DialogShareHomeEvent();
        // STYLE_NO_FRAME with a Holo light no-action-bar theme shows the dialog without the
        // standard frame.
        dialogShareHomeEvent.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        dialogShareHomeEvent.setData(getActivity(), null, eventModel, getTimeInfoEvent());
        dialogShareHomeEvent.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Collects the compact and full time texts in that order, skipping views that are already
     * unbound or empty. The result therefore holds zero, one or two entries.
     */
    private ArrayList<String> getTimeInfoEvent() {
        ArrayList<String> listTime = new ArrayList<>();
        if (tvTimeCompact != null) {
            String timeCompact = tvTimeCompact.getText().toString();
            if (!TextUtils.isEmpty(timeCompact)) {
                listTime.add(timeCompact);
            }
        }

        if (tvTimeFull != null) {
            String timeFull = tvTimeFull.getText().toString();
            if (!TextUtils.isEmpty(timeFull)) {
                listTime.add(timeFull);
            }
        }
        return listTime;
    }


    /**
     * Requests with other codes are ignored. A grant leads to the same share dialog that a tap
     * opens when the permissions are already held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers an empty result array
        if (requestCode == Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue()
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareEvent();
        }
    }

    /**
     * These IDetailFilm callbacks, down to dismissDialog, are empty, so film screens or dialogs
     * that call back into this card cause nothing.
     */
    @Override
    public void onClickBack() {

    }

    @Override
    public void onClickChangeFollowTypeList(boolean checkFollow, String typeName) {

    }

    @Override
    public void onItemClick(FilmModel filmModel) {

    }

    @Override
    public void onClickChangeFollowTypeView(boolean checkFollow, String typeName) {

    }

    @Override
    public void finishSuatChieuDetailActivity(int distanceY) {

    }

    @Override
    public void showTopBarTypeView() {

    }

    @Override
    public void hideTopBarTypeView(FilmModel filmModel, int checkFollow, View view, RelativeLayout layoutButtonBuyTicket) {

    }

    @Override
    public void showTopBarTypeList() {

    }

    @Override
    public void hideTopBarTypeList() {

    }

    @Override
    public void onClickBackPreviousView() {

    }

    @Override
    public void dismissDialog(boolean resumeData) {
    }
}
