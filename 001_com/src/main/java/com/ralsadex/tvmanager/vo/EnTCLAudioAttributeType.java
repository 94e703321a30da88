package com.ralsadex.tvmanager.vo;

/** Attributes of the audio HAL updated through TvAudioApi.updateAttribute; the ordinal is sent to the chip. */
public enum EnTCLAudioAttributeType {
    EN_TCL_AUDIO_ATTRIBUTE_VOLUME,
    EN_TCL_AUDIO_ATTRIBUTE_MUTE
}
