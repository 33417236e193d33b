/*
 * Shows one month as a seven-column grid of 42 day cells, starting at the week that holds the 1st
 * and running for six full weeks. onCreate reads month, year and parent from the arguments;
 * onCreateView binds the RecyclerView, and initView sets up the layout manager, forwards scroll
 * events and starts LoadDayAsyncTask. The task walks LVNCore's shared date one day at a time off
 * the main thread, then builds on the main thread an adapter chosen by parent. The public
 * selection methods act only once that adapter exists, so calls made before the task finishes do
 * nothing.
 */
package com.norrolin.lichviet.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.adapter.MonthCalendarAdapter;
import com.norrolin.lichviet.adapter.MonthDateChooserAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.interfaces.OnRecyclerViewScrollListener;
import com.norrolin.lichviet.model.ItemDayModel;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class MonthCalendarItemFragment extends BaseFragment {
    private int month;
    private int year;
    /**
     * Selects grid behaviour: 777 turns off vertical scrolling in initView, while 222 and 666 pick
     * the adapter class in onPostExecute.
     */
    private int parent;
    private GridLayoutManager layoutManager;
    @BindView(R.id.recycler_view_calendar)
    RecyclerView recyclerView;

    private MonthCalendarAdapter mAdapter;
    private Unbinder unbinder;
    private OnDateSelectedListener selectedListener = null;
    private OnRecyclerViewScrollListener onScrollListener = null;

    ArrayList<ItemDayModel> arrayModel = new ArrayList<>();
    /**
     * Cell index taken from TimeUtils; it stays -1 when the fragment has no arguments.
     * animateDaySelectedChanged redraws this cell.
     */
    private int firstDayPosition = -1;
    private int selectedLine = 0;

    public static MonthCalendarItemFragment newInstance(int month, int year, int parent) {
        MonthCalendarItemFragment fragmentFirst = new MonthCalendarItemFragment();
        Bundle args = new Bundle();
        args.putInt("MONTH_KEY", month);
        args.putInt("YEAR_KEY", year);
        args.putInt("PARENT_KEY", parent);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * When inMonth is false the whole grid is redrawn. When it is true, only the selected cell and
     * the first-day cell are rebound, and cell 0 stands in when that index is -1.
     */
    public void animateDaySelectedChanged(boolean inMonth) {
        if (!inMonth) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (mAdapter != null) {
                int selectedPosition = mAdapter.getSelectedPosition();
                if (selectedPosition != -1) {
                    mAdapter.notifyItemChanged(selectedPosition);
                }
                if (firstDayPosition != -1) {
                    mAdapter.notifyItemChanged(firstDayPosition);
                } else {
                    mAdapter.notifyItemChanged(0);
                }
            }
        }
    }

    /**
     * Returns the adapter's cell index for date p. It returns 0 when there is no adapter, p is
     * null or the date is not on this grid, so a caller cannot tell "not found" from the first
     * cell.
     */
    public int getSelectedLine(int[] p) {
        if (mAdapter != null && p != null) {
            int line = mAdapter.getPositionInView(p);
            if (line != -1) {
                return line;
            }
        }
        return 0;
    }

    public void resetLayout(int[] day) {
        if (mAdapter != null && day != null) {
            int line = mAdapter.getPositionInView(day);
            if (line != -1) {
                int selectedPosition = mAdapter.getSelectedPosition();
                // Both cells are marked changed. They rebind later and read the new selected
                // position, so the old cell draws unselected and the new one selected.
                if (line != selectedPosition) {
                    if (selectedPosition != -1) {
                        mAdapter.notifyItemChanged(selectedPosition);
                    }
                    mAdapter.setSelectedPosition(line);
                    mAdapter.notifyItemChanged(line);
                }
            } else {
                // A date that is not on the grid clears the selection after the old cell is
                // redrawn; with nothing selected, no call is made.
                int selectedPosition = mAdapter.getSelectedPosition();
                if (selectedPosition != -1) {
                    mAdapter.notifyItemChanged(selectedPosition);
                    mAdapter.setSelectedPosition(-1);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            month = args.getInt("MONTH_KEY");
            year = args.getInt("YEAR_KEY");
            parent = args.getInt("PARENT_KEY");
            firstDayPosition = TimeUtils.getFirstDateWeekDayInMonth(year, month);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_calendar_item, container, false);
        // do bindings for our ButterKnife views
        unbinder = ButterKnife.bind(this, contentView);
        // Runs after binding because initView uses recyclerView.
        initView();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // Seven columns, one per weekday. For parent 777 an anonymous subclass refuses vertical
        // scrolling.
        if (parent == 777) {
            // grid that does not scroll vertically
            layoutManager = new GridLayoutManager(getActivity(), 7) {

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 7);
        }

        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full re-layout on them.
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first visible position is logged; the event then goes on to
                // onScrollListener if one is set.
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                Log.e(TAG, "=======> first visible item: " + firstVisibleItem);

                if (onScrollListener != null) {
                    onScrollListener.onScroll(recyclerView, dx, dy);
                }
            }
        });

        // Started on every onCreateView, so a recreated view builds its grid again.
        new LoadDayAsyncTask().execute();
    }

    @Override
    public void onDestroyView() {
        // After unbind, recyclerView is null; onPostExecute checks for this in case the task
        // finishes late.
        super.onDestroyView();
        // unbinding the views
        unbinder.unbind();
    }

    public MonthCalendarAdapter getMonthAdapter() {
        return mAdapter;
    }

    /**
     * The listener is read only when the adapter is created, so one set after the task has
     * finished never reaches the adapter.
     */
    public void setSelectedListener(OnDateSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnScrollListener(OnRecyclerViewScrollListener listener) {
        onScrollListener = listener;
    }

    class LoadDayAsyncTask extends AsyncTask<Void, Void, ArrayList<ItemDayModel>> {
        @Override
        protected ArrayList<ItemDayModel> doInBackground(Void... params) {
            ArrayList<ItemDayModel> arr = new ArrayList<>();
            // LVNCore keeps one global current date. The task moves it and puts it back at the
            // end, and setting it to now first lets today be captured.
            LVNCore.setCurrentDateSolar();
            int[] today = LVNCore.getCurrentDate();
            LVNCore.setSolarDate(year, month, 1, 0, 0, 0);
            // step back to the first day of the week containing the 1st of the month
            int dayInWeek = LVNCore.getDayInWeek();
            while (dayInWeek != 1) {
                LVNCore.prevDay();
                dayInWeek--;
            }
            // Six rows of seven always give 42 cells: a month of 31 days that starts six cells in
            // still ends at cell 37.
            for (int i = 1; i <= 6; i++) {
                for (int j = 0; j < 7; j++) {
                    // Index 0 is the year, 1 the month and 2 the day, as the setters below use
                    // them for both the solar and the lunar array.
                    int[] l = LVNCore.getCurrentDate();
                    int[] sp = LVNCore.getCurrentLunarDate();
                    ItemDayModel day = new ItemDayModel();
                    day.setSolarDate(l[2]);
                    day.setSolarMonth(l[1]);
                    day.setSolarYear(l[0]);
                    day.setLunarDate(sp[2]);
                    day.setLunarMonth(sp[1]);
                    int canChiLunar = LVNCore.getCanChiLunarDate()[1];
                    int dienngay = LVNCore.getNiceDay(canChiLunar);
                    // A result of 1 or -1 is kept, and any other value is stored as 0.
                    if (dienngay == 1) {
                        day.setHoangDao(1);
                    } else if (dienngay == -1) {
                        day.setHoangDao(-1);
                    } else {
                        day.setHoangDao(0);
                    }
                    if (l[2] == today[2] && l[1] == today[1] && l[0] == today[0]) { // today
                        day.setIsCurrentDay(true);
                    } else {
                        day.setIsCurrentDay(false);
                    }

                    // Comparing the month alone is enough, because 42 days in a row cannot include
                    // the same month of another year.
                    if (l[1] == month) {
                        day.setInCurrentMonth(true);
                    } else {
                        day.setInCurrentMonth(false);
                    }

                    // The last column, j equal to 6, is flagged special in every row.
                    if (j == 6) {
                        day.setISpecialDay(true);
                    } else {
                        day.setISpecialDay(false);
                    }
                    arr.add(day);
                    LVNCore.nextDay();
                }
            }
            // Puts the shared date back to today at midnight; the time of day set by
            // setCurrentDateSolar is not restored.
            LVNCore.setSolarDate(today[0], today[1], today[2], 0, 0, 0);
            return arr;
        }

        @Override
        protected void onPostExecute(ArrayList<ItemDayModel> arrayListPagerModel) {
            super.onPostExecute(arrayListPagerModel);
            // The view may have been destroyed while the task ran; recyclerView is then null and
            // nothing is attached.
            if (recyclerView != null) {
                // Only 222 and 666 create an adapter. For any other parent value, mAdapter stays
                // null and no adapter is attached.
                if (parent == 222) {
                    mAdapter = new MonthCalendarAdapter(getActivity(), arrayListPagerModel);
                } else if (parent == 666) {
                    mAdapter = new MonthDateChooserAdapter(getActivity(), arrayListPagerModel);
                }
                if (mAdapter != null) {
                    mAdapter.setOnDateSelectedListener(selectedListener);
                    recyclerView.setAdapter(mAdapter);
                }
            }
        }
    }
}
