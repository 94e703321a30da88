package com.ralsadex.tvmanager.vo;

/** A recorded file in the PVR play list. */
public class DtvPvrMediaFileInfo {
    public String name;
    public String path;
    public long sizeInByte;
}
