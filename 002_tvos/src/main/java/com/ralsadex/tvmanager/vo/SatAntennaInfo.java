/*
 * Mutable bean in which each field has one getter and one setter that store and return the value
 * as given.
 */
package com.ralsadex.tvmanager.vo;

/**
 * The satellite antenna settings: antenna type, number of bands, and the current band and band
 * frequency indexes.
 */
public class SatAntennaInfo {
    /**
     * Null until setAntennaType is called, so readers of a fresh instance must handle a missing
     * type.
     */
    private EnTCLSatelliteAntennaType mAntennaType;
    /**
     * The counts and indexes start at 0 on a new instance.
     */
    private int mBandCount;
    private int mCurBandIndex;
    private int mCurBandFreqIndex;

    public EnTCLSatelliteAntennaType getAntennaType() {
        return mAntennaType;
    }

    public void setAntennaType(EnTCLSatelliteAntennaType antennaType) {
        mAntennaType = antennaType;
    }

    public int getBandCount() {
        return mBandCount;
    }

    public void setBandCount(int bandCount) {
        mBandCount = bandCount;
    }

    public int getCurBandIndex() {
        return mCurBandIndex;
    }

    public void setCurBandIndex(int curBandIndex) {
        mCurBandIndex = curBandIndex;
    }

    public int getCurBandFreqIndex() {
        return mCurBandFreqIndex;
    }

    public void setCurBandFreqIndex(int curBandFreqIndex) {
        mCurBandFreqIndex = curBandFreqIndex;
    }
}
