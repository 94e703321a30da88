package com.ralsadex.tvmanager.vo;

/**
 * Input colour range, by ordinal; COLOR_RANGE_AUTO is the fallback for an unknown code.
 */
public enum EnTCLInputColorRange {
    COLOR_RANGE_AUTO
}
