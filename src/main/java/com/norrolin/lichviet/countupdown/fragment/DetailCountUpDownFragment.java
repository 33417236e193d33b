/*
 * Shows one counting event (a DemNgayData built from an EventModel) in a live TimeView that counts
 * either up or down, with a background image, a banner ad and buttons to share a screenshot, edit,
 * favourite and switch counting mode. The host must call setEventModel before the view is created,
 * because initUI, run once from onCreateView, reads demNgayData and eventModel. updateTimeView
 * derives typeCC (which modes the event allows) and currentCCType (the mode in use), and
 * updateUIBaseTypeCC and visibleView turn that pair into either the mode switch or a fixed title.
 * Mode switches, favourite toggles and dialog saves write through DatabaseEventHelper and raise
 * isChanged for the host to read.
 */
package com.norrolin.lichviet.countupdown.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.EventDetailActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.countupdown.dialog.CreateCCDialog;
import com.norrolin.lichviet.countupdown.interfaces.OnCountUpDownSaveListener;
import com.norrolin.lichviet.countupdown.view.TimeView;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.EventFavourite;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every control and as the save listener handed to
 * CreateCCDialog, so both taps and confirmed edits land in this instance.
 */
public class DetailCountUpDownFragment extends BaseFragment implements View.OnClickListener, OnCountUpDownSaveListener {
    /**
     * Argument key read once in onCreateView; when true, the share, edit and favourite controls
     * are made transparent and left without listeners.
     */
    private static final String IS_PREVIEW = "IS_PREVIEW";
    TimeView timeView;
    ImageView imgBack;
    ImageView imgEdit;
    ImageView imgFavorite;
    ImageView imgMessenger;
    ImageView imgFacebook;
    ImageView imgMore;
    ImageView imgBackground;

    TextView tvTypeCountUp;
    TextView tvTypeCountDown;
    TextView title;
    View layoutTypeCC;
    /**
     * Which counting modes the event allows: 1 counting up only, 2 counting down only, 3 both, as
     * read by updateUIBaseTypeCC and the tap handlers. It stays 0 until updateTimeView assigns it,
     * and it keeps its old value whenever a branch that needs the original date cannot parse it.
     */
    private int typeCC;
    private int currentCCType; // 1: đếm xuôi; 2: đếm ngược

    DemNgayData demNgayData;
    EventModel eventModel;
    View lineTopBanner;
    /**
     * Chooses the target inside shareImageViaFacebook: 1 opens the Facebook share dialog, 2 the
     * Messenger message dialog, and any other value, including the starting -1, shares nothing.
     */
    private int typeShare = -1;
    private boolean isFavorite = false;
    /**
     * Raised by favourite toggles, mode switches and dialog saves and never lowered; the host
     * reads it through isChanged().
     */
    private boolean isChanged = false;
    private boolean isPreview = false;


    /**
     * Root view inflated once and reused, so a later onCreateView returns the same widgets instead
     * of rebuilding them.
     */
    View contentView;
    RelativeLayout layoutBannerView;
    RelativeLayout bgrBanner;

    /**
     * Returns the data the screen currently shows; onSave replaces this reference.
     */
    public DemNgayData getDemNgayData() {
        return demNgayData;
    }

    /**
     * Stores the preview flag in the fragment arguments, so the flag survives re-creation by the
     * fragment manager.
     */
    public static DetailCountUpDownFragment newInstance(boolean isPreview) {
        DetailCountUpDownFragment fragment = new DetailCountUpDownFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PREVIEW, isPreview);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the event by its local id and converts it; both fields are replaced, but the screen
     * only reflects them if this runs before onCreateView calls initUI, since nothing here
     * refreshes the views.
     */
    public void setEventModel(int localId) {
        eventModel = DatabaseEventHelper.getEventModelLocalId(localId);
        demNgayData = EventUtil.convertEventToDemNgay(eventModel);
    }

