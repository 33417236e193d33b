/*
 * Shows historical events as fixed-size cards, each with an image, a formatted start date, a title
 * and a description, built from the EventModel list passed to the constructor. Every text field is
 * cleared before it is filled, so a recycled holder never keeps text from an earlier event. Taps
 * are reported to the IItemClickListener by position. Card size comes from Global.screenWidth,
 * which must already hold the screen width when binding runs.
 */
package com.norrolin.lichviet.homeview.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.todayinhistory.interfaces.IItemClickListener;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class AdapterTodayInHistoryNewHome extends RecyclerView.Adapter<AdapterTodayInHistoryNewHome.ViewHolder> {
    /**
     * Held by reference. getItemCount returns 0 when it is null.
     */
    private ArrayList<EventModel> eventModelArrayList;
    private Context context;
    private IItemClickListener iItemClickListener;

    public AdapterTodayInHistoryNewHome(Context context, ArrayList<EventModel> eventModelArrayList, IItemClickListener iItemClickListener) {
        this.context = context;
        this.eventModelArrayList = eventModelArrayList;
        this.iItemClickListener = iItemClickListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_home_todayinhistory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Out-of-range positions and null entries are left unbound, so the holder keeps what it
        // showed before.
        if (position < eventModelArrayList.size()
                && eventModelArrayList.get(position) != null) {
            EventModel eventModel = eventModelArrayList.get(position);
            if (!TextUtils.isEmpty(eventModel.getImageUrl())) {
                String thumbUrl = eventModel.getImageUrl();
                // Relative image paths get the CDN host prefixed. Any URL containing http is used
                // as is.
                if (!thumbUrl.contains("http")) {
                    thumbUrl = "http://cdn.calendar-app.example" + thumbUrl;
                }
                try {
                    if (ImageLoader.getInstance()!=null){
                        ImageLoader.getInstance().displayImage(thumbUrl, holder.imgAvatar, Utils.optionsTodayInHistory);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no image, any pending load for this reused view is cancelled and its
                // drawable is cleared, so an older event's picture cannot appear later.
                ImageLoader.getInstance().cancelDisplayTask(holder.imgAvatar);
                holder.imgAvatar.setImageDrawable(null);
            }

            holder.tvTitle.setText("");
            if (!TextUtils.isEmpty(eventModel.getTitle())) {
                // Line breaks are removed before tags are stripped. Html.fromHtml then renders any
                // entities that remain. The text is trimmed, and the title stays blank if it ends up
                // empty.
                String title = Utils.removeHtmlTagFromText(eventModel.getTitle().replace("\n", "").replace("\r", ""));
                title = title.trim();
                if (!TextUtils.isEmpty(title))
                    holder.tvTitle.setText(Html.fromHtml(title));
            }

            holder.tvTime.setText("");
            if (!TextUtils.isEmpty(eventModel.getStartDate())) {
                String textTime;
                // When parsing with this pattern yields null, the time view stays empty.
                // Calendar.MONTH is zero-based, hence the +1, so a January date shows month 1.
                Calendar calendar = TimeUtils.convertString2Calendar(eventModel.getStartDate(), "yyyy-MM-dd HH:mm:ss");
                if (calendar != null) {
                    textTime = calendar.get(Calendar.DATE) + " tháng " + ((calendar.get(Calendar.MONTH) + 1) + ", " + calendar.get(Calendar.YEAR));

                    holder.tvTime.setText(textTime);
                }
            }

            holder.tvDescription.setText("");
            if (!TextUtils.isEmpty(eventModel.getContent())) {
                // The description gets the same cleanup as the title: line breaks removed, tags
                // stripped, trimmed, then rendered through Html.fromHtml.
                String description = Utils.removeHtmlTagFromText(eventModel.getContent().replace("\n", "").replace("\r", ""));
                description = description.trim();
                if (!TextUtils.isEmpty(description))
                    holder.tvDescription.setText(Html.fromHtml(description));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iItemClickListener != null) {
                        iItemClickListener.onItemTodayInHistoryClick(position);
                    }
                }
            });

            // Every card is the screen width minus 50 dp wide, and its height keeps a 225:326
            // ratio using integer division. For example, a 930 px width gives 930 * 225 / 326 =
            // 641 px. Only the first card gets a 10 dp left margin. The others reset it to 0
            // because holders are reused.
            if (position == 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.width = Global.screenWidth - Utils.convertDpToPixel(50, context);
                params.height = (params.width * 225) / 326;
                params.leftMargin = Utils.convertDpToPixel(10, context);
                holder.itemView.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.width = Global.screenWidth - Utils.convertDpToPixel(50, context);
                params.height = (params.width * 225) / 326;
                params.leftMargin = 0;
                holder.itemView.setLayoutParams(params);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (eventModelArrayList != null) {
            return eventModelArrayList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView tvTime;
        TextView tvTitle;
        TextView tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = (ImageView) itemView.findViewById(R.id.id_layout_detail_day);
            tvTime = (TextView) itemView.findViewById(R.id.id_time);
            tvTitle = (TextView) itemView.findViewById(R.id.id_title);
            tvDescription = (TextView) itemView.findViewById(R.id.id_description);
            // Fonts from Global are applied once per holder, and only when both the view and the
            // font exist.
            if (tvTime != null && Global.tfHeader != null) {
                tvTime.setTypeface(Global.tfHeader);
            }
            if (tvTitle != null && Global.tfMedium != null) {
                tvTitle.setTypeface(Global.tfMedium);
            }

        }

    }
}
