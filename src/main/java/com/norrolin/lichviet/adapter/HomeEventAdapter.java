/*
 * Binds a list of day rows into a RecyclerView: each ItemEventModel either carries an EventModel,
 * which fills the date column, title, time line, location line and avatar, or carries none, which
 * shows only the date column and an add-event view. The constructor prepares the typefaces, a 12dp
 * pixel value and the 12/24-hour flag read from the shared MainActivity.userConfig, loading that
 * config first when it is still null. swapData replaces the rows and redraws everything, and
 * setMode24 changes the clock format for rows bound after the call. Taps on an event row or on the
 * add-event view report the bound position to the listener given to setOnItemClickListener.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.ItemEventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeEventAdapter extends RecyclerView.Adapter<HomeEventAdapter.ViewHolder> {

    /**
     * Rows in display order; getItemCount treats null as zero rows, and swapData replaces this
     * reference with a fresh list.
     */
    private ArrayList<ItemEventModel> listData;
    private Context context;
    private Calendar now;
    /**
     * 12dp converted to pixels once; added to the measured width of the month label to give the
     * divider its left margin.
     */
    float dp12;
    OnItemClickListener onItemClickListener;
    /**
     * Stays null below API 21, so binding applies the medium face only when it was actually
     * created.
     */
    Typeface typefaceMedium = null;
    Typeface typefaceLight = null;
    /**
     * True when the user config clock type is 1; passed to Utils.getFormatTime for every start and
     * end time shown.
     */
    private boolean isMode24 = false;

    /**
     * Keeps the caller's list reference as it is, whereas swapData copies the rows into a new
     * list.
     */
    public HomeEventAdapter(Context mContext, ArrayList<ItemEventModel> list) {
        super();
        context = mContext;
        listData = list;
        now = Calendar.getInstance();

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            typefaceMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        typefaceLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
        this.dp12 = Utils.convertDpToPixel(12, context);

        // MainActivity.userConfig is static and shared, so it is loaded here only when nothing has
        // set it yet, before its clock type is read.
        if (MainActivity.userConfig == null) {
            MainActivity.userConfig = Utils.getUserConfig(context);
        }
        isMode24 = (MainActivity.userConfig.getTypeClock() == 1);
    }

    /**
     * Copies the given rows into a new list rather than keeping the caller's reference, then
     * notifies a full data change so every visible row rebinds.
     */
    public void swapData(ArrayList<ItemEventModel> list) {
        if (this.listData != null) {
            this.listData.clear();
        }
        this.listData = new ArrayList<>();
        this.listData.addAll(list);
        this.notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public HomeEventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // Inflates with attachToRoot false because the RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_event_home, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A row with an event fills every column; a row without one takes the final else branch,
        // which fills only the date column and shows the add-event view.
        ItemEventModel model = listData.get(position);
        EventModel eventModel = model.getEventModel();

        if (eventModel != null) {
            Calendar currentCal = model.getCalendar();
            // Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 shown in the label.
            int monthPos = currentCal.get(Calendar.MONTH) + 1;

            // The label is kept in strMonth because its pixel width later sets the divider margin;
            // single-digit months get two trailing spaces, e.g. month 5 gives "THG 5  " while
            // month 12 gives "THG 12", and the measured width includes those spaces.
            String strMonth = "";
            if (monthPos < 10) {
                strMonth = "THG " + monthPos + "  ";
                holder.tvMonth.setText(strMonth);
                holder.tvDay.setText(currentCal.get(Calendar.DATE) + "");
            } else {
                strMonth = "THG " + monthPos;
                holder.tvMonth.setText(strMonth);
                holder.tvDay.setText(currentCal.get(Calendar.DATE) + "");
            }

            //thông tin của ngày
            if (model.isFirstOfDay() && eventModel.getDateType() == 1) {
                int[] date = DateConvert.solar2lunar(currentCal);
                holder.tvLunarDay.setText(date[2] + "/" + date[1]);
                holder.tvLunarDay.setVisibility(View.VISIBLE);
            } else {
                holder.tvLunarDay.setVisibility(View.GONE);
            }

            // set typephace
            if (android.os.Build.VERSION.SDK_INT >= 21 && typefaceMedium != null) {
                // The medium face goes to month, lunar date and title only when it was created on
                // API 21 or later; the day number gets the light face whenever it exists.
                holder.tvMonth.setTypeface(typefaceMedium);
                holder.tvLunarDay.setTypeface(typefaceMedium);
                holder.tvEventName.setTypeface(typefaceMedium);
            }
            if (typefaceLight != null) {
                holder.tvDay.setTypeface(typefaceLight);
            }

            // Later rows of the same day keep their date text but paint it transparent, so the
            // text still takes up its space and only the first row of the day visibly shows the
            // date.
            if (!model.isFirstOfDay()) {
                holder.tvMonth.setTextColor(Color.TRANSPARENT);
                holder.tvDay.setTextColor(Color.TRANSPARENT);
                holder.tvLunarDay.setTextColor(Color.TRANSPARENT);
            } else {
                holder.tvMonth.setTextColor(ContextCompat.getColor(context, R.color.color_gray_1));
                // DAY_OF_WEEK 1 is Calendar.SUNDAY, whose day number gets the special colour
                // instead of black.
                if (currentCal.get(Calendar.DAY_OF_WEEK) == 1) {
                    holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.special_txt_color));
                } else {
                    holder.tvDay.setTextColor(Color.BLACK);
                }

                // Type ids 6 and 14 give the lunar date the special colour; every other type uses
                // gray.
                if (eventModel.getTypeId() == 6 || eventModel.getTypeId() == 14) {
                    holder.tvLunarDay.setTextColor(ContextCompat.getColor(context, R.color.special_txt_color));
                } else {
                    holder.tvLunarDay.setTextColor(ContextCompat.getColor(context, R.color.color_gray_3));
                }
            }

            // Both visibilities are set on every bind because a recycled holder may come from a
            // row without an event, which hid the content and showed the add-event view.
            holder.layoutContent.setVisibility(View.VISIBLE);
            holder.tvAddEvent.setVisibility(View.GONE);

            /**
             * thông tin sự kiện
             */
            StringBuilder strBuilderEventTime = new StringBuilder();
            // Type ids 98 and 99 show stored text instead of computed times: the title parsed as
            // HTML, a second line from a string resource (98) or the event content (99), and up to
            // two lines of genre (98) or HTML metadata (99).
            if (eventModel.getTypeId() == 99 || eventModel.getTypeId() == 98) {
                if (eventModel.getTypeId() == 98) {
                    // hiển thị thông tin mô tả
                    holder.tvEventName.setText(Html.fromHtml(eventModel.getTitle()));
                    holder.tvEventTime.setText(context.getString(R.string.title_event_up_coming_film));

                    //hiển thị mô tả
                    holder.tvLocation.setVisibility(View.VISIBLE);
                    holder.tvLocation.setMaxLines(2);
                    holder.tvLocation.setText(eventModel.getGenre());
                } else {
                    holder.tvEventName.setText(Html.fromHtml(eventModel.getTitle()));
                    holder.tvEventTime.setText(eventModel.getContent());
                    holder.tvLocation.setVisibility(View.VISIBLE);
                    holder.tvLocation.setMaxLines(2);
                    holder.tvLocation.setText(Html.fromHtml(eventModel.getMetadata()));
                }
            } else {

                // The start and end strings are filled only on the first and last day of a
                // multi-day timed event.
                String strStartTime = "";
                String strEndTime = "";

                int currentDuration;
                String strCurrentDuration = "";

                // allDay 0 means a timed event: a one-day event shows "start - end", while a
                // multi-day event shows a phrase chosen by which day of its span this row falls
                // on.
                if (eventModel.getAllDay() == 0) {
                    //sự kiên diễn ra trong ngày
                    if (eventModel.getDuration() == 0) {
                        //sự kiện dài 1 ngày
                        strBuilderEventTime.append(Utils.getFormatTime(isMode24, eventModel.getCalStart().get(Calendar.MINUTE), eventModel.getCalStart().get(Calendar.HOUR_OF_DAY)));
                        // When there is no end calendar, the start date is copied into the end
                        // date before the end time is read on the next line.
                        if (eventModel.getCalEnd() == null) {
                            eventModel.setEndDate(eventModel.getStartDate());
                        }
                        strBuilderEventTime.append(" - " + Utils.getFormatTime(isMode24, eventModel.getCalEnd().get(Calendar.MINUTE), eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY)));
                    } else {
                        //sự kiện dài nhiều ngày
                        currentDuration = EventUtil.getDayBetWeen2Cal(eventModel.getCurrentStartDate(), model.getCalendar());
                        // currentDuration counts days from this occurrence's start to the row's
                        // date; for duration 2 (three days) the rows get 0, 1 and 2, giving "Bắt
                        // đầu từ" plus start time, "Cả ngày", and "Kết thúc" plus end time, with
                        // suffixes (1/3), (2/3) and (3/3).
                        if (currentDuration == 0) {
                            strStartTime = Utils.getFormatTime(isMode24, eventModel.getCalStart().get(Calendar.MINUTE), eventModel.getCalStart().get(Calendar.HOUR_OF_DAY));
                            strBuilderEventTime.append("Bắt đầu từ " + strStartTime);
                        } else if (currentDuration == eventModel.getDuration()) {
                            strEndTime = Utils.getFormatTime(isMode24, eventModel.getCalEnd().get(Calendar.MINUTE), eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY));
                            strBuilderEventTime.append("Kết thúc " + strEndTime);
                        } else {
                            strBuilderEventTime.append("Cả ngày");
                        }
                        strCurrentDuration += " (" + (currentDuration + 1) + "" + "/" + (eventModel.getDuration() + 1) + ")";
                    }
                } else {
                    //sự kiện diễn ra cả ngày
                    strBuilderEventTime.append("Cả ngày");
                    // All-day events longer than one day get the same day/total suffix, e.g. the
                    // second day of a duration-1 event gives (2/2); single-day all-day events get
                    // no suffix.
                    if (eventModel.getDuration() > 0) {
                        int dur = EventUtil.getDayBetWeen2Cal(eventModel.getCurrentStartDate(), model.getCalendar()) + 1;
                        strCurrentDuration += " (" + dur + "/" + (eventModel.getDuration() + 1) + ")";
                    }
                }
                holder.tvEventTime.setText(strBuilderEventTime.toString());

                // The day/total suffix is appended to the plain title; unlike the 98/99 branch,
                // the title is not parsed as HTML here.
                holder.tvEventName.setText(eventModel.getTitle() + strCurrentDuration);
                // For type id 27 a non-empty theater title takes the location line, and the event
                // location is the fallback; other types show only the location, hiding the line
                // when it is empty.
                if (eventModel.getTypeId() == 27) {
                    String theaterTitle = eventModel.getTheaterTitle();
                    if(!TextUtils.isEmpty(theaterTitle)){
                        holder.tvLocation.setVisibility(View.VISIBLE);
                        holder.tvLocation.setMaxLines(1);
                        holder.tvLocation.setText(theaterTitle);
                    }else if (TextUtils.isEmpty(eventModel.getLocation())) {
                        holder.tvLocation.setVisibility(View.GONE);
                    } else {
                        holder.tvLocation.setVisibility(View.VISIBLE);
                        holder.tvLocation.setMaxLines(1);
                        holder.tvLocation.setText(eventModel.getLocation());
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


            }

            /**
             * hiển thị avatar
             */
            if (eventModel.getTypeId() == 17) {
                // Type id 17 shows a letter avatar in a TextView; every other type shows an image,
                // and one of the two views is always hidden.
                holder.tvAvatar.setVisibility(View.VISIBLE);
                holder.imgAvatar.setVisibility(View.GONE);
            } else {
                holder.imgAvatar.setVisibility(View.VISIBLE);
                holder.tvAvatar.setVisibility(View.GONE);
            }

            // Chooses the icon by type id; ids not listed fall to the default icon, and case 17
            // sets no image because its ImageView is hidden above.
            switch (eventModel.getTypeId()) {
                case 13:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_sinhnhat);
                    break;
                case 14:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_ngayle);
                    break;
                case 6:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_ngayle);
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
                case 2:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_canhan);
                    break;
                case 1:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_ngaygio);
                    break;
                case 0:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_viechy);
                    break;
                case 98:
                    holder.imgAvatar.setImageResource(R.drawable.i_khoichieu);
                    break;
                case 543:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_henho);
                    break;
                case 7:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_khac);
                    break;
                case 27:
                    holder.imgAvatar.setImageResource(R.drawable.i_suatchieu);
                    break;
                case 99:
                    holder.imgAvatar.setImageResource(R.drawable.i_lichchieu);
                    break;
                case 90:
                    holder.imgAvatar.setImageResource(R.drawable.i_facebook);
                    break;
                case 568:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_kyniem);
                    break;
                case 569:
                    holder.imgAvatar.setImageResource(R.drawable.event_ads);
                    break;
                case 17:
                    // The calendar list is looked up by the event's account id and then scanned
                    // for the entry whose id equals the event's calendar id; if several match, the
                    // last one wins, and with no match or an empty name the letter and colour are
                    // left untouched.
                    String accountId = eventModel.getCalendarId();
                    CalendarListModel calendarListModel = Utils.getMapCalendarList(context).get(eventModel.getAccountId());
                    CalendarListModel.CalendarModel calendarModel = null;


                    if (calendarListModel != null && calendarListModel.getListCalendar() != null) {
                        for (CalendarListModel.CalendarModel cm : calendarListModel.getListCalendar()) {
                            if (TextUtils.equals(cm.getId(), accountId)) {
                                calendarModel = cm;
                            }
                        }
                    }
                    if (calendarModel != null && !TextUtils.isEmpty(calendarModel.getName())) {
                        // The first character of the calendar name, upper-cased, becomes the
                        // avatar, and the background, when it is a GradientDrawable, is filled
                        // with the calendar colour.
                        String textAvatar = calendarModel.getName().substring(0, 1).toUpperCase();
                        holder.tvAvatar.setText(textAvatar);

                        Drawable drawable = holder.tvAvatar.getBackground();
                        if (drawable instanceof GradientDrawable) {
                            GradientDrawable radierDrawable = (GradientDrawable) drawable;
                            radierDrawable.setColor(calendarModel.getColor());
                        }
                    }
                    break;
                default:
                    holder.imgAvatar.setImageResource(R.drawable.sukien_khac);
                    break;
            }
            //hien thi sự kiên dưới dạng X tuổi
            if (eventModel.getCalStart() != null && eventModel.getCurrentStartDate() != null && (eventModel.getTypeId() == 5 || eventModel.getTypeId() == 13)) {
                // For type ids 5 and 13 the time line is replaced by an age, the occurrence year
                // minus the start year, e.g. an occurrence 30 years after the start shows "30
                // tuổi"; 0 shows a resource string and a negative value keeps the text set
                // earlier.
                int age = eventModel.getCurrentStartDate().get(Calendar.YEAR) - eventModel.getCalStart().get(Calendar.YEAR);
                if (age == 0) {
                    holder.tvEventTime.setText(context.getString(R.string.textEventSinhnhat));
                } else if (age > 0) {
                    holder.tvEventTime.setText(age + " tuổi");
                }
            }


            // Measures the month label with a Paint at the label's text size; width plus dp12
            // becomes the divider's left margin, so the margin follows the label's width, e.g.
            // two-digit months.
            Rect bounds = new Rect();
            Paint textPaint = new Paint();
            textPaint.setTextSize(holder.tvMonth.getTextSize());
            textPaint.getTextBounds(strMonth, 0, strMonth.length(), bounds);
            int width = bounds.width();


            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.divider.getLayoutParams();
            lp.leftMargin = (int) (width + dp12);
            holder.divider.setLayoutParams(lp);

            // The last row hides its divider; all other rows show it.
            if (position == listData.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind and reports the position captured when this row
            // was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });


        } else {
            // A row without an event hides the content, divider and both avatars and shows the
            // add-event view, while still filling the date column.
            holder.layoutContent.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.imgAvatar.setVisibility(View.GONE);
            holder.tvAvatar.setVisibility(View.GONE);
            holder.tvAddEvent.setVisibility(View.VISIBLE);

            Calendar currentCal = model.getCalendar();
            int monthPos = currentCal.get(Calendar.MONTH) + 1;

            // Single-digit months get one trailing space here, unlike the two used for event rows,
            // so the label text differs between the two row kinds.
            String strMonth = "";
            if (monthPos < 10) {
                strMonth = "THG " + monthPos + " ";
                holder.tvMonth.setText(strMonth);
                holder.tvDay.setText(currentCal.get(Calendar.DATE) + "");
            } else {
                strMonth = "THG " + monthPos;
                holder.tvMonth.setText(strMonth);
                holder.tvDay.setText(currentCal.get(Calendar.DATE) + "");
            }

            //thông tin của ngày
            if (model.isFirstOfDay()) {
                // Here the lunar date is shown on the first row of the day whatever the date type,
                // using the same array elements as event rows.
                int[] date = DateConvert.solar2lunar(currentCal);
                holder.tvLunarDay.setText(date[2] + "/" + date[1]);
                holder.tvLunarDay.setVisibility(View.VISIBLE);
            }

            // set typephace
            if (android.os.Build.VERSION.SDK_INT >= 21 && typefaceMedium != null) {
                holder.tvMonth.setTypeface(typefaceMedium);
                holder.tvLunarDay.setTypeface(typefaceMedium);
            }
            if (typefaceLight != null) {
                holder.tvDay.setTypeface(typefaceLight);
            }

            // Colours are fixed for these rows, with none of the Sunday, type-id or transparent
            // handling used for event rows.
            holder.tvMonth.setTextColor(ContextCompat.getColor(context, R.color.color_gray_1));
            holder.tvDay.setTextColor(Color.BLACK);
            holder.tvLunarDay.setTextColor(ContextCompat.getColor(context, R.color.color_gray_3));

            // Only the add-event view takes taps in this case, reporting the bound position to the
            // same listener.
            holder.tvAddEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        if (listData != null) {
            return listData.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the views of item_event_home, looked up once when the row is inflated so that binding
     * does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonth, tvDay, tvLunarDay;
        TextView tvEventName, tvEventTime, tvLocation;
        ImageView imgAvatar;
        View divider, layoutInformation, layoutEventContent, tvAddEvent;
        TextView tvAvatar;
        View layoutContent;

        public ViewHolder(View convertView) {
            super(convertView);
            tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
            tvDay = (TextView) convertView.findViewById(R.id.tv_day);
            tvLunarDay = (TextView) convertView.findViewById(R.id.tv_lunar_day);

            tvAvatar = (TextView) convertView.findViewById(R.id.tv_avatar);
            imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            tvEventName = (TextView) convertView.findViewById(R.id.tv_event_title);
            tvEventTime = (TextView) convertView.findViewById(R.id.tv_event_time);
            tvLocation = (TextView) convertView.findViewById(R.id.tv_event_address);
            divider = convertView.findViewById(R.id.divider);
            layoutInformation = convertView.findViewById(R.id.layout_day_information);
            layoutContent = convertView.findViewById(R.id.layout_content);
            tvAddEvent = convertView.findViewById(R.id.tv_add_event);
            layoutEventContent = convertView.findViewById(R.id.layout_event_content);
        }
    }

    /**
     * Changes the time format only for rows bound afterwards; nothing is notified, so rows already
     * on screen keep their text until they rebind.
     */
    public void setMode24(boolean mode24) {
        isMode24 = mode24;
    }
}
