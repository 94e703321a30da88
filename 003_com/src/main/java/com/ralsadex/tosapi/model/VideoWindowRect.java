package com.ralsadex.tosapi.model;

/**
 * A video window as the chip's window natives take it: position and size in panel pixels.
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
