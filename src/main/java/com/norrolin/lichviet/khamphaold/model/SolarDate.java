/*
 * A mutable Gregorian date and time kept as six int fields, moved forward or back in place by
 * stepping one day, hour or minute at a time. The two constructors that take numbers, and setDate,
 * force out-of-range parts into range: the constructor resets them, while setDate clamps them.
 * addOneDay and subOneDay are the basic steps; addDays, addHours, addMinutes and minus run them on
 * a temporary copy and then copy the fields back. The static getNiceDay temporarily points the
 * shared LVNCore date at the given day, reads a value, then sets LVNCore to a saved year, month
 * and day.
 */
package com.norrolin.lichviet.khamphaold.model;

import com.catviet.lichviet.core.LVNCore;

import java.util.Date;

public class SolarDate
{
	private int month;
	private int day;
	private int year;
	/**
	 * Set only through setNiceDay; the static getNiceDay computes a value but does not store it
	 * here.
	 */
	private int niceDay;
	private int hour, minute, second;
	public final static String tag = "SolarDate";

	public SolarDate()
	{
		setCurrentDate();
	}

	/**
	 * Invalid parts are reset, not clamped: a bad hour, minute or second becomes 0, and a bad
	 * month or day becomes 1. For example, (2023, 2, 30, …) gives 1 February, because 2023 is not
	 * a leap year. The year is not checked.
	 */
	public SolarDate(int y, int m, int d, int h, int mt, int s)
	{
		if (h < 0 || h > 23)
			h = 0;
		if (mt < 0 || mt > 59)
			mt = 0;
		if (s < 0 || s > 59)
			s = 0;
		if (m < 1 || m > 12)
			m = 1;
		if (d < 1)
			d = 1;
		if ((m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) && d > 31)
			d = 1;
		else if ((m == 4 || m == 6 || m == 9 || m == 11) && d > 30)
			d = 1;
		else if (m == 2 && isLeapYear(y) && d > 29)
			d = 1;
		else if (m == 2 && !isLeapYear(y) && d > 28)
			d = 1;
		this.year = y;
		this.month = m;
		this.day = d;
		this.hour = h;
		this.minute = mt;
		this.second = s;
	}

	/*
	 * expect date format: dd-MM-yyyy or dd-MM-yyyy-HH-mm-ss
	 */
	public SolarDate(String date)
	{
		// Fields are in day-month-year order, so splits[2] is the year; setDate clamps them, so
		// "31-04-2024" becomes 30 April. Any other part count leaves every field 0, and a
		// non-numeric part throws NumberFormatException.
		String[] splits = date.split("-");
		if (splits.length == 3)
		{
			this.setDate(Integer.parseInt(splits[2]), Integer.parseInt(splits[1]), Integer.parseInt(splits[0]), 0, 0, 0);
		}
		if (splits.length == 6)
		{
			this.setDate(Integer.parseInt(splits[2]), Integer.parseInt(splits[1]), Integer.parseInt(splits[0]),
					Integer.parseInt(splits[3]), Integer.parseInt(splits[4]), Integer.parseInt(splits[5]));
		}
	}

	public SolarDate(Date date)
	{
		// The deprecated Date getters report local time, with the year offset by 1900 and a
		// zero-based month.
		year = date.getYear() + 1900;
		month = date.getMonth() + 1;
		day = date.getDate();
		hour = date.getHours();
		minute = date.getMinutes();
		second = date.getSeconds();
	}

	/**
	 * Compares field by field from year down to second, so two equal dates give false.
	 */
	public static boolean isGreater(SolarDate date1, SolarDate date2)
	{
		if (date1.getYear() > date2.getYear())
			return true;
		if (date1.getYear() == date2.getYear() && date1.getMonth() > date2.getMonth())
			return true;
		if (date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth() && date1.getDay() > date2.getDay())
			return true;
		if (date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth() && date1.getDay() == date2.getDay()
				&& date1.getHour() > date2.getHour())
			return true;
		if (date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth() && date1.getDay() == date2.getDay()
				&& date1.getHour() == date2.getHour() && date1.getMinute() > date2.getMinute())
			return true;
		if (date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth() && date1.getDay() == date2.getDay()
				&& date1.getHour() == date2.getHour() && date1.getMinute() == date2.getMinute() && date1.getSecond() > date2.getSecond())
			return true;
		return false;
	}

