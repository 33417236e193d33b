/*
 * Holds a Gregorian calendar date and time of day in six int fields and moves it by days, hours,
 * minutes, months or years using month lengths and the leap-year rule. Larger moves are built from
 * addOneDay and subOneDay, applied one step at a time to a working copy whose fields are then
 * copied back, so the cost grows with the distance moved. The six-int constructor resets invalid
 * parts to defaults, while setDate clamps them into range. isGreater orders two dates field by
 * field, and minus counts the days between them. A static getNiceDay asks LVNCore for a value for
 * any date and then puts back the date LVNCore held before the call.
 */
package com.norrolin.lichviet.core;

import com.catviet.lichviet.core.LVNCore;

import java.util.Calendar;
import java.util.Date;

public class SolarDate {
    public static final String tag = "SolarDate";
    private int day;
    private int month;
    private int year;
    private int hour;
    private int minute;
    private int second;
    /**
     * Only setNiceDay writes this field; no constructor fills it, so it stays 0 until set.
     */
    private int niceDay;

    public SolarDate(){
        this.setCurrentDate();
    }
    /**
     * Steps forward one calendar day through addDays and keeps the time of day.
     */
    public void addadd(){
        this.addDays(1);
    }
    public int getNiceDay() {
        return niceDay;
    }

    public void minusminus(){
        this.subDays(1);
    }
    public static int getNiceDay(int y, int m, int d){
        // The getters that take no arguments read whatever date was last passed to setSolarDate,
        // so the current date is saved here and restored after the lookup.
        int[] currentDate = LVNCore.getCurrentDate();

        // Noon is used for the lookup date so the result does not depend on a time near a day
        // boundary.
        LVNCore.setSolarDate(y,m,d, 12,0,0);

        int[] CanChiLunarDate = LVNCore.getCanChiLunarDate();

        int[] nice_day = CanChiLunarDate;

        int niceDay = LVNCore.getNiceDay(nice_day[1]);
        // Restores the saved date but with the time set to 00:00:00, so LVNCore does not keep any
        // earlier time of day.
        LVNCore.setSolarDate(currentDate[0], currentDate[1], currentDate[2], 0, 0, 0);

        return niceDay;
    }
    public void addadd(int num){
        this.addDays(num);
    }

    public void minusminus(int num){
        this.subDays(num);
    }
    public SolarDate(Date d){
        // Date's getters count years from 1900 and months from 0, so both are shifted to the real
        // year and a month in 1..12.
        this.year = d.getYear() + 1900;
        this.month = d.getMonth() + 1;
        this.day = d.getDate();
        this.hour = d.getHours();
        this.minute = d.getMinutes();
        this.second = d.getSeconds();
    }
    public SolarDate(Calendar cal){
        this.year = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so January (0) becomes 1.
        this.month = cal.get(Calendar.MONTH) + 1;
        this.day = cal.get(Calendar.DAY_OF_MONTH);
        this.hour = cal.get(Calendar.HOUR_OF_DAY);
        this.minute = cal.get(Calendar.MINUTE);
        this.second = cal.get(Calendar.SECOND);
    }
    public SolarDate(int year, int month, int day, int hour, int minute, int second){
        // Invalid parts are reset, not clamped: hour, minute and second become 0, month becomes 1
        // and day becomes 1. The year is not checked.
        if (hour < 0 || hour > 23)
            hour = 0;

        if (minute < 0 || minute > 59)
            minute = 0;

        if (second < 0 || second > 59)
            second = 0;

        if (month < 1 || month > 12)
            month = 1;

        if (day < 1)
            day = 1;

        if ((month == 1 || month == 3 || month == 5 || month == 7 || month
                == 8 || month == 10 || month == 12) && day > 31)
            day = 1;
        if ((month == 4 || month == 6 || month == 9 || month == 11) && day
                > 30)
            day = 1;
        // The February limit depends on the year; for example, (2023, 2, 30) gives day 1 because
        // 2023 is not a leap year.
        if (month == 2 && isLeapYear(year) && day > 29)
            day = 1;
        else if (month == 2 && !isLeapYear(year) && day > 28)
            day = 1;

        this.day=day;
        this.month = month;
        this.year = year;
        this.hour = hour;
        this.minute = minute;
        this.second = second;

    }
    public SolarDate(String dateValueStr){
        // Parts are read in reverse order into setDate's year, month and day; for example,
        // "05-03-2024" becomes setDate(2024, 3, 5, 0, 0, 0). Any other part count leaves every
        // field at 0, and a non-numeric part makes parseInt throw NumberFormatException.
        String[] dateValue = dateValueStr.split("-");
        if(dateValue.length == 3){// dd-mm-yyyy
            this.setDate(Integer.parseInt(dateValue[2]), Integer.parseInt(dateValue[1]), Integer.parseInt(dateValue[0]),0,0,0);
        }else if (dateValue.length == 6) {// dd-mm-yyyy-hh-mm-ss
            this.setDate(Integer.parseInt(dateValue[2]), Integer.parseInt(dateValue[1]), Integer.parseInt(dateValue[0]),
                    Integer.parseInt(dateValue[3]), Integer.parseInt(dateValue[4]), Integer.parseInt(dateValue[5]));
        }
    }

