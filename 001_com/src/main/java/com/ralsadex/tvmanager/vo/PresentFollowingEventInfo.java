package com.ralsadex.tvmanager.vo;

/**
 * The present or the following event of a channel; epgEventInfo stays null when the chip has no
 * such event.
 */
public class PresentFollowingEventInfo {
    public EpgEventInfo epgEventInfo;
}
