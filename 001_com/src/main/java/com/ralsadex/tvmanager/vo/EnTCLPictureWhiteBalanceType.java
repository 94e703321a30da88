package com.ralsadex.tvmanager.vo;

/**
 * White balance channel: the three gains and the three offsets.
 */
public enum EnTCLPictureWhiteBalanceType {
    EN_TCL_WHITE_BALANCE_R_GAIN,
    EN_TCL_WHITE_BALANCE_G_GAIN,
    EN_TCL_WHITE_BALANCE_B_GAIN,
    EN_TCL_WHITE_BALANCE_R_OFFSET,
    EN_TCL_WHITE_BALANCE_G_OFFSET,
    EN_TCL_WHITE_BALANCE_B_OFFSET
}
