package com.ralsadex.tvmanager.vo;

/** Sound scenes (where the set stands); the ordinal is the chip's code (ConfigType.AUDIO_SCENE_*). */
public enum EnTCLSoundScene {
    EN_TCL_DESKTOP,
    EN_TCL_HANGUP,
    EN_TCL_USER
}
