/*
 * Custom view that loads every title/content row from one database table, sorts the rows by
 * converted first character and splits them into one inclusive index range per character. A letter
 * wheel lists those characters and a title wheel lists all titles. Stopping the letter wheel jumps
 * the title wheel to that letter's first entry, and stopping the title wheel shows the entry's
 * text and moves the letter wheel to the matching group. Both positions are written to Global and
 * to default shared preferences, and are read back from Global at construction. The search icon
 * opens a full-screen dialog whose input is debounced, scored against every title and ranked, and
 * tapping a result scrolls the title wheel to that entry.
 */
package com.norrolin.lichviet.khamphaold.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolin.lichviet.khamphaold.adapter.SearchListViewAdapter;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.model.DongDaoContent;
import com.norrolin.lichviet.khamphaold.model.MyDatabaseAdapter;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Acts as the TextWatcher of the search field and the click listener of the result list, so
 * afterTextChanged and onItemClick both rely on views that only showSearchView creates.
 */
public class GiaiMong extends RelativeLayout implements TextWatcher,
        AdapterView.OnItemClickListener {

    /**
     * Kept in DongDaoComparator(0) order; its indices are shared by the title wheel, the ranges in
     * listAlpha, updateDisplay and onItemClick.
     */
    private ArrayList<DongDaoContent> listContent;
    /**
     * One entry per distinct converted first character, in list order; the inclusive ranges are
     * contiguous and together cover every index of listContent.
     */
    private ArrayList<AlphaContent> listAlpha;
    /**
     * Results of the latest search, cleared and refilled on each search and recreated each time
     * the dialog opens.
     */
    private ArrayList<DongDaoContent> listSearch;
    private WheelView alphaWheel;
    private WheelView titleWheel;
    private TextView textViewTitle;
    private TextView textViewDescription;
    private ImageView imageSearch;

    private Context context;
    /**
     * Eighty percent of the screen height in integer math; it sets the wheel area height and the
     * wheel text size.
     */
    private int height;
    private Dialog dialog;
    private View viewSearch;
    private EditText editTextSearch;
    private ListView listViewSearch;
    private ImageView btnClear;
    /**
     * Created on the first keystroke and then reused: each later keystroke cancels and restarts
     * it.
     */
    private CountDownTimer countDownTimer;
    private Activity act;
    /**
     * Latest result adapter; the list scroll listener reads the visible range and the preview
     * array from it.
     */
    private SearchListViewAdapter adapter;

    public GiaiMong(Context context, Activity act) {
        super(context);
        this.context = context;
        this.act = act;

        // Example: a screen height of 2000 gives 2000 - 400 = 1600.
        height = Global.screenHeight - Global.screenHeight * 2 / 10;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater != null) {
            inflater.inflate(R.layout.khampha_giaimong_layout, this);
            LinearLayout bgr_wheelview = (LinearLayout) findViewById(R.id.bgr_wheelview);
            LinearLayout.LayoutParams params;
            params = (LinearLayout.LayoutParams) bgr_wheelview
                    .getLayoutParams();
            // Example: with height 1600 the wheel area is 640 - 228 = 412 px tall.
            params.height = height * 2 / 5 - height / 7;
            bgr_wheelview.setLayoutParams(params);

            // Must run before the click listener is set and before initData, since both use the
            // fields it assigns.
            bindView();

            imageSearch.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showSearchView();
                }
            });
        }
        initData();
    }

    private void bindView() {
        alphaWheel = (WheelView) findViewById(R.id.khampha_giaimong_alphaWheel);
        titleWheel = (WheelView) findViewById(R.id.khampha_giaimong_titleWheel);
        textViewTitle = (TextView) findViewById(R.id.khampha_giaimong_title);
        textViewDescription = (TextView) findViewById(R.id.khampha_giaimong_description);
        imageSearch = (ImageView) findViewById(R.id.khampha_giaimong_imageSearch);
    }

    private void initData() {

        MyDatabaseAdapter myDatabaseAdapter = new MyDatabaseAdapter(context, 1);
        myDatabaseAdapter.open();
        // Reads every row in one query; column 0 becomes the title and column 1 the content.
        Cursor cursor = myDatabaseAdapter.getMyDatabase().rawQuery(
                "select title,content from giai_ma_giac_mo", null);
        cursor.moveToFirst();

        listContent = new ArrayList<>();
        listAlpha = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            listContent.add(new DongDaoContent(cursor.getString(0), cursor
                    .getString(1)));
            cursor.moveToNext();
        }
        // Sorting by converted first character first keeps each letter's entries next to each
        // other, which the grouping loop below needs.
        Collections.sort(listContent, new DongDaoComparator(0));

        // The query must return at least one row, because the first title is read before the loop.
        char ch = Utils.convertCharUTF8(listContent.get(0).getTitle()
                .charAt(0));
        // While item i is processed, end equals i + 1 before it is incremented, so end - 2 is the
        // previous index i - 1 and end - 1 is i.
        int start = 0;
        int end = 1;
        for (DongDaoContent contentsIterator : listContent) {
            if (Utils.convertCharUTF8((contentsIterator.getTitle().charAt(0))) == ch) {
                end++;
            } else {
                // Example with converted first characters a, a, b: the third item closes group a
                // as (0, 1) and opens group b at start 2.
                listAlpha.add(new AlphaContent(ch, start, end - 2));
                ch = Utils
                        .convertCharUTF8((contentsIterator.getTitle().charAt(0)));
                start = end - 1;
                end++;
            }
        }
        // After the loop end is n + 1, so the last group closes at index n - 1; in the example
        // above that gives b as (2, 2).
        listAlpha.add(new AlphaContent(ch, start, end - 2));
        cursor.close();

        WheelAlphaAdapterCustom adapterAlpha = new WheelAlphaAdapterCustom(
                context, listAlpha);
        alphaWheel.setViewAdapter(adapterAlpha);

        // The adapter receives the full list, and its item count is the full list size, so the
        // title wheel spans entries of every letter.
        WheelTitleAdapterCustom adapterTitle = new WheelTitleAdapterCustom(
                context, listContent, listAlpha.get(0).start,
                listAlpha.get(0).end);
        titleWheel.setViewAdapter(adapterTitle);
        titleWheel.setCurrentItem(0);
        // Shows the first entry before the saved position is restored below.
        updateDisplay(listAlpha.get(0).start);

        alphaWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                WheelAlphaAdapterCustom adapter = (WheelAlphaAdapterCustom) wheel
                        .getViewAdapter();
                // Records the new index so configureTextView paints it black, and
                // invalidateWheel(true) rebuilds the cached item views so the colors refresh.
                adapter.setCurrentValue(newValue);
                wheel.invalidateWheel(true);
            }
        });

        // Alpha-Wheel gọi đến func này khi dừng scroll
        alphaWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Jumps the title wheel to the first entry of the chosen letter, then stores both
                // positions in Global and in default shared preferences.
                updateTitleWheel(alphaWheel.getCurrentItem());
                Global.alpha_giaimong = alphaWheel.getCurrentItem();
                Global.title_giaimong = titleWheel.getCurrentItem();

                com.norrolin.lichviet.khamphaold.util.Utils.setDefaultSharedPreferences(context, "alpha_giaimong", alphaWheel.getCurrentItem());
                com.norrolin.lichviet.khamphaold.util.Utils.setDefaultSharedPreferences(context, "title_giaimong", titleWheel.getCurrentItem());
            }
        });

        titleWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                WheelTitleAdapterCustom adapter = (WheelTitleAdapterCustom) wheel
                        .getViewAdapter();
                adapter.setCurrentValue(newValue);
                wheel.invalidateWheel(true);
            }
        });

        // Title-Wheel gọi đến func này khi dừng scroll
        titleWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {

                // Holds the title wheel index, which is also the listContent index.
                int current_alpha_scroll = titleWheel.getCurrentItem();
                updateDisplay(current_alpha_scroll);
                int k = 0;
                // Finds the first group whose inclusive end is not below the index; with groups
                // (0, 1) and (2, 2), index 2 passes group 0 and stops at k = 1.
                while (current_alpha_scroll > listAlpha.get(k).end) {
                    k++;
                }
                // Set without animation, which also fires the letter wheel's changing listener to
                // recolor its items.
                alphaWheel.setCurrentItem(k);
                Global.alpha_giaimong = k;
                Global.title_giaimong = titleWheel.getCurrentItem();

                com.norrolin.lichviet.khamphaold.util.Utils.setDefaultSharedPreferences(context, "alpha_giaimong", Global.alpha_giaimong);
                com.norrolin.lichviet.khamphaold.util.Utils.setDefaultSharedPreferences(context, "title_giaimong", Global.title_giaimong);
            }
        });

        // Restores the positions kept in Global, which the scroll listeners above update.
        alphaWheel.setCurrentItem(Global.alpha_giaimong);
        titleWheel.setCurrentItem(Global.title_giaimong);

        // Scrolls the title wheel to the start of the restored letter's group, so the restored
        // title position gives way to that group's first entry.
        updateTitleWheel(alphaWheel.getCurrentItem());
    }

    // Chuyeern Scroll Title-Wheel den alpha dang duoc scroll
    public void updateTitleWheel(int k) {
        // The scroll is animated, but the text is updated at once rather than when the animation
        // ends.
        titleWheel.setCurrentItem(listAlpha.get(k).start, true);
        updateDisplay(listAlpha.get(k).start);
    }

    // thay doi noi dung hien thi khi chuyen sdang chu cai khac
    public void updateDisplay(int titlePosition) {
        // titlePosition must be a valid listContent index, from 0 to size - 1.
        textViewTitle.setText(listContent.get(titlePosition).getTitle());
        textViewDescription.setText(listContent.get(titlePosition)
                .getDescription());
    }

    private void showSearchView() {
        // Each tap builds a new dialog and view, and the search fields are replaced by that view's
        // widgets.
        viewSearch = act.getLayoutInflater().inflate(
                R.layout.search_vanhoaviet_layout, null);
        dialog = new Dialog(context,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(viewSearch);
        dialog.show();

        editTextSearch = (EditText) viewSearch.findViewById(R.id.edt_search);
        listViewSearch = (ListView) viewSearch
                .findViewById(R.id.search_vanhoaviet_listview);

        viewSearch.findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the dialog closes.
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        editTextSearch.addTextChangedListener(this);
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView view, int action, KeyEvent keyEvent) {
                        // Masks the action bits so search and done are recognized; returning false
                        // leaves the editor's default handling in place after the keyboard is
                        // hidden.
                        final int androidActionSearch = action & EditorInfo.IME_MASK_ACTION;
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        switch (androidActionSearch) {
                            case EditorInfo.IME_ACTION_SEARCH:
                                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                                break;
                            case EditorInfo.IME_ACTION_DONE:
                                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });

        btnClear = (ImageView) viewSearch.findViewById(R.id.btn_clear);

        // Stays hidden until text is typed; afterTextChanged toggles it.
        btnClear.setVisibility(View.GONE);

        btnClear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clearing the text fires afterTextChanged, which hides the button; because the
                // text is then empty, the timer finishes without searching and the old results
                // remain.
                editTextSearch.setText("");

            }
        });
        editTextSearch.requestFocus();

        listSearch = new ArrayList<>();

    }

    private void searchInListContent(String _key) {
        // The key and every title go through the same conversion, so matching compares text in the
        // same form.
        String key = Utils.convertStringUTF8(_key);
        // Collapses runs of spaces so the split gives no empty words in the middle; a leading
        // space still gives one empty first word, which the length check below skips.
        while (key.contains("  ")) {
            key = key.replaceAll("  ", " ");
        }
        String[] arrKey = key.split(" ");

        if (listSearch == null) {
            listSearch = new ArrayList<DongDaoContent>();
        } else {
            listSearch.clear();
        }
        for (DongDaoContent iterator : listContent) {

            String title = Utils.convertStringUTF8(iterator.getTitle());
            int doUuTien = 0;

            // Scoring: a title holding the whole key scores word count + 1, above any partial
            // match. Example: for key "ab cd", a title containing "ab cd" scores 3, and one
            // containing only "cd" scores 1.
            if (title.contains(key)) {
                doUuTien = arrKey.length + 1;
            } else {
                for (int i = 0; i < arrKey.length; i++) {
                    if (arrKey[i].length() > 0 && title.contains(arrKey[i])) {
                        doUuTien++;
                    }
                }
            }
            // Titles with score 0 are left out, so a search with no match leaves the list empty.
            if (doUuTien > 0) {
                listSearch.add(new DongDaoContent(iterator.getTitle(),
                        iterator.byteDescription, doUuTien));
            }

        }

        // Collections.sort is stable, so titles with equal scores keep their listContent order.
        Collections.sort(listSearch, new DongDaoComparator(1));

        // A new adapter for each search; the field is reassigned so the scroll listener reads the
        // current one.
        adapter = new SearchListViewAdapter(act, context, listSearch);
        listViewSearch.setAdapter(adapter);
        listViewSearch.setOnItemClickListener(this);

        listViewSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
            String[] listDescription;
            Thread threadDescription = null;

            @Override
            public void onScrollStateChanged(AbsListView arg0, int scrollState) {
                // Any change of scroll state hides the keyboard.
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                listDescription = adapter.listDescription;

                // When scrolling stops, previews are filled in for the rows then visible.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (threadDescription != null) {
                        threadDescription.interrupt();
                    }
                    // Values are copied into finals for the worker thread; the list is copied so a
                    // later search that clears listSearch does not change what the thread reads.
                    final int first = adapter.firstVisibleItem;
                    final int end = adapter.endVisibleItem;
                    final String[] target = listDescription;
                    final ArrayList<DongDaoContent> items = new ArrayList<DongDaoContent>(listSearch);
                    threadDescription = new Thread(new Runnable() {

                        @Override
                        public void run() {

                            // Walks the inclusive visible range that onScroll recorded on the
                            // adapter.
                            for (int i = first; i <= end; i++) {

                                // Only empty slots are filled, so rows already given a preview are
                                // skipped on later idle states.
                                if (target[i] == null || target[i].length() == 0) {
                                    String content = items.get(i)
                                            .getDescription();
                                    final int index = i;
                                    // The preview is the first 150 characters; a 400-character
                                    // description gives 150 and an 80-character one gives all 80.
                                    final String preview = content.substring(
                                            0,
                                            150 > content.length() ? content
                                                    .length() : 150);
                                    // The array write is posted to the UI thread, where ListView
                                    // builds its rows.
                                    act.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            target[index] = preview;
                                        }
                                    });
                                }

                            }
                        }
                    });
                    threadDescription.start();
                }
            }

            @Override
            public void onScroll(AbsListView arg0, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                adapter.firstVisibleItem = firstVisibleItem;
                // Stores an inclusive end index; first item 3 with 5 visible gives 3 to 7.
                adapter.endVisibleItem = firstVisibleItem + visibleItemCount - 1;
            }
        });

    }

    @Override
    public void afterTextChanged(Editable text) {

        String key = editTextSearch.getText().toString();

        // The clear button shows only while there is text.
        if (key.length() > 0) {
            btnClear.setVisibility(View.VISIBLE);

        } else {
            btnClear.setVisibility(View.GONE);
        }

        // Debounce: each keystroke restarts the same 700 ms timer, so the search runs once, 700 ms
        // after the last keystroke.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            // Interval and duration are both 700 ms, so only onFinish does work; typing two
            // characters 300 ms apart searches once, 700 ms after the second.
            countDownTimer = new CountDownTimer(700, 700) {
                @Override
                public void onTick(long seconds) {

                }

                @Override
                public void onFinish() {

                    // Reads the text at the time the timer ends, not at the time of the keystroke.
                    String key = editTextSearch.getText().toString();

                    // Empty text starts no search, so the list keeps the previous results.
                    if (key.length() > 0) {
                        searchInListContent(key);
                    }

                }
            };

        }
        countDownTimer.start();

    }

    /**
     * Required by TextWatcher; all work happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Letter wheel adapter with one item per group, whose selected item is drawn black and the
     * rest gray.
     */
    public class WheelAlphaAdapterCustom extends AbstractWheelTextAdapter {

        Context context;
        ArrayList<AlphaContent> listAlpha;
        private int currentItem;
        private int currentValue;

        public WheelAlphaAdapterCustom(Context context,
                                       ArrayList<AlphaContent> listAlpha) {
            super(context);
            this.context = context;
            this.listAlpha = listAlpha;
            // Text size is height / 26 pixels converted to sp; a height of 1600 gives 61 px.
            setTextSize(com.norrolin.lichviet.khamphaold.util.Utils.pixelsToSp(context, height / 26));
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index before super.getItem builds the view, so configureTextView can
            // tell which item it is styling.
            this.currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return listAlpha.size();
        }

        public void setCurrentValue(int value) {
            this.currentValue = value;
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.create("DEFAULT", Typeface.NORMAL));
            // Black for the item equal to the selected value, gray for all others.
            if (this.currentItem == this.currentValue) {
                view.setTextColor(Color.parseColor("#000000"));
            } else {
                view.setTextColor(Color.parseColor("#a6a6a6"));
            }
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Shows the group character as a one-character string.
            return listAlpha.get(index).ch + "";

        }
    }

    /**
     * Title wheel adapter over the whole sorted list, colored the same way as the letter wheel.
     */
    public class WheelTitleAdapterCustom extends AbstractWheelTextAdapter {

        Context context;
        TextView tv;
        ArrayList<DongDaoContent> list;
        int currentItem, currentValue;
        int start, end;

        public void setSize(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public WheelTitleAdapterCustom(Context context,
                                       ArrayList<DongDaoContent> list, int start, int end) {
            super(context);
            this.context = context;
            this.list = list;
            this.start = start;
            this.end = end;
            setTextSize(com.norrolin.lichviet.khamphaold.util.Utils.pixelsToSp(context, height / 26));
        }

        public void setCurrentValue(int value) {
            this.currentValue = value;
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.create("DEFAULT", Typeface.NORMAL));
            if (this.currentItem == this.currentValue) {
                view.setTextColor(Color.parseColor("#000000"));
            } else {
                view.setTextColor(Color.parseColor("#a6a6a6"));
            }
        }

        /**
         * The full list size, so the wheel scrolls across entries of all letters.
         */
        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index for configureTextView, as in the letter adapter.
            this.currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).getTitle();
        }

    }

    /**
     * Mode 0 sorts titles for grouping; any other mode sorts search results by score.
     */
    public class DongDaoComparator implements Comparator<DongDaoContent> {

        private int type;

        public DongDaoComparator(int type) {
            this.type = type;
        }

        @Override
        public int compare(DongDaoContent lhs, DongDaoContent rhs) {
            if (type == 0) {
                char char1 = Utils.convertCharUTF8(lhs.getTitle().charAt(0));
                char char2 = Utils.convertCharUTF8(rhs.getTitle().charAt(0));
                // Compares the converted first characters as numbers and breaks ties with the raw
                // title, so each group stays contiguous and its entries are sorted by title.
                return char1 != char2 ? char1 - char2 : lhs.getTitle()
                        .compareTo(rhs.getTitle());
            } else {
                // Higher score first: scores 3 and 1 give 1 - 3, a negative value, so the entry
                // scoring 3 comes first.
                return rhs.doUuTien - lhs.doUuTien;
            }
        }

    }

    /**
     * One letter group; start and end are inclusive indices into listContent.
     */
    public class AlphaContent {
        public char ch;
        public int start, end;

        public AlphaContent(char ch, int start, int end) {
            this.ch = ch;
            this.start = start;
            this.end = end;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long id) {
        // position indexes listSearch, the list the adapter shows.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
        DongDaoContent listViewSearch = listSearch.get(position);

        // Uses the same conversion that built listAlpha, so the characters can be compared
        // directly.
        char ch = Utils.convertCharUTF8(listViewSearch.getTitle().charAt(0));
        int k = 0;
        // Linear search for the group; every result comes from listContent, so its character has a
        // group and the loop stops at it.
        for(AlphaContent iterator : listAlpha){
            if(ch==iterator.ch){
                break;
            }else{
                k++;
            }
        }
        // Searches only inside that group for an equal raw title, and scrolls there with
        // animation; if titles repeat, the first match wins.
        for (int i = listAlpha.get(k).start; i <= listAlpha
                .get(k).end; i++) {

            if (listViewSearch.getTitle().equals(
                    listContent.get(i).getTitle())) {
                titleWheel.setCurrentItem(i, true);
                break;
            }
        }
        // Closes the dialog after the scroll has started.
        dialog.dismiss();

    }

}
