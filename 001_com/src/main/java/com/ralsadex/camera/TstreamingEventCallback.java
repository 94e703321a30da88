package com.ralsadex.camera;

/**
 * Receives the camera's stream events for the window it was added with
 * (TstreamingManager.addTstreamingEventCallback).
 */
public interface TstreamingEventCallback {
    void onStreamEvent(int window_id, int event, int arg);
}
