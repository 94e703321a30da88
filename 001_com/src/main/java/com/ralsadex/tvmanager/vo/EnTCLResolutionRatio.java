package com.ralsadex.tvmanager.vo;

/** Video resolution ratio of an EPG event, decoded from the chip's ordinal. */
public enum EnTCLResolutionRatio {
}
