package com.ralsadex.tvmanager.vo;

/** DTV audio channel (MTS) modes; the ordinal is the chip's MTS code (TvPlayerProxy.get/setDtvAudioChannel). */
public enum EnTCLAudioChannel {
    EN_TCL_AUDIO_CHANNEL_STEREO,
    EN_TCL_AUDIO_CHANNEL_LEFT,
    EN_TCL_AUDIO_CHANNEL_RIGHT
}
