package com.ralsadex.tvmanager.vo;

/** SPDIF output types; the ordinal is the chip's code (ConfigType.SPDIF_OUT_*). */
public enum EnTCLSpdifType {
    EN_TCL_OFF,
    EN_TCL_PCM,
    EN_TCL_AUTO,
    EN_TCL_PASSTHROUGH
}
