/*
 * Holds one day's display values: a date key, two icon strings, an integer score, and two local
 * file paths for the icons. Only the two file paths can change after construction, through their
 * setters. normalizeDateKey turns day-month-year strings with or without zero padding into one
 * form, so keys read from differently padded rows still match.
 */
package com.norrolin.lichviet.widget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DayLite {

    /**
     * Holds the key exactly as passed; both helper fetch methods pass a key already run through
     * normalizeDateKey.
     */
    public final String date;
    private final String iconPhanNhan;
    private final String iconPhanThien;
    private final Integer chiSoNgayTot;
    /**
     * Starts as whatever the constructor receives (the helpers pass null) and is filled in later
     * through the setter.
     */
    private String iconPhanNhanFile;
    private String iconPhanThienFile;

    public DayLite(String date, String iconPhanNhan, String iconPhanThien, Integer chiSoNgayTot, String iconPhanNhanFile, String iconPhanThienFile) {
        this.date = date;
        this.iconPhanNhan = iconPhanNhan;
        this.iconPhanThien = iconPhanThien;
        this.chiSoNgayTot = chiSoNgayTot;
        this.iconPhanNhanFile = iconPhanNhanFile;
        this.iconPhanThienFile = iconPhanThienFile;
    }

    public Integer getChiSoNgayTot() {
        return chiSoNgayTot;
    }

    public String getDate() {
        return date;
    }

    public String getIconPhanNhan() {
        return iconPhanNhan;
    }

    public String getIconPhanNhanFile() {
        return iconPhanNhanFile;
    }

    public String getIconPhanThien() {
        return iconPhanThien;
    }

    public String getIconPhanThienFile() {
        return iconPhanThienFile;
    }

    public void setIconPhanNhanFile(String iconPhanNhanFile) {
        this.iconPhanNhanFile = iconPhanNhanFile;
    }

    public void setIconPhanThienFile(String iconPhanThienFile) {
        this.iconPhanThienFile = iconPhanThienFile;
    }

    @Override
    public String toString() {
        return "DayLite{" +
                "date='" + date + '\'' +
                ", iconPhanNhan='" + iconPhanNhan + '\'' +
                ", iconPhanThien='" + iconPhanThien + '\'' +
                ", chiSoNgayTot=" + chiSoNgayTot +
                ", iconPhanNhanFile=" + (iconPhanNhanFile == null ? "null" : iconPhanNhanFile) +
                ", iconPhanThienFile=" + (iconPhanThienFile == null ? "null" : iconPhanThienFile) +
                '}';
    }

    /**
     * Pattern "d-M-yyyy" accepts padded and unpadded day and month, so "04-08-2025" and "4-8-2025"
     * both become "4-8-2025". SimpleDateFormat is lenient by default, so out-of-range fields roll
     * over ("32-1-2025" becomes "1-2-2025"). Any exception, such as text that does not parse,
     * returns the input unchanged.
     */
    public static String normalizeDateKey(String dateKey) {
        try {
            SimpleDateFormat input = new SimpleDateFormat("d-M-yyyy", Locale.getDefault());

            Date d = input.parse(dateKey);
            // Calendar.getInstance uses the same default time zone as the formatter, so the fields
            // read back are the ones that were parsed.
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);

            // Return format: day-month-year (no leading zeros)
            return String.format("%d-%d-%d",
                    cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.YEAR));

        } catch (Exception e) {
            // If parsing fails, return original key
            return dateKey;
        }
    }
}
