package com.ralsadex.camera;

/**
 * Receives the faces the camera's AI detection finds (TstreamingManager.addFaceDataCallback):
 * one rectangle (left, top, right, bottom) per face, four values each in faces.
 */
public interface FaceDataCallback {
    void onFaceData(int window_id, int[] faces);
}
