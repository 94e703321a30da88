package com.ralsadex.tvmanager.vo;

/**
 * Picture setting item of setAndUpdatePictureSetting/getPictureSetting; the ordinal is the
 * chip's item number.
 */
public enum EnTCLPicSetting {
    EN_TCL_UPDATE_BLACK_STRETCH
}
