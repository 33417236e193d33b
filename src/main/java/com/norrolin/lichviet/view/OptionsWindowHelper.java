/*
 * Holds the label lists behind a wheel date picker and refills them when the user switches between
 * solar and lunar dates or turns a wheel. setPickerData (four wheels, with a type wheel) and
 * setHoroscopePickerData (three wheels) build the day, month, year and type lists the first time,
 * or again after clearOldPicker nulls them. They then hand the lists to a CharacterPickerView with
 * starting positions. The day-data methods rewrite the day list in place and, for some wheel
 * indices, the month list; they also reposition the wheels and store the chosen date in
 * currentSolarDate. Every field is static, so setGroupDateType must run before building, and every
 * caller shares the same list objects.
 */
package com.norrolin.lichviet.view;

import android.app.Activity;
import android.text.TextUtils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.CharacterPickerWindow;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;

import java.util.ArrayList;

/**
 * Static-only helper whose lists and flags are shared by every picker that uses it.
 */
public class OptionsWindowHelper {

    /**
     * Set to LVNCore.getCurrentDate() at the start of setPickerData and setHoroscopePickerData,
     * before those methods call LVNCore.setSolarDate.
     */
    public static int[] oldCurrentDay;
    /**
     * Day labels for the day wheel, such as "T.Hai, 1" from setDayData or "1" from the other two
     * day-data methods; they are rewritten in place with set, add and remove, so holders of this
     * object see the changes. peekDayItems returns the same object as a raw ArrayList.
     */
    private static ArrayList<String> optionsDayItems;
    static ArrayList peekDayItems() {
        return optionsDayItems;
    }

    /**
     * Month labels "Tháng N"; in a lunar leap year there are 13 entries, and the leap month
     * appears right after its regular month with a trailing "+", so later months sit one index
     * higher.
     */
    private static ArrayList<String> optionsMonthItems;
    static ArrayList peekMonthItems() {
        return optionsMonthItems;
    }

    /**
     * Year labels "1900" to "2099", 200 entries, so a year's wheel index is year - 1900.
     */
    private static ArrayList<String> optionsYearItems;
    static ArrayList peekYearItems() {
        return optionsYearItems;
    }

    /**
     * Calendar-type labels: index 0 is "Âm" and index 1 is "Dương", which is why SOLAR maps to
     * index 1 in setPickerData and in the type argument of setCurrentItems.
     */
    private static ArrayList<String> optionsTypeItems;

    /**
     * SOLAR or LUNAR mode that every build and day-data method branches on; the day-data methods
     * also declare a local int named type, so inside them this field is read as
     * OptionsWindowHelper.type.
     */
    private static DatePickerViewDialog.GROUP_DATE_TYPE type;
    public static void setGroupDateType(DatePickerViewDialog.GROUP_DATE_TYPE _type) {
        type = _type;
    }

    public static DatePickerViewDialog.GROUP_DATE_TYPE getGroupDateType() {
        return type;
    }

    /**
     * The last date chosen through a day-data method, always held as a SolarDate; lunar choices
     * are converted with DateConvert.lunar2solar before they are stored.
     */
    private static SolarDate currentSolarDate;

    public static SolarDate getCurrentSolarDate() {
        return currentSolarDate;
    }

    public static void setCurrentSolarDate(SolarDate _currentSolarDate) {
        currentSolarDate = _currentSolarDate;
    }

    /**
     * Starts true; each day-data method sets it to false once it has applied a new date.
     */
    private static boolean isToday = true;
    public static boolean isToday() {
        return isToday;
    }

    public static void setIsToday(boolean _isToday) {
        isToday = _isToday;
    }

    /**
     * Starts true; each day-data method sets it to true again as its last step, and other code
     * reads it through isFinishChange().
     */
    private static boolean isFinishChange = true;
    public static boolean isFinishChange() {
        return isFinishChange;
    }

    public static void setFinishChange(boolean finishChange) {
        isFinishChange = finishChange;
    }

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private OptionsWindowHelper() {
        // Nothing here
    }

    /**
     * Clears and drops all four lists so that the next setPickerData or setHoroscopePickerData
     * call rebuilds them. Calling clear first also empties the list for any other code that still
     * holds the same object.
     */
    public static void clearOldPicker() {
        if (optionsDayItems != null) {
            optionsDayItems.clear();
            optionsDayItems = null;
        }
        if (optionsMonthItems != null) {
            optionsMonthItems.clear();
            optionsMonthItems = null;
        }
        if (optionsYearItems != null) {
            optionsYearItems.clear();
            optionsYearItems = null;
        }
        if (optionsTypeItems != null) {
            optionsTypeItems.clear();
            optionsTypeItems = null;
        }
    }

