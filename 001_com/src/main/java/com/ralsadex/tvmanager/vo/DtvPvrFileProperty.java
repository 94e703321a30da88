package com.ralsadex.tvmanager.vo;

/** Properties of a PVR recording or of the timeshift being played back. */
public class DtvPvrFileProperty {
    public String chName;
    public int chNum;
    public String fileName;
    public String path;
    public String proName;
    public String recordDate;
    public int chId;
}
