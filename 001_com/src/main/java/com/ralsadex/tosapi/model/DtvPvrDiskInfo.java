package com.ralsadex.tosapi.model;

/** The PVR disk as the chip knows it: device path and mount path. */
public class DtvPvrDiskInfo {
    private String devPath;
    private String mountPath;

    public String getDevPath() {
        return devPath;
    }

    public void setDevPath(String devPath) {
        this.devPath = devPath;
    }

    public String getMountPath() {
        return mountPath;
    }

    public void setMountPath(String mountPath) {
        this.mountPath = mountPath;
    }
}
