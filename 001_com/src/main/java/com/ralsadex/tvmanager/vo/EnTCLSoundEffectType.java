package com.ralsadex.tvmanager.vo;

/** Sound effects switched on or off one by one (TvAudioApi.setAudSoundEffect); the ordinal is sent to the chip. */
public enum EnTCLSoundEffectType {
    EN_TCL_SOUND_EFFECT_SURROUND,
    EN_TCL_SOUND_EFFECT_VIRTUAL_BASS
}
