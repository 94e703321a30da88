package com.ralsadex.tvmanager.vo;

/** Kind of DTS stream; the ordinal is the high half of the chip's DTS info (TvAudioApi.getDtsStreamInfo). */
public enum EnTCLDtsStreamType {
    EN_TCL_AUDIO_DTS_STREAM_TYPE_DTS,
    EN_TCL_AUDIO_DTS_STREAM_TYPE_DTS_HD
}
