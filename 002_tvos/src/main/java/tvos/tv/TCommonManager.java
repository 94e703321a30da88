/*
 * Lazily built singleton that only stores the context it was created with.
 */
package tvos.tv;

import android.content.Context;

/**
 * The common manager that TManager.getCommonManager hands out.
 */
public class TCommonManager {
    private static TCommonManager sInstance = null;
    private Context mContext;

    private TCommonManager(Context context) {
        mContext = context;
    }

    /**
     * Each call takes the class lock, and only the first caller's context is kept.
     */
    public static synchronized TCommonManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TCommonManager(context);
        }
        return sInstance;
    }
}
