package com.ralsadex.tosapi.model;

/** Properties of a PVR recording or of the timeshift, filled in by the chip. */
public class DtvPvrFileProperty {
    private String chName;
    private int chNum;
    private String fileName;
    private String path;
    private String proName;
    private String recordDate;
    private int chId;

    public String getChName() {
        return chName;
    }

    public int getChNum() {
        return chNum;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public String getProName() {
        return proName;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public int getChId() {
        return chId;
    }
}
