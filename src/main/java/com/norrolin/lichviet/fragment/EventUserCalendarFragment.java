/*
 * Shows one calendar's events as a scrolling list, grouped under month header rows with pinned day
 * headers, and lets the list grow into earlier or later months as the user scrolls. The host sets
 * the source with setData/setEventType before the view exists. onViewCreated then calls initData,
 * which starts LoadDataAsyncTask to read every matching event into listEventOrigin and cut at
 * least ten rows from it, month by month. Its onPostExecute copies the result into the shared
 * fields, binds an EventListVariantAdapter and prefetches one earlier and one later non-empty
 * month. Later, loadMoreEvent and updateListViewPosition add further months to listEvent and shift
 * the row indices in listLeftHeader, with canLoadMore and insertLoading keeping a direction from
 * loading twice at once.
 */
package com.norrolin.lichviet.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.adapter.EventListVariantAdapter;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.listvariants.BasePinnedHeaderListViewAdapter;
import com.norrolin.lichviet.listvariants.PinnedHeaderListView;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FacebookCalendarModel;
import com.norrolin.lichviet.model.ItemEventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * setData and setEventType only store values; they take effect when initData starts a load, so a
 * change made after the view exists needs updateData to reload.
 */
public class EventUserCalendarFragment extends Fragment{

    private static final String TAG = EventUserCalendarFragment.class.getSimpleName();

    View footerView;
    ProgressBar progressBar;
    PinnedHeaderListView listView;
    /**
     * Flat list of rows shown by the adapter: each month is one header row (an ItemEventModel with
     * a null event) followed by that month's events in the order getAllEventInMonth returns them.
     */
    ArrayList<ItemEventModel> listEvent = new ArrayList<>();
    /**
     * Every event read for this calendar; every month shown is cut from this list, so scrolling
     * never reads the database again.
     */
    ArrayList<EventModel> listEventOrigin;
    /**
     * Month prefetched or just loaded for prepending; null means the next backward load has to
     * scan for it first.
     */
    ArrayList<ItemEventModel> listEventFirst = null;
    ArrayList<ItemEventModel> listEventLast = null;
    /**
     * Month most recently scanned backward; each backward scan moves it back one month before
     * reading, so it never repeats a month already shown.
     */
    Calendar calFirst = Calendar.getInstance();
    /**
     * Next month to scan forward; forward scans read this month and then advance it, so after a
     * load it points one month past the last month read.
     */
    Calendar calLast = Calendar.getInstance();

    /**
     * Row indices in listEvent where a section starts: each month header row, the month's first
     * event row, and every event row whose day differs from the previous section start.
     */
    ArrayList<Integer> listLeftHeader = new ArrayList<>();
    Handler mHandler;
    Activity mActivity;
    // Bit flags: 1 = earlier months can be loaded, 2 = later months can be loaded; -1 = not initialised
    int canLoadMore = -1;
    /**
     * Direction of the load in progress: 1 forward, -1 backward, 0 idle; onScroll re-enables
     * loading only while it is 0.
     */
    int insertLoading = 0;

    EventListVariantAdapter adapter = null;
    /**
     * Makes sure the loading footer is added to the list no more than once per load cycle;
     * updateData removes it and clears this flag.
     */
    boolean isAddFooter = false;
    /**
     * Data source: 0 reads user events by eventType, 1 reads getGoogleCalendarEvent with email and
     * the model's id, 2 reads by the FacebookCalendarModel's type.
     */
    int calendarType = 0;
    private LoadDataAsyncTask asyncTaskLoadData = null;
    /**
     * Only used when calendarType is 0; type 5 also pulls in type 13 events.
     */
    int eventType;

    CalendarListModel.CalendarModel model;
    FacebookCalendarModel facebookCalendarModel;
    String email;
    View layoutNoData;
    TextView messageCreateEvent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mHandler = new Handler();
        mActivity = getActivity();
        View v = inflater.inflate(R.layout.fragment_user_event_calendar, container, false);
        // Inflated without a parent so it can be attached later with addFooterView and detached
        // with removeFooterView.
        footerView = inflater.inflate(R.layout.item_listview_loading, null, false);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        // Tints both loading layouts inside the footer with the same blur colour so the footer
        // matches the list background.
        int colorBlurView = ContextCompat.getColor(getActivity(), R.color.background_white_blur);
        footerView.findViewById(R.id.layout_global_loading).setBackgroundColor(colorBlurView);
        footerView.findViewById(R.id.layout_loading).setBackgroundColor(colorBlurView);
        initUI(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initUI has bound the views, because the else branch of initData touches
        // listView and layoutNoData directly.
        initData();
    }

