package com.ralsadex.tvmanager.vo;

/** ATV video (colour) standard of a channel; the ordinal is the chip's code, EN_TCL_MAX the fallback. */
public enum EnTCLVideoStandard {
    EN_TCL_PAL_BGHI,
    EN_TCL_MAX
}
