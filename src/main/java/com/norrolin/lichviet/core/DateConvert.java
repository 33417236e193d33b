/*
 * Converts dates between the Gregorian calendar and a lunisolar calendar, and finds the days on
 * which the sun enters one of 24 solar terms. The date conversions call lunarYear, which builds a
 * table of month starts from one lunar month 11 to the next using newMoon, sunLongitude and Julian
 * day conversions, then marks a leap month with initLeapYear when the span holds 13 lunations.
 * Solar-to-lunar methods find the table row whose start is on or before the date; lunar-to-solar
 * methods find the row with the wanted month number and add the day offset. Every Julian day
 * conversion reads the static GMT hour offset, so each public conversion sets it first.
 * bConvertError is written by the lunar-to-solar paths and read through isConvertError.
 */
package com.norrolin.lichviet.core;

import java.util.Calendar;

public class DateConvert {
    private static final double PI = Math.PI;
    /**
     * Hour offset from universal time applied by localToJD and localFromJD; conversions set it to
     * 8 for dates before 1968 and to 7 after, while calculateSpecDay uses whatever value the last
     * call left (0 before any call or construction).
     */
    private static int GMT;
    /**
     * True when the last lunar-to-solar lookup found no row for the requested month and leap flag,
     * detected by the copied row's day still being 0.
     */
    private static boolean bConvertError;
    /**
     * Sun longitudes in radians at 15-degree steps, entry i being i*PI/12; calculateSpecDay treats
     * entry i-1 as the start of term i, so term 1 starts at 0 and term 19 at 270 degrees.
     */
    private static final double[] SUNLONG_MAJOR = {0.0,
                    0.2617993877991494, 0.5235987755982988, 0.7853981633974483,
                    1.0471975511965976, 1.3089969389957472, 1.5707963267948966,
                    1.832595714594046, 2.0943951023931953, 2.356194490192345,
                    2.6179938779914944, 2.8797932657906435, 3.141592653589793,
                    3.4033920413889427, 3.665191429188092, 3.926990816987241,
                    4.1887902047863905, 4.4505895925855405, 4.71238898038469,
                    4.974188368183839, 5.235987755982989, 5.497787143782138,
                    5.759586531581287, 6.021385919380436};

    /**
     * Length of non-leap lunar month thang in year nam: lunarToSolar gives day 1, and 29 days
     * later is either lunar day 30 of the same month or day 1 of the next, so a day of 30 at index
     * 2 of the {year, month, day} result means 30 days, anything else 29.
     */
    public static int getNumDayLunarMonth(int nam, int thang) {
        Calendar lDate = lunarToSolar(nam,thang,1);
        lDate.add(Calendar.DAY_OF_MONTH,29);
        int[] lunar = solar2lunar(lDate);
        if(lunar[2] == 30) {
            return 30;
        } else {
            return 29;
        }
    }