    /**
     * Three-wheel setup (day, month, year) that uses plain day numbers. Both arrays are laid out
     * as [year, month, day]; for example lunarDate {2024, 3, 15} gives wheel positions 14, 2 and
     * 124 when no leap-month shift applies.
     */
    public static void setHoroscopePickerData(CharacterPickerView pickerView, int[] solarArrDate, int[] lunarDate, boolean isLeap) {

        // Read before the setSolarDate call on the next line, which changes LVNCore's date.
        oldCurrentDay = LVNCore.getCurrentDate();

        // Chuyen Lich
        LVNCore.setSolarDate(solarArrDate[0], solarArrDate[1], solarArrDate[2], 0, 0, 0);

        // The lists are built only when optionsTypeItems is null, meaning the first call or the
        // first after clearOldPicker; on later calls only the selected positions below change.
        if (optionsTypeItems == null) {
            optionsTypeItems = new ArrayList<>();
            optionsDayItems = new ArrayList<>();
            optionsMonthItems = new ArrayList<>();
            optionsYearItems = new ArrayList<>();

            optionsTypeItems.add("Âm");
            optionsTypeItems.add("Dương");

            // day of month
            setTuViDayData(pickerView, lunarDate[2], lunarDate[1], lunarDate[0], -1, isLeap);

            // 1900 ends up at index 0, which is what the "- 1900" in every setPicker call relies
            // on.
            for (int i = 1900; i < 2100; i++) {
                optionsYearItems.add(i + "");
            }
        }

        // Passed through to setPicker unchanged in every branch.
        String[] suffix = new String[]{
                "2888",
                "Thang 12h...",
                "2028h"
        };

        // In SOLAR mode the wheel positions are the zero-based day and month plus the year offset,
        // taken from lunarDate.
        if (getGroupDateType() == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {

            pickerView.setPicker(optionsDayItems, optionsMonthItems, optionsYearItems,
                    lunarDate[2] - 1, lunarDate[1] - 1, lunarDate[0] - 1900, suffix, false);

        } else {

            // Sets LVNCore to this solar date again so that getMonthLeap reports the leap month
            // for the year being shown; a result of -1 is handled as a year with no leap month.
            LVNCore.setSolarDate(solarArrDate[0], solarArrDate[1], solarArrDate[2], 0, 0, 0);
            int monthLeap = LVNCore.getMonthLeap();

            if (monthLeap == -1) {

                pickerView.setPicker(optionsDayItems, optionsMonthItems, optionsYearItems,
                        lunarDate[2] - 1, lunarDate[1] - 1, lunarDate[0] - 1900, suffix, false);

            } else {

                // In a leap year the month list has an extra entry, so the month index depends on
                // where the month sits relative to the leap month. For example, with monthLeap 4,
                // month 3 gives index 2, regular month 4 gives 3, leap month 4 gives 4 ("Tháng
                // 4+"), and month 6 gives 6.
                int selectedMonth = lunarDate[1];

                if (lunarDate[1] > monthLeap) {

                    selectedMonth = lunarDate[1];
                    pickerView.setPicker(optionsDayItems, optionsMonthItems, optionsYearItems,
                            lunarDate[2] - 1, selectedMonth, lunarDate[0] - 1900, suffix, false);

                } else if (lunarDate[1] == monthLeap) {

                    if (isLeap) {
                        selectedMonth = lunarDate[1];
                        pickerView.setPicker(optionsDayItems, optionsMonthItems, optionsYearItems,
                                lunarDate[2] - 1, selectedMonth, lunarDate[0] - 1900, suffix, false);
                    } else {
                        selectedMonth = lunarDate[1] - 1;
                        pickerView.setPicker(optionsDayItems, optionsMonthItems, optionsYearItems,
                                lunarDate[2] - 1, selectedMonth, lunarDate[0] - 1900, suffix, false);
                    }
                } else {
                    selectedMonth = lunarDate[1] - 1;
                    pickerView.setPicker(optionsDayItems, optionsMonthItems, optionsYearItems,
                            lunarDate[2] - 1, selectedMonth, lunarDate[0] - 1900, suffix, false);
                }
            }
        }

    }

    /**
     * Four-wheel setup with the type wheel first, using day labels that include the weekday.
     * solarArrDate, laid out as [year, month, day], supplies the positions in both modes; it also
     * goes to setDayData as real values (pickerIndex -1) when the lists are first built.
     */
    public static void setPickerData(CharacterPickerView pickerView, int[] solarArrDate, boolean isLeap) {

        oldCurrentDay = LVNCore.getCurrentDate();

        // Chuyen Lich
        LVNCore.setSolarDate(solarArrDate[0], solarArrDate[1], solarArrDate[2], 0, 0, 0);

        if (optionsTypeItems == null) {
            optionsTypeItems = new ArrayList<>();
            optionsDayItems = new ArrayList<>();
            optionsMonthItems = new ArrayList<>();
            optionsYearItems = new ArrayList<>();

            optionsTypeItems.add("Âm");
            optionsTypeItems.add("Dương");

            // day of month
            setDayData(solarArrDate[2], solarArrDate[1], solarArrDate[0], pickerView,-1, isLeap);

            for (int i = 1900; i < 2100; i++) {
                optionsYearItems.add(i + "");
            }
        }

        // 1 selects "Dương" for SOLAR; any other mode selects "Âm" at index 0.
        int defaultOptionTypeIndex = getGroupDateType() == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR ? 1 : 0;

        String[] suffix = new String[]{
                "Duongh",
                "T.Nam, 2888",
                "Thang 12h...",
                "2028h"
        };

        if (getGroupDateType() == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {

            pickerView.setPicker(optionsTypeItems, optionsDayItems, optionsMonthItems, optionsYearItems,
                    defaultOptionTypeIndex, solarArrDate[2] - 1, solarArrDate[1] - 1, solarArrDate[0] - 1900,
                    suffix, false);

        } else {

            // Xac dinh thang nhuan
            LVNCore.setSolarDate(solarArrDate[0], solarArrDate[1], solarArrDate[2], 0, 0, 0);
            // The same leap-month shift as in setHoroscopePickerData, applied here to
            // solarArrDate[1].
            int monthLeap = LVNCore.getMonthLeap();

            if (monthLeap == -1) {

                pickerView.setPicker(optionsTypeItems, optionsDayItems, optionsMonthItems, optionsYearItems,
                        defaultOptionTypeIndex, solarArrDate[2] - 1, solarArrDate[1] - 1, solarArrDate[0] - 1900,
                        suffix, false);

            } else {

                // Months after the leap month, and the leap month itself when isLeap is true, keep
                // index = month; the regular copy of the leap month and earlier months use month -
                // 1.
                int selectedMonth = solarArrDate[1];

                if (solarArrDate[1] > monthLeap) {

                    selectedMonth = solarArrDate[1];
                    pickerView.setPicker(optionsTypeItems, optionsDayItems, optionsMonthItems, optionsYearItems,
                            defaultOptionTypeIndex, solarArrDate[2] - 1, selectedMonth, solarArrDate[0] - 1900,
                            suffix, false);

                } else if (solarArrDate[1] == monthLeap) {

                    if (isLeap) {
                        selectedMonth = solarArrDate[1];
                        pickerView.setPicker(optionsTypeItems, optionsDayItems, optionsMonthItems, optionsYearItems,
                                defaultOptionTypeIndex, solarArrDate[2] - 1, selectedMonth, solarArrDate[0] - 1900,
                                suffix, false);
                    } else {
                        selectedMonth = solarArrDate[1] - 1;
                        pickerView.setPicker(optionsTypeItems, optionsDayItems, optionsMonthItems, optionsYearItems,
                                defaultOptionTypeIndex, solarArrDate[2] - 1, selectedMonth, solarArrDate[0] - 1900,
                                suffix, false);
                    }
                } else {
                    selectedMonth = solarArrDate[1] - 1;
                    pickerView.setPicker(optionsTypeItems, optionsDayItems, optionsMonthItems, optionsYearItems,
                            defaultOptionTypeIndex, solarArrDate[2] - 1, selectedMonth, solarArrDate[0] - 1900,
                            suffix, false);
                }
            }
        }

    }


    /**
     * Uses the 19-year cycle: years whose remainder mod 19 is 0, 3, 6, 9, 11, 14 or 17 (7 of every
     * 19) count as having a leap month. For example, 2023 % 19 = 9 gives true and 2024 % 19 = 10
     * gives false.
     */
    public static boolean isLeapYearLunar(int nam) {
        return (nam % 19 == 0) || (nam % 19 == 3) || (nam % 19 == 6) || (nam % 19 == 9)
                || (nam % 19 == 11) || (nam % 19 == 14) || (nam % 19 == 17);
    }

    /**
     * Gregorian rule: divisible by 400, or by 4 but not by 100. For example, 2000 is true, 1900 is
     * false and 2024 is true.
     */
    public static boolean isLeapYearSolar(int nam) {
        return nam % 400 == 0 || (nam % 100 != 0 && nam % 4 == 0);
    }


    /**
     * Builds a window whose wheels start at LVNCore.getCurrentDate() (an array laid out as [year,
     * month, day], not in a leap month). It wraps the library's index callback so that the caller
     * receives label strings.
     */
    public static CharacterPickerWindow builder(Activity context,
                                                final OnOptionsSelectListener listener) {

        CharacterPickerWindow characterPickerWindow = new CharacterPickerWindow(context);
        setPickerData(characterPickerWindow.getPickerView(), LVNCore.getCurrentDate(), false);
        // Runs after setPickerData, so these are the last positions this method applies.
        characterPickerWindow.setSelectOptions(0, 0, 0);

        characterPickerWindow.setOnoptionsSelectListener(new CharacterPickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // With a null listener, selections are ignored.
                if (listener != null) {
                    // The lists are read when the callback fires rather than captured here, so
                    // they reflect any refill by the day-data methods since the window was built.
                    String dayValue = (String) peekDayItems().get(options1);

                    String monthValue = (String) peekMonthItems().get(option2);

                    String yearValue = (String) peekYearItems().get(options3);

                    listener.onOptionsSelect(dayValue, monthValue, yearValue);
                }

            }
        });

        return characterPickerWindow;
    }

