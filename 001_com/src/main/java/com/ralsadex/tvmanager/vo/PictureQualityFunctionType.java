package com.ralsadex.tvmanager.vo;

/**
 * Kind of data table setVideoFunctionData hands the chip; the ordinal is the chip's type number.
 */
public enum PictureQualityFunctionType {
    EN_TCL_VIDEO_SET_20_POINT_WHITE_BALANCE_OFFSET_TYPE
}
