package com.norrolin.lichviet.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.ChooseNotificationConfigDialog;
import com.norrolin.lichviet.dialog.ChooseResponseStatusDialog;
import com.norrolin.lichviet.dialog.PersonalCalendarDialog;
import com.norrolin.lichviet.fragment.event.view.CommentEventDialog;
import com.norrolin.lichviet.fragment.event.view.DetailFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.MoreEventDialog;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.model.AlertTypeModel;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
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
import com.minotro.lichvietnam.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one event's details. It handles taps on its rows and the callbacks from the dialogs it
 * opens.
 */
public class EventDetailFragment extends BaseFragment implements View.OnClickListener,
    ChooseResponseStatusDialog.OnChooseResponseStatus,
    Toolbar.OnMenuItemClickListener,
    MoreEventDialog.IDismissMoreEventDialog,
    DetailFriendsDialog.IDismissDetailFriendsDialog,
    InviteFriendsDialog.IDismissInviteFriendsDialog,
    CommentEventDialog.IDismissCommentEventDialog,
    IClickNativeFacebook, IDismissFullscreenNativeAds,  ChooseEventLoopDialog.OnChooseEventLoop, ILoginUtils, LoginUtils.ILoginByPhoneSuccessful {

    EventModel eventModel;
    private LinearLayout layoutNativeAds;
    private View layoutNotification;
    TextView tvResponseStatus;
    ImageView imgResponseStatus;
    /**
     * Null means no calendar is known. The response-status tap then allows editing.
     */
    CalendarListModel.CalendarModel calendarModel = null;
    ImageView imgNotification;
    TextView tvMoreNote;
    TextView tvNote;
    private TextView tvNotification;
    /**
     * Starts empty. The first non-empty value read from preferences therefore counts as a change.
     */
    private String currentConfigNotification = "";

    /**
     * When true, the notification row of a type 90 event is not made tappable.
     */
    private boolean isPreview = false;
    private int maxLineNote = 0;
    /**
     * Compared against 1 only. Any other value lets free users edit reminders.
     */
    private int disableEventFree = 0;
    private String originalNotification;



    /**
     * Fills the notification row from the event's alerts, with all-day wording when getAllDay() is
     * 1. It does nothing if eventModel is null.
     */
    private void showNotificationConfig() {
        if (eventModel != null) {
            ArrayList<AlertTypeModel> listAlerts = eventModel.getAlertModels();
            // The text is built before branching, so both paths share it.
            String notification = EventUtil.getStringFromNotify(listAlerts, eventModel.getAllDay() == 1);

            // Only type 90 makes the notification row tappable, and not in preview. For every
            // other type this method clears both listeners.
            if (eventModel.getTypeId() == 90) {
                if (!isPreview) {
                    layoutNotification.setOnClickListener(this);
                    tvNotification.setOnClickListener(this);
                }
                // A null or empty alert list shows a prompt to create a reminder instead of the
                // text from getStringFromNotify.
                if (listAlerts == null || listAlerts.size() == 0) {
                    tvNotification.setText("Không nhắc. Nhấn để tạo thông báo nhắc nhở khi sự kiện diễn ra.");
                } else {
                    tvNotification.setText(notification);
                }

                // The layout tweak is posted so it runs after the text has been laid out. Before
                // layout, getLineCount() returns 0, and the icon would always be centred. The
                // views are null-checked again because the runnable runs later.
                tvNotification.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tvNotification != null && imgNotification != null) {
                            // At three or more lines the icon is pinned to the top with an 8dp
                            // margin. Otherwise it is vertically centred with no margin. Both
                            // branches reset both values, so repeated calls do not leave a stale
                            // margin.
                            if (tvNotification.getLineCount() >= 3) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgNotification.getLayoutParams();
                                layoutParams.gravity = Gravity.TOP;
                                layoutParams.topMargin = Utils.convertDpToPixel(8, getActivity());
                                imgNotification.setLayoutParams(layoutParams);
                            } else {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgNotification.getLayoutParams();
                                layoutParams.gravity =  Gravity.CENTER_VERTICAL;
                                layoutParams.topMargin = 0;
                                imgNotification.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
            } else {
                layoutNotification.setOnClickListener(null);
                tvNotification.setOnClickListener(null);
                tvNotification.setText(notification);
                tvNotification.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tvNotification != null && imgNotification != null) {
                            if (tvNotification.getLineCount() >= 3) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgNotification.getLayoutParams();
                                layoutParams.gravity = Gravity.TOP;
                                layoutParams.topMargin = Utils.convertDpToPixel(8, getActivity());
                                imgNotification.setLayoutParams(layoutParams);
                            } else {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgNotification.getLayoutParams();
                                layoutParams.gravity =  Gravity.CENTER_VERTICAL;
                                layoutParams.topMargin = 0;
                                imgNotification.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds one ad template and hands a view for each network to the mediation helper. The helper
     * shows the result in layoutNativeAds.
     */
    private void loadNativeAd() {
        // Inflation needs a live activity, so there is no ad when it is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LayoutInflater inflaterNative = LayoutInflater.from(getActivity());
        // The view is inflated with no parent. Attaching is left to the ad views, which are given
        // layoutNativeAds.
        View adView = inflaterNative.inflate(R.layout.view_native_ads, null);
        adView.findViewById(R.id.layout_why_ads).setVisibility(View.GONE);

        // The Facebook and norrolin views share one inflated adView and the same child views.
        FacebookNativeAdView fbNativeAdView = new FacebookNativeAdView(layoutNativeAds,
                (NativeAdLayout) adView.findViewById(R.id.native_ad_layout),
                adView,
                (TextView) adView.findViewById(R.id.tv_content),
                (TextView) adView.findViewById(R.id.tv_install),
                (LinearLayout) adView.findViewById(R.id.img_adchoices),
                (MediaView) adView.findViewById(R.id.img_cover),
                (ImageView) adView.findViewById(R.id.img_cover_native_ppc),
                (TextView) adView.findViewById(R.id.tv_title),
                (TextView) adView.findViewById(R.id.tv_sponsored),
                this,
                null);
        fbNativeAdView.setIcon((MediaView) adView.findViewById(R.id.img_avatar));

        MopubNativeAdView mopubNativeAdView = new MopubNativeAdView(layoutNativeAds, null, null);
        AdmobNativeAdView admobNativeAdView = new AdmobNativeAdView(layoutNativeAds, null);
        AdxcorpNativeAdView adxcorpNativeAdView = new AdxcorpNativeAdView(layoutNativeAds, null);
        NorrolinNativeAdView norrolinNativeAdView = new NorrolinNativeAdView(layoutNativeAds,
                adView,
                (TextView) adView.findViewById(R.id.tv_content),
                (TextView) adView.findViewById(R.id.tv_install),
                (LinearLayout) adView.findViewById(R.id.img_adchoices),
                (MediaView) adView.findViewById(R.id.img_cover),
                (ImageView) adView.findViewById(R.id.img_cover_native_ppc),
                (TextView) adView.findViewById(R.id.tv_title),
                (TextView) adView.findViewById(R.id.tv_sponsored),
                this,
                null);

        // When the helper instance is null, no ad is requested.
        if (MediationAdHelper.getInstance() != null) {
            MediationAdHelper.getInstance().showNativeAd(
                        fbNativeAdView,
                        mopubNativeAdView,
                        admobNativeAdView,
                        adxcorpNativeAdView,
                        norrolinNativeAdView,
                        false, false);

        }
    }

    /**
     * Maps the event's reply state to an icon, a label and a colour. Only types 17 and 90 are
     * handled.
     */
    private void setResponseStatus() {
        if (eventModel.getTypeId() == 17) {// Đây là sự kiện google
            // The status string must be non-null, because a switch on a null String throws
            // NullPointerException. An unmatched value leaves the previous icon and label in
            // place.
            switch (eventModel.getStatusConfirmed()) {
                case "accepted":
                    imgResponseStatus.setImageResource(R.drawable.btn_thamgia);
                    tvResponseStatus.setText("Tham gia");
                    tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
                    break;
                case "needsAction":
                    imgResponseStatus.setImageResource(R.drawable.btn_xacnhan);
                    tvResponseStatus.setText("Xác nhận");
                    tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_3));
                    break;
                case "tentative":
                    imgResponseStatus.setImageResource(R.drawable.btn_cothe_thamgia);
                    tvResponseStatus.setText("Có thể");
                    tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
                    break;
                case "declined":
                    imgResponseStatus.setImageResource(R.drawable.btn_tuchoi);
                    tvResponseStatus.setText("Từ chối");
                    tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_3));
                    break;
            }
        } else if (eventModel.getTypeId() == 90) {// Đây là sự kiện facebook
            // This is called only for its effect on eventModel, before getFbEventRsvp() is read.
            eventModel.getFacebookEventInfoFromMetadata();
            // A null or empty RSVP skips the switch, so the views keep whatever they showed
            // before.
            if (!TextUtils.isEmpty(eventModel.getFbEventRsvp())) {
                switch (eventModel.getFbEventRsvp()) {
                    // "unsure" and "maybe" show the same state. "attending" and "created" both
                    // show as joined.
                    case "unsure":
                    case "maybe":
                        imgResponseStatus.setImageResource(R.drawable.btn_cothe_thamgia);
                        tvResponseStatus.setText("Có thể");
                        tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
                        break;
                    case "not_replied":
                        imgResponseStatus.setImageResource(R.drawable.btn_xacnhan);
                        tvResponseStatus.setText("Xác nhận");
                        tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_3));
                        break;
                    case "attending":
                    case "created":
                        imgResponseStatus.setImageResource(R.drawable.btn_thamgia);
                        tvResponseStatus.setText("Tham gia");
                        tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
                        break;
                    case "declined":
                        imgResponseStatus.setImageResource(R.drawable.btn_tuchoi);
                        tvResponseStatus.setText("Từ chối");
                        tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_3));
                        break;
                }
            }
        }

    }

    private void shareDeepLinkEventDetail() {
        TimeUtils.convertDateToString(TimeUtils.getToday());
        // The link parameters are built under the key "su_kien:chi_tiet" from the current event.
        HashMap params = EventUtil.getParametersEvent("su_kien:chi_tiet", eventModel);

        Utils.createBranchUniversalObject(getActivity(),
                "Lịch sự kiện",
                "Xem chi tiết sự kiện " + eventModel.getTitle(),
                eventModel.getImageUrl(), params)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(),
                new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        Log.e(TAG, "===========> url : " + url);
                    }
                });
    }


    /**
     * Dispatches by view id. Several ids deliberately share one action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_action:
            case R.id.layout_add_friends_share_action:
            case R.id.birthday_share_action:
                // Sharing runs only when both storage permissions are already granted. Otherwise
                // this tap only requests them, and no share happens.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    shareEvents();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }

                // The tap is logged whether or not sharing ran.
                Utils.logEvent(getActivity(), "Tapped", "Chi tiết sự kiện", "Chia sẻ sự kiện");
                break;

            case R.id.layout_open_facebook:
                String facebookId = eventModel.getFacebookId();
                Utils.openEventFacebook(getActivity(), facebookId);
                break;
            case R.id.layout_notification:
            case R.id.tv_notification:
                // Types 6, 569 and 14 edit per-event reminders and need a logged-in user. Without
                // MainActivity.userInfo, the login flow starts instead.
                if (eventModel.getTypeId() == 6 || eventModel.getTypeId() == 569 || eventModel.getTypeId() == 14) {
                    if (MainActivity.userInfo != null) {
                        showDialogEditNotification();
                    } else {
                        chooseWayLogin(true);
                    }
                } else {
                    // For other types the setting is global. It is read back from the shared
                    // preference "CONFIG_NOTIFICATION_FACEBOOK" when the dialog closes, not from a
                    // callback.
                    ChooseNotificationConfigDialog choosenotificationdialog = new ChooseNotificationConfigDialog(getActivity(), R.style.AppTheme_NoActionBar, 0);
                    choosenotificationdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // The dialog can be dismissed after the fragment has left its
                            // activity. Prefs and views need a live activity.
                            if(getActivity() != null && !getActivity().isFinishing()) {
                                String config = Utils.getSharedPreferences(getActivity()).getString("CONFIG_NOTIFICATION_FACEBOOK", "");
                                // Work happens only when the stored value differs from the last
                                // one seen. Closing the dialog without a change leaves the model
                                // and the UI alone.
                                if (!TextUtils.equals(config, currentConfigNotification)) {
                                    android.util.Log.e(TAG, "=======> config: " + config);
                                    currentConfigNotification = config;
                                    if(eventModel != null){
                                        eventModel.setAlertType(currentConfigNotification);
                                        showNotificationConfig();
                                    }
                                    // The update runs on the shared thread pool, not the serial
                                    // default executor. It runs even when eventModel is null.
                                    new PersonalCalendarDialog.UpdateFacebookConfigAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentConfigNotification);
                                }
                            }
                        }
                    });
                    choosenotificationdialog.show();
                }
                break;
            case R.id.layout_response_status:// Chọn trạng thái phản hồi của một sự kiện
                // Only type 17 reacts to this tap. Other types ignore it.
                if (eventModel.getTypeId() == 17) {
                    // This refreshes creator and account data from metadata before the ownership
                    // check below.
                    eventModel.getGoogleEventInfoFromMetadata();


                    // When the creator's email equals the account id, the status cannot be changed
                    // here, and a toast is shown.
                    if (eventModel.getCreator() != null && TextUtils.equals(eventModel.getCreator().getEmail(), eventModel.getAccountId())) {
                        Toast.makeText(getActivity(), getString(R.string.msg_modify_status_attendee), Toast.LENGTH_SHORT).show();
                    } else {
                        // A null calendarModel is treated as editable. Otherwise only the "owner"
                        // and "writer" roles may answer.
                        if(calendarModel == null || "owner".equals(calendarModel.getAccessRole()) || "writer".equals(calendarModel.getAccessRole())){
                            List<String> statusList = Arrays.asList(getString(R.string.status_confirmed)
                                    , getString(R.string.status_tentative)
                                    , getString(R.string.status_declined));
                            ChooseResponseStatusDialog dialog = null;
                            // API 21 and above uses the Material dialog theme. Older versions fall
                            // back to Holo.
                            if (Build.VERSION.SDK_INT >= 21) {
                                dialog = new ChooseResponseStatusDialog(getActivity(), statusList,
                                        this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                            } else {
                                dialog = new ChooseResponseStatusDialog(getActivity(), statusList,
                                        this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                            }
                            // Preselection is based on the label text currently shown, as set in
                            // setResponseStatus.
                            dialog.setCurrentStatus(tvResponseStatus.getText().toString());
                            Window window = dialog.getWindow();
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            window.setGravity(Gravity.CENTER);
                            window.setDimAmount(0.5f);
                            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
                            dialog.getWindow().setAttributes(wlp);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            dialog.show();
                        }else{
                            Toast.makeText(getActivity(), getString(R.string.msg_no_permission_to_create_edit), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.layout_add_friends_more:
                showMoreAddFriends();
                break;
            case R.id.layout_add_friends_comment_action: //Hiển thị dialog thêm bình luận
                showCommentDialog(false);
                Utils.logEvent(getActivity(), "Tapped", "Chi tiết Sự Kiện", "Bình luận");
                break;
            case R.id.layout_birthday_more:
            case R.id.layout_event_more:// Hiển thị đếm ngược
                showCountUpCountDown();
                break;

            case R.id.layout_add_friends://Mời bạn bè
                inviteFriends();
                Utils.logEvent(getActivity(), "Tapped", "Chi tiết Sự Kiện", "Mời bạn");
                break;
            case R.id.layout_send_card_event:
            case R.id.sendcard_birthday_action:
                showSendCard();
                break;
            case R.id.layout_event_open_detail_day://Mở trang chi tiết ngày
            case R.id.layout_add_friends_detail_day:
            case R.id.layout_open_detail_day://Mở trang chi tiết ngày
                showDetailDay();
                break;
            case R.id.tv_more_note:
                // The toggle state is read from the link's own label. Expanding uses maxLineNote,
                // and collapsing always returns to 7 lines. maxLineNote starts at 0 in this class.
                if ("Xem thêm".equals(tvMoreNote.getText().toString())) {
                    tvMoreNote.setText("Rút gọn");
                    tvNote.setLines(maxLineNote);
                } else {
                    tvMoreNote.setText("Xem thêm");
                    tvNote.setLines(7);
                }
                break;
        }
    }

    /**
     * Opens the reminder picker for the current event, unless the free-tier limit applies.
     */
    private void showDialogEditNotification() {
        // When disableEventFree is 1, non-premium users get the upgrade prompt and no dialog
        // opens.
        if (disableEventFree == 1 && !MainActivity.isPremiumUser()) {
            showAlertUpgrade();
        } else {
            // The alert type is saved only while getAlertInfo() is empty. Otherwise the previous
            // originalNotification is kept.
            if(TextUtils.isEmpty(eventModel.getAlertInfo())){
                originalNotification = eventModel.getAlertType();
            }
            ChooseEventLoopDialog dialog = null;
            if (Build.VERSION.SDK_INT >= 21) {
                // The list is built from the event's alerts, its all-day flag and its type. The
                // same arguments go to both theme variants.
                dialog = new ChooseEventLoopDialog(getActivity(), EventUtil.getListEventNotification(eventModel.getAlertModels(), eventModel.getAllDay() == 1, eventModel.getTypeId()), 1, this, android.R.style.Theme_Material_Light_Dialog_NoActionBar, eventModel.getAllDay() == 1, eventModel.getTypeId(), getChildFragmentManager());
            } else {
                dialog = new ChooseEventLoopDialog(getActivity(), EventUtil.getListEventNotification(eventModel.getAlertModels(), eventModel.getAllDay() == 1, eventModel.getTypeId()), 1, this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, eventModel.getAllDay() == 1, eventModel.getTypeId(), getChildFragmentManager());
            }
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setDimAmount(0.5f);
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            dialog.getWindow().setAttributes(wlp);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }
    }

}
