package com.ralsadex.tvmanager.vo;

/**
 * CAM notification from the chip's CI event. The ordinal is the chip's code (DtvCiProxy reads
 * values()[code]): 3 is an enquiry, 4 a menu and 5 a list, which DtvCiProxy reads as a menu too.
 */
public enum EnTCLCamNtyType {
    EN_TCL_CAM_NTY_INSERTED,
    EN_TCL_CAM_NTY_REMOVED,
    EN_TCL_CAM_NTY_MMI_CLOSE,
    EN_TCL_CAM_NTY_MMI_ENQ,
    EN_TCL_CAM_NTY_MMI_MENU,
    EN_TCL_CAM_NTY_MMI_LIST
}
