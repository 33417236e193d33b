/*
 * Binds the list of count-down and count-up entries, and a trailing loading row, into a
 * RecyclerView. A null element in the backing list stands for the loading row: setLoading(true)
 * appends one and setLoading(false) removes the last element. getItemViewType maps null to the
 * loading layout. Each data row shows an icon, a title, a date and a day count. The day count
 * comes from today's date, fixed when the adapter is built, and the entry's date or original date.
 * Row taps are passed to an OnItemClickListener as the position.
 */
package com.norrolin.lichviet.countupdown.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.countupdown.interfaces.IFinishChooseImage;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DateTime;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class ListCCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<DemNgayData> list;

    /**
     * Left null on platform versions below the ones checked in the first constructor. Binding then
     * keeps the layout's own fonts.
     */
    Typeface lightTypeface;
    Typeface mediumTypeface;

    /**
     * View types returned by getItemViewType: 1 for a data entry, 2 for a null placeholder.
     */
    private static final int VIEW_TYPE_DATA = 1;
    private static final int VIEW_TYPE_LOADING = 2;

    OnItemClickListener onItemClickListener = null;

    /**
     * Mirrors the last setLoading call. It is not checked before adding or removing the
     * placeholder.
     */
    private boolean isLoading = false;

    /**
     * Captured once per adapter, so the day counts do not roll over at midnight until a new
     * adapter is made.
     */
    private DateTime dateTimeNow = new DateTime();

    public ListCCAdapter(Context context, ArrayList<DemNgayData> list) {
        this.context = context;
        this.list = list;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
    }

    /**
     * Lets the caller share typefaces instead of creating them per adapter. Either one may be
     * null.
     */
    public ListCCAdapter(Context context, ArrayList<DemNgayData> list, Typeface lightTypeface, Typeface mediumTypeface) {
        this.context = context;
        this.list = list;
        this.lightTypeface = lightTypeface;
        this.mediumTypeface = mediumTypeface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == VIEW_TYPE_DATA) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_cc, viewGroup, false);

            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_listview_loading, viewGroup, false);

            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Loading holders have nothing to bind.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            DemNgayData data = list.get(position);

            // A non-empty icon link wins. Otherwise a drawable name is built from the icon name,
            // or from the type id when the name is empty.
            String iconLink = data.getIconLink();
            if (!TextUtils.isEmpty(iconLink)) {
                Utils.displayImageCC(context, iconLink, holder.imgAvatar, IFinishChooseImage.ImageType.TYPE_ICON);
            } else {
                String iconName = data.getIconName();
                String iconDefault;
                if (TextUtils.isEmpty(iconName)) {
                    iconDefault = Utils.getIconNameCC(data.getTypeId());
                } else {
                    iconDefault = Utils.getIconNameCC(iconName);
                }
                int resource = Utils.getResourceId(context, iconDefault, "drawable");
                // Only a resource id of 0 or -1 means the drawable was not found, so the image
                // view keeps its previous icon.
                if (resource != -1 && resource != 0) {
                    holder.imgAvatar.setImageResource(resource);
                }
            }

            // For type ids 5 and 13, any "Sinh nhật của" prefix is stripped and a prefix is
            // rebuilt from the direction. For example, "Sinh nhật của An" counting up shows "Cuộc
            // đời của An", while counting down it stays "Sinh nhật của An".
            if (data.getTypeId() == 5 || data.getTypeId() == 13) {
                String title = data.getTitle();

                if (title.contains("Sinh nhật của") || title.contains("sinh nhật của")) {
                    title = title.replace("Sinh nhật của", "").trim();
                    title = title.replace("sinh nhật của", "").trim();
                }

                if (data.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                    holder.tvTitle.setText("Sinh nhật của " + title);
                } else {
                    String name = "Cuộc đời của ";
                    holder.tvTitle.setText(name + title);
                }
            } else {
                holder.tvTitle.setText(data.getTitle());
            }

            if (data.getDateTimeInList() != null) {
                holder.tvDate.setText(data.toDateStringInList());
            } else {
                holder.tvDate.setText(data.toDateTitleString());
            }

            DateTime dateTime;
            // The in-list date, when present, is used for both the date label and the day count.
            if (data.getDateTimeInList() != null) {
                dateTime = data.getDateTimeInList();
            } else {
                dateTime = data.getDateTime();
            }

            int number = 0;
            if (data.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                holder.imgCCType.setImageResource(R.drawable.ic_countdown);

                // A check of 0 means the target date still lies ahead. The count is the difference
                // from today to that date, with the earlier date passed first.
                if (data.check == 0) {
                    number = TimeUtils.getDateDifferenceBetweenTwoDate(new int[]{dateTimeNow.getYear(), dateTimeNow.getMonth(), dateTimeNow.getDay()}, new int[]{dateTime.getYear(), dateTime.getMonth(), dateTime.getDay()});

                    holder.tvDateDistance.setText(number + "");
                } else {
                    holder.tvDateDistance.setText("Đã qua");
                }
            } else {
                holder.imgCCType.setImageResource(R.drawable.ic_countup);

                // For counting up, a non-zero check means the start date has not been reached yet.
                if (data.check != 0) {
                    holder.tvDateDistance.setText("Chưa xảy ra");
                } else {
                    Calendar calendar = null;

                    String orinalDate = data.getOriginalDate();
                    if (!TextUtils.isEmpty(orinalDate)) {
                        // The original timestamp, when parseable, gives the start date. Calendar
                        // months are zero-based, hence the +1, so March becomes 3. The count runs
                        // from that date to today.
                        calendar = TimeUtils.convertString2Calendar(orinalDate, "yyyy-MM-dd HH:mm:ss");
                    }

                    if (calendar != null) {
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        number = TimeUtils.getDateDifferenceBetweenTwoDate(new int[]{year, month, day}, new int[]{dateTimeNow.getYear(), dateTimeNow.getMonth(), dateTimeNow.getDay()});

                        holder.tvDateDistance.setText(number + "");
                    } else {
                        // With no parseable original date, numberDay2 is shown as it stands.
                        holder.tvDateDistance.setText(data.numberDay2 + "");
                    }
                }
            }

            if (lightTypeface != null) {
                holder.tvDateDistance.setTypeface(lightTypeface);
            }
            if (mediumTypeface != null) {
                holder.tvTitle.setTypeface(mediumTypeface);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps whose captured position is no longer inside the list.
                    if (list != null) {
                        if (position < list.size()) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(position);
                            }
                        }
                    }
                }
            });

            // Hides the divider under the last row. That last row may be followed by a loading
            // placeholder, which counts toward getItemCount.
            if (position == getItemCount() - 1) {
                holder.divider.setAlpha(0f);
            } else {
                holder.divider.setAlpha(1f);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        DemNgayData data = list.get(position);
        if (data != null) {
            return VIEW_TYPE_DATA;
        }
        return VIEW_TYPE_LOADING;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAvatar;
        ImageView imgCCType;
        TextView tvTitle;
        TextView tvDate;
        TextView tvDateDistance;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_item_icon_cc);
            imgCCType = itemView.findViewById(R.id.img_item_cc_type);
            tvTitle = itemView.findViewById(R.id.tv_item_cc_title);
            tvDate = itemView.findViewById(R.id.tv_item_cc_date);
            divider = itemView.findViewById(R.id.divider);
            tvDateDistance = itemView.findViewById(R.id.tv_item_cc_date_number);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Calls must alternate true then false. False removes whatever element is last, which is the
     * placeholder only if a true call added it and nothing was appended since.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (isLoading) {
            if (list != null) {
                list.add(null);
                notifyItemInserted(list.size() - 1);
            }
        } else {
            if (list != null) {
                int position = list.size() - 1;
                if (position >= 0) {
                    list.remove(position);
                    notifyItemRemoved(position);
                }
            }
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the backing list itself, including the null placeholder while loading. Changes made
     * through it need notify calls on this adapter.
     */
    public ArrayList<DemNgayData> getListData() {
        return list;
    }
}
