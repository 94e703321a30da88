package com.ralsadex.tvmanager.vo;

/** PVR player's play-list sort order; the ordinal is the chip's code and EN_ORDER_MAX the bound. */
public enum EnTCLDtvPvrMediaSortType {
    EN_ORDER_NAME,
    EN_ORDER_MAX
}
