/*
 * Wraps MHL controls as a lazily created singleton. Each public method logs an entry line, calls
 * one static native method, logs the native return code, and returns that code unchanged. No state
 * is kept between calls.
 */
package com.ralsadex.tosapi.atv;

import android.util.Log;

public class TvMHLApi {
    private final static String TAG = "TvMHLApi";

    /**
     * With no initializer the field starts as null; volatile supports the double-checked locking
     * in getInstance.
     */
    private static volatile TvMHLApi sInstance;

    private TvMHLApi() {

    }

    /**
     * The class lock is taken only until the instance exists, and the inner check prevents a
     * second instance.
     */
    public static TvMHLApi getInstance() {
        if (sInstance == null) {
            synchronized (TvMHLApi.class) {
                if (sInstance == null) {
                    sInstance = new TvMHLApi();
                }
            }
        }
        return sInstance;
    }

    public int IRKeyProcess(int keyCode, boolean bKeyPressed) {
        // The -1 starting value is always replaced by the native result before it is logged or
        // returned.
        int ret = -1;
        Log.d(TAG, "Enter IRKeyProcess");
        // The key code and press state are forwarded unchanged; the return code is logged on the
        // next line.
        ret = IRKeyProcess_native(keyCode, bKeyPressed);
        Log.d(TAG , "Leave IRKeyProcess ret: " + ret);
        return ret;
    }

    public int CbusStatus() {
        int ret = -1;
        Log.d(TAG, "Enter CbusStatus");
        ret = CbusStatus_native();
        Log.d(TAG , "Leave CbusStatus ret: " + ret);
        return ret;
    }

    public int IsMhlPortInUse() {
        int ret = -1;
        Log.d(TAG, "Enter IsMhlPortInUse");
        ret = IsMhlPortInUse_native();
        Log.d(TAG , "Leave IsMhlPortInUse ret: " + ret);
        return ret;
    }

    public int setAutoSwitch(boolean bEnable) {
        int ret = -1;
        Log.d(TAG, "Enter setAutoSwitch");
        ret = setAutoSwitch_native(bEnable);
        Log.d(TAG , "Leave setAutoSwitch ret: " + ret);
        return ret;
    }

    public int getAutoSwitch() {
        int ret = -1;
        Log.d(TAG, "Enter getAutoSwitch");
        ret = getAutoSwitch_native();
        Log.d(TAG , "Leave getAutoSwitch ret: " + ret);
        return ret;
    }

    /**
     * These natives are static, so they do not depend on the singleton instance.
     */
    private static native int IRKeyProcess_native(int keyCode, boolean bKeyPressed);

    private static native int CbusStatus_native();

    private static native int IsMhlPortInUse_native();

    private static native int setAutoSwitch_native(boolean bEnable);

    private static native int getAutoSwitch_native();
}
