/*
 * Binds a list of calendar events into home-screen rows. Each row shows a solar date with a
 * weekday label, an optional lunar date, a title, a time line, an icon or letter avatar and a
 * strip of shared friends. Each ItemEventModel pairs the day being shown (a Calendar) with an
 * EventModel. A null EventModel turns the row into an "add event" placeholder. onBindViewHolder
 * builds the row's text from the event's type, all-day flag and duration. It fills the friend
 * strip either through showListFriendJoined or as a single-sender invitation, depending on the
 * event's owner fields, its creator and the current user's share status. Binding reads static
 * state from MainActivity.userConfig, MainActivity.userInfo and Global.tfMedium. In home view the
 * list is cut to three rows, and getItemCount and the divider logic both follow that limit.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.view.adapter.ListFriendsItemEventAdapter;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.ItemEventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Rows are reused by RecyclerView, so every bind resets each visibility, colour and text it may
 * have changed on an earlier item.
 */
public class NewHomeEventAdapter extends RecyclerView.Adapter<NewHomeEventAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ItemEventModel> listData;
    /**
     * Receives the adapter position of a tapped event row or placeholder row. When it is null,
     * taps do nothing.
     */
    OnItemClickListener onItemClickListener;
    float dp12;
    /**
     * Picks the 24-hour or 12-hour form for Utils.getFormatTime. It is set from userConfig at
     * construction and can later change through setMode24.
     */
    private boolean isMode24 = false;

    /**
     * Holds seven weekday prefixes, from "Thứ Hai, " to "Chủ Nhật, ". They are indexed by
     * SolarDate.getDayInWeek() - 1, so that method must return 1 for the first label.
     */
    ArrayList<String> g_arrayThu = new ArrayList<>();

    /**
     * When true and the list holds more than three items, only the first three are shown, and the
     * third row loses its divider.
     */
    private boolean isHomeView = false;

    public NewHomeEventAdapter(Context context, ArrayList<ItemEventModel> listData, boolean isHomeView) {
        this.context = context;
        this.listData = listData;
        this.isHomeView = isHomeView;

        this.dp12 = Utils.convertDpToPixel(12, context);
        // Loads the shared user config on first use, so the clock type below can be read even if
        // MainActivity has not set it yet.
        if (MainActivity.userConfig == null) {
            MainActivity.userConfig = Utils.getUserConfig(context);
        }
        // Clock type 1 selects 24-hour times. Any other value selects the other format.
        if (MainActivity.userConfig.getTypeClock() == 1) {
            isMode24 = true;
        } else {
            isMode24 = false;
        }

        g_arrayThu.add("Thứ Hai, ");
        g_arrayThu.add("Thứ Ba, ");
        g_arrayThu.add("Thứ Tư, ");
        g_arrayThu.add("Thứ Năm, ");
        g_arrayThu.add("Thứ Sáu, ");
        g_arrayThu.add("Thứ Bảy, ");
        g_arrayThu.add("Chủ Nhật, ");
    }

    /**
     * The constructor keeps the caller's list by reference, so the first swap empties that list,
     * unless it is the same list passed in. After the swap the adapter holds its own copy, and later changes to the argument do not
     * reach it.
     */
    public void swapData(ArrayList<ItemEventModel> list) {
        if (this.listData != null && this.listData != list) {
            this.listData.clear();
        }
        this.listData = new ArrayList<>();
        this.listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_home_event, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes listData directly. In home view it never passes 2, because
        // getItemCount returns at most 3.
        ItemEventModel itemEventModel = listData.get(position);
        EventModel item = itemEventModel.getEventModel();

        if (item != null) {
            Calendar calendar = itemEventModel.getCalendar();
            // Calendar.MONTH starts at 0 while SolarDate and the label expect a month from 1. For
            // example, MONTH 2 becomes month 3.
            int intMonth = calendar.get(Calendar.MONTH) + 1;
            // Only the date matters for the weekday and the lunar conversion, so the time fields
            // are passed as zero.
            SolarDate solarDate = new SolarDate(calendar.get(Calendar.YEAR), intMonth, calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            int dayOfWeek = solarDate.getDayInWeek() - 1;

            String convertSolarToDay = null;
            // Only an index below the list size picks a label.
            if (dayOfWeek < g_arrayThu.size()) {
                convertSolarToDay = g_arrayThu.get(dayOfWeek);
            }
            // Builds the label from the weekday prefix, the day and the month, for example "Thứ
            // Hai, " + 5 + " Tháng " + 3 gives "Thứ Hai, 5 Tháng 3".
            String textSolar = convertSolarToDay + calendar.get(Calendar.DAY_OF_MONTH) + " Tháng " + intMonth;

            if (holder.tvSolarDate != null && !TextUtils.isEmpty(textSolar)) {
                holder.tvSolarDate.setText(textSolar);
            }

            //Lấy lunar date
            if (item.getDateType() == 1) {
                // Only date type 1 gets a lunar label, written as day/month plus " ÂL"; lunar day
                // 15 of month 8 gives "15/8 ÂL". A failed conversion, or any other date type,
                // hides the lunar view.
                LunarDate lunarDate = DateConvert.solar2lunar(solarDate);
                String lunarSpanDate = null;
                if (lunarDate != null) {
                    lunarSpanDate = lunarDate.getDay() + "/" + lunarDate.getMonth() + " ÂL";
                }

                if (holder.tvLunarDate != null && !TextUtils.isEmpty(lunarSpanDate)) {
                    holder.tvLunarDate.setText(lunarSpanDate);
                    holder.tvLunarDate.setVisibility(View.VISIBLE);
                } else {
                    holder.tvLunarDate.setVisibility(View.GONE);
                }
            } else {
                holder.tvLunarDate.setVisibility(View.GONE);
            }

            String actionTime = "";
            // Colours are reset to black before the type branches. Types 99 and 98 never reach the
            // cancel check below, so without this they would keep a grey colour left by a recycled
            // row.
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.tvSolarDate.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.tvLunarDate.setTextColor(ContextCompat.getColor(context, R.color.black));
            // Types 99 and 98 render the title as HTML and never show the friend strip. Type 99
            // puts the event content on the time line, and type 98 puts a fixed string resource
            // there.
            if (item.getTypeId() == 99) {
                holder.tvTitle.setText(Html.fromHtml(item.getTitle()));
                holder.tvTime.setText(item.getContent());
                holder.bgrShareFriend.setVisibility(View.GONE);
            } else if (item.getTypeId() == 98) {
                holder.tvTitle.setText(Html.fromHtml(item.getTitle()));
                holder.tvTime.setText(context.getString(R.string.title_event_up_coming_film));
                holder.bgrShareFriend.setVisibility(View.GONE);
            } else {
                // An all-day value of 0 means a timed event. A duration of 0 means a single-day
                // event and shows "start - end". A non-zero duration means the event spans days,
                // and this row is one of those days.
                if (item.getAllDay() == 0) {
                    int duration = item.getDuration();
                    if (duration == 0) {
                        String time = Utils.getFormatTime(isMode24, item.getCalStart().get(Calendar.MINUTE), item.getCalStart().get(Calendar.HOUR_OF_DAY));
                        // When there is no end calendar, the start date is copied into the end
                        // date before the end time is read.
                        if (item.getCalEnd() == null) {
                            item.setEndDate(item.getStartDate());
                        }
                        time += " - " + Utils.getFormatTime(isMode24, item.getCalEnd().get(Calendar.MINUTE), item.getCalEnd().get(Calendar.HOUR_OF_DAY));
                        holder.tvTime.setText(time);
                    } else {
                        // Counts the days from the current occurrence's start to the day this row
                        // shows. The first day shows the start time, the day equal to the duration
                        // shows the end time, and days in between show "Cả ngày".
                        int daysBetWeen2Cal = EventUtil.getDayBetWeen2Cal(item.getCurrentStartDate(), itemEventModel.getCalendar());
                        if (daysBetWeen2Cal == 0) {
                            String time = Utils.getFormatTime(isMode24, item.getCalStart().get(Calendar.MINUTE), item.getCalStart().get(Calendar.HOUR_OF_DAY));
                            actionTime = "Bắt đầu từ " + time;
                            holder.tvTime.setText(actionTime);
                        } else if (daysBetWeen2Cal == item.getDuration()) {
                            String time = Utils.getFormatTime(isMode24, item.getCalEnd().get(Calendar.MINUTE), item.getCalEnd().get(Calendar.HOUR_OF_DAY));
                            actionTime = "Kết thúc " + time;
                            holder.tvTime.setText(actionTime);
                        } else {
                            holder.tvTime.setText("Cả ngày");
                        }
                        // Replaces the start or end text kept in actionTime, so the title carries
                        // only a day counter. For example, with duration 2, the row for the second
                        // day shows "Cả ngày" and the title gets " (2/3)".
                        actionTime = " (" + (daysBetWeen2Cal + 1) + "/" + (duration + 1) + ")";
                    }
                } else {
                    holder.tvTime.setText("Cả ngày");
                    // All-day events show "Cả ngày". If they span more than one day, the title
                    // gets the same counter as timed ones: day index plus one over duration plus
                    // one.
                    if (item.getDuration() > 0) {
                        int daysBetWeen2Cal = EventUtil.getDayBetWeen2Cal(item.getCurrentStartDate(), itemEventModel.getCalendar());
                        actionTime = " (" + (daysBetWeen2Cal + 1) + "/" + (item.getDuration() + 1) + ")";
                    }
                }
                holder.tvTitle.setText(item.getTitle() + actionTime);

                // Shares are loaded from DatabaseEventHelper by local id and the share-with value
                // only when the item has none yet. The result is stored on the item, so a later
                // bind with non-null shares skips the lookup.
                if (!TextUtils.isEmpty(item.getShareWith())) {
                    if (item.getShares() == null) {
                        item.setShares(DatabaseEventHelper.getEventShareFriend(String.valueOf(item.getLocalId()), item.getShareWith()));
                    }
                    if (item.getShares() != null && !item.getShares().isEmpty()) {
                        boolean isAdded = true;
                        // The joined list is shown directly only if the event lacks either owner
                        // name or owner avatar, and the event was not made by someone else. When
                        // userInfo is null, the creator check is skipped, and only the owner
                        // fields decide.
                        if ((!TextUtils.isEmpty(item.getOwnerName()) && !TextUtils.isEmpty(item.getOwnerAvatar())) || (MainActivity.userInfo != null && item.getCreateBy() != MainActivity.userInfo.getId())) {
                            isAdded = false;
                        }
                        if (isAdded) {
                            showListFriendJoined(item, holder);
                        } else {
                            String status = null;
                            if (MainActivity.userInfo != null) {
                                // Finds the current user's own share entry and takes its status.
                                // The status stays null when userInfo is null or no entry matches.
                                for (FriendModel friendModel : item.getShares()) {
                                    if (!TextUtils.isEmpty(friendModel.getShareWith()) && friendModel.getShareWith().equalsIgnoreCase(String.valueOf(MainActivity.userInfo.getId()))) {
                                        status = friendModel.getStatus();
                                        break;
                                    }
                                }
                            }
                            // When the user's own status is "0", the strip shows one entry copied
                            // from the sender fields of the user's share, plus an owner caption,
                            // and hides the remaining-count text. Any other status falls through
                            // to the joined list.
                            if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("0")) {
                                FriendModel fModel = new FriendModel();
                                if (item.getShares() != null && !item.getShares().isEmpty()) {
                                    for (FriendModel f : item.getShares()) {
                                        if (!TextUtils.isEmpty(f.getShareWith()) && MainActivity.userInfo != null && f.getShareWith().equalsIgnoreCase(String.valueOf(MainActivity.userInfo.getId()))) {
                                            fModel.setSenderName(f.getSenderName());
                                            fModel.setSenderAvatar(f.getSenderAvatar());
                                            fModel.setSenderPhone(f.getSenderPhone());
                                            fModel.setSenderEmail(f.getSenderEmail());
                                            break;
                                        }
                                    }
                                }
                                List<FriendModel> listShareFriend = new ArrayList<>();
                                listShareFriend.add(fModel);

                                // The flag true passed to setData is where this single-sender
                                // strip differs from the joined list, which passes false.
                                ListFriendsItemEventAdapter listFriendsAdapter = new ListFriendsItemEventAdapter();
                                listFriendsAdapter.setData(listShareFriend, context, true);
                                holder.recyclerViewFriends.setAdapter(listFriendsAdapter);

                                holder.tvOwner.setVisibility(View.VISIBLE);
                                holder.tvRemainPerson.setVisibility(View.GONE);
                                // Utils.getFriendName is tried first with the sender's phone,
                                // email and name. The raw sender name is the fallback, and both
                                // are trimmed before " mời bạn" is added.
                                String friendName = Utils.getFriendName(fModel.getSenderPhone(), fModel.getSenderEmail(), fModel.getSenderName());
                                if (TextUtils.isEmpty(friendName)) {
                                    if (!TextUtils.isEmpty(fModel.getSenderName())) {
                                        holder.tvOwner.setText(fModel.getSenderName().trim() + " mời bạn");
                                    }
                                } else {
                                    holder.tvOwner.setText(friendName.trim() + " mời bạn");
                                }
                                holder.bgrShareFriend.setVisibility(View.VISIBLE);
                            } else {
                                showListFriendJoined(item, holder);
                            }
                        }
                    } else {
                        holder.bgrShareFriend.setVisibility(View.GONE);
                    }
                } else {
                    holder.bgrShareFriend.setVisibility(View.GONE);
                }

                // Cancelled events grey out the title and both dates. All other statuses restore
                // black, because a recycled row may still carry the grey.
                if (item.getStatus() == EventConstant.EVENT_STATUS_CANCEL) {
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_title_event));
                    holder.tvSolarDate.setTextColor(ContextCompat.getColor(context, R.color.gray_title_event));
                    holder.tvLunarDate.setTextColor(ContextCompat.getColor(context, R.color.gray_title_event));
                } else {
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.tvSolarDate.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.tvLunarDate.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            }

            // Type 17 rows show a one-letter text avatar in place of the icon. Every other type
            // shows the icon image chosen by the switch below.
            if (item.getTypeId() == 17) {
                holder.tvAvatar.setVisibility(View.VISIBLE);
                holder.imgAvatar.setVisibility(View.GONE);
            } else {
                holder.imgAvatar.setVisibility(View.VISIBLE);
                holder.tvAvatar.setVisibility(View.GONE);
            }

            switch (item.getTypeId()) {
                case 17:
                    String calendarId = item.getCalendarId();
                    // Looks up the calendar list by the event's account id, then scans it for the
                    // calendar with a matching id. The loop has no break, so the last match wins.
                    CalendarListModel calendarListModel = Utils.getMapCalendarList(context).get(item.getAccountId());
                    CalendarListModel.CalendarModel calendarModel = null;
                    if (calendarListModel != null && calendarListModel.getListCalendar() != null) {
                        for (CalendarListModel.CalendarModel c : calendarListModel.getListCalendar()) {
                            if (TextUtils.equals(c.getId(), calendarId)) {
                                calendarModel = c;
                            }
                        }
                    }
                    if (calendarModel == null || TextUtils.isEmpty(calendarModel.getName())) {
                        // No calendar name to build a letter from: the type icon is shown instead
                        // of a recycled row's letter and colour.
                        holder.tvAvatar.setVisibility(View.GONE);
                        holder.imgAvatar.setVisibility(View.VISIBLE);
                        holder.imgAvatar.setImageResource(R.drawable.sukien_khac);
                    }
                    if (calendarModel != null) {
                        String name = calendarModel.getName();
                        if (!TextUtils.isEmpty(name)) {
                            // The avatar letter is the calendar name's first character in upper
                            // case, for example "work" gives "W".
                            holder.tvAvatar.setText(name.substring(0, 1).toUpperCase());
                            Drawable background = holder.tvAvatar.getBackground();
                            // mutate() gives this view its own copy of the drawable state, so
                            // recolouring it does not change other views that share the same
                            // background resource.
                            if (background instanceof GradientDrawable) {
                                int color = calendarModel.getColor();
                                ((GradientDrawable) background.mutate()).setColor(color);
                            }
                        }
                    }
                    break;
                case 13:
                    // Each type id maps to an icon resource, and some ids share one icon. An id
                    // not listed falls to the default icon, and type 17 draws no icon here because
                    // its image view is hidden.
                    holder.imgAvatar.setImageResource(R.drawable.sukien_sinhnhat);
                    break;
                case 14:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_ngayle);
                    break;
                case 6:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_ngayle);
                    break;
                case 2:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_canhan);
                    break;
                case 5:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_sinhnhat);
                    break;
                case 3:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_giadinh);
                    break;
                case 4:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_congviec);
                    break;
                case 7:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_khac);
                    break;
                case 1:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_ngaygio);
                    break;
                case 0:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_viechy);
                    break;
                case 27:
                    holder.imgAvatar.setImageResource(R.drawable.i_suatchieu);
                    break;
                case 99:
                    holder.imgAvatar.setImageResource(R.drawable.i_lichchieu);
                    break;
                case 98:
                    holder.imgAvatar.setImageResource(R.drawable.i_khoichieu);
                    break;
                case 568:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_kyniem);
                    break;
                case 543:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_henho);
                    break;
                case 569:
                    holder.imgAvatar.setImageResource(R.drawable.event_ads);
                    break;
                case 90:
                    holder.imgAvatar.setImageResource(R.drawable.i_facebook);
                    break;
                default:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_khac);
                    break;
            }

            if (item.getCalStart() != null && item.getCurrentStartDate() != null) {
                // Types 5 and 13 replace the time line with an age: the current occurrence's year
                // minus the original start year. A difference of 0 shows the birthday string, 34
                // shows "34 tuổi", and a negative value keeps the text set above.
                if (item.getTypeId() == 5 || item.getTypeId() == 13) {
                    int oldAge = item.getCurrentStartDate().get(Calendar.YEAR) - item.getCalStart().get(Calendar.YEAR);
                    if (oldAge == 0) {
                        holder.tvTime.setText(context.getString(R.string.textEventSinhnhat));
                    } else if (oldAge > 0) {
                        holder.tvTime.setText(oldAge + " tuổi");
                    }
                }
            }

            // The click reports the position captured at bind time, which is an index into
            // listData.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvSolarDate.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvAddEvent.setVisibility(View.GONE);
        } else {
            // A null event model turns the row into a placeholder. The event views are hidden and
            // only "add event" is shown, and it reports its position through the same listener.
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvSolarDate.setVisibility(View.GONE);
            holder.tvLunarDate.setVisibility(View.GONE);
            holder.imgAvatar.setVisibility(View.GONE);
            holder.tvAvatar.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
            holder.bgrShareFriend.setVisibility(View.GONE);
            holder.tvAddEvent.setVisibility(View.VISIBLE);
            holder.tvAddEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        //Hiden show line
        if (listData.size() > 3 && isHomeView) {
            // In home view with more than three items, only rows 0 to 2 exist, so row 2 is the
            // last visible one and hides its divider. Otherwise the divider is hidden only on the
            // last item of listData.
            if (position == 2) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        } else {
            if (position == listData.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the friends strip with the owner, when the current user has joined, and with shares of
     * status "1" or "2", up to five entries. Every share's status must be non-null.
     */
    private void showListFriendJoined(EventModel item, ViewHolder holder) {
        int groupCount = 0;
        boolean isJoined = false;
        List<FriendModel> listShareFriend = new ArrayList<>();
        for (FriendModel friendModel : item.getShares()) {
            // The user counts as joined when their own share entry has a status other than "0".
            // Without userInfo, no entry can match, so the owner is never added.
            if (MainActivity.userInfo != null && !TextUtils.isEmpty(friendModel.getShareWith()) && friendModel.getShareWith().equalsIgnoreCase(String.valueOf(MainActivity.userInfo.getId())) && !friendModel.getStatus().equalsIgnoreCase("0")) {
                isJoined = true;
                break;
            }
        }
        // The owner is added with status "2" and counts toward the five-entry cap.
        if (!TextUtils.isEmpty(item.getOwnerName()) && !TextUtils.isEmpty(item.getOwnerAvatar()) && isJoined) {
            groupCount++;
            FriendModel f = new FriendModel();
            f.setName(item.getOwnerName());
            f.setAvatar(item.getOwnerAvatar());
            f.setStatus("2");
            listShareFriend.add(f);
        }
        // Only shares with status "1" or "2" are listed, and the count is checked after each add.
        // For example, with the owner added and statuses 1,2,0,1,2,1, the list stops at five
        // entries after the fifth share.
        for (FriendModel friendModel : item.getShares()) {
            if (friendModel.getStatus().equalsIgnoreCase("2") || friendModel.getStatus().equalsIgnoreCase("1")) {
                listShareFriend.add(friendModel);
                groupCount++;
            }
            if (groupCount == 5) {
                break;
            }
        }

        if (!listShareFriend.isEmpty()) {
            ListFriendsItemEventAdapter listFriendsAdapter = new ListFriendsItemEventAdapter();
            listFriendsAdapter.setData(listShareFriend, context, false);
            holder.recyclerViewFriends.setAdapter(listFriendsAdapter);
            holder.bgrShareFriend.setVisibility(View.VISIBLE);
            holder.tvOwner.setVisibility(View.GONE);

            // The overflow text is shown only when the cap of five was reached. It shows all
            // shares minus the entries listed, with the owner included, so 8 shares with 5 listed
            // give "+3".
            if (listShareFriend.size() == 5 && listShareFriend.size() < item.getShares().size()) {
                holder.tvRemainPerson.setVisibility(View.VISIBLE);
                holder.tvRemainPerson.setText("+" + (item.getShares().size() - listShareFriend.size()));
            } else {
                holder.tvRemainPerson.setVisibility(View.GONE);
            }
        } else {
            holder.bgrShareFriend.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows. In home view, more than three items are reported as three,
        // which matches the divider rule in onBindViewHolder.
        if (listData != null) {
            if (listData.size() > 3 && isHomeView == true) {
                return 3;
            } else {
                return listData.size();
            }
        }
        return 0;
    }

    /**
     * Only the flag is changed and no refresh is requested, so the new clock format shows up on
     * rows bound after this call.
     */
    public void setMode24(boolean mode24) {
        isMode24 = mode24;
    }

    /**
     * Looks up every view once per created row. As an inner class it uses the adapter's context
     * for the friends list layout manager.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSolarDate, tvLunarDate, tvTitle, tvTime, tvAvatar, tvAddEvent, tvOwner, tvRemainPerson;
        ImageView imgAvatar;
        LinearLayout bgrShareFriend;
        RecyclerView recyclerViewFriends;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.id_icon_type_event);
            tvSolarDate = itemView.findViewById(R.id.id_solar_date);
            tvLunarDate = itemView.findViewById(R.id.id_lunar_date);
            tvTitle = itemView.findViewById(R.id.id_title_event);
            tvTime = itemView.findViewById(R.id.id_time_event);
            tvAvatar = itemView.findViewById(R.id.tv_avatar);
            line = itemView.findViewById(R.id.id_line);
            tvAddEvent = itemView.findViewById(R.id.tv_add_event);
            bgrShareFriend = itemView.findViewById(R.id.bgr_share_friend);
            recyclerViewFriends = itemView.findViewById(R.id.recycler_view_friends);
            // The horizontal layout manager is attached once per holder. Each bind only replaces
            // the adapter on this friends list.
            recyclerViewFriends.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            tvOwner = itemView.findViewById(R.id.tv_owner);
            tvRemainPerson = itemView.findViewById(R.id.tv_remain_person);
            // The medium typeface goes on the date, title and time views only when Global.tfMedium
            // has been set. Otherwise they keep the layout's font.
            if (Global.tfMedium != null) {
                if (tvSolarDate != null) {
                    tvSolarDate.setTypeface(Global.tfMedium);
                }
                if (tvLunarDate != null) {
                    tvLunarDate.setTypeface(Global.tfMedium);
                }
                if (tvTitle != null) {
                    tvTitle.setTypeface(Global.tfMedium);
                }
                if (tvTime != null) {
                    tvTime.setTypeface(Global.tfMedium);
                }
            }
        }
    }
}
