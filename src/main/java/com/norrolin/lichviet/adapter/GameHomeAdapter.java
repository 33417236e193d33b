/*
 * Shows game cards in a RecyclerView. Each card has a title, a banner loaded with Glide and a play
 * or lock icon chosen from the game's status, and a click passes the game to the OnClickListener.
 * The holder sets the card size from the global screen width before ButterKnife binds its views.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.home.GameModelResult;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.List;

public class GameHomeAdapter extends RecyclerView.Adapter<GameHomeAdapter.GameHomeViewHolder> {
    private Context context;
    private List<GameModelResult.GameModel> list;
    private OnClickListener onClickListener;

    /**
     * Must be set before any card is clicked, because the click handler calls the listener without
     * a null check.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public GameHomeAdapter(Context context, List<GameModelResult.GameModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public GameHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameHomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameHomeViewHolder holder, int position) {
        GameModelResult.GameModel item = list.get(position);

        holder.getTvName().setText(item.getTitle());
        Glide.with(context).load(item.getBanner()).into(holder.getIvThumb());

        holder.itemView.setOnClickListener(view -> {
            onClickListener.onItemClick(item);
        });

        // Only the exact string "1" shows the play button; any other status shows the lock.
        if (item.getStatus().equals("1")) {
            holder.ivStatus.setImageResource(R.drawable.game_btn_play);
        } else {
            holder.ivStatus.setImageResource(R.drawable.game_btn_lock);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class GameHomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.ivThumb)
        ImageView ivThumb;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        public GameHomeViewHolder(View itemView) {
            super(itemView);
            // The item was inflated with the RecyclerView as its parent, so its params are
            // RecyclerView.LayoutParams.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The width is the screen width minus 50 dp, and the height keeps a 326:225 ratio
            // using integer math. If 50 dp converts to 150 px, a 1080 px screen gives a width of
            // 930 and a height of 930*225/326 = 641.
            int screenWidth = Global.screenWidth - Utils.convertDpToPixel(50,context);
            lp.width = screenWidth;
            int ratioHeight = 225;
            int ratioWidth = 326;
            lp.height = screenWidth * ratioHeight / ratioWidth;
            lp.rightMargin =  Utils.convertDpToPixel(10,context);
            itemView.setLayoutParams(lp);

            // ButterKnife fills the @BindView fields here, so they are null until this line runs.
            ButterKnife.bind(this,itemView);
        }

        public ImageView getIvStatus() {
            return ivStatus;
        }

        public TextView getTvName() {
            return tvName;
        }

        public ImageView getIvThumb() {
            return ivThumb;
        }
    }


    public interface OnClickListener {
        void onItemClick(GameModelResult.GameModel gameModel);
    }
}
