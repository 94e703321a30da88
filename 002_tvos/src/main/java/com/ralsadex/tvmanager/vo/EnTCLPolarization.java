package com.ralsadex.tvmanager.vo;

/**
 * Polarization of a satellite transponder. DtvSatelliteProxy sends and decodes it by ordinal, and the manual satellite scan takes the same number.
 */
public enum EnTCLPolarization {
    EN_TCL_POLARIZATION_HORIZONTAL,
    EN_TCL_POLARIZATION_VERTICAL,
}
