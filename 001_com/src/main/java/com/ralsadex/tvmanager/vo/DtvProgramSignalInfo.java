package com.ralsadex.tvmanager.vo;

/** Signal information of the current DTV programme. */
public class DtvProgramSignalInfo {
    public int signalquality;
    public int signalStrength;
    public int is_subtitle_on;
    public int is_teletext_on;
}
