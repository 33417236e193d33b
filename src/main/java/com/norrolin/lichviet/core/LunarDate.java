/*
 * Holds a lunar date (year, month, day, a leap flag, a leap-month value and a special-day marker)
 * and works out cyclic indices for it: a 10-cycle and a 12-cycle index for its year, month, day
 * and hour. Day indices count whole days from a noon anchor on 1 January of year numNamTk*400+200,
 * add the KArrNumday offset for that 400-year block, and reduce modulo 10 or 12. Month length and
 * the day indices of a lunar date go through DateConvert to the solar calendar. isBadGoodDay rates
 * a day's 12-cycle index against a year's as 1, -1 or 0.
 */
package com.norrolin.lichviet.core;

import java.util.Calendar;

public class LunarDate {
	private static final int KCanDay0 = 9;
	private static final int KCanHour0 = 8;
	private static final int KChiDay0 = 9;
	/**
	 * Per-block day offsets indexed by year/400, clamped to 0..24 to match the 25 entries;
	 * consecutive entries step by 146097.
	 */
	private static final int[] KArrNumday = { 73049, 219146, 365243, 511340,
			657437, 803534, 949631, 1095728, 1241825, 1387922, 1534019,
			1680116, 1826213, 1972310, 2118407, 2264504, 2410601, 2556698,
			2702795, 2848892, 2994989, 3141086, 3287183, 3433280, 3579377 };

	/**
	 * chiNam values are paired six apart (1/7, 2/8, ... 6/12), and each pair has four day values
	 * giving 1 and four giving -1. Any other combination, including chiNam 0, returns 0; e.g.
	 * chiNam 7 with chiNgay 5 returns 1.
	 */
	public static int isBadGoodDay(int chiNam, int chiNgay) {
		switch (chiNam) {
		case 6:
		case 12:
			if (chiNgay == 10 || chiNgay == 5 || chiNgay == 3 || chiNgay == 11) {
				return 1;
			}
			if (chiNgay == 4 || chiNgay == 7 || chiNgay == 1 || chiNgay == 9) {
				return -1;
			}
			break;
		case 1:
		case 7:
			if (chiNgay == 0 || chiNgay == 7 || chiNgay == 1 || chiNgay == 5) {
				return 1;
			}
			if (chiNgay == 6 || chiNgay == 3 || chiNgay == 11 || chiNgay == 9) {
				return -1;
			}
			break;
		case 2:
		case 8:
			if (chiNgay == 2 || chiNgay == 3 || chiNgay == 7 || chiNgay == 9) {
				return 1;
			}
			if (chiNgay == 8 || chiNgay == 5 || chiNgay == 11 || chiNgay == 1) {
				return -1;
			}
			break;
		case 3:
		case 9:
			if (chiNgay == 4 || chiNgay == 5 || chiNgay == 9 || chiNgay == 11) {
				return 1;
			}
			if (chiNgay == 10 || chiNgay == 7 || chiNgay == 1 || chiNgay == 3) {
				return -1;
			}
			break;
		case 4:
		case 10:
			if (chiNgay == 6 || chiNgay == 7 || chiNgay == 1 || chiNgay == 11) {
				return 1;
			}
			if (chiNgay == 0 || chiNgay == 3 || chiNgay == 5 || chiNgay == 9) {
				return -1;
			}
			break;
		case 5:
		case 11:
			if (chiNgay == 8 || chiNgay == 3 || chiNgay == 9 || chiNgay == 1) {
				return 1;
			}
			if (chiNgay == 2 || chiNgay == 7 || chiNgay == 5 || chiNgay == 11) {
				return -1;
			}
			break;
		}
		return 0;
	}

