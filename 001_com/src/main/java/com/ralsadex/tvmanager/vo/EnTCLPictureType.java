package com.ralsadex.tvmanager.vo;

/**
 * Picture type. The ordinal is the chip's code (ConfigType.PIC_TYPE_*).
 */
public enum EnTCLPictureType {
    EN_TCL_AUTO,
    EN_TCL_VIDEO,
    EN_TCL_PC
}
