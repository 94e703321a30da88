package com.ralsadex.host;

import android.content.Context;
import android.os.ServiceManager;

import com.ralsadex.tvservice.TvSystemService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The host's part of the start, as Android does it: boot completes, and the system creates the TV
 * service's start Service, which publishes "tcl_tv". Runs and tests begin here.
 */
public final class TvHost {
    private TvHost() {
    }

    /** Starts the program unless it is already running; returns the application context. */
    public static Context start() {
        ShadowSystemProperties.override("sys.boot_completed", "1");
        if (ServiceManager.getService(TvSystemService.SERVICE_NAME) == null) {
            Robolectric.buildService(TvSystemService.class).create();
        }
        return RuntimeEnvironment.getApplication();
    }
}
