package com.ralsadex.tvmanager.vo;

/** Timeshift playback command; the ordinal is the chip's code. */
public enum EnTCLDtvTShiftPlayback {
    EN_TCL_TSHIFT_PLAY,
    EN_TCL_TSHIFT_PAUSE
}