    /**
     * Compares from year down to second and returns true only when s1 is strictly later; equal
     * dates give false.
     */
    public static boolean isGreater(SolarDate s1, SolarDate s2){
        if(s1.getYear()>s2.getYear()){return true;}
        if(s1.getYear()==s2.getYear()&&s1.getMonth()>s2.getMonth()){return true;}
        if(s1.getYear()==s2.getYear()&&s1.getMonth()==s2.getMonth()&&s1.getDay()>s2.getDay()){return true;}
        if(s1.getYear()==s2.getYear()&&s1.getMonth()==s2.getMonth()&&s1.getDay()==s2.getDay()&&s1.getHour()>s2.getHour()){return true;}
        if(s1.getYear()==s2.getYear()&&s1.getMonth()==s2.getMonth()&&s1.getDay()==s2.getDay()&&s1.getHour()==s2.getHour()&&s1.getMinute()>s2.getMinute()){return true;}
        if(s1.getYear()==s2.getYear()&&s1.getMonth()==s2.getMonth()&&s1.getDay()==s2.getDay()&&s1.getHour()==s2.getHour()&&s1.getMinute()==s2.getMinute()&&s1.getSecond()>s2.getSecond()){return true;}
        return false;

    }
    /**
     * Returns the number of whole days from d2 to d1, positive when d1 is later and negative when
     * it is earlier. Both copies are set to noon, so the time of day does not change the count.
     */
    public static int minus(SolarDate d1, SolarDate d2){
        SolarDate start = new SolarDate();
        SolarDate end = new SolarDate();
        int multi = 1;
        // Equal dates take the else branch, but the loop then runs zero times, so the result is 0
        // either way.
        if(isGreater(d1, d2)){
            start.setDate(d1.year,d1.month, d1.day, 12,0,0);
            end.setDate(d2.year,d2.month, d2.day, 12,0,0);
            multi = 1;
        }else{
            end.setDate(d1.year,d1.month, d1.day, 12,0,0);
            start.setDate(d2.year,d2.month, d2.day, 12,0,0);
            multi = -1;
        }
        int count = 0;
        // Walks the earlier date forward until it matches the later one. For example, with d1 =
        // 3-1-2024 and d2 = 30-12-2023, the loop visits 31-12, 1-1, 2-1 and 3-1, so it returns 4.
        while (start.notEqual(end)){
            end.addadd();
            count ++;
        }
        return count*multi;
    }
    /**
     * thêm i (ngày) vào đối tượng ngày tháng
     *
     * @param i
     */
    public void addDays(int i) {
        // The copy passes through the validating constructor, and only its day, month and year are
        // written back, so this date's hour, minute and second are left unchanged.
        SolarDate addDate = new SolarDate(this.year, this.month, this.day, this.hour, this.minute, this.second);

        if (i >= 0) {
            for (int j = 0; j < i; j++) {
                addDate.addOneDay();
            }
        } else {
            // A negative count is negated and applied as that many backward steps.
            i = -i;
            for (int j = 0; j < i; j++) {
                addDate.subOneDay();
            }
        }

        this.day = addDate.getDay();
        this.month = addDate.getMonth();
        this.year = addDate.getYear();
    }

