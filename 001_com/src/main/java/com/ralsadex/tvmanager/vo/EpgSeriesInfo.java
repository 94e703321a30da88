package com.ralsadex.tvmanager.vo;

/**
 * The series an EPG event belongs to.
 */
public class EpgSeriesInfo {
    public EnTCLProgramPattern programPattern;
    public boolean expireDateValidFlag;
    public long expireDate;
    public int episodeNumber;
    public int lastEpisodeNumber;
}