	/**
	 * Both copies are pinned to 12:00:00, so only the calendar date counts and notEqual stops
	 * exactly when the dates match. The gap is walked one addOneDay per day, so the cost grows
	 * with the distance. The result is positive when date1 is later; for example, date1 = 1 March
	 * 2024 and date2 = 28 February 2024 take 2 steps, giving 2.
	 */
	public static int minus(SolarDate date1, SolarDate date2)
	{
		SolarDate big = new SolarDate();
		SolarDate small = new SolarDate();
		int d = 1;
		if (isGreater(date1, date2))
		{
			big.setDate(date1.year, date1.month, date1.day, 12, 0, 0);
			small.setDate(date2.year, date2.month, date2.day, 12, 0, 0);
		}
		else
		{
			small.setDate(date1.year, date1.month, date1.day, 12, 0, 0);
			big.setDate(date2.year, date2.month, date2.day, 12, 0, 0);
			d = -1;
		}
		int count = 0;
		while (big.notEqual(small))
		{
			small.addadd();
			count++;
		}
		return count * d;
	}

	public void addadd()
	{
		addDays(1);
	}

	public void addadd(int num)
	{
		addDays(num);
	}

	public void minusminus()
	{
		subDays(1);
	}

	public void minusminus(int num)
	{
		subDays(num);
	}

	/**
	 * Assumes the day was valid before the increment; month overflow is then carried into the
	 * year. Example: 29 February 2024 becomes day 30, which is over 29, so it moves to 1 March; 31
	 * December moves to month 13, which rolls to 1 January of the next year.
	 */
	public void addOneDay()
	{
		day++;
		if ((this.month == 1 || this.month == 3 || this.month == 5 || this.month == 7 || this.month == 8 || this.month == 10 || this.month == 12)
				&& day > 31)
		{
			day = 1;
			this.month++;
		}
		else if ((this.month == 4 || this.month == 6 || this.month == 9 || this.month == 11) && day > 30)
		{
			day = 1;
			this.month++;
		}
		else if (this.month == 2 && this.isLeapYear(this.year) && day > 29)
		{
			day = 1;
			this.month++;
		}
		else if (this.month == 2 && !this.isLeapYear(this.year) && day > 28)
		{
			day = 1;
			this.month++;
		}

		if (this.month > 12)
		{
			this.month = 1;
			this.year++;
		}
	}

	public void subOneDay()
	{
		day--;
		// Once the month has moved back, day is 0, so whichever branch matches the new month sets
		// day to that month's last day. For example, 1 March 2023 becomes 28 February 2023.
		if (day <= 0)
		{
			this.month--;
			if (this.month <= 0)
			{
				this.month = 12;
				this.year--;
			}
			if ((this.month == 1 || this.month == 3 || this.month == 5 || this.month == 7 || this.month == 8 || this.month == 10 || this.month == 12)
					&& day <= 0)
				day = 31;
			else if ((this.month == 4 || this.month == 6 || this.month == 9 || this.month == 11) && day <= 0)
				day = 30;
			else if (this.month == 2 && this.isLeapYear(this.year) && day <= 0)
				day = 29;
			else if (this.month == 2 && !this.isLeapYear(this.year) && day <= 0)
				day = 28;
		}
	}

	/**
	 * Splits the shift into whole days and leftover hours. The leftover hours are stepped one at a
	 * time on a copy, with a day change at each midnight, and the whole days are then applied
	 * through addDays. Example: +50 hours from 22:00 on 31 December 2023 gives 2 days plus 2
	 * hours, so 00:00 on 1 January, then 3 January.
	 */
	public void addHours(int hOur)
	{
		SolarDate hourTmp = new SolarDate(this.year, this.month, this.day, this.hour, this.minute, this.second);
		int day_tmp = 0;
		if (hOur >= 0)
		{
			day_tmp = hOur / 24;
			hOur -= day_tmp * 24;
			for (int i = 0; i < hOur; i++)
			{
				hourTmp.setHour(hourTmp.getHour() + 1);

				if (hourTmp.getHour() >= 24)
				{
					hourTmp.setHour(0);
					hourTmp.addOneDay();
				}
			}
		}
		else
		{
			hOur = -hOur;
			day_tmp = hOur / 24;
			hOur -= day_tmp * 24;
			// The split used the magnitude, so the day count is negated here to make addDays move
			// backwards.
			day_tmp = -day_tmp;
			for (int i = 0; i < hOur; i++)
			{
				hourTmp.setHour(hourTmp.getHour() - 1);

				if (hourTmp.getHour() < 0)
				{
					hourTmp.setHour(23);
					hourTmp.subOneDay();
				}
			}
		}
		SolarDate hourTmpAndOneDay = new SolarDate(hourTmp.getYear(), hourTmp.getMonth(), hourTmp.getDay(), hourTmp.getHour(),
				hourTmp.getMinute(), hourTmp.getSecond());
		hourTmpAndOneDay.addDays(day_tmp);
		this.year = hourTmpAndOneDay.getYear();
		this.month = hourTmpAndOneDay.getMonth();
		this.day = hourTmpAndOneDay.getDay();
		this.hour = hourTmpAndOneDay.getHour();
		this.minute = hourTmpAndOneDay.getMinute();
		this.second = hourTmpAndOneDay.getSecond();
	}

