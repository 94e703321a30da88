package com.ralsadex.tvmanager.vo;

/**
 * EOTF mode, as the chip reports it by ordinal; EN_TCL_EOTF_NUM bounds the valid codes and
 * stands for unknown.
 */
public enum EnTCLVideoEotfMode {
    EN_TCL_EOTF_NUM
}
