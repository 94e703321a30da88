package com.ralsadex.tvmanager.vo;

/**
 * Sent to the chip by ordinal; the code names none of its constants.
 */
public enum EnTCLSourceType {
}
