/*
 * Mutable holder of one satellite's settings passed between DtvSatelliteApi and the chip:
 * getSatelliteInfo_native returns one, and setSatelliteInfo writes one back at an index. Fields
 * take any value without checks; until set, ints are 0, the name is null and the select flag is
 * false.
 */
package com.ralsadex.tosapi.model;

/**
 * One satellite as the chip keeps it. The position, LNB frequency, DiSEqC input, 22 kHz switch,
 * tone burst and polarization are the ordinals of the matching tvmanager.vo enums.
 */
public class SatelliteInfo {
    private int mSatelliteId;
    private String mSatelliteName;
    private boolean mSelectFlg;
    private int mLnbPower;
    private int mPosition;
    /**
     * Stored as an ordinal of the matching enum, so inserting a constant in the middle of that
     * enum would shift the meaning of stored values.
     */
    private int mLnbFreq;
    private int mDiseqcInput;
    private int mTone22KHz;
    private int mToneBurst;
    private int mScanFreq;
    private int mSymbolRate;
    private int mPolarization;

    public int getSatelliteId() {
        return mSatelliteId;
    }

    public void setSatelliteId(int satelliteId) {
        mSatelliteId = satelliteId;
    }

    public String getSatelliteName() {
        return mSatelliteName;
    }

    /**
     * The name may stay null: nothing here swaps a missing name for an empty string.
     */
    public void setSatelliteName(String satelliteName) {
        mSatelliteName = satelliteName;
    }

    public boolean getSelectFlg() {
        return mSelectFlg;
    }

    public void setSelectFlg(boolean selectFlg) {
        mSelectFlg = selectFlg;
    }

    public int getLnbPower() {
        return mLnbPower;
    }

    public void setLnbPower(int lnbPower) {
        mLnbPower = lnbPower;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * The getter is spelled getlnbFreq while the setter is setLnbFreq; callers must use these
     * exact names.
     */
    public int getlnbFreq() {
        return mLnbFreq;
    }

    public void setLnbFreq(int lnbFreq) {
        mLnbFreq = lnbFreq;
    }

    public int getDiseqcInput() {
        return mDiseqcInput;
    }

    public void setDiseqcInput(int diseqcInput) {
        mDiseqcInput = diseqcInput;
    }

    public int getTone22KHz() {
        return mTone22KHz;
    }

    public void setTone22KHz(int tone22KHz) {
        mTone22KHz = tone22KHz;
    }

    public int getToneBurst() {
        return mToneBurst;
    }

    public void setToneBurst(int toneBurst) {
        mToneBurst = toneBurst;
    }

    public int getScanFreq() {
        return mScanFreq;
    }

    public void setScanFreq(int scanFreq) {
        mScanFreq = scanFreq;
    }

    public int getSymbolRate() {
        return mSymbolRate;
    }

    public void setSymbolRate(int symbolRate) {
        mSymbolRate = symbolRate;
    }

    /**
     * getPolariazation reads mPolarization, the value setPolarization stores.
     */
    public int getPolariazation() {
        return mPolarization;
    }

    public void setPolarization(int polarization) {
        mPolarization = polarization;
    }
}
