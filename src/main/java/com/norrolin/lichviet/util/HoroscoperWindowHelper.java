package com.norrolin.lichviet.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

/**
 * Fills the day / month / year wheels of the birthday pickers (years from 1900 to this year) and
 * keeps the day wheel as long as the chosen month.
 */
public class HoroscoperWindowHelper {

    private static final int FIRST_YEAR = 1900;

    /**
     * Shows birthday ("d/M/yyyy") on the wheels; without one, today when todayByDefault, else
     * 1/1/1990.
     */
    public static void setPickerData(CharacterPickerView pickerView, String birthday, boolean todayByDefault) {
        Calendar today = Calendar.getInstance();
        int day = todayByDefault ? today.get(Calendar.DAY_OF_MONTH) : 1;
        int month = todayByDefault ? today.get(Calendar.MONTH) + 1 : 1;
        int year = todayByDefault ? today.get(Calendar.YEAR) : 1990;
        if (!TextUtils.isEmpty(birthday)) {
            String[] parts = birthday.split(Pattern.quote("/"));
            if (parts.length == 3) {
                day = Integer.parseInt(parts[0].trim());
                month = Integer.parseInt(parts[1].trim());
                year = Integer.parseInt(parts[2].trim());
            }
        }
        setDayData(year, month, day, pickerView, 0);
    }

    /**
     * Rebuilds the day wheel for month/year, keeping day (or the month's last
     * day when it is shorter).
     */
    public static void setDayData(int year, int month, int day, CharacterPickerView pickerView, int position) {
        int maxDay = daysInMonth(year, month);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        pickerView.setPicker(numbers(1, maxDay), numbers(1, 12), numbers(FIRST_YEAR, thisYear),
                Math.min(day, maxDay) - 1, month - 1, year - FIRST_YEAR, new String[0], false);
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
