package com.ralsadex.tosapi.model;

/**
 * One EPG event as the chip's EPG natives put it into a list (TvChannelApi). Times are epoch
 * milliseconds; TvChannelApi turns it into an EpgEventInfo.
 */
public class EventInfo {
    public int channelId;
    public int eventId;
    public long startTime;
    public long duration;
    public String eventTitle;
    public String strShortDes;
    public int parental_rate;
    public int genre;
    public int genre_mask;
    public int subtitle_state;
    public int teletext_state;
    public int hard_hearing_state;
    public boolean IsEventShare;
    public boolean isEventShareParent;
    public int eventShareGroup;
    /**
     * original network id, transport stream id and service id of the event, or null
     */
    public int[] tripletInfo;
}
