package com.ralsadex.tvmanager.vo;

/** Power-on channel select mode; the ordinal is the chip's code, E_TCL_MAX the bound. */
public enum ENTCLChannelSelectMode {
    E_TCL_LAST_STATUS,
    E_TCL_MAX
}
