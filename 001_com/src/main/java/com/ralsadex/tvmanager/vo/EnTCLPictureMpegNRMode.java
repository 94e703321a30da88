package com.ralsadex.tvmanager.vo;

/**
 * MPEG noise reduction. The ordinal equals the code TPictureManager sends
 * (ConfigType.PIC_MPEG_NR_*).
 */
public enum EnTCLPictureMpegNRMode {
    EN_TCL_MPEG_NR_OFF,
    EN_TCL_MPEG_NR_LOW,
    EN_TCL_MPEG_NR_MIDDLE,
    EN_TCL_MPEG_NR_HIGH,
    EN_TCL_MPEG_NR_MAX
}
