package com.ralsadex.tosapi.model;

/**
 * Progress of an ATV scan, raised by the chip while it scans.
 */
public class AtvScanEvent {
    public int percent;
    public int scannedChannelCount;
    public int frequencyKHz;
    public boolean isScaning;

    public AtvScanEvent(int percent, int scannedChannelCount, int frequencyKHz, boolean isScaning) {
        this.percent = percent;
        this.scannedChannelCount = scannedChannelCount;
        this.frequencyKHz = frequencyKHz;
        this.isScaning = isScaning;
    }
}
