/*
 * Lists leader board users supplied by the owner and numbers each row from its position. Each row
 * shows the points of the period chosen by setType. The current user is found by comparing
 * MainActivity.userInfo's id, as text, with each row's user_id.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.model.home.GameLeaderBoardResult;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.List;

/**
 * The leader board from place 4 down (the first three are in the screen's header): place, name and the points of
 * the period the type names (0 today, 1 this month, 2 all time). The user's own row is green.
 */
public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder> {

    private final Context context;
    private final List<GameLeaderBoardResult.User> list;
    private int type;

    public LeaderBoardAdapter(Context context, List<GameLeaderBoardResult.User> list) {
        this.context = context;
        this.list = list;
    }

    public void setType(int type) {
        // The type is only stored: rows already on screen keep the old period until they are bound
        // again. Any value other than 0 or 1 picks all time.
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_leader_board, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GameLeaderBoardResult.User user = list.get(position);
        // Position 0 is place 4. The number is passed as a String because setText with an int
        // looks up a string resource.
        holder.tvPosition.setText(String.valueOf(position + 4));
        holder.tvName.setText(user.getFullname());
        String point = type == 0 ? user.getToday() : type == 1 ? user.getThis_month() : user.getAllTime();
        holder.tvPoint.setText(Utils.formatNumber(point));
        // With no user info, no row is marked. An id of 123 matches user_id "123" only as an exact
        // string.
        boolean isMe = MainActivity.userInfo != null && String.valueOf(MainActivity.userInfo.getId()).equals(user.getUser_id());
        int color = Color.parseColor(isMe ? "#00B629" : "#474747");
        holder.tvPosition.setTextColor(color);
        holder.tvName.setTextColor(color);
        // All three colours are set on each bind, so a recycled row drops a previous highlight.
        holder.tvPoint.setTextColor(isMe ? color : Color.parseColor("#7678E6"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvPosition, tvName, tvPoint;

        ViewHolder(View itemView) {
            super(itemView);
            tvPosition = itemView.findViewById(R.id.tvPosition);
            tvName = itemView.findViewById(R.id.tvName);
            tvPoint = itemView.findViewById(R.id.tvPoint);
        }
    }
}
