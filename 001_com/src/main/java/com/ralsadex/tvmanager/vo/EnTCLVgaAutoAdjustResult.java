package com.ralsadex.tvmanager.vo;

/**
 * Result of the PC (VGA) auto adjust; the ordinal travels in the AtvThread message's arg1.
 */
public enum EnTCLVgaAutoAdjustResult {
    EN_TCL_END_SUCESSED,
    EN_TCL_END_FAILED,
    EN_TCL_END_TIMEOUT
}
