package com.catviet.lichviet.core;

import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The lunar calendar engine. It holds a current date and time (solar, with its lunar date kept
 * alongside) for each thread, so that a background task moving it leaves the screens' one alone;
 * callers move it and then read values for it. Arrays hold {year, month, day} or {can 0..9
 * (0 = Giáp), chi 0..11 (0 = Tí)}. Conversion, can chi of month and year, leap
 * months, month lengths and solar terms come from DateConvert and LunarDate.
 */
public class LVNCore {
    private static final ThreadLocal<LVNCore> CORE = ThreadLocal.withInitial(LVNCore::new);

    private int year, month, day, hour, minute, second;
    private LunarDate lunar;

    /** Now, when a thread first uses the engine. */
    private LVNCore() {
        Calendar now = Calendar.getInstance();
        set(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    private void set(int y, int m, int d, int h, int min, int s) {
        // SolarDate resets an out-of-range field (day 31 of April gives the 1st)
        SolarDate sd = new SolarDate(y, m, d, h, min, s);
        year = sd.getYear();
        month = sd.getMonth();
        day = sd.getDay();
        hour = sd.getHour();
        minute = sd.getMinute();
        second = sd.getSecond();
        lunar = DateConvert.solar2lunar(sd);
    }

    private void add(int field, int amount) {
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        cal.clear();
        cal.set(year, month - 1, day);
        cal.add(field, amount);
        set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), hour, minute, second);
    }

    /**
     * Julian day number of a Gregorian date.
     */
    private static int jdn(int y, int m, int d) {
        int a = (14 - m) / 12;
        int yy = y + 4800 - a;
        int mm = m + 12 * a - 3;
        return d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
    }

    public static int[] getCurrentDate() {
        LVNCore c = CORE.get();
        return new int[]{c.year, c.month, c.day};
    }

    public static int[] getCurrentTimeHour() {
        LVNCore c = CORE.get();
        return new int[]{c.hour, c.minute, c.second};
    }

    public static int[] getCurrentLunarDate() {
        LVNCore c = CORE.get();
        return new int[]{c.lunar.getYear(), c.lunar.getMonth(), c.lunar.getDay()};
    }

    public static void setSolarDate(int y, int m, int d, int h, int min, int s) {
        CORE.get().set(y, m, d, h, min, s);
    }

    /**
     * A non-leap lunar month; the time of day is kept.
     */
    public static void setLunarDate(int y, int m, int d) {
        LVNCore c = CORE.get();
        SolarDate sd = DateConvert.lunar2solar(y, m, d);
        c.set(sd.getYear(), sd.getMonth(), sd.getDay(), c.hour, c.minute, c.second);
    }

