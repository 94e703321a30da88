package com.ralsadex.tosapi.model;

/**
 * One band of the satellite antenna: its index and its band frequency.
 */
public class SatelliteBandInfo {
    private int mIndex;
    private int mBandFreq;

    public SatelliteBandInfo(int index, int bandFreq) {
        mIndex = index;
        mBandFreq = bandFreq;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getBandFreq() {
        return mBandFreq;
    }
}
