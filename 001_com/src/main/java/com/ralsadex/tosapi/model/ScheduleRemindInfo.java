/*
 * A plain mutable bean whose setters store values exactly as given, with no range or consistency
 * checks. The start time is held as six separate calendar fields plus weekDay rather than as one
 * timestamp. The scheduleId field carries the booking's id. Callers building a booking must
 * therefore supply a coherent set of fields themselves.
 */
package com.ralsadex.tosapi.model;

/**
 * One booking (reminder) as the chip keeps it: the enum fields of ScheduleInfo travel as their
 * ordinals in bytes (booking mode, repeat mode, service type, tuner mode). duration is in seconds.
 */
public class ScheduleRemindInfo {
    /**
     * A byte holds -128 to 127, so an ordinal above 127 wraps when cast; for example, (byte) 200
     * stores -56.
     */
    private byte bookingMode;
    private byte bookingRepeatMode;
    private String channelName;
    private int channelNum;
    /**
     * Seconds, so a 90-minute programme is stored as 5400.
     */
    private int duration;
    private String programTitle;
    /**
     * Holds the booking's id; the bean never assigns it itself.
     */
    private int scheduleId;
    private byte serviceType;
    /**
     * The six start-time fields are independent ints, so an impossible date such as month 13 or
     * day 31 of February is stored without complaint.
     */
    private int startTimeYear;
    private int startTimeMonth;
    private int startTimeDay;
    private int startTimeHour;
    private int startTimeMinute;
    private int startTimeSecond;
    /**
     * Kept separately and never derived from the date fields, so a caller must set it to agree
     * with them.
     */
    private int weekDay;
    private byte tunerMode;
    /**
     * Stored separately from channelNum; neither field is derived from the other.
     */
    private int channelIndex;

    public byte getBookingMode() {
        return bookingMode;
    }

    public void setBookingMode(byte bookingMode) {
        this.bookingMode = bookingMode;
    }

    public byte getBookingRepeatMode() {
        return bookingRepeatMode;
    }

    public void setBookingRepeatMode(byte bookingRepeatMode) {
        this.bookingRepeatMode = bookingRepeatMode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Pass seconds rather than minutes: one hour is 3600.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public byte getServiceType() {
        return serviceType;
    }

    public void setServiceType(byte serviceType) {
        this.serviceType = serviceType;
    }

    public int getStartTimeYear() {
        return startTimeYear;
    }

    public void setStartTimeYear(int startTimeYear) {
        this.startTimeYear = startTimeYear;
    }

    public int getStartTimeMonth() {
        return startTimeMonth;
    }

    public void setStartTimeMonth(int startTimeMonth) {
        this.startTimeMonth = startTimeMonth;
    }

    public int getStartTimeDay() {
        return startTimeDay;
    }

    public void setStartTimeDay(int startTimeDay) {
        this.startTimeDay = startTimeDay;
    }

    public int getStartTimeHour() {
        return startTimeHour;
    }

    public void setStartTimeHour(int startTimeHour) {
        this.startTimeHour = startTimeHour;
    }

    public int getStartTimeMinute() {
        return startTimeMinute;
    }

    public void setStartTimeMinute(int startTimeMinute) {
        this.startTimeMinute = startTimeMinute;
    }

    public int getStartTimeSecond() {
        return startTimeSecond;
    }

    public void setStartTimeSecond(int startTimeSecond) {
        this.startTimeSecond = startTimeSecond;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public byte getTunerMode() {
        return tunerMode;
    }

    public void setTunerMode(byte tunerMode) {
        this.tunerMode = tunerMode;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }
}
