package com.ralsadex.cameraservice;

import android.content.Context;

import com.ralsadex.camera.TCameraManager;
import com.ralsadex.camera.TstreamingManager;

import tvos.tv.TUtils;

/**
 * The camera side of the TV service, created at the program's start by TclTvService: it gives
 * the camera managers their context and keeps the service's camera manager.
 */
public class TclCameraService {
    private static final String TAG = "TclCameraService";

    private final TstreamingManager mTstreamingManager;

    public TclCameraService(Context context) {
        TUtils.logd(TAG, "TclCameraService start");
        TCameraManager.setContext(context);
        mTstreamingManager = new TstreamingManager();
    }
}
