/*
 * Holds one countdown or count-up card and works out, from its date and hour, how far that moment
 * is from now. The card fields are its title, calendar kind, direction, date, hour, repeat rule
 * and display options. The constructor, setDateTime and setUpDateTime each build dateTime and
 * compare it with the current time, and setUpDateTime first derives date and hour from
 * originalDate. A target still ahead gives a countdown, a past target with a repeat rule is moved
 * to its next occurrence through Utils.findNextDay, and a past target without repetition switches
 * to counting up. The results land in the shared fields numberDay, numberDay2, totalSecond and
 * check, which the formatting methods and callers read afterwards.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data;

import android.util.Log;

import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Utils;
import com.norrolin.lichviet.khamphaold.tinhngay.util.LunarConvertString;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;

import java.util.Calendar;

/**
 * Model for Countdown
 */
public class DemNgayData {
    /**
     * Values for amduong. The lunar value makes the recompute and formatting methods convert
     * between lunar and solar dates through Utils and DateConvert.
     */
    public static final int AM_LICH = 0;
    public static final int DUONG_LICH = 1;

    /**
     * Values for nguocxuoi. Every recompute method ends in one of these two, and DEM_XUOI is
     * reached from DEM_NGUOC when a non-repeating target has already passed.
     */
    public static final int DEM_XUOI = 1;
    public static final int DEM_NGUOC = 2;

    /**
     * Values stored in check: CHUA_XAY_RA is set when counting up toward a moment that is still
     * ahead; DA_XAY_RA is not assigned anywhere in this class.
     */
    public static final int CHUA_XAY_RA = 1;
    public static final int DA_XAY_RA = -1;

    public static final int KHONG_DEM = 0;

    public static final int SANG = 0;
    public static final int CHIEU = 1;

    /**
     * Values for loop, matching the list on that field. Any value other than KHONG_LAP makes a
     * past countdown target move to its next occurrence.
     */
    public static final int HANG_NGAY = 1;
    public static final int HANG_TUAN = 2;
    public static final int HANG_THANG = 3;
    public static final int HANG_NAM = 4;

    public static final int ICON_SUKIENDATAO = 0;
    public static final int ICON_SINHNHAT = 1;
    public static final int ICON_CUOCDOI = 2;
    public static final int ICON_KYNIEM = 3;
    public static final int ICON_KYUC = 4;
    public static final int ICON_NGAYLE = 5;
    public static final int ICON_CANHAN = 6;
    public static final int ICON_GIADINH = 7;
    public static final int ICON_NGAYGIO = 8;
    public static final int ICON_VIECHY = 9;
    public static final int ICON_CONGVIEC = 10;
    public static final int ICON_DATING = 11;
    public static final int ICON_FACEBOOK = 70;
    public static final int ICON_GOOGLE = 71;

    public static final int TYPE_SINHNHAT = 5;
    public static final int TYPE_CUOCDOI = 8;
    public static final int TYPE_KYUC = 9;
    public static final int TYPE_KYNIEM = 10;
    public static final int TYPE_NGAYLE = 11;
    public static final int TYPE_SUKIEN = 12;
    public static final int TYPE_TUYCHINH = 13;

    /**
     * TIME_OK is 0, the int default, so an object whose check was never assigned already reads as
     * TIME_OK.
     */
    public static final int TIME_OK = 0;

    /**
     * KHONG_LAP also equals the int default, so a card built with the no-argument constructor and
     * never given setLoop does not repeat.
     */
    public static final int KHONG_LAP = 0;

    /**
     * Values for typeMode, matching the enum noted on that field; 0 is also its initial value.
     */
    public static final int MODE_FULL = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_DAY = 2;

    private static final String TAG = "DemNgayData";
    private int ID;// CardID
    private String title; //Tiêu đề
    private int amduong; //0: Ậm lịch; 1: Dương lịch
    private int nguocxuoi; // 1: Đếm xuôi; 2: đếm ngược
    private String date; // Ngày sinh
    private String hour;
    private int loop; //0: Không; 1: Hàng ngày; 2: Hàng tuần; 3: Hàng tháng; 4: Hàng năm
    private int avatar;
    private int typeItem;

