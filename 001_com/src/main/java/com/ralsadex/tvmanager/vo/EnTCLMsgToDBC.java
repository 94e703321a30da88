package com.ralsadex.tvmanager.vo;

/**
 * Message to the dynamic backlight control; the ordinal is the chip's code
 * (ConfigType.MSG_TO_DBC_*).
 */
public enum EnTCLMsgToDBC {
    EN_TCL_MSG_TO_DBC_GRAPHIC,
    EN_TCL_MSG_TO_DBC_TV,
    EN_TCL_MSG_TO_DBC_NO_SIGNAL,
    EN_TCL_MSG_TO_DBC_HAS_SIGNAL,
    EN_TCL_MSG_TO_DBC_DEFAULT
}
