/*
 * Feeds a searchable pinned-header list from one list of ItemEventModel rows. Each row is one of
 * three kinds: a month banner when there is no event and the row is not today-special, an event
 * card, or an add-event card when there is no event but the row is today-special. A second list,
 * listLeftHeader, holds the ascending start positions of the sections. getIdForPosition and
 * getPositionForId translate between a row and its section, and getView uses them to find where a
 * section ends. Event cards are filled from EventModel fields, and a friends strip is built from
 * shares that are loaded from DatabaseEventHelper on first bind and then kept on the model.
 * swapData must replace both lists together so that rows and section starts stay in step.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.view.adapter.ListFriendsItemEventAdapter;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.listvariants.BasePinnedHeaderListViewAdapter;
import com.norrolin.lichviet.listvariants.SearchablePinnedHeaderListViewAdapter;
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
 * Extends the searchable pinned-header base with ItemEventModel as the item type; the delegate
 * passed to the constructor is stored in a field of that base.
 */
public class EventListVariantAdapter extends SearchablePinnedHeaderListViewAdapter<ItemEventModel> {
    private static final String TAG = "EventListVariantAdapter";
    /**
     * Rows in display order; getCount, getItem and every bind method index into it directly, so a
     * position must be below its size.
     */
    ArrayList<ItemEventModel> listEvent;
    private Context mContext;
    /**
     * Start position of each section in listEvent, ascending, where index i is section id i; for
     * example [0, 3, 7] gives three sections starting at rows 0, 3 and 7.
     */
    ArrayList<Integer> listLeftHeader;
    /**
     * Passed as the first argument to every Utils.getFormatTime call; set from the user's clock
     * setting in the constructor and changeable later through setMode24.
     */
    private boolean isMode24 = false;
    /**
     * Captured once when the adapter is built; the current-month banner label and the same-day
     * check compare against it, so they are not refreshed by swapData or by time passing.
     */
    Calendar now = Calendar.getInstance();

    public EventListVariantAdapter(Context mContext, ArrayList<ItemEventModel> listEvent, ArrayList<Integer> listLeftHeader, BasePinnedHeaderListViewAdapter.OnSrcollVaraintList delegate) {
        this.listEvent = listEvent;
        this.mContext = mContext;
        this.listLeftHeader = listLeftHeader;
        this.delegate = delegate;
        // MainActivity.userConfig is a shared static field; it is loaded here while still null, so
        // the clock setting below can be read from it.
        if (MainActivity.userConfig == null) {
            MainActivity.userConfig = Utils.getUserConfig(mContext);
        }
        // isMode24 is true only when getTypeClock() returns 1; any other value leaves it false.
        isMode24 = MainActivity.userConfig.getTypeClock() == 1;
    }

    /**
     * Both lists are replaced together because section lookups index listEvent by the positions
     * held in listLeftHeader; notifyDataSetChanged then makes the list rebind every visible row
     * with the new data.
     */
    public void swapData(ArrayList<ItemEventModel> mListData, ArrayList<Integer> listLeftHeader) {
        this.listEvent = mListData;
        this.listLeftHeader = listLeftHeader;
        notifyDataSetChanged();
    }

    /**
     * Positions outside 0 to size-1 throw from ArrayList.get.
     */
    @Override
    public Object getItem(int position) {
        return listEvent.get(position);
    }