    private int typeMode = 0; // Enum: 0 - full, 1 - second, 2 - day

    private int typeBackGround = 0;

    public boolean isEditable = true;
    private String backgroundUrl;
    private String iconName;
    public int canCountUp = 0;

    /**
     * setUpDateTime overwrites date and hour from this string, so it needs to be set before that
     * call.
     */
    public String originalDate;
    private String iconLink;

    public String getOriginalDate() {
        return originalDate;
    }

    public void setOriginalDate(String originalDate) {
        this.originalDate = originalDate;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    /**
     * Target moment of the card, rebuilt by the constructor and both recompute methods and moved
     * forward for repeating cards; clone and toDateString read it without a null check, while
     * getUTCTime and toDateTitleString check for null.
     */
    private DateTime dateTime;
    /**
     * Next occurrence found by Utils.findNextDayInList. Only setDateTime and setUpDateTime assign
     * it, and only for a past repeating countdown with a non-null result, so otherwise it keeps
     * its earlier value or stays null.
     */
    private DateTime dateTimeInList;


    /**
     * Day differences between dateTime and now. numberDay comes from getDayBetwen2Day and
     * numberDay2 from getDayBetwen2Day2, called on the target in countdown mode and on now in
     * count-up mode.
     */
    public int numberDay;
    public int numberDay2;
    /**
     * Status code, TIME_OK or CHUA_XAY_RA, set by the recompute methods; toDateString,
     * toDateTitleString and toDateStringInList read it to pick a branch.
     */
    public int check;
    /**
     * Seconds between target and now. Countdown mode clamps it at zero, while count-up mode keeps
     * the raw value, which is negative exactly when check becomes CHUA_XAY_RA because both come
     * from the same call.
     */
    public long totalSecond;

    public int typeId;


    /**
     * Stores every argument, then computes the counters at once against the current time, so a new
     * card is ready to display without calling setDateTime.
     */
    public DemNgayData(int ID, String title, int amduong, int nguocxuoi, String date, String hour, int loop, int avatar, int typeItem, int typeMode, int typeBackGround) {
        this.ID = ID;
        this.title = title;
        this.amduong = amduong;
        // Direction always starts as DEM_NGUOC whatever nguocxuoi is passed; it changes to
        // DEM_XUOI below only when a non-repeating target has passed.
        this.nguocxuoi = 2;
        this.date = date;
        this.hour = hour;
        this.loop = loop;
        this.avatar = avatar;
        this.typeItem = typeItem;
        this.typeMode = typeMode;
        this.typeBackGround = typeBackGround;
        // Taken once so that every difference below is measured against the same instant.
        DateTime currentDateTime = new DateTime();
        if (amduong == AM_LICH) { //Ậm lịch
            long second;
            // In this constructor a lunar card's date string is lunar and is converted to solar
            // before building dateTime, unlike setDateTime and setUpDateTime, which parse date
            // directly.
            dateTime = new DateTime(Utils.convertLunar2Solar(date), hour);

            // Countdown: a positive difference from getSecondBetwen2Day means the target is still
            // ahead and the card stays as it is.
            if (this.nguocxuoi == DEM_NGUOC) {
                second = dateTime.getSecondBetwen2Day(currentDateTime);

                // Target reached or passed: a non-repeating card turns into a count-up, and a
                // repeating one is moved to its next occurrence.
                if (second <= 0) { //Them ngay lap lai
                    if (loop == KHONG_LAP) {
                        // Because the DEM_XUOI test below is a separate if and not an else,
                        // switching here makes that block run too, replacing the countdown values
                        // computed just after.
                        this.nguocxuoi = DEM_XUOI;
                    } else {
                        int[] arrDate;
                        // Daily repeats search with the card's own hour; weekly, monthly and
                        // yearly repeats pass Utils.getLastHour() instead.
                        if (loop == HANG_NGAY) {
                            arrDate = Utils.findNextDay(Utils.getDayFromString(date), Utils.getHourFromString(hour), amduong, loop);
                        } else {
                            arrDate = Utils.findNextDay(Utils.getDayFromString(date), Utils.getLastHour(), amduong, loop);
                        }
                        // findNextDay returns {year, month, day}; the hour, minute and second of
                        // dateTime stay as parsed from hour.
                        dateTime.setYear(arrDate[0]);
                        dateTime.setMonth(arrDate[1]);
                        dateTime.setDay(arrDate[2]);
                        check = TIME_OK;
                    }
                } else {
                    check = TIME_OK;
                }

                // Computed after any move so the counters describe the next occurrence; for lunar
                // cards numberDay2 is measured on DateTime.fromLunar(dateTime).
                numberDay = dateTime.getDayBetwen2Day(currentDateTime);
                numberDay2 = DateTime.fromLunar(dateTime).getDayBetwen2Day2(currentDateTime);
                totalSecond = dateTime.getSecondBetwen2Day(currentDateTime);
                // A countdown never shows negative seconds; a passed non-repeating target gives a
                // value here that is clamped to 0, and the DEM_XUOI block then replaces it.
                if (totalSecond < 0) {
                    totalSecond = 0;
                }

            }

            // Count-up measures from now to the target, the reverse call order of the countdown; a
            // negative difference means the target is still ahead.
            if (this.nguocxuoi == DEM_XUOI) {
                second = currentDateTime.getSecondBetwen2Day(dateTime);
                numberDay = currentDateTime.getDayBetwen2Day(dateTime);
                numberDay2 = currentDateTime.getDayBetwen2Day2(dateTime);
                totalSecond = currentDateTime.getSecondBetwen2Day(dateTime);
                if (second < 0)
                    check = CHUA_XAY_RA;
                else
                    check = TIME_OK;
            }
        } else {
            long second;

            // Solar card: date is parsed as it is, with no conversion.
            dateTime = new DateTime(date, hour);

            // Same flow as the lunar branch above, except that numberDay2 is measured on dateTime
            // itself.
            if (this.nguocxuoi == DEM_NGUOC) {
                second = dateTime.getSecondBetwen2Day(currentDateTime);

                if (second <= 0) { //Them ngay lap lai
                    if (loop == KHONG_LAP) {
                        this.nguocxuoi = DEM_XUOI;
                    } else {
                        int[] arrDate;
                        if (loop == HANG_NGAY) {
                            arrDate = Utils.findNextDay(Utils.getDayFromString(date), Utils.getHourFromString(hour), amduong, loop);
                        } else {
                            arrDate = Utils.findNextDay(Utils.getDayFromString(date), Utils.getLastHour(), amduong, loop);
                        }
                        dateTime.setYear(arrDate[0]);
                        dateTime.setMonth(arrDate[1]);
                        dateTime.setDay(arrDate[2]);
                        check = TIME_OK;
                    }
                } else {
                    check = TIME_OK;
                }

                numberDay = dateTime.getDayBetwen2Day(currentDateTime);
                numberDay2 = dateTime.getDayBetwen2Day2(currentDateTime);
                totalSecond = dateTime.getSecondBetwen2Day(currentDateTime);
                if (totalSecond < 0) {
                    totalSecond = 0;
                }

            }
            if (this.nguocxuoi == DEM_XUOI) {
                second = currentDateTime.getSecondBetwen2Day(dateTime);
                numberDay = currentDateTime.getDayBetwen2Day(dateTime);
                numberDay2 = currentDateTime.getDayBetwen2Day2(dateTime);
                totalSecond = currentDateTime.getSecondBetwen2Day(dateTime);
                if (second < 0)
                    check = CHUA_XAY_RA;
                else
                    check = TIME_OK;
            }
        }
    }

    /**
     * Copies the card field by field without calling Object.clone. dateTime is rebuilt from its
     * six parts, so the copy can be moved on its own, while dateTimeInList is the same object in
     * both. typeItem, typeMode and typeBackGround are not copied and stay 0 in the copy, and
     * dateTime must not be null.
     */
    @Override
    public DemNgayData clone() {
        DemNgayData demNgayData = new DemNgayData();
        demNgayData.ID = this.ID;
        demNgayData.title = this.title;
        demNgayData.amduong = this.amduong;
        demNgayData.nguocxuoi = this.nguocxuoi;
        demNgayData.date = this.date;
        demNgayData.hour = this.hour;
        demNgayData.avatar = this.avatar;
        demNgayData.iconName = this.iconName;
        demNgayData.dateTimeInList = this.dateTimeInList;
        demNgayData.dateTime = new DateTime(dateTime.getYear(), dateTime.getMonth(),
                dateTime.getDay(), dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond());

        demNgayData.check = this.check;
        demNgayData.numberDay = this.numberDay;
        demNgayData.numberDay2 = this.numberDay2;
        demNgayData.totalSecond = this.totalSecond;
        demNgayData.isEditable = this.isEditable;
        demNgayData.backgroundUrl = this.backgroundUrl;
        demNgayData.loop = this.getLoop();
        demNgayData.originalDate = this.originalDate;
        demNgayData.canCountUp = this.canCountUp;
        demNgayData.typeId = this.typeId;
        demNgayData.iconLink = this.iconLink;

        return demNgayData;
    }

    /**
     * Empty card for callers that fill the fields through setters and then call setDateTime or
     * setUpDateTime; nothing is computed here and dateTime stays null.
     */
    public DemNgayData() {

    }

    /**
     * Recomputes dateTime, the counters and dateTimeInList from date, hour, amduong and loop. It
     * first resets the direction to DEM_NGUOC, so an earlier switch to count-up is undone and
     * decided again against the current time.
     */
    public void setDateTime() {
        DateTime currentDateTime = new DateTime();
        nguocxuoi = 2;
        if (amduong == AM_LICH) { //Ậm lịch
            long second;
            // Here a lunar card's date is parsed directly as the solar moment. It is turned into a
            // lunar date only for the recurrence searches below, through Utils.getDayFromString,
            // TimeUtils.convertToCalendar and DateConvert.solar2lunar.
            dateTime = new DateTime(date, hour);

            if (nguocxuoi == DEM_NGUOC) {
                second = dateTime.getSecondBetwen2Day(currentDateTime);

                if (second <= 0) { //Them ngay lap lai
                    if (loop == KHONG_LAP) {
                        this.nguocxuoi = DEM_XUOI;
                    } else {
                        int[] arrDate;
                        // As in the constructor, daily repeats pass the card's hour and the other
                        // loops pass Utils.getLastHour().
                        if (loop == HANG_NGAY) {
                            arrDate = Utils.findNextDay(DateConvert.solar2lunar(TimeUtils.convertToCalendar(Utils.getDayFromString(date))), Utils.getHourFromString(hour), amduong, loop);
                        } else {
                            arrDate = Utils.findNextDay(DateConvert.solar2lunar(TimeUtils.convertToCalendar(Utils.getDayFromString(date))), Utils.getLastHour(),amduong, loop);
                        }
                        dateTime.setYear(arrDate[0]);
                        dateTime.setMonth(arrDate[1]);
                        dateTime.setDay(arrDate[2]);
                        check = TIME_OK;
                        // A second search with the same lunar day and the card's hour fills
                        // dateTimeInList; a null result leaves that field as it was.
                        int[] day = Utils.findNextDayInList(DateConvert.solar2lunar(TimeUtils.convertToCalendar
                                (Utils.getDayFromString(date))), Utils.getHourFromString(hour), amduong, loop);
                        if (day != null){
                            // Logs the found occurrence at error level each time a lunar repeating
                            // card is recomputed.
                            Log.e(TAG, "=======> day1: " + day[0] + "-" + day[1] + "-" + day[2]);
                            dateTimeInList = new DateTime(date, hour);
                            dateTimeInList.setYear(day[0]);
                            dateTimeInList.setMonth(day[1]);
                            dateTimeInList.setDay(day[2]);
                        }
                    }
                } else {
                    check = TIME_OK;
                }

                numberDay = dateTime.getDayBetwen2Day(currentDateTime);
                // Unlike the constructor, numberDay2 for a lunar card is measured on dateTime
                // directly, not on DateTime.fromLunar(dateTime).
                numberDay2 = dateTime.getDayBetwen2Day2(currentDateTime);
                totalSecond = dateTime.getSecondBetwen2Day(currentDateTime);
                if (totalSecond < 0) {
                    totalSecond = 0;
                }

            }

            if (nguocxuoi == DEM_XUOI) {
                second = currentDateTime.getSecondBetwen2Day(dateTime);
                numberDay = currentDateTime.getDayBetwen2Day(dateTime);
                numberDay2 = currentDateTime.getDayBetwen2Day2(dateTime);
                totalSecond = currentDateTime.getSecondBetwen2Day(dateTime);
                if (second < 0)
                    check = CHUA_XAY_RA;
                else
                    check = TIME_OK;
            }
        } else {
            long second;

            dateTime = new DateTime(date, hour);

            if (nguocxuoi == DEM_NGUOC) {
                second = dateTime.getSecondBetwen2Day(currentDateTime);
                numberDay = dateTime.getDayBetwen2Day(currentDateTime);
                numberDay2 = dateTime.getDayBetwen2Day2(currentDateTime);

                if (second <= 0) { //Them ngay lap lai
                    if (loop == KHONG_LAP) {
                        this.nguocxuoi = DEM_XUOI;
                    } else {
                        int[] arrDate;
                        // Both loop branches pass the card's own hour here, so solar repeats of
                        // every kind keep their time of day.
                        if (loop == HANG_NGAY) {
                            arrDate = Utils.findNextDay(Utils.getDayFromString(date), Utils.getHourFromString(hour), amduong, loop);
                        } else {
                            arrDate = Utils.findNextDay(Utils.getDayFromString(date), Utils.getHourFromString(hour), amduong, loop);
                        }
                        dateTime.setYear(arrDate[0]);
                        dateTime.setMonth(arrDate[1]);
                        dateTime.setDay(arrDate[2]);
                        check = TIME_OK;
                        // Same search as in the lunar branch but on the solar day as parsed, with
                        // no lunar conversion.
                        int[] day = Utils.findNextDayInList(Utils.getDayFromString(date), Utils.getHourFromString(hour), amduong, loop);
                        if (day != null){
                            dateTimeInList = new DateTime(date, hour);
                            dateTimeInList.setYear(day[0]);
                            dateTimeInList.setMonth(day[1]);
                            dateTimeInList.setDay(day[2]);
                        }
                    }
                } else {
                    check = TIME_OK;
                }

                numberDay = dateTime.getDayBetwen2Day(currentDateTime);
                numberDay2 = dateTime.getDayBetwen2Day2(currentDateTime);
                totalSecond = dateTime.getSecondBetwen2Day(currentDateTime);
                if (totalSecond < 0) {
                    totalSecond = 0;
                }

            }
            if (nguocxuoi == DEM_XUOI) {
                second = currentDateTime.getSecondBetwen2Day(dateTime);
                numberDay = currentDateTime.getDayBetwen2Day(dateTime);
                numberDay2 = currentDateTime.getDayBetwen2Day2(dateTime);
                totalSecond = currentDateTime.getSecondBetwen2Day(dateTime);
                if (second < 0)
                    check = CHUA_XAY_RA;
                else
                    check = TIME_OK;
            }
        }
    }

    public DateTime getDateTimeInList() {
        return dateTimeInList;
    }

    /**
     * Rebuilds date and hour from originalDate through EventUtil.convertDateToDemngay, whose
     * result holds date at index 0 and hour at index 1, then recomputes the counters as
     * setDateTime does. It does not reset nguocxuoi, so a card already switched to DEM_XUOI keeps
     * counting up and only has check chosen again between CHUA_XAY_RA and TIME_OK.
     */
    public void setUpDateTime() {
        DateTime currentDateTime = new DateTime();
        String [] arrDate = EventUtil.convertDateToDemngay(originalDate, amduong);
        // Must come before dateTime is built, because the steps below read the new date and hour.
        setDate(arrDate[0]);
        setHour(arrDate[1]);
        if (amduong == AM_LICH) { //Ậm lịch
            long second;
            dateTime = new DateTime(date, hour);

            if (nguocxuoi == DEM_NGUOC) {
                second = dateTime.getSecondBetwen2Day(currentDateTime);
                if (second <= 0) { //Them ngay lap lai
                    if (loop == KHONG_LAP) {
                        this.nguocxuoi = DEM_XUOI;
                    } else {
                        // Every loop kind here searches with the card's own hour, whereas
                        // setDateTime passes Utils.getLastHour() for non-daily lunar repeats.
                        int[] arrDate2 = Utils.findNextDay(DateConvert.solar2lunar(TimeUtils.convertToCalendar(Utils.getDayFromString(date))), Utils.getHourFromString(hour), amduong, loop);
                        dateTime.setYear(arrDate2[0]);
                        dateTime.setMonth(arrDate2[1]);
                        dateTime.setDay(arrDate2[2]);
                        check = TIME_OK;

                        // Fills dateTimeInList from the same lunar day; a null result keeps the
                        // previous value.
                        int[] day = Utils.findNextDayInList(DateConvert.solar2lunar(TimeUtils.convertToCalendar
                                (Utils.getDayFromString(date))), Utils.getHourFromString(hour), amduong, loop);
                        if (day != null){
                            dateTimeInList = new DateTime(date, hour);
                            dateTimeInList.setYear(day[0]);
                            dateTimeInList.setMonth(day[1]);
                            dateTimeInList.setDay(day[2]);
                        }

                    }
                } else {
                    check = TIME_OK;
                }

                numberDay = dateTime.getDayBetwen2Day(currentDateTime);
                numberDay2 = dateTime.getDayBetwen2Day2(currentDateTime);
                totalSecond = dateTime.getSecondBetwen2Day(currentDateTime);
                if (totalSecond < 0) {
                    totalSecond = 0;
                }

            }

            if (nguocxuoi == DEM_XUOI) {
                second = currentDateTime.getSecondBetwen2Day(dateTime);
                numberDay = currentDateTime.getDayBetwen2Day(dateTime);
                numberDay2 = currentDateTime.getDayBetwen2Day2(dateTime);
                totalSecond = currentDateTime.getSecondBetwen2Day(dateTime);
                if (second < 0) {
                    check = CHUA_XAY_RA;
                } else {
                    check = TIME_OK;
                }
            }
        } else {
            long second;

            dateTime = new DateTime(date, hour);

            // Solar countdown with the same repeat handling as setDateTime; the day counts taken
            // next are overwritten after the repeat step.
            if (nguocxuoi == DEM_NGUOC) {
                second = dateTime.getSecondBetwen2Day(currentDateTime);
                numberDay = dateTime.getDayBetwen2Day(currentDateTime);
                numberDay2 = dateTime.getDayBetwen2Day2(currentDateTime);

                if (second <= 0) { //Them ngay lap lai
                    if (loop == KHONG_LAP) {
                        this.nguocxuoi = DEM_XUOI;
                    } else {
                        int[] arrDate2 = Utils.findNextDay(
                                Utils.getDayFromString(date),
                                Utils.getHourFromString(hour),
                                amduong,
                                loop);
                        dateTime.setYear(arrDate2[0]);
                        dateTime.setMonth(arrDate2[1]);
                        dateTime.setDay(arrDate2[2]);
                        check = TIME_OK;
                        int[] day = Utils.findNextDayInList(Utils.getDayFromString(date), Utils.getHourFromString(hour), amduong, loop);
                        if(day != null){
                            dateTimeInList = new DateTime(date, hour);
                            dateTimeInList.setYear(day[0]);
                            dateTimeInList.setMonth(day[1]);
                            dateTimeInList.setDay(day[2]);
                        }
                    }
                } else {
                    check = TIME_OK;
                }

                numberDay = dateTime.getDayBetwen2Day(currentDateTime);
                numberDay2 = dateTime.getDayBetwen2Day2(currentDateTime);
                totalSecond = dateTime.getSecondBetwen2Day(currentDateTime);
                if (totalSecond < 0) {
                    totalSecond = 0;
                }

            }
            if (nguocxuoi == DEM_XUOI) {
                second = currentDateTime.getSecondBetwen2Day(dateTime);
                numberDay = currentDateTime.getDayBetwen2Day(dateTime);
                numberDay2 = currentDateTime.getDayBetwen2Day2(dateTime);
                totalSecond = currentDateTime.getSecondBetwen2Day(dateTime);
                if (second < 0)
                    check = CHUA_XAY_RA;
                else
                    check = TIME_OK;
            }
        }
    }

    public int getTypeItem() {
        return typeItem;
    }

    public void setTypeItem(int typeItem) {
        this.typeItem = typeItem;
    }


    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getAmduong() {
        return amduong;
    }

    public void setAmduong(int amduong) {
        this.amduong = amduong;
    }

    public int getNguocxuoi() {
        return nguocxuoi;
    }

    public void setNguocxuoi(int nguocxuoi) {
        this.nguocxuoi = nguocxuoi;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }


    public int getLoop() {
        return loop;
    }

    /**
     * Maps loop to an iCalendar-style FREQ value; for example HANG_TUAN (2) gives "FREQ=WEEKLY",
     * while KHONG_LAP and any value outside 0 to 4 give "FREQ=NONE" from the initial value.
     */
    public String getICALLoopInfo() {
        String loop = "FREQ=NONE";
        switch (this.loop){
            case KHONG_LAP:
                loop = "FREQ=NONE";
                break;
            case HANG_NGAY:
                loop = "FREQ=DAILY";
                break;
            case HANG_TUAN:
                loop = "FREQ=WEEKLY";
                break;
            case HANG_THANG:
                loop = "FREQ=MONTHLY";
                break;
            case HANG_NAM:
                loop = "FREQ=YEARLY";
                break;
        }
        return loop;
    }

    /**
     * Formats dateTime as year-month-day hour:minute:second with two-digit padding after the year;
     * year 2024, month 3, day 5 at 9:07:00 gives "2024-03-05 09:07:00". It returns an empty string
     * when dateTime is null, and no time-zone conversion is done here.
     */
    public String getUTCTime(){
        String date = "";
        if(dateTime != null)
            date = String.format("%d-%02d-%02d %02d:%02d:%02d", dateTime.getYear(),dateTime.getMonth(),dateTime.getDay(),dateTime.getHour(),dateTime.getMinute(),dateTime.getSecond());
        return date;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }


    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public int getTypeMode() {
        return typeMode;
    }

    public void setTypeMode(int typeMode) {
        this.typeMode = typeMode;
    }

    public int getTypeBackGround() {
        return typeBackGround;
    }

    public void setTypeBackGround(int typeBackGround) {
        this.typeBackGround = typeBackGround;
    }

    /*Ham hien thi ngay*/
    public String toDateString() {
        // The array holds {year, month, day}, the same indices read back after
        // Utils.convertSola2Lunar, and is printed reversed as day/month/year.
        int[] dateList = new int[3];
        dateList[2] = dateTime.getDay();
        dateList[1] = dateTime.getMonth();
        dateList[0] = dateTime.getYear();

        // Only solar cards depend on check: CHUA_XAY_RA prints d/m/y, for example 5/3/2024, while
        // TIME_OK uses dateTime.toString(). Lunar cards print the converted date with the ÂL
        // suffix either way.
        if (check != TIME_OK) {
            if (amduong == DUONG_LICH) {
                return dateList[2] + "/" + dateList[1] + "/" + dateList[0];
            } else {
                dateList = Utils.convertSola2Lunar(dateList);
                return dateList[2] + "/" + dateList[1] + "/" + dateList[0] + " ÂL";
            }
        } else {
            if (amduong == DUONG_LICH) {
                return dateTime.toString();
            } else {
                dateList = Utils.convertSola2Lunar(dateList);
                return dateList[2] + "/" + dateList[1] + "/" + dateList[0] + " ÂL";
            }
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1: a Calendar set to 5 March 2024 has MONTH 2 and
     * prints "5/3/2024". The fields are printed as stored for both calendar kinds, and a lunar
     * card only gets the " ÂL" suffix.
     */
    public static String convertDateToString(Calendar calendar, int amDuong){
        if(amDuong == DUONG_LICH){
            return  calendar.get(Calendar.DATE) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR) ;
        }else{
            return  calendar.get(Calendar.DATE) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR) + " ÂL";
        }
    }

    /**
     * Long form "d Tháng m, y"; lunar cards convert the date and pass the lunar year through
     * LunarConvertString.getAmLich. When dateTime is null the array stays {0, 0, 0}, the solar
     * TIME_OK case returns null, and the other cases work on those zeros.
     */
    public String toDateTitleString() {
        int[] dateList = new int[3];
        if(dateTime != null){
            dateList[2] = dateTime.getDay();
            dateList[1] = dateTime.getMonth();
            dateList[0] = dateTime.getYear();
        }

        if (check != TIME_OK) {
            if (amduong == DUONG_LICH) {
                return dateList[2] + " Tháng " + dateList[1] + ", " + dateList[0];
            } else {
                dateList = Utils.convertSola2Lunar(dateList);
                return dateList[2] + " Tháng " + dateList[1] + ", " + LunarConvertString.getAmLich(dateList[0]);
            }
        } else {
            if (amduong == DUONG_LICH) {
                if(dateTime != null)
                    return dateTime.getDay() + " Tháng " + dateTime.getMonth() + ", " + dateTime.getYear();
                else
                    return null;
            } else {
                dateList = Utils.convertSola2Lunar(dateList);
                return dateList[2] + " Tháng " + dateList[1] + ", " + LunarConvertString.getAmLich(dateList[0]);
            }
        }
    }

    /**
     * Formats dateTimeInList in the same long form as toDateTitleString and returns an empty
     * string when no next occurrence was stored; both check branches produce the same text.
     */
    public String toDateStringInList() {
        int[] dateList = new int[3];
        if(dateTimeInList == null){
            return "";
        }
        dateList[2] = dateTimeInList.getDay();
        dateList[1] = dateTimeInList.getMonth();
        dateList[0] = dateTimeInList.getYear();

        if (check != TIME_OK) {
            if (amduong == DUONG_LICH) {
                return dateList[2] + " Tháng " + dateList[1] + ", " + dateList[0];
            } else {
                dateList = Utils.convertSola2Lunar(dateList);
                return dateList[2] + " Tháng " + dateList[1] + ", " + LunarConvertString.getAmLich(dateList[0]);
            }
        } else {
            if (amduong == DUONG_LICH) {
                return dateList[2] + " Tháng " + dateList[1] + ", " + dateList[0];
            } else {
                // Lunar cards convert the stored solar parts before printing, and the year text
                // comes from LunarConvertString.getAmLich.
                dateList = Utils.convertSola2Lunar(dateList);
                return dateList[2] + " Tháng " + dateList[1] + ", " + LunarConvertString.getAmLich(dateList[0]);
            }
        }
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setCanCountUp(int canCountUp) {
        this.canCountUp = canCountUp;
    }

    public int getCanCountUp(){
        return canCountUp;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

}
