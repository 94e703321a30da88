package com.ralsadex.tvservice.proxy;

import android.content.Context;

/**
 * The service's USB proxy, created once when TclTvService starts. The first caller's context is
 * kept.
 */
public class USBProxy {
    private static USBProxy sInstance = null;
    private Context mContext;

    private USBProxy(Context context) {
        mContext = context;
    }

    public static synchronized USBProxy getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new USBProxy(context);
        }
        return sInstance;
    }
}
