package com.ralsadex.tvmanager.vo;

/**
 * Video resolution of an EPG event's component; the ordinal is the chip's code.
 */
public enum EnTCLResolutionRatio {
    EN_TCL_RESOLUTION_480I,
    EN_TCL_RESOLUTION_480P,
    EN_TCL_RESOLUTION_720P,
    EN_TCL_RESOLUTION_1080I,
    EN_TCL_RESOLUTION_1080P,
    EN_TCL_RESOLUTION_2160P,
}
