/*
 * Shows games as tiles in a RecyclerView. onCreateViewHolder inflates a tile, and its holder sizes
 * the thumbnail and name areas from the global screen width. onBindViewHolder fills the title,
 * lock, crown and thumbnail from the GameModel at that position. The list and context come from
 * the constructor, the click listener comes from setOnClickListener, and each tile click passes
 * its GameModel to that listener.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.home.GameModelResult;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.List;

public class GameSliderAdapter extends RecyclerView.Adapter<GameSliderAdapter.GameUiHolder> {
    private List<GameModelResult.GameModel> list;
    private Context context;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class GameUiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.ivThumb) ImageView ivThumb;
        @BindView(R.id.ivLock) ImageView ivLock;
        @BindView(R.id.ivCrow) ImageView ivCrown;
        @BindView(R.id.rlThumb) RelativeLayout rlThumb;
        @BindView(R.id.llName) LinearLayout llName;
        public GameUiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The thumbnail box is half the screen width minus 20dp wide and half the screen width
            // plus 16dp tall; if 20dp came to 60px and 16dp to 48px, a 1080px screen gives 480 by
            // 588. It reads the adapter's context and Global.screenWidth, so the width must be set
            // before any tile is created.
            LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(Global.screenWidth / 2 - Utils.convertDpToPixel(20, context),
                    Global.screenWidth / 2 + Utils.convertDpToPixel(16,context));
            rlThumb.setLayoutParams(tempParams);

            // The name row gets the same width as the thumbnail so the two line up, and its height
            // follows its text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Global.screenWidth / 2 - Utils.convertDpToPixel(20, context),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llName.setLayoutParams(params);
        }

        public ImageView getIvCrown() {
            return ivCrown;
        }

        public ImageView getIvLock() {
            return ivLock;
        }

        public TextView getTvName() {
            return tvName;
        }

        public ImageView getIvThumb() {
            return ivThumb;
        }
    }

    public GameSliderAdapter(Context context, List<GameModelResult.GameModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public GameUiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameUiHolder(LayoutInflater.from(context).inflate(R.layout.item_game_ui, parent, false));
    }

    @Override
    public void onBindViewHolder(final GameUiHolder holder, final int position) {
        try {
            // A null entry keeps its slot as an invisible tile, so the other tiles stay in place.
            if (list.get(position) == null) {
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                final GameModelResult.GameModel game = list.get(position);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.getTvName().setText(game.getTitle());
                // The lock is hidden only when status is "1" and the code is "PIKACHU"; every
                // other game shows it.
                if (game.getStatus().equals("1") && game.getCode().equals("PIKACHU")) {
                    holder.getIvLock().setVisibility(View.GONE);
                } else {
                    holder.getIvLock().setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(game.getThumb()).into(holder.getIvThumb());
                // The listener is read at click time, so setOnClickListener must have been called
                // before a tile is tapped.
                holder.itemView.setOnClickListener(v -> onClickListener.onItemClick(game));
                // A crown of "1" shows the crown over the play mask background; null or any other
                // value hides the crown, keeping its space, and uses the lock mask.
                if (game.getCrown() != null && game.getCrown().equals("1")) {
                    holder.getIvCrown().setVisibility(View.VISIBLE);
                    holder.getIvThumb().setBackgroundResource(R.drawable.ic_mask_lock_play);
                } else {
                    holder.getIvCrown().setVisibility(View.INVISIBLE);
                    holder.getIvThumb().setBackgroundResource(R.drawable.ic_mask_lock);
                }
            }
        } catch (Exception e) {
            // Any exception during binding is only logged, and the tile keeps whatever was set
            // before it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnClickListener {
        void onItemClick(GameModelResult.GameModel item);
    }
}
