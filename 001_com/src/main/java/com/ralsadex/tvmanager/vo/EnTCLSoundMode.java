package com.ralsadex.tvmanager.vo;

/**
 * Sound modes. The ordinal is the chip's audio mode code (ConfigType.AUDIO_MODE_*, 0 to 10), which
 * TSoundManager.getSoundMode reads back by ordinal; EN_TCL_MAX is the bound.
 */
public enum EnTCLSoundMode {
    EN_TCL_STANDARD,
    EN_TCL_MUSIC,
    EN_TCL_MOVIE,
    EN_TCL_NEWS,
    EN_TCL_USER,
    EN_TCL_SUBWOOFER,
    EN_TCL_STADIUM,
    EN_TCL_GAME,
    EN_TCL_SPORT,
    EN_TCL_SMART,
    EN_TCL_LIVE,
    EN_TCL_MAX
}
