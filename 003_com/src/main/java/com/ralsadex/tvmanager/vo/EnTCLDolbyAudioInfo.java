package com.ralsadex.tvmanager.vo;

/** Dolby audio of the playing DTV programme; the ordinal is the chip's code (TvPlayerProxy.getDolbyAudioInfo). */
public enum EnTCLDolbyAudioInfo {
    EN_TCL_NONE,
    EN_TCL_DOLBY_DIGITAL,
    EN_TCL_DOLBY_DIGITAL_PLUS
}
