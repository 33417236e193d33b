/*
 * Shows wish texts from a list the caller holds and appends pages to. A tap on a row copies its
 * text to the clipboard, and the row's button opens a share chooser. Paging relies on canLoadMore:
 * binding the last row while the flag is true clears it and calls loadMore. The flag then stays
 * false until setCanLoadMore(true) is called again.
 */
package com.norrolin.lichviet.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.model.GetListWishResult;

import java.util.ArrayList;

/**
 * The wishes of a greeting-card category. A tap copies a wish, its share button sends it to
 * another app; showing the last row asks for the next page while there is one.
 */
public class WishRecyclerAdapter extends RecyclerView.Adapter<WishRecyclerAdapter.ViewHolder> {

    public interface LoadMore {
        void loadMore();
    }

    private final Activity activity;
    private final ArrayList<GetListWishResult.WishModel> listWish;
    private final LoadMore loadMore;
    private boolean canLoadMore;

    public WishRecyclerAdapter(Activity activity, ArrayList<GetListWishResult.WishModel> listWish, LoadMore loadMore) {
        this.activity = activity;
        this.listWish = listWish;
        this.loadMore = loadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_wish, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The text is captured at bind time, so both listeners act on what this row shows.
        final String content = listWish.get(position).getContent();
        holder.tvContent.setText(content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label "wish" is only a description; the copied text is the wish itself.
                clipboard.setPrimaryClip(ClipData.newPlainText("wish", content));
                Toast.makeText(activity, R.string.msg_wish_copied, Toast.LENGTH_SHORT).show();
            }
        });
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                // A chooser titled with R.string.wish_share is shown every time, instead of going
                // to a default share target.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.wish_share)));
            }
        });
        // Example: with 20 wishes, binding position 19 while the flag is true clears the flag and
        // asks once. Rebinding row 19 later, before the flag is set again, asks nothing. An empty
        // list binds no rows, so it never asks.
        if (canLoadMore && position == listWish.size() - 1) {
            canLoadMore = false;
            loadMore.loadMore();
        }
    }

    @Override
    public int getItemCount() {
        return listWish.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvContent;
        final View btnShare;

        ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_wish_content);
            btnShare = itemView.findViewById(R.id.btn_wish_share);
        }
    }
}
