/*
 * Shows a list of choosable items in one of two modes, repeat when type is 0 and reminders
 * otherwise, and hands the same list, with its chosen flags changed in place, back to the caller
 * through OnChooseEventLoop. initUI builds an adapter that draws each item from its id and chosen
 * flag, and a click listener that changes flags and redraws. In reminder mode the OTHER item opens
 * a CustomNotifyDialog, whose result comes back through onDismissCustomNotifyDialog as a new or
 * matched entry. Both constructors set the content view before setListener and initUI, because
 * those look up views inside it.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norrolin.lichviet.model.AlertTypeModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.ItemChooseEventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class ChooseEventLoopDialog extends Dialog implements View.OnClickListener, CustomNotifyDialog.IDismissCustomNotifyDialog {

    private Activity activity;

    /**
     * Adapter kept as a field so the click handler and onDismissCustomNotifyDialog can call
     * notifyDataSetChanged after changing flags.
     */
    BaseAdapter adapter;
    ArrayList<ItemChooseEventModel> list;
    OnChooseEventLoop delegate;
    int type;
    /**
     * Only read and written through its accessor pair; the row text and the custom-notify dialog
     * use isAllDay instead.
     */
    boolean isAllDayEvent = false;
    boolean isAllDay = false;
    FragmentManager fragmentManager;

    /**
     * Set only by the second constructor, which builds the list from it; the first constructor
     * leaves it null.
     */
    private EventModel eventModel;


    /**
     * Receives the mode and the list object itself, not a copy, so the caller reads the chosen
     * flags from it.
     */
    public interface OnChooseEventLoop {
        void onChooseEventLoop(int type, ArrayList<ItemChooseEventModel> list);
    }

    public boolean isAllDayEvent() {
        return isAllDayEvent;
    }

    public void setAllDayEvent(boolean allDayEvent) {
        isAllDayEvent = allDayEvent;
    }

    int eventType = 0;

    public ChooseEventLoopDialog(Activity context, ArrayList<ItemChooseEventModel> list, int type, OnChooseEventLoop delegate, int themeResId, boolean isAllDay, int eventType, FragmentManager fragmentManager) {
        super(context, themeResId);
        setContentView(R.layout.dialog_event_choose_loop);
        this.list = list;
        this.type = type;
        this.delegate = delegate;
        this.activity = context;
        this.isAllDay = isAllDay;
        this.eventType = eventType;
        this.fragmentManager = fragmentManager;
        setListener();
        initUI();
    }

    /**
     * Builds the list with EventUtil.getListChoose; isAllDay, eventType and fragmentManager keep
     * their defaults here.
     */
    public ChooseEventLoopDialog(Activity context, EventModel eventModel, int type, OnChooseEventLoop delegate, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_event_choose_loop);
        this.eventModel = eventModel;
        this.list = EventUtil.getListChoose(eventModel);
        this.type = type;
        this.delegate = delegate;
        this.activity = context;
        setListener();
        initUI();
    }

    private void setListener() {

        findViewById(R.id.tv_done).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void initUI() {

        // Mode 0 is the repeat list; any other value uses the reminder header and the reminder
        // click rules below.
        if (type == 0) {
            ((TextView) findViewById(R.id.tv_header)).setText("LẶP LẠI");
        } else {
            ((TextView) findViewById(R.id.tv_header)).setText("Nhắc nhở");
        }

        ListView listView = (ListView) findViewById(R.id.list_view);

        listView.setAdapter(adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // A new row is inflated on every call, so every row's state is set fresh from the
                // list item below.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_choose_loop, null);

                if (type == 0) {
                    ((TextView) view.findViewById(R.id.tv_description)).setText(EventUtil.getStringLoopType(parent.getContext(), list.get(position).getIdItem()));
                } else {
                    // An empty id gets a fixed label; the OTHER id gets its own label; any other
                    // id is parsed as an AlertTypeModel and formatted, with isAllDay passed in.
                    if (TextUtils.isEmpty(list.get(position).getIdItem())) {
                        ((TextView) view.findViewById(R.id.tv_description)).setText("Không nhắc");
                    } else {
                        if (!TextUtils.isEmpty(list.get(position).getIdItem()) && list.get(position).getIdItem().equalsIgnoreCase("OTHER")) {
                            ((TextView) view.findViewById(R.id.tv_description)).setText("Thêm nhắc nhở khác");
                        } else {
                            ((TextView) view.findViewById(R.id.tv_description)).setText(
                                    EventUtil.getStringEventNotify(new AlertTypeModel(list.get(position).getIdItem()), isAllDay)
                            );
                        }
                    }
                }

                // OTHER always shows an arrow rather than a tick, in both modes, whatever its
                // chosen flag.
                if (!TextUtils.isEmpty(list.get(position).getIdItem()) && list.get(position).getIdItem().equalsIgnoreCase("OTHER")) {
                    view.findViewById(R.id.img_icon).setBackgroundResource(R.drawable.arrow_notifi);
                } else {
                    if (list.get(position).isChoosed()) {
                        view.findViewById(R.id.img_icon).setBackgroundResource(R.drawable.sukien_nhacnho_tick_blue);
                    } else {
                        view.findViewById(R.id.img_icon).setBackgroundResource(R.drawable.sukien_nhacnho_tick_white);
                    }
                }

                view.findViewById(R.id.tv_detail).setVisibility(View.GONE);

                // The detail line shows only for an item titled "FREQ=" when the loop info is
                // longer than 12 characters; any exception here is printed and the row keeps the
                // detail hidden.
                try {
                    if (list.get(position) != null && list.get(position).getTitle().equals("FREQ=") && eventModel.getLoopInfo().length() > 12) {
                        view.findViewById(R.id.tv_detail).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tv_detail)).setText(EventUtil.getStringLoopInfo(getContext(), eventModel.getLoopInfo()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return view;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Repeat mode is single choice: only the first chosen item found is cleared, then
                // the tapped one is set. Tapping position 5 also reports and dismisses at once,
                // while other positions wait for the done button.
                if (type == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isChoosed()) {
                            list.get(i).setChoosed(false);
                            break;
                        }
                    }
                    list.get(position).setChoosed(true);
                    if (position == 5) {
                        delegate.onChooseEventLoop(type, list);
                        dismiss();
                    }
                } else {
                    // Reminder mode keeps item 0 chosen exactly when no other item is, as with an
                    // empty id shown as the no-reminder row. Tapping item 0 while unchosen clears
                    // all others.
                    if (position == 0 && list.get(position).isChoosed() == false) {
                        list.get(position).setChoosed(true);
                        for (int i = 1; i < list.size(); i++) {
                            list.get(i).setChoosed(false);
                        }
                    } else {
                        // OTHER changes no flag here; the picked value arrives later through
                        // onDismissCustomNotifyDialog, since this dialog is passed as the
                        // listener.
                        if (!TextUtils.isEmpty(list.get(position).getIdItem()) && list.get(position).getIdItem().equalsIgnoreCase("OTHER")) {
                            CustomNotifyDialog ccd = null;
                            // Material theme from Lollipop on, Holo before it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ccd = new CustomNotifyDialog(getContext(), android.R.style.Theme_Material_Light_Dialog_NoActionBar, ChooseEventLoopDialog.this, ChooseEventLoopDialog.this.isAllDay, eventType, fragmentManager);
                            } else {
                                ccd = new CustomNotifyDialog(getContext(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar, ChooseEventLoopDialog.this, ChooseEventLoopDialog.this.isAllDay, eventType, fragmentManager);
                            }
                            Window window = ccd.getWindow();
                            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, centred
                            // with the background dimmed by half.
                            window.setLayout(-1, -2);
                            window.setGravity(Gravity.CENTER);
                            window.setDimAmount(0.5f);
                            WindowManager.LayoutParams wlp = ccd.getWindow().getAttributes();
                            ccd.getWindow().setAttributes(wlp);
                            ccd.setCanceledOnTouchOutside(true);
                            ccd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            ccd.show();
                        } else {
                            // Unticking an item, item 0 included, falls back to item 0 when
                            // nothing from index 1 on stays chosen; so tapping a chosen item 0
                            // leaves it chosen.
                            if (list.get(position).isChoosed()) {//Đang được chọn
                                list.get(position).setChoosed(false);
                                boolean isChoosed = false;
                                for (int i = 1; i < list.size(); i++) {
                                    if (list.get(i).isChoosed()) {
                                        isChoosed = true;
                                        break;
                                    }
                                }
                                if (!isChoosed) {
                                    list.get(0).setChoosed(true);
                                }
                            } else {//chưa được chọn
                                // Ticking any other item clears item 0, so several reminders can
                                // be chosen together.
                                list.get(position).setChoosed(true);
                                if (position != 0) {
                                    list.get(0).setChoosed(false);
                                }
                            }
                        }
                    }

                }
                // Redraws rows for every branch, including the OTHER branch where no flag changed.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Turns the custom dialog's amount and unit into a duration id, then selects or adds it. For
     * example hours 15 with unit 1 gives "PT15M", with unit 3 gives "P15D"; a unit outside 1 to 4
     * leaves the id empty.
     */
    @Override
    public void onDismissCustomNotifyDialog(int hours, int unit, int hour, int minute) {
        String timeString = "";
        if (hours > 0) {
            switch (unit) {
                case 1:
                    timeString = "PT" + hours + "M";
                    break;
                case 2:
                    timeString = "PT" + hours + "H";
                    break;
                case 3:
                    timeString = "P" + hours + "D";
                    break;
                case 4:
                    timeString = "P" + hours + "W";
                    break;
            }
        } else {
            // Zero or negative hours give the fixed literal "PTOS" instead of a duration.
            timeString = "PTOS";
        }

        // For all-day events the duration id is rewritten through EventUtil using the given hour
        // and minute, so matching below uses the rewritten form.
        if (isAllDay) {
            timeString = EventUtil.iCalStringTriggerForTimeDuration(EventUtil.LVNDurationForPeriod(timeString, hour, minute), false);
        }

        boolean isChoosed = false;
        for (ItemChooseEventModel item : list
        ) {
            // Ids are compared ignoring case; the first match is ticked and the search stops, so a
            // duplicate id is never added.
            if (!TextUtils.isEmpty(item.getIdItem()) && timeString.equalsIgnoreCase(item.getIdItem())) {
                item.setChoosed(true);
                isChoosed = true;
                break;
            }
        }

        if (!isChoosed) {
            // A new id is inserted before the last item, which needs the list to hold at least one
            // item, else the index is -1 and add throws.
            list.add(list.size() - 1, new ItemChooseEventModel(timeString, true));
        }
        // Re-applies the item 0 rule after the change: item 0 is chosen only when nothing from
        // index 1 on is chosen.
        boolean isChoose = false;
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).isChoosed()) {
                isChoose = true;
                break;
            }
        }
        if (!isChoose) {
            list.get(0).setChoosed(true);
        } else {
            list.get(0).setChoosed(false);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Back closes without calling the delegate, so flags changed so far stay in the shared list
     * but are not reported; done reports and then closes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.tv_done:
                delegate.onChooseEventLoop(type, list);
                dismiss();
                break;
        }
    }
}
