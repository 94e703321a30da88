package com.ralsadex.tvmanager.vo;

/**
 * Service type of a channel; the ordinal is the chip's service type code (0 analogue, 1 digital TV,
 * 2 radio, 3 data), as TTvChannelManager's list selections use it.
 */
public enum EnTCLMemberServiceType {
    EN_TCL_ATV,
    EN_TCL_DTV,
    EN_TCL_RADIO,
    EN_TCL_DATA,
    EN_TCL_MAX
}
