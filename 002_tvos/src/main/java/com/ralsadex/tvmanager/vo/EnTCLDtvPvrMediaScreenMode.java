package com.ralsadex.tvmanager.vo;

/** PVR player's screen mode; the ordinal is the chip's code and EN_SCREEN_MAX the bound. */
public enum EnTCLDtvPvrMediaScreenMode {
    EN_SCREEN_AUTO,
    EN_SCREEN_MAX
}
