/*
 * Mutable holder that DtvSatelliteApi fills through getSatelliteAntennaInfo and sends back through
 * setSatelliteAntennaInfo; all four fields start at 0 and take any int without checks.
 */
package com.ralsadex.tosapi.model;

/**
 * The satellite antenna settings as the chip keeps them; the antenna type is an
 * EnTCLSatelliteAntennaType ordinal.
 */
public class SatelliteAntennaInfo {
    private int mAntennaType;
    private int mBandCount;
    private int mCurBandIndex;
    private int mCurBandFreqIndex;

    /**
     * An ordinal: turning it back into the enum with values()[i] needs a value inside the enum's
     * range.
     */
    public int getAntennaType() {
        return mAntennaType;
    }

    public void setAntennaType(int antennaType) {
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
