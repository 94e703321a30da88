package com.ralsadex.tvmanager.vo;

/**
 * Picture mode. The ordinal is the chip's code (ConfigType.PIC_MODE_*): getPictureMode decodes
 * with values()[i]; EN_TCL_MAX bounds the valid codes.
 */
public enum EnTCLPictureMode {
    EN_TCL_STANDARD,
    EN_TCL_VIVID,
    EN_TCL_MILD,
    EN_TCL_USER,
    EN_TCL_STUDIO,
    EN_TCL_MAX
}
