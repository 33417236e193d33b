package com.norrolin.lichviet.activity;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.dialog.AskForPermissionDialog;
import com.norrolin.lichviet.dialog.ChooseDateTimeDialog;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.model.AlertTypeModel;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GoogleCalendarMetadata;
import com.norrolin.lichviet.model.ItemChooseEventModel;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.ButtonAmDuong;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;
import java.util.Calendar;
import retrofit2.Callback;

/**
 * Screen for creating or editing an event. It implements the dialog, login and network callbacks
 * that feed values back into eventModel.
 */
public class CreateEventActivity extends BaseActivity implements View.OnClickListener, ChooseEventLoopDialog.OnChooseEventLoop,
        DatePickerDialog.OnDateSetListener, ChooseDateTimeDialog.OnDateSet, DatePickerViewDialog.ISelectDayPopup,
        InviteFriendsDialog.IDismissInviteFriendsDialog, IFinishGetListFilmFollow, ILoginUtils, Callback<UserResult>,
        LoginUtils.ILoginByPhoneSuccessful, AskForPermissionDialog.IDismissAskForPermissionDialog {
    ButtonAmDuong btnDuongLich;
    ButtonAmDuong btnAmLich;
    EditText etEventName;
    ImageView imgCover;
    ImageView imgAvatar;
    TextView tvCalendarName;
    TextView tvCalendarAvatar;
    TextView tvEventType;
    TextView tvDateStart;
    TextView tvDateEnd;
    SwitchCompat switchCompat;
    TextView tvLoop;
    TextView tvNotify;
    TextView tvLocation;
    TextView tvNote;

    /**
     * Start and end of the event. The date labels are always formatted from these, not from
     * eventModel.
     */
    Calendar calStart, calEnd;
    EventModel eventModel;
    /**
     * 17 marks a Google Calendar event, which gets its own layout, alert defaults and cover.
     */
    int eventType;



    /**
     * Replaces the alert type with the per-type default, then rebuilds the type string and the
     * notification label from the chosen list items.
     */
    private void changeDefaultAlert() {
        // Type 17 is the Google Calendar type: one day-before alert only. Every other type starts
        // with an on-time alert plus one day before.
        if(eventType == 17) {
            eventModel.setAlertType("P1D");
        } else {
            eventModel.setAlertType("PT0S,P1D");
        }
        // viec hy
        if (eventType == 0) {
            if (eventModel.getAllDay() != 1) {
                // van hanh mac dinh => nhac dung gio, truoc 1h, va trc 1 ngay
                eventModel.setAlertType("PT0S,PT1H,P1D");
            }
        }// gia dinh
        else if (eventType == 3) {
            if (eventModel.getAllDay() != 1) {
                eventModel.setAlertType("PT0S,PT1H,P1D");
            }
        }

        ArrayList<GoogleCalendarMetadata.EventReminder> reminders = new ArrayList<>();

        // The chosen state comes from the model's alert models, read after the defaults above were
        // written. Set the alert type before this call.
        ArrayList<ItemChooseEventModel> listModel = EventUtil.getListEventNotification(eventModel.getAlertModels(),
                eventModel.getAllDay() == 1, eventModel.getTypeId());
        String notifyString = "";
        String mainType = "";
        int i;
        // Finds only the first chosen item. The loop stops once notifyString is non-empty, but i++
        // still runs, so i ends one past that item and the next loop resumes from there without
        // repeating it. If nothing is chosen, i reaches the list size and the next loop does
        // nothing.
        for (i = 0; (notifyString == null || notifyString.length() == 0) &&
                i >= 0 && listModel.size() > i; i++) {
            if (listModel.get(i).isChoosed()) {
                AlertTypeModel alertTypeModel = new AlertTypeModel(listModel.get(i).getIdItem());
                // Index 0 is the "no reminder" entry. It gets the fixed label instead of a
                // formatted offset, but its type and reminder are still recorded below.
                if (i > 0) {
                    notifyString = EventUtil.getStringEventNotify(alertTypeModel, eventModel.getAllDay() == 1);
                } else {
                    notifyString = "Không nhắc";
                }
                String typeAlert;
                if (eventModel.getAllDay() != 1) {
                    typeAlert = EventUtil.getTypeNotification(i);
                } else {
                    // All-day events map the index through a separate table, and Google Calendar
                    // events pass true to get their own variant.
                    typeAlert = EventUtil.getTypeNotificationAllDay(i, eventType == 17);
                }

                // An "OTHER" type stands for a custom offset, so the item's own id is stored in
                // its place to keep the exact value.
                if(!TextUtils.isEmpty(typeAlert) && typeAlert.equalsIgnoreCase("OTHER")) {
                    typeAlert = listModel.get(i).getIdItem();
                }

                mainType = typeAlert;
                AlertTypeModel alertType = new AlertTypeModel(listModel.get(i).getIdItem());
                GoogleCalendarMetadata.EventReminder eventReminder = new GoogleCalendarMetadata.EventReminder();
                eventReminder.setMethod("popup");
                // Offsets are flattened to minutes, e.g. 1 day gives 0 + 0*60 + 1*24*60 = 1440,
                // and 1 hour gives 60.
                eventReminder.setMinutes(alertType.getMinutes() + alertType.getHours() * 60 + alertType.getDays() * 24 * 60);
                reminders.add(eventReminder);
            }
        }
        // tiep tuc tu vi tri sau nhac nho dau tien da chon
        for (; i < listModel.size(); i++) {
            if (listModel.get(i).isChoosed()) {
                AlertTypeModel alertTypeModel = new AlertTypeModel(listModel.get(i).getIdItem());
                String tmpNotifyString = EventUtil.getStringEventNotify(alertTypeModel, eventModel.getAllDay() == 1);
                notifyString += "\n" + tmpNotifyString;
                String typeAlert;
                if (eventModel.getAllDay() != 1) {
                    typeAlert = EventUtil.getTypeNotification(i);
                } else {
                    typeAlert = EventUtil.getTypeNotificationAllDay(i, eventType == 17);
                }

                if(!TextUtils.isEmpty(typeAlert) && typeAlert.equalsIgnoreCase("OTHER")) {
                    typeAlert = listModel.get(i).getIdItem();
                }

                mainType += "," + typeAlert;
                AlertTypeModel alertType = new AlertTypeModel(listModel.get(i).getIdItem());
                GoogleCalendarMetadata.EventReminder eventReminder = new GoogleCalendarMetadata.EventReminder();
                eventReminder.setMethod("popup");
                eventReminder.setMinutes(alertType.getMinutes() + alertType.getHours() * 60 + alertType.getDays() * 24 * 60);
                reminders.add(eventReminder);
            }
        }
        // setAlertType refuses more than five reminders for Google Calendar events. On refusal
        // this returns before the label is updated, so tv_notification keeps its previous text.
        if(!eventModel.setAlertType(mainType)) {
            Toast.makeText(this, "Sự kiện Google Calendar chỉ cho phép lưu tối đa 5 thông báo. Vui lòng lựa chọn lại", Toast.LENGTH_SHORT).show();
            return;
        }
        TextView tvNotify = (TextView) findViewById(R.id.tv_notification);
        tvNotify.setText(notifyString);
    }

    /**
     * Fills the form from an existing event. calStart and calEnd must already hold the event's
     * dates, since the date labels are formatted from them.
     */
    private void initWithData(EventModel eventModel) {

        // An empty image URL falls back to the bundled cover for the type. Otherwise the relative
        // path is appended to the CDN host.
        switch (eventModel.getTypeId()) {
            case 0:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_viechy);
                else Glide.with(this).load("http://cdn.events-host.example" + eventModel.getImageUrl())
                        .placeholder(R.drawable.cover_sk_viechy)
                        .error(R.drawable.cover_sk_viechy)
                        .into(imgCover);
                break;
            case 1:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_ngaygio);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverNgayGio);
                break;
            case 2:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_canhan);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverCaNhan);
                break;
            case 3:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_giadinh);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverGiaDinh);
                break;
            case 4:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_congviec);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverCongViec);
                break;
            case 5:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_sinhnhat);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverSinhNhat);
                break;
            case 7:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_khac);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverKhac);
                break;
            case 543:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_khac);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverDating);
                break;
            case 568:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_kyniem);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverMemory);
                break;
            // Google Calendar events always show the bundled cover, whatever image URL they carry.
            case 17:
                imgCover.setImageResource(R.drawable.cover_sk_congviec);
                break;
            default:
                if(TextUtils.isEmpty(eventModel.getImageUrl()))
                    imgCover.setImageResource(R.drawable.cover_sk_khac);
                else ImageLoader.getInstance().displayImage("http://cdn.events-host.example" + eventModel.getImageUrl(),
                            imgCover, Utils.optionsEventCoverKhac);
                break;
        }

        // lich am duong
        if (eventModel.getDateType() == 0) {
            // duong lich
            btnAmLich.setFocus(false);
            btnDuongLich.setFocus(true);
        } else {
            // am lich
            btnAmLich.setFocus(true);
            btnDuongLich.setFocus(false);
        }

        if (this.eventModel.getAllDay() == 1) {
            // cho phép 'cả ngày'
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }

        etEventName.setText(eventModel.getTitle());
        if(!TextUtils.isEmpty(eventModel.getContent())) {
            tvNote.setText(eventModel.getContent());
            tvNote.setTextColor(ContextCompat.getColor(this, R.color.color_gray_1));
        } else {
            tvNote.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
        }
        if(!TextUtils.isEmpty(eventModel.getLocation())) {
            tvLocation.setText(eventModel.getLocation());
            tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_gray_1));
        } else {
            tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_gray_3));
        }
        tvLoop.setText(EventUtil.getStringLoopInfo(this, eventModel.getLoopInfo()));
        tvNotify.setText(EventUtil.getStringFromNotify(eventModel.getAlertModels(), eventModel.getAllDay() == 1));
        tvDateStart.setText(
                ChooseDateTimeDialog.getStringFrom(calStart, this.eventModel.getAllDay(), this.eventModel.getDateType()));
        tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd, this.eventModel.getAllDay(), this.eventModel.getDateType()));
        boolean allowShare = false;
        // Sharing by friends counts as allowed only when the flag is "1", compared ignoring case.
        // An empty or null flag means not allowed.
        if (!TextUtils.isEmpty(this.eventModel.getAllowFriendShare()) && this.eventModel.getAllowFriendShare()
                .equalsIgnoreCase("1")) {
            allowShare = true;
        }
        // Invite data is only pushed when the event already has shares. A null or empty list
        // leaves the invite views untouched.
        if (this.eventModel.getShares() != null && !this.eventModel.getShares().isEmpty()) {
            setDataInviteFriend(allowShare, this.eventModel.getShares(), true);
        }


    }

    /**
     * Switches between the Google Calendar layout (type 17) and the normal layout, then sets the
     * type label, avatar and default cover.
     */
    private void initEventType(int eventType) {
        boolean isUseDefaultImage = false;
        if(eventType == 17) {
            findViewById(R.id.layout_normal_type).setVisibility(View.GONE);
            findViewById(R.id.layout_type_google_calendar).setVisibility(View.VISIBLE);
            String calendarId = eventModel.getCalendarId();
            CalendarListModel listModel = Utils.getMapCalendarList(this).get(eventModel.getAccountId());
            CalendarListModel.CalendarModel calendarModel = null;
            if(listModel != null) {
                if(listModel.getListCalendar() != null) {
                    // No break, so if several calendars share the id, the last match wins. A
                    // missing account or calendar leaves the name and avatar views as they are.
                    for(CalendarListModel.CalendarModel model : listModel.getListCalendar()) {
                        if(TextUtils.equals(model.getId(), calendarId)) {
                            calendarModel = model;
                        }
                    }
                }
            }
            if(calendarModel != null) {
                String calendarName = calendarModel.getName();
                // The first-letter avatar is only built for a non-empty name, since substring(0,
                // 1) would throw on "".
                if(!TextUtils.isEmpty(calendarName)) {
                    tvCalendarName.setText(calendarName);
                    tvCalendarAvatar.setText(calendarName.substring(0, 1).toUpperCase());
                    Drawable d = tvCalendarAvatar.getBackground();
                    // The colour is applied only when the background is a GradientDrawable. Any
                    // other background keeps its own colour.
                    if(d instanceof GradientDrawable) {
                        ((GradientDrawable)d).setColor(calendarModel.getColor());
                    }
                }
            }
            // Google Calendar events cannot use lunar dates and have no custom cover, so the lunar
            // button is disabled and the camera hidden.
            btnAmLich.setEnabled(false);
            imgCover.setImageResource(R.drawable.cover_sk_congviec);
            findViewById(R.id.btn_camera).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_normal_type).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_type_google_calendar).setVisibility(View.GONE);
            btnAmLich.setEnabled(true);
            findViewById(R.id.btn_camera).setVisibility(View.VISIBLE);
            // Neu imageUrl trung voi anh mac dinh cua loai su kien ==> dung anh cover mac dinh

            String imageUrl = Utils.getDefaultImageUrlByType(eventType);

            // When the stored URL equals the type's default URL, the bundled cover below is shown
            // instead of loading the same picture over the network.
            if (TextUtils.equals(eventModel.getImageUrl(), imageUrl)) {
                eventModel.setImageUrl(imageUrl);
                isUseDefaultImage = true;
            }

            switch (eventType) {
                case 0:
                    tvEventType.setText("Việc hỷ");
                    imgAvatar.setImageResource(R.drawable.sukien_viechy);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_viechy);
                    }
                    break;

                case 1:
                    tvEventType.setText("Ngày giỗ");
                    imgAvatar.setImageResource(R.drawable.sukien_ngaygio);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_ngaygio);
                    }
                    break;

                case 2:

                    tvEventType.setText("Cá nhân");
                    imgAvatar.setImageResource(R.drawable.sukien_canhan);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_canhan);
                    }
                    break;
                case 3:
                    tvEventType.setText("Gia đình");
                    imgAvatar.setImageResource(R.drawable.sukien_giadinh);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_giadinh);
                    }
                    break;
                case 4:
                    tvEventType.setText("Công việc");
                    imgAvatar.setImageResource(R.drawable.sukien_congviec);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_congviec);
                    }
                    break;
                case 5:
                    tvEventType.setText("Sinh nhật");
                    imgAvatar.setImageResource(R.drawable.sukien_sinhnhat);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_sinhnhat);
                    }
                    break;
                case 7:
                    tvEventType.setText("Khác");
                    imgAvatar.setImageResource(R.drawable.sukien_khac);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_khac);
                    }
                    break;
                case 543:
                    tvEventType.setText("Hẹn hò");
                    imgAvatar.setImageResource(R.drawable.sukien_henho);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_henho);
                    }
                    break;
                case 568:
                    tvEventType.setText("Kỉ niệm");
                    imgAvatar.setImageResource(R.drawable.sukien_kyniem);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_kyniem);
                    }
                    break;
                case 17:
                    imgCover.setImageResource(R.drawable.cover_sk_congviec);
                    break;
                // Type 569 sets only the label and avatar. The cover is left untouched even when
                // it matches the default.
                case 569:
                    tvEventType.setText("Quảng cáo");
                    imgAvatar.setImageResource(R.drawable.event_ads);
                    break;
                default:
                    tvEventType.setText("Khác");
                    imgAvatar.setImageResource(R.drawable.sukien_khac);
                    if (isUseDefaultImage) {
                        imgCover.setImageResource(R.drawable.cover_sk_khac);
                    }
                    break;
            }
        }

    }

    /**
     * Writes the per-type defaults into eventModel and refreshes the related views. It does not
     * touch the cover image or the Google Calendar layout.
     */
    private void setDefaultConfiguration(int eventType) {
        // Every type starts with a single on-time alert. Only type 1 overrides it, adding a
        // day-before alert.
        eventModel.setAlertType("PT0S");
        switch (eventType) {
            case 0: {
                // viec hy
                tvEventType.setText("Việc hỷ");
                btnDuongLich.setFocus(false);
                btnAmLich.setFocus(true);
                // Only types 0 and 1 default to lunar dates. Every other type uses solar dates.
                eventModel.setDateType(1);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 1: {
                // ngay gio
                tvEventType.setText("Ngày giỗ");
                eventModel.setDateType(1);
                btnDuongLich.setFocus(false);
                btnAmLich.setFocus(true);
                eventModel.setAlertType("PT0S,P1D");
                // Anniversary-like types 1 and 5 repeat yearly, and all other types do not repeat.
                eventModel.setLoopInfo("FREQ=YEARLY");
                // Types 1, 5 and 568 default to all-day. The rest default to timed events.
                eventModel.setAllDay(1);
                break;
            }
            case 2: {
                // ca nhan
                tvEventType.setText("Cá nhân");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 3: {
                // gia dinh
                tvEventType.setText("Gia đình");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 4: {
                // cong viec
                tvEventType.setText("Công việc");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 5: {
                // sinh nhat
                tvEventType.setText("Sinh nhật");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=YEARLY");
                eventModel.setAllDay(1);
                break;
            }
            case 7: {
                // khac
                tvEventType.setText("Khác");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 543: {
                // hen ho
                tvEventType.setText("Hẹn hò");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
            case 568: {
                // ky niem
                tvEventType.setText("Kỉ niệm");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(1);
                break;
            }
            default: {
                // khac
                tvEventType.setText("Khác");
                btnDuongLich.setFocus(true);
                btnAmLich.setFocus(false);
                eventModel.setDateType(0);
                eventModel.setLoopInfo("FREQ=NONE");
                eventModel.setAllDay(0);
                break;
            }
        }


        // The switch and labels are refreshed after the switch statement because they read the
        // allDay, date type and loop values it just wrote.
        if (eventModel.getAllDay() == 1) {
            // cho phép 'cả ngày'
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }

        // Date text depends on both all-day and date type, so it must be formatted after both are
        // set.
        tvDateStart.setText(
                ChooseDateTimeDialog.getStringFrom(calStart, eventModel.getAllDay(), eventModel.getDateType()));
        tvDateEnd.setText(ChooseDateTimeDialog.getStringFrom(calEnd, eventModel.getAllDay(), eventModel.getDateType()));
        tvLoop.setText(EventUtil.getStringLoopInfo(this, eventModel.getLoopInfo()));
        tvNotify.setText(EventUtil.getStringFromNotify(eventModel.getAlertModels(), eventModel.getAllDay() == 1));
    }

}