	/**
	 * Same table as the int overload, with the day index taken from the calendar; getChiNgay sets
	 * the caller's Calendar to 12:00:00 as a side effect.
	 */
	public static int isBadGoodDay(int chiNam, Calendar date) {
		int chiNgay = getChiNgay(date);
		switch (chiNam) {
		case 6:
		case 12:
			if (chiNgay == 10 || chiNgay == 5 || chiNgay == 3 || chiNgay == 11) {
				return 1;
			}
			if (chiNgay == 4 || chiNgay == 7 || chiNgay == 1 || chiNgay == 9) {
				return -1;
			}
			break;
		case 1:
		case 7:
			if (chiNgay == 0 || chiNgay == 7 || chiNgay == 1 || chiNgay == 5) {
				return 1;
			}
			if (chiNgay == 6 || chiNgay == 3 || chiNgay == 11 || chiNgay == 9) {
				return -1;
			}
			break;
		case 2:
		case 8:
			if (chiNgay == 2 || chiNgay == 3 || chiNgay == 7 || chiNgay == 9) {
				return 1;
			}
			if (chiNgay == 8 || chiNgay == 5 || chiNgay == 11 || chiNgay == 1) {
				return -1;
			}
			break;
		case 3:
		case 9:
			if (chiNgay == 4 || chiNgay == 5 || chiNgay == 9 || chiNgay == 11) {
				return 1;
			}
			if (chiNgay == 10 || chiNgay == 7 || chiNgay == 1 || chiNgay == 3) {
				return -1;
			}
			break;
		case 4:
		case 10:
			if (chiNgay == 6 || chiNgay == 7 || chiNgay == 1 || chiNgay == 11) {
				return 1;
			}
			if (chiNgay == 0 || chiNgay == 3 || chiNgay == 5 || chiNgay == 9) {
				return -1;
			}
			break;
		case 5:
		case 11:
			if (chiNgay == 8 || chiNgay == 3 || chiNgay == 9 || chiNgay == 1) {
				return 1;
			}
			if (chiNgay == 2 || chiNgay == 7 || chiNgay == 5 || chiNgay == 11) {
				return -1;
			}
			break;
		}
		return 0;
	}

	private int day;
	private int month;
	private int year;
	private int leap;
	private int monthLeap;
	private int specialDay;

	public LunarDate() {
		this.year = 0;
		this.month = 0;
		this.day = 0;
		this.leap = 0;
		this.specialDay = 0;
	}

	public LunarDate(int y, int m, int d) {
		this.year = y;
		if (m > 12 || m <= 0) {
			this.month = 1;
		} else
			this.month = m;
		// Out-of-range months and days fall back to 1 rather than failing; monthLeap stays at its
		// default 0.
		if (d > 30 || d <= 0) {
			this.day = 1;
		} else
			this.day = d;
		this.leap = 0;
		this.specialDay = 0;
	}

	/**
	 * Expects "day-month-year", the format toString writes; a[2] is the year.
	 */
	public LunarDate(String date) {
		String[] a = date.split("-");
		this.setDate(Integer.parseInt(a[2]), Integer.parseInt(a[1]),
				Integer.parseInt(a[0]));
	}

	public static int getChiNgay(Calendar cal) {
		int numNamTk = cal.get(Calendar.YEAR) / 400;
		if (numNamTk < 0) {
			numNamTk = 0;
		}
		if (numNamTk > 24) {
			numNamTk = 24;
		}
		// Works on a clone for the anchor so only the time fields of cal are changed below.
		Calendar cal2 = (Calendar) cal.clone();
		cal2.set(numNamTk * 400 + 200, 0, 1);
		cal2.set(Calendar.HOUR_OF_DAY, 12);
		cal2.set(Calendar.MINUTE, 0);
		cal2.set(Calendar.SECOND, 0);

		cal.set(Calendar.HOUR_OF_DAY, 12);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);

		// Both times sit at noon, so rounding the millisecond difference to days absorbs any hour
		// shift between the two instants.
		int numDayCount = (int) (Math.round((cal.getTimeInMillis() - cal2
				.getTimeInMillis()) / 86400000.0) + KArrNumday[numNamTk]);

