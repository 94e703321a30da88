/*
 * Lazily built singleton holding only the context it was first created with.
 */
package tvos.tv;

import android.content.Context;

/**
 * The EPG manager that TManager.getEpgManager hands out.
 */
public class TEpgManager {
    private static TEpgManager sInstance = null;
    private Context mContext;

    private TEpgManager(Context context) {
        mContext = context;
    }

    /**
     * Takes the class lock on every call, and later contexts are ignored.
     */
    public static synchronized TEpgManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TEpgManager(context);
        }
        return sInstance;
    }
}
