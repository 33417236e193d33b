/*
 * Full-screen search over either a list of festival models or a list of articles, given through
 * one of the two setData overloads before typing. Each text change restarts a 700 ms timer; when
 * it fires with non-empty text, categoryId picks searchInListLeHoi or searchInListArticle. Both
 * normalize the query, score every title and keep the scoring items in a result list sorted by
 * score. They then install a fresh adapter and a click listener that opens VHVDetailDialog on the
 * chosen result. The back key and the back button dismiss and notify the delegate set with
 * setDelegate.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.model.LHDGModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismisVHVSearchDialog;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VHVSearchDialog extends Dialog implements View.OnClickListener, TextWatcher {
    EditText editText;
    View btnClear;
    CountDownTimer countDownTimer;
    ListView listView;
    ArrayList<LHDGModel> listLHDG, listSearchLHDG;
    ArrayList<ArticleModel> listArticle, listSearchArticle;
    int categoryId;
    /**
     * Set once the back key has dismissed the dialog and never reset, so the key handler acts at
     * most once per instance.
     */
    private boolean isCheck = false;
    Context context;
    private IDismisVHVSearchDialog iDismisVHVSearchDialog;
    public void setDelegate (IDismisVHVSearchDialog delegate){
        this.iDismisVHVSearchDialog = delegate;
    }

    public VHVSearchDialog(Activity context) {
        super(context, android.R.style.Theme_Holo_Light_NoActionBar);
        this.context = context;
        // initUI runs before the window setup and the status_bar lookup below, since those views
        // only exist once the content view is set.
        initUI();
        // The window is laid out behind a transparent status bar, and the status_bar view is then
        // handed to Utils with this context.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (context != null)
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));

        initData();
        Utils.setPaddingStatusBarLin(findViewById(R.id.status_bar), context);
        setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Acts on the first back key event only, since a press delivers both a down and an
                // up event; returning false still lets the dialog's own back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && isCheck == false) {
                    isCheck = true;
                    dismiss();
                    if (iDismisVHVSearchDialog!= null){
                        iDismisVHVSearchDialog.onDismissVHVSearcvhDialog();
                    }
                }
                return false;
            }
        });
    }

    private void initUI() {
        setContentView(R.layout.dialog_search);
        editText = (EditText) findViewById(R.id.edt_search);
        btnClear = findViewById(R.id.btn_clear);
        listView = (ListView) findViewById(R.id.list_view);

        btnClear.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        editText.addTextChangedListener(this);
    }

    private void initData() {

    }

    /**
     * Scores each festival title against the query and shows the matches. Precondition:
     * setData(ArrayList<LHDGModel>) has set listLHDG, which is iterated directly. The query goes
     * through Utils.convertStringUTF8, and runs of spaces collapse to one. Anything but ASCII
     * letters, digits and spaces is then dropped before the query is split into words.
     */
    private void searchInListLeHoi(String key) {
        String textSearch = Utils.convertStringUTF8(key);
        // The loop repeats because one replaceAll pass turns three spaces into two; it ends when
        // no double space is left.
        while (textSearch.contains("  ")) {
            textSearch = textSearch.replaceAll("  ", " ");
        }
        textSearch = textSearch.replaceAll("[^a-zA-Z0-9 ]+", "");
        String[] strings = textSearch.split(" ");
        if (listSearchLHDG == null) listSearchLHDG = new ArrayList<>();
        else listSearchLHDG.clear();

        // If the whole query appears in the title, the score is the word count plus one, above any
        // partial match; otherwise each query word found adds one point. For the query red lamp, a
        // title holding red lamp scores 3, one holding only lamp scores 1, and a score of 0 drops
        // the item. A leading space yields an empty first word, which counts in the length but is
        // never matched.
        int doUuTien = 0;
        for (LHDGModel lhdg : listLHDG) {
            String s = Utils.convertStringUTF8(lhdg.getTitleLHDG());
            if (textSearch.trim().length() > 0 && s.contains(textSearch)) {
                doUuTien = strings.length + 1;
            } else {
                doUuTien = 0;
                for (int i = 0; i < strings.length; i++) {
                    if (strings[i].length() > 0 && s.contains(strings[i]))
                        doUuTien += 1;
                }
            }
            if (doUuTien > 0) {
                // The score is written onto the shared model object, so it stays on items in
                // listLHDG until the next search overwrites it.
                lhdg.doUuTien = doUuTien;
                listSearchLHDG.add(lhdg);
            }
        }
        Comparator<LHDGModel> uuTienComparaor = new Utils.ComparatorLHDGByDoUuTien();
        Collections.sort(listSearchLHDG, uuTienComparaor);
        // A new adapter is built on every search; it reads listSearchLHDG, which the next search
        // clears and refills in place.
        BaseAdapter baseAdapter = new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // Rows are recycled: a new row inflates the layout and keeps its views in a
                // ViewHolder tag, while a reused row reads them back.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vhv_listview, null);
                    holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tvDescription = (TextView) convertView.findViewById(R.id.tv_description);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.tvTitle.setText(listSearchLHDG.get(position).getTitleLHDG());

                // The date text is HTML and is shown as a spannable.
                holder.tvDescription.setText(Html.fromHtml(listSearchLHDG.get(position).getDateLHDG()), TextView.BufferType.SPANNABLE);


                String urlImg = listSearchLHDG.get(position).getImageUrl();
                if (!urlImg.contains("http://"))
                    urlImg = "http://cdn.appcontent.example" + urlImg;
                ImageLoader.getInstance().displayImage(urlImg, holder.imgIcon, Utils.optionsVHV);
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return listSearchLHDG.get(position);
            }

            @Override
            public int getCount() {
                return listSearchLHDG.size();
            }

            class ViewHolder {
                ImageView imgIcon;
                TextView tvTitle, tvDescription;
            }
        };
        listView.setAdapter(baseAdapter);

        // The click opens VHVDetailDialog on the result list at the tapped position; context must
        // be a BaseActivity, since its support fragment manager is used.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                VHVDetailDialog dialog = new VHVDetailDialog();
                dialog.setData(listSearchLHDG, position, null, 0);
                dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                dialog.show(((BaseActivity) context).getSupportFragmentManager(), "VHVDetailDialog");
            }

        });
    }

    /**
     * Same normalization and scoring as searchInListLeHoi, applied to article titles; listArticle
     * must have been set through setData(list, categoryId).
     */
    private void searchInListArticle(String key) {
        String textSearch = Utils.convertStringUTF8(key);
        while (textSearch.contains("  ")) {
            textSearch = textSearch.replaceAll("  ", " ");
        }
        textSearch = textSearch.replaceAll("[^a-zA-Z0-9 ]+", "");
        String[] strings = textSearch.split(" ");
        if (listSearchArticle == null) listSearchArticle = new ArrayList<>();
        else listSearchArticle.clear();

        int doUuTien = 0;
        for (ArticleModel lhdg : listArticle) {
            String s = Utils.convertStringUTF8(lhdg.getTitle());
            if (textSearch.trim().length() > 0 && s.contains(textSearch)) {
                doUuTien = strings.length + 1;
            } else {
                doUuTien = 0;
                for (int i = 0; i < strings.length; i++) {
                    if (strings[i].length() > 0 && s.contains(strings[i]))
                        doUuTien += 1;
                }
            }
            // Only scoring articles are kept, with the score stored on the article object for the
            // comparator.
            if (doUuTien > 0) {
                lhdg.doUuTien = doUuTien;
                listSearchArticle.add(lhdg);
            }
        }
        Comparator<ArticleModel> uuTienComparaor = new Utils.ComparatorArticleByDoUuTien();
        Collections.sort(listSearchArticle, uuTienComparaor);
        BaseAdapter baseAdapter = new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    // categories 7, 3 and 4 use the layout without an icon
                    if (categoryId == 7 || categoryId == 3 || categoryId == 4) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vhv_sticky, null);
                    } else {
                        // Only this layout sets imgIcon. For categories 7, 3 and 4 it stays null,
                        // and the icon step below skips the same three categories, so both checks
                        // must change together.
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vhv_listview, null);
                        holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
                    }
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tvDescription = (TextView) convertView.findViewById(R.id.tv_description);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.tvTitle.setText(listSearchArticle.get(position).getTitle());
                // A description with a newline is shown as plain text, since HTML parsing would
                // fold its line breaks into spaces; other descriptions are parsed as HTML. An
                // empty description clears any text left from a recycled row.
                if (!TextUtils.isEmpty(listSearchArticle.get(position).getShortDescription())) {
                    String strShortDes = listSearchArticle.get(position).getShortDescription();
                    if (strShortDes.contains("\n")) {
                        holder.tvDescription.setText(strShortDes);
                    } else {
                        holder.tvDescription.setText(Html.fromHtml(listSearchArticle.get(position).getShortDescription()), TextView.BufferType.SPANNABLE);
                    }
                } else {
                    holder.tvDescription.setText("");
                }

                //set icon listview
                if (categoryId == 7 || categoryId == 3 || categoryId == 4) {
                    //do nothings

                } else if (categoryId == 16) {
                    if (ImageLoader.getInstance() != null)
                        ImageLoader.getInstance().displayImage(listSearchArticle.get(position).getImage_url(), holder.imgIcon, Utils.optionsTangLe);
                } else if (categoryId == 9) {
                    if (ImageLoader.getInstance() != null)
                        ImageLoader.getInstance().displayImage(listSearchArticle.get(position).getImage_url(), holder.imgIcon, Utils.optionsVanKhan);
                } else {
                    String urlImg = listSearchArticle.get(position).getImage_url();
                    if (!urlImg.contains("http://"))
                        urlImg = "http://cdn.appcontent.example" + urlImg;
                    if (ImageLoader.getInstance() != null)
                        ImageLoader.getInstance().displayImage(urlImg, holder.imgIcon, Utils.optionsVHV);
                }
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return listSearchArticle.get(position);
            }

            @Override
            public int getCount() {
                return listSearchArticle.size();
            }

            class ViewHolder {
                ImageView imgIcon;
                TextView tvTitle, tvDescription;
            }
        };
        listView.setAdapter(baseAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                VHVDetailDialog dialog = new VHVDetailDialog();
                // Unlike the festival list, the article detail also receives categoryId.
                dialog.setData(listSearchArticle, categoryId, position, null, 0);
                dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                dialog.show(((BaseActivity) context).getSupportFragmentManager(), "VHVDetailDialog");
            }

        });
    }

    /**
     * Sets the article list and the category that drives the row layout, the icon options and the
     * search choice in onFinish.
     */
    public void setData(ArrayList<ArticleModel> list, int categoryId) {
        this.listArticle = list;
        this.categoryId = categoryId;
    }

    public void setData(ArrayList<LHDGModel> list) {
        this.listLHDG = list;
        // category 5 selects the festival search
        this.categoryId = 5;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismiss();
                if (iDismisVHVSearchDialog!= null){
                    iDismisVHVSearchDialog.onDismissVHVSearcvhDialog();
                }
                break;

            case R.id.btn_clear:
                // Setting empty text fires onTextChanged, which hides this button; the timer that
                // follows finds no text and runs no search.
                editText.setText("");
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        if (editText.getText().toString().length() == 0)
            btnClear.setVisibility(View.GONE);
        else
            btnClear.setVisibility(View.VISIBLE);

        // search only after typing pauses
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Each keystroke cancels the pending timer and starts a new one. If a, b and c are typed
        // within 700 ms of each other, one search runs, for abc, 700 ms after the last key.
        countDownTimer = new CountDownTimer(700, 700) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                String key = editText.getText().toString();
                // Empty text skips the search, so clearing the field leaves the last results in
                // the list.
                if (key != null && key.length() != 0) {
                    if (categoryId == 5) {
                        searchInListLeHoi(key);
                    } else {
                        searchInListArticle(key);
                    }
                }
            }
        }.start();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
