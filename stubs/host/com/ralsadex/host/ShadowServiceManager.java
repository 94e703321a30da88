/*
 * Added binders live in a static map in this process and are looked up before Robolectric's own
 * services, unlike Android, where the servicemanager process holds them.
 */
package com.ralsadex.host;

import android.os.IBinder;
import android.os.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for Android's service manager: keeps the binders that are added to it, as the system's
 * does, so that ServiceManager.getService finds them. Robolectric's own keeps nothing added.
 */
@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowServiceManager extends org.robolectric.shadows.ShadowServiceManager {
    private static final Map<String, IBinder> sAdded = new HashMap<>();

    @Implementation
    protected static void addService(String name, IBinder service) {
        synchronized (sAdded) {
            sAdded.put(name, service);
        }
    }

    @Implementation
    protected static IBinder getService(String name) {
        synchronized (sAdded) {
            IBinder binder = sAdded.get(name);
            if (binder != null) {
                return binder;
            }
        }
        return org.robolectric.shadows.ShadowServiceManager.getService(name);
    }

    @Implementation
    protected static IBinder checkService(String name) {
        return getService(name);
    }

    @Resetter
    public static void reset() {
        synchronized (sAdded) {
            sAdded.clear();
        }
        org.robolectric.shadows.ShadowServiceManager.reset();
    }
}
