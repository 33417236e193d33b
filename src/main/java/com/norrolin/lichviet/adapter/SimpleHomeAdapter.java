/*
 * Renders each SimpleModel as one line of HTML-coloured text: a bold label built from the title,
 * followed by the description. The type given to the constructor picks the colour scheme. Type 0
 * colours the label by matching its text, type 1 uses a blue label, and type 2 uses a black label
 * with a grey description and removes the row's top margin. Any other type leaves the text empty.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.model.SimpleModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class SimpleHomeAdapter extends RecyclerView.Adapter<SimpleHomeAdapter.ViewHolder> {
    ArrayList<SimpleModel> arrayModel;
    Context context;
    int type;

    public SimpleHomeAdapter(Context context, ArrayList<SimpleModel> datalist, int type) {
        this.context = context;
        this.arrayModel = datalist;
        this.type = type;
    }

    /**
     * The list is copied, so later edits to the caller's list do not reach the adapter until the
     * next swap.
     */
    public void swapData(ArrayList<SimpleModel> models) {
        arrayModel = new ArrayList<>(models);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public SimpleHomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sao_tot_xau, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleHomeAdapter.ViewHolder holder, int position) {
        final SimpleModel model = arrayModel.get(position);
        String title = model.getTitle();
        StringBuffer strBufTitle = new StringBuffer();
        // The label keeps the first character upper-cased and lower-cases the rest, e.g. "SAO TỐT"
        // becomes "Sao tốt: ". The title must be non-empty for charAt(0).
        title = "" + title.charAt(0);
        String label = title.toUpperCase() + model.getTitle().substring(1).toLowerCase();
        label = label + ": ";

        if (type == 0) {
            // An empty description under one of the two star headings shows a "none" message
            // instead of a bare label.
            if (TextUtils.isEmpty(model.getDescription()) && (label.equalsIgnoreCase("Sao tốt: ") || label.equalsIgnoreCase("Sao xấu: "))) {
                if (label.equalsIgnoreCase("Sao xấu: ")) {
                    strBufTitle.append("<font color=#E33B3B><b>" + label + "</b></font>");
                    strBufTitle.append(" <font color=#333333>" + "Không có Sao xấu" + "</font>");
                } else {
                    strBufTitle.append("<font color=#0AA621><b>" + label + "</b></font>");
                    strBufTitle.append(" <font color=#333333>" + "Không có Sao tốt" + "</font>");
                }
            } else {

                // Red for these warning labels, blue for "Ngoại lệ" and "Trực", and green for
                // every other label.
                if (label.equalsIgnoreCase("Ngày sát chủ: ") || label.equalsIgnoreCase("Sao xấu: ") || label.equalsIgnoreCase("Kiêng cữ: ") || label.equalsIgnoreCase("Không nên làm: ")) {
                    strBufTitle.append("<font color=#E33B3B><b>" + label + "</b></font>");
                } else if (label.equalsIgnoreCase("Ngoại lệ: ") || label.equalsIgnoreCase("Trực: ")) {
                    strBufTitle.append("<font color=#237BD3><b>" + label + "</b></font>");
                } else {
                    strBufTitle.append("<font color=#0AA621><b>" + label + "</b></font>");
                }
                // No space is added because the label already ends with ": ".
                strBufTitle.append("<font color=#333333>" + model.getDescription() + "</font>");
            }
        } else if (type == 1) {
            strBufTitle.append("<font color=#237BD3><b>" + label + "</b></font>");
            strBufTitle.append("<font color=#333333>" + model.getDescription() + "</font>");
        } else if (type == 2) {
            strBufTitle.append("<font style =\"font-weight: 600;\" color=#000000><b>" + label + "</b></font>");
            strBufTitle.append("<font color=#666666>" + model.getDescription() + "</font>");
            // Only type 2 changes the margin; the type is fixed per adapter, so recycled rows keep
            // a consistent margin.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.topMargin = 0;
            holder.itemView.setLayoutParams(lp);
        }

        // fromHtml interprets the font tags. The description is inserted unescaped, so any markup
        // it contains is interpreted too.
        holder.tvTitle.setText(Html.fromHtml(strBufTitle.toString()));
    }

    @Override
    public int getItemCount() {
        return arrayModel.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