		// Lifts a negative count to a non-negative one with the same remainder mod 12, e.g. -5
		// becomes 7.
		if (numDayCount < 0) {
			numDayCount = numDayCount
					+ (1 + (-numDayCount / 12)) * 12;
		}
		return (numDayCount + KChiDay0) % 12;
	}

	/**
	 * dmy holds year, 1-based month and day in that order; h is a 0..23 clock hour.
	 */
	public static int[] getLunarHour(int[] dmy, int h) {
		int[] a = new int[2];
		// Shifts by one hour so each two-hour slot starts on an odd hour: h=23 gives slot 0, h=1
		// gives slot 1, h=22 gives slot 11.
		h = (h + 1) % 24;
		a[1] = h / 2;
		int numNamTk = dmy[0] / 400;
		if (numNamTk < 0) {
			numNamTk = 0;
		}
		if (numNamTk > 24) {
			numNamTk = 24;
		}
		Calendar cal2 = Calendar.getInstance();
		cal2.set(numNamTk * 400 + 200, 0, 1, 12, 0, 0);
		Calendar cal = Calendar.getInstance();
		cal.set(dmy[0], dmy[1] - 1, dmy[2], 12, 0, 0);
		int numDayCount = (int) (Math.round((cal.getTimeInMillis() - cal2
				.getTimeInMillis()) / 86400000.0) + KArrNumday[numNamTk]);
		if (numDayCount < 0) {
			numDayCount = numDayCount
					+ (1 + (-numDayCount / 10)) * 10;
		}
		// The day's hour index doubles the day count plus KCanHour0, then the slot is added, all
		// mod 10.
		a[0] = (numDayCount * 2 + KCanHour0) % 10;
		a[0] = (a[0] + a[1]) % 10;
		return a;
	}

	/**
	 * Converts day 30 of this month to solar and back; if the round trip lands on another day, the
	 * month has 29 days. A null result counts as 30.
	 */
	public int GetNumDayMonth() {
		LunarDate ld = new LunarDate(this.year, this.month, 30);
		ld.setLeap(this.leap);
		SolarDate sd = DateConvert.lunar2solar(ld);
		LunarDate lu = DateConvert.solar2lunar(sd);
		if (lu != null && lu.getDay() != 30) {
			return 29;
		}
		return 30;
	}

	/**
	 * Moves only month and year, leaving day and leap as they are.
	 */
	public void addOneMonth() {
		if (this.month < 12) {
			this.month = this.month + 1;
		} else {
			this.month = 1;
			this.year = this.year + 1;
		}
	}

	public void addOneYear() {
		this.year = this.year + 1;
	}

	public int getDay() {
		return day;
	}

	public int getLeap() {
		return leap;
	}

	public int[] getLunarDay() {
		LunarDate ld = new LunarDate(this.year, this.month, this.day);
		ld.setLeap(this.leap);
		SolarDate sd = DateConvert.lunar2solar(ld);
		int numNamTk = sd.getYear() / 400;
		if (numNamTk < 0) {
			numNamTk = 0;
		}
		if (numNamTk > 24) {
			numNamTk = 24;
		}
		// Same day count as getChiNgay, but starting from this lunar date converted to solar; the
		// 10- and 12-cycle values are normalised separately because each needs its own modulus.
		int numDayCount = SolarDate.minus(sd, new SolarDate(numNamTk * 400 + 200, 1,
				1, 12, 0, 0))
				+ KArrNumday[numNamTk];
		int canCount = numDayCount;
		if (canCount < 0) {
			canCount = canCount
					+ (1 + (-canCount / 10)) * 10;
		}
		int a = (canCount + KCanDay0) % 10;
		if (numDayCount < 0) {
			numDayCount = numDayCount
					+ (1 + (-numDayCount / 12)) * 12;
		}
		return new int[] { a, (numDayCount + KChiDay0) % 12 };
	}

	public int[] getLunarMonth() {
		int[] a = new int[2];
		// E.g. year 2024, month 1: (24288 + 1 + 3) % 10 = 2.
		a[0] = (this.year * 12 + this.month + 3) % 10;
		// Month 11 wraps to 0, month 1 gives 2.
		a[1] = (this.month + 1) % 12;
		return a;
	}

	public int[] getLunarYear() {
		int[] a = new int[2];
		// E.g. 2024 gives 2030 % 10 = 0 and 2032 % 12 = 4.
		a[0] = (this.year + 6) % 10;
		a[1] = (this.year + 8) % 12;
		return a;
	}

	public int getMonth() {
		return month;
	}

	public int getMonthLeap() {
		return this.monthLeap;
	}

	public int getSpecDay() {
		return specialDay;
	}

	public int getYear() {
		return year;
	}

	public void setDate(int y, int m, int d) {
		this.year = y;
		this.month = m;
		this.day = d;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setLeap(int leap) {
		this.leap = leap;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setMonthLeap(int monthLeap) {
		this.monthLeap = monthLeap;
	}

	public void setSpecialDay(int specialDay) {
		this.specialDay = specialDay;
	}

	public void setYear(int year) {
		this.year = year;
	}

	@Override
	public String toString() {
		return day + "-" + month + "-" + year;
	}
}
