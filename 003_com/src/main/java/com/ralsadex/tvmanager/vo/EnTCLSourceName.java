package com.ralsadex.tvmanager.vo;

/**
 * Name the user gives an input source. The ordinal is the chip's name code (TvPlayerApi
 * get/setInputSourceName); EN_TCL_SOURCE_NAME_MAX stays last: it bounds the valid codes.
 */
public enum EnTCLSourceName {
    EN_TCL_SOURCE_NAME_OTHER,
    EN_TCL_SOURCE_NAME_MAX
}
