/*
 * Holds one process-wide DtvChannelModel, created lazily under the class lock on the first
 * getInstance call; the object has no state of its own.
 */
package com.ralsadex.tosapi.dtv;

/** The DTV channel model; TvChannelSettingProxy holds it. */
public class DtvChannelModel {
    private static final String TAG = "DtvChannelModel";

    private static DtvChannelModel sInstance;

    private DtvChannelModel() {
    }

    public static synchronized DtvChannelModel getInstance() {
        if (sInstance == null) {
            sInstance = new DtvChannelModel();
        }
        return sInstance;
    }
}