    /**
     * The count covers every row, banners and add-event cards included.
     */
    @Override
    public int getCount() {
        return listEvent.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it appear in later binds.
     */
    @Override
    public ArrayList<ItemEventModel> getOriginalList() {
        return listEvent;
    }

    /**
     * Reads the ViewHeaderHolde that getView stores in the tag of a card's date column. A banner
     * row hides the view. Any other row shows the solar day of month and, when the event has date
     * type 1, the converted date as well.
     */
    @Override
    public void setupHeaderView(View view, int position) {
        final ViewHeaderHolde viewHeaderHolde = (ViewHeaderHolde) view.getTag();
        ItemEventModel itemEventModel = listEvent.get(position);
        if (itemEventModel.getEventModel() == null && !itemEventModel.isTodaySpecial()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Day of month without zero padding, so the 5th shows as 5.
            viewHeaderHolde.tvDateSonar.setText("" + itemEventModel.getCalendar().get(Calendar.DAY_OF_MONTH));
            Calendar calendar = itemEventModel.getCalendar();
            if (calendar != null) {
                // getSpecialSolar selects the highlight colour #ec260c for Sundays and a fixed set
                // of day-month pairs; all other days are black.
                if (getSpecialSolar(calendar)) {
                    viewHeaderHolde.tvDateSonar.setTextColor(Color.parseColor("#ec260c"));
                } else {
                    viewHeaderHolde.tvDateSonar.setTextColor(Color.parseColor("#000000"));
                }
                // Elements 2 and 1 of the converted array are shown as element 2, a slash, then
                // element 1; an array whose [2] is 15 and [1] is 8 shows as 15/8.
                int[] arrLunar = EventUtil.convertSonarToLunar(calendar);
                if (itemEventModel.getEventModel() != null) {
                    // Only date type 1 shows the converted date; any other date type, and a
                    // today-special row with no event, hide it.
                    if (itemEventModel.getEventModel().getDateType() == 1) {
                        viewHeaderHolde.tvDateLunar.setText(arrLunar[2] + "/" + arrLunar[1]);
                        viewHeaderHolde.tvDateLunar.setVisibility(View.VISIBLE);
                        // The converted label uses the highlight colour when its element 2 is 1 or
                        // 15, or when the solar day is a Sunday; otherwise it uses grey #8E8E93.
                        if (arrLunar[2] == 1 || arrLunar[2] == 15 || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                            viewHeaderHolde.tvDateLunar.setTextColor(Color.parseColor("#ec260c"));
                        } else {
                            viewHeaderHolde.tvDateLunar.setTextColor(Color.parseColor("#8E8E93"));
                        }
                    } else {
                        viewHeaderHolde.tvDateLunar.setVisibility(View.GONE);
                    }
                } else {
                    viewHeaderHolde.tvDateLunar.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Walks the section starts and returns the index of the last start not greater than position.
     * With [0, 3, 7] and position 5, i=0 and i=1 set 0 then 1, and 7 > 5 breaks with 1. A position
     * before the first start gives -1, as does an empty list, and a position past the last start
     * gives the last index. The early break relies on the starts being in ascending order.
     */
    @Override
    public int getIdForPosition(int position) {
        int headerId = -1;
        for (int i = 0; i < listLeftHeader.size(); i++) {
            if (listLeftHeader.get(i) > position) {
                headerId = i - 1;
                break;
            } else {
                headerId = i;
            }
        }
        return headerId;
    }

    /**
     * Inverse of getIdForPosition for a valid section index: returns the row where that section
     * starts, so the index must lie within listLeftHeader.
     */
    @Override
    public int getPositionForId(int headerId) {
        return listLeftHeader.get(headerId);
    }

    /**
     * Every row, whether banner or card, comes from the same item_event_list_view layout, so any
     * recycled view can serve any position; that is why each branch of getView sets the visibility
     * of every part it uses.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Builds a holder by looking up the two date views when the header view has no tag, and reuses
     * the tagged holder otherwise. Then the header is filled the same way as in setupHeaderView,
     * but with background colours added.
     */
    @Override
    public void configurePinnedHeader(View view, final int position, int alpha) {
        ViewHeaderHolde viewHeaderHolde;
        if (view.getTag() == null) {
            viewHeaderHolde = new ViewHeaderHolde();
            viewHeaderHolde.tvDateSonar = (TextView) view.findViewById(R.id.tv_date_sonar);
            viewHeaderHolde.tvDateLunar = (TextView) view.findViewById(R.id.tv_date_lunar);
            // The typeface is applied only when Global.tfMedium has been set, and only to date
            // views that exist in this layout.
            if (Global.tfMedium != null) {
                if (viewHeaderHolde.tvDateLunar != null) {
                    viewHeaderHolde.tvDateLunar.setTypeface(Global.tfMedium);
                }
                if (viewHeaderHolde.tvDateSonar != null) {
                    viewHeaderHolde.tvDateSonar.setTypeface(Global.tfMedium);
                }
            }
        } else {
            viewHeaderHolde = (ViewHeaderHolde) view.getTag();
        }
        ItemEventModel itemEventModel = listEvent.get(position);
        if (itemEventModel.getEventModel() == null && !itemEventModel.isTodaySpecial()) {
            // Both texts are cleared along with hiding the view, so a reused header keeps nothing
            // from the previous position.
            view.setVisibility(View.GONE);
            viewHeaderHolde.tvDateSonar.setText("");
            viewHeaderHolde.tvDateLunar.setText("");
            view.setBackgroundColor(Color.TRANSPARENT);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setBackgroundColor(Color.WHITE);
            viewHeaderHolde.tvDateSonar.setText("" + itemEventModel.getCalendar().get(Calendar.DAY_OF_MONTH));
            Calendar calendar = itemEventModel.getCalendar();
            if (calendar != null) {
                if (getSpecialSolar(calendar)) {
                    viewHeaderHolde.tvDateSonar.setTextColor(Color.parseColor("#ec260c"));
                } else {
                    viewHeaderHolde.tvDateSonar.setTextColor(Color.parseColor("#000000"));
                }
                int[] arrLunar = EventUtil.convertSonarToLunar(calendar);
                if (itemEventModel.getEventModel() != null) {
                    if (itemEventModel.getEventModel().getDateType() == 1) {
                        viewHeaderHolde.tvDateLunar.setText(arrLunar[2] + "/" + arrLunar[1]);
                        viewHeaderHolde.tvDateLunar.setVisibility(View.VISIBLE);
                        if (arrLunar[2] == 1 || arrLunar[2] == 15 || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                            viewHeaderHolde.tvDateLunar.setTextColor(Color.parseColor("#ec260c"));
                        } else {
                            viewHeaderHolde.tvDateLunar.setTextColor(Color.parseColor("#8E8E93"));
                        }
                    } else {
                        viewHeaderHolde.tvDateLunar.setVisibility(View.GONE);
                    }
                } else {
                    viewHeaderHolde.tvDateLunar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Holds the two date views of a card's date column; getView tags the date column with one of
     * these, and setupHeaderView reads it back.
     */
    class ViewHeaderHolde {
        TextView tvDateSonar;
        TextView tvDateLunar;
    }

    /**
     * Rejects every item, whatever the constraint.
     */
    @Override
    public boolean doFilter(ItemEventModel item, CharSequence constraint) {
        return false;
    }

    /**
     * On first use, inflates a row and caches its views in a ViewHolder on the row's tag and a
     * ViewHeaderHolde on the date column's tag; recycled rows reuse both. It then binds the
     * section header and fills the row as a banner, an event card or an add-event card. Finally it
     * sets the bottom line and the divider from where the row sits in its section.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View viewBody;
        if (convertView == null) {
            final ViewHeaderHolde viewHeaderHolde = new ViewHeaderHolde();
            viewBody = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_list_view, parent, false);
            holder = new ViewHolder();
            viewHeaderHolde.tvDateSonar = (TextView) viewBody.findViewById(R.id.tv_date_sonar);
            viewHeaderHolde.tvDateLunar = (TextView) viewBody.findViewById(R.id.tv_date_lunar);
            holder.bgrHeader = viewBody.findViewById(R.id.id_bgr_header);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.bgrHeader.getLayoutParams();
            lp.width = Global.screenWidth;
            // The banner takes the full screen width and a height of width*300/1242, keeping a
            // 1242:300 ratio; multiplying before dividing limits integer truncation. For a width
            // of 1080 the height is 324000/1242 = 260.
            lp.height = lp.width * 300 / 1242;
            holder.bgrHeader.setLayoutParams(lp);
            holder.tvEventName = (TextView) viewBody.findViewById(R.id.tv_event_name);
            holder.tvLocation = (TextView) viewBody.findViewById(R.id.tv_location);
            holder.bgrShareFriend = (LinearLayout) viewBody.findViewById(R.id.bgr_share_friend);
            holder.recyclerViewFriends = (RecyclerView) viewBody.findViewById(R.id.recycler_view_friends);
            // The horizontal layout manager is set once at inflation, while the friends adapter is
            // replaced on each bind.
            holder.recyclerViewFriends.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            holder.tvOwner = (TextView) viewBody.findViewById(R.id.tv_owner);
            holder.tvRemainPerson = (TextView) viewBody.findViewById(R.id.tv_remain_person);
            holder.tvTime = (TextView) viewBody.findViewById(R.id.tv_time);
            holder.imgAvatar = (ImageView) viewBody.findViewById(R.id.img_avatar);
            holder.layoutDate = viewBody.findViewById(R.id.layout_date);
            // Tagging the date column with the header holder lets setupHeaderView reach the date
            // views from the column alone.
            holder.layoutDate.setTag(viewHeaderHolde);
            holder.lineBottom = viewBody.findViewById(R.id.line_bottom);
            holder.tvHeader = viewBody.findViewById(R.id.tv_header);
            holder.cardView = viewBody.findViewById(R.id.card_view);
            holder.divider = viewBody.findViewById(R.id.divider);
            holder.layoutContent = viewBody.findViewById(R.id.layout_content);
            holder.layoutAddEvent = viewBody.findViewById(R.id.tv_add_event);
            holder.tvAvatar = viewBody.findViewById(R.id.tv_avatar);
            if (Global.tfMedium != null) {
                if (holder.tvEventName != null) {
                    holder.tvEventName.setTypeface(Global.tfMedium);
                }
                if (holder.tvTime != null) {
                    holder.tvTime.setTypeface(Global.tfMedium);
                }
                if (viewHeaderHolde.tvDateLunar != null) {
                    viewHeaderHolde.tvDateLunar.setTypeface(Global.tfMedium);
                }
                if (viewHeaderHolde.tvDateSonar != null) {
                    viewHeaderHolde.tvDateSonar.setTypeface(Global.tfMedium);
                }
            }
            if (Global.tfHeader != null) {
                if (holder.tvHeader != null) {
                    holder.tvHeader.setTypeface(Global.tfHeader);
                }
            }
            // The holder is stored on the row so that a recycled convertView skips inflation and
            // every findViewById call.
            viewBody.setTag(holder);
        } else {
            viewBody = convertView;
            holder = (ViewHolder) viewBody.getTag();
        }
        ItemEventModel itemEventModel = null;
        // Guards against a position beyond the list. In that case itemEventModel stays null, only
        // the section header is bound, and the rest of a recycled row keeps what it showed before.
        if (position < listEvent.size()) {
            itemEventModel = listEvent.get(position);
        }
        // The date column, tagged above with the header holder, is passed as the header view for
        // this position.
        bindSectionHeader(holder.layoutDate, null, position);
        if (itemEventModel != null) {
            // Month banner row; its calendar must be non-null, since its fields are read directly.
            if (itemEventModel.getEventModel() == null && !itemEventModel.isTodaySpecial()) {
                Calendar calendarCenter = itemEventModel.getCalendar();
                holder.bgrHeader.setVisibility(View.VISIBLE);
                // The same year and month as now gives the fixed current-month label. Any other
                // month shows THÁNG, then the month shifted from 0-based, then the year; MONTH 2
                // in another year shows THÁNG 3 followed by that year.
                if (calendarCenter.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                    if (calendarCenter.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                        holder.tvHeader.setText("THÁNG NÀY");
                    } else {
                        holder.tvHeader.setText("THÁNG " + (calendarCenter.get(Calendar.MONTH) + 1) + " - " + calendarCenter.get(Calendar.YEAR));
                    }
                } else {
                    holder.tvHeader.setText("THÁNG " + (calendarCenter.get(Calendar.MONTH) + 1) + " - " + calendarCenter.get(Calendar.YEAR));
                }
                // setBgrHeader takes the 1-based month and picks one background per month.
                setBgrHeader(calendarCenter.get(Calendar.MONTH) + 1, holder);
                // The card and date column are hidden so that a recycled card row shows only the
                // banner.
                holder.cardView.setVisibility(View.GONE);
                holder.layoutDate.setVisibility(View.GONE);
            } else {
                // Event card; the final else of this block handles a today-special row with no
                // event, shown as an add-event card.
                if (itemEventModel.getEventModel() != null) {
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.bgrHeader.setVisibility(View.GONE);
                    holder.layoutAddEvent.setVisibility(View.GONE);
                    holder.layoutContent.setVisibility(View.VISIBLE);
                    EventModel eventModel = itemEventModel.getEventModel();
                    String textDurationEvent = "";
                    // Types 99 and 98 skip time, location, sharing and status handling here and
                    // get their own text further down; every other type takes this branch.
                    if (eventModel.getTypeId() != 99 && eventModel.getTypeId() != 98) {
                        if (eventModel.getAllDay() == 0) {
                            int durationEvent = eventModel.getDuration();
                            // Duration 0 shows the start and end clock times on one line; note
                            // that getFormatTime takes the minute before the hour.
                            if (durationEvent == 0) {
                                String hh = Utils.getFormatTime(isMode24,
                                        eventModel.getCalStart().get(Calendar.MINUTE),
                                        eventModel.getCalStart().get(Calendar.HOUR_OF_DAY));
                                String timeEnd = " - " + Utils.getFormatTime(isMode24,
                                        eventModel.getCalEnd().get(Calendar.MINUTE),
                                        eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY));
                                holder.tvTime.setText(hh + timeEnd);

                            } else {
                                // For a multi-day event, the day offset from the occurrence start
                                // to this row's day picks the text. Offset 0 shows the start time,
                                // an offset equal to the duration shows the end time, and anything
                                // in between shows the all-day label.
                                int index = EventUtil.getDayBetWeen2Cal(eventModel.getCurrentStartDate(), itemEventModel.getCalendar());
                                if (index == 0) {
                                    String hh = Utils.getFormatTime(isMode24,
                                            eventModel.getCalStart().get(Calendar.MINUTE),
                                            eventModel.getCalStart().get(Calendar.HOUR_OF_DAY));
                                    holder.tvTime.setText("Bắt đầu từ " + hh);
                                } else if (index == eventModel.getDuration()) {
                                    String hh = Utils.getFormatTime(isMode24,
                                            eventModel.getCalEnd().get(Calendar.MINUTE),
                                            eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY));
                                    holder.tvTime.setText("Kết thúc " + hh);
                                } else {
                                    holder.tvTime.setText("Cả ngày");
                                }
                                // The day counter starts at 1, so duration 2 with offset 1 gives "
                                // (2/3)".
                                textDurationEvent = " (" + (index + 1) + "/" + (durationEvent + 1) + ")";
                            }
                        } else {
                            //cả ngày
                            holder.tvTime.setText("Cả ngày");
                            // All-day events get the day counter only when they span more than one
                            // day; a single day keeps an empty suffix.
                            if (eventModel.getDuration() > 0) {
                                int index = EventUtil.getDayBetWeen2Cal(eventModel.getCurrentStartDate(), itemEventModel.getCalendar());
                                textDurationEvent = " (" + (index + 1) + "/" + (eventModel.getDuration() + 1) + ")";
                            }
                        }
                        String title = eventModel.getTitle() + textDurationEvent;
                        holder.tvEventName.setText(title);
                        // Type 27 prefers the theater title for the location line and falls back
                        // to the event location; when both are empty the line is hidden.
                        if (eventModel.getTypeId() == 27) {
                            String name = null;
                            if (!TextUtils.isEmpty(eventModel.getTheaterTitle())) {
                                name = eventModel.getTheaterTitle();
                            }
                            if (!TextUtils.isEmpty(name)) {
                                holder.tvLocation.setVisibility(View.VISIBLE);
                                // Max lines is reset to 1 on each bind because types 98 and 99 set
                                // it to 2 on the same recycled view.
                                holder.tvLocation.setMaxLines(1);
                                holder.tvLocation.setText(name);
                            } else {
                                if (TextUtils.isEmpty(eventModel.getLocation())) {
                                    holder.tvLocation.setVisibility(View.GONE);
                                } else {
                                    holder.tvLocation.setVisibility(View.VISIBLE);
                                    holder.tvLocation.setMaxLines(1);
                                    holder.tvLocation.setText(eventModel.getLocation());
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(eventModel.getLocation())) {
                                holder.tvLocation.setVisibility(View.GONE);
                            } else {
                                holder.tvLocation.setVisibility(View.VISIBLE);
                                holder.tvLocation.setMaxLines(1);
                                holder.tvLocation.setText(eventModel.getLocation());
                            }
                        }
                        // Sharing shows only when shareWith is non-empty. The share list is
                        // queried from DatabaseEventHelper the first time and stored on the
                        // EventModel, so later binds of the same model reuse it.
                        if (!TextUtils.isEmpty(eventModel.getShareWith())) {
                            if (eventModel.getShares() == null)
                                eventModel.setShares(DatabaseEventHelper.getEventShareFriend(String.valueOf(eventModel.getLocalId()), eventModel.getShareWith()));
                            // When the share list is missing or empty, the strip is hidden.
                            if (eventModel.getShares() != null && !eventModel.getShares().isEmpty()) {
                                // The invitation check runs when the owner name and avatar are
                                // both known, or when a signed-in user is not the creator;
                                // otherwise the joined list is shown.
                                if ((!TextUtils.isEmpty(eventModel.getOwnerName()) && !TextUtils.isEmpty(eventModel.getOwnerAvatar())) ||
                                        (MainActivity.userInfo != null && eventModel.getCreateBy() != MainActivity.userInfo.getId())) {
                                    String status = null;
                                    // The current user's own share entry gives the status; entries
                                    // are matched by user id as a string, ignoring case, and the
                                    // first match wins.
                                    if (MainActivity.userInfo != null) {
                                        for (FriendModel friendModel : eventModel.getShares()) {
                                            if (!TextUtils.isEmpty(friendModel.getShareWith()) &&
                                                    friendModel.getShareWith().equalsIgnoreCase(String.valueOf(MainActivity.userInfo.getId()))) {
                                                status = friendModel.getStatus();
                                                break;
                                            }
                                        }
                                    }
                                    // Status "0" shows the invitation: a single person built from
                                    // the sender fields of the user's share entry, plus an owner
                                    // line ending in "mời bạn".
                                    if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("0")) {
                                        //load lời mời của sự kiện
                                        FriendModel friendModel = new FriendModel();
                                        if (eventModel.getShares() != null && !eventModel.getShares().isEmpty()) {
                                            for (FriendModel share : eventModel.getShares()) {
                                                if (!TextUtils.isEmpty(share.getShareWith()) &&
                                                        MainActivity.userInfo != null &&
                                                        share.getShareWith().equalsIgnoreCase(String.valueOf(MainActivity.userInfo.getId()))) {
                                                    friendModel.setSenderName(share.getSenderName());
                                                    friendModel.setSenderAvatar(share.getSenderAvatar());
                                                    friendModel.setSenderPhone(share.getSenderPhone());
                                                    friendModel.setSenderEmail(share.getSenderEmail());
                                                    break;
                                                }
                                            }
                                        }
                                        // The invitation strip holds exactly this one person.
                                        List<FriendModel> listPerson = new ArrayList<>();
                                        listPerson.add(friendModel);
                                        ListFriendsItemEventAdapter adapter = new ListFriendsItemEventAdapter();
                                        // The third argument is true here and false in
                                        // showListFriendJoined.
                                        adapter.setData(listPerson, mContext, true);
                                        holder.recyclerViewFriends.setAdapter(adapter);
                                        holder.tvOwner.setVisibility(View.VISIBLE);
                                        // Utils.getFriendName receives the sender phone, email and
                                        // name. When it returns empty, the trimmed raw sender name
                                        // is used; when both are empty, the owner text is not set.
                                        final String nameFr = Utils.getFriendName(friendModel.getSenderPhone(), friendModel.getSenderEmail(), friendModel.getSenderName());
                                        if (TextUtils.isEmpty(nameFr)) {
                                            if (!TextUtils.isEmpty(friendModel.getSenderName())) {
                                                holder.tvOwner.setText(friendModel.getSenderName().trim() + " mời bạn");
                                            }
                                        } else {
                                            holder.tvOwner.setText(nameFr.trim() + " mời bạn");
                                        }
                                        holder.bgrShareFriend.setVisibility(View.VISIBLE);
                                    } else {
                                        showListFriendJoined(eventModel, holder);
                                    }
                                } else {
                                    showListFriendJoined(eventModel, holder);
                                }
                            } else {
                                holder.bgrShareFriend.setVisibility(View.GONE);
                            }
                        } else {
                            holder.bgrShareFriend.setVisibility(View.GONE);
                        }
                        // Cancelled events get the gray title colour; any other status resets the
                        // title to black, so a recycled row does not keep the gray.
                        if (eventModel.getStatus() == EventConstant.EVENT_STATUS_CANCEL) {
                            holder.tvEventName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_title_event));
                        } else {
                            holder.tvEventName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                        }
                    } else if (eventModel.getTypeId() == 98) {
                        // Type 98 shows an HTML title, a fixed string resource as the time text,
                        // and the genre on up to two lines.
                        holder.tvEventName.setText(Html.fromHtml(eventModel.getTitle()));
                        holder.tvTime.setText(parent.getContext().getString(R.string.title_event_up_coming_film));
                        holder.tvLocation.setVisibility(View.VISIBLE);
                        holder.tvLocation.setMaxLines(2);
                        holder.tvLocation.setText(eventModel.getGenre());
                        holder.bgrShareFriend.setVisibility(View.GONE);
                    } else {
                        // Only type 99 reaches this branch: an HTML title, the content as the time
                        // text, and the HTML metadata as the location on up to two lines.
                        holder.tvEventName.setText(Html.fromHtml(eventModel.getTitle()));
                        holder.tvTime.setText(eventModel.getContent());
                        holder.tvLocation.setVisibility(View.VISIBLE);
                        holder.tvLocation.setMaxLines(2);
                        holder.tvLocation.setText(Html.fromHtml(eventModel.getMetadata()));
                        holder.bgrShareFriend.setVisibility(View.GONE);
                    }
                    // Type 17 shows a letter avatar and every other type shows an image icon; the
                    // switch below can still switch type 17 back to the icon.
                    if (eventModel.getTypeId() == 17) {
                        holder.tvAvatar.setVisibility(View.VISIBLE);
                        holder.imgAvatar.setVisibility(View.GONE);
                    } else {
                        holder.imgAvatar.setVisibility(View.VISIBLE);
                        holder.tvAvatar.setVisibility(View.GONE);
                    }
                    // Types without a case, and type 7, use the same fallback icon; types 5 and 13
                    // share one icon, as do types 6 and 14.
                    switch (eventModel.getTypeId()) {
                        case 13:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_sinhnhat_compact);
                            break;
                        case 14:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_ngayle_compact);
                            break;
                        case 17:
                            String idCalendar = eventModel.getCalendarId();
                            // Calendars are looked up by account id and then scanned for the one
                            // whose id equals the event's calendarId; because the loop does not
                            // break, the last match wins.
                            CalendarListModel listCalendar = Utils.getMapCalendarList(parent.getContext()).get(eventModel.getAccountId());
                            CalendarListModel.CalendarModel calendarVo = null;
                            if (listCalendar != null && listCalendar.getListCalendar() != null) {
                                for (CalendarListModel.CalendarModel c : listCalendar.getListCalendar()) {
                                    if (TextUtils.equals(c.getId(), idCalendar)) {
                                        calendarVo = c;
                                    }
                                }
                            }
                            if (calendarVo == null || TextUtils.isEmpty(calendarVo.getName())) {
                                // No calendar name to build a letter from: the type icon is shown
                                // instead of a recycled row's letter and colour.
                                holder.tvAvatar.setVisibility(View.GONE);
                                holder.imgAvatar.setVisibility(View.VISIBLE);
                                holder.imgAvatar.setImageResource(R.drawable.sukien_khac_compact);
                            }
                            if (calendarVo != null) {
                                final String nameFr = calendarVo.getName();
                                if (!TextUtils.isEmpty(nameFr)) {
                                    // The letter is the first character of the calendar name,
                                    // upper-cased, drawn on a background tinted with the
                                    // calendar's colour.
                                    holder.tvAvatar.setText(nameFr.substring(0, 1).toUpperCase());
                                    Drawable background = holder.tvAvatar.getBackground();
                                    if (background instanceof GradientDrawable) {
                                        // mutate() gives this view its own drawable state, so
                                        // tinting one row does not recolour other views that share
                                        // the same background resource.
                                        GradientDrawable shapeDrawable = (GradientDrawable) background.mutate();
                                        shapeDrawable.setColor(calendarVo.getColor());
                                    }
                                }
                            }
                            break;
                        case 27:
                            holder.imgAvatar.setImageResource(R.drawable.i_suatchieu_compact);
                            break;
                        case 90:
                            holder.imgAvatar.setImageResource(R.drawable.i_facebook_compact);
                            break;
                        case 543:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_henho_compact);
                            break;
                        case 98:
                            holder.imgAvatar.setImageResource(R.drawable.i_khoichieu_compact);
                            break;
                        case 99:
                            holder.imgAvatar.setImageResource(R.drawable.i_lichchieu_compact);
                            break;
                        case 568:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_kyniem_compact);
                            break;
                        case 569:
                            holder.imgAvatar.setImageResource(R.drawable.event_ads);
                            break;
                        case 0:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_viechy_compact);
                            break;
                        case 1:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_ngaygio_compact);
                            break;
                        case 2:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_canhan_compact);
                            break;
                        case 3:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_giadinh_compact);
                            break;
                        case 4:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_congviec_compact);
                            break;
                        case 5:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_sinhnhat_compact);
                            break;
                        case 6:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_ngayle_compact);
                            break;
                        case 7:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_khac_compact);
                            break;
                        default:
                            holder.imgAvatar.setImageResource(R.drawable.sukien_khac_compact);
                            break;
                    }
                    // Types 5 and 13 replace the time text with an age, taken as the occurrence
                    // year minus the start year; both calendars must be set.
                    if (itemEventModel.getEventModel().getCalStart() != null &&
                            itemEventModel.getEventModel().getCurrentStartDate() != null &&
                            (itemEventModel.getEventModel().getTypeId() == 5
                                    || itemEventModel.getEventModel().getTypeId() == 13)) {
                        int year = itemEventModel.getEventModel().getCurrentStartDate().get(Calendar.YEAR) -
                                itemEventModel.getEventModel().getCalStart().get(Calendar.YEAR);
                        String nameTime = null;
                        // A difference of 0 shows a string resource for all-day events and the
                        // start-end time otherwise. A positive difference such as 30 shows "30
                        // tuổi". A negative one leaves the time text set above.
                        if (year == 0) {
                            if (itemEventModel.getEventModel().getAllDay() == 1) {
                                nameTime = parent.getContext().getString(R.string.textEventSinhnhat);
                            } else {
                                String hh = Utils.getFormatTime(isMode24,
                                        itemEventModel.getEventModel().getCalStart().get(Calendar.MINUTE),
                                        itemEventModel.getEventModel().getCalStart().get(Calendar.HOUR_OF_DAY));
                                String hhTo = Utils.getFormatTime(isMode24,
                                        itemEventModel.getEventModel().getCalEnd().get(Calendar.MINUTE),
                                        itemEventModel.getEventModel().getCalEnd().get(Calendar.HOUR_OF_DAY));
                                nameTime = hh + " - " + hhTo;
                            }
                        } else if (year > 0) {
                            nameTime = year + " tuổi";
                        }
                        if (nameTime != null) {
                            holder.tvTime.setText(nameTime);
                        }
                    }
                } else {
                    // Today-special row with no event: the card shows only the add-event layout.
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.bgrHeader.setVisibility(View.GONE);
                    holder.layoutAddEvent.setVisibility(View.VISIBLE);
                    holder.layoutContent.setVisibility(View.GONE);
                }
            }
            // Only cards get a bottom line or a divider; banners hide both.
            if (holder.cardView.getVisibility() == View.VISIBLE) {
                if (position < listEvent.size() - 1) {
                    // True when row position+1 opens a new section, so this row is the last of its
                    // section and gets the bottom line. With starts [0, 3, 7], row 2 qualifies
                    // because getIdForPosition(3) is 1 and section 1 starts at 3.
                    if (getPositionForId(getIdForPosition(position + 1)) == (position + 1)) {
                        holder.lineBottom.setVisibility(View.VISIBLE);
                        Calendar c = itemEventModel.getCalendar();
                        if (itemEventModel.getEventModel() != null) {
                            if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                                holder.divider.setVisibility(View.GONE);
                            } else {
                                holder.divider.setVisibility(View.GONE);
                            }
                        } else {
                            holder.divider.setVisibility(View.GONE);
                        }
                    } else {
                        // Rows inside a section are separated by the divider instead of the bottom
                        // line.
                        holder.lineBottom.setVisibility(View.GONE);
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The last row of the whole list has no next row to compare, so it gets the
                    // divider and no bottom line.
                    holder.lineBottom.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lineBottom.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }
        }
        return viewBody;
    }

    /**
     * Fills the friends strip with up to five people. The owner comes first, when known and when
     * the current user has answered (own status not "0"); then come shares with status "1" or "2",
     * in list order. It also shows a "+N" badge for the rest.
     */
    private void showListFriendJoined(EventModel eventModel, ViewHolder holder) {
        List<FriendModel> listPerson = new ArrayList<>();
        // isFound is true only when the signed-in user has a share entry whose status is not "0".
        boolean isFound = false;
        for (FriendModel friendModel : eventModel.getShares()) {
            if (MainActivity.userInfo != null && !TextUtils.isEmpty(friendModel.getShareWith()) &&
                    friendModel.getShareWith().equalsIgnoreCase(String.valueOf(MainActivity.userInfo.getId())) &&
                    !friendModel.getStatus().equalsIgnoreCase("0")) {
                isFound = true;
                break;
            }
        }
        int count = 0;
        if (!TextUtils.isEmpty(eventModel.getOwnerName()) &&
                !TextUtils.isEmpty(eventModel.getOwnerAvatar()) && isFound) {
            FriendModel friendModel = new FriendModel();
            friendModel.setName(eventModel.getOwnerName());
            friendModel.setAvatar(eventModel.getOwnerAvatar());
            // The owner is given status "2", the same value that the loop below counts as joined.
            friendModel.setStatus("2");
            listPerson.add(friendModel);
            count = 1;
        }
        for (FriendModel friendModel : eventModel.getShares()) {
            if ((friendModel.getStatus().equalsIgnoreCase("2") || friendModel.getStatus().equalsIgnoreCase("1"))) {
                listPerson.add(friendModel);
                count++;
            }
            // The count is checked after adding, so the list stops at 5 people. That is the owner
            // plus 4 shares, or 5 shares when the owner is absent.
            if (count == 5) {
                break;
            }
        }

        // An empty list hides the strip, for example when no share has status "1" or "2" and the
        // owner was not added.
        if (!listPerson.isEmpty()) {
            ListFriendsItemEventAdapter adapter = new ListFriendsItemEventAdapter();
            adapter.setData(listPerson, mContext, false);
            holder.recyclerViewFriends.setAdapter(adapter);
            holder.bgrShareFriend.setVisibility(View.VISIBLE);
            holder.tvOwner.setVisibility(View.GONE);
            // The badge appears only when the strip is full and the share list is longer. N is the
            // share count minus the people shown, so the owner counts as one of them: the owner
            // plus 4 shares shown out of 9 shares gives 9 - 5 = 4.
            if (listPerson.size() == 5 && listPerson.size() < eventModel.getShares().size()) {
                holder.tvRemainPerson.setVisibility(View.VISIBLE);
                holder.tvRemainPerson.setText("+" + (eventModel.getShares().size() - listPerson.size()));
            } else {
                holder.tvRemainPerson.setVisibility(View.GONE);
            }
        } else {
            holder.bgrShareFriend.setVisibility(View.GONE);
        }
    }

    /**
     * Caches every view of a row, found once at inflation and stored as the row's tag so recycled
     * rows skip the lookups.
     */
    class ViewHolder {
        View cardView;
        TextView tvEventName;
        TextView tvLocation;
        TextView tvOwner;
        TextView tvTime;
        View layoutDate;
        ImageView imgAvatar;
        LinearLayout bgrHeader;
        LinearLayout bgrShareFriend;
        RecyclerView recyclerViewFriends;
        TextView tvRemainPerson;
        View lineBottom;
        TextView tvHeader;
        View divider;
        /**
         * These two are swapped: event cards show layoutContent, while today-special rows with no
         * event show layoutAddEvent.
         */
        View layoutContent, layoutAddEvent;
        TextView tvAvatar;
    }

    /**
     * Months outside 1 to 12 match no case and leave the banner background unchanged.
     */
    private void setBgrHeader(int month, ViewHolder holder) {
        switch (month) {
            case 1:
                holder.bgrHeader.setBackgroundResource(R.drawable.winter1);
                break;
            case 2:
                holder.bgrHeader.setBackgroundResource(R.drawable.spring2);
                break;
            case 3:
                holder.bgrHeader.setBackgroundResource(R.drawable.spring3);
                break;
            case 4:
                holder.bgrHeader.setBackgroundResource(R.drawable.spring4);
                break;
            case 5:
                holder.bgrHeader.setBackgroundResource(R.drawable.summer5);
                break;
            case 6:
                holder.bgrHeader.setBackgroundResource(R.drawable.summer6);
                break;
            case 7:
                holder.bgrHeader.setBackgroundResource(R.drawable.summer7);
                break;
            case 8:
                holder.bgrHeader.setBackgroundResource(R.drawable.autumn8);
                break;
            case 9:
                holder.bgrHeader.setBackgroundResource(R.drawable.autumn9);
                break;
            case 10:
                holder.bgrHeader.setBackgroundResource(R.drawable.autumn10);
                break;
            case 11:
                holder.bgrHeader.setBackgroundResource(R.drawable.winter11);
                break;
            case 12:
                holder.bgrHeader.setBackgroundResource(R.drawable.winter12);
                break;
        }
    }

    /**
     * Returns true for any Sunday and for the fixed day-month pairs below, with the month shifted
     * to 1-based, so 30 April gives day 30 and month 4. The year plays no part in the test, so the
     * same days match in every year.
     */
    private boolean getSpecialSolar(Calendar calendar) {
        boolean isSpecial = false;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                || (day == 24 && month == 12) || (day == 30 && month == 4)
                || (day == 1 && month == 5) || (day == 2 && month == 9)
                || (day == 1 && month == 1) || (day == 14 && month == 2)
                || (day >= 1 && day <= 3 && month == 1) || (day == 10 && month == 3)) {

            isSpecial = true;
        }
        return isSpecial;
    }

    /**
     * Changes the clock format for later binds only; no refresh is triggered here, so rows already
     * shown keep their text until rebound.
     */
    public void setMode24(boolean isMode24) {
        this.isMode24 = isMode24;
    }
}
