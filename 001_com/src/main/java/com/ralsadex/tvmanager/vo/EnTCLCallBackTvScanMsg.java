package com.ralsadex.tvmanager.vo;

/**
 * Message.what of the scan messages sent to the apps' scan handler (handler 1): the ordinal is
 * the value, in the order of the scan proxy's result messages (ATV auto, ATV manual, DTV).
 */
public enum EnTCLCallBackTvScanMsg {
    EN_TCL_ATV_AUTO_SCAN_STATUS,
    EN_TCL_ATV_MANUAL_SCAN_STATUS,
    EN_TCL_DTV_SCAN_STATUS,
}
