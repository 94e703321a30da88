package com.ralsadex.tosapi.model;

/**
 * Parameters of a DTV scan command, read by the chip. mTunerType is a TEnTunerType ordinal;
 * mScanType is 1 full, 2 NIT, 3 manual, 5 update, 6 advance, 7 super; mModulation is an
 * EnTCLCabConstelType ordinal (DVB-C).
 */
public class ScanParams {
    public int mTunerType;
    public int mScanType;
    public int mManulScanFrequency;
    public int mScanFreqFrom;
    public int mScanFreqTo;
    public int mSymbolRate;
    public int mNetworkId;
    public int mModulation;
}
