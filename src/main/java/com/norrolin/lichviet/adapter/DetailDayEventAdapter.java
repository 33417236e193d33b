/*
 * Binds a list of EventModel rows into item_event_in_day views and picks each row's time text,
 * address line and icon from the event's type id, duration and all-day flag. Types 98 and 99 take
 * a film branch that shows film text instead of hours and location. Type 17 can replace the icon
 * with a coloured letter taken from the matching calendar. A row tap opens a screen or dialog
 * chosen by the same type id. The adapter passes itself to the film dialog as the IDetailFilm
 * listener, and all of its callbacks are empty.
 */
package com.norrolin.lichviet.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DetailDayEventAdapter extends RecyclerView.Adapter<DetailDayEventAdapter.ViewHolder> implements IDetailFilm {
    private ArrayList<EventModel> arrayEvent;
    private Context context;
    private IDetailFilm iDetailFilm;

    /**
     * currentLunarDate is read as [year, month, day] with a 1-based month, so a month value of 3
     * becomes Calendar month index 2.
     */
    public DetailDayEventAdapter(Context context, ArrayList<EventModel> arrayEvent, int[] currentLunarDate) {
        this.context = context;

        this.arrayEvent = arrayEvent;
        currentDate = Calendar.getInstance();
        currentDate.set(currentLunarDate[0], currentLunarDate[1] - 1, currentLunarDate[2]);
        // Keeps a reference to this adapter so the click handler can hand it to the film dialog as
        // the listener.
        this.iDetailFilm = this;
    }

    /**
     * Refills the same list object in place rather than swapping the reference, so anyone holding
     * it through getArrayEvent sees the new contents; notifyDataSetChanged then rebinds every row.
     */
    public void swapAdapter(ArrayList<EventModel> listEvents) {
        if (arrayEvent != null)
            arrayEvent.clear();
        arrayEvent.addAll(listEvents);
        notifyDataSetChanged();
    }

    public ArrayList<EventModel> getArrayEvent() {
        return arrayEvent;
    }

    /**
     * Only replaces the reference and does not notify the RecyclerView, so the caller must trigger
     * a refresh itself.
     */
    public void setArrayEvent(ArrayList<EventModel> arrayEvent) {
        this.arrayEvent = arrayEvent;
    }

    private Calendar currentDate;

    public int getItemCount() {

        return arrayEvent.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_event_in_day, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        EventModel eventModel = arrayEvent.get(position);
        holder.tvEventName.setText(eventModel.getTitle());

        //-- Hours
        String strTime;
        // Types 98 and 99 skip the hours and location logic and are handled by the film branch
        // further down.
        if (eventModel.getTypeId() != 99 && eventModel.getTypeId() != 98) {
            // A zero duration means a single-span event: the all-day flag 1 gives the all-day
            // text, otherwise the start and end hours are joined with a dash.
            if (eventModel.getDuration() == 0) {
                if(eventModel.getAllDay() == 1){
                    strTime = "Cả ngày";
                } else {
                    strTime = TimeUtils.getStringHours(eventModel.getCalStart()) + " - " + TimeUtils.getStringHours(eventModel.getCalEnd());
                }

            } else {
                //-- Event keo dai
                if(eventModel.getAllDay() == 1){
                    strTime = "Cả ngày";
                } else {
                    // A multi-day event is labelled relative to today: today is padded by hand
                    // into dd/MM/yyyy so it can be compared as a string with the start and end
                    // dates formatted by TimeUtils. For example, today [y, 3, 9] becomes
                    // "09/03/y".
                    String strCurrentDate = ""; //Current Date
                    String strCalEventStart = ""; //dd/MM/yyyy
                    String strCalEventEnd = "";//dd/MM/yyyy
                    int[] nowCurrDate = LVNCore.getCurrentDate();
                    if (nowCurrDate[1] < 10) {
                        if(nowCurrDate[2] < 10){
                            strCurrentDate = "0" + nowCurrDate[2] + "/0" + nowCurrDate[1] + "/" + nowCurrDate[0];
                        } else {
                            strCurrentDate = nowCurrDate[2] + "/0" +  nowCurrDate[1] + "/" + nowCurrDate[0];
                        }
                    } else {
                        if(nowCurrDate[2] < 10){
                            strCurrentDate = "0" +  nowCurrDate[2] + "/" +  nowCurrDate[1] + "/" + nowCurrDate[0];
                        } else {
                            strCurrentDate =  nowCurrDate[2] + "/" + nowCurrDate[1] + "/" + nowCurrDate[0];
                        }
                    }
                    strCalEventStart = TimeUtils.convertDateToString(eventModel.getCalStart().getTime(), "dd/MM/yyyy");
                    strCalEventEnd = TimeUtils.convertDateToString(eventModel.getCalEnd().getTime(), "dd/MM/yyyy");
                    // On the start day only the start hour is shown, on the end day only the end
                    // hour, and on the days between the all-day text. The start check runs first,
                    // so it wins if both dates match.
                    if(strCurrentDate.equals(strCalEventStart)){

                        strTime = "Từ " +  TimeUtils.getStringHours(eventModel.getCalStart());
                    } else if(strCurrentDate.equals(strCalEventEnd)){

                        strTime =  "Đến " + TimeUtils.getStringHours(eventModel.getCalEnd());
                    } else {
                        strTime = "Cả ngày";
                    }

                }

            }

            holder.tvEventTime.setText(strTime);

            //-- Address
            if (eventModel.getTypeId() == 27) {
                String theater = eventModel.getTheaterTitle();
                if (!TextUtils.isEmpty(theater)) {
                    holder.tvEventAddress.setMaxLines(1);
                    holder.tvEventAddress.setVisibility(View.VISIBLE);
                    holder.tvEventAddress.setText(theater);
                } else if(!TextUtils.isEmpty(eventModel.getLocation())){
                    holder.tvEventAddress.setMaxLines(1);
                    holder.tvEventAddress.setVisibility(View.VISIBLE);
                    holder.tvEventAddress.setText(eventModel.getLocation());
                } else {
                    holder.tvEventAddress.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(eventModel.getLocation())) {
                    holder.tvEventAddress.setVisibility(View.GONE);
                } else {
                    holder.tvEventAddress.setMaxLines(1);
                    holder.tvEventAddress.setVisibility(View.VISIBLE);
                    holder.tvEventAddress.setText(eventModel.getLocation());
                }
            }
        } else {
            //-- Film events
            if(eventModel.getTypeId() == 98){
                holder.tvEventName.setText(Html.fromHtml(eventModel.getTitle()));
                holder.tvEventTime.setText(context.getString(R.string.title_event_up_coming_film));
                holder.tvEventAddress.setVisibility(View.VISIBLE);
                holder.tvEventAddress.setMaxLines(2);
                holder.tvEventAddress.setText(eventModel.getGenre());
            } else {
                holder.tvEventTime.setText(eventModel.getContent());
                holder.tvEventAddress.setVisibility(View.VISIBLE);
                holder.tvEventAddress.setMaxLines(2);
                holder.tvEventAddress.setText(eventModel.getMetadata());
            }

        }

        // The type icon is set for every row first; type 17 may then hide it in favour of the
        // letter avatar.
        int imgIntEvent = Utils.getImageResourceByEventType(eventModel.getTypeId());

        holder.imgEvent.setImageResource(imgIntEvent);

        // The account is looked up by account id, then its calendars are scanned for the calendar
        // id. The loop does not break, so the last match wins. With no match or an empty name, the
        // icon stays visible.
        if (eventModel.getTypeId() == 17) {
            holder.imgEvent.setVisibility(View.VISIBLE);
            holder.tvAvatar.setVisibility(View.GONE);
            String calendarId = eventModel.getCalendarId();
            String accountId = eventModel.getAccountId();
            CalendarListModel calendarAccount = Utils.getMapCalendarList(context).get(accountId);

            CalendarListModel.CalendarModel calendarModel = null;
            if (calendarAccount != null && calendarAccount.getListCalendar() != null) {
                for (CalendarListModel.CalendarModel calendar : calendarAccount.getListCalendar()) {
                    if (TextUtils.equals(calendar.getId(), calendarId)) {
                        calendarModel = calendar;
                    }
                }
            }

            if (calendarModel != null) {
                String name = calendarModel.getName();
                if (!TextUtils.isEmpty(name)) {
                    holder.tvAvatar.setText(name.substring(0, 1).toUpperCase());
                    holder.imgEvent.setVisibility(View.GONE);
                    holder.tvAvatar.setVisibility(View.VISIBLE);

                    // mutate() gives this view its own drawable state, so tinting it does not
                    // recolour other views that share the same background.
                    Drawable background = holder.tvAvatar.getBackground();
                    if (background instanceof GradientDrawable) {
                        ((GradientDrawable) background.mutate()).setColor(calendarModel.getColor());
                    }
                }
            }
        } else {
            // Resets a recycled holder that may have shown the avatar for a type 17 event.
            holder.tvAvatar.setVisibility(View.GONE);
            holder.imgEvent.setVisibility(View.VISIBLE);
        }

        // The tap reads the event at the bound position when clicked. Types 99, 98 and 27 go to
        // the film-follow screen, the upcoming-film dialog and the showtime screen respectively;
        // any other type opens event detail with false.
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int[] nowCurrentDate = LVNCore.getCurrentDate();
                Calendar currentDate = Calendar.getInstance();

                currentDate.set(Calendar.YEAR, nowCurrentDate[0]);
                currentDate.set(Calendar.MONTH, nowCurrentDate[1] - 1);
                currentDate.set(Calendar.DATE, nowCurrentDate[2]);

                EventModel eventModel = arrayEvent.get(position);
                eventModel.setAlertType(eventModel.getAlertType());


                if (eventModel.getTypeId() == 27 || eventModel.getTypeId() == 99 || eventModel.getTypeId() == 98) {
                    if (eventModel.getTypeId() == 99) {
                        EventUtil.startFilmFollowActivity((Activity) context, eventModel.getStartDate());
                    } else if(eventModel.getTypeId() == 98) {
                        // The home view and the new home view are checked separately, and each one
                        // that exists has its height passed to the dialog.
                        if(MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null){
                            EventUtil.showUpCommingFilmDialog((Activity) context, null, eventModel,iDetailFilm, MainActivity.getInstance().getHomeView().getHeight());
                        }

						if(MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null){
							EventUtil.showUpCommingFilmDialog((Activity) context, null, eventModel,iDetailFilm, MainActivity.getInstance().getNewHomeView().getHeight());
						}
                    } else {
                        EventUtil.startSuatChieuDetailActivity((Activity) context, eventModel);
                    }

                } else {
                    eventModel.setAlertType(eventModel.getAlertType());
                    EventUtil.startActivityEventDetail((Activity) context, eventModel, false);
                }
            }
        });
    }

    /**
     * Looks up the row's child views once per inflated layout so binding does not search the tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEventName;
        TextView tvEventTime;
        ImageView imgEvent;
        TextView tvEventAddress;
        View divider;
        View layoutRoot;
        TextView tvAvatar;

        public ViewHolder(View view) {
            super(view);
            tvEventName = (TextView) view.findViewById(R.id.tv_event_title);
            tvEventTime = (TextView) view.findViewById(R.id.tv_event_time);
            imgEvent = (ImageView) view.findViewById(R.id.img_event);
            tvEventAddress = (TextView) view.findViewById(R.id.tv_event_address);
            divider = view.findViewById(R.id.divider);
            layoutRoot = view.findViewById(R.id.layout_root);
            tvAvatar = (TextView) view.findViewById(R.id.tv_avatar);
        }
    }

    /**
     * The IDetailFilm callbacks are empty, so actions the film dialog reports back to this adapter
     * have no effect here.
     */
    @Override
    public void onItemClick(FilmModel filmModel) {

    }

    @Override
    public void showTopBarTypeList() {

    }

    @Override
    public void hideTopBarTypeList() {

    }

    @Override
    public void showTopBarTypeView() {

    }

    @Override
    public void hideTopBarTypeView(FilmModel filmModel, int pos, View view, RelativeLayout tabsLayout) {

    }

    @Override
    public void onClickChangeFollowTypeList(boolean isFollowing, String movieId) {

    }

    @Override
    public void onClickBackPreviousView() {

    }

    @Override
    public void onClickChangeFollowTypeView(boolean isFollowing, String movieId) {

    }

    @Override
    public void onClickBack() {

    }

    @Override
    public void dismissDialog(boolean isActionSuccessfully) {

    }

    @Override
    public void finishSuatChieuDetailActivity(int typeCallTo) {

    }

}