    /**
     * Converts a lunar date, including its leap flag, to the Gregorian date at 12:00:00 by finding
     * the table row for that month and adding day - 1 to the Julian day of its start.
     */
    public static SolarDate lunar2solar(LunarDate lDate) {
        int[][] lunarArr = new int[14][5];
        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 5; j++) {
                lunarArr[i][j] = 0;
            }
        }
        // Lunar month 12 of 1967 is the one case before 1968 that uses offset 7.
        if (lDate.getYear() < 1968 && !(lDate.getYear() == 1967 && lDate.getMonth() == 12)) {
            GMT = 8;
        } else {
            GMT = 7;
        }
        int lD = lDate.getDay();
        int lM = lDate.getMonth();
        int lY = lDate.getYear();
        int lLeap = lDate.getLeap();
        int k;
        // lunarYear(y) spans month 11 of year y - 1 to month 11 of year y, so lunar months 11 and
        // 12 of a year sit in rows 0 and 1 of the next year's table.
        if (lM >= 11) {
            k = lunarYear(lY + 1, lunarArr);
        } else {
            k = lunarYear(lY, lunarArr);
        }
        int[] ss = new int[5];
        // The first row with the same month number and leap flag wins; if none matches, ss stays
        // all zero.
        for (int j = 0; j < k; j++) {
            if (lunarArr[j][3] == lM && lunarArr[j][4] == lLeap) {
                for (int x = 0; x < 5; x++) {
                    ss[x] = lunarArr[j][x];
                }
                break;
            }
        }
        bConvertError = ss[0] == 0;
        // localToJD gives the local-midnight Julian day of the month's first day, so adding lD - 1
        // lands on the wanted day; lunar day 15 adds 14 days.
        double b = localToJD(ss[0], ss[1], ss[2]) + lD - 1.0;
        SolarDate _sDate = localFromJD(b);
        return new SolarDate(_sDate.getYear(), _sDate.getMonth(), _sDate.getDay(), 12, 0, 0);
    }

    /**
     * Converts a Gregorian date to a lunar date with leap flag, solar term index and the year's
     * leap month number; an exception is printed and the LunarDate built so far is returned.
     */
    public static LunarDate solar2lunar(SolarDate sDate) {
        int d;
        int m;
        int y;

        LunarDate lDate = new LunarDate();
        try{
            int[][] lunarArr = new int[14][5];
            for (int i = 0; i < 14; i++)
                for (int j = 0; j < 5; j++) {
                    lunarArr[i][j] = 0;
                }

            if (sDate.getYear() >= 1968){
                GMT = 7;
            }else{
                GMT = 8;
            };

            d = sDate.getDay();
            m = sDate.getMonth();
            y = sDate.getYear();

            int k = lunarYear(y, lunarArr);
            double b = localToJD(d, m, y);
            // A date on or after the start of the last row (month 11 of y) belongs to the next
            // table, so the table is rebuilt for y + 1 and y follows it.
            if (b >= localToJD(lunarArr[k - 1][0], lunarArr[k - 1][1],
                    lunarArr[k - 1][2])) {
                k = lunarYear(y + 1, lunarArr);
                y = y + 1;
            }
            int i;
            // Scans downward for the latest month start not after the date; the whole days since
            // that start plus 1 give the lunar day.
            for (i = k - 1; ; i--) {
                if (b < localToJD(lunarArr[i][0], lunarArr[i][1],
                        lunarArr[i][2])) {
                    continue;
                } else {
                    break;
                }
            }
            int lD = (int) (b - localToJD(lunarArr[i][0], lunarArr[i][1],
                    lunarArr[i][2])) + 1;
            int lM = lunarArr[i][3];
            int lY;
            // Rows for months 11 and 12 come before the new lunar year, so their lunar year is one
            // less than the table's year; a date in row 1 (month 12) of the 2024 table has lunar
            // year 2023.
            if (lM >= 11) {
                lY = y - 1;
            } else {
                lY = y;
            }
            lDate = new LunarDate(lY,lM,lD);
            lDate.setLeap(lunarArr[i][4]);
            // Passes the caller's year, since y may have been advanced above.
            lDate.setSpecialDay(calculateSpecDay(d, m, sDate.getYear()));
            // With 14 rows the leap month repeats its predecessor's number (see initLeapYear), so
            // the first pair of adjacent equal numbers gives the leap month; 13-row years report
            // -1.
            if(k == 14){
                int check = -1;
                for(int a = 0;a <k; a++){
                    if(check == lunarArr[a][3]){
                        lDate.setMonthLeap(check);
                        return lDate;
                    }else{
                        check = lunarArr[a][3];
                    }
                }
            }else{
                lDate.setMonthLeap(-1);
            }
        }catch(Exception E){
            E.printStackTrace();
        }
        return lDate;
    }

    /**
     * Builds lunar day 1 with the given leap flag and returns the month length that LunarDate
     * reports.
     */
    public static int getNumDayLunarMonth(int nam, int thang, int leap) {
        LunarDate lDate = new LunarDate(nam, thang, 1);
        lDate.setLeap(leap);
        return lDate.GetNumDayMonth();
    }

    /**
     * Same lookup as the LunarDate overload but always matches leap flag 0, so it never resolves
     * to a leap month; returns the date at 12:00:00.
     */
    public static SolarDate lunar2solar(int nam, int thang, int ngay) {
        int[][] lunarArr = new int[14][5];
        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 5; j++) {
                lunarArr[i][j] = 0;
            }
        }
        if (nam < 1968 && !(nam == 1967 && thang == 12)) {
            GMT = 8;
        } else {
            GMT = 7;
        }
        int k;
        if (thang >= 11) {
            k = lunarYear(nam + 1, lunarArr);
        } else {
            k = lunarYear(nam, lunarArr);
        }
        int[] ss = new int[5];
        for (int j = 0; j < k; j++) {
            if (lunarArr[j][3] == thang && lunarArr[j][4] == 0) {
                for (int x = 0; x < 5; x++) {
                    ss[x] = lunarArr[j][x];
                }
                break;
            }
        }
        bConvertError = ss[0] == 0;
        double b = localToJD(ss[0], ss[1], ss[2]) + ngay - 1.0;
        SolarDate _sDate = localFromJD(b);
        return new SolarDate(_sDate.getYear(), _sDate.getMonth(), _sDate.getDay(), 12, 0, 0);
    }

    /**
     * Returns {lunar year, lunar month, lunar day} for a Calendar date, without leap flag or term;
     * the row scan stops at row 0 rather than going below it.
     */
    public static int[] solar2lunar(Calendar cal) {
        int d;
        int m;
        int y;

        int[][] lunarArr = new int[14][5];
        for (int i = 0; i < 14; i++)
            for (int j = 0; j < 5; j++) {
                try {
                    lunarArr[i][j] = 0;
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }

        if (cal.get(Calendar.YEAR) >= 1968){
            GMT = 7;
        }else{
            GMT = 8;
        }

        d = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 1 is added to get 1..12.
        m = cal.get(Calendar.MONTH) + 1;
        y = cal.get(Calendar.YEAR);

        int k = lunarYear(y, lunarArr);
        double b = localToJD(d, m, y);
        if (b >= localToJD(lunarArr[k - 1][0], lunarArr[k - 1][1],
                lunarArr[k - 1][2])) {
            k = lunarYear(y + 1, lunarArr);
            y = y + 1;
        }
        int i;
        for (i = k - 1; i > 0; i--) {
            if (b < localToJD(lunarArr[i][0], lunarArr[i][1], lunarArr[i][2])) {
                continue;
            } else {
                break;
            }
        }
        int lD = (int) (b - localToJD(lunarArr[i][0], lunarArr[i][1],
                lunarArr[i][2])) + 1;
        int lM = lunarArr[i][3];
        int lY;
        if (lM >= 11) {
            lY = y - 1;
        } else {
            lY = y;
        }
        return new int[]{lY, lM, lD};
    }

    /**
     * Same computation as the Calendar overload, but the result order is {day, month, year}, the
     * reverse of it.
     */
    public static int[] solar2lunar(int nam, int thang,int ngay) {
        int d;
        int m;
        int y;

        int[][] lunarArr = new int[14][5];
        for (int i = 0; i < 14; i++)
            for (int j = 0; j < 5; j++) {
                try {
                    lunarArr[i][j] = 0;
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }

        if (nam >= 1968){
            GMT = 7;
        }else{
            GMT = 8;
        }

        d = ngay;
        m = thang;
        y = nam;

        int k = lunarYear(y, lunarArr);
        double b = localToJD(d, m, y);
        if (b >= localToJD(lunarArr[k - 1][0], lunarArr[k - 1][1],
                lunarArr[k - 1][2])) {
            k = lunarYear(y + 1, lunarArr);
            y = y + 1;
        }
        int i;
        for (i = k - 1; i > 0; i--) {
            if (b < localToJD(lunarArr[i][0], lunarArr[i][1], lunarArr[i][2])) {
                continue;
            } else {
                break;
            }
        }
        int lD = (int) (b - localToJD(lunarArr[i][0], lunarArr[i][1],
                lunarArr[i][2])) + 1;
        int lM = lunarArr[i][3];
        int lY;
        if (lM >= 11) {
            lY = y - 1;
        } else {
            lY = y;
        }
        return new int[]{lD, lM, lY};
    }

    /**
     * Resets both shared static fields.
     */
    public DateConvert() {
        GMT = 7;
        bConvertError = false;
    }

    /**
     * Remainder of n1 by n2 in the range 1..n2 instead of 0..n2-1, using floor division so
     * negatives wrap too: cyclicMod(23, 12) = 23 - 12 = 11, cyclicMod(12, 12) computes 0 and
     * returns 12, cyclicMod(-1, 12) = -1 + 12 = 11.
     */
    protected static int cyclicMod(int n1, int n2) {
        double doubleN1 = n1;
        double doubleN2 = n2;
        double soDu = doubleN2 * Math.floor(doubleN1 / doubleN2);
        int mod = (int) soDu;
        int n = n1 - mod;
        return n == 0 ? n2 : n;
    }

    /**
     * Rounds toward negative infinity, unlike an int cast: -0.5 gives -1.
     */
    protected static int floorToInt(double d) {
        return (int) Math.floor(d);
    }

    /**
     * Returns the solar term index 1..24 whose start falls between this date's local midnight and
     * that of the date o holds after addadd(), or 0 if none.
     */
    public static int calculateSpecDay(int day, int month, int year) {
        // 4 February is always reported as term 22 and 3 February as none, whatever the computed
        // longitudes.
        if ((day == 4) && (month == 2)) {
            return 22;
        }
        if ((day == 3) && (month == 2)) {
            return 0;
        }
        double jd = localToJD(day, month, year);
        double w = sunLongitude(jd);
        SolarDate o = new SolarDate(year, month, day, 12, 0, 0);
        o.addadd();
        jd = localToJD(o.getDay(), o.getMonth(), o.getYear());
        double w2 = sunLongitude(jd);
        // Term i begins when the longitude passes SUNLONG_MAJOR[i - 1]; w = 1.30 and w2 = 1.32
        // straddle 1.3090, so 6 is returned.
        for (int i = 2; i <= 24; i++) {
            if (w <= SUNLONG_MAJOR[i - 1] && w2 > SUNLONG_MAJOR[i - 1]) {
                return i;
            }

        }
        // Term 1 starts at longitude 0, where the value wraps from near 2*PI back to small values,
        // so it is tested apart: w = 6.27 and w2 = 0.01 return 1.
        if (w > SUNLONG_MAJOR[23] && w <= 6.283185307179586D
                && w2 > 0.0D && w2 < SUNLONG_MAJOR[1]) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns the Vietnamese solar term name when the lunar date carries a term index, otherwise a
     * lookup key built from the Gregorian day and month.
     */
    public static String getDayInfo(SolarDate sDate, LunarDate lDate) {
        int specDay = lDate.getSpecDay();

        // Index 0 means no term; values above 24 reach the default and give an empty string.
        if (specDay > 0) {
            switch (specDay) {
                case 1:
                    return "Xuân phân";
                case 2:
                    return "Thanh minh";
                case 3:
                    return "Cốc vũ";
                case 4:
                    return "Lập hạ";
                case 5:
                    return "Tiểu Mãn";
                case 6:
                    return "Mang chủng";
                case 7:
                    return "Hạ Chí";
                case 8:
                    return "Tiểu thử";
                case 9:
                    return "Đại thử";
                case 10:
                    return "Lập thu";
                case 11:
                    return "Xứ thử";
                case 12:
                    return "Bạch lộ";
                case 13:
                    return "Thu phân";
                case 14:
                    return "Hàn lộ";
                case 15:
                    return "Sương giáng";
                case 16:
                    return "Lập đông";
                case 17:
                    return "Tiểu thuyết";
                case 18:
                    return "Đại tuyết";
                case 19:
                    return "Đông chí";
                case 20:
                    return "Tiểu hàn";
                case 21:
                    return "Đại hàn";
                case 22:
                    return "Lập xuân";
                case 23:
                    return "Vũ thủy";
                case 24:
                    return "Kinh trập";
                default:
                    return "";
            }
        }
        // 2 September yields "_T_INFODAY_TITLE_NGAY_2a9a".
        String dayInfo = "_T_INFODAY_TITLE_NGAY_" + sDate.getDay() + "a" + sDate.getMonth() + "a";
        if (dayInfo == "") {
            int day = lDate.getDay();
            int month = lDate.getMonth();
            if (day >= 1 && day <= 3 && month == 1) {
                return "_T_INFODAY_TITLE_NGAY_1_3b" + lDate.getMonth()
                        + "b";
            }
            dayInfo = "_T_INFODAY_TITLE_NGAY_" + lDate.getDay() + "b" + lDate.getMonth() + "b";
        }
        return dayInfo;
    }

    /**
     * Marks the leap month in a k-row table labelled by lunarYear: it compares the sun's 30-degree
     * sector at each month start with that at the next start, and the first month that stays
     * inside one sector becomes leap.
     */
    private static void initLeapYear(int k, int[][] a) {
        double[] sunLong = new double[14];
        double jd;
        for (int i = 0; i < k; i++) {
            jd = localToJD(a[i][0], a[i][1], a[i][2]);
            sunLong[i] = sunLongitude(jd);
        }

        boolean coNhuan = false;
        for (int j = 0; j < k; j++) {
            if (coNhuan){
                // Months after the leap one take the previous cycle number, shifting every later
                // label back by one.
                a[j][3] = cyclicMod(j + 10, 12);
            }else{
                double outSL = sunLong[j];
                // the last month has no successor, so it is compared with itself
                double nextSL = j == 13 ? outSL : sunLong[j + 1];

                // Multiplying radians by 6/PI numbers the 30-degree sectors 0..11; 1.6 rad gives
                // 3.06 and 2.05 rad gives 3.92, both sector 3, so that month is leap.
                double head = Math.floor(outSL / PI * 6);
                double tail = Math.floor(nextSL / PI * 6);
                if (head == tail) {
                    a[j][4] = 1;// leap month
                    // The leap row reuses the label of the row before it: cyclicMod(j + 10, 12)
                    // equals the previous row's cyclicMod(j - 1 + 11, 12).
                    a[j][3] = cyclicMod(j + 10, 12);
                    coNhuan = true;
                }
            }
        }
    }


    /**
     * Reflects only the most recent lunar2solar, lunar2Solar or lunarToSolar call.
     */
    public static boolean isConvertError() {
        return bConvertError;
    }

    /**
     * True when the month after lunar month 'month' of 'year' carries the same number: day 1 plus
     * the month's length lands on day 1 of the following month, and a repeated number there means
     * that month is leap, e.g. 29 days after 4/1 landing on leap 4/1.
     */
    public static boolean isThangNhuan(int year, int month, int day) {
        Calendar lDate = lunarToSolar(year, month, 1);
        lDate.add(Calendar.DAY_OF_MONTH, getNumDayLunarMonth(year, month));
        int[] lunar = solar2lunar(lDate);
        if (lunar[1] == month && lunar[2] == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adding the offset before conversion turns a universal instant into the local calendar date;
     * with offset 7, JD 2451545.3 (19:12 UT on 1 January 2000) becomes 2 January 2000.
     */
    private static SolarDate localFromJD(double jd) {
        jd += GMT / 24.0;
        return universalFromJD(jd);
    }

    /**
     * Julian day of local midnight: universalToJD returns the .5 value of 0h UT, and the offset
     * moves it earlier; 1 January 2000 with offset 7 gives 2451544.5 - 0.2917 = 2451544.2083.
     */
    private static double localToJD(int dd, int mm, int yy) {
        return universalToJD(dd, mm, yy) - GMT / 24.0;
    }

    /**
     * Same non-leap lookup as lunar2solar(int, int, int), returning {day, month, year} instead of
     * a SolarDate.
     */
    public static int[] lunar2Solar(int nam, int thang, int ngay) {
        int[] solarDate = new int[3];
        int[][] lunarArr = new int[14][5];
        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 5; j++) {
                lunarArr[i][j] = 0;
            }
        }
        if (nam < 1968 && !(nam == 1967 && thang == 12)) {
            GMT = 8;
        } else {
            GMT = 7;
        }
        int k;
        if (thang >= 11) {
            k = lunarYear(nam + 1, lunarArr);
        } else {
            k = lunarYear(nam, lunarArr);
        }
        int[] ss = new int[5];
        for (int j = 0; j < k; j++) {
            if (lunarArr[j][3] == thang && lunarArr[j][4] == 0) {
                for (int x = 0; x < 5; x++) {
                    ss[x] = lunarArr[j][x];
                }
                break;
            }
        }
        bConvertError = ss[0] == 0;
        double b = localToJD(ss[0], ss[1], ss[2]) + ngay - 1.0;
        SolarDate _sDate = localFromJD(b);
        solarDate[0] = _sDate.getDay();
        solarDate[1] = _sDate.getMonth();
        solarDate[2] = _sDate.getYear();
        return solarDate;
    }

    /**
     * Start date of the lunar month 11 for 'year': k counts mean lunations of 29.530588853 days
     * from a reference new moon to 31 December, and if the sun is already past 270 degrees on the
     * day of newMoon(k), the month holding that longitude began one lunation earlier, so k - 1 is
     * used.
     */
    private static SolarDate lunarMonth11(int year) {
        double off = localToJD(31, 12, year) - 2415021.076998695D;
        int k = floorToInt(off / 29.530588853D);

        double newMoonday = newMoon(k);

        SolarDate sDate = localFromJD(newMoonday);

        double sunLong = sunLongitude(localToJD(sDate.getDay(), sDate.getMonth(),
                sDate.getYear()));
        // A new moon on a day at longitude 273 degrees is past 270, so the previous new moon, near
        // 243 degrees, is taken.
        if (sunLong > 4.71238898038469D) {
            newMoonday = newMoon(k - 1);
        }
        return localFromJD(newMoonday);
    }

    /**
     * Same non-leap lookup, returned as a Calendar from Calendar.getInstance() with year, month
     * and day set and the time-of-day fields left at the current time.
     */
    public static Calendar lunarToSolar(int nam, int thang, int ngay) {
        Calendar calen = Calendar.getInstance();
        int[][] lunarArr = new int[14][5];
        for (int i = 0; i < 14; i++) {
            for (int j = 0; j < 5; j++) {
                lunarArr[i][j] = 0;
            }
        }
        if (nam < 1968 && !(nam == 1967 && thang == 12)) {
            GMT = 8;
        } else {
            GMT = 7;
        }
        int k;
        if (thang >= 11) {
            k = lunarYear(nam + 1, lunarArr);
        } else {
            k = lunarYear(nam, lunarArr);
        }
        int[] ss = new int[5];
        for (int j = 0; j < k; j++) {
            if (lunarArr[j][3] == thang && lunarArr[j][4] == 0) {
                for (int x = 0; x < 5; x++) {
                    ss[x] = lunarArr[j][x];
                }
                break;
            }
        }
        bConvertError = ss[0] == 0;
        double b = localToJD(ss[0], ss[1], ss[2]) + ngay - 1.0;
        SolarDate _sDate = localFromJD(b);
        calen.set(Calendar.YEAR, _sDate.getYear());
        // Calendar.MONTH is zero-based.
        calen.set(Calendar.MONTH, _sDate.getMonth() - 1);
        calen.set(Calendar.DAY_OF_MONTH, _sDate.getDay());
        return calen;
    }

    /**
     * Fills ret, which needs at least 14 rows of 5, with {day, month, year, lunar month, leap
     * flag} for each month start from month 11 of year - 1 through month 11 of year, and returns
     * the row count: 13, or 14 when that span exceeds 365 days and so holds 13 lunations.
     */
    public static int lunarYear(int year, int[][] ret) {
        SolarDate sOut1 = lunarMonth11(year - 1);
        double b1 = localToJD(sOut1.getDay(), sOut1.getMonth(), sOut1.getYear());
        // Rounds to the nearest lunation index, since b1 is local midnight of the new-moon day
        // rather than the exact instant; rows in between are newMoon(k + i).
        int k = (int) Math.floor((b1 - 2415021.076998695D) / 29.530588853D + 0.5D);
        SolarDate sOut2 = lunarMonth11(year);
        double b2 = localToJD(sOut2.getDay(), sOut2.getMonth(), sOut2.getYear());
        double sunYear = b2 - b1;
        boolean coNhuan = sunYear > 365.0D;
        int totalMonthInYear = !coNhuan ? 13 : 14;
        // The last row index: 12 in a 13-row table, 13 in a 14-row one.
        int mm = totalMonthInYear - 1;
        ret[0][0] = sOut1.getDay();
        ret[0][1] = sOut1.getMonth();
        ret[0][2] = sOut1.getYear();
        ret[0][3] = 0;
        ret[0][4] = 0;
        ret[mm][0] = sOut2.getDay();
        ret[mm][1] = sOut2.getMonth();
        ret[mm][2] = sOut2.getYear();
        ret[mm][3] = 0;
        ret[mm][4] = 0;
        for (int i = 1; i < mm; i++) {
            SolarDate sOut3 = localFromJD(newMoon(k + i));
            ret[i][0] = sOut3.getDay();
            ret[i][1] = sOut3.getMonth();
            ret[i][2] = sOut3.getYear();
            ret[i][3] = 0;
            ret[i][4] = 0;
        }
        // Labels run 11, 12, 1, ..., 11 via cyclicMod(j + 11, 12): row 0 is 11, row 2 is 1, row 12
        // is 11 again; initLeapYear then relabels from the leap row on.
        for (int j = 0; j < totalMonthInYear; j++) {
            ret[j][3] = cyclicMod(j + 11, 12);
        }
        if (coNhuan) {
            initLeapYear(totalMonthInYear, ret);
        }
        return totalMonthInYear;
    }

    /**
     * Julian day in universal time of the n-th new moon counted from the one near JD 2415020.76,
     * with T in centuries of 1236.85 lunations: mean phase plus periodic terms in the sun's and
     * moon's anomalies and the moon's argument of latitude, minus a deltaT polynomial.
     */
    private static double newMoon(int n) {
        double T = n / 1236.85D;
        double T2 = T * T;
        double T3 = T2 * T;
        double dr = PI / 180;

        double jd1 = 2415020.75933D + 29.53058868D * n + 0.0001178D * T2 - 0.000000155D * T3;
        jd1 = jd1 + 0.00033D * Math.sin((166.56D + 132.87D * T - 0.009173D * T2) * dr);
        // Mean new moon
        double M = 359.2242D + 29.10535608D * n - 0.0000333D * T2 - 0.00000347D * T3;
        // Sun's mean anomaly
        double Mpr = 306.0253D + 385.81691806D * n + 0.0107306D * T2 + 0.00001236D * T3;
        // Moon's mean anomaly
        double F = 21.2964D + 390.67050646D * n - 0.0016528D * T2 - 0.00000239D * T3;
        // Moon's argument of latitude
        double C1 = (0.1734D - 0.000393D * T) * Math.sin(dr * M) + 0.0021D * Math.sin(2 * dr * M);
        C1 = C1 - 0.4068D * Math.sin(Mpr * dr) + 0.0161D * Math.sin(dr * 2 * Mpr);
        C1 = C1 - 0.0004D * Math.sin(dr * 3 * Mpr);
        C1 = C1 + 0.0104D * Math.sin(dr * 2 * F) - 0.0051D * Math.sin(dr * (M + Mpr));
        C1 = C1 - 0.0074D * Math.sin(dr * (M - Mpr)) + 0.0004D * Math.sin(dr * (2 * F + M));
        C1 = C1 - 0.0004D * Math.sin(dr * (2 * F - M)) - 0.0006D * Math.sin(dr * (2 * F + Mpr));
        C1 = C1 + 0.0010D * Math.sin(dr * (2 * F - Mpr)) + 0.0005D * Math.sin(dr * (2 * Mpr + M));
        double deltaT;
        // Lunations more than 11 centuries before the reference new moon use the longer
        // polynomial.
        if (T < -11) {
            deltaT = 0.001D + 0.000839D * T + 0.0002261D * T2 - 0.00000845D * T3 - 0.000000081D * T * T3;
        } else {
            deltaT = -0.000278D + 0.000265D * T + 0.000262D * T2;
        }
        ;
        double JdNew = jd1 + C1 - deltaT;
        return JdNew;
    }

    /**
     * Sun's true longitude in radians for a Julian day: T is centuries from J2000.0 (JD 2451545),
     * mean longitude L0 plus the equation of centre DL, then reduced into [0, 2*PI).
     */
    private static double sunLongitude(double jdn) {
        double T = (jdn - 2451545.0D) / 36525.0D;
        double T2 = T * T;
        double dr = PI / 180;

        double M = 357.5291D + 35999.0503D * T - 0.0001559D * T2 - 0.00000048D * T
                * T2;
        // mean anomaly, degree
        double L0 = 280.46645D + 36000.76983D * T + 0.0003032D * T2;
        // mean longitude, degree
        double DL = (1.9146D - 0.004817D * T - 0.000014D * T2) * Math.sin(dr * M);
        DL = DL + (0.019993D - 0.000101D * T) * Math.sin(dr * 2 * M)
                + 0.00029D * Math.sin(dr * 3 * M);
        double L = L0 + DL; // true longitude, degree

        // Normalize to (0, 2*PI)
        L = L * dr;
        // The int cast truncates toward zero, so a negative L stays negative after this step and
        // the loop adds 2*PI: -0.5 becomes 5.78.
        double times = (int) (L / (PI * 2));
        L = L - (PI * 2) * times;
        if (L < 0) {
            while (L < 0) {
                L += PI * 2;
            }
            return L;
        }
        while (L > PI * 2) {
            L -= PI * 2;
        }
        return L;
    }

    /**
     * Julian day to calendar date; adding 0.5 makes z count days from midnight. JD 2451545.59
     * gives dj1 = 2451546.09, z = 2451546, b = 15, a = 2451559, b_1 = 2453083, c = 6715, d =
     * 2452653, e = 14, so day 2, month 1, year 2000.
     */
    private static SolarDate universalFromJD(double jd) {
        double dj1 = jd + 0.5;
        int z = floorToInt(dj1);
        double f = (dj1 - z);
        int a = z;
        // 2299161 is 15 October 1582, the first Gregorian day; the b terms add back the leap days
        // the Gregorian calendar drops.
        if (z >= 2299161) {
            int b = floorToInt((z - 1867216.25D) / 36524.25D);
            a = (z + 1) + b - floorToInt(b / 4d);
        }
        int b_1 = a + 1524;
        int c = floorToInt((b_1 - 122.1D) / 365.25D);
        int d = floorToInt(c * 365.25D);
        int e = floorToInt((b_1 - d) / 30.6001D);
        // dd = b_1 - d - int(30.6001*e) + f
        int day = floorToInt(b_1 - d - floorToInt(30.6001D * e) + f);
        // mm = (e < 14) ? e - 1 : e - 13
        int month = (e < 14) ? e - 1 : e - 13;
        // yy = (mm > 2) ? c - 4716 : c - 4715
        int year = (month > 2) ? c - 4716 : c - 4715;
        return new SolarDate(year, month, day, 12, 0, 0);
    }

    /**
     * Julian day at 0h universal time of a date, always ending in .5; 1 January 2000 gives 734000
     * - 3500 - 15 + 30 + 1 = 730516, plus 1721028.5 = 2451544.5.
     */
    private static double universalToJD(int dd, int mm, int yy) {
        double jd;
        // dates up to 14 Oct 1582 use the Julian calendar
        if ((yy < 1582 || (yy == 1582 && mm < 10) || (yy == 1582 && mm == 10 && dd <= 14))) {
            jd = 367 * yy - floorToInt((yy + 5001 + floorToInt((mm - 9) / 7)) * 7 / 4)
                    + floorToInt(275 * mm / 9) + dd;
            return jd + 1729776.5D;
        }
        jd = 367 * yy - floorToInt((floorToInt((mm + 9) / 12) + yy) * 7 / 4)
                - floorToInt((floorToInt((yy + (mm - 9) / 7) / 100) + 1) * 3 / 4)
                + floorToInt(275 * mm / 9) + dd;
        return jd + 1721028.5D;
    }
}
