/*
 * Feeds a ListView of search results, turning each EventModel into a compact row with its solar
 * day, lunar date, title, a time or date-range line, an optional location line and either a type
 * icon or a coloured letter avatar. The constructor copies the list and reads the clock setting
 * once, so an existing adapter does not see later edits to the caller's list or to that setting.
 * getView inflates a row once and then reuses it through ViewHolder, so any branch that fills a
 * row must set the text, visibility and line count it relies on. Rows are filled in a fixed order:
 * dates, title, time and location, avatar, and last the birthday age, which can overwrite the time
 * line.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.khamphaold.tinhngay.util.LunarConvertString;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class EventSearchAdapter extends BaseAdapter {
    /**
     * Stored by the constructor, but getView inflates rows from the parent's context instead.
     */
    private Context mContext;
    /**
     * The adapter's own copy of the events, set by the constructor and never null after it.
     */
    ArrayList<EventModel> listEvent;

    /**
     * True when the user's clock type is 1; it is passed to Utils.getFormatTime for both start and
     * end times.
     */
    private boolean isMode24 ;

    public EventSearchAdapter(Context context, ArrayList<EventModel> listEvent) {
        mContext = context;
        // A null list becomes empty, so getCount and getItem need no null handling; otherwise
        // ArrayList.clone makes a shallow copy that still shares the EventModel objects, which
        // getView can change by filling calNextTime.
        if (listEvent == null) this.listEvent = new ArrayList<>();
        else {
            this.listEvent = (ArrayList<EventModel>) listEvent.clone();
        }
        // Loads the user config into the shared static field when nothing has loaded it yet, so
        // this adapter and later readers can use it.
        if (MainActivity.userConfig == null)
            MainActivity.userConfig = Utils.getUserConfig(context);
        isMode24 = MainActivity.userConfig.getTypeClock() == 1;
    }

    public int getCount() {
        if (listEvent != null)
            return listEvent.size();

        return 0;
    }

    public EventModel getItem(int position) {
        return listEvent.get(position);
    }

    public long getItemId(int position) {
        // Ids are just positions, so an id changes whenever the list order changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;
        // Only a new row is inflated and searched for its child views; a recycled row brings its
        // holder in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated without a parent, so the layout params of the layout's root are not
            // applied.
            rowView = inflater.inflate(R.layout.item_event_list_view, null);

            viewHolder.tvDateSonar = rowView.findViewById(R.id.tv_date_sonar);
            viewHolder.tvDateLunar = rowView.findViewById(R.id.tv_date_lunar);
            viewHolder.tvEventName = rowView.findViewById(R.id.tv_event_name);

            viewHolder.tvTime = rowView.findViewById(R.id.tv_time);
            viewHolder.tvLocation = rowView.findViewById(R.id.tv_location);
            viewHolder.imgAvatar = rowView.findViewById(R.id.img_avatar);
            viewHolder.tvAvatar = rowView.findViewById(R.id.tv_avatar);
            viewHolder.bgrTop = rowView.findViewById(R.id.id_bgr_header);
            // The header strip is hidden once, at inflation, and this adapter never shows it
            // again.
            viewHolder.bgrTop.setVisibility(View.GONE);

            rowView.setTag(viewHolder);

        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        EventModel item = getItem(position);

        //set ngay am/duong
        Calendar calendar = item.getCalNextTime();
        // An event with no computed next occurrence falls back to a copy of its start. The copy is
        // stored on the model, so later binds and the range code below use it, and changes to it
        // do not alter calStart.
        if (calendar == null) {
            item.setCalNextTime((Calendar) item.getCalStart().clone());
            calendar = item.getCalNextTime();
        }

        viewHolder.tvDateSonar.setText(calendar.get((Calendar.DAY_OF_MONTH)) + "");
        // solar2lunar returns an int array; the row shows index 2, a slash, then index 1, and the
        // range text below also reads index 0.
        int[] lunar = DateConvert.solar2lunar(calendar);
        viewHolder.tvDateLunar.setText(lunar[2] + "/" + lunar[1]);

        //set noi dung
        viewHolder.tvEventName.setText(item.getTitle());

        //set thoi gian hien thi
        String time = "00:00";

        // Types 98 and 99 fill their text from film-related model fields and always show a
        // two-line location; the usual duration, time and location rules below are skipped for
        // them.
        if (item.getTypeId() == 99 || item.getTypeId() == 98) {
            if (item.getTypeId() == 98) {
                // Replaces the plain title set above with the HTML-parsed version.
                viewHolder.tvEventName.setText(Html.fromHtml(item.getTitle()));
                viewHolder.tvTime.setText(parent.getContext().getString(R.string.title_event_up_coming_film));
                viewHolder.tvLocation.setMaxLines(2);
                viewHolder.tvLocation.setVisibility(View.VISIBLE);
                viewHolder.tvLocation.setText(item.getGenre());
            } else {
                viewHolder.tvLocation.setMaxLines(2);
                viewHolder.tvLocation.setVisibility(View.VISIBLE);
                viewHolder.tvLocation.setText(item.getMetadata());
                viewHolder.tvTime.setText(item.getContent());
            }
        } else {

            // A positive duration shows a range of days instead of clock times. The end is the
            // next occurrence plus that many days, and Calendar rolls the month and year, so day
            // 28 plus 5 in a 30-day month ends on day 3 of the next month.
            if (item.getDuration() > 0) {
                if (item.getDateType() == 0) {
                    String dateStart_sonar = TimeUtils.convertDateToString(item.getCalNextTime().getTime(), "dd/MM/yyyy");

                    Calendar endDate = Calendar.getInstance();
                    endDate.setTime(item.getCalNextTime().getTime());
                    endDate.add(Calendar.DAY_OF_MONTH, item.getDuration());
                    // The end date is built by hand without zero padding, unlike the dd/MM/yyyy
                    // start, and the month needs +1 because Calendar months start at 0.
                    String dateEnd_sonar = endDate.get(Calendar.DAY_OF_MONTH) + "/" + (endDate.get(Calendar.MONTH) + 1) + "/" + endDate.get(Calendar.YEAR);

                    String result = dateStart_sonar + " - " + dateEnd_sonar;
                    viewHolder.tvTime.setText(result);
                } else {
                    // Both ends of the lunar range are converted from the same solar span, so the
                    // lunar end follows the solar day count and not the lengths of lunar months.
                    int[] lunarStart = DateConvert.solar2lunar(item.getCalNextTime());
                    Calendar endLunar = Calendar.getInstance();
                    endLunar.setTime(item.getCalNextTime().getTime());
                    endLunar.add(Calendar.DAY_OF_MONTH, item.getDuration());
                    int[] lunarEnd = DateConvert.solar2lunar(endLunar);

                    String startLunar = lunarStart[2] + "/" + lunarStart[1] + ", " + LunarConvertString.getAmLich(lunarStart[0]);
                    String endLunarT = lunarEnd[2] + "/" + lunarEnd[1] + ", " + LunarConvertString.getAmLich(lunarEnd[0]);
                    String result = startLunar + " - " + endLunarT;
                    viewHolder.tvTime.setText(result);
                }
            } else {
                // Without a duration, all-day events show a fixed label, and every other event
                // shows start and end clock times taken from calStart and calEnd rather than
                // calNextTime.
                if (item.getAllDay() == 1) {
                    viewHolder.tvTime.setText("Cả ngày");
                } else {
                    String timeStart = Utils.getFormatTime(isMode24,item.getCalStart().get(Calendar.MINUTE),item.getCalStart().get(Calendar.HOUR_OF_DAY));
                    String timeEnd = Utils.getFormatTime(isMode24,item.getCalEnd().get(Calendar.MINUTE),item.getCalEnd().get(Calendar.HOUR_OF_DAY));

                    time = timeStart + " - " + timeEnd;
                    viewHolder.tvTime.setText(time);

                }
            }

            // Showtime events prefer the theater title as the location and fall back to the
            // event's own location; when both are empty the line is hidden.
            if (item.getTypeId() == 27) {
                String theaterTitle = item.getTheaterTitle();
                if (!TextUtils.isEmpty(theaterTitle)) {
                    viewHolder.tvLocation.setMaxLines(1);
                    viewHolder.tvLocation.setVisibility(View.VISIBLE);
                    viewHolder.tvLocation.setText(theaterTitle);
                } else {
                    if (TextUtils.isEmpty(item.getLocation())) {
                        viewHolder.tvLocation.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvLocation.setMaxLines(1);
                        viewHolder.tvLocation.setVisibility(View.VISIBLE);
                        viewHolder.tvLocation.setText(item.getLocation());
                    }
                }
            } else {
                    // All other types show their location on one line, or hide the line when it is
                    // empty.
                    if (TextUtils.isEmpty(item.getLocation())) {
                        viewHolder.tvLocation.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvLocation.setMaxLines(1);
                        viewHolder.tvLocation.setVisibility(View.VISIBLE);
                        viewHolder.tvLocation.setText(item.getLocation());
                    }
            }
        }

        //set avatar
        if (item.getTypeId() == 17) {
            // Type 17 starts with the letter avatar visible; case 17 below switches back to the
            // image when no calendar name is found.
            viewHolder.tvAvatar.setVisibility(View.VISIBLE);
            viewHolder.imgAvatar.setVisibility(View.GONE);
        } else {

            viewHolder.tvAvatar.setVisibility(View.GONE);
            viewHolder.imgAvatar.setVisibility(View.VISIBLE);
        }

        // Maps the type to its icon, and unknown types fall back to the default. Case 17 sets an
        // image only when its calendar gives no name for the letter avatar.
        switch (item.getTypeId()) {
            case 0:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_viechy_compact);
                break;
            case 1:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_ngaygio_compact);
                break;
            case 2:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_canhan_compact);
                break;
            case 3:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_giadinh_compact);
                break;
            case 4:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_congviec_compact);
                break;
            case 5:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_sinhnhat_compact);
                break;
            case 6:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_ngayle_compact);
                break;
            case 7:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_khac_compact);
                break;
            case 13:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_sinhnhat_compact);
                break;
            case 14:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_ngayle_compact);
                break;
            case 17:
                String calendarId = item.getCalendarId();
                // The account's calendars come from Utils.getMapCalendarList keyed by account id;
                // an unknown account leaves selectedCalendar null.
                CalendarListModel calendarListModel = Utils.getMapCalendarList(parent.getContext()).get(item.getAccountId());
                CalendarListModel.CalendarModel selectedCalendar = null;
                if (calendarListModel != null && calendarListModel.getListCalendar() != null) {
                    // The loop does not stop at a match, so when ids repeat, the last matching
                    // calendar is the one used.
                    for (CalendarListModel.CalendarModel calendarModel : calendarListModel.getListCalendar()) {
                        if (TextUtils.equals(calendarModel.getId(), calendarId)) {
                            selectedCalendar = calendarModel;
                        }
                    }
                }

                String name = selectedCalendar != null ? selectedCalendar.getName() : null;
                if (TextUtils.isEmpty(name)) {
                    viewHolder.tvAvatar.setText("");
                    viewHolder.tvAvatar.setVisibility(View.GONE);
                    viewHolder.imgAvatar.setVisibility(View.VISIBLE);
                    viewHolder.imgAvatar.setImageResource(R.drawable.sukien_viechy_compact);
                }
                if (selectedCalendar != null) {

                    if (!TextUtils.isEmpty(name)) {
                        // Shows the first character of the calendar name in upper case, so "work"
                        // gives "W".
                        viewHolder.tvAvatar.setText(name.substring(0, 1).toUpperCase());

                        Drawable background = viewHolder.tvAvatar.getBackground();

                        // mutate gives this view its own drawable state, so setting the calendar
                        // colour does not recolour other rows whose backgrounds share the same
                        // drawable resource.
                        if (background instanceof GradientDrawable) {
                            ((GradientDrawable) background.mutate()).setColor(selectedCalendar.getColor());
                        }

                    }
                }

                break;
            case 27:
                viewHolder.imgAvatar.setImageResource(R.drawable.i_suatchieu_compact);
                break;
            case 90:
                viewHolder.imgAvatar.setImageResource(R.drawable.i_facebook_compact);
                break;
            case 98:
                viewHolder.imgAvatar.setImageResource(R.drawable.i_khoichieu_compact);
                break;
            case 99:
                viewHolder.imgAvatar.setImageResource(R.drawable.i_lichchieu_compact);
                break;
            case 543:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_henho_compact);
                break;
            case 568:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_kyniem_compact);
                break;
            case 569:
                viewHolder.imgAvatar.setImageResource(R.drawable.event_ads);
                break;
            default:
                viewHolder.imgAvatar.setImageResource(R.drawable.sukien_viechy_compact);
                break;
        }

        // The age needs both calendars; if either is null, the time line set earlier stays.
        if (item.getCalStart() != null && item.getCurrentStartDate() != null) {
            // birthday event types show the age instead of the time
            if (item.getTypeId() == 5
                    || item.getTypeId() == 13) {
                // Counts whole years from the year fields alone, so a start year 30 years before
                // the current occurrence's year gives 30. A negative result leaves the earlier
                // time text in place.
                int oldAge = item.getCurrentStartDate().get(Calendar.YEAR) - item.getCalStart().get(Calendar.YEAR);
                // A difference of zero marks the first occurrence, which shows the birthday string
                // instead of an age.
                if (oldAge == 0) {
                    viewHolder.tvTime.setText(parent.getContext().getString(R.string.textEventSinhnhat));
                } else if (oldAge > 0) {
                    viewHolder.tvTime.setText(oldAge + " tuổi");
                }
            }
        }

        return rowView;
    }


    /**
     * Holds a row's child views and is stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        LinearLayout bgrTop;
        TextView tvDateSonar, tvDateLunar, tvEventName, tvTime, tvLocation;
        ImageView imgAvatar;
        TextView tvAvatar;
    }


}
