package com.ralsadex.tvmanager.vo;

/**
 * LNB local oscillator setting of a satellite. DtvSatelliteProxy sends and decodes it by ordinal, so the order is the chip's numbering.
 */
public enum EnTCLLnbFreq {
    EN_TCL_LNB_UNIVERSAL,
    EN_TCL_LNB_9750,
    EN_TCL_LNB_10600,
    EN_TCL_LNB_5150,
}
