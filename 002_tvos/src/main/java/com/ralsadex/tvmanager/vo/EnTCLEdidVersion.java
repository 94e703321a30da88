package com.ralsadex.tvmanager.vo;

/**
 * HDMI EDID version. TvPlayerApi maps the chip's codes 0, 1, 2 to these constants and hands the
 * ordinal to its callers.
 */
public enum EnTCLEdidVersion {
    EN_TCL_EDID_ATUO,
    EN_TCL_EDID_1_4,
    EN_TCL_EDID_2_0
}