    /**
     * Same as the id overload but with an event already in hand; eventModel is needed later by
     * addOrRemoveFromFavourite when it inserts a new favourite row.
     */
    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
        demNgayData = EventUtil.convertEventToDemNgay(eventModel);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because of the null check, inflation, argument reading and initUI happen once per
        // fragment instance; later calls return the cached root, so the preview argument is only
        // read the first time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_detail_cc, container, false);
            Bundle argument = getArguments();
            if (argument != null && argument.containsKey(IS_PREVIEW)) {
                isPreview = argument.getBoolean(IS_PREVIEW);
            }
            initUI(contentView);
            Utils.setPaddingStatusBarRel(contentView.findViewById(R.id.status_bar), getActivity());
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Banner setup runs here, so it is repeated each time the fragment's view is created,
        // clearing and re-filling the banner container.
        addBannerAds();
    }

    private void initUI(View view) {
        timeView = view.findViewById(R.id.time_view);
        tvTypeCountUp = view.findViewById(R.id.tv_cc_type_up);
        tvTypeCountDown = view.findViewById(R.id.tv_cc_type_down);
        title = view.findViewById(R.id.tv_title);
        layoutTypeCC = view.findViewById(R.id.layout_cc_type);
        layoutBannerView = view.findViewById(R.id.id_layout_banner_cc);
        bgrBanner = view.findViewById(R.id.id_bgr_banner_cc);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);
        imgBack = view.findViewById(R.id.btn_back);
        imgEdit = view.findViewById(R.id.btn_edit);
        imgFavorite = view.findViewById(R.id.btn_favorite);
        imgMessenger = view.findViewById(R.id.btn_share_via_email);
        imgFacebook = view.findViewById(R.id.btn_share_via_facebook);
        imgMore = view.findViewById(R.id.btn_share_more);
        imgBackground = view.findViewById(R.id.img_background);
        // Preview mode keeps the share, edit and favourite icons in the layout at alpha 0, so they
        // still take their space but show nothing and react to nothing, as no listener is
        // attached.
        if (!isPreview) {
            imgFacebook.setOnClickListener(this);
            imgMessenger.setOnClickListener(this);
            imgMore.setOnClickListener(this);
            imgEdit.setOnClickListener(this);
            imgFavorite.setOnClickListener(this);
            view.findViewById(R.id.layout_cc_type).setOnClickListener(this);
        } else {
            imgFacebook.setAlpha(0.0F);
            imgMessenger.setAlpha(0.0F);
            imgMore.setAlpha(0.0F);
            imgEdit.setAlpha(0.0F);
            imgFavorite.setAlpha(0.0F);
            view.findViewById(R.id.layout_cc_type).setOnClickListener(null);
        }

        // These three are hidden in both modes; when the host is EventDetailActivity, its own
        // favourite and edit buttons are driven instead, as the block below and updateTimeView
        // show.
        imgFavorite.setVisibility(View.GONE);
        imgEdit.setVisibility(View.GONE);

        imgBack.setVisibility(View.GONE);
        // Starts the timer and works out typeCC and currentCCType before the background is drawn;
        // displayBackgroundCC does nothing for null data.
        updateTimeView();
        displayBackgroundCC(demNgayData);

        // update favorite event
        if (eventModel != null) {
            // The flag is only raised here, for an enabled favourite row; with no row or a
            // disabled one it keeps whatever setInFavourite set earlier, and the host activity is
            // told the result either way.
            EventFavourite eventFavourite = DatabaseEventHelper.getEventFavouriteByLocalId(eventModel.getLocalId());
            if (eventFavourite != null && eventFavourite.getStatus() == EventConstant.EVENT_STATUS_ENABLE) {
                isFavorite = true;
            }
            if (getActivity() != null && getActivity() instanceof EventDetailActivity) {
                ((EventDetailActivity) getActivity()).showBtnFavourite(isFavorite);
            }
        }

        // These three listeners are set even in preview mode, so tapping the timer or the mode
        // labels still works there; the mode labels only act when typeCC is 3.
        timeView.setOnClickListener(this);
        tvTypeCountDown.setOnClickListener(this);
        tvTypeCountUp.setOnClickListener(this);
    }

    /**
     * Re-initialises the timer from demNgayData and recomputes the allowed and current modes;
     * onSave calls it again after stopUpdateTimeView once a new data object arrives.
     */
    private void updateTimeView() {
        timeView.setPreview(isPreview);
        timeView.initData(demNgayData);
        if (demNgayData != null) {
            // The ticking direction follows the stored type: DEM_NGUOC counts down and any other
            // value counts up.
            if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                timeView.updateTimeDown();
            } else {
                timeView.updateTimeUp();
            }

            // For an editable event the host's edit button is shown and its favourite button gets
            // a 56 dp right margin; a read-only event hides the edit button and resets that margin
            // to 0.
            if (demNgayData.isEditable) {
                if (getActivity() != null && getActivity() instanceof EventDetailActivity) {
                    ((EventDetailActivity) getActivity()).showBtnEditCC(true);
                    ImageView btnFavourite = ((EventDetailActivity) getActivity()).getBtnFavourite();
                    if (btnFavourite != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnFavourite.getLayoutParams();
                        params.rightMargin = Utils.convertDpToPixel(56, getActivity());
                        btnFavourite.setLayoutParams(params);
                    }
                }
            } else {
                if (getActivity() != null && getActivity() instanceof EventDetailActivity) {
                    ((EventDetailActivity) getActivity()).showBtnEditCC(false);
                    ImageView btnFavourite = ((EventDetailActivity) getActivity()).getBtnFavourite();
                    if (btnFavourite != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnFavourite.getLayoutParams();
                        params.rightMargin = 0;
                        btnFavourite.setLayoutParams(params);
                    }
                }
            }

            // update ui base on type đếm xuôi/đếm ngược
            if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                currentCCType = 2;
                if (!demNgayData.isEditable) {
                    if (demNgayData.canCountUp == 1) {
                        typeCC = 3;
                    } else {
                        typeCC = 2;
                    }
                } else {
                    Calendar startDateCalendar = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                    Calendar currentCalendar = Calendar.getInstance();
                    if (startDateCalendar != null) {
                        if (startDateCalendar.after(currentCalendar)) { // nếu ngày đang chọn > hiện tại
                            typeCC = 2;
                        } else {
                            typeCC = 3;
                        }
                    }
                }
            } else {
                // Example: a counting-up event with loop KHONG_LAP whose original date is a week
                // in the past gets typeCC 1, so only the fixed title shows; a repeating one, or
                // one dated in the future, gets 3 and the switch appears.
                currentCCType = 1;
                Calendar startDateCalendar = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                Calendar currentCalendar = Calendar.getInstance();
                if (startDateCalendar != null) {
                    if (demNgayData.getLoop() == DemNgayData.KHONG_LAP && startDateCalendar.before(currentCalendar)) {
                        typeCC = 1;
                    } else {
                        typeCC = 3;
                    }
                }
            }

            // Reached only when demNgayData is non-null, so with no data the title and switch keep
            // their layout defaults.
            updateUIBaseTypeCC();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below fall through with no effect.
        switch (v.getId()) {
            case R.id.btn_share_via_facebook:
                // typeShare has to be set before onClickBtnFacebook, because shareImageViaFacebook
                // reads it to choose between the share and message dialogs.
                typeShare = 1;
                onClickBtnFacebook();
                break;
            case R.id.btn_share_via_email:
                // Saves a screenshot of the content view to a folder under external storage and
                // shares it as a JPEG through a content Uri; a null file means the capture failed,
                // and a generic error toast is shown instead.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    String folderPath = Environment.getExternalStorageDirectory() + "/film_picture";
                    File file = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotReturnFile(getContext(), contentView, folderPath);
                    if (file != null) {
                        Utils.shareBitmapJPEGIntent(getActivity(), Utils.getUriFromFile(getActivity(), file));
                    }else{
                        Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_share_more:
                onClickBtnMore();
                break;
            case R.id.btn_edit:
                editDemNgayData();
                break;
            case R.id.btn_favorite:
                addOrRemoveFromFavourite();
                break;
            case R.id.time_view:
                // Delegates to TimeView.changeType; typeCC and currentCCType are left unchanged.
                if (timeView != null) {
                    timeView.changeType();
                }
                break;
            case R.id.tv_cc_type_up: // đang là đếm ngược
                // Switching to counting up needs typeCC 3 and a current mode other than 1; the
                // object switched is the one TimeView holds, which the local variable of the same
                // name shadows the field with.
                if (typeCC == 3) { // có hỗ trợ 2 kiểu
                    if (currentCCType != 1) { // nếu currentCCType là chưa phải là đếm xuôi
                        DemNgayData demNgayData = timeView.getDemNgayData();
                        if (demNgayData != null && demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                            // Non-editable events rely on the canCountUp flag; editable ones allow
                            // counting up only once their original date is not after now. A date
                            // that fails to parse makes the tap do nothing, with no toast.
                            if (!demNgayData.isEditable) {
                                if (demNgayData.canCountUp == 1) {
                                    currentCCType = 1;
                                    // Order matters: the type is changed and setUpDateTime called
                                    // on the object, saveCountingType then persists it and
                                    // restarts the timer, and only after that is the switch
                                    // restyled for currentCCType 1.
                                    demNgayData.setNguocxuoi(1);
                                    demNgayData.setUpDateTime();
                                    saveCountingType(demNgayData);
                                    updateUIBaseTypeCC();
                                } else {
                                    Toast.makeText(getActivity(), "Sự kiện này không hỗ trợ kiểu đếm xuôi", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Calendar startDateCalendar = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                                Calendar currentCalendar = Calendar.getInstance();
                                if (startDateCalendar != null) {
                                    if (startDateCalendar.after(currentCalendar)) { // nếu ngày đang chọn > hiện tại
                                        Toast.makeText(getActivity(), "Sự kiện này không hỗ trợ kiểu đếm xuôi", Toast.LENGTH_SHORT).show();
                                    } else {
                                        currentCCType = 1;
                                        demNgayData.setNguocxuoi(1);
                                        demNgayData.setUpDateTime();
                                        saveCountingType(demNgayData);
                                        updateUIBaseTypeCC();
                                    }
                                }
                            }
                        }
                    }
                }
                // Logged for every tap on the label, whether or not the mode changed.
                Utils.logEvent(getActivity(), "Tapped", "DemXuoiNguoc_EventDetail", "SwitchMode");
                break;
            // Mirrors the count-up case. Only a non-repeating event whose date has passed or does
            // not parse is refused.
            case R.id.tv_cc_type_down:  // đang là đếm xuôi
                if (typeCC == 3) {  // có hỗ trợ 2 kiểu
                    if (currentCCType != 2) { // nếu currentCCType là chưa phải là đếm ngược
                        DemNgayData demNgayData = timeView.getDemNgayData();
                        if (demNgayData != null && demNgayData.getNguocxuoi() != DemNgayData.DEM_NGUOC) {
                            Calendar startDateCalendar = TimeUtils.convertString2Calendar(demNgayData.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                            Calendar currentCalendar = Calendar.getInstance();
                            if (demNgayData.getLoop() == DemNgayData.KHONG_LAP && (startDateCalendar == null || startDateCalendar.before(currentCalendar))) {
                                Toast.makeText(getActivity(), "Sự kiện này không hỗ trợ kiểu đếm ngược", Toast.LENGTH_SHORT).show();
                            } else {
                                // Same persist-then-restyle order as the counting-up switch, here
                                // with currentCCType and the stored type both set to 2.
                                currentCCType = 2;
                                demNgayData.setNguocxuoi(2);
                                demNgayData.setUpDateTime();
                                saveCountingType(demNgayData);
                                updateUIBaseTypeCC();
                            }
                        }
                    }
                }
                Utils.logEvent(getActivity(), "Tapped", "DemXuoiNguoc_EventDetail", "SwitchMode");
                break;
        }
    }

    /**
     * Opens the edit dialog with this fragment as its save listener, so a confirmed edit comes
     * back through onSave. getActivity is used without a check, so the fragment must be attached.
     */
    public void editDemNgayData() {
        // A dialog already shown under the same tag is dismissed first so a second one is not
        // stacked on it; dismissAllowingStateLoss does not throw if the activity state is already
        // saved.
        Fragment fragmentByTag = getActivity().getSupportFragmentManager().findFragmentByTag(CreateCCDialog.class.getSimpleName());
        if (fragmentByTag != null && fragmentByTag instanceof CreateCCDialog) {
            ((CreateCCDialog) fragmentByTag).dismissAllowingStateLoss();
        }
        CreateCCDialog dialogFragment = CreateCCDialog.newInstance(true);
        dialogFragment.setData(demNgayData);
        dialogFragment.setOnCountUpDownSaveListener(this);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        dialogFragment.show(getActivity().getSupportFragmentManager(), CreateCCDialog.class.getSimpleName());
    }

    /**
     * Toggles the in-memory favourite flag, mirrors it on the favourite icon in use (the host's
     * when it is EventDetailActivity, else this fragment's), then writes the database. Removing
     * only disables an existing row; adding re-enables an existing row or inserts one keyed by the
     * counter's id and eventModel's id, so eventModel must be non-null on that path.
     */
    public void addOrRemoveFromFavourite() {
        // Looked up by demNgayData's id before the flag flips, so each branch knows whether to
        // update or insert.
        boolean isFavouriteExist = DatabaseEventHelper.isEventFavouriteExist(demNgayData.getID());
        if (isFavorite) {
            isFavorite = false;
            if (getActivity() != null && getActivity() instanceof EventDetailActivity) {
                ((EventDetailActivity) getActivity()).getBtnFavourite().setImageResource(R.drawable.btn_dxn_yeuthich);
            } else {
                imgFavorite.setImageResource(R.drawable.btn_dxn_yeuthich);
            }
            if (isFavouriteExist) {
                DatabaseEventHelper.updateEventFavouriteStatus(demNgayData.getID(), EventConstant.EVENT_STATUS_DISABLE, 1);
            }
            // The toast needs a live activity, but the database write above happens regardless.
            if (getActivity()!=null &&!getActivity().isFinishing()){
                Utils.showToastByLengthDuration(getActivity(), getString(R.string.msg_remove_countupdown));
            }
        } else {
            isFavorite = true;
            if (getActivity() != null && getActivity() instanceof EventDetailActivity) {
                ((EventDetailActivity) getActivity()).getBtnFavourite().setImageResource(R.drawable.btn_dxn_dangyeuthich);
            } else {
                imgFavorite.setImageResource(R.drawable.btn_dxn_dangyeuthich);
            }
            if (isFavouriteExist) {
                DatabaseEventHelper.updateEventFavouriteStatus(demNgayData.getID(), EventConstant.EVENT_STATUS_ENABLE, 1);
            } else {
                DatabaseEventHelper.insertEventFavourite(demNgayData.getID(), eventModel.getId(),
                        EventConstant.EVENT_STATUS_ENABLE, 1);
            }
            if (getActivity()!=null &&!getActivity().isFinishing()){
                Utils.showToastByLengthDuration(getActivity(), getString(R.string.msg_add_to_countupdown));
            }
        }
        isChanged = true;
    }

    /**
     * Rewrites the event's metadata JSON from the counter's current fields and stores it, then
     * restarts the timer in the direction the type now names. The event is reloaded using the
     * counter's id as a local id; if no row is found nothing is written, but the timer is still
     * restarted and isChanged still set.
     */
    private void saveCountingType(DemNgayData demNgayData) {
        EventModel eventModel = DatabaseEventHelper.getEventModelLocalId(demNgayData.getID());
        if (eventModel != null) {
            // The whole metadata string is replaced by these seven keys, so any key not written
            // here is not carried over into the stored metadata.
            JSONObject metaDataObject = new JSONObject();
            try {
                metaDataObject.put("Icon", demNgayData.getIconName());
                metaDataObject.put("Background", demNgayData.getBackgroundUrl());
                metaDataObject.put("DisplayTimeMode", demNgayData.getTypeMode());
                metaDataObject.put("SubKind", demNgayData.getTypeItem());
                metaDataObject.put("countup", demNgayData.getCanCountUp());
                metaDataObject.put("Type", demNgayData.getNguocxuoi());
                metaDataObject.put("LinkIconCC", demNgayData.getIconLink());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            eventModel.setMetadata(metaDataObject.toString());
            DatabaseEventHelper.updateEvent(eventModel);
        }
        // Pending callbacks on the timer's handler are cleared before initData, so nothing posted
        // for the old mode remains queued when the timer is set up again.
        stopUpdateTimeView();
        timeView.initData(demNgayData);
        if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
            timeView.updateTimeDown();
        } else {
            timeView.updateTimeUp();
        }

        isChanged = true;
    }

    /**
     * Captures the content view with the controls hidden and a stamp image overlaid at bottom
     * centre, then offers it through the system share chooser as a JPEG with a short HTML
     * signature text; a null Uri shows an error toast.
     */
    private void onClickBtnMore() {
        //  Take ScreenShot
        String folderPath = Environment.getExternalStorageDirectory() + "/anh_dem_nguoc_xuoi";
        // invisibleView and visibleView bracket the capture so the screenshot is taken without the
        // buttons and mode switch; visibleView restores them from currentCCType and typeCC.
        invisibleView();
        Bitmap bitmapStamp = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.stamp_card);
        Uri bitmapUriScreenshot = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShotAndOverlayBottomCenter(contentView, folderPath, bitmapStamp);
        visibleView();

        if (bitmapUriScreenshot != null) {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("image/jpeg");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html
                    .fromHtml("Gửi từ <a href=\"http://www.calendar.example\">calendar.example</a>"));
            emailIntent.putExtra(Intent.EXTRA_STREAM, bitmapUriScreenshot);
            getActivity().startActivity(Intent.createChooser(emailIntent, "Sharing Options"));
        } else {
            Toast.makeText(getActivity(), "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offline, nothing is captured and only a toast is shown.
     */
    private void onClickBtnFacebook() {
        if (NetworkController.isNetworkConnected(getActivity())) {
            shareImageViaFacebook();
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Captures the content view with controls hidden, overlays the stamp, wraps the bitmap as
     * SharePhotoContent and hands it to the dialog chosen by typeShare. If the needed app is
     * missing its store page opens instead and nothing is shared; a failed capture shows an error
     * toast.
     */
    private void shareImageViaFacebook() {
        String folderPath = Environment.getExternalStorageDirectory() + "/anh_dem_nguoc_xuoi";
        invisibleView();
        Bitmap bitmap = com.norrolin.lichviet.khamphaold.util.Utils.takeScreenShot(contentView, folderPath);
        visibleView();
        // Share via Facebook
        if (bitmap != null) {
            Bitmap stamp = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.stamp_card);
            if (bitmap != null && stamp != null) {
                bitmap = Utils.overlayBitmapToBottomCenter(bitmap, stamp, 1);
            }

            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .build();

            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();

            if (typeShare == 1) {
                boolean app_installed = false;
                // getApplicationInfo throws NameNotFoundException when the package is not
                // installed, which is how absence is detected; the same package name then feeds
                // the store-page fallback.
                try {
                    getActivity().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    app_installed = false;
                }
                if (!app_installed) {
                    //  Open Facebook in Play Store
                    openMessengerInPlayStore(getActivity(), "com.facebook.katana");
                    return;
                }
                ShareDialog shareDialog = new ShareDialog(getActivity());
                // ShareDialog in AUTOMATIC mode lets the SDK pick how the share is presented.
                shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
            } else if (typeShare == 2) {
                if (!hasMessengerInstalled(getActivity())) {
                    //  Open Messenger in Play Store
                    openMessengerInPlayStore(getActivity(), "com.facebook.orca");
                    return;
                }
                MessageDialog.show(getActivity(), content);
            }
        } else {
            Toast.makeText(getActivity(), "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the back, favourite and edit buttons, the three share buttons and the mode switch
     * before a screenshot; it returns early while imgBack is null, that is before initUI has
     * assigned the views.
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
     * Restores only the three share buttons and the mode switch or title; back, favourite and edit
     * stay hidden as initUI left them. Visibility follows the same typeCC and currentCCType table
     * as updateUIBaseTypeCC, without restyling the labels.
     */
    private void visibleView() {
        if (imgFacebook == null) {
            return;
        }
        imgFacebook.setVisibility(View.VISIBLE);
        imgMessenger.setVisibility(View.VISIBLE);
        imgMore.setVisibility(View.VISIBLE);

        if (currentCCType == 2) { // current kiểu đêm ngược
            if (typeCC != 2) { // có hỗ trợ đếm xuôi
                if (typeCC == 3) {
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                }
            } else {
                layoutTypeCC.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
            }
        } else if (currentCCType == 1) { // current kiểu đêm xuôi
            if (typeCC != 1) { // có hỗ trợ đếm ngược
                if (typeCC == 3) {
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                }
            } else {
                layoutTypeCC.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps the mode pair to the header: with typeCC 3 the two-label switch shows, and the label of
     * the mode in use gets dark text on the white rounded background; when typeCC equals the
     * current mode, a fixed title names that mode instead. Any other pairing, such as
     * currentCCType 2 with typeCC 1, leaves the header untouched.
     */
    private void updateUIBaseTypeCC() {
        if (currentCCType == 2) { // current kiểu đếm ngược
            if (typeCC != 2) { // có hỗ trợ đếm xuôi
                if (typeCC == 3) {
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);

                    tvTypeCountUp.setVisibility(View.VISIBLE);
                    tvTypeCountUp.setTextColor(Color.WHITE);
                    tvTypeCountUp.setBackgroundResource(0);

                    tvTypeCountDown.setVisibility(View.VISIBLE);
                    tvTypeCountDown.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_dark));
                    tvTypeCountDown.setBackgroundResource(R.drawable.background_right_round_rect_white);
                }
            } else {
                layoutTypeCC.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                title.setText("Đếm ngược");
            }
        } else if (currentCCType == 1) { // current kiểu đêm xuôi
            if (typeCC != 1) { // có hỗ trợ đếm ngược
                if (typeCC == 3) {
                    layoutTypeCC.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);

                    tvTypeCountDown.setVisibility(View.VISIBLE);
                    tvTypeCountDown.setTextColor(Color.WHITE);
                    tvTypeCountDown.setBackgroundResource(0);

                    tvTypeCountUp.setVisibility(View.VISIBLE);
                    tvTypeCountUp.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_dark));
                    tvTypeCountUp.setBackgroundResource(R.drawable.background_left_round_rect_white);
                }
            } else {
                layoutTypeCC.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                title.setText("Đếm xuôi");
            }
        }
    }

    /**
     * Detects Messenger by asking the package manager for its package info; NameNotFoundException
     * means it is not installed.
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
     * Opens the store listing for the package through the market scheme, falling back to a web
     * listing when no app handles that scheme; an ActivityNotFoundException from the fallback is
     * not caught here.
     */
    public void openMessengerInPlayStore(Context context, String packageName) {
        try {
            startViewUri(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            startViewUri(context, "http://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * startActivity throws ActivityNotFoundException when nothing can view the Uri, which
     * openMessengerInPlayStore relies on to fall back.
     */
    private void startViewUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The banner is removed and timer callbacks cleared when the fragment itself is destroyed,
        // which fits the root view being cached across onCreateView calls.
        super.onDestroy();
        Utils.removeBannerView();
        stopUpdateTimeView();
    }

    /**
     * getHandler is null while the view is detached, in which case there is nothing to clear;
     * otherwise every pending callback and message on that handler is removed.
     */
    private void stopUpdateTimeView() {
        if (timeView != null && timeView.getHandler() != null) {
            timeView.getHandler().removeCallbacksAndMessages(null);
        }
    }

    /**
     * Picks the background three ways: a copy already saved under the app's cc_background folder,
     * otherwise the URL loaded through ImageLoader, and the type's default cover when the URL is
     * empty or has no slash. Nothing happens for null data or a finishing activity.
     */
    private void displayBackgroundCC(DemNgayData demNgayData) {
        if (demNgayData != null && getActivity() != null && !getActivity().isFinishing()) {
            if (!TextUtils.isEmpty(demNgayData.getBackgroundUrl())) {
                String backgroundUrl = demNgayData.getBackgroundUrl();
                // Example: a background URL of /covers/sea.jpg gives index 7 and backgroundPath
                // /sea.jpg, so the file looked up is the files dir, then cc_background, a
                // separator and /sea.jpg; the slash stays in the substring, giving a doubled
                // separator.
                int index = backgroundUrl.lastIndexOf("/");
                if (index != -1) {
                    String backgroundPath = backgroundUrl.substring(index);
                    String realFolderDownload = getActivity().getFilesDir().getAbsolutePath() + File.separator + "cc_background" + File.separator + backgroundPath;
                    File file = new File(realFolderDownload);
                    if (file.exists()) {
                        Uri uri = Utils.getUriFromFile(getActivity(), file);
                        if (uri != null) {
                            ImageLoader.getInstance().displayImage(uri.toString(), imgBackground, Utils.optionsCoverCCBackground);
                        }
                    } else {
                        // A URL without the CDN base is treated as relative and gets the base
                        // prepended, so /covers/sea.jpg becomes the base followed by
                        // /covers/sea.jpg; a URL already containing the base is loaded unchanged.
                        if(!backgroundUrl.contains("http://cdn.calendar.example")){
                            backgroundUrl = "http://cdn.calendar.example" + backgroundUrl;
                        }
                        ImageLoader.getInstance().displayImage(backgroundUrl, imgBackground, Utils.optionsCoverCCBackground);
                    }
                } else {
                    int defaultId = EventUtil.getDefaultCoverCC(demNgayData.getTypeId());
                    imgBackground.setImageResource(defaultId);
                }
            } else {
                int defaultId = EventUtil.getDefaultCoverCC(demNgayData.getTypeId());
                imgBackground.setImageResource(defaultId);
            }
        }
    }

    /**
     * Lets the host ask whether anything on this screen was saved or toggled since the fragment
     * was created.
     */
    public boolean isChanged() {
        return isChanged;
    }

    @Override
    public void onSave(DemNgayData demNgayData) {
        this.demNgayData = demNgayData;
        // Cleared first so nothing posted for the previous data stays queued once updateTimeView
        // initialises the timer again.
        stopUpdateTimeView();
        updateTimeView();
        displayBackgroundCC(demNgayData);
        isChanged = true;

        if (getActivity()!=null && !getActivity().isFinishing()){
            if (getActivity() instanceof EventDetailActivity){
                ((EventDetailActivity) getActivity()).changeEventData(demNgayData.getID());
            }
        }
    }

    /**
     * Sets the favourite flag from outside and mirrors it on this fragment's own icon when the
     * view exists; set before onCreateView, the flag is still stored, though initUI may raise it
     * from the database.
     */
    public void setInFavourite(boolean isInFavourite) {
        isFavorite = isInFavourite;
        if (imgFavorite != null) {
            if (isFavorite) {
                imgFavorite.setImageResource(R.drawable.btn_dxn_dangyeuthich);
            } else {
                imgFavorite.setImageResource(R.drawable.btn_dxn_yeuthich);
            }
        }
    }

    /**
     * Clears the banner container and registers a listener that attaches the ad view held by
     * MediationAdHelper once it loads, then tries once straight away in case a banner is already
     * loaded. Does nothing while the container is null, which is before initUI, or without a
     * MediationAdHelper instance.
     */
    public void addBannerAds() {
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
                    }
                });
                updateBanner();
            }
        }
    }

    /**
     * The ad view may still sit in another container, so its old parent is emptied first; a view
     * that has a parent cannot be added elsewhere, and addView would throw IllegalStateException.
     * removeAllViews clears every child of that parent, not only the ad.
     */
    private void addBanner() {
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup viewParent = (ViewGroup) currentView.getParent();
            if (viewParent != null) {
                viewParent.removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, params);

                if (bgrBanner != null) {
                    bgrBanner.setVisibility(View.VISIBLE);
                }

                // One-shot layout listener: it unregisters itself on its first call, then sizes
                // the line above the banner to the ad's measured width; a width of 0 leaves the
                // line as it is.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = currentView.getWidth();
                        if (width > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            layoutParams.width = width;
                            lineTopBanner.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        }
    }

    /**
     * Attaches the banner only when MainActivity.getInstance() is non-null and reports a loaded
     * banner; otherwise the onAdLoaded callback calls this again later.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
        }
    }
}
