package com.ralsadex.ssu.imp;

import android.content.Context;

/**
 * The system software update manager, created at boot by TManagerInner. The first caller's
 * context is kept.
 */
public class SSUManagerImp {
    private static SSUManagerImp sInstance = null;
    private Context mContext;

    private SSUManagerImp(Context context) {
        mContext = context;
    }

    public static synchronized SSUManagerImp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SSUManagerImp(context);
        }
        return sInstance;
    }
}
