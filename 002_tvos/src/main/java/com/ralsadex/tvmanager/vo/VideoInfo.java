package com.ralsadex.tvmanager.vo;

/**
 * Information on the incoming video: horizontal and vertical resolution, frame rate and scan type
 * (TvPlayerProxy.getVideoInfo). The two flags and the last argument of the constructor are not
 * read by any caller.
 */
public class VideoInfo {
    public int hResolution;
    public int vResolution;
    public int frameRate;
    public EnTCLSignalScanType scanType;

    public VideoInfo(int hResolution, int vResolution, int frameRate, EnTCLSignalScanType scanType,
            boolean flag1, boolean flag2, Object extra) {
        this.hResolution = hResolution;
        this.vResolution = vResolution;
        this.frameRate = frameRate;
        this.scanType = scanType;
    }
}
