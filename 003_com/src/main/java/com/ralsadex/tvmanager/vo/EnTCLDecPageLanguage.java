package com.ralsadex.tvmanager.vo;

/**
 * Teletext decoding page language; the ordinal is the chip's code and MAX bounds it.
 */
public enum EnTCLDecPageLanguage {
    EN_TCL_TELETEXT_LANG_WEST,
    EN_TCL_TELETEXT_LANG_MAX
}
