/*
 * Keeps one process-wide THbbtvManager, created lazily under the class lock on the first
 * getInstance call; that first call's Context is stored and later Context arguments are ignored.
 */
package tvos.tv.hbbtv;

import android.content.Context;

/**
 * The HbbTV manager that TManager.getHbbtvManager hands out.
 */
public class THbbtvManager {
    private static THbbtvManager sInstance = null;
    private Context mContext;

    private THbbtvManager(Context context) {
        mContext = context;
    }

    public static synchronized THbbtvManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new THbbtvManager(context);
        }
        return sInstance;
    }
}
