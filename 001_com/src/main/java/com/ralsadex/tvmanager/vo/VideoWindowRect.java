package com.ralsadex.tvmanager.vo;

/**
 * A video window given by apps: position and size in panel pixels. All four at -1, or all four at
 * 65535, ask for full screen (TPictureManager.scaleVideoWindow).
 */
public class VideoWindowRect {
    public int x;
    public int y;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "VideoWindowRect{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "}";
    }
}
