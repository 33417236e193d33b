/*
 * Keeps a cell's solar and lunar date parts together with its event flags and counts. The date
 * parts, hoangDao and five boolean flags are public and also have accessors, so a direct write and
 * a setter change the same value. iSpecialDay, eventExisting and the three counts are private and
 * reached only through methods. Every field starts at 0 or false, so an unfilled cell reads as an
 * ordinary day with no events.
 */
package com.norrolin.lichviet.model;

/**
 * One cell of a month grid, filled by CalendarManager.convertFromCalendar. The month views read
 * the public fields directly.
 */
public class ItemDayModel {
    public int solarDate;
    /**
     * Being 1-based, it is one more than Calendar.MONTH: a month stored here as 3 is 2 in
     * Calendar.
     */
    public int solarMonth;
    public int solarYear;
    public int lunarDate;
    public int lunarMonth;
    public int lunarYear;
    /**
     * 1 for a good (hoàng đạo) day, -1 for a bad (hắc đạo) day, 0 otherwise.
     */
    public int hoangDao;
    public boolean isCurrentDay;
    /**
     * Marks cells that belong to the grid's own month, as opposed to days from the neighbouring
     * months that fill out the weeks. Month.getIndexOfDayInCurMonth checks it so that two cells
     * with the same solarDate are not confused.
     */
    public boolean isInCurrentMonth;
    public boolean isPersionalEventExisting;
    public boolean isRamEventExisting;
    public boolean isSystemEventExisting;
    private boolean iSpecialDay;
    private boolean eventExisting;
    /**
     * Nothing in the class keeps totalEvents in line with specialEvents or fullMoonEvents. A
     * caller that changes one count must update the others itself.
     */
    private int fullMoonEvents;
    private int specialEvents;
    private int totalEvents;

    /**
     * The solar date as {year, month (1-based), day}.
     */
    public int[] getDateTime() {
        // Returns a new array on every call, so writing into it leaves the cell unchanged. For
        // example, a cell with solarYear y, solarMonth 3 and solarDate 5 gives {y, 3, 5}.
        return new int[]{solarYear, solarMonth, solarDate};
    }

    public int getSolarDate() {
        return solarDate;
    }

    public void setSolarDate(int solarDate) {
        this.solarDate = solarDate;
    }

    public int getSolarMonth() {
        return solarMonth;
    }

    public void setSolarMonth(int solarMonth) {
        this.solarMonth = solarMonth;
    }

    public int getSolarYear() {
        return solarYear;
    }

    public void setSolarYear(int solarYear) {
        this.solarYear = solarYear;
    }

    public int getLunarDate() {
        return lunarDate;
    }

    public void setLunarDate(int lunarDate) {
        this.lunarDate = lunarDate;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public void setLunarMonth(int lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public void setLunarYear(int lunarYear) {
        this.lunarYear = lunarYear;
    }

    public void setHoangDao(int hoangDao) {
        this.hoangDao = hoangDao;
    }

    public boolean getIsCurrentDay() {
        return isCurrentDay;
    }

    public void setIsCurrentDay(boolean isCurrentDay) {
        this.isCurrentDay = isCurrentDay;
    }

    public boolean isInCurrentMonth() {
        return isInCurrentMonth;
    }

    public void setInCurrentMonth(boolean inCurrentMonth) {
        isInCurrentMonth = inCurrentMonth;
    }

    public boolean getISpecialDay() {
        return iSpecialDay;
    }

    public void setISpecialDay(boolean iSpecialDay) {
        this.iSpecialDay = iSpecialDay;
    }

    public void setEventExisting(boolean eventExisting) {
        this.eventExisting = eventExisting;
    }

    public void setPersionalEventExisting(boolean persionalEventExisting) {
        isPersionalEventExisting = persionalEventExisting;
    }

    public void setRamEventExisting(boolean ramEventExisting) {
        isRamEventExisting = ramEventExisting;
    }

    public void setSystemEventExisting(boolean systemEventExisting) {
        isSystemEventExisting = systemEventExisting;
    }

    public int getFullMoonEvents() {
        return fullMoonEvents;
    }

    public void setFullMoonEvents(int fullMoonEvents) {
        this.fullMoonEvents = fullMoonEvents;
    }

    public int getSpecialEvents() {
        return specialEvents;
    }

    public void setSpecialEvents(int specialEvents) {
        this.specialEvents = specialEvents;
    }

    public int getTotalEvents() {
        return totalEvents;
    }

    public void setTotalEvents(int totalEvents) {
        this.totalEvents = totalEvents;
    }
}