    public void addHours(int hour){
        SolarDate addDate = new SolarDate(this.year, this.month, this.day, this.hour, this.minute, this.second);
        int add = 0;
        // Whole days are split off and applied later through addDays; only the remaining 0..23
        // hours are stepped one at a time, rolling into the next day past 23. For example, +50
        // hours from 23:00 gives add = 2 and 2 steps, which reach 01:00 the next day, and then 2
        // more days are added.
        if (hour >= 0) {
            add = hour/24;
            hour = hour - add*24;
            for (int i = 0; i < hour; i++) {
                addDate.setHour(addDate.getHour()+1);
                if(addDate.getHour()>=24){
                    addDate.setHour(0);
                    addDate.addOneDay();
                }
            }
        } else {
            // Mirrors the forward case. For example, -26 hours gives covert = 1 and 2 backward
            // steps, and add = -1.
            hour = -hour;
            int covert = hour/24;
            hour = hour - covert*24;
            add = -covert;
            for (int i = 0; i < hour; i++) {
                addDate.setHour(addDate.getHour()-1);
                if(addDate.getHour()<0){
                    addDate.setHour(23);
                    addDate.subOneDay();
                }
            }
        }

        SolarDate temp = new SolarDate(addDate.getYear(), addDate.getMonth(), addDate.getDay(), addDate.getHour(), addDate.getMinute(), addDate.getSecond());
        temp.addDays(add);

        this.year = temp.getYear();
        this.month = temp.getMonth();
        this.day = temp.getDay();
        this.hour = temp.getHour();
        this.minute = temp.getMinute();
        this.second = temp.getSecond();


    }
    public void addMinutes(int minutes){
        SolarDate addDate = new SolarDate(this.year, this.month, this.day, this.hour, this.minute, this.second);
        int add = 0;
        int addHour = 0;
        // Splits the amount into whole days, whole hours and leftover minutes. For example, 1500
        // minutes gives add = 1, addHour = 1 and 0 minutes to step. Only the leftover minutes are
        // stepped, carrying into the hour and then the day.
        if (minutes >= 0) {
            add = minutes/(24*60);
            minutes = minutes - add*24*60;
            addHour = minutes/60;
            minutes = minutes - addHour*60;

            for (int i = 0; i < minutes; i++) {
                addDate.setMinute(addDate.getMinute()+1);
                if(addDate.getMinute()>=60){
                    addDate.setMinute(0);
                    addDate.setHour(addDate.getHour()+1);
                }

                // Checked on every step because a minute wrap can push the hour to 24 within the
                // same step.
                if(addDate.getHour()>=24){
                    addDate.setHour(0);
                    addDate.addOneDay();
                }
            }
        } else {
            minutes = -minutes;
            int convert = minutes/(24*60);
            minutes = minutes - convert*24*60;
            int convertHour = minutes/60;
            minutes= minutes - convertHour*60;
            add = -convert;
            addHour = -convertHour;


            for (int i = 0; i < minutes; i++) {
                addDate.setMinute(addDate.getMinute()-1);
                if(addDate.getMinute()<0){
                    addDate.setMinute(59);
                    addDate.setHour(addDate.getHour()-1);
                }

                if(addDate.getHour()<0){
                    addDate.setHour(23);
                    addDate.subOneDay();
                }
            }

        }

        SolarDate temp = new SolarDate(addDate.getYear(), addDate.getMonth(), addDate.getDay(), addDate.getHour(), addDate.getMinute(), addDate.getSecond());
        // Days are applied before hours, and addHours handles its own day carry.
        temp.addDays(add);
        temp.addHours(addHour);

        this.year = temp.getYear();
        this.month = temp.getMonth();
        this.day = temp.getDay();
        this.hour = temp.getHour();
        this.minute = temp.getMinute();
        this.second = temp.getSecond();

    }

