package com.ralsadex.tvmanager.vo;

/** Timeshift playback motion; the ordinal is the chip's code and EN_TCL_TSHIFT_MAX the bound. */
public enum EnTCLDtvTShiftMotion {
    EN_TCL_TSHIFT_NORMAL,
    EN_TCL_TSHIFT_MAX
}
