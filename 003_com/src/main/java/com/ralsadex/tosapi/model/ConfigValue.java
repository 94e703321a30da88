package com.ralsadex.tosapi.model;

/**
 * One value of a chip config item ("grp_video_*"): the chip reads or fills the int or the boolean,
 * whichever the item holds.
 */
public class ConfigValue {
    private int mIntValue = 0;
    private boolean mBoolValue = false;

    public int getIntValue() {
        return mIntValue;
    }

    public void setIntValue(int value) {
        mIntValue = value;
    }

    public boolean getBoolValue() {
        return mBoolValue;
    }

    public void setBoolValue(boolean value) {
        mBoolValue = value;
    }

    @Override
    public String toString() {
        return "ConfigValue{int=" + mIntValue + ", bool=" + mBoolValue + "}";
    }
}
