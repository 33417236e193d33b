/*
 * A full-screen list with a search box from which the user picks one city (type 0) or one film
 * format (type 1). setData sets the type and keeps the full list plus a shallow copy, which
 * initData hands to a CitySelectAdapter; search narrows that copy in place, and resetData replaces
 * it with a fresh copy of the full list. Each edit restarts a 700 ms CountDownTimer, so search
 * runs once typing pauses, while the keyboard's search action runs it at once. A tapped row
 * arrives through onClickSelected, which maps its position in the filtered copy back to the full
 * list before calling IAddressCinema.selectedCity.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.adapter.CitySelectAdapter;
import com.norrolin.lichviet.interfaces.IAddressCinema;
import com.norrolin.lichviet.interfaces.ICitySelectDialog;
import com.norrolin.lichviet.model.AddressCinemaModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class CitySelectDialog extends Dialog implements View.OnClickListener, ICitySelectDialog {
    private View btnBack;
    private EditText edtSearch;
    private RecyclerView recyclerView;
    private CountDownTimer countDownTimer;
    private ImageView imgClear;
    private TextView tvTitle;
    /**
     * Shown list for formats: a shallow copy of formatModels that search filters while
     * formatModels stays whole.
     */
    private ArrayList<AddressCinemaModel> tmpFormatModels;
    /**
     * 0 for cities and 1 for formats; setData sets it, and the other methods read it to choose
     * which pair of lists to use.
     */
    private int type;
    /**
     * Shown list for cities, a shallow copy of addressCinemaModels that search filters.
     */
    private ArrayList<AddressCinemaModel> tmpAddressCinemaModels;
    private ArrayList<AddressCinemaModel> addressCinemaModels;
    private ArrayList<AddressCinemaModel> formatModels;
    private IAddressCinema iAddressCinema;

    public CitySelectDialog(Context context, int themeResId, Activity activity) {
        super(context, themeResId);
        tmpAddressCinemaModels = new ArrayList<>();
        tmpFormatModels = new ArrayList<>();
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        setContentView(R.layout.layout_city_select);
        // On API 23 and up the light status bar flag is added so status bar icons are drawn dark.
        // Both branches lay the content out under the status bar, which is made transparent below,
        // and the status_bar view is passed to Utils.setPaddingStatusBarLin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getContext() != null)
            getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
        View statusBar = findViewById(R.id.status_bar);
        Utils.setPaddingStatusBarLin(statusBar, activity);

        recyclerView = findViewById(R.id.id_recycle_city);
        tvTitle = findViewById(R.id.id_title_view);
        imgClear = findViewById(R.id.btn_clear);
        btnBack = findViewById(R.id.id_btn_back);
        btnBack.setOnClickListener(this);
        edtSearch = findViewById(R.id.id_edt_search);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The text sits centred while the box is unfocused and moves to the left edge
                // while it has focus.
                if (hasFocus) {
                    edtSearch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    edtSearch.setGravity(Gravity.CENTER);
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtSearch.getText().toString().length() == 0) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }


                // Each edit cancels the pending timer and starts a new one, so search runs only
                // 700 ms after the last change; for example, three letters typed 200 ms apart give
                // one search, 700 ms after the third letter.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer(700, 700) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        search();
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing restores the full list at once. setText("") also fires onTextChanged, so a
        // timer starts, and its later search finds the box empty and resets again.
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtSearch.setText("");
                resetData();

            }
        });
    }

    private void search() {
        String search = edtSearch.getText().toString();
        if (!TextUtils.isEmpty(search)) {
            search = Utils.convertStringUTF8(search);
            // Runs of spaces collapse to one. A single replaceAll can leave pairs behind (three
            // spaces become two), so it repeats until none remain.
            while (search.contains("  ")) {
                search = search.replaceAll("  ", " ");
            }

            // Only ASCII letters, digits and spaces remain in the query. Names go through
            // convertStringUTF8 but are not stripped. convertStringUTF8 lower-cases both, so
            // matching is a case-insensitive contains.
            search = search.replaceAll("[^a-zA-Z0-9 ]+", "");

            // Filters the shown list in place, keeping the same list object, so here only a notify
            // is needed. A query emptied by the stripping above keeps every entry, because every
            // name contains the empty string.
            if (type == 0) {
                tmpAddressCinemaModels.clear();
                for (int i = 0; i < addressCinemaModels.size(); i++) {
                    String name = Utils.convertStringUTF8(addressCinemaModels.get(i).getName());
                    if (name.contains(search)) {
                        tmpAddressCinemaModels.add(addressCinemaModels.get(i));
                    }
                }
            } else if (type == 1) { //format
                tmpFormatModels.clear();
                for (int i = 0; i < formatModels.size(); i++) {
                    String name = Utils.convertStringUTF8(formatModels.get(i).getName());
                    if (name.contains(search)) {
                        tmpFormatModels.add(formatModels.get(i));
                    }
                }
            }


            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }

        } else {
            // An empty box brings back the full list.
            if (search.equals("")) {
                resetData();
            }
        }

    }

    /**
     * clone makes a new list object, so the new copy is passed to the adapter through setData
     * before notifying, instead of only notifying as search does.
     */
    private void resetData() {
        if (type == 0) {
            tmpAddressCinemaModels.clear();
            tmpAddressCinemaModels = (ArrayList<AddressCinemaModel>) addressCinemaModels.clone();
        } else if (type == 1) {
            tmpFormatModels.clear();
            tmpFormatModels = (ArrayList<AddressCinemaModel>) formatModels.clone();

        }

        if (recyclerView.getAdapter() != null) {
            CitySelectAdapter recyclerViewAdapter = (CitySelectAdapter) recyclerView.getAdapter();
            recyclerViewAdapter.setData(type == 0 ? tmpAddressCinemaModels : tmpFormatModels);
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * setData must run first, because the type and shown list it stores decide the title and the
     * adapter's data.
     */
    public void initData() {
        if (type == 0) {
            tvTitle.setText("Chọn tỉnh thành");
        } else if (type == 1) {
            tvTitle.setText("Chọn định dạng");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        CitySelectAdapter adapter = new CitySelectAdapter();
        if (type == 0) {
            adapter.setData(tmpAddressCinemaModels);
        } else if (type == 1) {
            adapter.setData(tmpFormatModels);
        }

        adapter.setDelegate(this);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Any type other than 0 is stored as the format list. The given list is kept by reference, so
     * selection flags that the caller sets on its entries show here; the copy is a new list
     * holding the same entries.
     */
    public void setData(ArrayList<AddressCinemaModel> addressCinemaModels, IAddressCinema iAddressCinema, int type) {
        if (type == 0) {
            this.addressCinemaModels = addressCinemaModels;
            this.tmpAddressCinemaModels = (ArrayList<AddressCinemaModel>) addressCinemaModels.clone();
        } else {
            this.formatModels = addressCinemaModels;
            this.tmpFormatModels = (ArrayList<AddressCinemaModel>) addressCinemaModels.clone();
        }
        this.iAddressCinema = iAddressCinema;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_back:
                dismiss();
                break;
        }
    }

    @Override
    public void onClickSelected(int position, boolean isSelected) {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
        int pos = -1;
        if (type == 0) {
            for (int i = 0; i < addressCinemaModels.size(); i++) {
                if (addressCinemaModels.get(i).getName().equals(tmpAddressCinemaModels.get(position).getName())) {
                    pos = i;
                    break;
                }
            }
        } else if (type == 1) {
            for (int i = 0; i < formatModels.size(); i++) {
                if (formatModels.get(i).getName().equals(tmpFormatModels.get(position).getName())) {
                    pos = i;
                    break;
                }
            }
        }



        if (iAddressCinema != null && pos != -1) {
            iAddressCinema.selectedCity(pos, isSelected);
        }
    }
}
