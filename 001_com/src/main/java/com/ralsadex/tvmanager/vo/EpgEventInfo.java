package com.ralsadex.tvmanager.vo;

/**
 * One EPG event as the SDK hands it to apps: from the chip's EventInfo (TvChannelApi) or from a
 * row of the EPG database (TChannelManagerInner.getEvents). Times are epoch milliseconds.
 */
public class EpgEventInfo {
    public int channelIndex;
    public int eventId;
    public String name;
    public String description;
    public String strShortDes;
    public long startTime;
    public long endTime;
    public long durationTime;
    public boolean isScrambled;
    public short parentalRating;
    public int parental_rate;
    public int genre;
    public int genre_mask;
    public int subtitle_state;
    public int teletext_state;
    public int hard_hearing_state;
    public boolean IsEventShare;
    public boolean isEventShareParent;
    public int eventShareGroup;
    public int[] tripletInfo;
}
