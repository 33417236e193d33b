/*
 * Lists lucky wheel history entries, each row showing an entry's name and its action time
 * rewritten for display. Rows are bound by ButterKnife in the holder, and onBindViewHolder
 * converts each time string from one date pattern to another.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.minigame.model.ResponseHistory;
import com.minotro.lichvietnam.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryLuckyWheelAdapter extends RecyclerView.Adapter<HistoryLuckyWheelAdapter.HistoryLuckyWheelHolder> {
    class HistoryLuckyWheelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_description) TextView tvDesc;
        public HistoryLuckyWheelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public TextView getTvTitle() {
            return tvTitle;
        }

        public TextView getTvDesc() {
            return tvDesc;
        }
    }

    private Context context;
    private List<ResponseHistory.History> list;

    public HistoryLuckyWheelAdapter(Context context, List<ResponseHistory.History> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HistoryLuckyWheelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context; the RecyclerView attaches the row itself.
        return new HistoryLuckyWheelHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_wheel_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryLuckyWheelHolder holder, int position) {
        try {
            ResponseHistory.History history = list.get(position);
            holder.getTvTitle().setText(history.getName());
            // Parsing and formatting both use the default time zone, so the clock time stays the
            // same. Only the order changes, to day/month/year with " . " before the time.
            DateFormat actionTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy . HH:mm:ss");
            // A null or unparseable time throws here. The title is already set, and the
            // description is cleared in the catch block.
            String desc = displayFormat.format(actionTimeFormat.parse(history.getAction_time()));
            holder.getTvDesc().setText(desc);
        } catch (Exception e) {
            // This is also reached if the entry lookup or the name fails, which leaves the
            // description empty.
            holder.getTvDesc().setText("");
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return list.size();
    }
}