	/**
	 * Splits the shift into days (1440 minutes), hours (60) and leftover minutes. Only the
	 * leftover minutes are stepped one by one; the days and hours are applied afterwards. Example:
	 * −75 at 00:30 becomes 15 minutes stepped back to 00:15, then addHours(−1), giving 23:15 on
	 * the previous day.
	 */
	public void addMinutes(int minutE)
	{
		SolarDate minuteTmp = new SolarDate(this.year, this.month, this.day, this.hour, this.minute, this.second);
		int day_tmp = 0;
		int hour_tmp = 0;
		if (minutE >= 0)
		{
			day_tmp = minutE / 1440;
			minutE -= day_tmp * 1440;
			hour_tmp = minutE / 60;
			minutE -= hour_tmp * 60;
			for (int i = 0; i < minutE; i++)
			{
				minuteTmp.setMinute(minuteTmp.getMinute() + 1);

				if (minuteTmp.getMinute() >= 60)
				{
					minuteTmp.setMinute(0);
					minuteTmp.setHour(minuteTmp.getHour() + 1);
				}

				// Checked every pass, but it only fires on the pass where the minute rollover
				// pushed the hour to 24.
				if (minuteTmp.getHour() >= 24)
				{
					minuteTmp.setHour(0);
					minuteTmp.addOneDay();
				}
			}
		}
		else
		{
			minutE = -minutE;
			day_tmp = minutE / 1440;
			minutE -= day_tmp * 1440;
			hour_tmp = minutE / 60;
			minutE -= hour_tmp * 60;
			day_tmp = -day_tmp;
			hour_tmp = -hour_tmp;
			for (int i = 0; i < minutE; i++)
			{
				minuteTmp.setMinute(minuteTmp.getMinute() - 1);

				if (minuteTmp.getMinute() < 0)
				{
					minuteTmp.setMinute(59);
					minuteTmp.setHour(minuteTmp.getHour() - 1);
				}

				if (minuteTmp.getHour() < 0)
				{
					minuteTmp.setHour(23);
					minuteTmp.subOneDay();
				}
			}
		}
		SolarDate hourTmpAndOneDay = new SolarDate(minuteTmp.getYear(), minuteTmp.getMonth(), minuteTmp.getDay(),
				minuteTmp.getHour(), minuteTmp.getMinute(), minuteTmp.getSecond());
		hourTmpAndOneDay.addDays(day_tmp);
		hourTmpAndOneDay.addHours(hour_tmp);
		this.year = hourTmpAndOneDay.getYear();
		this.month = hourTmpAndOneDay.getMonth();
		this.day = hourTmpAndOneDay.getDay();
		this.hour = hourTmpAndOneDay.getHour();
		this.minute = hourTmpAndOneDay.getMinute();
		this.second = hourTmpAndOneDay.getSecond();
	}

	/**
	 * Only year, month and day are copied back, so the time of day is unchanged; 0 leaves the date
	 * as it is.
	 */
	public void addDays(int daY)
	{
		SolarDate date = new SolarDate(this.year, this.month, this.day, this.hour, this.minute, this.second);
		if (daY >= 0)
			for (int i = 0; i < daY; i++)
			{
				date.addOneDay();
			}
		else
		{
			daY = -daY;
			for (int i = 0; i < daY; i++)
			{
				date.subOneDay();
			}
		}
		this.year = date.getYear();
		this.month = date.getMonth();
		this.day = date.getDay();
	}

	public void subHours(int hours)
	{
		addHours(-hours);
	}

	public void subMinutes(int minutes)
	{
		addMinutes(-minutes);
	}

	public void subDays(int daysNumber)
	{
		addDays(-daysNumber);
	}

