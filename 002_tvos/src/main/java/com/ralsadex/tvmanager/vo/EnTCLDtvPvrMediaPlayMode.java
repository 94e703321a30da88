package com.ralsadex.tvmanager.vo;

/** PVR player's play-list play mode; the ordinal is the chip's code and EN_PLAY_MODE_MAX the bound. */
public enum EnTCLDtvPvrMediaPlayMode {
    EN_PLAY_MODE_NORMAL,
    EN_PLAY_MODE_MAX
}
