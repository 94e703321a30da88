package com.ralsadex.camera;

/** The camera's AI side (face detection and zoom) that TstreamingManager hands its AI calls to. */
public interface IAiImpl {
    void registerCallback(int window_id);

    void unregisterCallback();

    boolean setAIdetectStatus(int window_id, int status);

    boolean getAIdetectStatus(int window_id);

    boolean setZoomStatus(int window_id, boolean enable);

    boolean getZoomStatus(int window_id);

    int getSupportAItype(int window_id);
}
