package com.ralsadex.tosapi.model;

/**
 * Light sensor reading from the chip: the light value and the sensor status.
 */
public class LightSensorEvent {
    private int mLightVal;
    private int mLightStatus;

    public LightSensorEvent(int lightVal, int lightStatus) {
        mLightVal = lightVal;
        mLightStatus = lightStatus;
    }

    public int getLightVal() {
        return mLightVal;
    }

    public int getLightStatus() {
        return mLightStatus;
    }
}
