package com.ralsadex.host.chip;

import com.ralsadex.tosapi.atv.TvMHLApi;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's MHL natives behind TvMHLApi: whether an MHL device is on the CBUS,
 * whether the MHL port is in use (never: no MHL cable holds it), the auto-switch setting and the
 * remote keys sent over the CBUS (refused, -1, while no device is connected).
 */
@Implements(value = TvMHLApi.class, isInAndroidSdk = false)
public class ShadowTvMHLApi {
    private static boolean sCbus;
    private static boolean sPortInUse;
    private static boolean sAutoSwitch;
    private static final List<Integer> sKeys = new ArrayList<>();

    /** An MHL device is plugged in (CBUS up) or out. */
    public static void connectDevice(boolean connected) {
        sCbus = connected;
    }

    /** The key presses sent to the device, in order. */
    public static List<Integer> getSentKeys() {
        return new ArrayList<>(sKeys);
    }

    @Implementation
    protected static int IRKeyProcess_native(int keyCode, boolean bKeyPressed) {
        if (!sCbus) {
            return -1;
        }
        if (bKeyPressed) {
            sKeys.add(keyCode);
        }
        return 0;
    }

    @Implementation
    protected static int CbusStatus_native() {
        return sCbus ? 1 : 0;
    }

    @Implementation
    protected static int IsMhlPortInUse_native() {
        return sPortInUse ? 1 : 0;
    }

    @Implementation
    protected static int setAutoSwitch_native(boolean bEnable) {
        sAutoSwitch = bEnable;
        return 0;
    }

    @Implementation
    protected static int getAutoSwitch_native() {
        return sAutoSwitch ? 1 : 0;
    }

    @Resetter
    public static void reset() {
        sCbus = false;
        sPortInUse = false;
        sAutoSwitch = false;
        sKeys.clear();
    }
}
