package com.ralsadex.tvmanager.vo;

/**
 * DiSEqC switch input of a satellite. DtvSatelliteProxy sends and decodes it by ordinal, so the order is the chip's numbering.
 */
public enum EnTCLDiseqcInput {
    EN_TCL_DISEQC_NONE,
    EN_TCL_DISEQC_A,
    EN_TCL_DISEQC_B,
    EN_TCL_DISEQC_C,
    EN_TCL_DISEQC_D,
}
