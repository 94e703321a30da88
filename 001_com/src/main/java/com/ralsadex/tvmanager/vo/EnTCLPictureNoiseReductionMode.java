package com.ralsadex.tvmanager.vo;

/**
 * Noise reduction. The ordinal equals the code TPictureManager sends
 * (ConfigType.PIC_NOISE_REDUCTION_*).
 */
public enum EnTCLPictureNoiseReductionMode {
    EN_TCL_NOISE_REDUCTION_OFF,
    EN_TCL_NOISE_REDUCTION_LOW,
    EN_TCL_NOISE_REDUCTION_MIDDLE,
    EN_TCL_NOISE_REDUCTION_HIGH,
    EN_TCL_NOISE_REDUCTION_AUTO,
    EN_TCL_NOISE_REDUCTION_MAX
}
