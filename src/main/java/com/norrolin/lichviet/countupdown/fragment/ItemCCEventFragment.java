/*
 * Shows one category's count-up/count-down events as a list and filters that list by a search
 * query. initUI starts a LoadEventAsyncTask that reads the category's events from the database,
 * then chains a LoadCountUpDownAsyncTask that converts them to DemNgayData, orders them into
 * today, DEM_NGUOC and other groups, and appends them to mListCountUpDown behind the adapter.
 * searchEvent scores the loaded events' titles against the query words and runs a second
 * LoadCountUpDownAsyncTask whose result replaces the adapter; an empty query puts the full list
 * back. Tapping a row opens CreateCCDialog, and a save there is handed on to CCActivity.
 */
package com.norrolin.lichviet.countupdown.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.countupdown.adapter.ListCCAdapter;
import com.norrolin.lichviet.countupdown.dialog.ChooseEventDialog;
import com.norrolin.lichviet.countupdown.dialog.CreateCCDialog;
import com.norrolin.lichviet.countupdown.interfaces.OnCountUpDownSaveListener;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DateTime;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * Acts as the row-click listener for ListCCAdapter and as the save listener for the CreateCCDialog
 * it opens.
 */
public class ItemCCEventFragment extends Fragment implements OnItemClickListener, OnCountUpDownSaveListener {
    private static final String TAG = ItemCCEventFragment.class.getSimpleName();

    View contentView;

    RecyclerView recyclerView;
    ListCCAdapter mAdapterListCC;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;

    /**
     * Both fields hold the same task type; in onPostExecute, a task compares itself with
     * asyncTaskLoadCountUpDown to decide whether it appends to the full list or shows search
     * results.
     */
    LoadCountUpDownAsyncTask asyncTaskLoadCountUpDown, asyncTaskSearchCountUpDown;

    LoadEventAsyncTask asyncTaskLoadEvent;
    ArrayList<EventModel> mListEvent;
    ArrayList<EventModel> mListEventSearch;
    /**
     * Full converted list, appended to by the initial load task and shown whenever no search is
     * active; the adapter is built on this list.
     */
    ArrayList<DemNgayData> mListCountUpDown = new ArrayList<>();
    ArrayList<DemNgayData> mListSearchCountUpDown;

    /**
     * Category passed to the database query; the value from the arguments replaces this default
     * when present.
     */
    int typeEvent = 4;

    /**
     * Set on every searchEvent call and cleared only in a search task's onPostExecute; while set,
     * LoadCountUpDownAsyncTask sleeps before returning.
     */
    boolean isSearching = false;
    boolean canLoadMore = false;

