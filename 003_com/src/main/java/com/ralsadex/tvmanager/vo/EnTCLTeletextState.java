package com.ralsadex.tvmanager.vo;

/**
 * Teletext state; the ordinal is the chip's code (0 closed, 1 open) and MAX bounds it.
 */
public enum EnTCLTeletextState {
    EN_TCL_TEXT_STATE_OFF,
    EN_TCL_TEXT_STATE_ON,
    EN_TCL_TEXT_STATE_MAX
}
