package com.ralsadex.tvmanager.vo;

/**
 * Progress of an ATV scan as an app receives it (the obj of an ATV scan message).
 */
public class AtvScanResult {
    public int percent;
    public int frequencyKHz;
    public int scannedChannelNum;
    public int curScannedChannel;
    public boolean isScaning;

    public AtvScanResult(int percent, int frequencyKHz, int scannedChannelNum, int curScannedChannel,
            boolean isScaning) {
        this.percent = percent;
        this.frequencyKHz = frequencyKHz;
        this.scannedChannelNum = scannedChannelNum;
        this.curScannedChannel = curScannedChannel;
        this.isScaning = isScaning;
    }
}
