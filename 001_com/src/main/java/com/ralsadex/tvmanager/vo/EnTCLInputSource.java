package com.ralsadex.tvmanager.vo;

/**
 * Input source. The ordinal is the chip's source code (TvPlayerApi's source ids, the sources of the
 * chip's source and signal events): 0 none, 1 analogue (ATV), 2 digital (DTV), as TvChannelApi's
 * source checks use them; AV1 to HDMI4 follow in the order of the chip's device ids
 * (TTvPassThroughSession.SOURCE_*_DEVICEID), the other inputs after them. EN_TCL_MAX stays last: it
 * bounds the valid codes.
 */
public enum EnTCLInputSource {
    EN_TCL_NONE,
    EN_TCL_ATV,
    EN_TCL_DTV,
    EN_TCL_AV1,
    EN_TCL_AV2,
    EN_TCL_YPBPR,
    EN_TCL_VGA,
    EN_TCL_HDMI1,
    EN_TCL_HDMI2,
    EN_TCL_HDMI3,
    EN_TCL_HDMI4,
    EN_TCL_YPBPR2,
    EN_TCL_YPBPR3,
    EN_TCL_DV,
    EN_TCL_DV2,
    EN_TCL_DV3,
    EN_TCL_DV4,
    EN_TCL_STORAGE,
    EN_TCL_STORAGE2,
    EN_TCL_KTV,
    EN_TCL_MAX
}
