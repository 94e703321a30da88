/*
 * Lazily creates one shared instance; getInstance never reads its context argument, so any
 * context, null included, returns the same object.
 */
package com.ralsadex.utility.property;

import android.content.Context;

/** The product's property access, one per process. */
public class PropertyImpl {
    private static final String TAG = "PropertyImpl";

    private static PropertyImpl sInstance;

    private PropertyImpl() {
    }

    /**
     * Synchronized so that concurrent first calls still build only one instance.
     */
    public static synchronized PropertyImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PropertyImpl();
        }
        return sInstance;
    }
}
