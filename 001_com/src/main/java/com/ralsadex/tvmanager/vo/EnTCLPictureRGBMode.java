package com.ralsadex.tvmanager.vo;

/**
 * RGB-only mode. The ordinal equals the code TPictureManager sends (ConfigType.PIC_RGB_*).
 */
public enum EnTCLPictureRGBMode {
    EN_TCL_RGB_OFF,
    EN_TCL_RGB_RED_ONLY,
    EN_TCL_RGB_GREEN_ONLY,
    EN_TCL_RGB_BLUE_ONLY,
    EN_TCL_RGB_MAX
}
