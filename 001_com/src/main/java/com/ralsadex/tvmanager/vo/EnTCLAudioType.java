package com.ralsadex.tvmanager.vo;

/** Kind of the playing audio stream; the chip's code is the ordinal (TvAudioApi.getAudioStreamInfo). */
public enum EnTCLAudioType {
    EN_TCL_AUDIO_TYPE_NORMAL,
    EN_TCL_AUDIO_TYPE_DOBLY,
    EN_TCL_AUDIO_TYPE_DTS
}