    private void initUI(View v) {
        listView = (PinnedHeaderListView) v.findViewById(R.id.list_view);
        layoutNoData = v.findViewById(R.id.layout_no_data);
        messageCreateEvent = (TextView) v.findViewById(R.id.message_create_event);
    }

    /**
     * Throws away every loaded month and loads again from the current month, for example after
     * events were added or edited.
     */
    public void updateData(){
        EventListVariantAdapter oldAdapter = adapter;
        // Clearing adapter makes initData take its loading branch instead of rebinding the old
        // rows.
        adapter = null;
        calFirst = Calendar.getInstance();
        calLast = Calendar.getInstance();
        listEvent.clear();
        listLeftHeader.clear();
        if (oldAdapter != null) {
            // The old adapter is told about the change only after listEvent and listLeftHeader are
            // cleared, so the list is not left showing rows that are gone.
            oldAdapter.notifyDataSetChanged();
        }
        listEventFirst = null;
        listEventLast = null;
        // Back to -1 so onScroll cannot trigger loadMoreEvent until the new data is in and it sets
        // the flags to 3.
        canLoadMore = -1;
        if (listView != null) {
            listView.removeFooterView(footerView);
        }
        isAddFooter = false;
        // Without a view the load is left to onViewCreated, which calls initData itself.
        if(getView() != null) {
            initData();
        }
    }

    public EventListVariantAdapter getAdapter() {
        return adapter;
    }

