package com.norrolin.lichviet.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.database.DataController;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.dialog.AskForPermissionDialog;
import com.norrolin.lichviet.dialog.ChooseDateTimeDialog;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.CreateEventSuccessDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.KeyboardVisibilityEventListener;
import com.norrolin.lichviet.interfaces.OnFinishUploadEventListener;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.UploadListEventResult;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.network.EventController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IActionCheckShowGoodday;
import com.norrolin.lichviet.tuviboitoan.ngaytot.model.ModelUpgrade;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.CheckShowGooddayDialog;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.ButtonAmDuong;
import com.norrolin.lichviet.view.CustomLayoutDate;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.norrolin.lichviet.view.KeyboardVisibilityEvent;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CreateEventActivity extends BaseActivity
        implements View.OnClickListener, ChooseEventLoopDialog.OnChooseEventLoop,
        DatePickerDialog.OnDateSetListener, ChooseDateTimeDialog.OnDateSet,
        DatePickerViewDialog.ISelectDayPopup, InviteFriendsDialog.IDismissInviteFriendsDialog,
        IFinishGetListFilmFollow, ILoginUtils, Callback<UserResult>, LoginUtils.ILoginByPhoneSuccessful,
        AskForPermissionDialog.IDismissAskForPermissionDialog {

    private RecyclerView recyclerView;
    private TextView tvNumberFriendsInvited;
    EventModel eventModel;
    TextView tvDateStart, tvDateEnd;
    TextView tvLoop, tvNotify, tvNote, tvLocation;
    TextView tvEventType, tvCalendarAvatar, tvCalendarName;
    private boolean isEditEvent = false;
    private boolean isChangeNotifyEditEvent = false;
    ButtonAmDuong btnAmLich, btnDuongLich;
    SwitchCompat switchCompat;
    Calendar calStart;
    Calendar calEnd;
    ImageView imgAvatar;
    ImageView imgAddToCC;
    private boolean isAddToCC = false;
    private boolean isExistInFavourite = false;
    private boolean isShouldShowAddToCC = false;
    private boolean isFromCC = false;
    EditText etEventName;
    CustomLayoutDate customLayoutDate;
    View layoutAddToCC;
    LinearLayout layoutEdit;
    ImageView imgCover;

    public void showAlertUpgrade() {
        ModelUpgrade modelUpgrade = new ModelUpgrade(ModelUpgrade.TYPE_UPGRADE.NGAY_TOT, "Lịch Viet Pro", R.drawable.icon_su_kien_upgrade_pro, "Bạn vui lòng nâng cấp lên Lịch Việt PRO để tạo mới hoặc chỉnh sửa các sự kiện đã lưu. Ngoài ra, bạn sẽ được sử dụng các tính năng độc quyền khác của Lịch Việt như: Tắt quảng cáo, Luận giải lá số Tử Vi trọn đời theo Bát Tự, Cá nhân hóa trang chủ và Ưu tiên hỗ trợ giải đáp thắc mắc. Hãy nâng cấp lên thành viên PRO để trải nghiệm ngay nhé. Cảm ơn bạn!");
        CheckShowGooddayDialog showGooddayDialog = new CheckShowGooddayDialog(this, new IActionCheckShowGoodday() {
            // Showing ads and closing the dialog need no action here, so both callbacks are empty.
            @Override
            public void onClickShowAds() {

            }

            @Override
            public void onCLickClose() {

            }

            @Override
            public void onClickUpgrade() {
                Intent tintent = new Intent(CreateEventActivity.this, BuyInAppActivity.class);
                // Request code 7 identifies the purchase screen's result in onActivityResult.
                startActivityForResult(tintent, 7);
            }
        }, modelUpgrade);
        showGooddayDialog.show();
    }

    private void eventCreated() {
        try {
            String modifyTime = TimeUtils.convertDateToString(new Date(),
                    "yyyy-MM-dd HH:mm:ss");
            eventModel.setModifyTime(modifyTime);
            // -1 records that no user was signed in.
            int modifyByUserId = MainActivity.userInfo == null ? -1 : MainActivity.userInfo.getId();
            eventModel.setModifyBy(modifyByUserId);
            boolean isUpdate = false;
            // A local id of -1 marks an event not yet stored. The row id returned by the insert
            // becomes its local id, narrowed from long to int, and share rows are written only
            // after that id is set.
            if (eventModel.getLocalId() == -1) {
                long eventID = DatabaseEventHelper.insertEvent(eventModel);
                eventModel.setLocalId((int) eventID);
                DatabaseEventHelper.insertShareFriend(eventModel);
            } else {
                isUpdate = true;
                // Reminders scheduled for the stored copy are cleared before the row is
                // overwritten, because the stored values are needed to find them. onClickBtnDone
                // schedules them again from the new values.
                EventUtil.onDeleteEvent(this,
                        DatabaseEventHelper.getEventModelLocalId(eventModel.getLocalId()));
                DatabaseEventHelper.updateEvent(eventModel);
            }

            // Only signed-in users upload. Signed-out users go straight to the local completion
            // path with success false.
            if (MainActivity.userInfo != null) {
                showProgressDialog();
                // Despite its name, this carries isUpdate: true when an existing event was edited.
                final boolean tmpIsCreateEvent = isUpdate;
                DataController.uploadListEventToServer(CreateEventActivity.this, new OnFinishUploadEventListener() {
                    @Override
                    public void onFinish(final boolean isSuccess, final EventModel eventModel) {
                        dismissProgressDialog();
                        hideSoftInput();
                        // The follow-up runs 300 ms after the soft keyboard is hidden, on a
                        // Handler bound to the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onClickBtnDone(tmpIsCreateEvent, isSuccess);
                            }
                        }, 300);
                    }

                    @Override
                    public void onSecretKeyExpired() {
                        reLogin();
                    }
                }, true);
            } else {
                hideSoftInput();
                final boolean tmpIsCreateEvent = isUpdate;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickBtnDone(tmpIsCreateEvent, false);
                    }
                }, 300);

            }
        } catch (Exception e) {
            Timber.e(e.toString());
            Bundle bundle = new Bundle();
            bundle.putString("result", "fail");
            Utils.logEvent_v2(this, "Sự_Kiện_Action", bundle);
        }
    }

    private void reLogin() {
        // Runs only while MainActivity exists. This screen closes first, then MainActivity handles
        // the expired key, then the signed-in user is cleared.
        if (MainActivity.getInstance() != null) {
            finish();
            MainActivity.getInstance().secretKeyExpired();
            MainActivity.userInfo = null;
        }
    }

    private void onClickBtnDone(boolean tmpIsCreateEvent, boolean success) {
        Bundle bundle = new Bundle();
        // "success" is logged on every call, including when the earlier upload reported failure.
        bundle.putString("result", "success");
        Utils.logEvent_v2(this, "Sự_Kiện_Action", bundle);

        // Events with no owner name or avatar take the local path. The others go through the
        // server: upload again if the list upload failed, otherwise apply the update locally.
        if (TextUtils.isEmpty(eventModel.getOwnerName()) || TextUtils.isEmpty(eventModel.getOwnerAvatar())) {
            boolean isUpdate = false;
            if (eventModel.getLocalId() == -1) {
                EventUtil.onCreateEvent(this, eventModel);
                CreateEventSuccessDialog dialog = new CreateEventSuccessDialog(this, eventModel, tmpIsCreateEvent);
                dialog.show();
            } else {
                isUpdate = true;
                EventUtil.onCreateEvent(this, eventModel);
                // The success dialog is skipped once the activity is finishing, which avoids
                // showing a dialog on a closing window.
                if (!isFinishing()) {
                    CreateEventSuccessDialog dialog = new CreateEventSuccessDialog(this, eventModel, tmpIsCreateEvent);
                    dialog.show();
                }
            }
            refreshEvent(isUpdate);
        } else {
            if (!success) {
                uploadToServer();
            } else {
                updateEvent();
            }
        }
    }

    private void uploadToServer() {
        SharedPreferences sharedpreferences = getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE);
        String secretKey = sharedpreferences.getString("SECRET_KEY", "");
        // With no stored secret key nothing is sent and nothing is shown to the user.
        if (!TextUtils.isEmpty(secretKey)) {
            ArrayList<EventModel> eventModelArrayList = new ArrayList<>();
            // Only this one event is sent, as a converted clone, so the conversion does not change
            // eventModel.
            eventModelArrayList.add(DataController.convertLocalEventShares(eventModel.clone()));
            EventController.updateListEvent(new Callback<UploadListEventResult>() {
                @Override
                public void onResponse(Call<UploadListEventResult> call, Response<UploadListEventResult> response) {
                    UploadListEventResult uploadListEventResult = response.body();
                    if (uploadListEventResult != null) {
                        // Status is compared as text, so a numeric 1 and the string "1" are
                        // treated the same.
                        if ("1".equals(String.valueOf(uploadListEventResult.getStatus()))) {
                            ArrayList<UploadListEventResult.EventDataErrorModel> errorModels = uploadListEventResult.getDataError();
                            if (errorModels != null && errorModels.size() > 0) {
                                String error = "";
                                // Each item's first error code is looked up in ErrorDatabase, and
                                // the first code with known text is shown. If no code has known
                                // text, the default error message is used.
                                for (int i = 0; i < errorModels.size(); i++) {
                                    if (errorModels.get(i).getError() != null && errorModels.get(i).getError().size() > 0
                                            && !TextUtils.isEmpty(errorModels.get(i).getError().get(0))) {
                                        Log.d(TAG, errorModels.get(i).getError().get(0) + ".....................................");
                                        error = ErrorDatabase.getInstance(CreateEventActivity.this).getContentFromCode(errorModels.get(i).getError().get(0));
                                        if (!TextUtils.isEmpty(error)) {
                                            break;
                                        }
                                    }
                                }
                                if (TextUtils.isEmpty(error)) {
                                    error = getString(R.string.msg_error_default);
                                }
                                Toast.makeText(CreateEventActivity.this, error, Toast.LENGTH_SHORT).show();
                            } else {
                                updateEvent();
                            }
                        } else {
                            Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<UploadListEventResult> call, Throwable t) {
                    Log.e(TAG, "===========> error when update list event: " + t.getMessage());
                    Toast.makeText(CreateEventActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
            }, secretKey, eventModelArrayList, MainActivity.userInfo.getId());
        }
    }

    private void updateEvent() {
        // Order matters: reminders for the stored copy are cancelled before the row is updated,
        // then new reminders are scheduled from the updated model.
        EventUtil.onDeleteEvent(this, DatabaseEventHelper.getEventModelLocalId(eventModel.getLocalId()));
        CreateEventSuccessDialog dialog = new CreateEventSuccessDialog(this, eventModel, true);
        dialog.show();
        DatabaseEventHelper.updateEvent(eventModel);
        EventUtil.onCreateEvent(this, eventModel);
        // false is passed even though this applies an edit, so the favourite and Google Calendar
        // handling below follow the create path.
        refreshEvent(false);
    }

    private void refreshEvent(boolean isEditEvent) {
        Utils.logEvent(getApplicationContext(), "Action", "Tạo sự kiện", "Tạo sự kiện thành công");
        // type 17 is a Google Calendar event
        if (eventModel.getTypeId() == 17 && NetworkController.isNetworkConnected(CreateEventActivity.this)) {
            if (isEditEvent) updateGoogleCalendarEvent();
            else insertGoogleCalendarEvent();
        } else {
            EventUtil.clearData();
            EventUtil.init(this);
            Intent intent = new Intent();
            intent.putExtra("key_date_modify", eventModel.getStartDate());
            setResult(Activity.RESULT_OK, intent);
            CalendarManager.init();
        }
        // A visible add-to-CC row means the user's toggle decides. On create, an enabled favourite
        // is added only if toggled on. On edit, an existing favourite is enabled or disabled, or a
        // new one is inserted when toggled on.
        if (layoutAddToCC.getVisibility() == View.VISIBLE) {
            if (!isEditEvent) {
                // event create
                if (isAddToCC) {
                    // The server id is passed as 0 on create.
                    DatabaseEventHelper.insertEventFavourite(eventModel.getLocalId(), 0, EventConstant.EVENT_STATUS_ENABLE, 1);
                }
            } else {
                // event edit
                if (isAddToCC) {
                    if (isExistInFavourite) {
                        DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
                    } else {
                        DatabaseEventHelper.insertEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
                    }
                } else {
                    if (isExistInFavourite) {
                        DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_DISABLE, 1);
                    }
                }
            }

            // The CC screen is refreshed only while it is still alive.
            if (CCActivity.getInstance() != null && !CCActivity.getInstance().isFinishing()) {
                CCActivity.getInstance().initData();
            }
        } else {
            if (isExistInFavourite) {
                DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_DISABLE, 1);
            } else {
                DatabaseEventHelper.insertEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
            }
            if (CCActivity.getInstance() != null && !CCActivity.getInstance().isFinishing()) {
                CCActivity.getInstance().initData();
            }
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CreateEventActivity.this);
        // Marks this user as an event creator in Analytics after any successful save.
        firebaseAnalytics.setUserProperty("event_creator", "1");
    }

    private void initUI() {
        btnAmLich = findViewById(R.id.btn_am_lich);
        btnDuongLich = findViewById(R.id.btn_duong_lich);
        etEventName = findViewById(R.id.edt_event_name);
        tvLocation = this.findViewById(R.id.edt_location);
        tvNote = findViewById(R.id.edt_note);
        switchCompat = findViewById(R.id.switch_ca_ngay);
        tvDateStart = this.findViewById(R.id.tv_date_start);
        tvDateEnd = this.findViewById(R.id.tv_date_end);
        tvLoop = findViewById(R.id.tv_loop);
        tvNotify = findViewById(R.id.tv_notification);
        tvEventType = findViewById(R.id.tv_event_type);
        imgCover = findViewById(R.id.img_cover);
        customLayoutDate = findViewById(R.id.custom_layout_date);
        layoutEdit = findViewById(R.id.layout_edit);
        tvCalendarAvatar = findViewById(R.id.tv_calendar_avatar);
        tvCalendarName = findViewById(R.id.tv_calendar_name);
        imgAvatar = findViewById(R.id.img_avatar);
        layoutAddToCC = findViewById(R.id.layout_add_to_cc);
        imgAddToCC = findViewById(R.id.img_select);

        // The btnDuongLich option starts selected. setData gives the two buttons the values 1 and
        // 0.
        btnDuongLich.setFocus(true);
        btnDuongLich.setData(1);
        btnAmLich.setData(0);
        btnAmLich.setOnClickListener(this);
        btnDuongLich.setOnClickListener(this);
        tvDateStart.setOnClickListener(this);
        tvDateEnd.setOnClickListener(this);
        imgAddToCC.setOnClickListener(this);
        findViewById(R.id.layout_add_to_cc).setOnClickListener(this);
        tvDateStart.setSelected(false);
        tvDateEnd.setSelected(false);
        customLayoutDate.setSelectedColor(ContextCompat.getColor(this, R.color.unfocus_color));

        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen, int keyboardHeight) {
                // The add-to-CC row is hidden while the keyboard is open, and its prior visibility
                // is remembered. On close it is shown again only if it had been visible and the
                // screen was not opened from CC.
                if (isOpen) {
                    if (layoutAddToCC.getVisibility() == View.VISIBLE) {
                        isShouldShowAddToCC = true;
                        layoutAddToCC.setVisibility(View.GONE);
                    } else {
                        isShouldShowAddToCC = false;
                    }
                } else {
                    if (isShouldShowAddToCC && !isFromCC) {
                        layoutAddToCC.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.layout_loop).setOnClickListener(this);
        findViewById(R.id.layout_notification).setOnClickListener(this);
        findViewById(R.id.layout_normal_type).setOnClickListener(this);
        findViewById(R.id.layout_type_google_calendar).setOnClickListener(this);
        findViewById(R.id.layout_location).setOnClickListener(this);
        findViewById(R.id.layout_invite_friend).setOnClickListener(this);
        findViewById(R.id.layout_note).setOnClickListener(this);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
                if (isOn) {
                    eventModel.setAllDay(1);
                } else {
                    eventModel.setAllDay(0);
                }
                // When editing, the first switch change only sets the flag and keeps the event's
                // saved alert. Every later change resets the alert to the default for the new
                // all-day value.
                if (isEditEvent) {
                    if (!isChangeNotifyEditEvent) {
                        isChangeNotifyEditEvent = true;
                    } else {
                        changeDefaultAlert();
                    }
                } else {
                    changeDefaultAlert();
                }
                // Both labels are rebuilt because their format depends on the all-day flag and the
                // date type.
                tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd
                        , eventModel.getAllDay(), eventModel.getDateType()));
                tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(calStart,
                        eventModel.getAllDay(), eventModel.getDateType()));
            }
        });

        tvNumberFriendsInvited = findViewById(R.id.number_friends_invited);
        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

}
