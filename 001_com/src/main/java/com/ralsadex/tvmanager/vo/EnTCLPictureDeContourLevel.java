package com.ralsadex.tvmanager.vo;

/**
 * De-contour level. The ordinal equals the code TPictureManager sends
 * (ConfigType.PIC_DE_CONTOUR_LEVEL_*).
 */
public enum EnTCLPictureDeContourLevel {
    EN_TCL_DECONTOUR_OFF,
    EN_TCL_DECONTOUR_LOW,
    EN_TCL_DECONTOUR_HIGH,
    EN_TCL_DECONTOUR_MAX
}
