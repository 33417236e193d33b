package com.norrolin.lichviet.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.ChooseResponseStatusDialog;
import com.norrolin.lichviet.fragment.event.view.CommentEventDialog;
import com.norrolin.lichviet.fragment.event.view.DetailFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.MoreEventDialog;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.khamphaold.tinhngay.util.LunarConvertString;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import java.util.Calendar;

public class EventDetailFragment extends BaseFragment implements View.OnClickListener,
        ChooseResponseStatusDialog.OnChooseResponseStatus, Toolbar.OnMenuItemClickListener,
        MoreEventDialog.IDismissMoreEventDialog, DetailFriendsDialog.IDismissDetailFriendsDialog,
        InviteFriendsDialog.IDismissInviteFriendsDialog,CommentEventDialog.IDismissCommentEventDialog,
        IClickNativeFacebook, IDismissFullscreenNativeAds, ChooseEventLoopDialog.OnChooseEventLoop, ILoginUtils,
        LoginUtils.ILoginByPhoneSuccessful {

    ImageView imgTime, imgEventType, imgLoop;
    TextView tvTimeCompact, tvTimeFull, tvLoop, tvToolbarTitle;
    private TextView tvEventName;
    private boolean isMode24;
    EventModel eventModel;

    /**
     * Fills the compact line (relative day, weekday, date range or "Đang diễn ra") and the full
     * date/time line for eventModel, then re-aligns the time icon. Returns without touching the
     * views when there is no model or no current start date.
     */
    private void setTime() {

        if (eventModel == null) return;
        Calendar currentCal = Calendar.getInstance();

        Calendar startOriginal = eventModel.getCurrentStartDate();
        Calendar endOriginal = eventModel.getCalEnd();

        Calendar start = null;
        Calendar end = null;
        // Works on copies so that nothing done to them in this method reaches the model's
        // calendars.
        if (startOriginal != null) {
            start = (Calendar) startOriginal.clone();
        }
        if (endOriginal != null) {
            end = (Calendar) endOriginal.clone();
        }

        if (start == null) return;

        // Despite its name this is a copy of getCalStart(), not of the end. In the zero-duration
        // "ongoing" checks it is the lower bound and end is the upper bound.
        Calendar endCalendar = (Calendar) eventModel.getCalStart().clone();
        // ngay ket thuc = ngay bat dau + so ngay dien ra
        Calendar endCalendarEndDate = (Calendar) start.clone();
        // Computed end date, e.g. start 30 January with duration 2 gives 1 February. Calendar.add
        // rolls month and year, so the month and year comparisons below see the event as spanning
        // two months.
        endCalendarEndDate.add(Calendar.DATE, eventModel.getDuration());

        // ngay
        int numberDayRemain = EventUtil.getDayBetWeen2Calendar(currentCal, startOriginal);
        if (numberDayRemain == -1 || numberDayRemain == 0 || numberDayRemain == 1) {
            String remainDay = "Hôm nay";
            String cellText = "Đang diễn ra";
            if (numberDayRemain == -1) {

                // An event that started yesterday still counts as ongoing while now lies between
                // its start and its end.
                if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= endOriginal.getTimeInMillis()) {
                    remainDay = "Đang diễn ra";
                } else {
                    remainDay = "Hôm qua";
                }
            } else if (numberDayRemain == 0) {

                // A multi-day event starting today is ongoing as soon as its start time has
                // passed. No end check is made here.
                if (eventModel.getDuration() > 0) {
                    if (currentCal.getTimeInMillis() >= start.getTimeInMillis()) {
                        remainDay = "Đang diễn ra";
                    }
                } else {
                    if (currentCal.getTimeInMillis() >= endCalendar.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                        remainDay = "Đang diễn ra";
                    }
                }

            } else if (numberDayRemain == 1) {
                remainDay = "Ngày mai";
            }

            // The lunar date is appended only for lunar events (date type 1) that last more than
            // one day and do not start today. While such an event is running, only the "tomorrow"
            // case replaces the default "Đang diễn ra".
            if (eventModel.getDateType() == 1 && numberDayRemain != 0 && eventModel.getDuration() > 0) {
                if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                    if (numberDayRemain == 1) {
                        cellText = remainDay;
                    }
                } else {
                    int[] dateLunar = DateConvert.solar2lunar(start);
                    // The lunar array is printed as day [2], month [1], then the year name built
                    // from [0].
                    cellText = remainDay + ", " + dateLunar[2] + " tháng " + dateLunar[1] + ", " + LunarConvertString.getAmLich(dateLunar[0]);
                }
            } else {
                cellText = remainDay;
            }

            tvTimeCompact.setText(cellText);
        } else if (numberDayRemain >= 2 && numberDayRemain <= 14) {
            //trong vong 2 tuan
            String remainDay;
            // Only week numbers are compared, so the year is ignored. With now in week 52 and the
            // start in week 1, neither test matches and the text falls through to "N ngày nữa".
            if (start.get(Calendar.WEEK_OF_YEAR) == currentCal.get(Calendar.WEEK_OF_YEAR)) {
                remainDay = TimeUtils.getWeekday(start.get(Calendar.DAY_OF_WEEK));
                if (eventModel.getDateType() == 1) {
                    int[] dateLunar = DateConvert.solar2lunar(start);
                    remainDay = remainDay + ", " + dateLunar[2] + " tháng " + dateLunar[1] + ", " + LunarConvertString.getAmLich(dateLunar[0]);
                }
                tvTimeCompact.setText(remainDay);
            } else if (start.get(Calendar.WEEK_OF_YEAR) == currentCal.get(Calendar.WEEK_OF_YEAR) + 1) {
                // DAY_OF_WEEK 1 is Calendar.SUNDAY. A start next week on a Sunday within 6 days,
                // or any next-week start seen on a Sunday, shows the weekday name instead of "Tuần
                // sau".
                if ((numberDayRemain <= 6 && start.get(Calendar.DAY_OF_WEEK) == 1) || currentCal.get(Calendar.DAY_OF_WEEK) == 1) {
                    remainDay = TimeUtils.getWeekday(start.get(Calendar.DAY_OF_WEEK));
                } else {
                    remainDay = "Tuần sau";
                }
                if (eventModel.getDateType() == 1) {
                    int[] dateLunar = DateConvert.solar2lunar(start);
                    remainDay = remainDay + ", " + dateLunar[2] + " tháng " + dateLunar[1] + ", " + LunarConvertString.getAmLich(dateLunar[0]);
                }
                tvTimeCompact.setText(remainDay);
            } else {

                if (eventModel.getDateType() == 0) {
                    remainDay = numberDayRemain + " ngày nữa";
                    tvTimeCompact.setText(remainDay);
                } else {
                    remainDay = numberDayRemain + " ngày nữa";
                    int[] dateLunar = DateConvert.solar2lunar(start);
                    remainDay = remainDay + ", " + dateLunar[2] + " tháng " + dateLunar[1] + ", " + LunarConvertString.getAmLich(dateLunar[0]);
                    tvTimeCompact.setText(remainDay);
                }
            }
        } else {
            //da qua hoac con hon 2 tuan
            if (eventModel.getDateType() == 0) {
                // Same solar month and year: only the day numbers differ. Calendar.MONTH is
                // zero-based, hence the +1 when it is printed.
                if (start.get(Calendar.MONTH) == endCalendarEndDate.get(Calendar.MONTH) && start.get(Calendar.YEAR) == endCalendarEndDate.get(Calendar.YEAR)) {
                    //cung thang
                    if (eventModel.getDuration() != 0) {
                        if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(start.get(Calendar.DATE) + " - " + endCalendarEndDate.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR));
                        }
                    } else {
                        if (currentCal.getTimeInMillis() >= endCalendar.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(start.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR));
                        }
                    }
                } else if (start.get(Calendar.YEAR) == endCalendarEndDate.get(Calendar.YEAR)) {
                    if (eventModel.getDuration() != 0) {
                        if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(start.get(Calendar.DATE) + " tháng " + (start.get(Calendar.MONTH) + 1) + " - " + endCalendarEndDate.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR));
                        }
                    } else {
                        if (currentCal.getTimeInMillis() >= endCalendar.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(start.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR));
                        }
                    }
                } else {
                    // Different years: each end gets its own year, and the ongoing check is
                    // skipped.
                    if (eventModel.getDuration() != 0) {
                        tvTimeCompact.setText(start.get(Calendar.DATE) + " tháng " + (start.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR) + " - " + endCalendarEndDate.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + endCalendarEndDate.get(Calendar.YEAR));
                    } else {
                        tvTimeCompact.setText(start.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR));
                    }
                }
            } else {
                int[] startLunar = DateConvert.solar2lunar(start);
                int[] endLunar = DateConvert.solar2lunar(endCalendarEndDate);
                // Lunar events use the same three cases (same month, same year, different years),
                // but compare the converted lunar month and year.
                if (startLunar[1] == endLunar[1] && startLunar[0] == endLunar[0]) {
                    //diff day
                    if (eventModel.getDuration() != 0) {
                        if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(startLunar[2] + " - " + endLunar[2] + " tháng " + endLunar[1] + ", " + LunarConvertString.getAmLich(startLunar[0]));
                        }
                    } else {
                        tvTimeCompact.setText(startLunar[2] + " tháng " + endLunar[1] + ", " + LunarConvertString.getAmLich(startLunar[0]));
                    }
                } else if (startLunar[0] == endLunar[0]) {
                    // diff month
                    if (eventModel.getDuration() != 0) {
                        if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(startLunar[2] + " tháng " + startLunar[1] + " - " + endLunar[2] + " tháng " + endLunar[1] + ", " + LunarConvertString.getAmLich(startLunar[0]));
                        }
                    } else {
                        tvTimeCompact.setText(startLunar[2] + " tháng " + endLunar[1] + ", " + LunarConvertString.getAmLich(startLunar[0]));
                    }
                } else {

                    tvTimeCompact.setText(startLunar[2] + " tháng " + startLunar[1] + ", " + LunarConvertString.getAmLich(startLunar[0]) + " - " + endLunar[2] + " tháng " + endLunar[1] + ", " + LunarConvertString.getAmLich(endLunar[0]));
                }
            }
        }

        // time
        if (eventModel.getDuration() == 0 && eventModel.getAllDay() == 1) {
            tvTimeFull.setText(TimeUtils.convertDateToString(start.getTime(), "dd/MM/yyyy"));
        } else if (eventModel.getAllDay() == 0) {
            // Timed multi-day events show start time and date, then end time and computed end
            // date.
            if (eventModel.getDuration() > 0) {
                tvTimeFull.setText(Utils.getFormatTime(isMode24, eventModel.getCalStart().get(Calendar.MINUTE), eventModel.getCalStart().get(Calendar.HOUR_OF_DAY)) + " " + TimeUtils.convertDateToString(start.getTime(), "dd/MM/yyyy") + " - " + Utils.getFormatTime(isMode24, eventModel.getCalEnd().get(Calendar.MINUTE), eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY)) + " " + TimeUtils.convertDateToString(endCalendarEndDate.getTime(), "dd/MM/yyyy"));
            } else {
                // When TimeUtils.isSameGrub holds for start and end, the AM/PM marker is written
                // once after both times. It is "SA" for AM and "CH" for PM, and nothing in 24-hour
                // mode.
                if (TimeUtils.isSameGrub(eventModel.getCalStart(), eventModel.getCalEnd())) {
                    tvTimeFull.setText(Utils.getTimeFormatWithoutGrub(isMode24, eventModel.getCalStart().get(Calendar.MINUTE), eventModel.getCalStart().get(Calendar.HOUR_OF_DAY))
                            + " - "
                            + Utils.getTimeFormatWithoutGrub(isMode24, eventModel.getCalEnd().get(Calendar.MINUTE), eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY))
                            + " "
                            + (!isMode24 ? (start.get(Calendar.AM_PM) == Calendar.AM ? "SA" : "CH") : "")
                            + ", "
                            + TimeUtils.convertDateToString(start.getTime(), "dd/MM/yyyy"));
                } else {
                    tvTimeFull.setText(Utils.getFormatTime(isMode24, eventModel.getCalStart().get(Calendar.MINUTE), eventModel.getCalStart().get(Calendar.HOUR_OF_DAY)) + " - " + Utils.getFormatTime(isMode24, eventModel.getCalEnd().get(Calendar.MINUTE), eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY)) + ", " + TimeUtils.convertDateToString(start.getTime(), "dd/MM/yyyy"));
                }
            }
        } else {
            tvTimeFull.setText("Từ " + TimeUtils.convertDateToString(start.getTime(), "dd/MM/yyyy") + " đến " + TimeUtils.convertDateToString(endCalendarEndDate.getTime(), "dd/MM/yyyy"));
        }

        // Deferred until after layout, because getLineCount() reports 0 before the text has been
        // laid out.
        tvTimeCompact.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the Runnable runs later, when these fields may have been
                // cleared.
                if (tvTimeCompact != null && tvTimeFull != null) {
                    int numberLine = tvTimeCompact.getLineCount() + tvTimeFull.getLineCount();
                    if (imgTime != null) {
                        // Three or more lines in total pin the icon to the top with an 8dp margin.
                        // Otherwise it is centred vertically with no margin.
                        if (numberLine >= 3) {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imgTime.getLayoutParams();
                            // removeRule exists only from API 17. Below that, addRule with 0
                            // clears the rule.
                            if (Build.VERSION.SDK_INT >= 17) {
                                param.removeRule(RelativeLayout.CENTER_VERTICAL);
                            } else {
                                param.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                            }
                            param.topMargin = Utils.convertDpToPixel(8, getActivity());
                            imgTime.setLayoutParams(param);
                        } else {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imgTime.getLayoutParams();
                            param.addRule(RelativeLayout.CENTER_VERTICAL);
                            param.topMargin = 0;
                            imgTime.setLayoutParams(param);
                        }
                    }
                }
            }
        });

    }

    /**
     * Binds a new event to the views. A null model is ignored and the previous one stays shown.
     */
    public void updateEventData(EventModel eventModel) {
        if (eventModel == null) return;
        this.eventModel = eventModel;
        // Resets the current start date to the event's own start, so setTime, which reads
        // getCurrentStartDate, shows the first occurrence. This changes the passed model itself.
        this.eventModel.setCurrentStartDate(eventModel.getCalStart());

        // The views may not be bound yet. In that case only the model is stored.
        if (tvTimeCompact != null && tvTimeFull != null) {
            setTime();
        }

        if (tvLoop != null) {
            tvLoop.setText(EventUtil.getStringLoopInfo(getActivity(), eventModel.getLoopInfo()));
            tvLoop.post(new Runnable() {
                @Override
                public void run() {
                    if (tvLoop != null && imgLoop != null) {
                        // Same line-count rule as the time icon: three or more lines top-align the
                        // loop icon with an 8dp margin.
                        if (tvLoop.getLineCount() >= 3) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLoop.getLayoutParams();
                            params.gravity = Gravity.TOP;
                            params.topMargin = Utils.convertDpToPixel(8, getActivity());
                            imgLoop.setLayoutParams(params);
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLoop.getLayoutParams();
                            params.gravity = Gravity.CENTER_VERTICAL;
                            params.topMargin = 0;
                            imgLoop.setLayoutParams(params);
                        }
                    }
                }
            });

        }

        // The toolbar title is replaced only when it already shows non-empty text. An empty title
        // stays empty.
        if (tvToolbarTitle != null && !TextUtils.isEmpty(tvToolbarTitle.getText())) {
            tvToolbarTitle.setText(eventModel.getTitle());
        }
        if (tvEventName != null) {
            tvEventName.setText(eventModel.getTitle());
            tvEventName.post(new Runnable() {
                @Override
                public void run() {
                    if (tvEventName != null && imgEventType != null) {
                        // Same three-line rule for the event-type icon beside the title.
                        if (tvEventName.getLineCount() >= 3) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgEventType.getLayoutParams();
                            params.gravity = Gravity.TOP;
                            params.topMargin = Utils.convertDpToPixel(8, getActivity());
                            imgEventType.setLayoutParams(params);
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgEventType.getLayoutParams();
                            params.gravity = Gravity.CENTER_VERTICAL;
                            params.topMargin = 0;
                            imgEventType.setLayoutParams(params);
                        }
                    }
                }
            });
        }
    }
}