    public void addOneDay() {
        // Assumes the day is valid for its month before the call. The 31-day and 30-day checks run
        // before the February check, so a rollover into February (day 1) does not trip the
        // February limit.
        this.day++;
        if ((this.month == 1 || this.month == 3 || this.month == 5
                || this.month == 7 || this.month == 8 || this.month == 10 || this.month == 12)
                && this.day > 31) {
            this.day = 1;
            this.month++;
        }
        if ((this.month == 4 || this.month == 6 || this.month == 9 || this.month == 11)
                && this.day > 30) {
            this.day = 1;
            this.month++;
        }
        if (this.month == 2 && isLeapYear(this.year) && this.day > 29) {
            this.day = 1;
            this.month++;
        } else if (this.month == 2 && !isLeapYear(this.year) && this.day > 28) {
            this.day = 1;
            this.month++;
        }

        // Handles December 31 rolling to January 1 of the next year.
        if (this.month > 12) {
            this.month = 1;
            this.year++;
        }
    }



    public Date getDateForEvent() {
        // Uses the deprecated Date constructor, which counts years from 1900 and months from 0.
        // Seconds are not passed, so they are lost.
        return new Date(this.year-1900, this.month-1, this.day, this.hour, this.minute);
    }



    /**
     * trả về ngày của đối tượng
     *
     * @return int
     */
    public int getDay() {
        return this.day;
    }

    /**
     * trả về thứ trong tuần của ngày theo lịch hiện tại <br>
     * phương thức chỉ có tác dụng với những ngày từ đầu công nguyên trở đi
     *
     * @return giá trị từ 1 đến 7
     */
    public int getDayInWeek() {
        int dw = 0;
        int[] month_average = { 6, 2, 2, 5, 0, 3, 5, 1, 4, 6, 2, 4 };
        int year;
        // Only the last two digits of the year enter the sum; the loops below adjust for the
        // century.
        if (this.year >= 0)
            year = this.year % 100;
        else
            year = -this.year % 100;
        // For example, 1-1-2024 gives 24 + 6 + 1 + 6 = 37, then 36 after the leap correction. No
        // century loop runs for century 20, and reducing by 7 leaves 1.
        dw = year + (year / 4) + this.day + month_average[this.month - 1];
        // In January and February of a leap year, this year's leap day is not yet past, so the
        // count is one too high.
        if (this.isLeapYear(this.year) && this.month <= 2)
            dw--;
        int i = 20;
        // For each century between this one and the 20th, the sum changes by 1 when the century
        // number is divisible by 4 and by 2 otherwise. It adds for earlier centuries and subtracts
        // for later ones.
        if (this.year / 100 < i) {
            for (; i > this.year / 100; i--) {
                if (i % 4 == 0)
                    dw++;
                else
                    dw += 2;
            }
        } else {
            i = this.year / 100;
            for (; i > 20; i--) {

                if (i % 4 == 0)
                    dw--;
                else
                    dw -= 2;
            }
        }
        // Brings the sum into 1..7, so a multiple of 7 becomes 7, not 0.
        if (dw > 0) {
            while (dw > 7)
                dw -= 7;
            return dw;
        } else {
            while (dw < 1)
                dw += 7;
            return dw;
        }
    }

    public int getHour() {
        return this.hour;
    }

    public int getMinute() {
        return this.minute;
    }

    /**
     * trả về tháng của đối tượng
     *
     * @return
     */
    public int getMonth() {
        return this.month;
    }

    /**
     * trả về số ngày trong tháng
     *
     * @return
     */
    public int getNumDayMonth() {
        // Gives the length of the stored month, using the stored year for February.
        if (this.month == 4 || this.month == 6 || this.month == 9 || this.month == 11)
            return 30;
        if (this.month == 2) {
            if (isLeapYear(this.year))
                return 29;
            return 28;
        }
        return 31;
    }

    public int getNumberDay() {
        return 0;
    }

