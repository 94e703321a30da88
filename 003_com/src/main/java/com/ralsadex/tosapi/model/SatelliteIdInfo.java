package com.ralsadex.tosapi.model;

/**
 * Id and name of a satellite that the last satellite scan found.
 */
public class SatelliteIdInfo {
    private int mSatelliteId;
    private String mSatelliteName;

    public SatelliteIdInfo(int satelliteId, String satelliteName) {
        mSatelliteId = satelliteId;
        mSatelliteName = satelliteName;
    }

    public int getSatelliteId() {
        return mSatelliteId;
    }

    public String getSatelliteName() {
        return mSatelliteName;
    }
}
