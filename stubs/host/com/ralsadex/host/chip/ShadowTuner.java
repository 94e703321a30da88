package com.ralsadex.host.chip;

import com.ralsadex.tosapi.dtv.Tuner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import tvos.tv.channel.TEnTunerType;

/**
 * Stand-in for the TV chip's tuner behind Tuner: keeps the current delivery type (a TEnTunerType /
 * EnTCLDtvType ordinal). The chip takes only a real tuner (below TUNER_ALL).
 */
@Implements(value = Tuner.class, isInAndroidSdk = false)
public class ShadowTuner {
    private static int sTuner;

    /** The chip's current delivery type. */
    public static int getCurrentTuner() {
        return sTuner;
    }

    static void setCurrentTuner(int tunerType) {
        sTuner = tunerType;
    }

    @Implementation
    protected int getTuner_native() {
        return sTuner;
    }

    @Implementation
    protected int setTuner_native(int tunerType) {
        if (tunerType < 0 || tunerType >= TEnTunerType.TUNER_ALL.ordinal()) {
            return -1;
        }
        sTuner = tunerType;
        return 0;
    }

    @Resetter
    public static void reset() {
        sTuner = 0;
    }
}
