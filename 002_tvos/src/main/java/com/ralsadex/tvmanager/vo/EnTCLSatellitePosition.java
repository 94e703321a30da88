package com.ralsadex.tvmanager.vo;

/**
 * Positioner position of a satellite. DtvSatelliteProxy sends and decodes it by ordinal, so the order is the chip's numbering.
 */
public enum EnTCLSatellitePosition {
    EN_TCL_POSITION_NONE,
    EN_TCL_POSITION_1,
    EN_TCL_POSITION_2,
    EN_TCL_POSITION_3,
    EN_TCL_POSITION_4,
}
