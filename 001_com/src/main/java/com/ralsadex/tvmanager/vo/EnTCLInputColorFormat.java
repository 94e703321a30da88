package com.ralsadex.tvmanager.vo;

/**
 * Input colour format, by ordinal; COLOR_FORMAT_AUTO is the fallback for an unknown code.
 */
public enum EnTCLInputColorFormat {
    COLOR_FORMAT_AUTO
}
