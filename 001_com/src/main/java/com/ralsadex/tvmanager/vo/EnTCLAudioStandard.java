package com.ralsadex.tvmanager.vo;

/** ATV audio standard of a channel; the ordinal is the chip's code, EN_TCL_MAX the fallback. */
public enum EnTCLAudioStandard {
    EN_TCL_BG,
    EN_TCL_MAX
}