	public Date getDateForEvent()
	{
		// Date takes the year minus 1900 and a zero-based month, reads them in local time, and
		// drops the seconds.
		Date date = new Date(this.year - 1900, this.month - 1, this.day, this.hour, this.minute);
		return date;
	}

	/**
	 * Where the day would overflow the month before, it jumps to day 1 of the month two back; for
	 * example, 31 May becomes 1 March, and 29 March 2023 becomes 1 January. Otherwise only the
	 * month drops and the day is kept.
	 */
	public void previousMonth()
	{
		if (this.month == 3 && this.day >= 30 && isLeapYear(this.year))
		{
			this.day = 1;
			this.month = 1;
		}
		else if (this.month == 3 && this.day >= 29 && !isLeapYear(this.year))
		{
			this.day = 1;
			this.month = 1;
		}
		else if (this.month == 5 && this.day == 31)
		{
			this.day = 1;
			this.month = 3;
		}
		else if (this.month == 7 && this.day == 31)
		{
			this.day = 1;
			this.month = 5;
		}
		else if (this.month == 10 && this.day == 31)
		{
			this.day = 1;
			this.month = 8;
		}
		else if (this.month == 12 && this.day == 31)
		{
			this.day = 1;
			this.month = 10;
		}
		else
		{
			this.month--;
			if (this.month <= 0)
			{
				this.month = 12;
				this.year--;
			}
		}
	}

	/**
	 * Only 29 February needs care: it becomes 28 February when the earlier year is not a leap
	 * year, so 29 February 2024 goes to 28 February 2023.
	 */
	public void previousYear()
	{
		this.year--;
		if (this.month == 2 && this.day >= 29 && !isLeapYear(this.year))
			day = 28;
	}

	/**
	 * Mirrors previousMonth: an overflowing day jumps to day 1 two months ahead, so 31 March
	 * becomes 1 May, and 30 January 2024 becomes 1 March.
	 */
	public void nextMonth()
	{
		if (this.month == 1 && this.day >= 30 && isLeapYear(this.year))
		{
			this.day = 1;
			this.month = 3;
		}
		else if (this.month == 1 && this.day >= 29 && !isLeapYear(this.year))
		{
			this.day = 1;
			this.month = 3;
		}
		else if (this.month == 3 && this.day == 31)
		{
			this.day = 1;
			this.month = 5;
		}
		else if (this.month == 5 && this.day == 31)
		{
			this.day = 1;
			this.month = 7;
		}
		else if (this.month == 8 && this.day == 31)
		{
			this.day = 1;
			this.month = 10;
		}
		else if (this.month == 10 && this.day == 31)
		{
			this.day = 1;
			this.month = 12;
		}
		else
		{
			this.month++;
			if (this.month > 12)
			{
				this.month = 1;
				this.year++;
			}
		}
	}

	public int getDayInWeek()
	{
		int yearN, num, century;
		// month offsets used by the weekday formula
		int[] code = new int[12];
		code[0] = 6;
		code[1] = 2;
		code[2] = 2;
		code[3] = 5;
		code[4] = 0;
		code[5] = 3;
		code[6] = 5;
		code[7] = 1;
		code[8] = 4;
		code[9] = 6;
		code[10] = 2;
		code[11] = 4;
		// The weekday is built from the last two digits of the year, their quarter, the day and
		// the month offset. A per-century correction relative to the 2000s is then applied: for
		// each century past 20 it subtracts 2 (or 1 when the century is divisible by 4), and for
		// each earlier century it adds the same amounts. Example: 1 January 2024 gives 24 + 6 + 1
		// + 6 − 1 = 36, which reduces to 1, a Monday.
		yearN = (this.year >= 0 ? this.year : -this.year) % 100;
		num = yearN + yearN / 4 + this.day + code[this.month - 1];
		if (isLeapYear(year))
		{
			// In a leap year this takes one off for January and for February.
			if (this.month <= 2)
				num--;
		}
		century = this.year / 100;
		if (century >= 20)
		{
			for (int i = 21; i <= century; i++)
			{
				if (i % 4 == 0)
					num--;
				else
					num -= 2;
			}
		}
		else
		{
			for (int i = century + 1; i <= 20; i++)
			{
				if (i % 4 == 0)
					num++;
				else
					num += 2;
			}
		}
		// Reduces into 1..7, so an exact multiple of 7 ends as 7 rather than 0; 7 January 2024
		// gives 42, which becomes 7.
		if (num > 0)
			while (num > 7)
				num -= 7;
		else
			while (num < 1)
				num += 7;
		return num;
	}

