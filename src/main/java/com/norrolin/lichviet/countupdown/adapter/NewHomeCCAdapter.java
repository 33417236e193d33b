/*
 * Binds a list of DemNgayData entries to a RecyclerView in which position 0 is a large header row
 * and every later position is a compact row. Compact rows show an icon, a title, a date and a
 * whole-day distance. The header row shows a background, the title and a year-to-second breakdown,
 * which then ticks once per second through self-rescheduling Handler posts. Each header holder
 * stores the DateTime it is currently ticking in tickingDateTime. A pending tick compares itself
 * against that field by identity, so rebinding the holder silently ends the previous chain. Taps
 * on either row type go to the OnItemClickListener, and the header's share icon goes to the
 * IShareCountUpCountDown callback.
 */
package com.norrolin.lichviet.countupdown.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.lichviet.countupdown.interfaces.IFinishChooseImage;
import com.norrolin.lichviet.homeview.interfaces.IShareCountUpCountDown;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DateTime;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Keeps a reference to the caller's list rather than a copy, so entries changed by the caller show
 * up on the next bind.
 */
public class NewHomeCCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * getItemViewType gives this type to position 0 only; every other position gets
     * VIEW_TYPE_NORMAL.
     */
    private static final int VIEW_TYPE_FIRST = 1;
    private static final int VIEW_TYPE_NORMAL = 2;

    private Context context;

    /**
     * Receives taps on the header row's share icon; while null, those taps do nothing.
     */
    private IShareCountUpCountDown iShareCountUpCountDown;

    /**
     * Set through setOnItemClickListener; while it is null, row taps are ignored.
     */
    OnItemClickListener onItemClickListener = null;

    private ArrayList<DemNgayData> list;
    private boolean isLoading = false;

    /**
     * Taken once, when the adapter is built, and never reassigned here. Every row's day distance is
     * measured from that moment, not from the time of binding.
     */
    private DateTime dateTimeNow = new DateTime();

    public NewHomeCCAdapter(Context context, ArrayList<DemNgayData> list, IShareCountUpCountDown iShareCountUpCountDown){
        this.context = context;
        this.list = list;
        this.iShareCountUpCountDown = iShareCountUpCountDown;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType == VIEW_TYPE_NORMAL){
            view = LayoutInflater.from(context).inflate(R.layout.item_new_home_cc, parent, false);
            return new NormalViewHolder(view);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.item_first_new_home, parent, false);
            return new FirstViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, so nothing is written to the holder for that position.
        DemNgayData demNgayData = list.get(position);
        if (demNgayData != null) {
            if (holder instanceof NormalViewHolder) {


                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                // Icon priority: a non-empty icon link is loaded through Utils.displayImageCC.
                // Otherwise the stored icon name is used, or the type id when that name is empty,
                // and either is mapped through Utils.getIconNameCC to a drawable name.
                String iconLink = demNgayData.getIconLink();
                if (!TextUtils.isEmpty(iconLink)) {
                    Utils.displayImageCC(context, iconLink, normalViewHolder.imgAvatar, IFinishChooseImage.ImageType.TYPE_ICON);
                } else {
                    String iconName = demNgayData.getIconName();
                    if(TextUtils.isEmpty(iconName)){
                        iconName = Utils.getIconNameCC(demNgayData.getTypeId());
                    }else {
                        iconName = Utils.getIconNameCC(iconName);
                    }
                    int resId = Utils.getResourceId(context, iconName, "drawable");
                    // A resource id of -1 or 0 counts as not found, and the image view is left as
                    // it is.
                    if(resId != -1 && resId != 0) {
                        normalViewHolder.imgAvatar.setImageResource(resId);
                    }
                }

                // Type ids 5 and 13 rebuild the title. Both casings of the prefix are stripped,
                // then one prefix is added back depending on direction. For example, a title of
                // "Sinh nhật của X" becomes "X", and a count-down row then shows "Sinh nhật của
                // X".
                if (demNgayData.getTypeId() == 5 || demNgayData.getTypeId() == 13) {// sinh nhat
                    String s = demNgayData.getTitle();
                    if (s.contains("Sinh nhật của") || s.contains("sinh nhật của")) {
                        s = s.replace("Sinh nhật của", "").trim().replace("sinh nhật của", "").trim();
                    }
                    if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                        normalViewHolder.tvTitle.setText("Sinh nhật của " + s);
                    } else {
                        normalViewHolder.tvTitle.setText("Cuộc đời của " + s);
                    }
                } else {
                    normalViewHolder.tvTitle.setText(demNgayData.getTitle());
                }

                // The in-list date wins over the stored date whenever it is present.
                if (demNgayData.getDateTimeInList() != null) {
                    normalViewHolder.tvDate.setText(demNgayData.toDateStringInList());
                } else {
                    normalViewHolder.tvDate.setText(demNgayData.toDateTitleString());
                }

                // Uses the same choice as the date text above, so the day distance is measured to
                // the date the row actually shows.
                DateTime dateTime;
                if (demNgayData.getDateTimeInList() != null) {
                    dateTime = demNgayData.getDateTimeInList();
                } else {
                    dateTime = demNgayData.getDateTime();
                }
                if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                    normalViewHolder.imgCCType.setImageResource(R.drawable.icon_count_down);

                    // The earlier date is passed first: for a count-down that is the adapter's
                    // creation-time now, then the target date.
                    if (demNgayData.check == 0) {
                        int differenceBetweenTwoDate = TimeUtils.getDateDifferenceBetweenTwoDate(new int[]{dateTimeNow.getYear(), dateTimeNow.getMonth(), dateTimeNow.getDay()},
                                new int[]{dateTime.getYear(), dateTime.getMonth(), dateTime.getDay()});
                        normalViewHolder.tvDateDistance.setText(differenceBetweenTwoDate + "");
                    } else {
                        // Any non-zero check replaces the number with a fixed label instead of a
                        // distance.
                        normalViewHolder.tvDateDistance.setText("Đã qua");
                    }
                } else {
                    normalViewHolder.imgCCType.setImageResource(R.drawable.icon_count_up);
                    if (demNgayData.check == 0) {
                        Calendar calendar = null;
                        // For a count-up, the distance runs from the original date to now.
                        // Calendar.MONTH is zero-based, so 1 is added to match the one-based month
                        // that DateTime uses.
                        String date = demNgayData.getOriginalDate();
                        if (!TextUtils.isEmpty(date)) {
                            calendar = TimeUtils.convertString2Calendar(date, "yyyy-MM-dd HH:mm:ss");
                        }
                        if (null != calendar) {
                            int differenceBetweenTwoDate = TimeUtils.getDateDifferenceBetweenTwoDate(new int[]{calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH)},
                                    new int[]{dateTimeNow.getYear(), dateTimeNow.getMonth(), dateTimeNow.getDay()});
                            normalViewHolder.tvDateDistance.setText(differenceBetweenTwoDate + "");
                        } else {
                            // Used when the original date is empty or does not parse with the
                            // "yyyy-MM-dd HH:mm:ss" pattern.
                            normalViewHolder.tvDateDistance.setText(demNgayData.numberDay2 + "");
                        }
                    } else {
                        normalViewHolder.tvDateDistance.setText("Chưa xảy ra");
                    }
                }

                normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured at bind time; the bounds check stops a
                        // tap from passing an index past the end of a list that has since shrunk.
                        if (list != null && position < list.size() && onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });

                // Only the final row hides its divider. The alpha is set in both branches because
                // holders are recycled between positions.
                if (position == (getItemCount() - 1)) {
                    normalViewHolder.divider.setAlpha(0f);
                } else {
                    normalViewHolder.divider.setAlpha(1f);
                }

            } else if (holder instanceof FirstViewHolder) {
                FirstViewHolder viewHolder = (FirstViewHolder) holder;

                // load bgr
                int resId = Utils.getResourceBgrDxnHome(demNgayData.getTypeId());
                // A result of 0 means the type id matched no background, so the default background
                // drawable is loaded instead.
                if (resId != 0) {
                    Glide.with(context).load(resId).into(viewHolder.imageView);
                } else {
                    Glide.with(context).load(R.drawable.bgr_dxn).into(viewHolder.imageView);
                }

                // Same prefix rebuilding as the compact row, but in upper case. For non-birthday
                // types, an empty title leaves the previous text in place.
                if (demNgayData.getTypeId() == 5 || demNgayData.getTypeId() == 13) {// sinh nhat
                    String s = demNgayData.getTitle();
                    if (s.contains("Sinh nhật của") || s.contains("sinh nhật của")) {
                        s = s.replace("Sinh nhật của", "").trim().replace("sinh nhật của", "").trim();
                    }
                    if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                        viewHolder.tvTitle.setText("SINH NHẬT CỦA " + s.toUpperCase());
                    } else {
                        viewHolder.tvTitle.setText("CUỘC ĐỜI CỦA " + s.toUpperCase());
                    }
                } else {
                    if (!TextUtils.isEmpty(demNgayData.getTitle())) {
                        viewHolder.tvTitle.setText(demNgayData.getTitle().toUpperCase());
                    }
                }

                if (demNgayData.getDateTimeInList() != null) {
                    viewHolder.tvDate.setText(demNgayData.toDateStringInList());
                } else {
                    viewHolder.tvDate.setText(demNgayData.toDateTitleString());
                }

                DateTime dateTime;
                // A check of 1 or -1 uses a zeroed DateTime with zero total seconds. In this
                // branch the type icon and the number fields are not written.
                if(demNgayData.check == 1){
                    dateTime = new DateTime(0, 0, 0, 0, 0, 0);
                    dateTime.setTotalSecond(0);
                }else if(demNgayData.check == -1){
                    dateTime = new DateTime(0, 0, 0, 0, 0, 0);
                    dateTime.setTotalSecond(0);
                }
                else {
                    DateTime dateTime_old = demNgayData.getDateTime();
                    // This local shadows the field: the header measures from the moment of
                    // binding, not from the adapter's creation time.
                    DateTime dateTimeNow = new DateTime();
                    if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                        viewHolder.iconType.setImageResource(R.drawable.icon_count_down);
                        // Count-down: the target minus now. A negative total in seconds means the
                        // target has passed, and setZero makes the display read all zeros.
                        dateTime = dateTime_old.minusDateTime(dateTimeNow);
                        dateTime.setTotalSecond(dateTime_old.getSecondBetwen2Day(dateTimeNow));
                        if (dateTime.getTotalSecond() < 0) {
                            dateTime.setZero();
                        }
                    } else {
                        viewHolder.iconType.setImageResource(R.drawable.icon_count_up);
                        // Count-up: now minus the start date. It is clamped the same way if the
                        // start date lies in the future.
                        dateTime = dateTimeNow.minusDateTime(dateTime_old);
                        dateTime.setTotalSecond(dateTimeNow.getSecondBetwen2Day(dateTime_old));
                        if (dateTime.getTotalSecond() < 0) {
                            dateTime.setZero();
                        }
                    }

                    //SET TIME FOR PARENT ITEM
                    viewHolder.tvYearNumber.setText(dateTime.getYear() / 10 + "" + dateTime.getYear() % 10 + "");
                    // Each field prints as at least two digits: 7 gives 7/10 = 0 and 7%10 = 7, so
                    // "07". Values of 100 or more keep all their digits, so 123 gives "12"
                    // followed by "3".
                    viewHolder.tvMonthNumber.setText(dateTime.getMonth() / 10 + "" + dateTime.getMonth() % 10 + "");
                    viewHolder.tvDayNumber.setText(dateTime.getDay() / 10 + "" + dateTime.getDay() % 10 + "");
                    viewHolder.tvHoursNumber.setText(dateTime.getHour() / 10 + "" + dateTime.getHour() % 10 + "");
                    viewHolder.tvMinuteNumber.setText(dateTime.getMinute() / 10 + "" + dateTime.getMinute() % 10 + "");
                    viewHolder.tvSecondNumber.setText(dateTime.getSecond() / 10 + "" + dateTime.getSecond() % 10 + "");
                }

                // The share callback takes no arguments, so the receiver decides which entry to
                // share.
                viewHolder.iconShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iShareCountUpCountDown != null) {
                            iShareCountUpCountDown.onClickShareFirstItemCountUpCountDown();
                        }
                    }
                });

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list != null && position < list.size() && onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });

                // Must be set before the tick chain starts. Each pending tick compares its own
                // DateTime against this field and stops once the holder has been rebound to a
                // different one.
                viewHolder.tickingDateTime = dateTime;
                if (demNgayData.getNguocxuoi() == DemNgayData.DEM_NGUOC) {
                    updateTimeDown(demNgayData, dateTime, viewHolder);
                } else {
                    updateTimeUp(demNgayData, dateTime, viewHolder);
                }
            }
        }
    }

    /**
     * Posts a tick every 1000 ms on a Handler created on the calling thread. Each tick reschedules
     * itself, so only one chain per holder should be live, and the tickingDateTime check enforces
     * that.
     */
    public void updateTimeDown(final DemNgayData demNgayData, final DateTime dateTime, final FirstViewHolder firstViewHolder) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The comparison is by identity, not by value. Say a bind stores A and starts a
                // chain, then a later bind stores B and starts a second chain. A's pending tick
                // then sees B in the field and returns without redrawing.
                if (firstViewHolder.tickingDateTime != dateTime) {
                    return;
                }
                // While check is 0 and seconds remain, one second is taken off and the next tick
                // is queued. The chain depends on the DateTime's total seconds reaching zero to
                // leave this branch.
                if (demNgayData.check == 0 && dateTime.getTotalSecond() > 0) {
                    minusSecond(firstViewHolder, dateTime);
                    updateTimeDown(demNgayData, dateTime, firstViewHolder);
                } else if(dateTime.getTotalSecond()<=0 && demNgayData.getLoop()==1) {
                    demNgayData.setDateTime();
                    DateTime target = demNgayData.getDateTime();
                    DateTime now = new DateTime();
                    DateTime next = target.minusDateTime(now);
                    next.setTotalSecond(target.getSecondBetwen2Day(now));
                    firstViewHolder.tickingDateTime = next;
                    updateTimeDown(demNgayData, next, firstViewHolder);
                }
            }
        }, 1000);
    }

    /**
     * Same 1000 ms self-rescheduling chain as updateTimeDown, guarded by the same tickingDateTime
     * identity check.
     */
    public void updateTimeUp(final DemNgayData demNgayData, final DateTime dateTime, final FirstViewHolder firstViewHolder) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (firstViewHolder.tickingDateTime != dateTime) {
                    return;
                }
                // The count-up has no end point: it keeps ticking while check stays 0 and the
                // holder is still bound to this DateTime.
                if (demNgayData.check == 0) {
                    plusSecond(firstViewHolder, dateTime);
                    updateTimeUp(demNgayData, dateTime, firstViewHolder);
                }
            }
        }, 1000);
    }

    /**
     * Changes the DateTime in place, and that object is the one held in tickingDateTime, so later
     * ticks still pass the identity check. All six fields are redrawn with the two-digit format.
     */
    public void minusSecond(FirstViewHolder viewHolder, DateTime dateTime){
        dateTime.minusSecond(1);
        viewHolder.tvYearNumber.setText(dateTime.getYear()/10 + "" + dateTime.getYear()%10 + "");
        viewHolder.tvMonthNumber.setText(dateTime.getMonth()/10 + "" + dateTime.getMonth()%10 + "");
        viewHolder.tvDayNumber.setText(dateTime.getDay()/10 + "" + dateTime.getDay()%10 + "");
        viewHolder.tvHoursNumber.setText(dateTime.getHour()/10 + "" + dateTime.getHour()%10 + "");
        viewHolder.tvMinuteNumber.setText(dateTime.getMinute()/10 + "" + dateTime.getMinute()%10 + "");
        viewHolder.tvSecondNumber.setText(dateTime.getSecond()/10 + "" + dateTime.getSecond()%10 + "");
    }

    /**
     * The counterpart of minusSecond. It adds one second in place and redraws all six fields in
     * the same format.
     */
    public void plusSecond(FirstViewHolder viewHolder, DateTime dateTime){
        dateTime.plusSecond(1);
        viewHolder.tvYearNumber.setText(dateTime.getYear()/10 + "" + dateTime.getYear()%10 + "");
        viewHolder.tvMonthNumber.setText(dateTime.getMonth()/10 + "" + dateTime.getMonth()%10 + "");
        viewHolder.tvDayNumber.setText(dateTime.getDay()/10 + "" + dateTime.getDay()%10 + "");
        viewHolder.tvHoursNumber.setText(dateTime.getHour()/10 + "" + dateTime.getHour()%10 + "");
        viewHolder.tvMinuteNumber.setText(dateTime.getMinute()/10 + "" + dateTime.getMinute()%10 + "");
        viewHolder.tvSecondNumber.setText(dateTime.getSecond()/10 + "" + dateTime.getSecond()%10 + "");
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();


        }

        return 0;
    }
    /**
     * Can be set or replaced at any time, because the click handlers read the field when the tap
     * happens, not at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Returns the same list object the adapter binds from, not a copy.
     */
    public ArrayList<DemNgayData> getListData(){
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_FIRST;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    /**
     * Holds the compact row's views. Its fields are looked up once here and reused on every
     * rebind.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAvatar, imgCCType;

        TextView tvTitle, tvDate, tvDateDistance;

        View divider;

        public NormalViewHolder(View itemView) {
            super(itemView);

            imgAvatar = (ImageView) itemView.findViewById(R.id.img_item_icon_cc);
            imgCCType = (ImageView) itemView.findViewById(R.id.img_item_cc_type);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_cc_title);
            tvDate = (TextView) itemView.findViewById(R.id.tv_item_cc_date);
            divider = itemView.findViewById(R.id.divider);
            tvDateDistance = (TextView) itemView.findViewById(R.id.tv_item_cc_date_number);

            // Each shared typeface is applied only when it has been loaded, and each view is
            // null-checked so a layout without that id is skipped.
            if (Global.tfHeader != null) {
                if (tvTitle != null) {
                    tvTitle.setTypeface(Global.tfHeader);
                }
            }

            if (Global.tfMedium != null) {
                if (tvDate != null) {
                    tvDate.setTypeface(Global.tfMedium);
                }
                if (tvDateDistance != null) {
                    tvDateDistance.setTypeface(Global.tfMedium);
                }
            }
        }
    }

    /**
     * Holds the header row's views plus tickingDateTime, the DateTime that the live tick chain for
     * this holder is allowed to update.
     */
    class FirstViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView imageView;
        TextView tvTitle, tvDate;
        ImageView iconType, iconShare;
        DateTime tickingDateTime;

        TextView tvYearNumber, tvYearLabel;
        TextView tvMonthNumber, tvMonthLabel;
        TextView tvDayNumber, tvDayLabel;
        TextView tvHoursNumber, tvHoursLabel;
        TextView tvMinuteNumber, tvMinuteLabel;
        TextView tvSecondNumber, tvSecondLabel;

        public FirstViewHolder(View itemView) {
            super(itemView);

            imageView = (RoundedImageView) itemView.findViewById(R.id.id_img_bgr);
            tvTitle = (TextView) itemView.findViewById(R.id.id_title_cc);
            iconType = (ImageView) itemView.findViewById(R.id.id_img_type);
            iconShare = (ImageView) itemView.findViewById(R.id.id_img_share_cc);
            tvDate = (TextView) itemView.findViewById(R.id.id_time_cc);

            tvYearNumber = (TextView) itemView.findViewById(R.id.tv_year_number);
            tvYearLabel = (TextView) itemView.findViewById(R.id.tv_year);
            tvMonthNumber = (TextView) itemView.findViewById(R.id.tv_month_number);
            tvMonthLabel = (TextView) itemView.findViewById(R.id.tv_month);
            tvDayNumber = (TextView) itemView.findViewById(R.id.tv_date_number);
            tvDayLabel = (TextView) itemView.findViewById(R.id.tv_date);
            tvHoursNumber = (TextView) itemView.findViewById(R.id.tv_hour_number);
            tvHoursLabel = (TextView) itemView.findViewById(R.id.tv_hour);
            tvMinuteNumber = (TextView) itemView.findViewById(R.id.tv_minute_number);
            tvMinuteLabel = (TextView) itemView.findViewById(R.id.tv_minute);
            tvSecondNumber = (TextView) itemView.findViewById(R.id.tv_second_number);
            tvSecondLabel = (TextView) itemView.findViewById(R.id.tv_second);

            // The header typeface goes on the title and on every number and label pair, while the
            // date line gets the medium typeface below.
            if (Global.tfHeader != null) {
                if (tvTitle != null) {
                    tvTitle.setTypeface(Global.tfHeader);
                }
                if (tvMonthLabel != null) {
                    tvMonthLabel.setTypeface(Global.tfHeader);
                }
                if (tvMonthNumber != null) {
                    tvMonthNumber.setTypeface(Global.tfHeader);
                }
                if (tvDayNumber != null) {
                    tvDayNumber.setTypeface(Global.tfHeader);
                }
                if (tvDayLabel != null) {
                    tvDayLabel.setTypeface(Global.tfHeader);
                }
                if (tvYearNumber != null) {
                    tvYearNumber.setTypeface(Global.tfHeader);
                }
                if (tvYearLabel != null) {
                    tvYearLabel.setTypeface(Global.tfHeader);
                }
                if (tvHoursNumber != null) {
                    tvHoursNumber.setTypeface(Global.tfHeader);
                }
                if (tvHoursLabel != null) {
                    tvHoursLabel.setTypeface(Global.tfHeader);
                }
                if (tvMinuteNumber != null) {
                    tvMinuteNumber.setTypeface(Global.tfHeader);
                }
                if (tvMinuteLabel != null) {
                    tvMinuteLabel.setTypeface(Global.tfHeader);
                }
                if (tvSecondNumber != null) {
                    tvSecondNumber.setTypeface(Global.tfHeader);
                }
                if (tvSecondLabel != null) {
                    tvSecondLabel.setTypeface(Global.tfHeader);
                }
            }

            if (Global.tfMedium != null) {
                if (tvDate != null) {
                    tvDate.setTypeface(Global.tfMedium);
                }
            }
        }
    }
}
