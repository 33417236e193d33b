/*
 * Full-screen dialog fragment that shows one count-up or countdown item at a time from a list
 * handed in by the caller. Each item gets a live TimeView, a background image, favorite and edit
 * buttons, screenshot sharing and a banner ad. The caller must set the list, start position,
 * favorite state and delegate before the view is built, because initUI and updateTimeView read
 * them at once. Horizontal swipes move currentPosition through the list and rerun updateTimeView,
 * which also derives typeCC and currentCCType; the mode switch, title and screenshot hiding all
 * read those two values. Favorite toggles, mode switches and edits write through
 * DatabaseEventHelper and set isChanged, and onDismiss then reloads CCActivity and reports
 * isUpdateListEvent to the delegate.
 */
package com.norrolin.lichviet.countupdown.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.UpdateAccountActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.countupdown.interfaces.IDismissDetailCCDialog;
import com.norrolin.lichviet.countupdown.interfaces.OnCountUpDownSaveListener;
import com.norrolin.lichviet.countupdown.view.TimeView;
import com.norrolin.lichviet.dailycalendar.view.DailyCalendarFragment;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.SettingDialog;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.KhamPhaView;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailCCDialog extends DialogFragment implements View.OnClickListener, View.OnTouchListener, OnCountUpDownSaveListener, TimeView.OnCountTypeChangeListener {
    /**
     * Last resumed dialog, set in onResume and cleared in onDismiss; getInstance returns it, so it
     * is null before the first resume and after dismissal.
     */
    private static DetailCCDialog instance;
    TextView title;
    TimeView timeView;
    View contentView;
    ImageView imgBackground;
    /**
     * Items the dialog pages through, indexed by currentPosition; updateTimeView does nothing when
     * the list is null or empty or the index is out of range.
     */
    ArrayList<DemNgayData> listDemNgayData;
    int currentPosition;
    /**
     * Which modes the current item supports: 1 count-up only, 2 countdown only, 3 both, in which
     * case the up/down switch replaces the title. Only updateTimeView assigns it.
     */
    private int typeCC;
    /**
     * Mode on screen now: 2 while the item counts down, 1 while it counts up. Changed by
     * updateTimeView, the two switch buttons and onChange.
     */
    private int currentCCType;
    private float downValueX;
    private float downValueY;
    /**
     * Swipe direction classified at the last ACTION_UP and handed straight to showDemNgayData.
     */
    private DailyCalendarFragment.MOVE_TYPE moveType;
    /**
     * Which share button started the flow, kept so onRequestPermissionsResult can resume it after
     * the permission prompt: 1 Facebook, 3 system chooser, 4 email screenshot, -1 before any tap.
     * shareImageViaFacebook also has a branch for 2, which goes to Messenger.
     */
    private int typeShare = -1;

    ImageView imgFavorite;
    /**
     * Whether the current item is a favorite; starts true and is overwritten by setFavorite and by
     * each tap on the favorite button.
     */
    private boolean isFavorite = true;
    /**
     * Set by the database changes made from this dialog; onDismiss then reloads CCActivity's list.
     */
    private boolean isChanged = false;

    /**
     * Limits the swipe analytics event to the first swipe in this dialog.
     */
    private boolean isLogSwipe = false;

    /**
     * Event model id stored with a new favorite row when the item had none yet.
     */
    private int eventModelId;

    ImageView imgEdit, imgFacebook, imgMessenger, imgMore;

    TextView tvTypeCountUp;

    TextView tvTypeCountDown;

    View layoutTypeCC;

    View imgBack;

    /**
     * Set after an event was edited, passed to the delegate when the dialog is dismissed
     */
    private boolean isUpdateListEvent = false;

    /**
     * Slot the shared banner ad view is moved into; bgrBanner is shown once an ad is attached, and
     * lineTopBanner is resized to the ad's width.
     */
    RelativeLayout layoutBannerView;
    RelativeLayout bgrBanner;
    View lineTopBanner;

    private boolean isShowActivity = false;

    /**
     * Must be called before the dialog is shown, since onCreateView renders
     * list.get(currentPosition) right away. The list is kept by reference, so mode switches and
     * edits written back with set() also change the caller's list.
     */
    public void setListDemNgayData(ArrayList<DemNgayData> listDemNgayData, int currentPosition) {
        this.listDemNgayData = listDemNgayData;
        this.currentPosition = currentPosition;
    }

    public void showActivity(boolean isShow) {
        this.isShowActivity = isShow;
    }

    private IDismissDetailCCDialog iDismissDetailCCDialog;

    /**
     * Receives onDismissDetailCCDialog(isUpdateListEvent) at the end of onDismiss; may stay null.
     */
    public void setDelegate(IDismissDetailCCDialog iDismissDetailCCDialog){
        this.iDismissDetailCCDialog = iDismissDetailCCDialog;
    }

    /**
     * Configures the dialog window for edge-to-edge drawing and adds back-key handling.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
        // Layout-stable plus layout-fullscreen lets the content draw behind the status bar, and
        // the transparent status bar colour with the system-bar-background flag lets the dialog's
        // own background show there.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses with state loss allowed, so it works even after the host has
                // saved its state; returning false leaves the key event unconsumed.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    dismissAllowingStateLoss();
                }
                return false;
            }

        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // No call to super()
    }

    /**
     * Called by the caller before showing and by updateDemNgayData after an edit; eventModelId is
     * only used when a favorite row must be inserted.
     */
    public void setFavorite(boolean isFavorite, int eventModelId) {
        this.isFavorite = isFavorite;
        this.eventModelId = eventModelId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused if onCreateView runs again; initUI still
        // rebinds every child and listener on each call.
        if (contentView == null)
            contentView = inflater.inflate(R.layout.dialog_detail_cc, container, false);
        // initUI depends on listDemNgayData, currentPosition and isFavorite already being set.
        initUI(contentView);
        Utils.setPaddingStatusBarRel(contentView.findViewById(R.id.status_bar), getActivity());
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner is added only once the view exists, because addBannerAds needs the
        // layoutBannerView that initUI looked up.
        addBannerAds();
    }

    /**
     * Looks up the controls, routes clicks and touches to this fragment, fills the time view and
     * background for the current item, and shows the swipe hint once, tracked in shared
     * preferences.
     */
    private void initUI(View contentView) {
        timeView = (TimeView) contentView.findViewById(R.id.time_view);
        tvTypeCountUp = (TextView) contentView.findViewById(R.id.tv_cc_type_up);
        tvTypeCountDown = (TextView) contentView.findViewById(R.id.tv_cc_type_down);
        layoutTypeCC = contentView.findViewById(R.id.layout_cc_type);
        layoutTypeCC.setOnClickListener(this);
        title = (TextView) contentView.findViewById(R.id.tv_title);
        imgBack = contentView.findViewById(R.id.btn_back);
        imgEdit = (ImageView) contentView.findViewById(R.id.btn_edit);
        imgFavorite = (ImageView) contentView.findViewById(R.id.btn_favorite);
        imgMessenger = (ImageView) contentView.findViewById(R.id.btn_share_via_email);
        imgFacebook = (ImageView) contentView.findViewById(R.id.btn_share_via_facebook);
        imgMore = (ImageView) contentView.findViewById(R.id.btn_share_more);
        imgBackground = (ImageView) contentView.findViewById(R.id.img_background);

        layoutBannerView = (RelativeLayout) contentView.findViewById(R.id.id_layout_banner_cc);
        bgrBanner = (RelativeLayout) contentView.findViewById(R.id.id_bgr_banner_cc);
        lineTopBanner = contentView.findViewById(R.id.id_line_top_banner);

        // The root and the time view share one touch handler, so a swipe on either pages the list;
        // only a tap on the time view changes its display type.
        this.contentView.setOnTouchListener(this);
        timeView.setOnTouchListener(this);
        timeView.setOnCountTypeChangeListener(this);

        imgFacebook.setOnClickListener(this);
        imgMessenger.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        imgFavorite.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvTypeCountDown.setOnClickListener(this);
        tvTypeCountUp.setOnClickListener(this);

        // updateTimeView also sets typeCC and currentCCType, so the mode switch is drawn before
        // the dialog first appears.
        updateTimeView();

        // The bounds check guards displayBackgroundCC, which indexes nothing itself but receives
        // the item fetched here.
        if(listDemNgayData != null && currentPosition >= 0 && currentPosition < listDemNgayData.size()) {
            displayBackgroundCC(listDemNgayData.get(currentPosition));
        }

        boolean isFirstTimeOpen = Utils.getSharedPreferences(getActivity()).getBoolean("IS_FIRST_TIME_OPEN_DETAIL_CC", true);
        // The hint shows only when there is a next item to swipe to. The flag is cleared only when
        // the hint is shown, so opening on the last item leaves it pending for a later opening
        // that has a next item.
        if(listDemNgayData != null && currentPosition < listDemNgayData.size() - 1 && isFirstTimeOpen) {
            Utils.getSharedPreferences(getActivity()).edit().putBoolean("IS_FIRST_TIME_OPEN_DETAIL_CC", false).apply();
            Utils.showToastByLengthDuration(getActivity(), "Vuốt ngang để xem tiếp.");
        }

        // The icon follows the isFavorite value set before showing; the default true gives the
        // filled icon.
        if (isFavorite) {
            imgFavorite.setImageResource(R.drawable.btn_dxn_dangyeuthich);
        } else
            imgFavorite.setImageResource(R.drawable.btn_dxn_yeuthich);
    }

    /**
     * Renders list.get(currentPosition) into timeView and derives typeCC and currentCCType for it.
     * The pending up and down runnables are removed before a new tick starts, so the previous
     * item's ticker does not keep posting alongside the new one. Does nothing when the list is
     * null, empty or the index is out of range.
     */
    private void updateTimeView() {
        if (listDemNgayData != null && listDemNgayData.size() > 0) {
            if (currentPosition >= 0 && currentPosition < listDemNgayData.size()) {

                DemNgayData demNgayData = listDemNgayData.get(currentPosition);
                timeView.initData(demNgayData);
                if (timeView != null && timeView.getHandler() != null){
                    if (timeView.getRunnableTimeDown() != null){
                        timeView.getHandler().removeCallbacks(timeView.getRunnableTimeDown());
                    }
                    if (timeView.getRunnableTimeUp() != null){
                        timeView.getHandler().removeCallbacks(timeView.getRunnableTimeUp());
                    }
                }
                // Starts the countdown or count-up ticker according to the item's stored
                // direction.
                if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                    timeView.updateTimeDown();
                } else {
                    timeView.updateTimeUp();
                }

                // Items with type id 13 cannot be favorited here, matching the early return in the
                // favorite click handler.
                if (demNgayData.getTypeId() == 13) {
                    imgFavorite.setVisibility(View.GONE);
                } else {
                    imgFavorite.setVisibility(View.VISIBLE);
                }

                // With the edit button visible the favorite button is pushed 56 dp left to make
                // room; otherwise the margin goes back to 0, since the layout params carry over
                // from the previous item.
                if(demNgayData.isEditable) {
                    imgEdit.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgFavorite.getLayoutParams();
                    layoutParams.rightMargin = Utils.convertDpToPixel(56, getActivity());
                    imgFavorite.setLayoutParams(layoutParams);
                } else {
                    imgEdit.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgFavorite.getLayoutParams();
                    layoutParams.rightMargin = 0;
                    imgFavorite.setLayoutParams(layoutParams);
                }

                if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                    currentCCType = 2;

                    // Countdown items: a non-editable item offers both modes only when canCountUp
                    // is 1; an editable item offers both once its original date has passed.
                    // Example: an editable item dated yesterday gives typeCC 3, one dated next
                    // month gives 2. If the date fails to parse, typeCC keeps whatever value it
                    // had.
                    if(!demNgayData.isEditable)
                    {
                        if(demNgayData.canCountUp == 1)
                            typeCC = 3;
                        else
                            typeCC = 2;
                    } else {
                        Calendar calendar = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                        Calendar now = Calendar.getInstance();
                        if(calendar != null) {
                            if(calendar.after(now))
                                typeCC = 2;
                            else
                                typeCC = 3;
                        }
                    }
                } else {
                    // Count-up items offer countdown too unless their loop value is KHONG_LAP and
                    // their date is past or unparsable. Example: a KHONG_LAP item from last year
                    // gives typeCC 1 and only the plain title; the same date with another loop
                    // value gives 3.
                    currentCCType = 1;
                    Calendar calendar = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                    Calendar now = Calendar.getInstance();
                    if(demNgayData.getLoop() == DemNgayData.KHONG_LAP && (calendar == null || calendar.before(now))) {
                        typeCC = 1;
                    } else
                        typeCC = 3;
                }

                // Must run after both values are set, since it only reads them.
                updateUIBaseTypeCC();

                if (isFavorite) {
                    imgFavorite.setImageResource(R.drawable.btn_dxn_dangyeuthich);
                } else
                    imgFavorite.setImageResource(R.drawable.btn_dxn_yeuthich);
            }
        }
    }

    /**
     * update view theo type countting cua su kien
     */
    private void updateUIBaseTypeCC() {
        // Shows a fixed title when only one mode is allowed, or the two-button switch when typeCC
        // is 3, with the active side drawn on the white rounded background. A typeCC outside the
        // current mode's cases, such as 1 while counting down, leaves the views as they were.
        if (currentCCType == 2) {
            //dem nguoc
            switch (typeCC) {
                case 2:
                    layoutTypeCC.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    title.setText("Đếm ngược");
                    break;
                // Counting down: the down button gets the white right-rounded background and dark
                // text, the up button plain white text.
                case 3:
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                    tvTypeCountUp.setVisibility(View.VISIBLE);

                    tvTypeCountUp.setTextColor(Color.WHITE);
                    tvTypeCountUp.setBackgroundResource(0);

                    tvTypeCountDown.setVisibility(View.VISIBLE);
                    tvTypeCountDown.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_dark));
                    tvTypeCountDown.setBackgroundResource(R.drawable.background_right_round_rect_white);
                    break;
            }
        } else if (currentCCType == 1) {
            //dem xuoi
            switch (typeCC) {
                case 1:
                    layoutTypeCC.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    title.setText("Đếm xuôi");
                    break;
                // Mirror of the countdown case, with the left-rounded background on the up button.
                case 3:
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);

                    tvTypeCountDown.setVisibility(View.VISIBLE);
                    tvTypeCountDown.setTextColor(Color.WHITE);
                    tvTypeCountDown.setBackgroundResource(0);

                    tvTypeCountUp.setVisibility(View.VISIBLE);
                    tvTypeCountUp.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_dark));
                    tvTypeCountUp.setBackgroundResource(R.drawable.background_left_round_rect_white);
                    break;
            }
        }
    }


    /**
     * Handles every button in the dialog; the edit, favorite and mode-switch branches act on the
     * item at currentPosition.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            // Editing opens CreateEventActivity with request code 3 for ordinary items; type 13
            // items open SettingDialog when MainActivity.userInfo is null and
            // UpdateAccountActivity with request code 1 otherwise. onActivityResult handles both
            // codes.
            case R.id.btn_edit:
                if (listDemNgayData != null && listDemNgayData.size() > 0
                        && currentPosition >= 0 && currentPosition < listDemNgayData.size()) {
                    DemNgayData demNgayData = listDemNgayData.get(currentPosition);

                    if (demNgayData.getTypeId() != 13) {
                        Intent intent = new Intent(getActivity(), CreateEventActivity.class);
                        intent.putExtra("id", demNgayData.getID());
                        intent.putExtra("editEvent", true);
                        // Started from the fragment, so the result is delivered to this fragment's
                        // onActivityResult.
                        startActivityForResult(intent, 3);
                    } else if (MainActivity.userInfo == null) {
                        // type 13 events are edited through the account settings
                        SettingDialog dialog = SettingDialog.newInstance(true);
                        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
                        dialog.show(getActivity().getSupportFragmentManager(), SettingDialog.class.getSimpleName());
                    } else {
                        startActivityForResult(new Intent(getActivity(), UpdateAccountActivity.class), 1);
                    }
                }
                Utils.logEvent(getActivity(), "Tapped", "DemXuoiNguoc_EventDetail", "Edit");
                break;
            case R.id.btn_favorite:
                if (listDemNgayData == null) {
                    return;
                }

                if (currentPosition < 0 || currentPosition >= listDemNgayData.size())
                    return;

                // isFavoriteExist is read here and later decides whether re-adding updates an
                // existing row or inserts a new one.
                DemNgayData demNgay = listDemNgayData.get(currentPosition);

                boolean isFavoriteExist = DatabaseEventHelper.isEventFavouriteExist(demNgay.getID());

                // Items with type id 13 are ignored, though the database lookup above has already
                // run.
                if (demNgay.getTypeId() == 13) {
                    return;
                }
                // Removing a favorite only sets the row's status to disabled; re-adding then finds
                // that row through isFavoriteExist and re-enables it instead of inserting another.
                if (isFavorite) {
                    isFavorite = false;
                    imgFavorite.setImageResource(R.drawable.btn_dxn_yeuthich);
                    DatabaseEventHelper.updateEventFavouriteStatus(demNgay.getID(), EventConstant.EVENT_STATUS_DISABLE, 1);
                    // The toast is skipped if the host activity is gone or finishing, since
                    // getString and the toast need a live activity.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Utils.showToastByLengthDuration(getActivity(), getString(R.string.msg_remove_countupdown));
                    }

                    Utils.logEvent(getActivity(), "Tapped", "DemXuoiNguoc_EventDetail", "RemoveFav");
                } else {
                    isFavorite = true;
                    imgFavorite.setImageResource(R.drawable.btn_dxn_dangyeuthich);

                    if (isFavoriteExist) {
                        DatabaseEventHelper.updateEventFavouriteStatus(demNgay.getID(), EventConstant.EVENT_STATUS_ENABLE, 1);
                    } else {
                        DatabaseEventHelper.insertEventFavourite(demNgay.getID(), eventModelId, EventConstant.EVENT_STATUS_ENABLE, 1);
                    }
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Utils.showToastByLengthDuration(getActivity(), getString(R.string.msg_add_to_countupdown));
                    }

                    Utils.logEvent(getActivity(), "Tapped", "DemXuoiNguoc_EventDetail", "AddFav");
                }
                // Set on both branches so onDismiss reloads CCActivity's list with the new
                // favorite state.
                isChanged = true;
                break;
            case R.id.btn_back:
                dismissAllowingStateLoss();
                break;
            // This path takes the screenshot without hiding the controls. The file goes under
            // external storage in "film_picture".
            case R.id.btn_share_via_email:
                // Each share button records its typeShare before the permission check, so a grant
                // can resume the same flow; the analytics events are logged whether or not
                // permission was already granted.
                typeShare = 4;
                // Check permission
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    shareScreenshotFile();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                Utils.logEventShare(getContext(), "Đếm Xuôi Ngược", "");
                Utils.logEvent(getActivity(), "Tapped", "DemXuoiNguoc_EventDetail", "ShareEmail");
                break;
            case R.id.btn_share_more:
                // Generic share: controls are hidden for the capture and a stamp is overlaid; see
                // onClickBtnMore.
                typeShare = 3;
                // Check permission
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    onClickBtnMore();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                Utils.logEventShare(getContext(), "Đếm Xuôi Ngược", "");
                Utils.logEvent(getActivity(), "Tapped", "DemXuoiNguoc_EventDetail", "ShareSystem");
                break;
            case R.id.btn_share_via_facebook:
                // Facebook share, resumed with typeShare 1 after a grant; it also needs a network
                // connection.
                typeShare = 1;
                // Check permission
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    onClickBtnFacebook();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }
                Utils.logEventShare(getContext(), "Đếm Xuôi Ngược", "");
                Utils.logEvent(getActivity(), "Tapped", "DemXuoiNguoc_EventDetail", "ShareFacebook");
                break;
            // Switching to countdown is only possible from count-up on an item that offers both
            // modes; timeView's data is changed in place, written back into the list and saved to
            // the database.
            case R.id.tv_cc_type_down:
                if (typeCC == 3 && currentCCType != 2) {
                    DemNgayData demNgayDataCounDown = timeView.getDemNgayData();
                    if (demNgayDataCounDown != null && demNgayDataCounDown.getNguocxuoi() != DemNgayData.DEM_NGUOC) {
                        Calendar calendar = TimeUtils.convertString2Calendar(demNgayDataCounDown.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                        Calendar now = Calendar.getInstance();
                        // Same rule updateTimeView uses for typeCC 1: a KHONG_LAP item whose date
                        // is past or unparsable cannot count down, so only a refusal toast is
                        // shown.
                        if (demNgayDataCounDown.getLoop() == DemNgayData.KHONG_LAP && (calendar == null || calendar.before(now))) {
                            Toast.makeText(getActivity(), "Sự kiện này không hỗ trợ kiểu đếm ngược", Toast.LENGTH_SHORT).show();
                        } else {
                            // currentCCType changes before saveCountingType, which restarts the
                            // ticker, and before updateUIBaseTypeCC, which redraws the switch from
                            // it.
                            currentCCType = 2;
                            demNgayDataCounDown.setNguocxuoi(2);
                            demNgayDataCounDown.setUpDateTime();
                            listDemNgayData.set(currentPosition, demNgayDataCounDown);
                            saveCountingType(demNgayDataCounDown);
                            updateUIBaseTypeCC();
                        }
                    }
                }

                Utils.logEvent(getActivity(), "Tapped", "DemXuoiNguoc_EventDetail", "SwitchMode");
                break;
            case R.id.tv_cc_type_up:
                // Switching to count-up follows the rules updateTimeView used for countdown items:
                // non-editable items need canCountUp 1, editable items need an original date that
                // is not in the future. An editable item whose date fails to parse neither
                // switches nor shows a toast.
                if (typeCC == 3 && currentCCType != 1) {
                    DemNgayData demNgayDataCountUp = timeView.getDemNgayData();
                    if (demNgayDataCountUp != null && demNgayDataCountUp.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                        if (!demNgayDataCountUp.isEditable) {
                            if (demNgayDataCountUp.canCountUp == 1) {
                                currentCCType = 1;
                                demNgayDataCountUp.setNguocxuoi(1);
                                demNgayDataCountUp.setUpDateTime();
                                listDemNgayData.set(currentPosition, demNgayDataCountUp);
                                saveCountingType(demNgayDataCountUp);
                                updateUIBaseTypeCC();
                            } else {
                                Toast.makeText(getActivity(), "Sự kiện này không hỗ trợ kiểu đếm xuôi", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Calendar calendarCt = TimeUtils.convertString2Calendar(demNgayDataCountUp.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                            Calendar nowCt = Calendar.getInstance();
                            if (calendarCt != null) {
                                if (calendarCt.after(nowCt)) {
                                    Toast.makeText(getActivity(), "Sự kiện này không hỗ trợ kiểu đếm xuôi", Toast.LENGTH_SHORT).show();
                                } else {
                                    currentCCType = 1;
                                    demNgayDataCountUp.setNguocxuoi(1);
                                    demNgayDataCountUp.setUpDateTime();
                                    listDemNgayData.set(currentPosition, demNgayDataCountUp);
                                    saveCountingType(demNgayDataCountUp);
                                    updateUIBaseTypeCC();
                                }
                            }
                        }
                    }
                }

                Utils.logEvent(getActivity(), "Tapped", "DemXuoiNguoc_EventDetail", "SwitchMode");
                break;
            default:
                break;
        }
    }


    /**
     * save lai kieu Đếm xuôi/ đếm ngược khi bấm nút
     *
     * @param demNgayData
     */
    private void saveCountingType(DemNgayData demNgayData) {
        // Looks up the stored event by the item's ID; when none is found only the ticker is
        // restarted and nothing is written.
        EventModel eventModel = DatabaseEventHelper.getEventModelLocalId(demNgayData.getID());
        if (eventModel != null) {
            // The metadata JSON is rebuilt from the item's fields and replaces the stored metadata
            // whole, so keys not put here are lost. The new direction goes in "Type".
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Icon", demNgayData.getIconName());
                jsonObject.put("Background", demNgayData.getBackgroundUrl());
                jsonObject.put("DisplayTimeMode", demNgayData.getTypeMode());
                jsonObject.put("SubKind", demNgayData.getTypeItem());
                jsonObject.put("countup", demNgayData.getCanCountUp());
                jsonObject.put("Type", demNgayData.getNguocxuoi());
                jsonObject.put("LinkIconCC", demNgayData.getIconLink());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            eventModel.setMetadata(jsonObject.toString());

            DatabaseEventHelper.updateEvent(eventModel);
        }

        // Every pending callback on the time view's handler is removed before the new ticker
        // starts, so the old direction stops updating.
        stopUpdateTimeView();

        timeView.initData(demNgayData);
        if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
            timeView.updateTimeDown();
        } else {
            timeView.updateTimeUp();
        }
        // Makes onDismiss reload CCActivity so its list shows the new direction.
        isChanged = true;
    }

    /**
     * share các hình khác tới các ứng dụng share normal, trừ facebook
     */
    private void onClickBtnMore() {
        // Controls are hidden only for the capture and restored right after, so the image shows
        // the counter and background with the stamp at the bottom centre. The file is written
        // under anh_dem_nguoc_xuoi in external storage.
        String outputPath = Environment.getExternalStorageDirectory() + "/anh_dem_nguoc_xuoi";
        invisibleView();
        Bitmap stampBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.stamp_card);
        Uri uri = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotAndOverlayBottomCenter(contentView, outputPath, stampBitmap);
        visibleView();

        // A null URI means the capture failed, and the user only gets an error toast.
        if (uri != null) {
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);

            // Sent as a JPEG stream with an HTML signature line as EXTRA_TEXT, through a chooser
            // so the user picks the target app.
            emailIntent.setType("image/jpeg");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("Gửi từ <a href=\"http://www.calendar-app.example\">calendar-app.example</a>"));
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            getActivity().startActivity(Intent.createChooser(emailIntent, "Sharing Options"));
        } else
            Toast.makeText(getActivity(), "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
    }

    /**
     * handle share from facebook/messenger
     */
    private void onClickBtnFacebook() {
        // Offline, only a toast is shown and no screenshot is taken.
        if (NetworkController.isNetworkConnected(getActivity())) {
            shareImageViaFacebook();
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Captures the screen without controls, overlays the stamp, and hands the bitmap to the
     * Facebook share dialog or to Messenger depending on typeShare. When the needed app is not
     * installed the user is sent to its store page instead.
     */
    private void shareImageViaFacebook() {
        String outputPath = Environment.getExternalStorageDirectory() + "/anh_dem_nguoc_xuoi";
        invisibleView();
        Bitmap bitmap = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(contentView, outputPath);
        visibleView();
        if (bitmap != null) {
            Bitmap stampBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.stamp_card);
            Bitmap finalResult = bitmap;
            // If the stamp fails to decode, the plain screenshot is shared.
            if (finalResult != null && stampBitmap != null) {
                finalResult = Utils.overlayBitmapToBottomCenter(bitmap, stampBitmap, 1);
            }
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(finalResult)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();

            // Any typeShare other than 1 or 2 builds the content and then shares nothing.
            if (typeShare == 1) {
                boolean isInstalled = false;
                try {
                    // The Facebook app is detected by package lookup; NameNotFoundException leaves
                    // isInstalled false.
                    getActivity().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    isInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                }


                if (!isInstalled) {
                    String appPackageName = "com.facebook.katana";
                    openMessengerInPlayStore(getActivity(), appPackageName);
                } else {
                    ShareDialog shareDialog = new ShareDialog(getActivity());
                    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                }

            } else if (typeShare == 2) {
                // typeShare 2 sends the same content through Messenger's MessageDialog.
                if (!hasMessengerInstalled(getActivity())) {
                    String appPackageName = "com.facebook.orca";
                    openMessengerInPlayStore(getActivity(), appPackageName);
                } else {
                    MessageDialog.show(getActivity(), content);
                }
            }
        } else {
            // A null bitmap means the capture failed.
            Toast.makeText(getActivity(), "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides every control that would appear in a screenshot. imgBack is bound in initUI together
     * with the others, so when it is null they are unbound as well and the method returns.
     */
    private void invisibleView() {
        if (imgBack == null) {
            return;
        }
        imgBack.setVisibility(View.GONE);
        imgFavorite.setVisibility(View.GONE);
        imgEdit.setVisibility(View.GONE);
        imgFacebook.setVisibility(View.GONE);
        imgMessenger.setVisibility(View.GONE);
        imgMore.setVisibility(View.GONE);
        layoutTypeCC.setVisibility(View.GONE);
    }

    /**
     * Restores controls after a capture with the same rules as updateTimeView: edit only for
     * editable items, favorite hidden for type id 13, and title or mode switch chosen by typeCC
     * and currentCCType.
     */
    private void visibleView() {
        if (imgBack == null) {
            return;
        }
        imgBack.setVisibility(View.VISIBLE);
        imgEdit.setVisibility(View.VISIBLE);

        if (listDemNgayData != null && listDemNgayData.size() > 0) {
            if (currentPosition >= 0 && currentPosition < listDemNgayData.size()) {
                DemNgayData demNgayData = listDemNgayData.get(currentPosition);

                if (!demNgayData.isEditable)
                    imgEdit.setVisibility(View.GONE);
                else
                    imgEdit.setVisibility(View.VISIBLE);

                if (demNgayData.getTypeId() == 13) {
                    imgFavorite.setVisibility(View.GONE);
                } else {
                    imgFavorite.setVisibility(View.VISIBLE);
                }
            }
        }

        imgFacebook.setVisibility(View.VISIBLE);
        imgMessenger.setVisibility(View.VISIBLE);
        imgMore.setVisibility(View.VISIBLE);

        if (currentCCType == 2) {
            //dem nguoc
            switch (typeCC) {
                case 2:
                    layoutTypeCC.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                    break;
            }
        } else if (currentCCType == 1) {
            //dem xuoi
            switch (typeCC) {
                case 1:
                    layoutTypeCC.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Messenger is detected by package lookup; NameNotFoundException means it is absent.
     */
    public boolean hasMessengerInstalled(Context context) {
        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.orca", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store app's page for the package; if no activity handles the market scheme, it
     * falls back to the web store page. An exception thrown by the fallback is not caught.
     */
    public void openMessengerInPlayStore(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            startViewUri(context, uri.toString());
        } catch (ActivityNotFoundException anfe) {
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
            startViewUri(context, uri.toString());
        }
    }

    /**
     * context.startActivity throws ActivityNotFoundException when nothing handles the URI, which
     * openMessengerInPlayStore relies on for its fallback.
     */
    private void startViewUri(Context context, String uriString) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        context.startActivity(intent);
    }

    /**
     * Classifies a gesture by comparing its down and up points. Returning true on ACTION_DOWN is
     * what keeps the rest of the gesture, including ACTION_UP, coming to this listener.
     */
    private boolean handleOnTouchEvent(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downValueX = event.getX();
                downValueY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float curX = event.getX();
                float curY = event.getY();
                // Positive dx means the finger moved left; positive dy means it moved up.
                float valueDx = downValueX - curX;
                float valueDy = downValueY - curY;

                // A gesture must travel more than 20 dp along its dominant axis to count as a
                // swipe; shorter ones become NONE, which is how a tap on the time view is
                // recognised.
                float valueMax = Utils.convertDpToPixel(20, getActivity());

                if (Math.abs(valueDx) > Math.abs(valueDy) && Math.abs(valueDx) > valueMax) {
                    // Horizontal swipes must also exceed a twentieth of the screen width. Example:
                    // on a 1080 px wide screen the threshold is 54 px, so a 100 px move to the
                    // left gives dx 100, RIGHT_TO_LEFT, and the next item.
                    if (valueDx > Constant.screenWidth / 20) {
                        moveType = DailyCalendarFragment.MOVE_TYPE.RIGHT_TO_LEFT;
                    } else if (valueDx < (-Constant.screenWidth) / 20) {
                        moveType = DailyCalendarFragment.MOVE_TYPE.LEFT_TO_RIGHT;
                    } else {
                        moveType = DailyCalendarFragment.MOVE_TYPE.NONE;
                    }
                } else if (Math.abs(valueDx) < Math.abs(valueDy) && Math.abs(valueDy) > valueMax) {
                    // Vertical swipes use a fortieth of the screen height, e.g. 48 px on a 1920 px
                    // tall screen. showDemNgayData has no branch for the vertical types, so they
                    // change nothing.
                    if (valueDy < (-Constant.screenHeight) / 40) {
                        moveType = DailyCalendarFragment.MOVE_TYPE.TOP_TO_BOTTOM;
                    } else if (valueDy > Constant.screenHeight / 40) {
                        moveType = DailyCalendarFragment.MOVE_TYPE.BOTTOM_TO_TOP;
                    } else {
                        moveType = DailyCalendarFragment.MOVE_TYPE.NONE;
                    }
                } else {
                    moveType = DailyCalendarFragment.MOVE_TYPE.NONE;
                }

                showDemNgayData(view, moveType);
                break;
        }
        return false;
    }

    /**
     * show time view cho dem ngay data
     */
    private void showDemNgayData(View view, DailyCalendarFragment.MOVE_TYPE type) {
        // Left-to-right goes to the previous item and right-to-left to the next; at either end of
        // the list the swipe is ignored. Each move stops the old ticker before updateTimeView
        // starts the new one, then loads that item's background.
        if (type == DailyCalendarFragment.MOVE_TYPE.LEFT_TO_RIGHT) {
            if (currentPosition > 0) {
                currentPosition--;
                stopUpdateTimeView();
                updateTimeView();
                displayBackgroundCC(listDemNgayData.get(currentPosition));

                if (!isLogSwipe) {
                    isLogSwipe = true;
                    Utils.logEvent(getActivity(), "Swiped", "DemXuoiNguoc_EventDetail", "Next/back event");
                }
            }
        } else if (type == DailyCalendarFragment.MOVE_TYPE.RIGHT_TO_LEFT) {
            if (listDemNgayData != null && currentPosition < listDemNgayData.size() - 1) {

                currentPosition++;
                stopUpdateTimeView();
                updateTimeView();
                displayBackgroundCC(listDemNgayData.get(currentPosition));

                if (!isLogSwipe) {
                    isLogSwipe = true;
                    Utils.logEvent(getActivity(), "Swiped", "DemXuoiNguoc_EventDetail", "Next/back event");
                }
            }
        } else if (type == DailyCalendarFragment.MOVE_TYPE.NONE) {
            if (view.getId() == R.id.time_view) {
                if (timeView != null) {
                    // A tap on the time view cycles its display type; a tap elsewhere in the
                    // dialog does nothing.
                    timeView.changeType();
                    // Only a display-type change on the first item marks the dialog as changed for
                    // onDismiss.
                    if (currentPosition == 0)
                        isChanged = true;
                    Utils.logEvent(getActivity(), "Tapped", "DemXuoiNguoc_EventDetail", "Thay đổi kiểu hiển thị");
                }
            }
        }
    }

    /**
     * Stops the ticker so the handler does not keep updating a destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopUpdateTimeView();
    }

    /**
     * removeCallbacksAndMessages(null) clears every runnable and message on the time view's
     * handler, not only the two time runnables that updateTimeView removes.
     */
    private void stopUpdateTimeView() {
        if (timeView != null) {
            if (timeView.getHandler() != null) {
                timeView.getHandler().removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return handleOnTouchEvent(view, motionEvent);
    }

    /**
     * Order: stop the tickers, remove the banner, reload CCActivity if anything changed, clear the
     * static instance, then notify the delegate.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timeView != null){
            if (timeView != null && timeView.getHandler() != null){
                if (timeView.getRunnableTimeDown() != null){
                    timeView.getHandler().removeCallbacks(timeView.getRunnableTimeDown());
                }
                if (timeView.getRunnableTimeUp() != null){
                    timeView.getHandler().removeCallbacks(timeView.getRunnableTimeUp());
                }
            }

        }

        Utils.removeBannerView();

        // CCActivity is reloaded only if it still exists and is not finishing.
        if (isChanged) {
            if (CCActivity.getInstance() != null && !CCActivity.getInstance().isFinishing()) {
                CCActivity.getInstance().initData();
            }
        }

        instance = null;

        // The delegate learns whether an edit came back with RESULT_OK while the dialog was open.
        if(iDismissDetailCCDialog != null){
            iDismissDetailCCDialog.onDismissDetailCCDialog(isUpdateListEvent);
        }
    }

    /**
     * Chooses the item's background: a copy cached in the app's files under cc_background by file
     * name, else the remote image, else the default cover for its type id. Returns early without a
     * live activity, which the file paths need.
     */
    private void displayBackgroundCC(DemNgayData demNgayData) {
        if(getActivity() == null || getActivity().isFinishing())
            return;
        if (!TextUtils.isEmpty(demNgayData.getBackgroundUrl())) {
            String backgroundUrl = demNgayData.getBackgroundUrl();

            // The part from the last slash names the cached file; a value without any slash skips
            // the cache and uses the default cover.
            int index = backgroundUrl.lastIndexOf("/");
            if (index != -1) {
                String fileName = backgroundUrl.substring(index);
                String filePath = getActivity().getFilesDir().getAbsolutePath() + File.separator + "cc_background" + File.separator + fileName;
                File fileCach = new File(filePath);
                if (fileCach.exists()) {
                    Uri uri = Utils.getUriFromFile(getActivity(), fileCach);
                    if (uri != null) {
                        ImageLoader.getInstance().displayImage(uri.toString(), imgBackground, Utils.optionsCoverCCBackground);
                    }
                } else {
                    // Paths that lack the CDN host are prefixed with it; a value that already
                    // contains the host is loaded unchanged.
                    String abc = !backgroundUrl.contains("http://cdn.calendar-app.example")
                            ? "http://cdn.calendar-app.example" + backgroundUrl : backgroundUrl;
                    ImageLoader.getInstance().displayImage(abc, imgBackground, Utils.optionsCoverCCBackground);
                }
            } else {
                int drawable = EventUtil.getDefaultCoverCC(demNgayData.getTypeId());
                imgBackground.setImageResource(drawable);
            }
        } else {
            int drawable = EventUtil.getDefaultCoverCC(demNgayData.getTypeId());
            imgBackground.setImageResource(drawable);
        }
    }

    /**
     * Called back after an item is saved: the list is replaced by that single item, so swiping has
     * nowhere to go, and CCActivity is reloaded and given RESULT_OK.
     */
    @Override
    public void onSave(DemNgayData demNgayData) {
        if (listDemNgayData == null) {
            listDemNgayData = new ArrayList<>();
        }
        // When the list came from setListDemNgayData, this also empties the caller's list.
        listDemNgayData.clear();
        listDemNgayData.add(demNgayData);
        currentPosition = 0;
        stopUpdateTimeView();
        updateTimeView();
        displayBackgroundCC(demNgayData);

        if (CCActivity.getInstance() != null && !CCActivity.getInstance().isFinishing()) {
            CCActivity.getInstance().initData();
            CCActivity.getInstance().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * TimeView's count-type callback: only currentCCType follows the new direction, typeCC stays
     * as computed, and the switch is redrawn.
     */
    @Override
    public void onChange(DemNgayData demNgayData) {
        if (demNgayData == null) {
            return;
        } else {
            if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                currentCCType = 2;
            } else {
                currentCCType = 1;
            }

            updateUIBaseTypeCC();
        }
    }


    /**
     * Code 1 returns from UpdateAccountActivity and refreshes the user's birthday event and
     * related views; code 3 returns from CreateEventActivity and reloads the edited item. Other
     * codes and non-OK results change nothing in this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                    if (MainActivity.getInstance().getKhamPhaView() != null) {
                        MainActivity.getInstance().getKhamPhaView().updateUserInfoNotPremium();
                    }

                    // Only a non-empty birthday other than the all-zero date string updates the
                    // birthday event.
                    if (MainActivity.userInfo != null && !TextUtils.isEmpty(MainActivity.userInfo.getBirthday()) && !MainActivity.userInfo.getBirthday().equals("0000-00-00 00:00:00")) {
                        EventModel ownEventModel = DatabaseEventHelper.getOwnBirthDayEvent(MainActivity.userInfo);
                        ownEventModel.setChangeType(1);
                        DatabaseEventHelper.updateEvent(ownEventModel);

                        // The birthday is reformatted for the user config, e.g. "1990-05-07
                        // 00:00:00" becomes "7/5/1990".
                        String birthday = TimeUtils.convertDateToDate(MainActivity.userInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                        MainActivity.userConfig.setBirthDay(birthday);
                        Utils.updateUserConfig(getActivity(), MainActivity.userConfig);
                        // updateDemNgayData writes the birthday event into the list at
                        // currentPosition and redraws it.
                        updateDemNgayData(ownEventModel);
                        MainActivity.getInstance().loadDataHoroscope();

                        KhamPhaView khamPhaView = MainActivity.getInstance().getKhamPhaView();
                        if (khamPhaView != null &&
                                khamPhaView.getSettingDialog() != null && khamPhaView.getSettingDialog().isVisible()) {
                            khamPhaView.getSettingDialog().updateBirthday();
                            khamPhaView.getSettingDialog().updateGender();
                        }
                    }
                }
            }
        } else if (requestCode == 3) {
            // update su kien sau khi edit
            if (resultCode == Activity.RESULT_OK) {
                // The stored event is reloaded by the item's ID so the dialog shows the edited
                // fields.
                if (listDemNgayData != null && currentPosition >= 0 && currentPosition < listDemNgayData.size()) {
                    DemNgayData demNgayData = listDemNgayData.get(currentPosition);
                    if (demNgayData != null) {
                        EventModel eventModel = DatabaseEventHelper.getEventModelLocalId(demNgayData.getID());
                        updateDemNgayData(eventModel);
                    }
                }
                // Set on any RESULT_OK for code 3, even if the list check above failed, and passed
                // to the delegate on dismiss.
                isUpdateListEvent = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here rather than at creation, so getInstance returns the dialog only from its
        // first resume until dismissal.
        instance = this;
    }

    public static DetailCCDialog getInstance() {
        return instance;
    }

    /**
     * update ds ngay và show lại
     *
     * @param eventModel
     */
    public void updateDemNgayData(EventModel eventModel) {
        // Converts the stored event to a DemNgayData, puts it at currentPosition, rereads the
        // favorite state from the database and redraws. isChanged is set even when the index is
        // out of range and nothing is replaced.
        isChanged = true;
        DemNgayData demNgayData = EventUtil.convertEventToDemNgay(eventModel);

        if (listDemNgayData != null && currentPosition >= 0 && currentPosition < listDemNgayData.size()) {
            listDemNgayData.set(currentPosition, demNgayData);
            setFavorite(DatabaseEventHelper.isEventFavouriteActiveExist(demNgayData.getID()), eventModel.getId());

            // Only the time view and buttons are redrawn here; the background image is not
            // reloaded.
            updateTimeView();
        }
    }

    /**
     * Clears the banner slot and registers a listener that attaches the ad once it loads; the
     * direct updateBanner call covers an ad that has already loaded. Returns at once if initUI has
     * not found the slot.
     */
    public void addBannerAds() {
        if (layoutBannerView == null) return;
        layoutBannerView.removeAllViews();

        if (MediationAdHelper.getInstance() != null) {
            MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                @Override
                public void onAdLoaded() {
                    updateBanner();
                }

                @Override
                public void onAdFailedToLoad() {
                }

                @Override
                public void onAdClicked() {

                }
            });
            updateBanner();
        }
    }

    /**
     * Moves the shared ad view into this dialog's banner slot. A view can have only one parent, so
     * it is first detached by clearing whatever container holds it, which also removes that
     * container's other children.
     */
    private void addBanner() {
        final View view = MediationAdHelper.getInstance().getAdView();
        if (view == null) return;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        if (layoutBannerView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutBannerView.addView(view, params);
            if (bgrBanner != null) bgrBanner.setVisibility(View.VISIBLE);

            // Once the ad is laid out, the line above the banner is sized to the ad's width. The
            // listener removes itself first so it runs only once; a width of 0 leaves the line
            // unchanged.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int widthView = view.getWidth();
                    if(widthView > 0 && lineTopBanner != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                        params.width = widthView;
                        lineTopBanner.setLayoutParams(params);
                    }
                }
            });
        }
    }

    private void updateBanner() {
        // The ad is attached only when MainActivity exists and reports its banner loaded;
        // otherwise the onAdLoaded callback checks again later.
        boolean isInit = MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded();
        if (isInit) {
            addBanner();
        }
    }

    /**
     * Resumes the share flow that asked for storage access, chosen by typeShare; a denial does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue()) {
            // Only the first result, which is read storage, is checked. typeShare 1 or 2 resumes
            // the Facebook flow, 4 the email screenshot, and anything else the generic share.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (typeShare == 1 || typeShare == 2)
                    onClickBtnFacebook();
                else if (typeShare == 4)
                    shareScreenshotFile();
                else
                    onClickBtnMore();
            }
        }
    }

    /**
     * Shares a screenshot file through the JPEG share intent in Utils; runs only while the host
     * activity is alive and shows an error toast if no file was written.
     */
    private void shareScreenshotFile() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            String outputPath = Environment.getExternalStorageDirectory() + "/film_picture";
            File file = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), contentView, outputPath);
            if (file != null) {
                Utils.shareBitmapJPEGIntent(getActivity(), Utils.getUriFromFile(getActivity(), file));
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
