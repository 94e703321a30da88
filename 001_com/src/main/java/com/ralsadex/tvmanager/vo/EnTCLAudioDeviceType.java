package com.ralsadex.tvmanager.vo;

/**
 * Audio output devices. The ordinal is sent to the chip; the chip reports the current output
 * device as a bit flag instead (TvAudioApi.getDevOutput: 1, 2, 4, 8, 16, 64, 512 in this order).
 */
public enum EnTCLAudioDeviceType {
    EN_TCL_DEVICE_TYPE_MAIN,
    EN_TCL_DEVICE_TYPE_HEADPHONE,
    EN_TCL_DEVICE_TYPE_CAPTURE,
    EN_TCL_DEVICE_TYPE_SPDIF,
    EN_TCL_DEVICE_TYPE_AVOUT,
    EN_TCL_DEVICE_TYPE_ARC,
    EN_TCL_DEVICE_TYPE_SUBWOOFER
}