    /**
     * Either starts a fresh load when no adapter exists, or, when the view was recreated over data
     * already loaded, binds the existing adapter to the new listView.
     */
    private void initData() {
        if (adapter == null) {
            // Both bounds start on day 1 of the month so month scans begin at a month start; the
            // task clones them and works on the copies.
            calLast.set(Calendar.DATE, 1);
            calFirst.set(Calendar.DATE, 1);
            asyncTaskLoadData = new LoadDataAsyncTask(calendarType,eventType, calLast, calFirst, model, facebookCalendarModel, email);
            asyncTaskLoadData.execute();
        }else{
            // Empty data shows the no-data layout; the create-event hint is hidden for sources 1
            // and 2 and shown only for source 0.
            if (listEvent.size() <= 0) {
                progressBar.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                if(calendarType == 2 || calendarType == 1) {
                    messageCreateEvent.setVisibility(View.GONE);
                }else {
                    messageCreateEvent.setVisibility(View.VISIBLE);
                }
                listView.setVisibility(View.GONE);
                return;
            }
            layoutNoData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            listView.setPinnedHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_event_header, listView, false));
            // The footer is only added once there are at least 8 rows, so a short list does not
            // show a loading row.
            if (!isAddFooter && listEvent.size() >= 8) {
                isAddFooter = true;
                listView.addFooterView(footerView);
            }
            listView.setAdapter(adapter);
            listView.setOnScrollListener(adapter);
            listView.setEnableHeaderTransparencyChanges(false);
            listView.setOnItemClickListener((parent, view, position, id) ->{
                // Rows past listEvent.size() are the footer; header rows have a null event model,
                // so tapping them does nothing.
                if(position >= 0 && position < listEvent.size()) {
                    EventModel model = listEvent.get(position).getEventModel();
                    if(model != null) {
                        model.setAlertType(model.getAlertType());
                        EventUtil.startActivityEventDetail(mActivity, model, false);
                    }
                }
            });
            // Moves past leading rows for which getDayBetWeen2Cal(today, row date) returns -1,
            // stopping at the last row; if it moved past row 0, that row is selected and both load
            // directions are enabled by setting canLoadMore to 3.
            Calendar today = Calendar.getInstance();
            if (listEvent != null && listEvent.size() > 0) {
                int i = 0;
                int res = EventUtil.getDayBetWeen2Cal(today, listEvent.get(i).getCalendar());
                while (res == -1 && i != listEvent.size() - 1) {
                    i++;
                    res = EventUtil.getDayBetWeen2Cal(today, listEvent.get(i).getCalendar());
                }
                if (i > 0) {
                    listView.setSelection(i);
                    canLoadMore = 3;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the initial load task is held here; its loops check isCancelled, so the month scan
        // stops early and onPostExecute does not run after cancel.
        if(asyncTaskLoadData != null){
            asyncTaskLoadData.cancel(true);
        }
    }

    /**
     * Adds one more month of events before (isLoadLast false) or after (true) the rows already
     * shown, using a prefetched month when one is waiting.
     */
    private void loadMoreEvent(final boolean isLoadLast) {
        Log.e(TAG, "=========> load more event: " + canLoadMore);
        if(isLoadLast){
            // XOR clears the direction bit, which onScroll has just checked is set, so this
            // direction cannot start again until onPostExecute sets the bit with |=; for example 3
            // becomes 1 while a forward load runs.
            canLoadMore ^= 0x2;
            insertLoading = 1;
        }else {
            canLoadMore ^=0x1;
            insertLoading = -1;
        }
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                if(!isLoadLast) {
                    if (listEventFirst == null) {
                        int i = 0;
                        ArrayList<ItemEventModel> tmpList = null;
                        // Walks back month by month until a month has events, stopping after 121
                        // months; if the scan ends empty, that empty list stays in listEventFirst,
                        // so later backward loads skip the scan and go straight to the empty
                        // branch until updateData.
                        while (tmpList == null || tmpList.size() == 0) {
                            i++;
                            calFirst.add(Calendar.MONTH, -1);
                            tmpList = EventUtil.getAllEventInMonth(listEventOrigin, calFirst, false, false);
                            if (i > 120) {
                                break;
                            }

                            Log.e(TAG, "===========> on load event");
                        }
                        listEventFirst = tmpList;
                    }
                }else{
                    if (listEventLast == null) {
                        int i = 0;
                        ArrayList<ItemEventModel> tmpList = null;
                        while (tmpList == null || tmpList.size() == 0) {
                            i++;
                            // Reads calLast before advancing it, because after a forward scan
                            // calLast already points at the first month not yet read.
                            tmpList = EventUtil.getAllEventInMonth(listEventOrigin, calLast, false, false);
                            calLast.add(Calendar.MONTH, 1);
                            if (i > 120) {
                                break;
                            }
                        }
                        listEventLast = tmpList;
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.e(TAG, "===========> on post execute");
                if(isLoadLast) {
                    if (listEventLast != null && listEventLast.size() != 0) {
                        // Header indices for the appended month: with 20 rows and events on days
                        // d1, d1, d2, the header row is 20, events are 21 to 23, and the entries
                        // added are 20, 21 and 23 (i = 2, so 20 + 2 + 1).
                        listLeftHeader.add(listEvent.size());
                        listLeftHeader.add(listEvent.size() + 1);
                        Calendar headerDate = listEventLast.get(0).getCalendar();
                        for (int i = 1; i < listEventLast.size(); i++) {
                            if (EventUtil.getDayBetWeen2Cal(headerDate, listEventLast.get(i).getCalendar()) > 0) {
                                listLeftHeader.add(listEvent.size() + i + 1);
                                headerDate = listEventLast.get(i).getCalendar();
                            }
                        }
                        listEvent.add(new ItemEventModel(null, listEventLast.get(0).getCalendar()));
                        listEvent.addAll(listEventLast);
                        // Cleared after use so the next forward load scans for the next month
                        // instead of adding the same month twice.
                        listEventLast = null;
                        insertLoading = 0;
                        if(adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        canLoadMore |= 2;

                    }else{
                        insertLoading = 0;
                        // No later month was found within the scan limit, so the loading footer is
                        // dropped; the bit is still restored, so scrolling to the end can call
                        // this again.
                        listView.removeFooterView(footerView);
                        canLoadMore |= 2;
                    }

                }else {
                    if (listEventFirst != null && listEventFirst.size() != 0) {
                        // Every existing row moves down by the new events plus one header row, so
                        // each stored index is shifted first; for example, 3 new events shift [0,
                        // 1, 4] to [4, 5, 8], then 0 and 1 go in front and a day change at i = 1
                        // adds 2 at slot 2, giving [0, 1, 2, 4, 5, 8].
                        for (int i = 0; i < listLeftHeader.size(); i++) {
                            listLeftHeader.set(i, listLeftHeader.get(i) + listEventFirst.size() + 1);
                        }
                        listLeftHeader.add(0, 1);
                        listLeftHeader.add(0, 0);
                        Calendar headerDate = listEventFirst.get(0).getCalendar();
                        int k = 2;
                        for (int i = 1; i < listEventFirst.size(); i++) {
                            if (EventUtil.getDayBetWeen2Cal(headerDate, listEventFirst.get(i).getCalendar()) > 0) {
                                headerDate = listEventFirst.get(i).getCalendar();
                                listLeftHeader.add(k, i + 1);
                                k++;
                            }
                        }
                        listEvent.addAll(0, listEventFirst);
                        listEvent.add(0, new ItemEventModel(null, listEventFirst.get(0).getCalendar()));
                        insertLoading = 0;
                        if(adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Selects the row that was at the top before the insert (now at new events
                        // + 1) so the visible content does not jump.
                        listView.setSelection(listEventFirst.size() + 1);
                        listEventFirst = null;
                        canLoadMore |= 1;

                    }else {
                        insertLoading = 0;
                        listView.removeHeaderView(footerView);
                        canLoadMore |= 1;
                    }
                }
            }
        };
        task.execute();
    }

    public void setEventType(int eventType){
        this.eventType = eventType;
    }

    /**
     * Source for calendarType 0 or 1; email and model are only read when the type is 1.
     */
    public void setData(int calendarType, String email, CalendarListModel.CalendarModel model){
        this.calendarType = calendarType;
        this.email = email;
        this.model = model;
    }
    /**
     * Source for calendarType 2; a null model leaves the origin list empty and the no-data layout
     * is shown.
     */
    public void setData(int calendarType, FacebookCalendarModel facebookCalendarModel){
        this.calendarType = calendarType;
        this.facebookCalendarModel = facebookCalendarModel;
    }


    /**
     * Does the first load away from the fields: it fills its own lists and calendars and only
     * copies them into the fragment in onPostExecute on the UI thread.
     */
    private class LoadDataAsyncTask extends AsyncTask<Void,Void,Boolean>{

        private ArrayList<EventModel> tmpListEventOrigin = new ArrayList<>();
        private ArrayList<ItemEventModel> tmpListEvent = new ArrayList<>();
        private ArrayList<Integer> tmpListEventHeader = new ArrayList<>();
        private Calendar tmpCalLast, tmpCalFirst;
        private int calendarType;
        private int eventType;
        private CalendarListModel.CalendarModel model;
        private FacebookCalendarModel facebookCalendarModel;
        private String email;

        public LoadDataAsyncTask(int calendarType,int eventType, Calendar calLast, Calendar calFirst, CalendarListModel.CalendarModel model, FacebookCalendarModel facebookCalendarModel, String email) {
            this.calendarType = calendarType;
            this.eventType = eventType;
            // Clones so month stepping in doInBackground does not change calFirst or calLast while
            // the UI may still read them.
            this.tmpCalLast = (Calendar) calLast.clone();
            this.tmpCalFirst = (Calendar) calFirst.clone();
            this.model = model;
            this.facebookCalendarModel = facebookCalendarModel;
            this.email = email;
            // Shows the spinner as soon as the task is created; onPostExecute hides it again.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            if(calendarType == 0) {
                tmpListEventOrigin = DatabaseEventHelper.getAllEventUserType(eventType);
                // Type 5 lists are the union of type 5 and type 13 events, in that order.
                if(eventType == 5){
                   tmpListEventOrigin.addAll(DatabaseEventHelper.getAllEventUserType(13));
                }
            }else if(calendarType == 1){
                if(model != null) {
                    tmpListEventOrigin = DatabaseEventHelper.getGoogleCalendarEvent(email, model.getId());
                }
            }else if(calendarType == 2){
                if (facebookCalendarModel != null) {
                    tmpListEventOrigin = DatabaseEventHelper.getAllEventUserType(facebookCalendarModel.getType());
                }
            }

            // No events at all means no month can have rows, so the month scan is skipped and the
            // no-data layout is shown.
            if(tmpListEventOrigin.size() == 0){
                return false;
            }

            int i = 0;
            // Collects whole months forward from the current month until at least 10 rows exist,
            // header rows included; for example, months with 4 and 5 events give 5 + 6 = 11 rows
            // and the loop stops after the second month.
            while (tmpListEvent.size() < 10 && !isCancelled()) {
                i++;
                ArrayList<ItemEventModel> listEvent = EventUtil.getAllEventInMonth(tmpListEventOrigin, tmpCalLast, false, false);
                tmpCalLast.add(Calendar.MONTH, 1);
                if (listEvent.size() > 0) {
                    // Same index scheme as a forward load: header row, first event row, then each
                    // event row that starts a new day.
                    tmpListEventHeader.add(tmpListEvent.size());
                    tmpListEventHeader.add(tmpListEvent.size() + 1);
                    Calendar headerDate = listEvent.get(0).getCalendar();
                    for (int k = 1; k < listEvent.size() && !isCancelled(); k++) {
                        if (EventUtil.getDayBetWeen2Cal(headerDate, listEvent.get(k).getCalendar()) > 0) {
                            headerDate = listEvent.get(k).getCalendar();
                            tmpListEventHeader.add(tmpListEvent.size() + k + 1);
                        }
                    }
                    tmpListEvent.add(new ItemEventModel(null, listEvent.get(0).getCalendar()));
                    tmpListEvent.addAll(listEvent);
                    // The empty-month counter restarts after every month with events, so only 121
                    // empty months in a row end the scan.
                    i = 0;
                }

                if (i > 120) {
                    break;
                }
            }
            if(tmpListEvent.size()>0){
                return true;
            }else{
                // Nothing from the current month onward, so the scan restarts at the month of the
                // earliest parseable start date; for calendarType 2 the first event visited sets
                // the restart point to the current time instead.
                if(tmpListEventOrigin != null && tmpListEventOrigin.size()>0) {
                    // Start again from the earliest event date
                    Calendar tmpCal = null;
                    for (EventModel item : tmpListEventOrigin) {
                        Calendar calItem = TimeUtils.convertString2Calendar(item.getStartDate(), "yyyy-MM-dd HH:mm:ss");
                        if (tmpCal == null || (calItem != null && tmpCal.after(calItem))) {
                            tmpCal = calItem != null ? (Calendar) calItem.clone() : null;
                            if(calendarType == 2){
                                tmpCal = Calendar.getInstance();
                                break;
                            }
                        }
                    }
                    if(tmpCal != null) {
                        // The restart month becomes both bounds, day 1, so later backward loads
                        // begin just before it.
                        tmpCalLast = (Calendar) tmpCal.clone();
                        tmpCalLast.set(Calendar.DATE, 1);
                        tmpCalFirst = (Calendar) tmpCal.clone();
                        tmpCalFirst.set(Calendar.DATE, 1);
                        i = 0;
                        while (tmpListEvent.size() < 10 && !isCancelled()) {
                            i++;
                            ArrayList<ItemEventModel> listEvent = EventUtil.getAllEventInMonth(tmpListEventOrigin, tmpCalLast, false, false);
                            tmpCalLast.add(Calendar.MONTH, 1);
                            if (listEvent.size() > 0) {
                                tmpListEventHeader.add(tmpListEvent.size());
                                tmpListEventHeader.add(tmpListEvent.size() + 1);
                                Calendar headerDate = listEvent.get(0).getCalendar();
                                for (int k = 1; k < listEvent.size() && !isCancelled(); k++) {
                                    if (EventUtil.getDayBetWeen2Cal(headerDate, listEvent.get(k).getCalendar()) > 0) {
                                        headerDate = listEvent.get(k).getCalendar();
                                        tmpListEventHeader.add(tmpListEvent.size() + k + 1);
                                    }
                                }
                                tmpListEvent.add(new ItemEventModel(null, listEvent.get(0).getCalendar()));
                                tmpListEvent.addAll(listEvent);
                                i = 0;
                            }

                            if (i > 120) {
                                break;
                            }
                        }
                        if (tmpListEvent.size() > 0) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);
            if(progressBar !=null) {
                progressBar.setVisibility(View.GONE);
            }
            // The copies replace the fields even when nothing was found, so the fields stay
            // consistent with what the task saw.
            calLast = (Calendar) tmpCalLast.clone();
            calFirst = (Calendar) tmpCalFirst.clone();
            listEvent = (ArrayList<ItemEventModel>) tmpListEvent.clone();
            listEventOrigin = (ArrayList<EventModel>) tmpListEventOrigin.clone();
            listLeftHeader = (ArrayList<Integer>) tmpListEventHeader.clone();
            if(!b){
                if(layoutNoData != null){
                    layoutNoData.setVisibility(View.VISIBLE);
                    if(calendarType == 2 || calendarType == 1) {
                        messageCreateEvent.setVisibility(View.GONE);
                    }else {
                        messageCreateEvent.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                if(layoutNoData != null){
                    layoutNoData.setVisibility(View.GONE);
                    // Prefetches the nearest earlier and later non-empty months in the background
                    // so the first scroll to either end can insert them straight away; it shares
                    // calFirst, calLast, listEventFirst and listEventLast with loadMoreEvent.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            if (listEventFirst == null) {
                                int i = 0;
                                ArrayList<ItemEventModel> tmpList = null;
                                while (tmpList == null || tmpList.size() == 0) {
                                    i++;
                                    // Steps back before reading because calFirst still points at
                                    // the month the first rows came from.
                                    calFirst.add(Calendar.MONTH, -1);
                                    tmpList = EventUtil.getAllEventInMonth(listEventOrigin, calFirst, false, false);
                                    if (i > 120) {
                                        break;
                                    }
                                }
                                if (tmpList != null) {
                                    listEventFirst = tmpList;
                                } else {
                                    listEventFirst = new ArrayList<>();
                                }
                            }


                            if (listEventLast == null) {
                                int i = 0;
                                ArrayList<ItemEventModel> tmpList = null;
                                while (tmpList == null || tmpList.size() == 0) {
                                    i++;
                                    // Reads calLast first because the load loop left it one month
                                    // past the last month read.
                                    tmpList = EventUtil.getAllEventInMonth(listEventOrigin, calLast, false, false);
                                    calLast.add(Calendar.MONTH, 1);
                                    if (i > 120) {
                                        break;
                                    }
                                }

                                if (tmpList != null) {
                                    listEventLast = tmpList;
                                } else {
                                    listEventLast = new ArrayList<>();
                                }
                            }

                            return null;
                        }
                    }.execute();

                    // The adapter is given listEvent and listLeftHeader, and the scroll callbacks
                    // below decide when to load more.
                    adapter = new EventListVariantAdapter(getActivity(), listEvent, listLeftHeader, new BasePinnedHeaderListViewAdapter.OnSrcollVaraintList() {
                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // -1 has every bit set, so the canLoadMore > 0 test below is what
                            // keeps loading off until this sets it to 3. A pending load has
                            // cleared its own bit and sets it again when done, so nothing is set
                            // back while one runs.
                            if (canLoadMore <= 0 && insertLoading == 0
                                    && ((firstVisibleItem >= 1 && canLoadMore == -1) || listEventOrigin.size() > firstVisibleItem + 1)) {
                                canLoadMore = 3;
                            }
                            if (canLoadMore > 0) {
                                // Row 0 visible means the top is reached; isUpdatingPosition keeps
                                // a jump made by updateListViewPosition from starting a backward
                                // load.
                                if (firstVisibleItem == 0 && (canLoadMore & 1) == 1 && !isUpdatingPosition) {
                                    loadMoreEvent(false);
                                } else if (firstVisibleItem + visibleItemCount == totalItemCount && (canLoadMore & 2) == 2) {
                                    loadMoreEvent(true);
                                }
                            }
                        }

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            // A programmatic jump sets isUpdatingPosition; it is cleared on the
                            // next scroll state change, and a touch scroll (state 1,
                            // SCROLL_STATE_TOUCH_SCROLL) after such a jump also sets the adapter
                            // as the scroll listener again.
                            boolean isUpdate = isUpdatingPosition;
                            isUpdatingPosition = false;
                            if (isUpdate && scrollState == 1 && listView != null && adapter != null) {
                                listView.setOnScrollListener(adapter);
                            }
                        }
                    });
                    listView.setPinnedHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_event_header, listView, false));
                    if (!isAddFooter && listEvent.size() >= 8) {
                        isAddFooter = true;
                        listView.addFooterView(footerView);
                    }
                    listView.setAdapter(adapter);
                    listView.setOnScrollListener(adapter);
                    listView.setEnableHeaderTransparencyChanges(false);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if(position >= 0 && position < listEvent.size()) {
                                EventModel model = listEvent.get(position).getEventModel();
                                if(model != null) {
                                    model.setAlertType(model.getAlertType());
                                    EventUtil.startActivityEventDetail(mActivity, model, false);
                                }
                            }
                        }
                    });
                    // For source 2 the list starts at row 0 with canLoadMore 0, so loading stays
                    // off until onScroll sees that listEventOrigin is larger than the first
                    // visible row plus one.
                    if (calendarType == 2) {
                       if(listEvent != null && listEvent.size()>0){
                           listView.setSelection(0);
                           canLoadMore = 0;
                       }
                    }
                }
            }
        }
    }

    /**
     * True from a programmatic setSelection until the next scroll state change; onScroll reads it
     * so that jump is not taken for a user reaching the top.
     */
    private boolean isUpdatingPosition = false;

    public void removeFooterView() {
        listView.removeFooterView(footerView);
    }

    /**
     * Scrolls the list to the section for date, first loading earlier or later months until date
     * lies inside the loaded range; does nothing before the first load has built an adapter.
     */
    public void updateListViewPosition(final Calendar date) {
        Log.e(TAG, "========> update listview position: " + TimeUtils.convertDateToString(date.getTime(), "dd/MM/yyyy"));
        if(adapter == null){
            return;
        }
        if (listEvent.size() > 0) {
            int size = listEvent.size();
            Calendar firstEventDate = listEvent.get(0).getCalendar();
            Calendar lastEventDate = listEvent.get(size - 1).getCalendar();
            // The test is strict on both ends: a date equal to the first row's date fails before()
            // and is handled by the prepend branch, not here.
            boolean isContain = firstEventDate.before(date) && lastEventDate.after(date);
            if (isContain) {
                int firstVisible = listView.getFirstVisiblePosition();
                int headerPosition;
                // The target is below the first visible row, so header entries are scanned forward
                // from the index the adapter returns for the row after it.
                if (listEvent.get(firstVisible).getCalendar().before(date)) {

                    headerPosition = this.adapter.getIdForPosition(firstVisible + 1);
                    int headerCount = this.listLeftHeader.size();
                    do {
                        int index = this.listLeftHeader.get(headerPosition).intValue();
                        Calendar tmp = this.listEvent.get(index).getCalendar();
                        // Stops at the first section whose start date tmp satisfies
                        // isGreaterOrEqual(date, tmp); if it is not the same day, the section
                        // before it is used instead when isBeforeOrEqual(date, that section's
                        // date) holds.
                        if (tmp != null && TimeUtils.isGreaterOrEqual(date, tmp)) {
                            if (EventUtil.getDayBetWeen2Cal(date, tmp) != 0) {
                                int previousHeader = headerPosition - 1;
                                if (previousHeader < 0) {
                                    previousHeader = 0;
                                }

                                int previousIndex = this.listLeftHeader.get(previousHeader).intValue();
                                Calendar tmpMinus = this.listEvent.get(previousIndex).getCalendar();
                                if (tmp != null && TimeUtils.isBeforeOrEqual(date, tmpMinus)) {
                                    index = previousIndex;
                                }
                            }

                            final int finalPosition = index;
                            // Posted so the selection runs after pending layout; the flag is set
                            // in the same run so the resulting onScroll does not trigger a
                            // backward load.
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    isUpdatingPosition = true;
                                    listView.setSelection(finalPosition);
                                }
                            });
                            return;
                        }
                    } while (++headerPosition < headerCount);

                    return;
                }

                // Otherwise header entries are scanned backward, stopping at the first section
                // where isBeforeOrEqual(date, tmp) holds; if it is not the same day, the next
                // section is used when it also satisfies that test, the index being capped at the
                // last entry.
                headerPosition = this.adapter.getIdForPosition(firstVisible + 1);

                do {
                    int index = this.listLeftHeader.get(headerPosition).intValue();
                    Calendar tmp = this.listEvent.get(index).getCalendar();
                    if (tmp != null && TimeUtils.isBeforeOrEqual(date, tmp)) {
                        if (EventUtil.getDayBetWeen2Cal(date, tmp) != 0) {
                            int nextHeader = headerPosition + 1;
                            if (nextHeader > this.listLeftHeader.size() - 1) {
                                nextHeader = this.listLeftHeader.size() - 1;
                            }

                            int nextIndex = this.listLeftHeader.get(nextHeader).intValue();
                            Calendar tmpMinus = this.listEvent.get(nextIndex).getCalendar();
                            if (tmp != null && TimeUtils.isBeforeOrEqual(date, tmpMinus)) {
                                index = nextIndex;
                            }
                        }

                        final int finalPosition = index;
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                isUpdatingPosition = true;
                                listView.setSelection(finalPosition);
                            }
                        });
                        return;
                    }
                } while (--headerPosition >= 0);

            }
            else if (!firstEventDate.before(date)) {
                // Date is at or before the first row: backward loading is blocked (3 ^ 1 = 2)
                // while one earlier month is inserted, then this method is called again with the
                // same date, so it keeps prepending until the date is in range or no month is
                // found.
                canLoadMore = 3;
                canLoadMore ^= 1;
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        if (listEventFirst == null) {
                            int i = 0;
                            ArrayList<ItemEventModel> tmpList = null;
                            while (tmpList == null || tmpList.size() == 0) {
                                i++;
                                calFirst.add(Calendar.MONTH, -1);
                                // Passes a copy of listEventOrigin and sets both flags of
                                // getAllEventInMonth to true, unlike the scroll-driven loads,
                                // which pass false.
                                tmpList = EventUtil.getAllEventInMonth((ArrayList<EventModel>) listEventOrigin.clone(), calFirst, true, true);
                                if (i > 120) {
                                    break;
                                }
                            }
                            listEventFirst = tmpList;
                        }

                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if (listEventFirst != null && listEventFirst.size() != 0) {
                            for (int i = 0; i < listLeftHeader.size(); i++) {
                                listLeftHeader.set(i, listLeftHeader.get(i) + listEventFirst.size() + 1);
                            }
                            listLeftHeader.add(0, 1);
                            listLeftHeader.add(0, 0);
                            Calendar headerDate = listEventFirst.get(0).getCalendar();
                            int k = 2;
                            for (int i = 1; i < listEventFirst.size(); i++) {
                                if (EventUtil.getDayBetWeen2Cal(headerDate, listEventFirst.get(i).getCalendar()) > 0) {
                                    headerDate = listEventFirst.get(i).getCalendar();
                                    listLeftHeader.add(k, i + 1);
                                    k++;
                                }
                            }

                            listEvent.addAll(0, listEventFirst);
                            listEvent.add(0, new ItemEventModel(null, listEventFirst.get(0).getCalendar()));
                            insertLoading = 0;

                            if(listView != null) {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Falls back to the adapter bound to the list when the field
                                    // is null, so the change is still reported.
                                    adapter = (EventListVariantAdapter) listView.getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                // Keeps the previous top row in place and restores the backward
                                // bit before the recursive call, so the next pass sees the grown
                                // list.
                                listView.setSelection(listEventFirst.size() + 1);
                                listEventFirst = null;
                                canLoadMore |= 1;
                                updateListViewPosition(date);
                            }

                        } else {
                            insertLoading = 0;
                            listView.removeHeaderView(footerView);
                            canLoadMore |= 1;
                        }
                    }
                }.execute();
            } else {
                // Date is at or after the last row: forward loading is blocked (3 ^ 2 = 1) while
                // one later month is appended, then the lookup runs again.
                canLoadMore = 3;
                canLoadMore ^= 2;
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        if (listEventLast == null) {
                            int i = 0;
                            ArrayList<ItemEventModel> tmpList = null;
                            while (tmpList == null || tmpList.size() == 0) {
                                i++;
                                // Reads calLast before advancing it, as the other forward scans
                                // do, so no month is skipped or read twice.
                                tmpList = EventUtil.getAllEventInMonth((ArrayList<EventModel>) listEventOrigin.clone(), calLast, true, true);
                                calLast.add(Calendar.MONTH, 1);
                                if (i > 120) {
                                    break;
                                }
                            }
                            listEventLast = tmpList;
                        }

                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if (listEventLast != null && listEventLast.size() != 0) {
                            listLeftHeader.add(listEvent.size());
                            listLeftHeader.add(listEvent.size() + 1);
                            Calendar headerDate = listEventLast.get(0).getCalendar();
                            for (int i = 1; i < listEventLast.size(); i++) {
                                if (EventUtil.getDayBetWeen2Cal(headerDate, listEventLast.get(i).getCalendar()) > 0) {
                                    listLeftHeader.add(listEvent.size() + i + 1);
                                    headerDate = listEventLast.get(i).getCalendar();
                                }
                            }

                            listEvent.add(new ItemEventModel(null, listEventLast.get(0).getCalendar()));
                            listEvent.addAll(listEventLast);
                            listEventLast = null;
                            insertLoading = 0;

                            if(listView != null) {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter = (EventListVariantAdapter) listView.getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                // The lookup runs again with the grown list; it may append another
                                // month if date is still past the last row.
                                updateListViewPosition(date);
                                canLoadMore |= 2;
                            }
                        } else {
                            insertLoading = 0;
                            listView.removeFooterView(footerView);
                            canLoadMore |= 2;
                        }
                    }
                }.execute();
            }
        }

    }
}
