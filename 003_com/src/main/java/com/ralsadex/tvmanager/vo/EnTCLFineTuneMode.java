package com.ralsadex.tvmanager.vo;

/**
 * Direction of an ATV fine tune; TScanner maps UP to 0, DOWN to 1 and MAX to 2 for the chip.
 */
public enum EnTCLFineTuneMode {
    EN_TCL_UP,
    EN_TCL_DOWN,
    EN_TCL_MAX,
}
