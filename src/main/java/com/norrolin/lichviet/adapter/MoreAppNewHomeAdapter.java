/*
 * Shows up to three Notification entries as app rows on the new home screen, each with an icon, a
 * title, a description, an action label and a divider. The label text depends on whether the
 * entry's app id is installed. Tapping the label calls showApp, which launches the installed app
 * or opens the entry's URL, while tapping elsewhere in the row reports the position to the
 * OnClickMoreAppKhamPha callback. getItemCount stores its result in count, which binding reads to
 * hide the divider under the last row, and the Context captured in onCreateViewHolder serves both
 * binding and showApp.
 */
package com.norrolin.lichviet.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.utils.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class MoreAppNewHomeAdapter extends RecyclerView.Adapter<MoreAppNewHomeAdapter.ViewHolder> {

    ArrayList<Notification> listNotification = new ArrayList<>();
    MoreAppKhamPhaAdapter.OnClickMoreAppKhamPha callback;
    /**
     * Holds the last value returned by getItemCount. onBindViewHolder relies on it having been
     * computed first.
     */
    int count = 0;
    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before any bind, so both
     * binding and showApp can use it.
     */
    private Context context;

    public MoreAppNewHomeAdapter(ArrayList<Notification> listNotification, MoreAppKhamPhaAdapter.OnClickMoreAppKhamPha onClickMoreAppKhamPha) {
        super();
        this.listNotification = listNotification;
        this.callback = onClickMoreAppKhamPha;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moreapp_new_home, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Notification cData = listNotification.get(position);
        String img_moreapp = cData.getAdIconMoreApps();
        String title = cData.getTitle();
        String description = cData.getDescription();
        // A missing or empty more-apps icon URL falls back to the ad image URL.
        if (img_moreapp == null || img_moreapp.length() == 0) {
            img_moreapp = cData.getAdImage();
        }

        if (!TextUtils.isEmpty(title))
            holder.tvTitle.setText(title);
        if (!TextUtils.isEmpty(description))
            holder.tvDescription.setText(description);
        // The install state here only picks the label text. showApp checks again at tap time, so
        // the action follows the install state at that moment.
        boolean appInstalled = Utils.appInstalledOrNot(context, cData.getAppId());
        if (appInstalled) {
            holder.tvOpenApp.setText("MỞ");
        } else {
            holder.tvOpenApp.setText("TẢI");
        }
        if (holder.tvOpenApp != null) {
            holder.tvOpenApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showApp(cData);
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClickMoreAppKhamPha(position);
                }
            }
        });

        // displayImage binds the icon straight to the ImageView using the thumbnail options.
        // Loader exceptions are caught so the rest of binding still runs.
        try {
            if (ImageLoader.getInstance() != null)
                ImageLoader.getInstance().displayImage(img_moreapp, holder.imgIcon,
                        com.norrolin.lichviet.util.Utils.optionsThumbCoverCCBackground);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With five notifications count is 3, so the row at position 2 hides its divider and
        // positions 0 and 1 show it.
        if (position == (count - 1)) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An installed app opens through its launch intent, and nothing happens if the package has
     * none. Otherwise a non-empty URL opens with ACTION_VIEW, and a missing handler is caught and
     * printed.
     */
    private void showApp(Notification cData) {
        boolean appInstalled = Utils.appInstalledOrNot(context, cData.getAppId());
        if (appInstalled) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(cData.getAppId());
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        } else {
            if (!TextUtils.isEmpty(cData.getURL())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cData.getURL()));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three, counts a null list as zero, and caches the result in count for
        // the divider check.
        if (listNotification != null) {
            if (listNotification.size() > 3) {
                count = 3;
            } else {
                count = listNotification.size();
            }
        } else {
            count = 0;
        }
        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgIcon;
        TextView tvTitle;
        TextView tvOpenApp;
        TextView tvDescription;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            tvOpenApp = (TextView) itemView.findViewById(R.id.id_open_app);
            line = itemView.findViewById(R.id.id_line);

            // The shared typefaces are applied only when loaded; otherwise the layout's own fonts
            // remain.
            if (Global.tfHeader != null) {
                tvTitle.setTypeface(Global.tfHeader);
                tvOpenApp.setTypeface(Global.tfHeader);
            }

            if (Global.tfMedium != null) {
                tvDescription.setTypeface(Global.tfMedium);
            }
        }
    }
}
