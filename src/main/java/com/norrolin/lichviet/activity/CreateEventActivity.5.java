package com.norrolin.lichviet.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.callback.OnEditTextDialog;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.database.DataController;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.AskForPermissionDialog;
import com.norrolin.lichviet.dialog.ChooseDateTimeDialog;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.ChooseEventTypeDialog;
import com.norrolin.lichviet.dialog.PreviewEventDetailDialog;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.OnFinishUploadEventListener;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GoogleCalendarMetadata;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.ButtonAmDuong;
import com.norrolin.lichviet.view.CustomLayoutDate;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.minotro.lichvietnam.R;
import java.util.Calendar;
import java.util.Date;
import retrofit2.Callback;

/**
 * Screen for creating or editing one event held in eventModel. It is the listener for its own
 * views and for the date, loop, invite, login and permission dialogs it opens.
 */
public class CreateEventActivity extends BaseActivity implements View.OnClickListener, ChooseEventLoopDialog.OnChooseEventLoop
        , DatePickerDialog.OnDateSetListener, ChooseDateTimeDialog.OnDateSet
        , DatePickerViewDialog.ISelectDayPopup
        , InviteFriendsDialog.IDismissInviteFriendsDialog
        , IFinishGetListFilmFollow, ILoginUtils, Callback<UserResult>
        , LoginUtils.ILoginByPhoneSuccessful, AskForPermissionDialog.IDismissAskForPermissionDialog {

    CustomLayoutDate customLayoutDate;
    TextView tvDateStart, tvDateEnd, tvLocation, tvNote;
    ButtonAmDuong btnAmLich, btnDuongLich;
    EventModel eventModel;
    /**
     * When isEdit is false, most handlers below ignore taps. isEditEvent only changes what gets
     * logged. isInviteFriends lets the invite flow run even when isEdit is false.
     */
    private boolean isEdit = true, isEditEvent = false, isInviteFriends = false;
    /**
     * Set to 0 when the start field opens a picker and 1 when the end field does. This records
     * which field the picker was opened for.
     */
    int typeDate = -1;
    Calendar calStart, calEnd;
    int eventType;
    /**
     * 1 marks the start part as selected and 2 the end part. The value is handed to
     * customLayoutDate.setSelectedPart.
     */
    private int dateChoosing = 1;
    /**
     * Overwritten with LVNCore.getCurrentDate() each time the date-only picker opens.
     */
    private int[] oldCurrentDay = new int[3];

    private boolean isAddToCC = false, isExistInFavourite = false, isShouldShowAddToCC = false, isFromCC = false;
    ImageView imgAddToCC;
    View layoutAddToCC;

    private AskForPermissionDialog askForPermissionDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:

                // When createEvent() returns false, nothing is saved or uploaded and the screen
                // stays open.
                if (createEvent()) {
                    // Stamped with the device's local time in the pattern yyyy-MM-dd HH:mm:ss.
                    eventModel.setModifyTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    // Falls back to 0 when no user is signed in.
                    eventModel.setModifyBy(MainActivity.userInfo == null ? 0 : MainActivity.userInfo.getId());
                    boolean isInsertEvent = false;
                    // A localId of -1 means the event was never stored. The row id from the insert
                    // is written back, so saving again on this model updates the row instead of
                    // inserting a second one. Share-friend rows are written only on this first
                    // insert; updates leave them untouched.
                    if (eventModel.getLocalId() == -1) {
                        isInsertEvent = true;
                        int localId = (int) DatabaseEventHelper.insertEvent(eventModel);
                        eventModel.setLocalId(localId);
                        DatabaseEventHelper.insertShareFriend(eventModel);
                    } else {
                        DatabaseEventHelper.updateEvent(eventModel);

                    }

                    Utils.logEvent(getApplicationContext(), "Action", "Tạo sự kiện", "Tạo sự kiện thành công");
                    // Runs after the local save. The upload result is ignored, and an expired
                    // secret key triggers reLogin().
                    DataController.uploadListEventToServer(CreateEventActivity.this, new OnFinishUploadEventListener() {
                        @Override
                        public void onFinish(boolean status, EventModel eventModel) {
                        }

                        @Override
                        public void onSecretKeyExpired() {
                            CreateEventActivity.this.reLogin();
                        }


                    }, true);
                    // Called right away, without waiting for the upload. The flag tells it whether
                    // the event was new.
                    createEventSuccessful(isInsertEvent);
                }
                break;
            case R.id.tv_date_start:
                if (isEdit) {
                    hideSoftInput();
                    typeDate = 0;
                    // Restyles only when the start field is not already selected, so a repeated
                    // tap just reopens the picker.
                    if (!tvDateStart.isSelected()) {
                        dateChoosing = 1;
                        customLayoutDate.setSelectedPart(dateChoosing);
                        customLayoutDate.setSelectedColor(ContextCompat.getColor(this, R.color.primary_blue));
                        tvDateStart.setSelected(true);
                        tvDateStart.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
                        tvDateEnd.setSelected(false);
                        tvDateEnd.setTextColor(ContextCompat.getColor(this, R.color.color_gray_1));
                        customLayoutDate.invalidate();
                    }
                    // Timed events (allDay 0) get the date-and-time dialog. All-day events get a
                    // date-only picker.
                    if (eventModel.getAllDay() == 0) {
                        ChooseDateTimeDialog dialog = new ChooseDateTimeDialog();
                        dialog.setData(calStart, calEnd, eventModel.getAllDay(), eventModel.getDateType());
                        dialog.setDateChoosing(1);
                        dialog.setDelegate(this);
                        // Material dialog theme from API 21 on, Holo below that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            dialog.setStyle(2, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                        } else {
                            dialog.setStyle(2, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                        }
                        dialog.show(getSupportFragmentManager(), "PersonalCalendarDialog");
                    } else {
                        oldCurrentDay = LVNCore.getCurrentDate();
                        // Calendar.MONTH is zero-based, so 1 is added. A start in March gives
                        // MONTH 2 and is passed as 3.
                        int[] currentDay = {calStart.get(Calendar.YEAR), calStart.get(Calendar.MONTH) + 1, calStart.get(Calendar.DAY_OF_MONTH)};

                        DatePickerViewDialog dialog;
                        // For date type 1 the stored solar date is converted to lunar before it is
                        // shown, and the leap flag goes with it. Solar mode passes mode 0 and leap
                        // -1.
                        if (eventModel.getDateType() == 1) {
                            LunarDate lunarDate = DateConvert.solar2lunar(new SolarDate(currentDay[0], currentDay[1], currentDay[2], calStart.get(Calendar.HOUR_OF_DAY), calStart.get(Calendar.MINUTE), calStart.get(Calendar.SECOND)));
                            currentDay[0] = lunarDate.getYear();
                            currentDay[1] = lunarDate.getMonth();
                            currentDay[2] = lunarDate.getDay();
                            dialog = new DatePickerViewDialog(this, this, currentDay, 1, lunarDate.getLeap());
                        } else {
                            dialog = new DatePickerViewDialog(this, this, currentDay, 0, -1);
                        }
                        dialog.show();
                    }
                }
                break;
            case R.id.tv_date_end:
                if (isEdit) {
                    hideSoftInput();
                    typeDate = 1;
                    if (eventModel.getAllDay() == 0) {

                        ChooseDateTimeDialog dialog = new ChooseDateTimeDialog();
                        dialog.setData(calStart, calEnd, eventModel.getAllDay(), eventModel.getDateType());

                        dialog.setDateChoosing(2);
                        dialog.setDelegate(this);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            dialog.setStyle(2, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                        } else {
                            dialog.setStyle(2, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                        }
                        dialog.show(getSupportFragmentManager(), "PersonalCalendarDialog");
                    } else {
                        oldCurrentDay = LVNCore.getCurrentDate();

                        int[] currentDay = {calEnd.get(Calendar.YEAR), calEnd.get(Calendar.MONTH) + 1, calEnd.get(Calendar.DAY_OF_MONTH)};
                        DatePickerViewDialog dialog;
                        if (eventModel.getDateType() == 1) {
                            LunarDate lunarDate = DateConvert.solar2lunar(new SolarDate(currentDay[0], currentDay[1], currentDay[2], calStart.get(Calendar.HOUR_OF_DAY), calStart.get(Calendar.MINUTE), calStart.get(Calendar.SECOND)));
                            currentDay[0] = lunarDate.getYear();
                            currentDay[1] = lunarDate.getMonth();
                            currentDay[2] = lunarDate.getDay();
                            dialog = new DatePickerViewDialog(this, this, currentDay, 1, lunarDate.getLeap());

                        } else {
                            dialog = new DatePickerViewDialog(this, this, currentDay, 0, -1);
                        }
                        dialog.show();
                    }
                    if (!tvDateEnd.isSelected()) {
                        dateChoosing = 2;
                        customLayoutDate.setSelectedColor(ContextCompat.getColor(this, R.color.primary_blue));
                        customLayoutDate.setSelectedPart(dateChoosing);
                        tvDateStart.setSelected(false);
                        tvDateStart.setTextColor(ContextCompat.getColor(this, R.color.color_gray_1));
                        tvDateEnd.setSelected(true);
                        tvDateEnd.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));

                    }
                }
                break;
            case R.id.btn_am_lich:
                if (isEdit) {
                    // Acts only when switching from solar. calStart and calEnd are not changed;
                    // only their labels are redrawn in lunar form. The repeat rule is reset to
                    // empty and its label refreshed, while switching back to solar keeps whatever
                    // repeat is set then.
                    if (!btnAmLich.isFocus()) {
                        btnAmLich.setFocus(true);
                        btnDuongLich.setFocus(false);
                        eventModel.setDateType(1);
                        tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd, eventModel.getAllDay(), eventModel.getDateType()));
                        tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(calStart, eventModel.getAllDay(), eventModel.getDateType()));
                        eventModel.setLoopInfo("");
                        TextView tvLoop = findViewById(R.id.tv_loop);
                        tvLoop.setText(EventUtil.getStringLoopInfo(CreateEventActivity.this, ""));
                    }
                }
                break;
            case R.id.btn_duong_lich:
                if (isEdit) {
                    if (!btnDuongLich.isFocus()) {
                        btnAmLich.setFocus(false);
                        btnDuongLich.setFocus(true);
                        eventModel.setDateType(0);
                        tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd, eventModel.getAllDay(), eventModel.getDateType()));
                        tvDateStart.setText(ChooseDateTimeDialog.getStringFrom(calStart, eventModel.getAllDay(), eventModel.getDateType()));
                    }
                }
                break;

            case R.id.btn_camera:
                if (isEdit) {
                    // Request code 2 marks the result coming back from the cover image picker.
                    startActivityForResult(new Intent(this, ChooseImageCoverActivity.class), 2);
                    Utils.logEvent(getApplicationContext(), "Action", "Tạo sự kiện", "Chọn ảnh cover sự kiện");
                }
                break;
            // Unlike the other fields, alerts can be opened even when isEdit is false.
            case R.id.layout_notification: {
                ChooseEventLoopDialog chooseAlertTimelDialog;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Mode 1 opens the dialog as an alert list built from the current alerts, the
                    // all-day flag and the type. Mode 0 below opens it for the repeat rule.
                    chooseAlertTimelDialog = new ChooseEventLoopDialog(CreateEventActivity.this, EventUtil.getListEventNotification(eventModel.getAlertModels(), (eventModel.getAllDay() == 1), eventModel.getTypeId()), 1, this, android.R.style.Theme_Material_Light_Dialog_NoActionBar, eventModel.getAllDay() == 1, eventType, getSupportFragmentManager());
                } else {
                    chooseAlertTimelDialog = new ChooseEventLoopDialog(CreateEventActivity.this, EventUtil.getListEventNotification(eventModel.getAlertModels(), (eventModel.getAllDay() == 1), eventModel.getTypeId()), 1, this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, eventModel.getAllDay() == 1, eventType, getSupportFragmentManager());
                }
                if (eventModel.getAllDay() == 1) {
                    chooseAlertTimelDialog.setAllDayEvent(true);
                }

                Window window = chooseAlertTimelDialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
                WindowManager.LayoutParams windowParams = chooseAlertTimelDialog.getWindow().getAttributes();
                chooseAlertTimelDialog.getWindow().setAttributes(windowParams);

                chooseAlertTimelDialog.setCanceledOnTouchOutside(true);
                chooseAlertTimelDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                chooseAlertTimelDialog.show();
                break;
            }
            case R.id.layout_location:
                if (isEdit) {
                    // Clearing the text empties the location and puts back the gray placeholder.
                    Utils.showEditTextDialog(this, "Địa điểm", true, new OnEditTextDialog() {
                        @Override
                        public void onEditTextDialog(String text) {
                            eventModel.setLocation(text);
                            if (!TextUtils.isEmpty(text)) {
                                tvLocation.setTextColor(ContextCompat.getColor(CreateEventActivity.this, R.color.color_gray_1));
                                tvLocation.setText(text);
                            } else {
                                tvLocation.setTextColor(ContextCompat.getColor(CreateEventActivity.this, R.color.color_gray_3));
                                tvLocation.setText("Địa điểm (Không bắt buộc)");
                            }
                        }
                    }, eventModel.getLocation());

                }
                break;
            case R.id.layout_note:
                if (isEdit) {
                    // Same pattern as location: empty text restores the placeholder.
                    Utils.showEditTextDialog(this, "Ghi chú", false, new OnEditTextDialog() {
                        @Override
                        public void onEditTextDialog(String text) {
                            eventModel.setContent(text);
                            if (!TextUtils.isEmpty(text)) {
                                tvNote.setTextColor(ContextCompat.getColor(CreateEventActivity.this, R.color.color_gray_1));
                                tvNote.setText(text);
                            } else {
                                tvNote.setTextColor(ContextCompat.getColor(CreateEventActivity.this, R.color.color_gray_3));
                                tvNote.setText("Ghi chú (Không bắt buộc)");
                            }
                        }
                    }, eventModel.getContent());

                }
                break;
            case R.id.layout_loop:
                if (isEdit) {
                    ChooseEventLoopDialog chooseEventLoopDialog;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        chooseEventLoopDialog = new ChooseEventLoopDialog(CreateEventActivity.this, eventModel, 0, this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                    } else {
                        chooseEventLoopDialog = new ChooseEventLoopDialog(CreateEventActivity.this, eventModel, 0, this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                    }

                    Window windowLoop = chooseEventLoopDialog.getWindow();
                    windowLoop.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    windowLoop.setGravity(Gravity.CENTER);
                    windowLoop.setDimAmount(0.5f);
                    WindowManager.LayoutParams windowParams = chooseEventLoopDialog.getWindow().getAttributes();
                    chooseEventLoopDialog.getWindow().setAttributes(windowParams);

                    chooseEventLoopDialog.setCanceledOnTouchOutside(true);
                    chooseEventLoopDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    chooseEventLoopDialog.show();
                }
                break;
            case R.id.btn_favorite:
                if (isEdit) {
                    // The positive button deletes the event from the database and clears and
                    // re-initialises EventUtil before closing the screen. The negative button only
                    // closes the dialog.
                    new AlertDialog.Builder(CreateEventActivity.this)
                            .setTitle("XÁC NHẬN")
                            .setMessage(getApplicationContext().getText(R.string.title_delete_cancel_event))
                            .setPositiveButton(getApplicationContext().getText(R.string.btn_cancel_alert), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // continue with delete
                                    DatabaseEventHelper.deleteEvent(eventModel);
                                    EventUtil.clearData();
                                    EventUtil.init(CreateEventActivity.this);
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .setNegativeButton(getApplicationContext().getText(R.string.btn_ok_alert), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;

            case R.id.layout_add_to_cc:
                // The listener is removed and put back 500 ms later, so a fast double tap cannot
                // open two previews. It is restored only if the view still exists.
                layoutAddToCC.setOnClickListener(null);

                EventModel previewEventModel = getPreviewEventModel();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (layoutAddToCC != null) {
                            layoutAddToCC.setOnClickListener(CreateEventActivity.this);
                        }
                    }
                }, 500);
                // No preview is shown when getPreviewEventModel() returns null.
                if (previewEventModel != null) {
                    PreviewEventDetailDialog previewEventDetailDialog = new PreviewEventDetailDialog(CreateEventActivity.this, previewEventModel);
                    previewEventDetailDialog.show();
                }

                break;

            case R.id.layout_type_google_calendar:
            case R.id.layout_normal_type:
                if (isEdit) {

                    final SelectEventTypeDialog eventTypeDialog = new SelectEventTypeDialog();
                    eventTypeDialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {
                        @Override
                        public void onChooseEventType(int typeId) {
                            // A saved Google Calendar event keeps its type
                            if (eventModel.getLocalId() != -1 && eventModel.getTypeId() == 17) {
                                return;
                            }
                            initEventType(typeId);
                            eventModel.setTypeId(typeId);
                            setDefaultConfiguration(typeId);
                            // When isFromCC is set, the add-to-CC row stays hidden for a normal
                            // type.
                            if (!isFromCC) {
                                layoutAddToCC.setVisibility(View.VISIBLE);
                            }
                            isShouldShowAddToCC = true;
                            setDefaultTitle();
                            // For types 568 and 5 the add-to-CC tick starts on for unsaved events
                            // (localId below 0) or ones already in favourites. Every other type
                            // starts unticked.
                            if (eventModel.getTypeId() == 568 || eventModel.getTypeId() == 5) {

                                if (isExistInFavourite || eventModel.getLocalId() < 0) {
                                    isAddToCC = true;
                                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_blue);
                                } else {
                                    isAddToCC = false;
                                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_white);
                                }

                            } else {
                                isAddToCC = false;
                                imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_white);
                            }
                        }

                        @Override
                        public void onDismissDialog() {

                        }

                        @Override
                        public void onClickLogin() {

                        }
                    }, new CalendarListAdapter.OnClickCalendarListListener() {
                        @Override
                        public void onClick(CalendarListModel.CalendarModel calendarModel, String accountName) {
                            // A saved event accepts a calendar only if it is already type 17 and
                            // the account is the same one, so a stored event never moves to
                            // another account or type. accountName must be non-null on that path.
                            // Unsaved events accept any calendar.
                            isShouldShowAddToCC = false;
                            if (eventModel.getLocalId() != -1) {
                                if (eventModel.getTypeId() == 17 && accountName.equals(eventModel.getAccountId())) {

                                } else {
                                    return;
                                }
                            }
                            // Choosing a calendar makes the event type 17, which never offers the
                            // add-to-CC row.
                            layoutAddToCC.setVisibility(View.GONE);
                            eventModel.setTypeId(17);
                            eventModel.setAccountId(accountName);

                            eventModel.setCreator(new GoogleCalendarMetadata.Creator("", "", accountName));
                            eventModel.setCalendarId(calendarModel.getId());

                            setDefaultTitle();
                            initEventType(17);
                            setDefaultConfiguration(17);

                            eventTypeDialog.dismiss();
                        }

                    });

                    // Uses Holo on every API level, unlike the other dialogs here.
                    eventTypeDialog.setStyle(2, android.R.style.Theme_Holo_Light_NoActionBar);
                    eventTypeDialog.show(getSupportFragmentManager(), "");
                    Utils.logEvent(getApplicationContext(), "Action", "Tạo sự kiện", "Chọn kiểu sự kiện");
                }
                break;

            case R.id.img_select:
                // Toggles the tick. The log entry is sent only when turning it on while editing an
                // existing event.
                if (isAddToCC) {
                    isAddToCC = false;
                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_white);
                } else {
                    isAddToCC = true;
                    imgAddToCC.setImageResource(R.drawable.sukien_nhacnho_tick_blue);
                    if (isEditEvent) {
                        Utils.logEvent(getApplicationContext(), "Tapped", "Sửa sự kiện", "Thêm vào Đếm xuôi ngược");
                    }
                }
                break;
            case R.id.layout_invite_friend:
                // The isEdit and isInviteFriends check happens inside, after the permission check.
                askForContactPermission();
                break;
            default:
                break;
        }
    }

    public void askForContactPermission() {
        // Below API 23 the permission is granted at install, so the runtime check is skipped. The
        // explanation dialog is built only when none is showing, which stops repeated taps from
        // stacking copies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(CreateEventActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (askForPermissionDialog == null) {
                askForPermissionDialog = new AskForPermissionDialog();
                askForPermissionDialog.setiDismissAskForPermissionDialog(this);
                askForPermissionDialog.setType(3);
                askForPermissionDialog.show(getSupportFragmentManager(), AskForPermissionDialog.class.getSimpleName());
            }

        } else {
            // With the permission in place, signed-in users are asked to update their phone
            // number; others are sent to sign in first.
            if (isEdit || isInviteFriends) {
                if (MainActivity.userInfo != null) {
                    showAlertUpdatePhone();
                } else {
                    chooseWayLogin(true);
                }
            }
        }
    }

    @Override
    public void onDismissAskForPermission(int type, boolean isOke) {
        // Clearing the reference lets askForContactPermission show the dialog again later.
        // Dismissing while allowing state loss avoids an exception if the activity state was
        // already saved.
        if (askForPermissionDialog != null) {
            askForPermissionDialog.dismissAllowingStateLoss();
            askForPermissionDialog = null;
        }

        // Type 3 is the contacts explanation and type 1 the notification one. Declining type 3
        // does nothing, while declining type 1 still finishes with eventCreated().
        if (isOke) {
            if (type == 3) {
                // Request code 1001 marks the contacts permission result.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1001);
            } else if (type == 1) {
                Utils.showNotificationSetting(this, 1009);
            }
        } else if (type == 1) {
            eventCreated();
        }
    }


}
