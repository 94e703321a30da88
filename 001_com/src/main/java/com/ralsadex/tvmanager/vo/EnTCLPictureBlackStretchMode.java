package com.ralsadex.tvmanager.vo;

/**
 * Black stretch (dynamic contrast). The ordinal equals the code TPictureManager sends
 * (ConfigType.PIC_BLACK_*).
 */
public enum EnTCLPictureBlackStretchMode {
    EN_TCL_BLACK_OFF,
    EN_TCL_BLACK_LOW,
    EN_TCL_BLACK_HIGH,
    EN_TCL_BLACK_MAX
}
