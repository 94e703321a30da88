package com.ralsadex.tvmanager.vo;

/**
 * 22 kHz tone setting of a satellite. DtvSatelliteProxy sends and decodes it by ordinal, so the order is the chip's numbering.
 */
public enum EnTCL22KHzSwitch {
    EN_TCL_22KHZ_AUTO,
    EN_TCL_22KHZ_ON,
    EN_TCL_22KHZ_OFF,
}
