/*
 * Holds one DTV scan progress report, which EventNotify reads through the getters and mDataCount
 * and packs into the four int arguments of a DTV_SCAN_EVENT. The setters only store values;
 * nothing is validated or derived.
 */
package com.ralsadex.tosapi.model;

public class DtvScanResult {

    /**
     * Scan status and operator status become the high and low halves of the third event argument,
     * so only their low 16 bits reach the listener.
     */
    private int mScanStatus;
    private int mHasOperator;
    /**
     * These are shorts, so values above 32767 cannot be set. Each count fills one 16-bit half of
     * the second event argument.
     */
    private short mDtvCount;
    private short mRadioCount;
    private short mProgress;
    /**
     * Public and read directly into the low half of the first event argument; mCurFrequency is
     * the fourth.
     */
    public int mDataCount;
    private int mCurFrequency;
    public short getDtvCount() {
        return mDtvCount;
    }
    public void setDtvCount(short dtvCount) {
        this.mDtvCount = dtvCount;
    }
    public short getRadioCount() {
        return mRadioCount;
    }
    public void setRadioCount(short radioCount) {
        this.mRadioCount = radioCount;
    }
    public short getProgress() {
        return mProgress;
    }
    public void setProgress(short progress) {
        this.mProgress = progress;
    }
    public int getCurFreq() {
        return mCurFrequency;
    }
    public void setCurFreq(int freq) {
        this.mCurFrequency = freq;
    }
    public int getScanStatus() {
        return mScanStatus;
    }
    public void setScanStatus(int mScanStatus) {
        this.mScanStatus = mScanStatus;
    }
    public int getOperatorStatus() {
        return mHasOperator;
    }
    public void setOperatorStatus(int mHasOperator) {
        this.mHasOperator = mHasOperator;
    }
    @Override
    public String toString() {
        // Prints the six private fields but not mDataCount.
        return super.toString()+",mDtvCount="+mDtvCount+",mRadioCount="+mRadioCount
                +",mProgress="+mProgress+",mCurFrequency="+mCurFrequency
                +",mScanStatus="+mScanStatus+",mHasOperator="+mHasOperator;
    }
}
