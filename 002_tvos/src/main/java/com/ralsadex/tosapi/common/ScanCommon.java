package com.ralsadex.tosapi.common;

/**
 * Commands of the chip's DTV scan (TvScanApi.sendCommandToDtvScan_native).
 */
public class ScanCommon {
    public static final int SCAN_START = 0;
    public static final int SCAN_STOP = 1;
    public static final int SCAN_PAUSE = 2;
    public static final int SCAN_RESUME = 3;
}
