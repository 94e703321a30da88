package com.ralsadex.tvmanager.vo;

/** DTV screen saver mode; the ordinal is the chip's code, EN_TCL_SS_MAX the bound. */
public enum EnTCLDtvSSMode {
    EN_TCL_SS_COMMON_VIDEO,
    EN_TCL_SS_MAX
}
