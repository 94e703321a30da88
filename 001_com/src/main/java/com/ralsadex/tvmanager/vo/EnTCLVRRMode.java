package com.ralsadex.tvmanager.vo;

/**
 * VRR mode, as the chip reports it by ordinal; EN_TCL_VRR_NUM bounds the valid codes.
 */
public enum EnTCLVRRMode {
    EN_TCL_VRR_OFF,
    EN_TCL_VRR_NUM
}