    /**
     * Rebuilds the weekday-labelled day list for one month and repositions the wheels. With
     * pickerIndex -1, day, month and year are real values. With any other pickerIndex, day and
     * year are zero-based wheel positions, and month is an index into optionsMonthItems that is
     * converted to a month number and a leap flag. pickerIndex 1 selects the cross-calendar paths,
     * and 2 or 3 stop the month list from being rebuilt.
     */
    public static void setDayData(int day, int month, int year,
                                  CharacterPickerView pickerView, int pickerIndex,
                                  boolean lunarIsLeap) {
        SolarDate solar_date_arr = null;
        LunarDate lunar_date_arr = null;

        int dayOfWeek;
        int numDayMonth = 0;
        int type = 0;

        LunarDate lunarDate = null;
        SolarDate solarDate = null;

        // The previous size lets the loop below overwrite existing entries, append new ones and
        // trim extra ones, all on the same list object.
        int oldDayMonthData = 0;

        if (optionsDayItems != null) {
            oldDayMonthData = optionsDayItems.size();
        }

        // Indexed by dayOfWeek - 1, so a dayOfWeek of 1 gives "T.Hai" and 7 gives "CN".
        ArrayList<String> listThu = new ArrayList<>();

        /*
          Thu 2 -> thu 7
          thu 1  -> chu nhat
         */

        String[] dayOfWeekList = new String[]{
                "T.Hai",
                "T.Ba",
                "T.Tư",
                "T.Năm",
                "T.Sáu",
                "T.Bảy",
                "CN"};

        listThu.add(dayOfWeekList[0]);
        listThu.add(dayOfWeekList[1]);
        listThu.add(dayOfWeekList[2]);
        listThu.add(dayOfWeekList[3]);
        listThu.add(dayOfWeekList[4]);
        listThu.add(dayOfWeekList[5]);
        listThu.add(dayOfWeekList[6]);


        // Turns wheel positions back into date parts: day index 14 becomes 15, and year index 124
        // becomes 2024.
        if (pickerIndex != -1) {

            day += 1;
            year += 1900;

            String sOriginalMonth = "";

            // An index past the end of the list, or a null list, leaves the label empty, and month
            // then falls back to 0.
            if (optionsMonthItems != null && month < optionsMonthItems.size()) {
                sOriginalMonth = optionsMonthItems.get(month);
            }

            if (!TextUtils.isEmpty(sOriginalMonth)) {
                String[] months = sOriginalMonth.split(" ");

                if (months.length == 2) {

                    // For "Tháng 4+", splitting on a space gives "4+", and splitting that on "+"
                    // gives just "4", because Java drops trailing empty strings. So month becomes
                    // 4, and the leap flag is set if the year is a lunar leap year.
                    if (months[1].contains("+")) {
                        String[] monthLeap = months[1].split("\\+");
                        if (monthLeap.length == 1) {
                            lunarIsLeap = isLeapYearLunar(year);
                            month = Integer.parseInt(monthLeap[0]);
                        } else {
                            lunarIsLeap = false;
                            month = 0;
                        }

                    } else {
                        month = Integer.parseInt(months[1]);
                        lunarIsLeap = false;
                    }
                } else {
                    month = 0;
                    lunarIsLeap = false;
                }
            } else {
                month = 0;
                lunarIsLeap = false;
            }
        }


        // Works out how many days the month has. In SOLAR mode with pickerIndex 1, the values are
        // read as a lunar date and the count comes from its solar conversion. In LUNAR mode with
        // pickerIndex 1, they are read as a solar date and the count comes from its lunar
        // conversion. Otherwise the count comes from the mode's own calendar.
        if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {

            if (pickerIndex != 1) {
                solarDate = new SolarDate(year, month, day, 0, 0, 0);
                numDayMonth = solarDate.getNumDayMonth();

            } else {
                LunarDate lunarSelected = new LunarDate(year, month, day);
                if (lunarIsLeap) {
                    lunarSelected.setLeap(1);
                } else if (isLeapYearLunar(year)) {
                    DateConvert.solar2lunar(new SolarDate(year, 5, 5, 0, 0, 0)).getMonthLeap();
                }

                numDayMonth = DateConvert.lunar2solar(lunarSelected).getNumDayMonth();
            }
            // Marks the solar case for the setCurrentItems call below, where it becomes the
            // type-wheel position.
            type = 1;

        } else if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.LUNAR) {
            if (pickerIndex == 1) {
                solarDate = new SolarDate(year, month, day, 0, 0, 0);

                numDayMonth = DateConvert.solar2lunar(solarDate).GetNumDayMonth();

            } else {
                LunarDate lunarSelected = new LunarDate(year, month, day);

                if (lunarIsLeap) {
                    lunarSelected.setLeap(1);
                } else if (isLeapYearLunar(year)) {
                    // Check ht
                    // Moi gia tri 19 nam thi cos 7 gia tri la co ht
                    DateConvert.solar2lunar(new SolarDate(year, 5, 5, 0, 0, 0)).getMonthLeap();
                }

                numDayMonth = lunarSelected.GetNumDayMonth();
            }
        }

