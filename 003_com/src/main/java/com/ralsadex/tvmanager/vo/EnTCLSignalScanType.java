package com.ralsadex.tvmanager.vo;

/**
 * Scan type of the incoming video. The ordinal is the chip's scan type code in VideoResolution.
 */
public enum EnTCLSignalScanType {
    EN_TCL_NONE
}
