/*
 * Shared constants for event alarms: the action string of the notification broadcast, the name of
 * the local event file, the repeat-mode codes and the reminder-offset codes.
 */
package com.norrolin.lichviet.khamphaold.constants;

public class EventConstants {
	// Action of Event
	public static final String NOTI_ACTION = "com.catviet.lichviet.notification.AlarmReceiver.POST_NOTIF";
	
	// File name for save to local
	public static final String EVENT_FILENAME = "event.dat";
	
	//Repeat
	public static final int NEVER = 0;
	/**
	 * Repeat codes run from 0 to 6, and the minute and hour repeats take 5 and 6, after the
	 * calendar periods.
	 */
	public static final int EVERY_DAY = 1;
	public static final int EVERY_WEEK = 2;
	public static final int EVERY_MONTH = 3;
	public static final int EVERY_YEAR = 4;
	public static final int EVERY_MINUTE = 5;
	public static final int EVERY_HOUR = 6;
	
	//Notification
	public static final int BEFORE_0_MINUTE = 0;
	/**
	 * Reminder codes are indexes, not minutes: 5 minutes is 1, 15 minutes jumps to 3, and no
	 * constant here uses the value 2.
	 */
	public static final int BEFORE_5_MINUTE = 1;
	public static final int BEFORE_15_MINUTE = 3;
	public static final int BEFORE_30_MINUTE = 4;
	public static final int BEFORE_1_HOUR = 5;
	public static final int BEFORE_2_HOUR = 6;
	public static final int BEFORE_1_DAY = 7;
	public static final int BEFORE_2_DAY = 8;
	public static final int BEFORE_1_WEEK = 9;
}
