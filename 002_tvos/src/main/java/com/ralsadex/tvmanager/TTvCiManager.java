package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvservice.proxy.DtvCiProxy;

import tvos.tv.TUtils;

/**
 * CI manager that TManagerInner creates at boot. Creating it brings up DtvCiProxy, which registers
 * for the chip's CAM events, so CAM notifications are caught from boot on.
 */
public class TTvCiManager {
    private static final String TAG = "TTvCiManager";

    private static volatile TTvCiManager sInstance = null;
    private Context mContext;
    private DtvCiProxy mDtvCiProxy;

    private TTvCiManager(Context context) {
        mContext = context;
        mDtvCiProxy = DtvCiProxy.getInstance();
        TUtils.logd(TAG, "CI proxy ready");
    }

    /**
     * The first caller's context is kept. Later contexts are ignored once the instance exists.
     */
    public static TTvCiManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvCiManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvCiManager(context);
                }
            }
        }
        return sInstance;
    }
}
