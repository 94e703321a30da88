package com.ralsadex.tosapi.model;

/** Resolution of the incoming video, filled in by the chip (TvPlayerApi.getVideoResolution). */
public class VideoResolution {
    public int hResolution;
    public int vResolution;
    public int frameRate;
    public int scanType;

    public VideoResolution(int hResolution, int vResolution, int frameRate, int scanType) {
        this.hResolution = hResolution;
        this.vResolution = vResolution;
        this.frameRate = frameRate;
        this.scanType = scanType;
    }
}
