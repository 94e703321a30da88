package com.ralsadex.tvmanager.vo;

/** Equaliser bands, each kept in its own grp_audio_eq_*_type item (TvAudioApi.setSoundEqType). */
public enum EnTCLAudioEqType {
    EN_TCL_100HZ,
    EN_TCL_300HZ,
    EN_TCL_1KHZ,
    EN_TCL_3KHZ,
    EN_TCL_10KHZ
}