	public void nextYear()
	{
		this.year++;
		if (this.month == 2 && this.day >= 29 && !isLeapYear(this.year))
			day = 28;

	}

	public String toString()
	{
		// Unpadded day-month-year, the three-part form the String constructor parses back, with
		// the time reset to 00:00:00.
		return this.day + "-" + this.month + "-" + this.year;
	}

	public String toStringEventTime()
	{
		// No zero padding, so 9:05 prints as "9:5".
		return "" + this.day + "/" + this.month + "/" + this.year + " " + this.hour + ":" + this.minute;
	}

	/**
	 * Gregorian rule: 2000 is a leap year, 1900 is not, and 2024 is.
	 */
	public boolean isLeapYear(int year)
	{
		if (year % 400 == 0)
			return true;
		if (year % 100 == 0 && year % 400 != 0)
			return false;
		return year % 4 == 0;
	}

	public int getYear()
	{
		return year;
	}

	public int getMonth()
	{
		return month;
	}

	public int getDay()
	{
		return day;
	}

	public int getNumDayMonth()
	{
		if (month == 4 || month == 6 || month == 9 || month == 11)
		{
			return 30;
		}
		else if (month == 2)
		{
			if (isLeapYear(year))
				return 29;
			else
				return 28;
		}
		return 31;
	}

	public int getHour()
	{
		return hour;
	}

	public int getMinute()
	{
		return minute;
	}

	public int getSecond()
	{
		return second;
	}

	public void setYear(int year)
	{
		this.year = year;
	}

	public void setMonth(int month)
	{
		this.month = month;
	}

	public void setDay(int day)
	{
		this.day = day;
	}

	public void setHour(int hour)
	{
		this.hour = hour;
	}

	public void setMinute(int minute)
	{
		this.minute = minute;
	}

	public void setSecond(int second)
	{
		this.second = second;
	}

	public void setCurrentDate()
	{
		// Local-time snapshot of now; the no-argument constructor relies on this to fill every
		// field.
		Date date = new Date();
		year = date.getYear() + 1900;
		month = date.getMonth() + 1;
		day = date.getDate();
		hour = date.getHours();
		minute = date.getMinutes();
		second = date.getSeconds();
	}

	public void setDate(int y, int m, int d, int h, int mt, int s)
	{
		// Clamps to the nearest bound instead of resetting: hour 25 becomes 23, month 13 becomes
		// 12, and 31 April becomes 30 April. The year is not checked.
		if (h < 0)
			h = 0;
		else if (h > 23)
			h = 23;
		if (mt < 0)
			mt = 0;
		else if (mt > 59)
			mt = 59;
		if (s < 0)
			s = 0;
		else if (s > 59)
			s = 59;
		if (m < 1)
			m = 1;
		else if (m > 12)
			m = 12;
		if (d < 1)
			d = 1;
		if ((m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) && d > 31)
			d = 31;
		else if ((m == 4 || m == 6 || m == 9 || m == 11) && d > 30)
			d = 30;
		else if (m == 2 && isLeapYear(y) && d > 29)
			d = 29;
		else if (m == 2 && !isLeapYear(y) && d > 28)
			d = 28;

		this.year = y;
		this.month = m;
		this.day = d;
		this.hour = h;
		this.minute = mt;
		this.second = s;
	}

	public boolean notEqual(SolarDate date)
	{
		// All six fields must match, so the same day at a different time counts as not equal.
		if (this.year == date.getYear() && this.month == date.getMonth() && this.day == date.getDay() && this.hour == date.getHour()
				&& this.minute == date.getMinute() && this.second == date.getSecond())
		{
			return false;
		}
		return true;
	}

	public static int getNiceDay(int y, int m, int d)
	{
		int[] tmp = LVNCore.getCurrentDate();
		LVNCore.setSolarDate(y, m, d, 12, 0, 0);

		int b = LVNCore.getCanChiLunarDate()[1];
		int t = LVNCore.getNiceDay(b);
		LVNCore.setSolarDate(tmp[0], tmp[1], tmp[2], 0, 0, 0);
		return t;
	}

	public void setNiceDay(int niceDay)
	{
		this.niceDay = niceDay;
	}

	public int getNiceDay()
	{
		return niceDay;
	}

	public int getNumberDay()
	{
		return 0;
	}
}
