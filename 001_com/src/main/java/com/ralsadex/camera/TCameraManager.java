/*
 * Holds the state that every camera manager shares and leaves the camera commands to subclasses.
 * The static context is set once through setContext and is shared by all instances. callbackList
 * maps each stream callback to the window it watches. listenerList holds the face listeners.
 * NativeAiImpl reads both collections directly when the native side reports, so they are
 * concurrent collections that can be iterated on the reporting thread while apps add or remove
 * entries.
 */
package com.ralsadex.camera;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the camera managers: the context they use, the stream callbacks (callback -> window)
 * and the face data listeners. The context is given once by the camera service at the program's
 * start (TclCameraService).
 */
public abstract class TCameraManager {
    private static final String TAG = "TCameraManager";

    /**
     * Static and shared by every manager, and null until setContext runs, which is why
     * TclCameraService calls setContext before it creates its TstreamingManager.
     */
    protected static Context context;
    /**
     * The value is the window a callback was added for; NativeAiImpl.onNativeStreamEvent delivers
     * an event only to callbacks whose value equals its window_id. ConcurrentHashMap accepts no
     * null key or value.
     */
    protected final Map<TstreamingEventCallback, Integer> callbackList = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so NativeAiImpl.onNativeFaceData iterates a snapshot and never fails when a
     * listener is added or removed during delivery.
     */
    protected final List<FaceDataCallback> listenerList = new CopyOnWriteArrayList<>();

    public static void setContext(Context ctx) {
        context = ctx;
    }

    /**
     * window_id is not stored, so a listener receives the faces of every window; a null callback
     * is ignored, and a callback already present is not added twice.
     */
    public void addFaceDataCallback(int window_id, FaceDataCallback callback) {
        if (callback != null && !listenerList.contains(callback)) {
            listenerList.add(callback);
        }
    }

    /**
     * Removing a callback that is absent, or null, leaves the list unchanged.
     */
    public void removeFaceDataCallback(FaceDataCallback callback) {
        listenerList.remove(callback);
    }

    public abstract void addTstreamingEventCallback(int window_id, TstreamingEventCallback callback);

    public abstract void removeTstreamingEventCallback(int window_id, TstreamingEventCallback callback);

    public abstract boolean setAIdetectStatus(int window_id, int status);

    public abstract boolean getAIdetectStatus(int window_id);

    public abstract boolean setZoomStatus(int window_id, boolean enable);

    public abstract boolean getZoomStatus(int window_id);

    public abstract boolean isSupportAI(int window_id);

    public abstract int getSupportAItype(int window_id);

    public abstract boolean setFrameRate(int window_id, int rate);

    public abstract int getFrameRate(int window_id);

    public abstract boolean setFrequency(int window_id, int frequency);

    public abstract int getFrequency(int window_id);

    public abstract boolean setBitrate(int cameraIndex, int rate);

    public abstract int getBitrate(int cameraIndex);

    public abstract boolean setCameraIp(int window_id, int a, int b, int c, int d, int e);

    public abstract String getVersion(int window_id);

    public abstract int upgrade(int window_id, String path);

    public abstract String getCameraCode(int window_id);

    public abstract String getVerionFromImage(int window_id, String updatePath);

    public abstract boolean setRequestFormat(int window_id, int format);

    public abstract int getRequstFormat(int window_id);
}
