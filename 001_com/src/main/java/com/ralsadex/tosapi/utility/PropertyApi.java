package com.ralsadex.tosapi.utility;

import android.os.SystemProperties;

import tvos.tv.TUtils;

/**
 * Writes system properties for the TV service, which runs with the rights to do so.
 */
public class PropertyApi {
    private static final String TAG = "PropertyApi";
    private static PropertyApi sInstance = null;

    public static synchronized PropertyApi getInstance() {
        if (sInstance == null) {
            sInstance = new PropertyApi();
        }
        return sInstance;
    }

    public void set(String key, String value) {
        TUtils.logd(TAG, "set " + key + "=" + value);
        SystemProperties.set(key, value);
    }
}
