package com.ralsadex.tvmanager.vo;

/**
 * Energy saving. The ordinal is the chip's code (ConfigType.PIC_ENERGY_SAVING_*).
 */
public enum EnTCLEnergySaving {
    EN_TCL_ENERGY_SAVING_OFF,
    EN_TCL_ENERGY_SAVING_LOW,
    EN_TCL_ENERGY_SAVING_HIGH,
    EN_TCL_ENERGY_SAVING_HDR
}
