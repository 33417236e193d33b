/*
 * Runs a full-screen dialog editor for one DemNgayData entry: its title, icon index, solar or
 * lunar date, time and repeat setting. The constructor inflates the layout, wires the controls to
 * onClick and presets the form from the ItemCreate type. setData or setEvent may then load an
 * existing entry or a picked EventModel, and show() wraps the view in a Dialog. Pickers opened
 * from onClick report back through onClickSelectHours. Done writes the entry to the event
 * database, opens a detail dialog at it and dismisses this one.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Adapter.ListEventAdapter;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.ButtonAmDuong;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.ItemCreate;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * One instance serves one dialog. It is both the click listener for every control in the layout
 * and the callback target of every HoursPickerView it opens, so all user input returns to this
 * object and lands in demNgayData and the on-screen labels.
 */
public class DemXuoiDemNguocEditView implements View.OnClickListener, DialogInterface.OnDismissListener,
        HoursPickerView.ISelectHoursPopup {

    /**
     * Used to inflate views, show toasts and read assets. Done casts it to FragmentActivity, so
     * saving only works when the editor is built from a FragmentActivity.
     */
    private Context context;
    private View mainView;

    /**
     * Its type picks the preset branch in the constructor and is copied back into demNgayData by
     * setData and setEvent. On Done, its description decides between updating an existing row and
     * inserting a new one.
     */
    private ItemCreate itemCreate;
    /**
     * The entry being edited. setData replaces this reference with the caller's object, so later
     * edits change that object directly.
     */
    private DemNgayData demNgayData = new DemNgayData();
    /**
     * Null until show() creates it. Back and Done call dismiss on it, so show() must have run
     * before those buttons can be used.
     */
    private Dialog dialog;
    private int[] selectGio, selectDay;
    /**
     * Holds the latest picker. onClickSelectHours reads its listOption1 and listOption2 to turn
     * the picked indexes back into text.
     */
    private HoursPickerView selectHoursPopup;
    /**
     * Passed on to the detail view and called directly after a save, so setDelegate must be called
     * before Done is pressed.
     */
    private IDemXuoiDemNguocResetView delegate;

    /**
     * When non-null, this dialog and oldCreateView are dismissed and cleared after a save
     * succeeds.
     */
    public DemXuoiDemNguocDetailView oldDetailView = null;
    public DemXuoiDemNguocCreateView oldCreateView = null;

    //mainView
    private View btnBack;
    private ImageView btnDone;

    /**
     * Shows the icon for the current avatar index. The twelve avatar buttons below stand for
     * indexes 0 to 11.
     */
    private ImageView mainAvatar;
    private ImageView avatar1;
    private ImageView avatar2;
    private ImageView avatar3;
    private ImageView avatar4;
    private ImageView avatar5;
    private ImageView avatar6;
    private ImageView avatar7;
    private ImageView avatar8;
    private ImageView avatar9;
    private ImageView avatar10;
    private ImageView avatar11;
    private final ImageView avatar12;

    /**
     * Icon buttons for indexes 70 and 71, next to the 0 to 11 range of the avatar buttons.
     */
    private ImageView imgFacebook;
    private ImageView imgGoogle;

    /**
     * Tapping this shows or hides layoutLine2 and swaps the arrow icon in avatarBtn.
     */
    RelativeLayout btnAvatar;
    private ImageView avatarBtn;

    private EditText edTenSukien;
    private ImageView btnChooseEvent;

    RelativeLayout layoutContent;
    LinearLayout layoutChooseEvent;
    private ListView listSuKien;
    private TextView tvNoData;
    /**
     * True while the event list is showing instead of the form. It starts true, is flipped by the
     * chooser button and the title field, and setEvent sets it to false.
     */
    private boolean isShowListSuKien = true;

    RelativeLayout btnAmlich;
    ButtonAmDuong btAmlich;
    RelativeLayout btnDuongLich;
    ButtonAmDuong btDuonglich;

    LinearLayout btnChonNgay;
    LinearLayout btnChonGio;
    LinearLayout btnLapLai;

    LinearLayout layoutLine2;

    private TextView tvNgay;
    private TextView tvGio;
    private TextView tvLap;

    private TextView tvTitleHeader;

    /**
     * The avatar index whose button is currently highlighted, kept so that setMainAvatar can clear
     * that highlight before a new one is chosen.
     */
    int oldSelect;
    /**
     * Mirrors whether layoutLine2 is visible, so one button can toggle it.
     */
    boolean isLine2Popup = false;

    /**
     * Stays false until setData or setEvent loads an entry. Done refuses to save a TYPE_SUKIEN or
     * TYPE_NGAYLE entry while it is still false.
     */
    private boolean isChooseNgayLe = false;
    /**
     * Captured once, at construction. setData briefly moves the shared LVNCore date to a lunar
     * date and then puts this value back, as Back also does.
     */
    private int[] oldDay = LVNCore.getCurrentDate();
    /**
     * The EventModel most recently picked through setEvent.
     */
    private EventModel event;
    /**
     * Backing list of the event ListView adapter; item clicks index into it. It is filled only for
     * TYPE_NGAYLE and the list variant of TYPE_SUKIEN.
     */
    private ArrayList<EventModel> listEvent;

    /**
     * Builds the whole view tree at once. After the shared setup, exactly one type branch presets
     * the fields, and the avatar highlight is synced last so that it matches whatever index that
     * branch chose.
     */
    public DemXuoiDemNguocEditView(Context _context, ItemCreate _item) {
        context = _context;
        itemCreate = _item;

        LayoutInflater _layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mainView = _layoutInflater.inflate(R.layout.demxuoi_demnguoc_edit_layout, null);

        btnBack = mainView.findViewById(R.id.demnguoc_demxuoi_edit_btnback);
        btnBack.setOnClickListener(this);
        btnDone = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_btndone);
        btnDone.setOnClickListener(this);

        mainAvatar = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_avatar);
        avatar1 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button1);
        avatar1.setOnClickListener(this);
        avatar2 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button2);
        avatar2.setOnClickListener(this);
        avatar3 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button3);
        avatar3.setOnClickListener(this);
        avatar4 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button4);
        avatar4.setOnClickListener(this);
        avatar5 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button5);
        avatar5.setOnClickListener(this);
        avatar6 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button6);
        avatar6.setOnClickListener(this);
        avatar7 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button7);
        avatar7.setOnClickListener(this);
        avatar8 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button8);
        avatar8.setOnClickListener(this);
        avatar9 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button9);
        avatar9.setOnClickListener(this);
        avatar10 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button10);
        avatar10.setOnClickListener(this);
        avatar11 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button11);
        avatar11.setOnClickListener(this);
        avatar12 = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_button12);
        avatar12.setOnClickListener(this);

        imgFacebook = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_type_facebook);
        imgFacebook.setOnClickListener(this);
        imgGoogle = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_type_google);
        imgGoogle.setOnClickListener(this);

        btnAvatar = (RelativeLayout) mainView.findViewById(R.id.demnguoc_demxuoi_edit_btnavatar);
        btnAvatar.setOnClickListener(this);
        avatarBtn = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_btn);
        edTenSukien = (EditText) mainView.findViewById(R.id.demnguoc_demxuoi_edit_tensukien);
        btnChooseEvent = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_btnchooseevent);
        btnChooseEvent.setOnClickListener(this);
        btnChooseEvent.setTag(1);

        layoutContent = (RelativeLayout) mainView.findViewById(R.id.demnguoc_demxuoi_edit_layout_content);
        layoutChooseEvent = (LinearLayout) mainView.findViewById(R.id.demnguoc_demxuoi_edit_layout_chooseevent);
        listSuKien = (ListView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_listview);
        tvNoData = (TextView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_text_nodata);

        // Returns true, consuming the action, only for actionId 66. Every other editor action gets
        // the default handling.
        edTenSukien.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return actionId == 66;
            }
        });
        btnAmlich = (RelativeLayout) mainView.findViewById(R.id.demnguoc_demxuoi_edit_btnamlich);
        // Each ButtonAmDuong is built from a normal and a focus drawable plus the icon, label and
        // container of one button. The code always calls setButtonFocus on one of the pair and
        // setButtonNomal on the other, so only one reads as chosen.
        btAmlich = new ButtonAmDuong(
                R.drawable.icon_chonngay_amlich, R.drawable.icon_chonngay_amlich_focus,
                (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_iconamlich),
                (TextView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_tvamlich),
                btnAmlich);
        btnAmlich.setOnClickListener(this);
        btnDuongLich = (RelativeLayout) mainView.findViewById(R.id.demnguoc_demxuoi_edit_btnduonglich);
        btDuonglich = new ButtonAmDuong(
                R.drawable.icon_chonngay_duonglich, R.drawable.icon_chonngay_duonglich_focus,
                (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_iconduonglich),
                (TextView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_tvduonglich),
                btnDuongLich);
        btnDuongLich.setOnClickListener(this);

        btnChonNgay = (LinearLayout) mainView.findViewById(R.id.demnguoc_demxuoi_edit_chonngay);
        btnChonNgay.setOnClickListener(this);
        btnChonGio = (LinearLayout) mainView.findViewById(R.id.demnguoc_demxuoi_edit_chongio);
        btnChonGio.setOnClickListener(this);
        btnLapLai = (LinearLayout) mainView.findViewById(R.id.demnguoc_demxuoi_edit_laplai);
        btnLapLai.setOnClickListener(this);

        layoutLine2 = (LinearLayout) mainView.findViewById(R.id.demnguoc_demxuoi_edit_line2);
        // The second row of icons starts hidden; the btnAvatar case in onClick toggles it.
        layoutLine2.setVisibility(View.GONE);

        tvNgay = (TextView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_ngay);
        tvGio = (TextView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_gio);
        tvLap = (TextView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_lap);

        tvTitleHeader = (TextView) mainView.findViewById(R.id.demnguoc_demxuoi_edit_title);
        tvTitleHeader.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf"));
        tvTitleHeader.setText(itemCreate.getTitle());

        // The type is copied before branching. Each branch then sets its own avatar index, loop
        // value, calendar flag (1 is used for solar in these presets), starting date and which
        // rows stay visible.
        demNgayData.setTypeItem(itemCreate.getTypeItem());
        // With loop 4 and the repeat row hidden, the repeat setting cannot be changed from this
        // form.
        if (itemCreate.getTypeItem() == DemNgayData.TYPE_SINHNHAT) {/*Sinh nhat*/
            demNgayData.setAvatar(1);
            btnLapLai.setVisibility(View.GONE);
            btDuonglich.setButtonFocus();
            demNgayData.setLoop(4);
            demNgayData.setAmduong(1);
            demNgayData.setDate(Utils.getCurrentSolarDate());
            // The title is prefilled with a trailing space and focused, so the user continues
            // typing right after the prefix.
            edTenSukien.setText("Sinh nhật của ");
            edTenSukien.requestFocus();
            tvNgay.setText(Utils.getCurrentNowSolar());
            btnChooseEvent.setVisibility(View.GONE);
            layoutChooseEvent.setVisibility(View.GONE);
        } else if (itemCreate.getTypeItem() == DemNgayData.TYPE_CUOCDOI) {/*Cuộc đời*/
            demNgayData.setAvatar(2);
            btnLapLai.setVisibility(View.GONE);
            btDuonglich.setButtonFocus();
            demNgayData.setLoop(0);
            demNgayData.setAmduong(1);
            demNgayData.setDate(Utils.getCurrentSolarDate());
            edTenSukien.setText("Cuộc đời của ");
            edTenSukien.requestFocus();
            tvNgay.setText(Utils.getCurrentNowSolar());
            btnChooseEvent.setVisibility(View.GONE);
            layoutChooseEvent.setVisibility(View.GONE);
        } else if (itemCreate.getTypeItem() == DemNgayData.TYPE_KYNIEM) {/*Ky niem*/
            demNgayData.setAvatar(3);
            btDuonglich.setButtonFocus();
            demNgayData.setAmduong(1);
            demNgayData.setDate(Utils.getCurrentSolarDate());
            edTenSukien.setText("Kỉ niệm ngày ");
            edTenSukien.requestFocus();
            tvNgay.setText(Utils.getCurrentNowSolar());
            tvLap.setText("Hằng năm");
            demNgayData.setLoop(4);
            layoutChooseEvent.setVisibility(View.GONE);
        } else if (itemCreate.getTypeItem() == DemNgayData.TYPE_KYUC) {/*Ky uc*/
            demNgayData.setAvatar(4);
            btDuonglich.setButtonFocus();
            demNgayData.setAmduong(1);
            demNgayData.setDate(Utils.getCurrentSolarDate());
            edTenSukien.setText("Ký ức ");
            edTenSukien.requestFocus();
            tvNgay.setText(Utils.getCurrentNowSolar());
            demNgayData.setLoop(0);
            btnLapLai.setVisibility(View.GONE);
            btnChooseEvent.setVisibility(View.GONE);
            layoutChooseEvent.setVisibility(View.GONE);
        } else if (itemCreate.getTypeItem() == DemNgayData.TYPE_NGAYLE) {/*Ngay le*/
            demNgayData.setAvatar(5);
            edTenSukien.setKeyListener(null);
            edTenSukien.setText("Chọn ngày lễ");
            edTenSukien.setOnClickListener(this);
            btnDuongLich.setOnClickListener(null);
            btnAmlich.setOnClickListener(null);
            btnChonNgay.setOnClickListener(null);
            btnChonGio.setOnClickListener(null);
            btnLapLai.setOnClickListener(null);

            layoutContent.setVisibility(View.GONE);
            layoutChooseEvent.setVisibility(View.VISIBLE);
            listEvent = DatabaseEventHelper.getEventSystem();
            listSuKien.setAdapter(new ListEventAdapter(context, R.layout.demxuoi_demnguoc_item_event, listEvent, R.drawable.icon_demngay_ngayle));

        }else if(itemCreate.getTypeItem() == DemNgayData.TYPE_TUYCHINH){/*Tu viet*/
            btDuonglich.setButtonFocus();
            demNgayData.setAmduong(1);
            demNgayData.setDate(Utils.getCurrentSolarDate());
            edTenSukien.setText("");
            edTenSukien.requestFocus();
            tvNgay.setText(Utils.getCurrentNowSolar());
            tvLap.setText("Không lặp");
            demNgayData.setLoop(0);
            btnChooseEvent.setVisibility(View.GONE);
            layoutChooseEvent.setVisibility(View.GONE);
        } else if (itemCreate.getTypeItem() == DemNgayData.TYPE_SUKIEN) {/*Su kien*/
            // A title containing "Tùy chỉnh" gives a blank custom form. Any other title opens the
            // list of the user's events to pick from.
            if (itemCreate.getTitle().contains("Tùy chỉnh")) {/*Tuy chinh*/
                mainAvatar.setImageResource(R.drawable.icon_demngay_sukiendatao);
                demNgayData.setAvatar(0);
                btDuonglich.setButtonFocus();
                demNgayData.setAmduong(1);
                demNgayData.setDate(Utils.getCurrentSolarDate());
                edTenSukien.setText("");
                edTenSukien.requestFocus();
                tvNgay.setText(Utils.getCurrentNowSolar());
                tvLap.setText("Không lặp");
                demNgayData.setLoop(0);
                btnChooseEvent.setVisibility(View.GONE);
                layoutChooseEvent.setVisibility(View.GONE);
            } else {
                layoutContent.setVisibility(View.GONE);
                layoutChooseEvent.setVisibility(View.VISIBLE);
                edTenSukien.setText("");
                demNgayData.setLoop(4);
                edTenSukien.setHint("Chọn sự kiện");
                listEvent = DatabaseEventHelper.getAllEventActiveUser();
                listSuKien.setAdapter(new ListEventAdapter(context, R.layout.demxuoi_demnguoc_item_event, listEvent, R.drawable.icon_demngay_ngayle));
                // An empty list swaps the ListView for the no-data text. A null list leaves the
                // ListView visible with its adapter.
                if (listEvent != null && listEvent.size() == 0) {
                    listSuKien.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        }

        // Fills in calNextTime from a clone of calStart when it is missing, so setEvent can read a
        // date and time without changing the start calendar. The chooser arrow is rotated to match
        // the form coming back into view.
        listSuKien.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventModel _item = listEvent.get(position);
                if (_item.getCalNextTime() == null) {
                    _item.setCalNextTime((Calendar) _item.getCalStart().clone());
                }
                setEvent(_item);
                AnimationUtil.startAnimationRotate(btnChooseEvent, 180);
            }
        });

        // Reduces the stored avatar to an index below 100 before choosing icon and highlight. For
        // example, 71 stays 71 and 105 would become 5.
        mainAvatar.setImageResource(Utils.getIdIconDemNgay(demNgayData.getAvatar() % 100));
        setBackGroundFocus(demNgayData.getAvatar() % 100);
        // Records the starting highlight so the first avatar tap clears the right button.
        oldSelect = demNgayData.getAvatar() % 100;
        
        // Set to 2 here; setEvent applies the same value again.
        demNgayData.setNguocxuoi(2);
    }

    public void setDelegate(IDemXuoiDemNguocResetView _delegate) {
        delegate = _delegate;
    }

    /**
     * Loads an existing entry and marks the form as filled, so Done will accept it. For a
     * TYPE_NGAYLE entry, focus and avatar highlight are left alone, the type is reset to
     * itemCreate's type and the same controls as in the constructor are locked.
     */
    public void setData(DemNgayData _item) {
        isChooseNgayLe = true;
        demNgayData = _item;
        layoutContent.setVisibility(View.VISIBLE);
        layoutContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
        layoutChooseEvent.setVisibility(View.GONE);
        edTenSukien.setText(demNgayData.getTitle());
        if (_item.getTypeItem() != DemNgayData.TYPE_NGAYLE) {
            edTenSukien.clearFocus();
            edTenSukien.requestFocus();
            setBackGroundFocus(demNgayData.getAvatar() % 100);
            oldSelect = demNgayData.getAvatar() % 100;
        }
        tvTitleHeader.setText(Utils.getTypeDemNgay(demNgayData.getTypeItem()));
        if (demNgayData.getAmduong() == DemNgayData.AM_LICH) {
            btAmlich.setButtonFocus();
            btDuonglich.setButtonNomal();
        } else {
            btDuonglich.setButtonFocus();
            btAmlich.setButtonNomal();
        }
        // The stored date is a solar string. For a lunar entry it is converted to a lunar {a, b,
        // c} array, and the shared LVNCore date is moved there only to read its weekday. The label
        // prints the array in reverse order: {2024, 3, 15} ends in "15-3-2024 ÂL". LVNCore is then
        // put back to oldDay, so the weekday must be read before that restore.
        String ngay = demNgayData.getDate();
        if (demNgayData.getAmduong() == DemNgayData.AM_LICH) {
            int[] arrNgayAm = Utils.convertSola2Lunar(Utils.getDayFromString(ngay));
            LVNCore.setLunarDate(arrNgayAm[0], arrNgayAm[1], arrNgayAm[2]);
            ngay = Utils.getDayInWeek(LVNCore.getDayInWeek()) + " " + arrNgayAm[2] + "-" + arrNgayAm[1] + "-" + arrNgayAm[0] + " ÂL";
            LVNCore.setSolarDate(oldDay[0], oldDay[1], oldDay[2], 0, 0, 0);
        }
        tvNgay.setText(ngay);
        tvGio.setText(demNgayData.getHour());
        tvLap.setText(Utils.getTextLap(demNgayData.getLoop()));
        mainAvatar.setImageResource(Utils.getIdIconDemNgay(_item.getAvatar() % 100));
        // The type check reads _item, which is now the same object as demNgayData, before its type
        // is overwritten on the next line.
        if (_item.getTypeItem() == DemNgayData.TYPE_NGAYLE) {/*ngay le*/
            demNgayData.setTypeItem(itemCreate.getTypeItem());
            edTenSukien.setKeyListener(null);
            btnDuongLich.setOnClickListener(null);
            btnAmlich.setOnClickListener(null);
            btnChonNgay.setOnClickListener(null);
            btnChonGio.setOnClickListener(null);
            btnLapLai.setOnClickListener(null);
        } else if (_item.getTypeItem() == DemNgayData.TYPE_SINHNHAT) {/*sinh nhat*/
            btnLapLai.setVisibility(View.GONE);
        } else if (_item.getTypeItem() == DemNgayData.TYPE_CUOCDOI) {/*cuoc doi*/
            btnLapLai.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from an EventModel picked in the list. For any type but TYPE_NGAYLE, the
     * event's type id picks an avatar index: for example, id 4 gives 10, 543 gives 11, and an
     * unknown id gives 0 with the custom icon. For TYPE_NGAYLE only a toast is shown and the
     * avatar is kept, while title, date, time and repeat are still copied in.
     */
    public void setEvent(EventModel _item) {
        isChooseNgayLe = true;
        layoutContent.setVisibility(View.VISIBLE);
        layoutContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
        layoutChooseEvent.setVisibility(View.GONE);
        isShowListSuKien = false;
        if (demNgayData.getTypeItem() != DemNgayData.TYPE_NGAYLE) {
            switch (_item.getTypeId()) {
                case 0:
                    demNgayData.setAvatar(2);
                    break;
                case 1:
                    demNgayData.setAvatar(8);
                    break;
                case 2:
                    demNgayData.setAvatar(6);
                    break;
                case 3:
                    demNgayData.setAvatar(7);
                    break;
                case 4:
                    demNgayData.setAvatar(10);
                    break;
                case 5:
                    demNgayData.setAvatar(1);
                    break;
                case 7:
                    demNgayData.setAvatar(0);
                    break;
                case 17:
                    demNgayData.setAvatar(71);
                    break;
                case 90:
                    demNgayData.setAvatar(70);
                    break;
                case 543:
                    demNgayData.setAvatar(11);
                    break;
                default:
                    mainAvatar.setImageResource(R.drawable.icon_demngay_sukiendatao);
                    demNgayData.setAvatar(0);
                    break;
            }

            // Highlights the new button first, then setMainAvatar clears the old one and updates
            // oldSelect. When old and new are equal, setMainAvatar does nothing and the highlight
            // set here remains.
            setBackGroundFocus(demNgayData.getAvatar() % 100);
            setMainAvatar(oldSelect, demNgayData.getAvatar() % 100);

        } else {
            Toast.makeText(context, "Sự kiện ngày lễ không được sửa", Toast.LENGTH_SHORT).show();
        }
        event = _item;
        edTenSukien.setText(_item.getTitle());

        if (itemCreate.getTypeItem() == DemNgayData.TYPE_SUKIEN) {
            edTenSukien.requestFocus();
        }

        // The repeat label comes from getLoopInfo, while the stored loop value comes from getLoop.
        demNgayData.setNguocxuoi(2);
        tvLap.setText(Utils.getTextLap(_item.getLoopInfo()));
        demNgayData.setLoop(_item.getLoop());
        demNgayData.setTypeItem(itemCreate.getTypeItem());
        Calendar calNextTime = _item.getCalNextTime();

        // The same fallback as the list click, for callers that pass an event with no next time.
        if (calNextTime == null) {
            _item.setCalNextTime((Calendar) _item.getCalStart().clone());
            calNextTime = _item.getCalNextTime();
        }
        // The time array is {hour, minute, 0}. All-day events show midnight; otherwise 14:30 on
        // calNextTime becomes {14, 30, 0}.
        int[] openHours = new int[3];
        int[] openDays = new int[3];
        if (_item.getAllDay() == 1) {
            openHours[0] = 0;/*gio*/
            openHours[1] = 0;/*phut*/
            openHours[2] = 0;/*sa ch*/
        } else {
            openHours[0] = calNextTime.get(Calendar.HOUR_OF_DAY);
            openHours[1] = calNextTime.get(Calendar.MINUTE);
            openHours[2] = 0;/*sa ch*/
        }
        tvGio.setText(Utils.getStringFromHour(openHours));
        // Date type 1 converts calNextTime to lunar and sets the calendar flag to 0. Any other
        // value shows the solar date and sets the flag to 1.
        if (_item.getDateType() == 1) {/*am lich*/
            int[] ngayAmLich = DateConvert.solar2lunar(calNextTime);
            tvNgay.setText(Utils.getStringFromDay(ngayAmLich, 0));
            btAmlich.setButtonFocus();
            btDuonglich.setButtonNomal();
            demNgayData.setAmduong(0);
        } else {
            // Calendar months count from zero, so March reads as 2 and is stored as 3.
            openDays[0] = calNextTime.get(Calendar.YEAR);
            openDays[1] = calNextTime.get(Calendar.MONTH) + 1;
            openDays[2] = calNextTime.get(Calendar.DAY_OF_MONTH);
            tvNgay.setText(Utils.getStringFromDay(openDays, 1));
            btDuonglich.setButtonFocus();
            btAmlich.setButtonNomal();
            demNgayData.setAmduong(1);
        }
    }

    /**
     * The keyboard is hidden before any click is handled.
     */
    @Override
    public void onClick(View v) {
        Utils.hideKeyboard(context, edTenSukien);
        switch (v.getId()) {
            // Leaving without saving also restores the shared LVNCore date captured when this view
            // was built.
            case R.id.demnguoc_demxuoi_edit_btnback:
                dialog.dismiss();
                LVNCore.setSolarDate(oldDay[0], oldDay[1], oldDay[2], 0, 0, 0);
                break;
            case R.id.demnguoc_demxuoi_edit_btndone:
                // Removing the listener for one second stops a double tap from saving the entry
                // twice; the posted runnable re-attaches it.
                btnDone.setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnDone.setOnClickListener(DemXuoiDemNguocEditView.this);
                    }
                }, 1000);
                String tenSukien = edTenSukien.getText().toString();
                // Entries of type TYPE_SUKIEN or TYPE_NGAYLE need an entry loaded first
                // (isChooseNgayLe); every other type passes this check. An empty title then gets
                // its own toast.
                if (!((demNgayData.getTypeItem() == DemNgayData.TYPE_SUKIEN || demNgayData.getTypeItem() == DemNgayData.TYPE_NGAYLE) && !isChooseNgayLe)) {
                    if ((tenSukien != null) && (tenSukien.length() > 0)) {
                        demNgayData.setTitle(edTenSukien.getText().toString());
                        // The date label, not demNgayData's date, is the value saved. The calendar
                        // buttons and pickers always update that label.
                        String ngay = tvNgay.getText().toString();
                        // A lunar label is converted back to a solar {year, month, day} array,
                        // since Calendar.set takes them in that order; the month is lowered by one
                        // for Calendar. The weekday index is DAY_OF_WEEK minus 1, so Sunday gives
                        // 0 and Saturday gives 6. For example, 1 Jan 2024 has DAY_OF_WEEK 2,
                        // giving index 1. The saved string has no "ÂL" suffix; the lunar choice is
                        // kept only in the calendar flag.
                        if (demNgayData.getAmduong() == DemNgayData.AM_LICH) {/*am lich*/
                            int[] arrNgayDuong = Utils.convertLunar2Solar(Utils.getDayFromString(ngay));
                            Calendar nDate = java.util.Calendar.getInstance();
                            nDate.set(arrNgayDuong[0], arrNgayDuong[1] - 1, arrNgayDuong[2], 0, 0, 0);
                            int idx = (nDate.get(java.util.Calendar.DAY_OF_WEEK) - 1);
                            if (idx == -1) {
                                idx = 6;
                            }
                            String day = Utils.getDayInWeek(idx);
                            ngay = day + " " + arrNgayDuong[2] + "-" + arrNgayDuong[1] + "-" + arrNgayDuong[0];
                        }
                        demNgayData.setDate(ngay);
                        demNgayData.setHour(tvGio.getText().toString());
                        boolean isFirst = true;
                        // An empty or null description is treated as editing a stored entry. The
                        // row is found by local ID, and its id and create time are carried over
                        // before the update. If no row is found, nothing is written. Otherwise a
                        // new row is inserted and its returned row id, cast to int, becomes the
                        // entry's ID.
                        if (itemCreate.getDescription() == null || itemCreate.getDescription().length() <= 0) {
                            EventModel _item = DatabaseEventHelper.getEventModelLocalId(demNgayData.getID());
                            EventModel eventUpdate = EventUtil.convertDemXuoiNguocToEvent(demNgayData);
                            if (_item != null) {
                                eventUpdate.setId(_item.getId());
                                eventUpdate.setCreateTime(_item.getCreateTime());
                                eventUpdate.setModifyTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                                eventUpdate.setChangeType(1);
                                DatabaseEventHelper.updateEventDemXuoiNguoc(eventUpdate);
                            }
                            isFirst = false;
                        } else {
                            EventModel eventModel = EventUtil.convertDemXuoiNguocToEvent(demNgayData);
                            eventModel.setCreateTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            eventModel.setModifyTime(TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            eventModel.setChangeType(1);
                            demNgayData.setID((int) DatabaseEventHelper.insertEvent(eventModel));
                        }
                        // Called only after the date, hour and ID above have been set.
                        demNgayData.setDateTime();

                        // Reloads every entry and finds the one just saved by ID, so the detail
                        // view opens on it. If no ID matches, the index stays 0; with duplicate
                        // IDs, the last match wins.
                        ArrayList<DemNgayData> items = EventUtil.getAllDemNgay();
                        int currentIndex = 0;
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getID() == demNgayData.getID()) {
                                currentIndex = i;
                            }
                        }
                        DemXuoiDemNguocDetailView detailView = new DemXuoiDemNguocDetailView();
                        detailView.setData(context, items, currentIndex);
                        detailView.setDelegate(delegate);
                        detailView.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                        // This cast fails unless the context is a FragmentActivity.
                        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                        detailView.show(fm, "");

                        // The create and detail dialogs that led here are closed so that only the
                        // new detail view remains.
                        if (oldCreateView != null) {
                            oldCreateView.dialog.dismiss();
                            oldCreateView = null;
                        }
                        if (oldDetailView != null) {
                            oldDetailView.dismiss();
                            oldDetailView = null;
                        }
                        // The tracked screen name depends on whether a new row was inserted.
                        if(isFirst) {
                            com.norrolin.lichviet.util.Utils.trackFirebaseScreen(context.getApplicationContext(), "view_ChiTietDemXuoiNguocNew");
                        }else{
                            com.norrolin.lichviet.util.Utils.trackFirebaseScreen(context.getApplicationContext(), "view_ChiTietDemXuoiNguocOld");
                        }
                        // This dialog is closed 900 ms later, so it is still on screen while the
                        // detail view appears. The delegate is then called at once, without
                        // waiting for the delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        },900);
                        delegate.resetStartView();
                    } else {
                        Toast.makeText(context, "Tên sự kiện không được để trống", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Chưa chọn sự kiện đã tạo hoặc ngày lễ", Toast.LENGTH_SHORT).show();
                }

                break;
            // Each avatar button highlights itself, then passes its index to setMainAvatar, which
            // clears the previous highlight and records the new index. Tapping the already chosen
            // button only re-applies its highlight.
            case R.id.demnguoc_demxuoi_edit_button1:
                avatar1.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 0);
                break;
            case R.id.demnguoc_demxuoi_edit_button2:
                avatar2.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 1);
                break;
            case R.id.demnguoc_demxuoi_edit_button3:
                avatar3.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 2);
                break;
            case R.id.demnguoc_demxuoi_edit_button4:
                avatar4.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 3);
                break;
            case R.id.demnguoc_demxuoi_edit_button5:
                avatar5.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 4);
                break;
            case R.id.demnguoc_demxuoi_edit_button6:
                avatar6.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 5);
                break;
            case R.id.demnguoc_demxuoi_edit_button7:
                avatar7.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 6);
                break;
            case R.id.demnguoc_demxuoi_edit_button8:
                avatar8.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 7);
                break;
            case R.id.demnguoc_demxuoi_edit_button9:
                avatar9.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 8);
                break;
            case R.id.demnguoc_demxuoi_edit_button10:
                avatar10.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 9);
                break;
            case R.id.demnguoc_demxuoi_edit_button11:
                avatar11.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 10);
                break;
            case R.id.demnguoc_demxuoi_edit_button12:
                avatar12.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 11);
                break;

            // These two use indexes 70 and 71, the same values setEvent maps from event type ids
            // 90 and 17.
            case R.id.demnguoc_demxuoi_type_facebook:
                imgFacebook.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 70);
                break;
            case R.id.demnguoc_demxuoi_type_google:
                imgGoogle.setBackgroundResource(R.drawable.icon_demngay_focus);
                setMainAvatar(oldSelect, 71);
                break;

            // Shows or hides the second icon row and swaps the arrow to match.
            case R.id.demnguoc_demxuoi_edit_btnavatar:
                if (isLine2Popup) {
                    layoutLine2.setVisibility(View.GONE);
                    avatarBtn.setImageResource(R.drawable.icon_choosedate_dropdown);
                    isLine2Popup = false;
                } else {
                    layoutLine2.setVisibility(View.VISIBLE);
                    avatarBtn.setImageResource(R.drawable.icon_choosedate_up);
                    isLine2Popup = true;
                }

                break;
            // Switches between the event list and the form, rotating the arrow by 180 each time;
            // only the panel being shown is animated.
            case R.id.demnguoc_demxuoi_edit_btnchooseevent:
                if (isShowListSuKien) {
                    AnimationUtil.startAnimationRotate(btnChooseEvent, 180);
                    layoutChooseEvent.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
                    isShowListSuKien = false;
                } else {
                    AnimationUtil.startAnimationRotate(btnChooseEvent, 180);
                    layoutChooseEvent.setVisibility(View.VISIBLE);
                    layoutChooseEvent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
                    layoutContent.setVisibility(View.GONE);
                    isShowListSuKien = true;
                }
                break;
            // Reached only when the constructor wired the read-only title (TYPE_NGAYLE). The arrow
            // rotates before the branch, then the same list and form toggle runs.
            case R.id.demnguoc_demxuoi_edit_tensukien:
                AnimationUtil.startAnimationRotate(btnChooseEvent, 180);
                if (isShowListSuKien) {
                    layoutChooseEvent.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
                    isShowListSuKien = false;
                } else {
                    layoutChooseEvent.setVisibility(View.VISIBLE);
                    layoutContent.setVisibility(View.GONE);
                    layoutChooseEvent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
                    isShowListSuKien = true;
                }
                break;
            // The label is converted only when it is currently solar, so repeated taps do not
            // convert it twice. The calendar flag is set last, after the check has read its old
            // value.
            case R.id.demnguoc_demxuoi_edit_btnamlich:
                btAmlich.setButtonFocus();
                btDuonglich.setButtonNomal();
                if (demNgayData.getAmduong() == DemNgayData.DUONG_LICH) {
                    tvNgay.setText(Utils.convertSola2Lunar(tvNgay.getText().toString()));
                }
                demNgayData.setAmduong(0);
                break;
            // The mirror of the lunar case: a lunar label becomes solar and the flag becomes 1.
            case R.id.demnguoc_demxuoi_edit_btnduonglich:
                btDuonglich.setButtonFocus();
                btAmlich.setButtonNomal();
                if (demNgayData.getAmduong() == DemNgayData.AM_LICH) {
                    tvNgay.setText(Utils.convertLunar2Solar(tvNgay.getText().toString()));
                }
                demNgayData.setAmduong(1);
                break;

            case R.id.demnguoc_demxuoi_edit_chongio:
                showSelectHours();
                break;


            case R.id.demnguoc_demxuoi_edit_chonngay:
                showSelectDay();
                break;
            case R.id.demnguoc_demxuoi_edit_laplai:
                showSelectLap();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the index has not changed. Otherwise it clears the old button's background
     * (any unknown old index clears avatar1), applies the new index to the data and icon, and
     * records it in oldSelect. Highlighting the new button is left to the caller.
     */
    private void setMainAvatar(int _old, int _new) {
        if (_old != _new) {
            switch (_old) {
                case 0:
                    avatar1.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 1:
                    avatar2.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 2:
                    avatar3.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 3:
                    avatar4.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 4:
                    avatar5.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 5:
                    avatar6.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 6:
                    avatar7.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 7:
                    avatar8.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 8:
                    avatar9.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 9:
                    avatar10.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 10:
                    avatar11.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 11:
                    avatar12.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 70:
                    imgFacebook.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 71:
                    imgGoogle.setBackgroundColor(Color.TRANSPARENT);
                    break;

                default:
                    avatar1.setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
            setMainAvatar(_new);
            oldSelect = _new;
        }
    }

    /**
     * Stores the index in demNgayData and shows its drawable. For example, 70 shows the Facebook
     * image. Any index outside 0 to 11, 70 and 71 falls back to 0 with the custom-event icon.
     */
    private void setMainAvatar(int _index) {
        switch (_index) {
            case 0:
                demNgayData.setAvatar(0);
                mainAvatar.setImageResource(R.drawable.icon_demngay_sukiendatao);
                break;
            case 1:
                demNgayData.setAvatar(1);
                mainAvatar.setImageResource(R.drawable.icon_demngay_sinhnhat);
                break;
            case 2:
                demNgayData.setAvatar(2);
                mainAvatar.setImageResource(R.drawable.icon_demngay_cuocdoi);
                break;
            case 3:
                demNgayData.setAvatar(3);
                mainAvatar.setImageResource(R.drawable.icon_demngay_kyniem);
                break;
            case 4:
                demNgayData.setAvatar(4);
                mainAvatar.setImageResource(R.drawable.icon_demngay_kyuc);
                break;
            case 5:
                demNgayData.setAvatar(5);
                mainAvatar.setImageResource(R.drawable.icon_demngay_ngayle);
                break;
            case 6:
                demNgayData.setAvatar(6);
                mainAvatar.setImageResource(R.drawable.icon_demngay_canhan);
                break;
            case 7:
                demNgayData.setAvatar(7);
                mainAvatar.setImageResource(R.drawable.icon_demngay_giadinh);
                break;
            case 8:
                demNgayData.setAvatar(8);
                mainAvatar.setImageResource(R.drawable.icon_demngay_ngaygio);
                break;
            case 9:
                demNgayData.setAvatar(9);
                mainAvatar.setImageResource(R.drawable.icon_demngay_viechy);
                break;
            case 10:
                demNgayData.setAvatar(10);
                mainAvatar.setImageResource(R.drawable.icon_demngay_congviec);
                break;
            case 11:
                demNgayData.setAvatar(11);
                mainAvatar.setImageResource(R.drawable.sukien_henho);
                break;
            case 70:
                demNgayData.setAvatar(70);
                mainAvatar.setImageResource(R.drawable.i_facebook);
                break;
            case 71:
                demNgayData.setAvatar(71);
                mainAvatar.setImageResource(R.drawable.i_skgoogle);
                break;
            default:
                demNgayData.setAvatar(0);
                mainAvatar.setImageResource(R.drawable.icon_demngay_sukiendatao);
                break;
        }
    }

    /**
     * Each picker is a new HoursPickerView; the old reference is simply replaced. The repeat
     * picker is shown first, then its radio group is preset to the current loop value.
     */
    public void showSelectLap() {
        if (selectHoursPopup != null) {
            selectHoursPopup = null;
        }
        selectHoursPopup = new HoursPickerView(context, Global.screenWidth, Global.screenHeight, this, HoursPickerView.pikerType.LAP);
        selectHoursPopup.show();
        selectHoursPopup.setRadioGroupCheck(demNgayData.getLoop());
    }

    /**
     * Parses the date label into three numbers and passes them to the picker with the current
     * calendar flag, before the picker is shown.
     */
    public void showSelectDay() {
        if (selectHoursPopup != null) {
            selectHoursPopup = null;
        }
        int[] day = Utils.getDayFromString(tvNgay.getText().toString());
        selectHoursPopup = new HoursPickerView(context, Global.screenWidth, Global.screenHeight, this, HoursPickerView.pikerType.DAY);
        Log.e("day: " + day[0] + "/" + day[1] + "/" + day[2]);
        selectHoursPopup.setDayData(day[0], day[1], day[2], demNgayData.getAmduong());
        selectHoursPopup.show();
    }

    /**
     * The first number parsed from the time label is passed in one lower, so a parsed 9 goes in as
     * 8. The other two values pass through unchanged.
     */
    public void showSelectHours() {
        if (selectHoursPopup != null) {
            selectHoursPopup = null;
        }
        int[] hourOfDay = Utils.getHour12FromString(tvGio.getText().toString());
        selectHoursPopup = new HoursPickerView(context, Global.screenWidth, Global.screenHeight, this, HoursPickerView.pikerType.HOURS);
        selectHoursPopup.setHourData(hourOfDay[0] - 1, hourOfDay[1], hourOfDay[2]);
        selectHoursPopup.show();
    }

    /**
     * What the result array means depends on which picker sent it; it is not used for any other
     * type.
     */
    @Override
    public void onClickSelectHours(int[] hours, HoursPickerView.pikerType _type) {
        // For dates, hours[0] picks lunar (0) or solar (1), and hours[1] indexes the day text in
        // listOption2. The month is hours[2] + 1 and the year is hours[3] + 1900. For example, {1,
        // 4, 2, 124} gives listOption2.get(4) + "-3-2024". The label and the stored date get the
        // same string, with " ÂL" added for lunar. If the picker or its list is null, nothing
        // changes.
        if (_type == HoursPickerView.pikerType.DAY) {
            if (hours[0] == 0) {/*am lich*/
                if ((selectHoursPopup != null) && (selectHoursPopup.listOption2 != null)) {
                    btAmlich.setButtonFocus();
                    btDuonglich.setButtonNomal();
                    String date = selectHoursPopup.listOption2.get(hours[1]) + "-" + (hours[2] + 1) + "-" + (hours[3] + 1900) + " ÂL";
                    tvNgay.setText(date);
                    demNgayData.setAmduong(0);
                    demNgayData.setDate(date);
                }
            } else if (hours[0] == 1) {/*duong lich*/
                if ((selectHoursPopup != null) && (selectHoursPopup.listOption2 != null)) {
                    btDuonglich.setButtonFocus();
                    btAmlich.setButtonNomal();
                    String date = selectHoursPopup.listOption2.get(hours[1]) + "-" + (hours[2] + 1) + "-" + (hours[3] + 1900);
                    tvNgay.setText(date);
                    demNgayData.setAmduong(1);
                    demNgayData.setDate(date);
                }
            }

        } else if (_type == HoursPickerView.pikerType.HOURS) {
            // Falls back to "00 : 00" when either list is missing. Otherwise hours[0] and hours[1]
            // index listOption1 and listOption2, and hours[2] equal to 0 adds " SA", while any
            // other value adds " CH".
            String gioPhut = "00 : 00";
            if ((selectHoursPopup != null) && (selectHoursPopup.listOption1 != null) & (selectHoursPopup.listOption2 != null)) {
                gioPhut = selectHoursPopup.listOption1.get(hours[0]) + ":" + selectHoursPopup.listOption2.get(hours[1]);
            }
            if (hours[2] == 0) {
                gioPhut = gioPhut + " SA";
            } else {
                gioPhut = gioPhut + " CH";
            }
            tvGio.setText(gioPhut);
            demNgayData.setHour(gioPhut);
        } else if (_type == HoursPickerView.pikerType.LAP) {
            // The switch only picks the label. The final setLoop stores hours[0] as given, so a
            // value such as 7 is stored as 7 while the label reads "Không lặp".
            String value = "Không lặp";
            switch (hours[0]) {
                case 0:
                    demNgayData.setLoop(0);
                    break;
                case 1:
                    value = "Hằng ngày";
                    demNgayData.setLoop(1);
                    break;
                case 2:
                    value = "Hằng tuần";
                    demNgayData.setLoop(2);
                    break;
                case 3:
                    value = "Hằng tháng";
                    demNgayData.setLoop(3);
                    break;
                case 4:
                    value = "Hằng năm";
                    demNgayData.setLoop(4);
                    break;
                default:
                    demNgayData.setLoop(0);
                    break;
            }
            tvLap.setText(value);
            demNgayData.setLoop(hours[0]);
        }
    }

    /**
     * Registered on the dialog in show(); it takes no action when the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. A call while the dialog is already
     * showing does nothing. The keyboard is opened before showing only for types whose title is
     * typed, not for TYPE_NGAYLE or TYPE_SUKIEN.
     */
    public void show() {
        if (dialog == null) {/*khoi tao mainview*/
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(mainView);
            dialog.setOnDismissListener(this);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        if ((dialog != null) && (!dialog.isShowing())) {
            if ((demNgayData != null) && (demNgayData.getTypeItem() != DemNgayData.TYPE_NGAYLE) && (demNgayData.getTypeItem() != DemNgayData.TYPE_SUKIEN)) {
                Utils.showKeyboard(dialog);
            }
            dialog.show();
        }
    }

    /**
     * Indexes 0–11, 70 and 71 have their own case. Any other value highlights avatar1.
     */
    public void setBackGroundFocus(int avatar) {
        // Only sets the focus background. Clearing the previous highlight is handled by
        // setMainAvatar(int, int).
        switch (avatar) {
            case 0:
                avatar1.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 1:
                avatar2.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 2:
                avatar3.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 3:
                avatar4.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 4:
                avatar5.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 5:
                avatar6.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 6:
                avatar7.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 7:
                avatar8.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 8:
                avatar9.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 9:
                avatar10.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 10:
                avatar11.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 11:
                avatar12.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 70:
                imgFacebook.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            case 71:
                imgGoogle.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
            default:
                avatar1.setBackgroundResource(R.drawable.icon_demngay_focus);
                break;
        }
    }

}
