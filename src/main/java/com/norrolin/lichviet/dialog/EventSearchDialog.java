/*
 * Shows a full-screen dialog for searching and browsing calendar events. On view creation it
 * builds a fixed list of event categories for a horizontal strip, loads all events from the
 * database on a background task, then fills a pager with upcoming events. Each edit in the search
 * box restarts a 500 ms timer; when it fires, the loaded events are matched by title against the
 * normalized query and shown sorted in a list, or a no-data layout is shown. A static field holds
 * the live instance from view creation until dismissal, and setupDataEvent checks it before
 * touching the pager; updateData reloads events and reruns both the search and the pager.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.EventSearchAdapter;
import com.norrolin.lichviet.adapter.SearchEventCategoryAdapter;
import com.norrolin.lichviet.constant.ScrollState;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.fragment.HomeEventFragment;
import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.interfaces.ObservableScrollViewCallbacks;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.CustomMutiableViewpager;
import com.norrolin.lichviet.view.ObservableScrollView;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class EventSearchDialog extends DialogFragment implements SearchEventCategoryAdapter.OnItemCategoryEventClick, View.OnClickListener, TextWatcher, IDetailFilm {

    /**
     * Set in onCreateView and onResume and cleared in onDismiss, so getInstance returns null
     * whenever no dialog is alive.
     */
    public static EventSearchDialog eventSearchDialog;
    View content;
    EditText edSearch;
    View btnClear;
    RecyclerView recyclerViewEventCategory;
    Context mContext;
    /**
     * Results of the latest search; searchEvent clears and refills it, then hands it to a new
     * EventSearchAdapter.
     */
    ArrayList<EventModel> listEventSearch = new ArrayList();
    /**
     * Events loaded by the background tasks; null until the first load finishes, and searchEvent
     * finds nothing while it is null.
     */
    ArrayList<EventModel> listEvent;
    /**
     * Category entries from initData; used by the category strip and passed on to
     * PersonalCalendarDialog when a category is clicked.
     */
    ArrayList<ItemKhamPhaModel> listItem;
    ListView listView;
    View layoutNoData;
    /**
     * Debounce timer for typing; cancelled on every edit and on dismiss, so at most one pending
     * search exists.
     */
    private CountDownTimer countDownTimer;
    /**
     * Becomes true once a search runs; the back button uses it to hide the results first instead
     * of closing the dialog.
     */
    boolean isShowListView = false;
    /**
     * Upcoming events in the pager; the pager adapter reads this field directly for its count and
     * pages.
     */
    private ArrayList<EventModel> listEventNew;
    private ViewPager viewPagerEvent;
    private FragmentStatePagerAdapter pagerAdapterEvent;

    public static EventSearchDialog getInstance() {
        return eventSearchDialog;
    }

    public static EventSearchDialog newInstance() {
        EventSearchDialog fragment = new EventSearchDialog();

        return fragment;
    }

    /**
     * Lays the window out behind the status bar and lets it draw the bar background, then sets the
     * bar colour to transparent only while the activity exists and is not finishing.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (getActivity() != null && !getActivity().isFinishing()) {
                getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            }
        }
    }

    /**
     * Order matters: initData must fill listItem before initUI builds the category adapter from
     * it, and the static instance must be set before initUI starts the load whose setupDataEvent
     * checks it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        content = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_event, container, false);
        eventSearchDialog = this;
        mContext = getActivity();
        initData();
        initUI(content);

        Utils.setPaddingStatusBarLin(content.findViewById(R.id.status_bar), getActivity());

        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        eventSearchDialog = this;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.trackFirebaseScreen(getActivity().getApplicationContext(), "view_TimKiem");
    }

    private void initUI(View v) {
        viewPagerEvent = (CustomMutiableViewpager) v.findViewById(R.id.view_pager_list_event_new);


        recyclerViewEventCategory = (RecyclerView) v.findViewById(R.id.recycler_view_event_1);
        // A staggered grid with one span scrolling horizontally, which makes the categories a
        // single horizontal strip.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL);
        recyclerViewEventCategory.setLayoutManager(layoutManager);
        recyclerViewEventCategory.setHasFixedSize(true);

        SearchEventCategoryAdapter adapter = new SearchEventCategoryAdapter(listItem, this);
        recyclerViewEventCategory.setAdapter(adapter);
        v.findViewById(R.id.btn_back).setOnClickListener(this);

        edSearch = (EditText) v.findViewById(R.id.edt_search);
        edSearch.addTextChangedListener(this);

        btnClear = v.findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(this);

        listView = (ListView) v.findViewById(R.id.list_view);

        layoutNoData = v.findViewById(R.id.layout_no_data);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Acts only when the list holds search results; before the first non-empty search
                // the list has no adapter.
                if (listView.getAdapter() != null && listView.getAdapter() instanceof EventSearchAdapter) {
                    EventSearchAdapter adapter = (EventSearchAdapter) listView.getAdapter();
                    EventModel eventModel = adapter.getItem(position);

                    eventModel.setAlertType(eventModel.getAlertType());
                    // Type 27 opens the showtime detail activity; type 98 opens the upcoming-film
                    // dialog, sized from the content view's current height and given this dialog
                    // as its IDetailFilm callback; every other type opens the normal event detail.
                    if (eventModel.getTypeId() == 98 || eventModel.getTypeId() == 27) {
                        if (eventModel.getTypeId() == 27) {
                            EventUtil.startSuatChieuDetailActivity((Activity) mContext, eventModel);
                        } else {
                            EventUtil.showUpCommingFilmDialog(getActivity(), null, eventModel, EventSearchDialog.this, content.findViewById(R.id.id_content_event_search_dialog).getHeight());
                        }
                    } else {
                        eventModel.setAlertType(eventModel.getAlertType());
                        // Before the detail opens, the start is moved to the next occurrence from
                        // now, replacing the stored start that searchEvent copied in.
                        eventModel.setCurrentStartDate(
                                EventUtil.findNextTimeEvent(eventModel, Calendar.getInstance())
                        );
                        EventUtil.startActivityEventDetail((Activity) mContext, eventModel, false);
                    }
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Any non-idle state hides the keyboard; state 1 is AbsListView's touch-scroll
                // state, when focus is also cleared from the focused view.
                if (scrollState != 0) {
                    Utils.hideSoftKeyboard(getActivity(), edSearch);
                }

                if (1 == scrollState && mContext != null) {//while the list is dragged, clear focus
                    View v1 = ((Activity) mContext).getCurrentFocus();
                    if (v1 != null) {
                        v1.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        final ObservableScrollView scrollView = (ObservableScrollView) v.findViewById(R.id.scroll_view);


        // Hides the keyboard at the start of each scroll of the outer scroll view; the other
        // callbacks do nothing.
        scrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                if (firstScroll) {
                    Utils.hideSoftKeyboard(getActivity(), edSearch);
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });

        // Reads the database off the main thread, then stores the list and builds the pager in
        // onPostExecute on the main thread.
        new AsyncTask<Void, Void, Void>() {
            ArrayList<EventModel> list;

            @Override
            protected Void doInBackground(Void... voids) {
                list = DatabaseEventHelper.getAllEventWithouTodayHistory();


                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                listEvent = list;
                setupDataEvent();
            }
        }.execute();
    }

    /**
     * Repeats the initial load but also reruns the current query over the fresh list before
     * rebuilding the pager; searchEvent reads edSearch, so the view must already exist.
     */
    public void updateData() {
        new AsyncTask<Void, Void, Void>() {
            ArrayList<EventModel> list;

            @Override
            protected Void doInBackground(Void... voids) {
                list = DatabaseEventHelper.getAllEventWithouTodayHistory();


                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                listEvent = list;
                searchEvent();
                setupDataEvent();
            }
        }.execute();
    }

    /**
     * Does nothing unless the static instance exists and is visible, so a load that finishes after
     * dismissal leaves the pager alone; otherwise it recomputes the upcoming events and installs a
     * fresh adapter.
     */
    public void setupDataEvent() {
        if (eventSearchDialog != null && eventSearchDialog.isVisible()) {
            viewPagerEvent.removeAllViews();

            listEventNew = EventUtil.findNextEvents(Calendar.getInstance());

            // Filtering runs only with two or more events, so a lone event stays even if it has
            // already ended today.
            if (listEventNew.size() > 1) {
                ArrayList<EventModel> listToRemove = new ArrayList<>();
                Calendar calToday = Calendar.getInstance();
                // drop today's timed events that have already ended
                for (int i = listEventNew.size() - 1; i >= 0; i--) {
                    // Walks backwards so removing an item does not shift the indices still to be
                    // visited.
                    EventModel eventModel = listEventNew.get(i);
                    if (EventUtil.getDayBetWeen2Cal(calToday, eventModel.getCurrentStartDate()) == 0) {
                        if (eventModel.getAllDay() != 1) {

                            // End time is the current start date plus duration in days, at
                            // calStart's hour and minute; cloning keeps the event's own date
                            // unchanged. Example: start today, duration 0, calStart 09:30 gives an
                            // end of today 09:30, removed at 10:00; duration 1 ends tomorrow 09:30
                            // and stays.
                            Calendar toDate = (Calendar) eventModel.getCurrentStartDate().clone();
                            Calendar calStart = eventModel.getCalStart();
                            toDate.add(Calendar.DATE, eventModel.getDuration());
                            toDate.set(Calendar.HOUR_OF_DAY, calStart.get(Calendar.HOUR_OF_DAY));
                            toDate.set(Calendar.MINUTE, calStart.get(Calendar.MINUTE));
                            toDate.set(Calendar.SECOND, 0);
                            toDate.set(Calendar.MILLISECOND, 0);

                            if (toDate.before(calToday)) {
                                listEventNew.remove(eventModel);
                            }
                        }

                    }


                }
            }


            // Pages are built by position from listEventNew, each a HomeEventFragment holding that
            // event.
            pagerAdapterEvent = new FragmentStatePagerAdapter(this.getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    HomeEventFragment fragment = HomeEventFragment.newInstance(position);
                    fragment.setEventModel(listEventNew.get(position));
                    return fragment;
                }

                @Override
                public int getItemPosition(Object object) {
                    // POSITION_NONE makes the pager drop and recreate every page whenever the
                    // adapter's data changes.
                    return PagerAdapter.POSITION_NONE;
                }

                @Override
                public int getCount() {
                    return listEventNew.size();
                }

                @Override
                public Parcelable saveState() {
                    // Returning null means no page state is saved or restored.
                    return null;
                }

            };
            //set padding
            final int padding6dp = Utils.convertDpToPixel(6, mContext);
            final int padding34dp = Utils.convertDpToPixel(34, mContext);
            final int padding20dp = Utils.convertDpToPixel(20, mContext);
            viewPagerEvent.setClipToPadding(false);
            // With clipToPadding off, the uneven padding lets neighbouring pages show: the first
            // page gets 6dp on the left and 34dp on the right, so part of the next page shows on
            // the right.
            viewPagerEvent.setPadding(padding6dp, 0, padding34dp, 0);
            //adjust padding to the selected page position
            viewPagerEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Padding follows the position: a lone page gets 20dp on both sides, the first
                // 6/34, middle pages 20/20 and the last 34/6. Example with three events: position
                // 1 gives 20/20 and position 2 gives 34/6.
                @Override
                public void onPageSelected(int position) {
                    if (listEventNew.size() == 1) {
                        viewPagerEvent.setPadding(padding20dp, 0, padding20dp, 0);
                    } else if (position == 0) {
                        viewPagerEvent.setPadding(padding6dp, 0, padding34dp, 0);
                    } else if (position < listEventNew.size() - 1) {
                        viewPagerEvent.setPadding(padding20dp, 0, padding20dp, 0);
                    } else {
                        viewPagerEvent.setPadding(padding34dp, 0, padding6dp, 0);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            viewPagerEvent.setAdapter(pagerAdapterEvent);


        }
    }

    /**
     * Each entry pairs a type id with an icon and a Vietnamese label, all with 0 as the last
     * argument; list order is display order in the strip.
     */
    private void initData() {
        listItem = new ArrayList<>();
        listItem.add(new ItemKhamPhaModel(14, R.drawable.sukien_ngayle, "Rằm, Mùng 1", 0));
        listItem.add(new ItemKhamPhaModel(6, R.drawable.sukien_ngayle, "Ngày Lễ", 0));
        listItem.add(new ItemKhamPhaModel(1, R.drawable.sukien_ngaygio, "Ngày Giỗ", 0));

        listItem.add(new ItemKhamPhaModel(3, R.drawable.sukien_giadinh, "Gia Đình", 0));
        listItem.add(new ItemKhamPhaModel(0, R.drawable.sukien_viechy, "Việc Hỷ", 0));


        listItem.add(new ItemKhamPhaModel(5, R.drawable.sukien_sinhnhat, "Sinh Nhật", 0));
        listItem.add(new ItemKhamPhaModel(2, R.drawable.sukien_canhan, "Cá Nhân", 0));
        listItem.add(new ItemKhamPhaModel(4, R.drawable.sukien_congviec, "Công Việc", 0));

        listItem.add(new ItemKhamPhaModel(543, R.drawable.sukien_henho, "Hẹn hò", 0));
        listItem.add(new ItemKhamPhaModel(568, R.drawable.sukien_kyniem, "Kỉ niệm", 0));


        MainActivity.isPremiumUser();
        listItem.add(new ItemKhamPhaModel(7, R.drawable.sukien_khac, "Khác", 0));
    }

    /**
     * Marks the results as shown and clears the old ones, then returns on empty text without
     * changing what is visible.
     */
    private void searchEvent() {
        isShowListView = true;
        listEventSearch.clear();
        String str = edSearch.getText().toString();
        if (TextUtils.isEmpty(str))
            return;

        // The query and every title go through the same conversion, so they are compared in one
        // normalized form.
        str = Utils.convertStringUTF8(str);

        // Collapses runs of spaces, then strips one leading and one trailing space. Example: "  le
        // tet " becomes " le tet " and then "le tet".
        while (str.contains("  ")) {
            str = str.replaceAll("  ", " ");
        }

        if (str.charAt(0) == ' ')
            str = str.substring(1, str.length());

        // A query of only spaces collapses to " " and then to ""; every title contains "" but
        // scores 2 × 0 = 0, so such a query finds nothing.
        if (str.length() > 1 && str.charAt(str.length() - 1) == ' ')
            str = str.substring(0, str.length() - 1);

        str.split(" ");

        if (listEvent != null) {
            for (EventModel model : listEvent) {
                int doUuTien = 0;

                String title = Utils.convertStringUTF8(model.getTitle());
                // Score is 3 × query length for an exact title match and 2 × length for a
                // substring match; 0 excludes the event. Example: query "tet" scores 9 for title
                // "tet" and 6 for "le tet".
                if (title.compareTo(str) == 0)
                    doUuTien = 3 * str.length();
                else if (title.contains(str))
                    doUuTien = 2 * str.length();

                if (doUuTien > 0) {
                    model.setDoUuTien(doUuTien);
                    Calendar currentStart = model.getCalStart();
                    // Events without calStart are left out even though their score has already
                    // been set.
                    if (currentStart == null)
                        continue;

                    // The current start is reset to a copy of calStart, so each result shows its
                    // stored start rather than a date left by earlier use.
                    model.setCurrentStartDate((Calendar) currentStart.clone());
                    listEventSearch.add(model);
                }
            }


        }

        // Each search sorts with EventUtil.EventComparator and installs a new adapter, then shows
        // the list or the no-data layout.
        if (listEventSearch != null && listEventSearch.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
            Collections.sort(listEventSearch, new EventUtil.EventComparator());
            EventSearchAdapter adapter = new EventSearchAdapter(getActivity(), listEventSearch);
            listView.setAdapter(adapter);

        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }


    /**
     * Opens PersonalCalendarDialog with the category list and the clicked type id on the
     * activity's fragment manager, so mContext must be a BaseActivity.
     */
    @Override
    public void onItemCategoryEventClick(int typeID) {
        PersonalCalendarDialog dialog = new PersonalCalendarDialog();
        dialog.initData(0, listItem, null, typeID);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
        dialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "PersonalCalendarDialog");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // The first back press closes the open results; a later press dismisses the
                // dialog.
                if (isShowListView) {
                    listView.setVisibility(View.GONE);
                    layoutNoData.setVisibility(View.GONE);
                    isShowListView = false;
                } else {
                    dismiss();
                }
                break;
            case R.id.btn_clear:
                // Setting empty text fires afterTextChanged, which also cancels any pending
                // search; the result list stays as it was.
                edSearch.setText("");
                btnClear.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Debounces typing: each edit cancels the running timer and starts a new one-shot 500 ms
     * timer, so searchEvent runs only after 500 ms with no edits. Clearing the text just cancels
     * it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(edSearch.getText().toString())) {
            btnClear.setVisibility(View.GONE);
            if (countDownTimer != null)
                countDownTimer.cancel();

        } else {
            btnClear.setVisibility(View.VISIBLE);
            if (countDownTimer != null)
                countDownTimer.cancel();

            countDownTimer = new CountDownTimer(500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    searchEvent();
                }
            }.start();
        }
    }

    /**
     * The IDetailFilm callbacks are all empty; this dialog is only passed as the callback to the
     * upcoming-film dialog.
     */
    @Override
    public void onItemClick(FilmModel eventModel) {

    }


    @Override
    public void onClickBack() {

    }

    @Override
    public void onClickBackPreviousView() {

    }

    @Override
    public void dismissDialog(boolean isSent) {

    }

    @Override
    public void finishSuatChieuDetailActivity(int currentSelectedID) {

    }

    @Override
    public void onClickChangeFollowTypeList(boolean isFollow, String titleList) {

    }

    @Override
    public void onClickChangeFollowTypeView(boolean isFollow, String titleList) {

    }

    @Override
    public void hideTopBarTypeList() {

    }

    @Override
    public void showTopBarTypeList() {

    }

    @Override
    public void hideTopBarTypeView(FilmModel filmModel, int currentSelectedID, View renderView, RelativeLayout topBar) {

    }

    @Override
    public void showTopBarTypeView() {

    }

    /**
     * Hides the keyboard, clears the static instance so that late loads skip setupDataEvent, and
     * cancels any pending search.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (edSearch != null) {
            Utils.hideSoftKeyboard(mContext, edSearch);
        }
        eventSearchDialog = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDismiss(dialog);
    }
}
