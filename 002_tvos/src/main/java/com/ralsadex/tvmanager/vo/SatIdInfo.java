package com.ralsadex.tvmanager.vo;

/**
 * Id and name of a satellite that the last satellite scan found.
 */
public class SatIdInfo {
    private int mSatelliteId;
    private String mSatelliteName;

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
}
