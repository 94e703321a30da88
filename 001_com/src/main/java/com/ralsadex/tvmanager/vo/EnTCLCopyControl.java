package com.ralsadex.tvmanager.vo;

/**
 * Copy control of an EPG event; the ordinal is the chip's code (the broadcast's two-bit digital
 * copy control values 0..3).
 */
public enum EnTCLCopyControl {
    EN_TCL_COPY_FREE,
    EN_TCL_COPY_PROVIDER_DEFINED,
    EN_TCL_COPY_ONCE,
    EN_TCL_COPY_NEVER,
}
