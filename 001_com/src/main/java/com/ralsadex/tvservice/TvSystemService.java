package com.ralsadex.tvservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ServiceManager;

import tvos.tv.TUtils;

/**
 * The program's start: Android creates this service at boot, and its onCreate creates the TV
 * service and publishes it as "tcl_tv", where the client SDK finds it.
 */
public class TvSystemService extends Service {
    private static final String TAG = "TvSystemService";
    public static final String SERVICE_NAME = "tcl_tv";

    @Override
    public void onCreate() {
        super.onCreate();
        TclTvService service = TclTvService.getInstance(getApplicationContext());
        ServiceManager.addService(SERVICE_NAME, service);
        TUtils.logd(TAG, "published " + SERVICE_NAME);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
