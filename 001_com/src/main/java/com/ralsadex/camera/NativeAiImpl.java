package com.ralsadex.camera;

import android.content.Context;

import java.util.Map;

import tvos.tv.TUtils;

/**
 * The camera's AI side over the native library tstreaming (loaded by TstreamingManager). The
 * native side calls back onNativeStreamEvent / onNativeFaceData while a callback is registered;
 * both are handed to the manager's stream callbacks and face listeners.
 */
public class NativeAiImpl implements IAiImpl {
    private static final String TAG = "NativeAiImpl";

    private final TstreamingManager mManager;

    public NativeAiImpl(Context context, TstreamingManager manager) {
        mManager = manager;
    }

    private native int register_callback_native(int window_id);
    private native int unregister_callback_native();
    private native int set_ai_detect_status_native(int window_id, int status);
    private native int get_ai_detect_status_native(int window_id);
    private native int set_zoom_status_native(int window_id, int enable);
    private native int get_zoom_status_native(int window_id);
    private native int get_support_ai_type_native(int window_id);

    @Override
    public void registerCallback(int window_id) {
        TUtils.logd(TAG, "registerCallback ret = " + register_callback_native(window_id));
    }

    @Override
    public void unregisterCallback() {
        TUtils.logd(TAG, "unregisterCallback ret = " + unregister_callback_native());
    }

    @Override
    public boolean setAIdetectStatus(int window_id, int status) {
        return set_ai_detect_status_native(window_id, status) == 0;
    }

    @Override
    public boolean getAIdetectStatus(int window_id) {
        return get_ai_detect_status_native(window_id) > 0;
    }

    @Override
    public boolean setZoomStatus(int window_id, boolean enable) {
        return set_zoom_status_native(window_id, enable ? 1 : 0) == 0;
    }

    @Override
    public boolean getZoomStatus(int window_id) {
        return get_zoom_status_native(window_id) > 0;
    }

    @Override
    public int getSupportAItype(int window_id) {
        return get_support_ai_type_native(window_id);
    }

    /** Called by the native library with a stream event of the camera at window_id. */
    private void onNativeStreamEvent(int window_id, int event, int arg) {
        for (Map.Entry<TstreamingEventCallback, Integer> e : mManager.callbackList.entrySet()) {
            if (e.getValue() == window_id) {
                e.getKey().onStreamEvent(window_id, event, arg);
            }
        }
    }

    /** Called by the native library with the faces detected (four values per face). */
    private void onNativeFaceData(int window_id, int[] faces) {
        for (FaceDataCallback callback : mManager.listenerList) {
            callback.onFaceData(window_id, faces);
        }
    }
}
