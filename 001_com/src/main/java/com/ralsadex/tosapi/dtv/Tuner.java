package com.ralsadex.tosapi.dtv;

import tvos.tv.TUtils;

/**
 * The chip's current tuner (delivery type). Its number is an ordinal of both TEnTunerType and
 * EnTCLDtvType.
 */
public class Tuner {
    private static final String TAG = "Tuner";

    private static volatile Tuner sInstance;

    private Tuner() {
    }

    public static Tuner getInstance() {
        if (sInstance == null) {
            synchronized (Tuner.class) {
                if (sInstance == null) {
                    sInstance = new Tuner();
                }
            }
        }
        return sInstance;
    }

    public int getTuner() {
        return getTuner_native();
    }

    /**
     * Returns 0 when the chip switched to the tuner.
     */
    public int setTuner(int tunerType) {
        int ret = setTuner_native(tunerType);
        TUtils.logd(TAG, "setTuner(" + tunerType + ")=" + ret);
        return ret;
    }

    private native int getTuner_native();

    private native int setTuner_native(int tunerType);
}
