package com.ralsadex.tvmanager.vo;

/**
 * Scaler window; the ordinal is the chip's window number.
 */
public enum EnTCLWindow {
    EN_TCL_MAIN,
    EN_TCL_SUB_WINDOW,
    EN_TCL_MAX_WINDOW
}
