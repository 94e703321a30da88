package com.ralsadex.tvmanager.vo;

/** Audio functions the chip may support (TvAudioApi.isSupport); the ordinal is sent to the chip. */
public enum EnTCLAudioFunctionType {
    EN_TCL_AUDIO_FUNCTION_ATMOS,
    EN_TCL_AUDIO_FUNCTION_WIRELESS_SPEAKER
}
