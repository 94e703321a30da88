package com.ralsadex.tvmanager.vo;

/**
 * State of the video window; getVideoWindowState decodes the chip's code with values()[i],
 * EN_TCL_FULL (0) being full screen.
 */
public enum EnTCLVideoWindowState {
    EN_TCL_FULL
}
