package com.ralsadex.tvmanager.vo;

/** The disk that PVR records to: its device and where it is mounted. */
public class DtvPvrDiskInfo {
    public String devPath;
    public String mountPath;
}
