package com.ralsadex.tvmanager.vo;

/**
 * Colour temperature. The ordinal is the chip's code (ConfigType.COLOR_TEMP_*).
 */
public enum EnTCLColorTemperature {
    EN_TCL_STANDARD,
    EN_TCL_COOL,
    EN_TCL_WARM,
    EN_TCL_PERSONAL
}