    /**
     * Today's date; the time of day is kept.
     */
    public static void setCurrentDateSolar() {
        LVNCore c = CORE.get();
        Calendar now = Calendar.getInstance();
        c.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), c.hour, c.minute, c.second);
    }

    /**
     * The time of day now; the date is kept.
     */
    public static void setCurrentHourDate() {
        LVNCore c = CORE.get();
        Calendar now = Calendar.getInstance();
        c.hour = now.get(Calendar.HOUR_OF_DAY);
        c.minute = now.get(Calendar.MINUTE);
        c.second = now.get(Calendar.SECOND);
    }

    public static void addNDaySolar(int n) {
        CORE.get().add(Calendar.DAY_OF_MONTH, n);
    }

    public static void nextDay() {
        CORE.get().add(Calendar.DAY_OF_MONTH, 1);
    }

    public static void prevDay() {
        CORE.get().add(Calendar.DAY_OF_MONTH, -1);
    }

    /**
     * A day the next month lacks becomes its last day, e.g. 31 January gives 28 or 29 February.
     */
    public static void nextMonth() {
        CORE.get().add(Calendar.MONTH, 1);
    }

    public static void prevMonth() {
        CORE.get().add(Calendar.MONTH, -1);
    }

    /**
     * @param which 0 hour, 1 day, 2 lunar month, 3 lunar year
     */
    public static int[] getCanChi(int which) {
        LVNCore c = CORE.get();
        switch (which) {
            case 0:
                return LunarDate.getLunarHour(getCurrentDate(), c.hour);
            case 1:
                return getCanChiLunarDate();
            case 2:
                return c.lunar.getLunarMonth();
            default:
                return c.lunar.getLunarYear();
        }
    }

    /**
     * Can chi of the day. 1 January 2000 (day number 2451545) is Mậu Ngọ.
     */
    public static int[] getCanChiLunarDate() {
        LVNCore c = CORE.get();
        int n = jdn(c.year, c.month, c.day);
        return new int[]{(n + 9) % 10, (n + 1) % 12};
    }

    /**
     * 1 Monday .. 7 Sunday.
     */
    public static int getDayInWeek() {
        LVNCore c = CORE.get();
        return jdn(c.year, c.month, c.day) % 7 + 1;
    }

    public static int getNumDayMonthSolar() {
        LVNCore c = CORE.get();
        return new SolarDate(c.year, c.month, c.day, 12, 0, 0).getNumDayMonth();
    }

    public static int getNumDayMonthLunar() {
        LVNCore c = CORE.get();
        return DateConvert.getNumDayLunarMonth(c.lunar.getYear(), c.lunar.getMonth(), c.lunar.getLeap());
    }

    /**
     * 1 hoàng đạo, -1 hắc đạo, 0 neither, from the lunar month and the day's chi.
     */
    public static int getNiceDay(int chiNgay) {
        return LunarDate.isBadGoodDay(CORE.get().lunar.getMonth(), chiNgay);
    }

    /**
     * The leap month of the current lunar year, -1 if it has none.
     */
    public static int getMonthLeap() {
        int y = CORE.get().lunar.getYear();
        // The conversion table of Tết's year runs from month 11 of the year before to month 11:
        // a leap 11 or 12 found there belongs to the year before, and this year's is in the next.
        int leap = DateConvert.solar2lunar(DateConvert.lunar2solar(y, 1, 1)).getMonthLeap();
        if (leap >= 11 || leap <= 0) {
            int next = DateConvert.solar2lunar(DateConvert.lunar2solar(y + 1, 1, 1)).getMonthLeap();
            leap = next >= 11 ? next : -1;
        }
        return leap;
    }

    /**
     * Index 0 (Giác) .. 27 (Chẩn) of the 28 mansions. They follow each other one a day, so Giác
     * always falls on a Thursday; 15 March 1998 is Phòng.
     */
    public static int getIndexSaoNhiThapBatTu() {
        LVNCore c = CORE.get();
        return (jdn(c.year, c.month, c.day) + 11) % 28;
    }

    /**
     * The solar term the current day lies in, numbered as DateConvert.calculateSpecDay does
     * (1 Xuân phân at 0 degrees, every 15 degrees one more, 22 Lập xuân, 24 Kinh trập).
     */
    public static int getSpecDay() {
        LVNCore c = CORE.get();
        int spec = c.lunar.getSpecDay();
        Calendar cal = new GregorianCalendar(c.year, c.month - 1, c.day);
        while (spec == 0) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
            spec = DateConvert.calculateSpecDay(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR));
        }
        return spec;
    }

    /**
     * Turns a term code of getSpecDay into its place 1..24 in the usual order starting with Lập
     * xuân (1 Lập xuân, 2 Vũ thủy, 3 Kinh trập, 4 Xuân phân ... 24 Đại hàn).
     */
    public static int getConstNormal(int specDay) {
        return (specDay + 2) % 24 + 1;
    }

    /**
     * Days printed in red: Sundays, 1/1, 30/4, 1/5, 2/9, and lunar 1 to 3 of month 1 (Tết) and
     * 10 of month 3.
     */
    public static boolean isDaySpec() {
        LVNCore c = CORE.get();
        int md = c.month * 100 + c.day;
        int lmd = c.lunar.getLeap() == 1 ? 0 : c.lunar.getMonth() * 100 + c.lunar.getDay();
        return getDayInWeek() == 7 || md == 101 || md == 430 || md == 501 || md == 902
                || lmd == 101 || lmd == 102 || lmd == 103 || lmd == 310;
    }

    /**
     * Trực of the day, 1 Kiến .. 12 Bế: Kiến falls on the day whose chi is the month's, the month
     * being counted from the solar term that opens it (Lập xuân opens Dần).
     */
    public static long getIndexKientrunhithapkhach() {
        int chiThang = (getSpecDay() / 2 + 3) % 12;
        return (getCanChiLunarDate()[1] - chiThang + 12) % 12 + 1;
    }

    /**
     * {lunar year, month, day} of a solar date; the current date is left as it is.
     */
    public static int[] solar2lunar(int y, int m, int d) {
        LunarDate ld = DateConvert.solar2lunar(new SolarDate(y, m, d, 12, 0, 0));
        return new int[]{ld.getYear(), ld.getMonth(), ld.getDay()};
    }
}
