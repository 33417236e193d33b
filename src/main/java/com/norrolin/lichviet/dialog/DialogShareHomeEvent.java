/*
 * Shows a share card for one calendar event in a full-screen dialog and sends a snapshot of it to
 * Facebook, Messenger, email or the system share sheet. The caller passes data through setData
 * before the view is created. onCreateView then calls bindView, which sets typeId to 1 when a
 * ready bitmap was given, shown in imgCover, or to 2 otherwise. In mode 2 the event card in
 * shareLayout is filled from the EventModel, and setImageEvent picks a label, a cover image and
 * typeShareLog from the event's type id. onClick logs the share category, sets typeShare and
 * captures imgCover or shareLayout, depending on typeId, for the chosen channel.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.SquareRelativeLayout;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetEventFacebookCoverResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.RectangleRelativeLayout;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The close button and all four share buttons send their clicks to onClick, which dispatches on
 * the view id.
 */
public class DialogShareHomeEvent extends DialogFragment implements View.OnClickListener {

    /**
     * Messenger's package id, used both for the install check in hasMessengerInstalled and for the
     * store links in openMessengerInPlayStore.
     */
    public static final String PACKAGE_NAME = "com.facebook.orca";

    private ImageView imgClose, imgCover;
    private RoundedImageView imgCoverEvent;
    private LinearLayout llBottomCard;

    private TextView tvEventType, eventTitle, eventTimeCompact, eventTimeFull, eventLocation ;

    private RectangleRelativeLayout layoutCover;
    /**
     * Card view that animates in when the dialog opens and that the email button captures.
     */
    private View imgCard;
    private Activity activity;
    /**
     * Optional ready image from setData; when it is non-null, bindView selects bitmap mode and
     * skips the event card.
     */
    private Bitmap bitmap;
    /**
     * Event-card container, which is the view captured for sharing when typeId is 2.
     */
    private SquareRelativeLayout shareLayout;
    /**
     * Target scale factors for imgCard: animationSmaller shrinks it to 0.85 by 0.8 and
     * animationBigger restores it to 1 by 1. distanceTranslate is overwritten in onCreateView with
     * a pixel value.
     */
    private float maxSizeImgCardX = 1, minSizeImgCardX = 0.85f,  maxSizeImgCardY = 1, minSizeImgCardY = 0.8f,
            distanceTranslate = 100 ;
    /**
     * Duration in milliseconds for the card and close-button animations.
     */
    int timeAnimation = 300;
    /**
     * Channel picked by the last click: 1 is the Facebook feed, 2 is Messenger.
     * shareImageViaFacebook reads it to choose the dialog, and it stays -1 until one of those
     * buttons is pressed.
     */
    private int typeShare = -1;
    /**
     * 0 until bindView runs, then 1 when a bitmap was supplied and 2 when the event card is used;
     * every capture path picks its view from this value.
     */
    private int typeId = 0;
    // loại log khi chia sẻ: 0 cá nhân, 1 ngày lễ, 2 suất chiếu phim
    int typeShareLog = -1;
    /**
     * Set by setData. bindView fills the card only when both this and timeInfoEvent are non-null,
     * and uses the times only when exactly two are given: compact first, then full.
     */
    EventModel eventModel ;
    ArrayList<String> timeInfoEvent;
    /**
     * Results reach it through onActivityResult only when it is non-null.
     */
    private CallbackManager callbackManager ;

