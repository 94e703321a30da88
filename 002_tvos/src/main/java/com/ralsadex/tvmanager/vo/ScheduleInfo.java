package com.ralsadex.tvmanager.vo;

/**
 * One booking (reminder) as the SDK hands it to apps (TTvChannelManager); the chip keeps it as a
 * ScheduleRemindInfo. duration is in seconds.
 */
public class ScheduleInfo {
    public EnTCLBookingMode bookingMode;
    public EnTCLBookingRepeatMode bookingRepeatMode;
    public String channelName;
    public int channelNum;
    public int duration;
    public String programTitle;
    public int scheduleId;
    public EnTCLMemberServiceType serviceType;
    public int startTimeYear;
    public int startTimeMonth;
    public int startTimeDay;
    public int startTimeHour;
    public int startTimeMinute;
    public int startTimeSecond;
    public int weekday;
    public EnTCLDtvType tunerMode;
    public int channelIndex;
}
