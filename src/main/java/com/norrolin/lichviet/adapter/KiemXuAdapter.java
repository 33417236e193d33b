/*
 * Binds a list of reward missions that the owner gives. The text fields come straight from the
 * model, the reward shows as "+N xu", and a status label is added. The thumbnail is loaded through
 * Universal Image Loader with the shared Utils.displayImageOptions. A tap on any row, open or
 * done, passes that row's model to the listener, which may be set after construction; with none
 * set, taps do nothing.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.List;

/**
 * The coin missions: picture, title, description and the coins each gives. A mission still open (status "1" or
 * none) shows "Làm ngay"; a done one shows "Đã xong". Every tap goes to the listener.
 */
public class KiemXuAdapter extends RecyclerView.Adapter<KiemXuAdapter.ViewHolder> {

    public interface OnClickListener {
        void onClick(GetListPhanThuongResult.PhanThuongModel model);
    }

    private final Context context;
    private final List<GetListPhanThuongResult.PhanThuongModel> list;
    private OnClickListener onClickListener;

    public KiemXuAdapter(Context context, List<GetListPhanThuongResult.PhanThuongModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context instead of the parent's, so the rows take that
        // context's theme.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kiem_xu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetListPhanThuongResult.PhanThuongModel model = list.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvDescription.setText(model.getDescription());
        // For example, a reward of 50 reads "+50 xu".
        holder.tvReward.setText("+" + model.getReward() + " xu");
        // Only a null status or exactly "1" counts as open; any other value, such as "2", shows as
        // done.
        boolean open = model.getStatus() == null || "1".equals(model.getStatus());
        holder.tvStatus.setText(open ? "Làm ngay" : "Đã xong");
        if (!TextUtils.isEmpty(model.getThumb())) {
            ImageLoader.getInstance().displayImage(model.getThumb(), holder.imgThumb, Utils.displayImageOptions);
        } else {
            // With no thumbnail, any load still pending for this recycled view is cancelled and
            // the image is cleared. This keeps a previous mission's picture from showing or
            // arriving late.
            ImageLoader.getInstance().cancelDisplayTask(holder.imgThumb);
            holder.imgThumb.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since the count is read straight from it.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgThumb;
        final TextView tvTitle, tvDescription, tvReward, tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvReward = itemView.findViewById(R.id.tvReward);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