    /**
     * Makes the dialog window lay out behind the status bar with a transparent bar colour. On API
     * 23 and above, the light-status-bar flag asks for dark status icons.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Clearing the translucent flag and enabling system bar background drawing are both needed
        // for setStatusBarColor to take effect.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour lookup needs a live activity, so it is skipped while the host is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }

    /**
     * The superclass is not called, so nothing is added to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_home_event, container, false);
        // Uses the activity given to setData, or the host while the fallback in bindView has not
        // run yet. 40dp at density 2 gives an 80px offset for the card animation.
        distanceTranslate = Utils.convertDpToPixel(40, activity != null ? activity : getActivity());
        // bindView must run before setListen and the layout listener below, because it assigns
        // imgClose, layoutCover and tvEventType.
        bindView(view);
        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());
        setListen(view);
        // Only event-card mode binds layoutCover and tvEventType; in bitmap mode they stay null,
        // so this step is skipped.
        if(typeId == 2) {
            // Measured heights exist only after layout, so the label is placed in a one-shot
            // global layout listener.
            layoutCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Guards against the listener firing after the view or host activity is gone.
                    if(layoutCover != null && getActivity() != null) {
                        // Removed first so that later layout passes do not move the label again.
                        layoutCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvEventType.getLayoutParams();
                        // Puts tvEventType 40dp above the bottom of the cover. For example, a
                        // 600px cover, a 50px label and density 2 give topMargin = 600 - 50 - 80 =
                        // 470px.
                        layoutParams.topMargin = layoutCover.getMeasuredHeight() - tvEventType.getMeasuredHeight() - Utils.convertDpToPixel(40, getActivity());
                        tvEventType.setLayoutParams(layoutParams);
                        // The label is shown only once it has its final position.
                        tvEventType.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Must be called before the dialog creates its view, since bindView reads these fields during
     * onCreateView. A null bitmap selects event-card mode; the list and bitmap are kept by
     * reference.
     */
    public void setData(Activity act, Bitmap bm, EventModel eventModel, ArrayList<String> times){
        activity = act;
        bitmap = bm;
        this.eventModel = eventModel;
        this.timeInfoEvent = times;
    }

    /**
     * Wires the close button and all share buttons to this fragment's onClick; imgClose must
     * already be bound by bindView.
     */
    private void setListen(View view){
        imgClose.setOnClickListener(this);
        view.findViewById(R.id.btn_facebook).setOnClickListener(this);
        view.findViewById(R.id.btn_messenger).setOnClickListener(this);
        view.findViewById(R.id.btn_more).setOnClickListener(this);
        view.findViewById(R.id.btn_email).setOnClickListener(this);
    }