    public int getSecond() {
        return this.second;
    }



    /**
     * trả về năm của đối tượng
     *
     * @return
     */
    public int getYear() {
        return this.year;
    }

    /**
     * kiểm tra năm nhuận
     *
     * @return
     */
    public boolean isLeapYear(int y) {
        // Uses the Gregorian rule: 2000 is a leap year, 1900 is not, and 2024 is.
        if (y % 400 == 0)
            return true;
        if (y % 100 == 0 && y % 400 != 0)
            return false;
        if (y % 4 == 0)
            return true;
        return false;
    }

    public void nextMonth() {
        // When the next month is shorter than the current day, it moves to the 1st of the month
        // after next, not to an invalid date. For example, 30-1 in a leap year gives 1-3, and 31-3
        // gives 1-5.
        if (this.month == 1 && this.day >= 30 && this.isLeapYear(this.year)) {
            this.day = 1;
            this.month = 3;
            return;
        }
        if (this.month == 1 && this.day >= 29 && !this.isLeapYear(this.year)) {
            this.day = 1;
            this.month = 3;
            return;
        }
        if (this.month == 3 && this.day == 31) {
            this.day = 1;
            this.month = 5;
            return;
        }
        if (this.month == 5 && this.day == 31) {
            this.day = 1;
            this.month = 7;
            return;
        }
        if (this.month == 8 && this.day == 31) {
            this.day = 1;
            this.month = 10;
            return;
        }
        if (this.month == 10 && this.day == 31) {
            this.day = 1;
            this.month = 12;
            return;
        }
        // Other days fit in the next month, so only the month changes; December moves to January
        // of the next year.
        this.month++;

        if (this.month > 12) {
            this.month = 1;
            this.year++;
        }
    }

    public void nextYear() {
        this.year++;
        // A 29 February whose new year is not a leap year becomes 28 February.
        if (this.month == 2 && this.day >= 29 && !this.isLeapYear(this.year))
            this.day = 28;
    }
    public boolean notEqual(SolarDate d){
        // Compares all six date and time fields; niceDay is ignored.
        if(this.year != d.getYear() || this.month != d.getMonth() || this.day != d.getDay() || this.hour != d.getHour() || this.minute != d.getMinute() || this.second != d.getSecond())
            return true;
        return false;
    }

    public void previousMonth() {
        // Mirrors nextMonth: days that do not fit the previous month move to the 1st of the month
        // before it. For example, 31-5 gives 1-3, and 30-3 in a leap year gives 1-1.
        if (this.month == 3 && this.day >= 30 && this.isLeapYear(this.year)) {
            this.day = 1;
            this.month = 1;
            return;
        }
        if (this.month == 3 && this.day >= 29 && !this.isLeapYear(this.year)) {
            this.day = 1;
            this.month = 1;
            return;
        }
        if (this.month == 5 && this.day == 31) {
            this.day = 1;
            this.month = 3;
            return;
        }
        if (this.month == 7 && this.day == 31) {
            this.day = 1;
            this.month = 5;
            return;
        }
        if (this.month == 10 && this.day == 31) {
            this.day = 1;
            this.month = 8;
            return;
        }
        if (this.month == 12 && this.day == 31) {
            this.day = 1;
            this.month = 10;
            return;
        }
        this.month--;

        // January moves back to December of the previous year, keeping its day, which always fits.
        if (this.month <= 0) {
            this.month = 12;
            this.year--;
        }
    }

    public void previousYear() {
        this.year--;
        if (this.month == 2 && this.day >= 29 && !this.isLeapYear(this.year))
            this.day = 28;
    }

    /**
     * set current date
     */
    public void setCurrentDate() {
        // Reads the system clock through Date, so the fields follow the default time zone.
        Date d = new Date();
        this.year = d.getYear() + 1900;
        this.month = d.getMonth() + 1;
        this.day = d.getDate();
        this.hour = d.getHours();
        this.minute = d.getMinutes();
        this.second = d.getSeconds();
    }

