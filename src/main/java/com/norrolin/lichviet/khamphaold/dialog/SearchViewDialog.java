/*
 * Full-screen search over the titles of a DongDaoContent list. Each text change restarts a 700 ms
 * countdown; when it finishes with non-empty text, searchInListContent normalizes the query and
 * each title with Utils.convertStringUTF8, scores every item, sorts the hits and installs a new
 * SearchListViewAdapter. The scroll listener records the visible range in the adapter. When
 * scrolling stops, a background thread fills short description previews for those rows. Tapping a
 * result looks up its first character in listAlpha; both the back button and result taps hide the
 * soft keyboard before dismissing.
 */
package com.norrolin.lichviet.khamphaold.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.lichviet.khamphaold.adapter.SearchListViewAdapter;
import com.norrolin.lichviet.khamphaold.model.AlphaContent;
import com.norrolin.lichviet.khamphaold.model.DongDaoComparator;
import com.norrolin.lichviet.khamphaold.model.DongDaoContent;
import com.norrolin.lichviet.khamphaold.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Collections;

public class SearchViewDialog extends Dialog implements AdapterView.OnItemClickListener, TextWatcher {
	private Context context;
	private Activity act;
	/**
	 * listContent is the full source passed in. listSearch is rebuilt on each search and backs the
	 * adapter, so onItemClick's position indexes into it.
	 */
	private ArrayList<DongDaoContent> listContent, listSearch;
	private ListView listViewSearch;
	private EditText editTextSearch;
	private ImageView btnClear;
	/**
	 * One timer is created on the first text change and reused after that.
	 */
	private CountDownTimer countDownTimer;
	private SearchListViewAdapter adapter;
	private ArrayList<AlphaContent> listAlpha;
	public SearchViewDialog(Context context, Activity act, ArrayList<DongDaoContent> content, ArrayList<AlphaContent> listAlpha) {
		super(context,android.R.style.Theme_Translucent_NoTitleBar);
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        setContentView(R.layout.search_vanhoaviet_layout);
        this.context = context;
        this.act = act;
        this.listContent = content;
        this.listAlpha = listAlpha;
		// bindView must run before setListener, which attaches listeners to the views it finds.
		bindView();
        setListener();
        initData();
	}
	private void initData() {
		listSearch = new ArrayList<DongDaoContent>();
	}
	private void setListener() {
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
				dismiss();
			}
		});
		editTextSearch.addTextChangedListener(this);
		editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME_MASK_ACTION strips the flag bits so actionId can be compared with the plain
				// action constants. Returning false lets the editor's default handling go on.
				switch ((actionId & EditorInfo.IME_MASK_ACTION)) {
				case EditorInfo.IME_ACTION_DONE:
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
					break;
				case EditorInfo.IME_ACTION_SEARCH:
					InputMethodManager imm2 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm2.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
					break;
				default:
					break;
				}
				return false;
			}
		});
		
		// Hidden until afterTextChanged sees non-empty text.
		btnClear.setVisibility(View.GONE);
		btnClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the text fires afterTextChanged, which hides this button and restarts
				// the timer. onFinish then skips the empty text, so the previous results stay
				// listed.
				editTextSearch.setText("");
			}
		});
		editTextSearch.requestFocus();
	}
	private void bindView() {
	    editTextSearch = (EditText) findViewById(R.id.edt_search);
	    listViewSearch = (ListView) findViewById(R.id.search_vanhoaviet_listview); 
		btnClear = (ImageView)findViewById(R.id.btn_clear);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
		// The chosen title's first character is normalized and matched linearly against each
		// listAlpha entry's ch. If no entry matches, i ends at listAlpha.size() and the get below
		// throws IndexOutOfBoundsException.
		char temp = Utils.convertCharUTF8(listSearch.get(position).getTitle().charAt(0));
		int i = 0;
		for (AlphaContent item : listAlpha) {
			if (temp==item.ch) {
				break;
			}
			i++;
		}
		int scroll = listAlpha.get(i).start;
		dismiss();
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (editTextSearch.getText().toString().length()>0) {
			btnClear.setVisibility(View.VISIBLE);
		} else {
			btnClear.setVisibility(View.GONE);
		}
		// The first call creates the timer and later calls cancel it; either way start() below
		// runs the full 700 ms again. The search therefore fires only after 700 ms without typing.
		if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            // search is started 700 ms after the last text change
            countDownTimer = new CountDownTimer(700L, 700L) {
                @Override
                public void onTick(long millisUntilFinished) {}
                @Override
                public void onFinish() {
                	// Reads the text at the moment the timer fires, not the Editable passed to
                	// afterTextChanged.
                	String textSearch = editTextSearch.getText().toString();
                	if (textSearch.length()>0) {
                		searchInListContent(textSearch);
					}
                }
            };
        }
        countDownTimer.start();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	private void searchInListContent(String textSearch) {
		// The same helper is applied to each title, so query and titles are compared in one form.
		textSearch = Utils.convertStringUTF8(textSearch);
		// replaceAll works on pairs that do not overlap, so one pass turns three spaces into two.
		// The loop repeats until one space is left.
		while (textSearch.contains("  ")) {
			textSearch = textSearch.replaceAll("  ", " ");
		}
		// Removing symbols can bring spaces together again, as in "a - b" becoming "a  b". The
		// split then yields an empty token, which the length check in the loop skips.
		textSearch = textSearch.replaceAll("[^a-zA-Z0-9 ]+", "");
		String[]listTextSearch = textSearch.split(" ");
		if (listSearch==null) {
			listSearch = new ArrayList<DongDaoContent>();
		} else {
			listSearch.clear();
		}
		for (DongDaoContent itemSearch : listContent) {
			String title = Utils.convertStringUTF8(itemSearch.getTitle());
			int fitnesRate = 0;
			// A title containing the whole query scores the token count plus one, above any
			// per-word score. For "ab cd" a full match scores 3 and word matches score at most 2.
			if (title.contains(textSearch)) {
				fitnesRate = listTextSearch.length+1;
			} else {
			for (int i = 0; i < listTextSearch.length; i++) {
				if (listTextSearch[i].length()>0) {
					if (title.contains(listTextSearch[i])) {
						fitnesRate++;
					}
				}
			}
			}
			if (fitnesRate>0) {
				// Stores a new item carrying the score, which the comparator below sorts on; items
				// scoring 0 are left out.
				listSearch.add(new DongDaoContent(itemSearch.getTitle(), itemSearch.byteDescription, fitnesRate));
			}
		}
		Collections.sort(listSearch, new DongDaoComparator(1));
		// A new adapter is created and the listeners are attached again on each search.
		adapter=new SearchListViewAdapter(act,context,listSearch);
		listViewSearch.setAdapter(adapter);
		listViewSearch.setOnItemClickListener(this);
		listViewSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
			Thread threadDescription = null;
			String[] listDescription;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
				listDescription = adapter.listDescription;
				// 0 is SCROLL_STATE_IDLE: previews are loaded only once scrolling stops.
				if (scrollState==0) {
					// The previous preview thread is interrupted before another starts.
					if (threadDescription!=null) {
						threadDescription.interrupt();
					}
					final int first = adapter.firstVisibleItem;
					final int end = adapter.endVisibleItem;
					final String[] target = listDescription;
					// The copy gives the worker a fixed list even if a later search clears
					// listSearch.
					final ArrayList<DongDaoContent> items = new ArrayList<DongDaoContent>(listSearch);
					// fill previews (at most 150 chars) for the visible rows
					threadDescription = new Thread(new Runnable() {
						@Override
						public void run() {
							for (int i = first; i <= end; i++) {
								// Only empty slots in the adapter's description array are filled.
								// Writes are posted to the UI thread, so the adapter's array is
								// only changed there.
								if (target[i] == null || target[i].length()==0) {
									String temp = items.get(i).getDescription();
									final int index = i;
									// Takes the first min(150, length) characters: a 40-character
									// description is kept whole, a 400-character one is cut to
									// 150.
									final String preview = temp.substring(0, (150>temp.length()?temp.length():150));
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
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				adapter.firstVisibleItem=firstVisibleItem;
				// Inclusive end index, matching the worker's <= loop; for first 5 and count 8 the
				// range is 5 to 12.
				adapter.endVisibleItem=firstVisibleItem+visibleItemCount-1;
			}
		});
	}
}