    public static ItemCCEventFragment newInstance(int typeEvent) {
        ItemCCEventFragment fragment = new ItemCCEventFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_EVENT_KEY" ,typeEvent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so later view creations return the same view and initUI, with
        // its database load, runs only once per fragment instance.
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_cc_item_event, container, false);
            initUI(contentView);
        }
        return contentView;
    }

    private void initUI(View rootView) {
        // The key must match the one written in newInstance.
        Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey("TYPE_EVENT_KEY"))
            typeEvent = bundle.getInt("TYPE_EVENT_KEY");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_view);
        progressBar = (ProgressBar) rootView.findViewById(com.facebook.R.id.progress_bar);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(onScrollListener);

        // Drops any earlier load so only one LoadEventAsyncTask can chain a count task into
        // mListCountUpDown.
        if(asyncTaskLoadEvent != null)
            asyncTaskLoadEvent.cancel(true);
        asyncTaskLoadEvent = new LoadEventAsyncTask();
        asyncTaskLoadEvent.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, typeEvent);
    }

    @Override
    public void onItemClick(int position) {
        // The adapter's own list is used, so a position maps to search results while searching and
        // to the full list otherwise; positions outside it are ignored.
        if(mAdapterListCC != null && mAdapterListCC.getListData() != null) {
            ArrayList<DemNgayData> listData = mAdapterListCC.getListData();
            int size = listData.size();
            if(position < 0 || position >= size)
                return;

            DemNgayData data = listData.get(position);

            // Opens the editor for the tapped item as a frameless full-screen dialog, with this
            // fragment receiving onSave.
            CreateCCDialog createCC = CreateCCDialog.newInstance(true);
            createCC.setData(data);
            createCC.setOnCountUpDownSaveListener(this);
            createCC.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            createCC.show(getActivity().getSupportFragmentManager(), CreateCCDialog.class.getSimpleName());
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        int visibleItemCount, totalItemCount, pastVisibleItems;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    private RecyclerView.OnScrollListener emptyScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    private void loadMoreData() {
    }

    /**
     * First stage of loading: reads events on the thread pool, keeps a copy in mListEvent for
     * searching, then starts the conversion stage.
     */
    class LoadEventAsyncTask extends AsyncTask<Integer, Void, Void> {

        ArrayList<EventModel> tempListEvent;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(final Integer... params) {
            tempListEvent = DatabaseEventHelper.getAllEventCCByCategory(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(progressBar != null)
                progressBar.setVisibility(View.GONE);

            // A null result leaves any earlier mListEvent in place instead of clearing it.
            if(tempListEvent != null)
                mListEvent = (ArrayList<EventModel>) tempListEvent.clone();

            // With no activity or no events, no conversion task starts, so the list stays empty
            // and no adapter is made.
            if(getActivity() == null || getActivity().isFinishing() || mListEvent == null || mListEvent.size() <= 0)
                return;

            // Stored in asyncTaskLoadCountUpDown so its onPostExecute takes the append branch.
            asyncTaskLoadCountUpDown = new LoadCountUpDownAsyncTask();
            asyncTaskLoadCountUpDown.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mListEvent);
        }
    }

    /**
     * Converts events to DemNgayData and orders them off the main thread; the same class serves
     * the initial load and searches.
     */
    class LoadCountUpDownAsyncTask extends AsyncTask<ArrayList<EventModel>, Void, Void> {

        /**
         * Each task instance fills its own list, so a search never mixes its rows with the full
         * list.
         */
        ArrayList<DemNgayData> tempListCC = new ArrayList<>();

        @Override
        protected Void doInBackground(final ArrayList<EventModel>... params) {

            //convert from event to count up / count down data
            ArrayList<EventModel> temp = params[0];
            if(temp != null) {
                for (EventModel model : temp) {
                    DemNgayData data = EventUtil.convertEventToDemNgay(model);
                    tempListCC.add(data);
                }
            }

            ArrayList<DemNgayData> tempSortList = new ArrayList<>();
            if(tempListCC.size() > 0) {
                ArrayList<DemNgayData> uplist = new ArrayList<>();
                ArrayList<DemNgayData> downlist = new ArrayList<>();
                ArrayList<DemNgayData> todaylist = new ArrayList<>();
                // Taken once per run, so every item is checked against the same current date.
                Calendar c = Calendar.getInstance();

                for (DemNgayData dm : tempListCC) {
                    DateTime d = dm.getDateTime();
                    // Calendar.MONTH counts from 0 while the DateTime month is compared after
                    // adding 1, so DateTime months count from 1; items dated today go first
                    // whatever their direction.
                    if (d.getYear() == c.get(Calendar.YEAR) && d.getMonth() == c.get(Calendar.MONTH) + 1 && d.getDay() == c.get(Calendar.DAY_OF_MONTH))
                        todaylist.add(dm);
                    else {
                        // Items not dated today are split by getNguocxuoi: DEM_NGUOC into uplist,
                        // every other value into downlist.
                        if (dm.getNguocxuoi() == DemNgayData.DEM_NGUOC)
                            uplist.add(dm);
                        else
                            downlist.add(dm);
                    }
                }

                if (todaylist.size() > 0) {
                    // Only reorders by direction, putting DEM_NGUOC before the rest;
                    // Collections.sort is stable, so items of the same direction keep their
                    // converted order.
                    Collections.sort(todaylist, new Comparator<DemNgayData>() {
                        @Override
                        public int compare(DemNgayData o1, DemNgayData o2) {
                            if (o1.getNguocxuoi() != o2.getNguocxuoi()) {
                                if (o1.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                                    return -1;
                                } else {
                                    return 1;
                                }
                            }
                            return 0;
                        }
                    });
                }

                if (uplist.size() > 0) {
                    // Orders by month, then day, then year of the original date, so it follows the
                    // calendar within a year; for example 2020-03-05 comes before 2019-12-01
                    // because month 3 is less than 12, and year only breaks ties of the same month
                    // and day.
                    Collections.sort(uplist, new Comparator<DemNgayData>() {
                        @Override
                        public int compare(DemNgayData o1, DemNgayData o2) {
                            Calendar c1 = TimeUtils.convertString2Calendar(o1.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                            Calendar c2 = TimeUtils.convertString2Calendar(o2.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");

                            if(c1.get(Calendar.MONTH) > c2.get(Calendar.MONTH))
                                return 1;
                            else if(c1.get(Calendar.MONTH) < c2.get(Calendar.MONTH))
                                return -1;

                            if(c1.get(Calendar.DAY_OF_MONTH) > c2.get(Calendar.DAY_OF_MONTH))
                                return 1;
                            else if(c1.get(Calendar.DAY_OF_MONTH) < c2.get(Calendar.DAY_OF_MONTH))
                                return -1;

                            if(c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR))
                                return 1;
                            else if(c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR))
                                return -1;

                            return 0;
                        }
                    });
                }

                if (downlist.size() > 0) {
                    // Same month, day, then year ordering as uplist, applied to the items that are
                    // not DEM_NGUOC.
                    Collections.sort(downlist, new Comparator<DemNgayData>() {
                        @Override
                        public int compare(DemNgayData o1, DemNgayData o2) {
                            Calendar c1 = TimeUtils.convertString2Calendar(o1.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");
                            Calendar c2 = TimeUtils.convertString2Calendar(o2.getOriginalDate(), "yyyy-MM-dd HH:mm:ss");

                            if(c1.get(Calendar.MONTH) > c2.get(Calendar.MONTH))
                                return 1;
                            else if(c1.get(Calendar.MONTH) < c2.get(Calendar.MONTH))
                                return -1;

                            if(c1.get(Calendar.DAY_OF_MONTH) > c2.get(Calendar.DAY_OF_MONTH))
                                return 1;
                            else if(c1.get(Calendar.DAY_OF_MONTH) < c2.get(Calendar.DAY_OF_MONTH))
                                return -1;

                            if(c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR))
                                return 1;
                            else if(c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR))
                                return -1;

                            return 0;
                        }
                    });
                }

                // Final order is today's items, then the DEM_NGUOC group, then the rest.
                tempSortList.addAll(todaylist);
                tempSortList.addAll(uplist);
                tempSortList.addAll(downlist);
            }
            // With no converted items the sorted list stays empty, so an empty input gives an
            // empty result.
            tempListCC = (ArrayList<DemNgayData>) tempSortList.clone();

            // Only searches are slowed; the delay spaces out results from searches issued in quick
            // succession.
            if(isSearching) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Void aVoid) {
            super.onPostExecute(aVoid);

            // The branch depends on which task delivered the result: the initial load or a
            // search.
            if(this == asyncTaskLoadCountUpDown) {
                // Clears any loading state before rows are appended.
                if(mAdapterListCC != null && mAdapterListCC.isLoading())
                    mAdapterListCC.setLoading(false);
                // The size before appending marks where the new rows start in the shared list.
                int sizeBegin = mListCountUpDown.size();
                mListCountUpDown.addAll(tempListCC);

                if(tempListCC != null && tempListCC.size() != 0) {
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        if(mAdapterListCC == null) {
                            // The adapter is built on mListCountUpDown itself, so later appends
                            // only need a notify call.
                            mAdapterListCC = new ListCCAdapter(getActivity(), mListCountUpDown);
                            mAdapterListCC.setOnItemClickListener(ItemCCEventFragment.this);
                            recyclerView.setAdapter(mAdapterListCC);
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.addOnScrollListener(onScrollListener);
                        } else {
                            // For example, with 10 rows already shown and 5 added, rows 10 to 14
                            // are announced; from an empty list the whole set is refreshed.
                            if(sizeBegin > 0)
                                mAdapterListCC.notifyItemRangeInserted(sizeBegin, tempListCC.size());
                            else
                                mAdapterListCC.notifyDataSetChanged();
                        }
                    }
                } else {
                    // An empty load result marks that nothing more can be loaded.
                    ItemCCEventFragment.this.canLoadMore = false;
                }
            } else {
                // Cleared before the activity check so the flag resets even when results are
                // discarded.
                isSearching = false;

                if(getActivity() == null || getActivity().isFinishing())
                    return;

                if(tempListCC != null && tempListCC.size() > 0) {
                    // Search results get their own adapter on this task's list; mListCountUpDown
                    // stays untouched for when the query is cleared.
                    mAdapterListCC = new ListCCAdapter(getActivity(), tempListCC);
                    mAdapterListCC.setOnItemClickListener(ItemCCEventFragment.this);
                    recyclerView.setAdapter(mAdapterListCC);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.addOnScrollListener(emptyScrollListener);
                } else {
                    // No matching rows hides the list rather than showing an empty one.
                    if(recyclerView != null)
                        recyclerView.setVisibility(View.GONE);

                }

            }
        }
    }

    @Override
    public void onSave(final DemNgayData data) {
        // Closes the event chooser if it is still attached before handing the saved item to
        // CCActivity.
        if(ChooseEventDialog.getInstance() != null && ChooseEventDialog.getInstance().isAdded())
            ChooseEventDialog.getInstance().dismiss();

        if(CCActivity.getInstance() == null || CCActivity.getInstance().isFinishing())
            return;

        // CCActivity reloads its data and sets RESULT_OK before showing the saved item's details.
        CCActivity.getInstance().initData();
        CCActivity.getInstance().setResult(Activity.RESULT_OK);
        CCActivity.getInstance().showDialogDetailCC(data);
    }

    public void searchEvent(String query) {

        isSearching = true;
        // An empty query ends the search by putting an adapter on the full list back in place.
        if(TextUtils.isEmpty(query)) {
            if (recyclerView != null && getActivity() != null && !getActivity().isFinishing()) {
                mAdapterListCC = new ListCCAdapter(getActivity(), mListCountUpDown);
                mAdapterListCC.setOnItemClickListener(this);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(mAdapterListCC);
            }

            return;
        }

        // Repeats the pair replacement until no double space is left; for example a run of four
        // spaces becomes two, then one.
        query = Utils.convertStringUTF8(query);
        while(query.contains("  "))
            query = query.replaceAll("  ", " ");
        // After collapsing, at most one space can lead; a trailing space is removed only when more
        // than one character remains.
        if(query.charAt(0) == ' ')
            query = query.substring(1, query.length());
        if(query.length() > 1 && query.charAt(query.length()-1) == ' ')
            query = query.substring(0, query.length()-1);
        String[] queries = query.split(" ");

        mListEventSearch = new ArrayList<>();
        int lenSearch = 0;
        if(mListEvent != null) {
            for (EventModel em : mListEvent) {
                String title = Utils.convertStringUTF8(em.getTitle());

                lenSearch = 0;
                // An exact title match scores three times the query length; for example a
                // four-letter query equal to the title scores 12.
                if (title.compareTo(query) == 0) {
                    lenSearch = query.length()*3;
                } else {
                    String temp = "";
                    for (int i=0; i<queries.length; i++) {
                        // temp accumulates each word padded with spaces; for query "ab cd" against
                        // title "x ab y cd", " ab " is found and adds 4, " ab  cd " is not, but
                        // "cd" is, adding 2, for a score of 6.
                        temp = temp + " " + queries[i] + " ";
                        if (title.contains(temp)) {
                            lenSearch += queries[i].length()*2;
                        } else if (title.contains(queries[i])) {
                            lenSearch += queries[i].length();
                        } else
                            continue;
                    }
                }
                // The score is written to the event before the start-date check, so an event
                // without a start date is scored but left out of the results.
                if(lenSearch > 0) {
                    em.setDoUuTien(lenSearch);
                    if(em.getCalStart() == null)
                        continue;
                    mListEventSearch.add(em);
                }

            }
        }

        if (mListEventSearch != null && mListEventSearch.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // Matches are ordered by EventUtil.EventComparator before conversion; the conversion
            // task then regroups them by date and direction.
            Collections.sort(mListEventSearch, new EventUtil.EventComparator());

            recyclerView.addOnScrollListener(emptyScrollListener);

            // A pending search is cancelled so an older search cannot post its list over this
            // one, and the initial load is left to finish so the full list is kept; a cancelled
            // AsyncTask skips onPostExecute.
            if (asyncTaskSearchCountUpDown != null) {
                asyncTaskSearchCountUpDown.cancel(true);
                asyncTaskSearchCountUpDown = null;
            }

            asyncTaskSearchCountUpDown = new LoadCountUpDownAsyncTask();
            asyncTaskSearchCountUpDown.execute(mListEventSearch);
            // setLoading(false) drops the last row, so it runs only when that row is the loading
            // placeholder.
            if (mAdapterListCC != null && mAdapterListCC.isLoading()) {
                mAdapterListCC.setLoading(false);
            }
        } else
            recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every task so none posts results to the views after the fragment is destroyed; a
        // cancelled AsyncTask skips onPostExecute.
        if(asyncTaskLoadCountUpDown != null)
            asyncTaskLoadCountUpDown.cancel(true);
        if(asyncTaskSearchCountUpDown != null)
            asyncTaskSearchCountUpDown.cancel(true);
        if(asyncTaskLoadEvent != null)
            asyncTaskLoadEvent.cancel(true);
    }
}
