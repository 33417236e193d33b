/*
 * Holds a calendar date and time as six separate int fields, plus a running second counter that
 * only plusSecond, minusSecond, setZero and its setter change. An instance can be built from
 * explicit values, from arrays, from strings parsed by Utils, from a lunar date converted to
 * solar, or from the current moment read from LVNCore. Addition and subtraction carry or borrow
 * field by field. The between methods count days or seconds with a leap rule of year divisible by
 * four, and beforeDate gives a strict order.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data;

import androidx.annotation.NonNull;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Utils;

public class DateTime {
    public static final int SECOND_IN_DAY = 60 * 60 * 24;
    public static final int SECOND_IN_MINUTE = 60;
    public static final int SECOND_IN_HOUR = 60 * 60;

    public long getTotalSecond() {
        return totalSecond;
    }

    public void setTotalSecond(long totalSecond) {
        this.totalSecond = totalSecond;
    }

    private long totalSecond;
    /**
     * The setters and arithmetic do no range checks, so callers must keep month 1–12, day 1–31,
     * hour 0–23, minute 0–59 and second 0–59.
     */
    private int year, month, day, hour, minute, second;

    public DateTime(int y, int m, int d, int h, int minutes, int s) {
        year = y;
        month = m;
        day = d;
        hour = h;
        minute = minutes;
        second = s;
    }

    /**
     * Expects date as {year, month, day} and time as {hour, minute, second}.
     */
    public DateTime(int[] date, int[] time) {
        year = date[0];
        month = date[1];
        day = date[2];
        hour = time[0];
        minute = time[1];
        second = time[2];
    }

    @NonNull
    @Override
    public String toString() {
        return day + "/" + month + "/" + year;
    }

    public DateTime(DateTime dateTime) {
        year = dateTime.getYear();
        month = dateTime.getMonth();
        day = dateTime.getDay();
        hour = dateTime.getHour();
        minute = dateTime.getMinute();
        second = dateTime.getSecond();
    }

    /**
     * Only year, month and day are converted. The time fields are copied unchanged, and the
     * argument itself is not modified.
     */
    public static DateTime fromLunar(DateTime dateTime) {
        DateTime newDateTime = new DateTime(dateTime);
        int[] solarDate = Utils.convertLunar2Solar(new int[]{dateTime.getYear(), dateTime.getMonth(), dateTime.getDay()});
        newDateTime.setYear(solarDate[0]);
        newDateTime.setMonth(solarDate[1]);
        newDateTime.setDay(solarDate[2]);
        return newDateTime;
    }

    public DateTime() {
        // This reads LVNCore's date before the refresh calls. After reading the current date and
        // time, it passes that first array's entries back to setSolarDate together with the new
        // time.
        int[] dateTimeSolar = LVNCore.getCurrentDate();
        LVNCore.setCurrentHourDate();
        LVNCore.setCurrentDateSolar();
        int[] date = LVNCore.getCurrentDate();
        int[] time = LVNCore.getCurrentTimeHour();
        this.year = date[0];
        this.month = date[1];
        this.day = date[2];
        this.hour = time[0];
        this.minute = time[1];
        this.second = time[2];
        LVNCore.setSolarDate(dateTimeSolar[0], dateTimeSolar[1], dateTimeSolar[2], hour, minute, second);
    }

    public DateTime(String date, String hour) {
        int[] intDate = Utils.getDayFromString(date);
        int[] intHour = Utils.getHourFromString(hour);
        this.year = intDate[0];
        this.month = intDate[1];
        this.day = intDate[2];

        this.hour = intHour[0];
        this.minute = intHour[1];
        this.second = intHour[2];
    }

    public void minusYear(int m) {
        this.year -= m;
    }

    public void minusMonth(int m) {
        // A single borrow covers at most 12 months. For example, month 2 minus 5 becomes 2 + 7 = 9
        // in the previous year.
        if (month >= m) {
            this.month -= m;
        } else {
            this.month += (12 - m);
            minusYear(1);
        }
    }

    public void minusDay(int m) {
        if (day >= m) {
            this.day -= m;
        } else {
            // When borrowing, the length of the previous month is added. For example, April 3
            // minus 5 gives 3 + (31 − 5) = 29 and then moves to March. For January, month − 1 is
            // 0, which getNumberDayOfMonth reads as December.
            int total = getNumberDayOfMonth(month, year);
            if (day == total) {
                this.day = 0;
                return;
            }
            total = getNumberDayOfMonth(month - 1, year) - m;
            if (total >= 0) {
                this.day += total;
            }
            minusMonth(1);
        }
    }

    public void minusHour(int m) {
        // The borrow is taken once, so m must not exceed 24. The minute and second versions below
        // work the same way with 60.
        if (hour >= m) {
            this.hour -= m;
        } else {
            this.hour += (24 - m);
            minusDay(1);
        }
    }

    public void minusMinute(int m) {
        if (minute >= m) {
            this.minute -= m;
        } else {
            this.minute += (60 - m);
            minusHour(1);
        }
    }

    public void minusSecond(int m) {
        if (second >= m) {
            this.second -= m;
        } else {
            this.second += (60 - m);
            minusMinute(1);
        }
        // totalSecond changes by the raw amount, whatever borrows happened.
        totalSecond -= m;
    }

    public void plusYear(int m) {
        year += m;
    }

    public void plusMonth(int m) {
        m += month;
        int y = m / 12;
        // For example, month 7 plus 10 gives 17, which splits into 1 year and month 5.
        m = m % 12;
        month = m;
        plusYear(y);
    }

    public void plusDay(int m) {
        m += day;
        // Every month counts as 31 days for the carry. For example, day 20 plus 15 gives 35, which
        // carries 1 month and leaves day 4.
        int mo = m / 31;
        m = m % 31;
        day = m;
        plusMonth(mo);
    }

    public void plusHour(int m) {
        m += hour;
        int d = m / 24;
        m = m % 24;
        hour = m;
        plusDay(d);
    }

    public void plusMinute(int m) {
        m += minute;
        int h = m / 60;
        m = m % 60;
        minute = m;
        plusHour(h);
    }

    public void plusSecond(int m) {
        int s = m + second;
        int mi = s / 60;
        second = s % 60;
        plusMinute(mi);
        // totalSecond grows by the raw amount, not by the carried result.
        totalSecond += m;
    }

    public DateTime minusDateTime(DateTime dt) {
        DateTime result = new DateTime(this);
        if (dt != null) {
            // Working from seconds upward lets each borrow reach a larger field before that
            // field's own subtraction. A null argument returns an unchanged copy.
            result.minusSecond(dt.getSecond());
            result.minusMinute(dt.getMinute());
            result.minusHour(dt.getHour());
            result.minusDay(dt.getDay());
            result.minusMonth(dt.getMonth());
            result.minusYear(dt.getYear());
        }
        return result;
    }

    public int getDayBetwen2Day2(DateTime dateTime) {
        int i = 0;
        int d = 0;
        // Same day count as getDayBetwen2Day, plus the adjustment below.
        if (year > dateTime.getYear()) {
            for (i = (dateTime.getYear() + 1); i < year; i++) {
                if (i % 4 == 0) d += 366;
                else d += 365;
            }
            if (dateTime.getYear() % 4 == 0) {
                d += 366;
                i = d - dateTime.getDayInYear();
                d = i + getDayInYear();
            } else {
                d += 365;
                i = d - dateTime.getDayInYear();
                d = i + getDayInYear();
            }

        } else if (year == dateTime.getYear()) {
            i = getDayInYear() - dateTime.getDayInYear();
            d = i;
        } else {//A time < b time
            d = -1;
        }
        // Drops one day when this time of day is earlier, so only full days count. For example,
        // Jan 5 08:00 against Jan 3 10:00 gives 2 − 1 = 1.
        if (getSecondInDay() < dateTime.getSecondInDay()) {
            if (d >= 1) {
                d = d - 1;
            }
        }
        return d;
    }

    public int getDayBetwen2Day(DateTime dateTime) {
        int i = 0;
        int d = 0;
        if (year > dateTime.getYear()) {
            // This adds every whole year strictly between the two, then the days left in the
            // argument's year, then this date's day of year. For example, from 2023-12-30 (day
            // 364) to 2024-01-02: 365 − 364 + 2 = 3.
            for (i = (dateTime.getYear() + 1); i < year; i++) {
                if (i % 4 == 0) d += 366;
                else d += 365;
            }
            if (dateTime.getYear() % 4 == 0) {
                d += 366;
                i = d - dateTime.getDayInYear();
                d = i + getDayInYear();
            } else {
                d += 365;
                i = d - dateTime.getDayInYear();
                d = i + getDayInYear();
            }

        } else if (year == dateTime.getYear()) {
            // Within one year the result can be negative when the argument is later. An earlier
            // year returns −1 instead.
            i = getDayInYear() - dateTime.getDayInYear();
            d = i;
        } else {//A time < b time
            d = -1;
        }
        return d;
    }

    public long getSecondBetwen2Day(DateTime dateTime) {
        long i = 0;
        long d = 0;
        if (year > dateTime.getYear()) {
            for (i = (dateTime.getYear() + 1); i < year; i++) {
                // The two constants are 366 and 365 days times SECOND_IN_DAY. Otherwise this
                // follows the same steps as getDayBetwen2Day, using getSecondInYear.
                if (i % 4 == 0) d += 31622400;
                else d += 31536000;
            }
            if (dateTime.getYear() % 4 == 0) {
                d += 31622400;
                i = d - dateTime.getSecondInYear();
                d = i + getSecondInYear();
            } else {
                d += 31536000;
                i = d - dateTime.getSecondInYear();
                d = i + getSecondInYear();
            }

        } else if (year == dateTime.getYear()) {
            i = getSecondInYear() - dateTime.getSecondInYear();
            d = i;
        } else {//A time < b time
            d = -1;
        }
        return d;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getNumberDayOfMonth(int m, int y) {
        // Month 0 is read as December so that minusDay can ask for the month before January.
        if (m == 0) m = 12;
        switch (m) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                if (y % 4 == 0) return 29;
                return 28;
        }
    }

    public int getDayInYear() {
        int d = 0;
        // For example, March 5, 2024 gives 31 + 29 + 5 = 65.
        for (int i = 1; i < month; i++) {
            d += getNumberDayOfMonth(i, year);
        }
        return d + day;
    }

    public int getSecondInDay() {
        return hour * SECOND_IN_HOUR + minute * SECOND_IN_MINUTE + second;
    }

    public int getSecondInYear() {
        // The day is reduced by one so that January 1 at 00:00:00 gives 0.
        return (getDayInYear() - 1) * SECOND_IN_DAY + getSecondInDay();
    }

    public void setZero() {
        year = 0;
        month = 0;
        day = 0;
        hour = 0;
        minute = 0;
        second = 0;
        totalSecond = 0;
    }

    /**
     * The fields are compared from year down to second, and equal values return false. To detect a
     * tie, call it in both directions.
     */
    public boolean beforeDate(DateTime dateTime) {
        if (year < dateTime.year) {
            return true;
        } else if (year > dateTime.year) {
            return false;
        }
        if (month < dateTime.month) {
            return true;
        } else if (month > dateTime.month) {
            return false;
        }
        if (day < dateTime.day) {
            return true;
        } else if (day > dateTime.day) {
            return false;
        }
        if (hour < dateTime.hour) {
            return true;
        } else if (hour > dateTime.hour) {
            return false;
        }
        if (minute < dateTime.minute) {
            return true;
        } else if (minute > dateTime.minute) {
            return false;
        }
        if (second < dateTime.second) {
            return true;
        }
        return false;
    }
}
