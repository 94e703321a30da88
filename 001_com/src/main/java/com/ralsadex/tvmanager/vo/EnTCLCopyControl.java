package com.ralsadex.tvmanager.vo;

/** Copy control type of an EPG event, decoded from the chip's ordinal. */
public enum EnTCLCopyControl {
}
