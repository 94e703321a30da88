package com.ralsadex.tvmanager.vo;

/**
 * Signal status of the current source. The ordinal is the chip's status code (TvPlayerApi
 * getSignalStatus, the signal event's status): 0 none, and 4 a stable signal, as
 * TvPlayerProxy.isSignalStable reads it.
 */
public enum EnTCLSignalStatus {
    EN_TCL_NULL,
    EN_TCL_NO_SIGNAL,
    EN_TCL_UNSUPPORTED,
    EN_TCL_UNSTABLE,
    EN_TCL_STABLE
}
