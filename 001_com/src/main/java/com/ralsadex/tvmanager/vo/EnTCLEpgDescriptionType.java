package com.ralsadex.tvmanager.vo;

/**
 * Kind of event description asked for; sent to TvChannelApi as its ordinal.
 */
public enum EnTCLEpgDescriptionType {
    EN_TCL_SHORT,
}
