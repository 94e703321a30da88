/*
 * Plain holder of one channel's attributes, with public mutable fields and no logic; fields left
 * unset keep Java defaults: 0, false, and null for programName and serviceType.
 */
package com.ralsadex.tvmanager.vo;

/** One channel as the apps get it from TTvChannelManager. */
public class ProgramInfo {
    public int dbPrimaryKey;
    public int number;
    public boolean isSkip;
    public boolean isDelete;
    public boolean isHide;
    public EnTCLMemberServiceType serviceType;
    public int index;
    public String programName;
    public int freq;
    public int antennaType;
    public boolean isFavorite;
    public boolean isLock;
    public boolean isScramble;
    public int serviceID;
    public int transportStreamID;
    public int onID;
    public boolean isUnlocked;
    public int channelId;
}