    /**
     * set new date for object SolarDate
     *
     * @param y
     * @param m
     * @param d
     */
    public void setDate(int y, int m, int d, int hh, int min, int ss) {
        // Unlike the six-int constructor, out-of-range values are clamped to the nearest limit.
        // For example, hour 25 becomes 23, and (2023, 2, 31) becomes 28 February.
        if (hh < 0)
            hh = 0;
        else if (hh > 23)
            hh = 23;
        if (min < 0)
            min = 0;
        else if (min > 59)
            min = 59;
        if (ss < 0)
            ss = 0;
        else if (ss > 59)
            ss = 59;
        if (m < 1)
            m = 1;
        else if (m > 12)
            m = 12;
        if (d < 1)
            d = 1;
        if ((m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) && d > 31)
            d = 31;
        if ((m == 4 || m == 6 || m == 9 || m == 11) && d > 30)
            d = 30;
        if (m == 2 && isLeapYear(y) && d > 29)
            d = 29;
        else if (m == 2 && !isLeapYear(y) && d > 28)
            d = 28;

        this.day = d;
        this.month = m;
        this.year = y;
        this.hour = hh;
        this.minute = min;
        this.second = ss;
    }

    /**
     * thiết lập ngày tháng cho đối tượng
     *
     * @param day
     */
    public void setDay(int day) {
        // Stores the value without a range check; the stepping methods assume a day that is valid
        // for its month.
        this.day = day;
    }

    public void setHour(int hh) {
        this.hour = hh;
    }

    public void setMinute(int mm) {
        this.minute = mm;
    }

    /**
     * thiết lập ngày tháng cho đối tượng
     *
     * @param m
     */
    public void setMonth(int m) {
        // Stores the month without a range check; getDayInWeek indexes its table with month - 1,
        // so only 1..12 is usable there.
        this.month = m;
    }

    public void setNiceDay(int niceDay) {
        this.niceDay = niceDay;
    }

    public void setSecond(int ss) {
        this.second = ss;
    }

    /**
     * thiết lập ngày tháng cho đối tượng
     *
     * @param y
     */
    public void setYear(int y) {
        this.year = y;
    }

    /**
     * rút bớt i (ngày) trong ngày đang lưu
     *
     * @param i
     */
    public void subDays(int i) {
        // Negates the count and delegates, so a negative count moves forward.
        this.addDays(-i);

    }

    public void subHours(int hour) {
       this.addHours(-hour);
    }

    public void subMinutes(int minutes) {
          this.addMinutes(-minutes);
    }

    /**
     * rút ngắn thời gian đi một ngày
     */
    public void subOneDay() {
        // When the day reaches 0, the month, and if needed the year, is moved back first. The
        // checks below then set the day to that month's last day. For example, 1-3-2024 becomes
        // 29-2-2024.
        this.day--;
        if (this.day <= 0) {
            this.month--;
            if (this.month <= 0) {
                this.month = 12;
                this.year--;
            }
        }

        if ((this.month == 1 || this.month == 3 || this.month == 5 || this.month == 7 || this.month == 8 || this.month ==10 || this.month ==12) && this.day <= 0) {
            this.day = 31;
            return;
        }
        if ((this.month == 4 || this.month==6 || this.month == 9 || this.month == 11) && this.day <= 0) {
            this.day = 30;
            return;
        }
        if (this.month  == 2 && isLeapYear(this.year) && this.day <= 0) {
            this.day = 29;
            return;
        } else if (this.month == 2 && !isLeapYear(this.year) && this.day <= 0) {
            this.day = 28;
        }
    }

    @Override
    public String toString() {
        // Writes day-month-year with no zero padding and no time. The String constructor reads
        // this same order back, so "5-3-2024" round-trips to the same date at midnight.
        return this.day + "-" + this.month + "-" + this.year;
    }

    public String toStringEventTime() {
        // Fields are not zero-padded, so 09:05 on 5 March 2024 prints as "5/3/2024 9:5", and
        // seconds are left out.
        return this.day + "/" + this.month + "/" + this.year + " " + this.hour + ":" + this.minute ;
    }
}
