package com.ralsadex.tvmanager.vo;

/** The audio source whose volume is set on a device; the ordinal is sent to the chip. */
public enum EnTCLAudioInputType {
    EN_TCL_AUDIO_INPUT_TYPE_TV,
    EN_TCL_AUDIO_INPUT_TYPE_MEDIA
}
