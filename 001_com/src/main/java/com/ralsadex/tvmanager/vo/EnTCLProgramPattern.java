package com.ralsadex.tvmanager.vo;

/**
 * How the episodes of a series are broadcast; the ordinal is the chip's code (the ARIB series
 * program pattern values 0..5).
 */
public enum EnTCLProgramPattern {
    EN_TCL_PATTERN_IRREGULAR,
    EN_TCL_PATTERN_DAILY,
    EN_TCL_PATTERN_WEEKLY,
    EN_TCL_PATTERN_MONTHLY,
    EN_TCL_PATTERN_SEVERAL_A_DAY,
    EN_TCL_PATTERN_DIVIDED,
}
