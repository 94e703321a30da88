package com.ralsadex.tvservice;

import android.content.Context;

/**
 * The service's TDB proxy, created when the chip reports that its TDB server has started. The
 * first caller's context is kept.
 */
public class TDBProxy {
    private static TDBProxy sInstance = null;
    private Context mContext;

    private TDBProxy(Context context) {
        mContext = context;
    }

    public static synchronized TDBProxy getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TDBProxy(context);
        }
        return sInstance;
    }
}
