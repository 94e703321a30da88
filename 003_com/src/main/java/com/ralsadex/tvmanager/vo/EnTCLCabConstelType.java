package com.ralsadex.tvmanager.vo;

/**
 * DVB-C constellation; TDVBCScanner sends the ordinal to the chip as the scan modulation.
 */
public enum EnTCLCabConstelType {
    EN_TCL_CAB_QAM64,
}
