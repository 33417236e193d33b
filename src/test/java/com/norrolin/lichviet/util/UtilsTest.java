/*
 * Checks standalone helpers in Utils and TimeUtils on the Robolectric application context. They
 * cover the user config and the premium reminder, both kept in preferences, along with clock
 * formatting and day differences. They also cover special-day and sun-sign lookups, good hours by
 * the day's branch, mark folding and MD5.
 */
package com.norrolin.lichviet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.norrolin.lichviet.model.HoangDaoHour;
import com.norrolin.lichviet.model.UserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userConfigSurvivesARestart() {
        UserConfig config = new UserConfig();
        config.setBirthDay("12/11/1992");
        // The value is read back through getUserConfig rather than from config, so the check
        // covers what was saved.
        Utils.updateUserConfig(context, config);

        UserConfig read = Utils.getUserConfig(context);
        assertEquals("12/11/1992", read.getBirthDay());
    }

    @Test
    public void timesAreShownInTheChosenClock() {
        // The arguments are the 24-hour flag, the minute and then the hour, so 5, 7 gives 07:05.
        assertEquals("07:05", Utils.getFormatTime(true, 5, 7));
        assertEquals("19:30", Utils.getFormatTime(true, 30, 19));
        // The 12-hour form adds SA or CH; noon reads 12:00 CH and half past midnight reads 12:30
        // SA, not 00:30.
        assertEquals("07:05 SA", Utils.getFormatTime(false, 5, 7));
        assertEquals("12:00 CH", Utils.getFormatTime(false, 0, 12));
        assertEquals("12:30 SA", Utils.getFormatTime(false, 30, 0));
    }

    @Test
    public void dayCountsIgnoreTheMillisecondsAndMidnightReadsZero() {
        Calendar from = Calendar.getInstance();
        from.set(2024, Calendar.MARCH, 5, 10, 0, 0);
        // The times are 10:00:00.900 and the next day's 10:00:00.100, which is 23:59:59.2 apart; a
        // count that truncated the millisecond gap would give 0, but the expected count is 1.
        from.set(Calendar.MILLISECOND, 900);
        Calendar to = (Calendar) from.clone();
        to.set(Calendar.DAY_OF_MONTH, 6);
        to.set(Calendar.MILLISECOND, 100);
        assertEquals(1, TimeUtils.getDateDifferenceBetweenTwoDate(from, to));
        to.set(Calendar.HOUR_OF_DAY, 0);
        to.set(Calendar.MINUTE, 30);
        // With the hour set to 0, the string shows 0 rather than 12 or 00.
        assertEquals("0:30", TimeUtils.getStringHoursMinute(to));
    }

    @Test
    public void specialDaysPickTheirGreetingCardCategory() {
        // Lunar 29/12 of a 29-day month is Tết eve; 14/2 is Valentine; any other day has none.
        assertEquals(70, Utils.getCategorySpecialDay(new int[]{2024, 2, 9}, new int[]{2023, 12, 29}, 29));
        // The arguments are the solar date, the lunar date and the lunar month's length; 14/2 is
        // matched on the solar date whatever the lunar day is.
        assertEquals(69, Utils.getCategorySpecialDay(new int[]{2024, 2, 14}, new int[]{2024, 1, 5}, 30));
        // -1 is returned for a day with no category.
        assertEquals(-1, Utils.getCategorySpecialDay(new int[]{2024, 6, 3}, new int[]{2024, 4, 27}, 30));
    }

    @Test
    public void sunSignChangesOnItsFirstDay() {
        // The arguments are the day and then the month; 20/3 still gets id 11 and 21/3 starts id
        // 0.
        assertEquals(11, Utils.getIdHoroscopeFromDate(20, 3));
        assertEquals(0, Utils.getIdHoroscopeFromDate(21, 3));
        assertEquals(0, Utils.getIdHoroscopeFromDate(19, 4));
        assertEquals(1, Utils.getIdHoroscopeFromDate(20, 4));
        // 31/12 and 19/1 both give 9, so the lookup wraps across the year's end.
        assertEquals(9, Utils.getIdHoroscopeFromDate(31, 12));
        assertEquals(9, Utils.getIdHoroscopeFromDate(19, 1));
        assertEquals(10, Utils.getIdHoroscopeFromDate(20, 1));
    }

    @Test
    public void goodHoursFollowTheBranchOfTheDay() {
        // Each branch gives six good hours, listed in branch order starting from Tí.
        assertEquals("Tí Sửu Mão Ngọ Thân Dậu", chis(Utils.getHoangdaoHourList("Tí")));
        assertEquals("Dần Mão Tỵ Thân Tuất Hợi", chis(Utils.getHoangdaoHourList("Mùi")));
        // The Tí hour begins at 23, on the evening before.
        assertEquals(23, Utils.getHoangdaoHourList("Tí").get(0).getBeginHours());
    }

    private static String chis(ArrayList<HoangDaoHour> hours) {
        StringBuilder sb = new StringBuilder();
        for (HoangDaoHour h : hours) sb.append(sb.length() > 0 ? " " : "").append(h.getChi());
        return sb.toString();
    }

    @Test
    public void searchIgnoresMarksAndCase() {
        // Strings fold marks and đ to plain letters and lower case, while the single-char form
        // returns an upper-case letter.
        assertEquals("da nang", Utils.convertStringUTF8("Đà Nẵng"));
        assertEquals('A', Utils.convertCharUTF8('ấ'));
    }

    @Test
    public void scoreSignatureIsAnMd5() {
        // The expected value is the 32-character lowercase hex digest of abc.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.md5("abc"));
    }

    @Test
    public void premiumReminderIsRememberedForAReboot() {
        Calendar end = Calendar.getInstance();
        end.set(2030, Calendar.JANUARY, 2, 10, 0, 0);
        // 7007 is the request code; it is stored in preferences with the end date, formatted as
        // yyyy-MM-dd HH:mm:ss.
        Utils.enablePremiumNotification(context, 7007, end);

        assertEquals("2030-01-02 10:00:00", Utils.getSharedPreferences(context).getString("DATE_NOTIFY_END_OF_PREMIUM", ""));
        assertEquals(7007, Utils.getSharedPreferences(context).getInt("CODE_NOTIFY_END_OF_PREMIUM", -1));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // After cancelling, the code reads back as the default -1 and no alarm is left scheduled.
        Utils.cancelPremiumNotification(context, 7007);
        assertEquals(-1, Utils.getSharedPreferences(context).getInt("CODE_NOTIFY_END_OF_PREMIUM", -1));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
