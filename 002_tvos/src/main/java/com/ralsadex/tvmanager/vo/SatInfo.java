/*
 * Mutable bean for one satellite, in which each field has a getter and setter pair that store and
 * return the value as given, with no checks between fields. A new instance has a null name, null
 * enum settings, 0 for the ints and false for mSelected.
 */
package com.ralsadex.tvmanager.vo;

/**
 * One satellite and its reception settings, as apps see and change them.
 */
public class SatInfo {
    /**
     * Identifier and name are independent fields, and setting one never updates the other.
     */
    private int mSatelliteId;
    private String mSatelliteName;
    private boolean mSelected;
    private int mLnbPower;
    /**
     * Each enum field stays null until its setter runs, and calling ordinal() on an unset one
     * throws NullPointerException.
     */
    private EnTCLSatellitePosition mPosition;
    private EnTCLLnbFreq mLnbFreqType;
    private EnTCLDiseqcInput mDiseqcInput;
    private EnTCL22KHzSwitch mTone22KHzSwitch;
    private EnTCLToneBurst mToneBurst;
    /**
     * Plain ints with no unit fixed in this class, so whoever sets them and whoever reads them
     * must agree on it.
     */
    private int mScanFreq;
    private int mSymbolRate;
    private EnTCLPolarization mPolarization;

    public int getSatelliteId() {
        return mSatelliteId;
    }

    public void setSatelliteId(int satelliteId) {
        mSatelliteId = satelliteId;
    }

    public String getSatelliteName() {
        return mSatelliteName;
    }

    public void setSatelliteName(String satelliteName) {
        mSatelliteName = satelliteName;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /**
     * Only stores the flag, and nothing in this class reacts to selection.
     */
    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public int getLnbPower() {
        return mLnbPower;
    }

    public void setLnbPower(int lnbPower) {
        mLnbPower = lnbPower;
    }

    public EnTCLSatellitePosition getPosition() {
        return mPosition;
    }

    public void setPosition(EnTCLSatellitePosition position) {
        mPosition = position;
    }

    public EnTCLLnbFreq getLnbFreqType() {
        return mLnbFreqType;
    }

    public void setLnbFreqType(EnTCLLnbFreq lnbFreqType) {
        mLnbFreqType = lnbFreqType;
    }

    public EnTCLDiseqcInput getDiseqcInput() {
        return mDiseqcInput;
    }

    public void setDiseqcInput(EnTCLDiseqcInput diseqcInput) {
        mDiseqcInput = diseqcInput;
    }

    public EnTCL22KHzSwitch getTone22KHzSwitch() {
        return mTone22KHzSwitch;
    }

    public void setTone22KHzSwitch(EnTCL22KHzSwitch tone22KHzSwitch) {
        mTone22KHzSwitch = tone22KHzSwitch;
    }

    public EnTCLToneBurst getToneBurst() {
        return mToneBurst;
    }

    public void setToneBurst(EnTCLToneBurst toneBurst) {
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

    public EnTCLPolarization getPolarization() {
        return mPolarization;
    }

    /**
     * Replaces the value, and passing null returns the polarization to its unset state.
     */
    public void setPolarization(EnTCLPolarization polarization) {
        mPolarization = polarization;
    }
}