    /**
     * Chooses the display mode from the bitmap, binds the views for that mode, fills the card and
     * starts the entry animations.
     */
    private void bindView(View view){
        imgCard = view.findViewById(R.id.imgCard);

        // Both the image and the card container are looked up in every mode; only their visibility
        // depends on the bitmap.
        shareLayout = (SquareRelativeLayout) view.findViewById(R.id.layout_share);
        imgCover = (ImageView) view.findViewById(R.id.img_cover);
        // A supplied bitmap is shown as it is, the event card is hidden, and the card-only views
        // are not looked up in this branch.
        if(bitmap != null) {
            typeId = 1;
            imgCover.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.GONE);
            imgCover.setImageBitmap(bitmap);
        } else {
            typeId = 2;
            imgCover.setVisibility(View.GONE);
            shareLayout.setVisibility(View.VISIBLE);
            layoutCover = (RectangleRelativeLayout)view.findViewById(R.id.layout_cover);
            tvEventType = (TextView) view.findViewById(R.id.tv_event_type);
            imgCoverEvent = (RoundedImageView) view.findViewById(R.id.img_cover_event);
            eventTitle = (TextView) view.findViewById(R.id.tv_event_title);
            eventTimeCompact = (TextView) view.findViewById(R.id.tv_event_time_compact);
            eventTimeFull = (TextView) view.findViewById(R.id.tv_event_time_full);
            eventLocation = (TextView) view.findViewById(R.id.tv_location);

            // Without an event model or a time list, the card keeps its layout defaults and
            // setImageEvent is skipped, so typeShareLog stays -1.
            if(eventModel != null && timeInfoEvent != null) {
                setImageEvent();
                eventTitle.setText(eventModel.getTitle());
                // Any other list size leaves both time fields at their layout text.
                if(timeInfoEvent.size() == 2) {
                    eventTimeCompact.setText(timeInfoEvent.get(0));
                    eventTimeFull.setText(timeInfoEvent.get(1));
                }
                // A null or empty location hides the row, so no blank line appears.
                if(!TextUtils.isEmpty(eventModel.getLocation())) {
                    eventLocation.setVisibility(View.VISIBLE);
                    eventLocation.setText(eventModel.getLocation());
                } else {
                    eventLocation.setVisibility(View.GONE);
                }
            }
        }
        // Bound after the mode branch, so setListen can rely on it in both modes.
        imgClose = (ImageView) view.findViewById(R.id.imgClose);
        llBottomCard = (LinearLayout) view.findViewById(R.id.bottomCard);
        // Fallback when setData received no activity; animationBtnAction and every share path use
        // this field.
        if(activity == null) activity = getActivity();
        // The card shrinks to 85% by 80% and moves down by distanceTranslate over timeAnimation
        // ms, while the close button fades in.
        animationSmaller(imgCard, timeAnimation);
        // The Facebook, email and more buttons each play the fab_open animation.
        animationBtnAction(view.findViewById(R.id.btn_facebook));
        animationBtnAction(view.findViewById(R.id.btn_email));
        animationBtnAction(view.findViewById(R.id.btn_more));
        animationVisible(imgClose, timeAnimation);

    }

    /**
     * Sets the card's type label and cover image from the event's type id, and for the types that
     * assign it, the log category typeShareLog (0 personal, 1 holiday, 2 film showing). An event
     * with no image URL falls back to a bundled drawable for its type. A relative URL gets the CDN
     * base prepended as described in the first such branch.
     */
    private void setImageEvent(){
        int type = eventModel.getTypeId();
        switch (type){
            // Takes the label from the name of the matching calendar in the account's calendar
            // list; the cover in this branch is the bundled solar-calendar image.
            case 17 : //id dương lịch
                String caenderId = eventModel.getCalendarId();
                // Looks up the account by its account id; if it is absent or has no calendars, the
                // label is left unchanged.
                CalendarListModel calendarListModel = Utils.getMapCalendarList(activity).get(eventModel.getAccountId());
                CalendarListModel.CalendarModel calendarModel = null;
                if(calendarListModel != null && calendarListModel.getListCalendar() != null) {
                    // Scans the whole list, so when ids repeat, the last match wins.
                    for (CalendarListModel.CalendarModel child : calendarListModel.getListCalendar()) {
                        if (TextUtils.equals(child.getId(), caenderId))
                            calendarModel = child;
                    }
                }
                if(calendarModel != null) {
                    tvEventType.setText(calendarModel.getName());
                }
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.cover_sk_duonglich, imgCoverEvent);
                break;
            case 568 : //id kỉ niệm
                typeShareLog = 0;
                tvEventType.setText("Kỉ niệm");
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCoverEvent.setImageResource(R.drawable.cover_sk_kyniem);
                else {
                    String urlInfo = eventModel.getImageUrl();
                    // A relative image path gets the CDN base prepended, for example "/a.jpg"
                    // becomes base + "/a.jpg". Any URL containing "http" (http or https, on
                    // any host) is used unchanged; every branch tests the same way.
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverMemory);
                }
                break;
            case 0 : //id viêc hý
                typeShareLog = 0;
                tvEventType.setText("Việc hỷ");
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCoverEvent.setImageResource(R.drawable.cover_sk_viechy);
                else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverViecHy);
                }
                break;
            case 1 : //id ngày giỗ
                typeShareLog = 0;
                tvEventType.setText("Ngày giỗ");
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCoverEvent.setImageResource(R.drawable.cover_sk_ngaygio);
                else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverNgayGio);
                }
                break;
            case 2 : //id sự kiện cá nhân
                typeShareLog = 0;
                tvEventType.setText("Cá nhân");
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCoverEvent.setImageResource(R.drawable.cover_sk_canhan);
                else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverCaNhan);
                }
                break;
            case 3 : //id Gia đình
                typeShareLog = 0;
                tvEventType.setText("Gia đình");
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCoverEvent.setImageResource(R.drawable.cover_sk_giadinh);
                else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverGiaDinh);
                }
                break;
            case 4 : //id Công việc
                typeShareLog = 0;
                tvEventType.setText("Công việc");
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCoverEvent.setImageResource(R.drawable.cover_sk_congviec);
                else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverCongViec);
                }
                break;
            case 5 :// id Sinh nhật
                typeShareLog = 0;
                tvEventType.setText("Sinh nhật");
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCoverEvent.setImageResource(R.drawable.cover_sk_sinhnhat);
                else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverSinhNhat);
                }
                break;
            // Although default appears among the cases, it still applies only to ids that match no
            // label, and it leaves typeShareLog unchanged.
            default:
                tvEventType.setText("Khác");
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCoverEvent.setImageResource(R.drawable.cover_sk_khac);
                else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverKhac);
                }
                break;
            // Holiday events log under category 1 but reuse the bundled cover and display options
            // of the Khác types.
            case 6 : //id Ngày lễ kỉ niệm
                typeShareLog = 1;
                tvEventType.setText("Ngày lễ, kỉ niệm Việt Nam");
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCoverEvent.setImageResource(R.drawable.cover_sk_khac);
                else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverKhac);
                }
                break;
            case 7: //Id khác
                typeShareLog = 0;
                tvEventType.setText("Khác");
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCoverEvent.setImageResource(R.drawable.cover_sk_khac);
                else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverKhac);
                }
                break;
            // Shows the bundled Facebook cover first; it may be replaced by the event's cover
            // fetched from the Graph API.
            case 90 : //Id facebook
                tvEventType.setText("Facebook");
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.cover_sk_facebook, imgCoverEvent);

                // When the event has no stored image URL and the device is online, the cover is
                // requested from the Graph API; offline, the empty URL is handed to the loader.
                if(TextUtils.isEmpty(eventModel.getImageUrl())) {
                    if (eventModel.getTypeId() == 90 && NetworkController.isNetworkConnected(activity)) {
                        String url = eventModel.getImageUrl();
                        ImageLoader.getInstance().displayImage(url, imgCoverEvent, Utils.optionsEventCoverKhac);
                        // The request is made only with a current access token; without one, no
                        // request is sent.
                        if(AccessToken.getCurrentAccessToken() != null) {
                            Bundle params = new Bundle();
                            params.putBoolean("redirect", false);
                            // Asks the Graph API for the cover field only.
                            params.putString("fields", "cover");
                            new GraphRequest(AccessToken.getCurrentAccessToken(), "/v2.8/" + eventModel.getFacebookId(), params, HttpMethod.GET, new GraphRequest.Callback() {
                                @Override
                                public void onCompleted(GraphResponse response) {
                                    // Stays empty unless the response parses to a result with a
                                    // cover, so a failed or coverless response still calls
                                    // displayImage with an empty URL.
                                    String coverUrl = "";
                                    if(response != null) {
                                        String str = response.getRawResponse();
                                        Gson gson = new Gson();
                                        // The raw JSON is parsed with Gson into
                                        // GetEventFacebookCoverResult; the cover's source field
                                        // holds the image URL.
                                        GetEventFacebookCoverResult result = gson.fromJson(str, GetEventFacebookCoverResult.class);
                                        if (result != null && result.getCover() != null)
                                            coverUrl = result.getCover().source;
                                    }
                                    // The callback arrives asynchronously, so the field is checked
                                    // before the loader uses it.
                                    if(imgCoverEvent != null) {
                                        ImageLoader.getInstance().displayImage(coverUrl, imgCoverEvent, Utils.optionsEventCoverKhac);
                                    }
                                }
                            }).executeAsync();
                        }
                    } else {
                        String url = eventModel.getImageUrl();
                        ImageLoader.getInstance().displayImage(url, imgCoverEvent, Utils.optionsEventCoverKhac);
                    }
                }
                else{
                    // A stored URL is used here as given, without the CDN prefix that the other
                    // branches apply.
                    String url = eventModel.getImageUrl();
                    ImageLoader.getInstance().displayImage(url, imgCoverEvent, Utils.optionsEventCoverKhac);
                }

                break;
            // Film showings log under category 2; cases 98 and 99 use the same film cover but set
            // no log category.
            case 27:
                typeShareLog = 2;
                tvEventType.setText("Suất chiếu");
                if(TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.cover_sk_suatchieu, imgCoverEvent, Utils.optionsEventCoverKhac);
                } else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverKhac);
                }
                break;
            case 98:
                tvEventType.setText("Khởi chiếu");
                if(TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.cover_sk_suatchieu, imgCoverEvent, Utils.optionsEventCoverKhac);
                } else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverKhac);
                }
                break;
            case 99:
                tvEventType.setText("Lịch chiếu phim");
                if(TextUtils.isEmpty(eventModel.getImageUrl())) {
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.cover_sk_suatchieu, imgCoverEvent, Utils.optionsEventCoverKhac);
                } else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http")) {
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    }
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverKhac);
                }
                break;
            // Both ids enter one case and are split inside: 13 gets the birthday label, cover and
            // options with category 0, and 14 gets its own label with the Khác cover and category
            // 1.
            case 13:
            case 14:
                if(type == 13){//ngay sinh
                    typeShareLog = 0;
                    tvEventType.setText("Sinh nhật");
                    if(TextUtils.isEmpty(eventModel.getImageUrl()))
                        imgCoverEvent.setImageResource(R.drawable.cover_sk_sinhnhat);
                    else {
                        String urlInfo = eventModel.getImageUrl();
                        if(!urlInfo.contains("http")) {
                            urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                        }
                        ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverSinhNhat);
                    }
                } else if(type == 14){//ngay rằm
                    typeShareLog = 1;
                    tvEventType.setText("Ngày rằm - Mùng một");
                    if(TextUtils.isEmpty(eventModel.getImageUrl()))
                        imgCoverEvent.setImageResource(R.drawable.cover_sk_khac);
                    else {
                        String urlInfo = eventModel.getImageUrl();
                        if(!urlInfo.contains("http"))
                            urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                        ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverKhac);
                    }
                }
                break;
            // Dating events use their own fallback drawable and display options, with category 0.
            case 543:
                typeShareLog = 0;
                tvEventType.setText("Hẹn hò");
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCoverEvent.setImageResource(R.drawable.cover_sk_henho);
                else {
                    String urlInfo = eventModel.getImageUrl();
                    if(!urlInfo.contains("http"))
                        urlInfo = "http://cdn.calendarapp.example" + urlInfo;
                    ImageLoader.getInstance().displayImage(urlInfo, imgCoverEvent, Utils.optionsEventCoverDating);
                }
                break;
        }

    }

    /**
     * Dispatches on the clicked view id. The Facebook, Messenger and more buttons first log the
     * share under the category in typeShareLog; nothing is logged while it is -1.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                // dismissAllowingStateLoss avoids the exception thrown when dismissing after state
                // is saved; any other exception it throws is swallowed.
                try {
                    dismissAllowingStateLoss();
                } catch (Exception ignored){
                }
                break;
            case R.id.btn_facebook:
                switch (typeShareLog){
                    case 0 :
                        Utils.logEventShare(getContext(), "Sự Kiện", "Cá nhân");
                        break;
                    case 1 :
                        Utils.logEventShare(getContext(), "Sự Kiện", "Ngày lễ");
                        break;
                    case 2 :
                        Utils.logEventShare(getContext(), "Sự Kiện", "Suất chiếu phim");
                        break;
                }
                // typeShare must be set before onClickBtnFacebook, because shareImageViaFacebook
                // reads it to choose ShareDialog.
                typeShare = 1;
                onClickBtnFacebook();
                break;
            case R.id.btn_messenger:
                // Set to 2 so shareImageViaFacebook uses MessageDialog; unlike the Facebook path,
                // this one does not check the network first.
                typeShare = 2;
                switch (typeShareLog){
                    case 0 :
                        Utils.logEventShare(getContext(), "Sự Kiện", "Cá nhân");
                        break;
                    case 1 :
                        Utils.logEventShare(getContext(), "Sự Kiện", "Ngày lễ");
                        break;
                    case 2 :
                        Utils.logEventShare(getContext(), "Sự Kiện", "Suất chiếu phim");
                        break;
                }
                onClickBtnMessenger();
                break;
            // The more button goes through onClickBtnEmail, which captures the mode's view and
            // opens a send chooser.
            case R.id.btn_more:
                switch (typeShareLog){
                    case 0 :
                        Utils.logEventShare(getContext(), "Sự Kiện", "Cá nhân");
                        break;
                    case 1 :
                        Utils.logEventShare(getContext(), "Sự Kiện", "Ngày lễ");
                        break;
                    case 2 :
                        Utils.logEventShare(getContext(), "Sự Kiện", "Suất chiếu phim");
                        break;
                }
                onClickBtnEmail();
                break;
            // The email button captures imgCard whatever typeId is, saves it as a file under
            // film_picture and shares it as a JPEG; a null file shows the default error message.
            case R.id.btn_email:
                String path = Environment.getExternalStorageDirectory() + "/film_picture";
                File file = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), imgCard, path);
                if (file != null) {
                    Utils.shareBitmapJPEGIntent(activity, Utils.getUriFromFile(activity, file));
                } else
                    Toast.makeText(activity, activity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Scales the view to the minimum factors and sets translationY to its current y plus
     * distanceTranslate; at y 0 with an 80px offset, it ends at translationY 80.
     */
    private void animationSmaller(View view, int timeDuration){
        view.animate().scaleX(minSizeImgCardX).scaleY(minSizeImgCardY).translationY(view.getY() + distanceTranslate)
                .setDuration(timeDuration);
    }

    /**
     * Mirror of animationSmaller: it restores full scale and sets translationY to the current y
     * minus distanceTranslate.
     */
    private void animationBigger(View view, int timeDuration){
        view.animate().scaleX(maxSizeImgCardX).scaleY(maxSizeImgCardY).translationY(view.getY() - distanceTranslate)
                .setDuration(timeDuration);
    }

    /**
     * Visibility changes to GONE at once while the fade is started; fillAfter keeps alpha at 0
     * after the animation ends.
     */
    private void animationGone(View view, int time) {
        AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
        animation1.setDuration(time);
        animation1.setFillAfter(true);
        view.startAnimation(animation1);
        view.setVisibility(View.GONE);
    }

    /**
     * Sets VISIBLE at once and fades from transparent to opaque over the given time; fillAfter
     * keeps the final alpha.
     */
    private void animationVisible(View view, int time) {
        AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
        animation1.setDuration(time);
        animation1.setFillAfter(true);
        view.startAnimation(animation1);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Loads fab_open with the activity field, so that field must be set before bindView calls
     * this.
     */
    private void animationBtnAction(View view) {
        Animation animationVisible = AnimationUtils.loadAnimation(activity, R.anim.fab_open);
        view.startAnimation(animationVisible);
    }

    /**
     * Messenger goes straight to the shared capture-and-send routine, relying on typeShare already
     * being 2.
     */
    private void onClickBtnMessenger(){
        shareImageViaFacebook();
    }

    /**
     * Captures the mode's view (imgCover for typeId 1, shareLayout for 2) to a saved image. It
     * then opens an ACTION_SEND chooser with a subject, HTML link text and the image as stream.
     * Any other typeId leaves uri null and shows an error toast.
     */
    private void onClickBtnEmail(){
        String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uri = null;
        if (typeId == 1) {
            uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), imgCover, path);
        } else if (typeId == 2) {
            uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotToSave(getContext(), shareLayout, path);
        }

        if (uri != null) {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("image/jpeg");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            email.putExtra(Intent.EXTRA_SUBJECT, "Gửi tặng");
            email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Gửi từ <a href=\"http://www.calendarapp.example\">calendarapp.example</a>"));
            email.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser lets the user pick any app that accepts image/jpeg, not only an email
            // client.
            activity.startActivity(Intent.createChooser(email, "Sharing Options"));
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Facebook sharing needs a network; offline, only a toast is shown and nothing is captured.
     */
    private void onClickBtnFacebook() {

        if (NetworkController.isNetworkConnected(activity)){
            shareImageViaFacebook();
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Captures the mode's view as a bitmap and shares it as a photo through the Facebook SDK:
     * ShareDialog when typeShare is 1, MessageDialog when it is 2. In bitmap mode the capture
     * happens only when the Facebook app is installed; otherwise the image goes to shareViaSystem.
     */
    private void shareImageViaFacebook() {
        String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Bitmap bitmapShareScreen = null;
        boolean isAppInstalled = false;
        if (typeId == 1) {
            try {
                // getApplicationInfo throws NameNotFoundException when the package is absent,
                // which serves as the install check.
                activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                isAppInstalled = true;
            } catch (PackageManager.NameNotFoundException e){
                isAppInstalled = false;
            }

            if(isAppInstalled) {
                bitmapShareScreen = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(imgCover, path);
            } else {
                bitmapShareScreen = null;
            }
        } else if (typeId == 2) {
            // Event-card mode captures shareLayout whether or not the Facebook app is present.
            bitmapShareScreen = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(shareLayout, path);
        }

        if (bitmapShareScreen != null) {
            SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmapShareScreen).build();
            SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
            if (typeShare == 1) {
                ShareDialog shareDialog = new ShareDialog(activity);
                // AUTOMATIC lets the SDK choose whichever share mode the device supports.
                shareDialog.show(content,  ShareDialog.Mode.AUTOMATIC);
            } else if (typeShare == 2) {
                // Without Messenger, the user is sent to its store page and nothing is shared.
                if (!hasMessengerInstalled(activity)) {
                    openMessengerInPlayStore(activity);
                   return;
                }
                MessageDialog.show(activity, content);
            }

        } else {
            // Không có ứng dụng Facebook: chia sẻ ảnh qua hệ thống
            if (typeId == 1 && !isAppInstalled) {
                // Shares imgCover at its current on-screen width and height, with the horizontal
                // flip flag set.
                shareViaSystem(activity, imgCover, imgCover.getWidth(), imgCover.getHeight(), true);
            } else {
                // Any other missing bitmap, such as a failed capture or typeId 0, ends in an error
                // toast.
                Toast.makeText(activity, "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Saves the view as an image of the given size with takeScreenShotGiftToSave and opens an
     * ACTION_SEND chooser for it. The parameter named activity shadows the field, so the toast
     * uses the passed context.
     */
    private void shareViaSystem(Context activity, View view, int widthBitmap, int heightBitmap, boolean flipHorizontal ) {
        String path = Environment.getExternalStorageDirectory() + "/anh_danh_ngon";
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotGiftToSave(activity, view, path, widthBitmap, heightBitmap, flipHorizontal);
        if (uri != null) {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("image/jpeg");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            email.putExtra(Intent.EXTRA_STREAM, uri);
            // Started from the fragment with request code 14, so the result comes back to this
            // fragment's onActivityResult.
            startActivityForResult(Intent.createChooser(email, "Sharing Options"), 14);
        } else {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells if the Messenger application is installed.
     *
     * @param activity the current context
     * @return true if the Messenger application is installed, false otherwise
     */
    public boolean hasMessengerInstalled(Context activity) {
        // getPackageInfo throws NameNotFoundException for an absent package, which maps to false.
        try {
            activity.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the Messenger application in the Play Store in order for the user
     * to be able to install it.
     *
     * @param activity the current context
     */
    public void openMessengerInPlayStore(Context activity) {
        try {
            // The market scheme needs a store app; without one, ActivityNotFoundException triggers
            // the web store address instead.
            startViewUri(activity, "market://details?id=" + PACKAGE_NAME);
        } catch (ActivityNotFoundException anfe) {
            startViewUri(activity, "http://play.google.com/store/apps/details?id=" + PACKAGE_NAME);
        }
    }

    /**
     * Starts an activity with view action and given uristring.
     *
     * @param activity  the current context
     * @param uriString valid uri representation
     */
    private void startViewUri(Context activity, String uriString) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        // An ActivityNotFoundException propagates to the caller, which openMessengerInPlayStore
        // relies on for its fallback.
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results, including the chooser's from shareViaSystem, are forwarded only when
        // callbackManager is non-null.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
