/*
 * Runs the search after every edit of the field and builds a new result adapter each time; the
 * constructor starts with an empty query. A static reference to the open dialog lets hideKeyBoard
 * reach its field from outside. That reference is set in the constructor and cleared on dismiss,
 * after the keyboard is hidden and before the delegate is told.
 */
package com.norrolin.lichviet.vankhan.dialog;

import android.content.Context;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.vankhan.adapter.VanKhanAdapter;
import com.norrolin.lichviet.vankhan.data.VanKhanData;
import com.norrolin.lichviet.vankhan.interfaces.IDismissVanKhanChiTietDialog;
import com.norrolin.lichviet.vankhan.interfaces.IDismissVanKhanSearch;
import com.minotro.lichvietnam.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches the prayers of the list it is given, ignoring case and Vietnamese accents: titles that
 * match come first, then texts whose description or body matches. A result opens the reader.
 */
public class VanKhanSearchDialog extends Dialog implements IDismissVanKhanChiTietDialog {

    /**
     * The dialog built last, or null after it is dismissed; a later dialog overwrites this
     * reference.
     */
    private static VanKhanSearchDialog instance;

    private final ArrayList<VanKhanData> listVanKhan;
    private final IDismissVanKhanSearch delegate;
    private final EditText edtSearch;
    private final RecyclerView recyclerView;

    public VanKhanSearchDialog(Context context, ArrayList<VanKhanData> listVanKhan, IDismissVanKhanSearch delegate) {
        super(context, android.R.style.Theme_Holo_Light_NoActionBar);
        // A null list becomes an empty one, so search can loop without checks and simply shows
        // nothing.
        this.listVanKhan = listVanKhan != null ? listVanKhan : new ArrayList<VanKhanData>();
        this.delegate = delegate;
        setContentView(R.layout.dialog_vankhan_search);
        edtSearch = findViewById(R.id.edt_search);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The keyboard must be hidden before instance is cleared, because hideKeyBoard
                // does nothing once instance is null.
                hideKeyBoard();
                instance = null;
                if (VanKhanSearchDialog.this.delegate != null) {
                    VanKhanSearchDialog.this.delegate.onDismissVanKhanSearch();
                }
            }
        });
        instance = this;
        // An empty key is contained in every normalised string, so this first pass lists every
        // prayer in its given order.
        search("");
    }

    private void search(String query) {
        String key = normalize(query);
        ArrayList<VanKhanData> byTitle = new ArrayList<>();
        ArrayList<VanKhanData> byText = new ArrayList<>();
        for (VanKhanData item : listVanKhan) {
            // A title match wins, and description and body are tested only when the title misses,
            // so no item is listed twice. For example, with key "le" an item titled "Lễ" goes into
            // byTitle even if its body also matches.
            if (normalize(item.getTitle()).contains(key)) {
                byTitle.add(item);
            } else if (normalize(item.getDescription()).contains(key)
                    || normalize(item.getVankhanDescription()).contains(key)) {
                byText.add(item);
            }
        }
        // Title matches keep their list order and come before the text matches, which keep theirs.
        byTitle.addAll(byText);
        // A new adapter replaces the previous one on every search instead of updating it.
        recyclerView.setAdapter(new VanKhanAdapter(getContext(), byTitle, this));
    }

    /** Lower case without accents; "đ" becomes "d". */
    static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // NFD splits each accented letter into a base letter and combining marks, which \p{M}
        // removes, so "Lễ" becomes "Le". The letter đ has no decomposition and is mapped by hand
        // on the next line.
        String noAccent = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        // Locale.ROOT keeps the lower-casing independent of the device language. trim means a
        // query of only spaces acts like an empty one and matches everything.
        return noAccent.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT).trim();
    }

    /** Hides the soft keyboard of the open search, if any. */
    public static void hideKeyBoard() {
        if (instance != null) {
            // The system service lookup can return null, so it is checked before the keyboard is
            // hidden.
            InputMethodManager imm = (InputMethodManager) instance.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(instance.edtSearch.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onDismissVanKhanChiTietDialog() {
    }
}
