/*
 * Lazily built singleton that stores the first caller's context and nothing else.
 */
package tvos.tv;

import android.content.Context;

/**
 * The client session manager that TManager.getSessionManager hands out.
 */
public class TSessionManager {
    private static TSessionManager sInstance = null;
    private Context mContext;

    private TSessionManager(Context context) {
        mContext = context;
    }

    /**
     * Synchronized on the class, so concurrent first calls build one instance, and later contexts
     * are dropped.
     */
    public static synchronized TSessionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TSessionManager(context);
        }
        return sInstance;
    }
}