        // Get ngay dau thang

        if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {

            // Builds the first day of the month, used for the weekday labels, and the full
            // selected date, used for the wheel positions and currentSolarDate. In SOLAR mode with
            // pickerIndex 1, both come from converting the lunar date to solar.
            if (pickerIndex != 1) {
                solarDate = new SolarDate(year, month, 1, 0, 0, 0);
                solar_date_arr = new SolarDate(year, month, day, 0, 0, 0);

            } else {
                LunarDate lunarSelected = new LunarDate(year, month, day);

                if (lunarIsLeap) {
                    lunarSelected.setLeap(1);
                }

                solar_date_arr = DateConvert.lunar2solar(lunarSelected);
                solarDate = new SolarDate(solar_date_arr.getYear(), solar_date_arr.getMonth(), 1, 0, 0, 0);
            }

        } else if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.LUNAR) {

            // In LUNAR mode the leap flag must be set on both the month start and the selected
            // date, so that their solar conversions land in the leap month and not in the regular
            // month with the same number.
            if (pickerIndex != 1) {
                lunarDate = new LunarDate(year, month, 1);

                lunar_date_arr = new LunarDate(year, month, day);

                if (lunarIsLeap) {
                    lunarDate.setLeap(1);
                    lunar_date_arr.setLeap(1);

                } else if (isLeapYearLunar(year)) {
                    DateConvert.solar2lunar(new SolarDate(year, 5, 5, 0, 0, 0)).getMonthLeap();
                }

            } else {

                // pickerIndex 1 in LUNAR mode reads the values as a solar date; the month start
                // copies the converted date's leap flag so that it stays in the same lunar month.
                lunar_date_arr = DateConvert.solar2lunar(new SolarDate(year, month, day, 0, 0, 0));
                lunarDate = new LunarDate(lunar_date_arr.getYear(), lunar_date_arr.getMonth(), 1);

                lunarDate.setLeap(lunar_date_arr.getLeap());
            }

        }

        // The weekday of day 1. In lunar mode it is found by converting the month start to solar;
        // if no date was built or the conversion returns null, it is -1 and the day list is left
        // unchanged.
        if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {
            if (solarDate != null) {
                dayOfWeek = solarDate.getDayInWeek();
            } else {
                dayOfWeek = -1;
            }
        } else {
            if (lunarDate != null) {
                SolarDate sDate = DateConvert.lunar2solar(lunarDate);
                if (sDate != null) {
                    dayOfWeek = sDate.getDayInWeek();
                } else {
                    dayOfWeek = -1;
                }
            } else {
                dayOfWeek = -1;
            }
        }

        if (dayOfWeek != -1) {
            // The first label uses day 1's weekday. Each later day takes index (dayOfWeek + i - 1)
            // % 7: if day 1 is "T.Tư" (3), day 5 is "CN" (index 6) and day 6 wraps to "T.Hai"
            // (index 0).
            String th = listThu.get(dayOfWeek - 1);

            for (int i = 1; i <= numDayMonth; i++) {
                try {
                    // Thu 2 truoc, thu 7 sau
                    if ((i - 1) < oldDayMonthData && oldDayMonthData != 0) {
                        optionsDayItems.set((i - 1), th + ", " + i);
                    } else {
                        optionsDayItems.add((i - 1), th + ", " + i);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                th = listThu.get((dayOfWeek + i - 1) % 7);
            }

            // Removes surplus entries from the end backwards so that the remaining indexes stay
            // valid. For example, going from 31 days to 30 removes index 30.
            if (oldDayMonthData > numDayMonth) {
                for (int i = oldDayMonthData - 1; i >= numDayMonth; i--) {
                    optionsDayItems.remove(i);
                }
            }
        }

        // The month list is left alone when pickerIndex is 2 or 3. Otherwise it is cleared and
        // refilled rather than replaced, so the same object stays in use.
        if (pickerIndex != 3 && pickerIndex != 2) {
            if (optionsMonthItems != null) {
                optionsMonthItems.clear();
            }

            if (optionsMonthItems == null) optionsMonthItems = new ArrayList<>();

            if (getGroupDateType() == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {
                for (int i = 1; i < 13; i++) {
                    optionsMonthItems.add("Tháng " + i);
                }

            } else {
                if (!isLeapYearLunar(lunarDate.getYear())) {
                    for (int i = 1; i < 13; i++) {
                        optionsMonthItems.add("Tháng " + i);
                    }
                } else {
                    // The leap month is read from the lunar conversion of 5 May of that year. With
                    // monthLeap 2, the list is "Tháng 1", "Tháng 2", "Tháng 2+", then "Tháng 3" to
                    // "Tháng 12", for 13 entries.
                    int monthLeap = DateConvert.solar2lunar(new SolarDate(lunarDate.getYear(), 5, 5, 0, 0, 0)).getMonthLeap();
                    for (int i = 1; i < 14; i++) {
                        if (i <= monthLeap) {
                            optionsMonthItems.add("Tháng " + i);
                        } else if (i == (monthLeap + 1)) {
                            optionsMonthItems.add("Tháng " + monthLeap + "+");
                        } else {
                            optionsMonthItems.add("Tháng " + (i - 1));
                        }
                    }
                }

            }
        }

        // When pickerIndex is not 2, the rebuilt day list goes to the second loop view. All wheels
        // are then positioned, with the type wheel first: 1 for solar, 0 for lunar.
        if (optionsDayItems != null) {
            if (pickerIndex != 2) {
                if (pickerView != null) {
                    if (pickerView.getLoopView2() != null) {
                        pickerView.getLoopView2().setArrayList(optionsDayItems, "T.Nam, 333");
                    }

                    if (type == 1) {
                        if (solar_date_arr != null) {
                            pickerView.setCurrentItems(type, solar_date_arr.getDay() - 1, solar_date_arr.getMonth() - 1, solar_date_arr.getYear() - 1900);

                        }
                    } else {
                        if (lunar_date_arr != null) {
                            if (!isLeapYearLunar(lunar_date_arr.getYear())) {
                                pickerView.setCurrentItems(type, lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth() - 1, lunar_date_arr.getYear() - 1900);

                            } else {
                                // Sets LVNCore to the selected lunar date so that getMonthLeap
                                // reports that year's leap month. The month index then follows the
                                // same shift used in setPickerData.
                                LVNCore.setLunarDate(lunar_date_arr.getYear(), lunar_date_arr.getMonth(), lunar_date_arr.getDay());
                                int monthLeap = LVNCore.getMonthLeap();
                                if (lunar_date_arr.getMonth() == monthLeap) {
                                    if (lunar_date_arr.getLeap() == 1) {
                                        pickerView.setCurrentItems(type, lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth(), lunar_date_arr.getYear() - 1900);

                                    } else {
                                        pickerView.setCurrentItems(type, lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth() - 1, lunar_date_arr.getYear() - 1900);

                                    }
                                } else {
                                    if (lunar_date_arr.getMonth() > monthLeap) {
                                        pickerView.setCurrentItems(type, lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth(), lunar_date_arr.getYear() - 1900);

                                    } else {
                                        pickerView.setCurrentItems(type, lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth() - 1, lunar_date_arr.getYear() - 1900);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only one of the two selected dates is built in a given mode; a lunar selection is stored
        // after conversion to solar.
        if (solar_date_arr != null) {
            currentSolarDate = solar_date_arr;
        }
        if (lunar_date_arr != null) {
            currentSolarDate = DateConvert.lunar2solar(lunar_date_arr);
        }

        // Chuyen Lich
        LVNCore.setCurrentDateSolar();

        isFinishChange = true;
        isToday = false;
    }

    /**
     * Same flow as setDayData, but the day labels are plain numbers, the list goes to the first
     * loop view, and wheel positions are set without a type argument, for the three-wheel layout.
     * Here pickerIndex 1 or 2 skips the month rebuild, and pickerIndex 1 skips the wheel refresh.
     */
    public static void setHoroscopeDayData(CharacterPickerView pickerView, int day, int month, int year,
                                           int pickerIndex, boolean lunarIsLeap) {
        SolarDate solar_date_arr = null, solarDate = null;
        LunarDate lunar_date_arr = null, lunarDate = null;

        int dayOfWeek;
        int numDayMonth = 0;
        int type = 0;

        int oldDayMonthData = 0;

        if (optionsDayItems != null) {
            oldDayMonthData = optionsDayItems.size();
        }

        // The same conversion of wheel positions to a day, month and leap flag as in setDayData:
        // day and year indexes gain 1 and 1900, and the month label at the index is parsed, with
        // "+" marking the leap month.
        if (pickerIndex != -1) {

            day += 1;
            year += 1900;

            String sOriginalMonth = "";

            if (optionsMonthItems != null && month < optionsMonthItems.size()) {
                sOriginalMonth = optionsMonthItems.get(month);
            }

            if (!TextUtils.isEmpty(sOriginalMonth)) {
                String[] months = sOriginalMonth.split(" ");

                if (months.length == 2) {

                    if (months[1].contains("+")) {
                        String[] monthLeap = months[1].split("\\+");
                        if (monthLeap.length == 1) {
                            lunarIsLeap = isLeapYearLunar(year);
                            month = Integer.parseInt(monthLeap[0]);
                        } else {
                            lunarIsLeap = false;
                            month = 0;
                        }

                    } else {
                        month = Integer.parseInt(months[1]);
                        lunarIsLeap = false;
                    }
                } else {
                    month = 0;
                    lunarIsLeap = false;
                }
            } else {
                month = 0;
                lunarIsLeap = false;
            }
        }


        // pickerIndex 1 reads the values in the other calendar and converts them; any other value,
        // including -1, uses the mode's own calendar.
        if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {

            if (pickerIndex != 1) {
                solarDate = new SolarDate(year, month, day, 0, 0, 0);
                numDayMonth = solarDate.getNumDayMonth();

            } else {
                LunarDate lunarSelected = new LunarDate(year, month, day);
                if (lunarIsLeap) {
                    lunarSelected.setLeap(1);
                } else if (isLeapYearLunar(year)) {
                    DateConvert.solar2lunar(new SolarDate(year, 5, 5, 0, 0, 0)).getMonthLeap();
                }

                numDayMonth = DateConvert.lunar2solar(lunarSelected).getNumDayMonth();
            }
            type = 1;

        } else if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.LUNAR) {
            if (pickerIndex == 1) {
                solarDate = new SolarDate(year, month, day, 0, 0, 0);

                numDayMonth = DateConvert.solar2lunar(solarDate).GetNumDayMonth();

            } else {
                LunarDate lunarSelected = new LunarDate(year, month, day);

                if (lunarIsLeap) {
                    lunarSelected.setLeap(1);
                } else if (isLeapYearLunar(year)) {
                    // Check ht
                    // Moi gia tri 19 nam thi cos 7 gia tri la co ht
                    DateConvert.solar2lunar(new SolarDate(year, 5, 5, 0, 0, 0)).getMonthLeap();
                }

                numDayMonth = lunarSelected.GetNumDayMonth();
            }
        }

        // Get ngay dau thang

        if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {

            if (pickerIndex != 1) {
                solarDate = new SolarDate(year, month, 1, 0, 0, 0);
                solar_date_arr = new SolarDate(year, month, day, 0, 0, 0);

            } else {
                LunarDate lunarSelected = new LunarDate(year, month, day);

                if (lunarIsLeap) {
                    lunarSelected.setLeap(1);
                }

                solar_date_arr = DateConvert.lunar2solar(lunarSelected);
                solarDate = new SolarDate(solar_date_arr.getYear(), solar_date_arr.getMonth(), 1, 0, 0, 0);
            }

        } else if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.LUNAR) {

            // The month start and the selected date get the same leap flag so that their solar
            // conversions stay in the same lunar month.
            if (pickerIndex != 1) {
                lunarDate = new LunarDate(year, month, 1);

                lunar_date_arr = new LunarDate(year, month, day);

                if (lunarIsLeap) {
                    lunarDate.setLeap(1);
                    lunar_date_arr.setLeap(1);

                } else if (isLeapYearLunar(year)) {
                    DateConvert.solar2lunar(new SolarDate(year, 5, 5, 0, 0, 0)).getMonthLeap();
                }

            } else {

                lunar_date_arr = DateConvert.solar2lunar(new SolarDate(year, month, day, 0, 0, 0));
                lunarDate = new LunarDate(lunar_date_arr.getYear(), lunar_date_arr.getMonth(), 1);

                lunarDate.setLeap(lunar_date_arr.getLeap());
            }

        }

        // The weekday is only used to decide whether the day list is rebuilt; -1 leaves it as it
        // was.
        if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {
            if (solarDate != null) {
                dayOfWeek = solarDate.getDayInWeek();
            } else {
                dayOfWeek = -1;
            }
        } else {
            if (lunarDate != null) {
                SolarDate sDate = DateConvert.lunar2solar(lunarDate);
                if (sDate != null) {
                    dayOfWeek = sDate.getDayInWeek();
                } else {
                    dayOfWeek = -1;
                }
            } else {
                dayOfWeek = -1;
            }
        }

        if (dayOfWeek != -1) {
            // Writes "1" up to numDayMonth, overwriting the old entries first and appending past
            // the old size; the trim below drops what remains of a longer previous month.
            for (int i = 1; i <= numDayMonth; i++) {
                try {
                    if ((i - 1) < oldDayMonthData && oldDayMonthData != 0) {
                        optionsDayItems.set((i - 1), i + "");
                    } else {
                        optionsDayItems.add((i - 1), i + "");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (oldDayMonthData > numDayMonth) {
                for (int i = oldDayMonthData - 1; i >= numDayMonth; i--) {
                    optionsDayItems.remove(i);
                }
            }
        }

        // Unlike setDayData, this method skips the month rebuild for pickerIndex 1 and 2.
        if (pickerIndex != 2 && pickerIndex != 1) {
            if (optionsMonthItems != null) {
                optionsMonthItems.clear();
            }

            if (optionsMonthItems == null) optionsMonthItems = new ArrayList<>();

            if (getGroupDateType() == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {
                for (int i = 1; i < 13; i++) {
                    optionsMonthItems.add("Tháng " + i);
                }

            } else {
                if (!isLeapYearLunar(lunarDate.getYear())) {
                    for (int i = 1; i < 13; i++) {
                        optionsMonthItems.add("Tháng " + i);
                    }
                } else {
                    int monthLeap = DateConvert.solar2lunar(new SolarDate(lunarDate.getYear(), 5, 5, 0, 0, 0)).getMonthLeap();
                    for (int i = 1; i < 14; i++) {
                        if (i <= monthLeap) {
                            optionsMonthItems.add("Tháng " + i);
                        } else if (i == (monthLeap + 1)) {
                            optionsMonthItems.add("Tháng " + monthLeap + "+");
                        } else {
                            optionsMonthItems.add("Tháng " + (i - 1));
                        }
                    }
                }

            }
        }

        // The day list goes to the first loop view. The positions are day - 1, the leap-adjusted
        // month index and year - 1900.
        if (optionsDayItems != null) {
            if (pickerIndex != 1) {
                if (pickerView != null) {
                    if (pickerView.getLoopView1() != null) {
                        pickerView.getLoopView1().setArrayList(optionsDayItems, "333");
                    }

                    if (type == 1) {
                        if (solar_date_arr != null) {
                            pickerView.setCurrentItems(solar_date_arr.getDay() - 1, solar_date_arr.getMonth() - 1, solar_date_arr.getYear() - 1900);

                        }
                    } else {
                        if (lunar_date_arr != null) {
                            if (!isLeapYearLunar(lunar_date_arr.getYear())) {
                                pickerView.setCurrentItems(lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth() - 1, lunar_date_arr.getYear() - 1900);

                            } else {
                                LVNCore.setLunarDate(lunar_date_arr.getYear(), lunar_date_arr.getMonth(), lunar_date_arr.getDay());
                                int monthLeap = LVNCore.getMonthLeap();
                                if (lunar_date_arr.getMonth() == monthLeap) {
                                    if (lunar_date_arr.getLeap() == 1) {
                                        pickerView.setCurrentItems(lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth(), lunar_date_arr.getYear() - 1900);

                                    } else {
                                        pickerView.setCurrentItems(lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth() - 1, lunar_date_arr.getYear() - 1900);

                                    }
                                } else {
                                    if (lunar_date_arr.getMonth() > monthLeap) {
                                        pickerView.setCurrentItems(lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth(), lunar_date_arr.getYear() - 1900);

                                    } else {
                                        pickerView.setCurrentItems(lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth() - 1, lunar_date_arr.getYear() - 1900);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // A lunar selection replaces the solar one and is stored as its solar conversion.
        if (solar_date_arr != null) {
            currentSolarDate = solar_date_arr;
        }
        if (lunar_date_arr != null) {
            currentSolarDate = DateConvert.lunar2solar(lunar_date_arr);
        }

        // Chuyen Lich
        LVNCore.setCurrentDateSolar();

        isFinishChange = true;
        isToday = false;
    }

    /**
     * Same flow as setHoroscopePickerData, but with no cross-calendar path: SOLAR mode always
     * reads the values as solar and LUNAR mode always as lunar, whatever pickerIndex is.
     * setHoroscopePickerData calls it with pickerIndex -1 and lunar values when building the
     * lists.
     */
    public static void setTuViDayData(CharacterPickerView pickerView, int day, int month, int year,
                                      int pickerIndex, boolean lunarIsLeap) {
        SolarDate solar_date_arr = null;
        LunarDate lunar_date_arr = null;

        int dayOfWeek;
        int numDayMonth = 0;
        int type = 0;

        LunarDate lunarDate = null;
        SolarDate solarDate = null;

        int oldDayMonthData = 0;

        if (optionsDayItems != null) {
            oldDayMonthData = optionsDayItems.size();
        }

        // Any pickerIndex other than -1 means day and year are zero-based positions and month is
        // an index into optionsMonthItems. For example, positions (14, index of "Tháng 7", 124)
        // give 15/7/2024 with no leap flag.
        if (pickerIndex != -1) {

            day += 1;
            year += 1900;

            String sOriginalMonth = "";

            if (optionsMonthItems != null && month < optionsMonthItems.size()) {
                sOriginalMonth = optionsMonthItems.get(month);
            }

            if (!TextUtils.isEmpty(sOriginalMonth)) {
                String[] months = sOriginalMonth.split(" ");

                if (months.length == 2) {

                    if (months[1].contains("+")) {
                        String[] monthLeap = months[1].split("\\+");
                        if (monthLeap.length == 1) {
                            lunarIsLeap = isLeapYearLunar(year);
                            month = Integer.parseInt(monthLeap[0]);
                        } else {
                            lunarIsLeap = false;
                            month = 0;
                        }

                    } else {
                        month = Integer.parseInt(months[1]);
                        lunarIsLeap = false;
                    }
                } else {
                    month = 0;
                    lunarIsLeap = false;
                }
            } else {
                month = 0;
                lunarIsLeap = false;
            }
        }


        // The day count comes from the selected month in the mode's own calendar; type = 1 marks
        // solar for the positioning step.
        if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {

            solarDate = new SolarDate(year, month, day, 0, 0, 0);
            numDayMonth = solarDate.getNumDayMonth();
            type = 1;

        } else if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.LUNAR) {

            LunarDate lunarSelected = new LunarDate(year, month, day);

            if (lunarIsLeap) {
                lunarSelected.setLeap(1);
            } else if (isLeapYearLunar(year)) {
                // Check ht
                // Moi gia tri 19 nam thi cos 7 gia tri la co ht
                DateConvert.solar2lunar(new SolarDate(year, 5, 5, 0, 0, 0)).getMonthLeap();
            }

            numDayMonth = lunarSelected.GetNumDayMonth();

        }

        // Get ngay dau thang

        if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {

            solarDate = new SolarDate(year, month, 1, 0, 0, 0);
            solar_date_arr = new SolarDate(year, month, day, 0, 0, 0);

        } else if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.LUNAR) {

            // Day 1 of the same lunar month; it is converted to solar below only to check that a
            // weekday can be found.
            lunarDate = new LunarDate(year, month, 1);

            lunar_date_arr = new LunarDate(year, month, day);

            if (lunarIsLeap) {
                lunarDate.setLeap(1);
                lunar_date_arr.setLeap(1);

            } else if (isLeapYearLunar(year)) {
                DateConvert.solar2lunar(new SolarDate(year, 5, 5, 0, 0, 0)).getMonthLeap();
            }

        }

        if (OptionsWindowHelper.type == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {
            if (solarDate != null) {
                dayOfWeek = solarDate.getDayInWeek();
            } else {
                dayOfWeek = -1;
            }
        } else {
            if (lunarDate != null) {
                SolarDate sDate = DateConvert.lunar2solar(lunarDate);
                if (sDate != null) {
                    dayOfWeek = sDate.getDayInWeek();
                } else {
                    dayOfWeek = -1;
                }
            } else {
                dayOfWeek = -1;
            }
        }

        // Plain day numbers 1 to numDayMonth, rewritten in place; entries beyond a shorter month
        // are removed from the end.
        if (dayOfWeek != -1) {
            for (int i = 1; i <= numDayMonth; i++) {
                try {
                    if ((i - 1) < oldDayMonthData && oldDayMonthData != 0) {
                        optionsDayItems.set((i - 1), i + "");
                    } else {
                        optionsDayItems.add((i - 1), i + "");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            if (oldDayMonthData > numDayMonth) {
                for (int i = oldDayMonthData - 1; i >= numDayMonth; i--) {
                    optionsDayItems.remove(i);
                }
            }
        }

        // pickerIndex -1 (the first build) and 3 rebuild the month list; 1 and 2 keep the current
        // one.
        if (pickerIndex != 2 && pickerIndex != 1) {
            if (optionsMonthItems != null) {
                optionsMonthItems.clear();
            }

            if (optionsMonthItems == null) optionsMonthItems = new ArrayList<>();

            if (getGroupDateType() == DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR) {
                for (int i = 1; i < 13; i++) {
                    optionsMonthItems.add("Tháng " + i);
                }

            } else {
                if (!isLeapYearLunar(lunarDate.getYear())) {
                    for (int i = 1; i < 13; i++) {
                        optionsMonthItems.add("Tháng " + i);
                    }
                } else {
                    int monthLeap = DateConvert.solar2lunar(new SolarDate(lunarDate.getYear(), 5, 5, 0, 0, 0)).getMonthLeap();
                    for (int i = 1; i < 14; i++) {
                        if (i <= monthLeap) {
                            optionsMonthItems.add("Tháng " + i);
                        } else if (i == (monthLeap + 1)) {
                            optionsMonthItems.add("Tháng " + monthLeap + "+");
                        } else {
                            optionsMonthItems.add("Tháng " + (i - 1));
                        }
                    }
                }

            }
        }

        // Skipped when pickerIndex is 1; otherwise the day list and the three wheel positions are
        // refreshed.
        if (optionsDayItems != null) {
            if (pickerIndex != 1) {
                if (pickerView != null) {
                    if (pickerView.getLoopView1() != null) {
                        pickerView.getLoopView1().setArrayList(optionsDayItems, "333");
                    }

                    if (type == 1) {
                        if (solar_date_arr != null) {
                            pickerView.setCurrentItems(solar_date_arr.getDay() - 1, solar_date_arr.getMonth() - 1, solar_date_arr.getYear() - 1900);

                        }
                    } else {
                        if (lunar_date_arr != null) {
                            if (!isLeapYearLunar(lunar_date_arr.getYear())) {
                                pickerView.setCurrentItems(lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth() - 1, lunar_date_arr.getYear() - 1900);

                            } else {
                                // The leap-month shift for the month index needs LVNCore set to
                                // the selected lunar date first.
                                LVNCore.setLunarDate(lunar_date_arr.getYear(), lunar_date_arr.getMonth(), lunar_date_arr.getDay());
                                int monthLeap = LVNCore.getMonthLeap();
                                if (lunar_date_arr.getMonth() == monthLeap) {
                                    if (lunar_date_arr.getLeap() == 1) {
                                        pickerView.setCurrentItems(lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth(), lunar_date_arr.getYear() - 1900);

                                    } else {
                                        pickerView.setCurrentItems(lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth() - 1, lunar_date_arr.getYear() - 1900);

                                    }
                                } else {
                                    if (lunar_date_arr.getMonth() > monthLeap) {
                                        pickerView.setCurrentItems(lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth(), lunar_date_arr.getYear() - 1900);

                                    } else {
                                        pickerView.setCurrentItems(lunar_date_arr.getDay() - 1, lunar_date_arr.getMonth() - 1, lunar_date_arr.getYear() - 1900);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Stores the selection as a solar date for getCurrentSolarDate.
        if (solar_date_arr != null) {
            currentSolarDate = solar_date_arr;
        }
        if (lunar_date_arr != null) {
            currentSolarDate = DateConvert.lunar2solar(lunar_date_arr);
        }

        // Chuyen Lich
        LVNCore.setCurrentDateSolar();

        isFinishChange = true;
        isToday = false;
    }

    public static ArrayList<String> getOptionsDayItems() {
        return optionsDayItems;
    }

    /**
     * Replaces the shared day list; the next day-data call takes its starting size from whatever
     * list is set here.
     */
    public static void setOptionsDayItems(ArrayList<String> optionsDayItems) {
        OptionsWindowHelper.optionsDayItems = optionsDayItems;
    }

    public static ArrayList<String> getOptionsMonthItems() {
        return optionsMonthItems;
    }

    /**
     * Replaces the shared month list that the day-data methods parse by index when pickerIndex is
     * not -1.
     */
    public static void setOptionsMonthItems(ArrayList<String> optionsMonthItems) {
        OptionsWindowHelper.optionsMonthItems = optionsMonthItems;
    }

    public static ArrayList<String> getOptionsYearItems() {
        return optionsYearItems;
    }

    /**
     * Replaces the year list that builder's callback reads from.
     */
    public static void setOptionsYearItems(ArrayList<String> optionsYearItems) {
        OptionsWindowHelper.optionsYearItems = optionsYearItems;
    }

    public static ArrayList<String> getOptionsTypeItems() {
        return optionsTypeItems;
    }

    /**
     * A non-null list here stops setPickerData and setHoroscopePickerData from rebuilding the
     * lists.
     */
    public static void setOptionsTypeItems(ArrayList<String> optionsTypeItems) {
        OptionsWindowHelper.optionsTypeItems = optionsTypeItems;
    }

    /**
     * Receives the selected labels themselves, such as "T.Hai, 1", "Tháng 4+" and "2024", rather
     * than wheel indexes.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(String dayItem, String monthItem, String yearItem);
    }

}
