package com.ralsadex.tvmanager.vo;

/** Dolby MS12 settings (TvAudioApi.setMS12Settings); the ordinal is sent to the chip. */
public enum EnTCLDoblyMS12SettingType {
    EN_TCL_MS12_DIALOGUE_ENHANCEMENT,
    EN_TCL_MS12_DRC_MODE
}
