/*
 * Binds a list of Notification entries to rows of icon and title. Icons load through ImageLoader.
 * Each row's click starts an ACTION_VIEW intent on that entry's URL, using the context given at
 * construction.
 */
package com.norrolin.lichviet.game.pikachu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.vdframework_android.notification.Notification;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/** The maker's other games as icon and name; a tap opens the game's store link. */
public class MoreGameAdapter extends RecyclerView.Adapter<MoreGameAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<Notification> listGame;

    public MoreGameAdapter(Context context, ArrayList<Notification> listGame) {
        this.context = context;
        this.listGame = listGame;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pikachu_item_more_game, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Notification game = listGame.get(position);
        holder.tvTitle.setText(game.getTitle());
        // Rows are reused, so a row without an icon cancels any load still pending for its image
        // view and clears it; otherwise the previous game's icon could appear there.
        if (game.getAdIconMoreApps() != null && game.getAdIconMoreApps().length() > 0) {
            ImageLoader.getInstance().displayImage(game.getAdIconMoreApps(), holder.imgIcon);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.imgIcon);
            holder.imgIcon.setImageDrawable(null);
        }
        // Set on each bind so the click opens the game now shown in this row, not the one the row
        // held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.getURL())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listGame == null ? 0 : listGame.size();
    }

    /**
     * Looks up both views once per created row, and binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.item_moregame_icon);
            tvTitle = itemView.findViewById(R.id.item_moregame_title);
        }
    }
}
