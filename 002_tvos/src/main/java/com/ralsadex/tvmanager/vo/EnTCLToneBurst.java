package com.ralsadex.tvmanager.vo;

/**
 * Tone burst setting of a satellite. DtvSatelliteProxy sends and decodes it by ordinal, so the order is the chip's numbering.
 */
public enum EnTCLToneBurst {
    EN_TCL_TONE_BURST_NONE,
    EN_TCL_TONE_BURST_A,
    EN_TCL_TONE_BURST_B,
}
