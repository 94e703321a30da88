package com.ralsadex.tvmanager.vo;

/**
 * Where the set is used: at home or in a shop. The ordinal is the chip's location code
 * (TvPlayerApi get/setLocation); EN_MAX stays last: it bounds the valid codes.
 */
public enum EnTCLLocation {
    EN_HOME,
    EN_SHOP,
    EN_MAX
}
