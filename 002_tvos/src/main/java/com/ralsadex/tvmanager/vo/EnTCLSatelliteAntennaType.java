package com.ralsadex.tvmanager.vo;

/**
 * Kind of satellite antenna installation. DtvSatelliteProxy sends and decodes it by ordinal, so the order is the chip's numbering.
 */
public enum EnTCLSatelliteAntennaType {
    EN_TCL_ANTENNA_UNIVERSAL,
    EN_TCL_ANTENNA_SINGLE_CABLE,
}
