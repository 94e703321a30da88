/*
 * Holds one recorded file's name, path and byte size, set only by the constructor and read through
 * getters; DtvPvrPlayerApi returns these singly and in lists.
 */
package com.ralsadex.tosapi.model;

/** A recorded file as the chip's PVR player lists it. */
public class DtvPvrMediaFileInfo {
    private String name;
    private String path;
    private long sizeInByte;

    public DtvPvrMediaFileInfo(String name, String path, long sizeInByte) {
        this.name = name;
        this.path = path;
        this.sizeInByte = sizeInByte;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSizeInByte() {
        return sizeInByte;
    }
}
