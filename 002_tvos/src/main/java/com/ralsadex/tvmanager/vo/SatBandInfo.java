package com.ralsadex.tvmanager.vo;

/**
 * One band of the satellite antenna: its index and its band frequency.
 */
public class SatBandInfo {
    private int mIndex;
    private int mBandFreq;

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getBandFreq() {
        return mBandFreq;
    }

    public void setBandFreq(int bandFreq) {
        mBandFreq = bandFreq;
    }
}
