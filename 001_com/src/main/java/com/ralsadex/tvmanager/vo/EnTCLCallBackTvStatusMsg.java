package com.ralsadex.tvmanager.vo;

/**
 * Status message sent to the apps' type-0 handlers; the ordinal is Message.what, shared by the
 * channel, picture and sound managers.
 */
public enum EnTCLCallBackTvStatusMsg {
    EN_TCL_PARENTAL_BLOCK,
    EN_TCL_INPUT_BLOCK,
    EN_TCL_CHANNEL_BLOCK,
    EN_TCL_CHANNEL_PLAY_END,
    EN_TCL_UNSUPPORT_SIGNAL,
    EN_TCL_DTV_SCRAMBLE_CHANGE,
    EN_TCL_DTV_EPG_UPDATE,
    EN_TCL_DTV_CHANNEL_UPDATE,
    EN_TCL_FVP_NCND,
    EN_TCL_PC_ADJUST_END_SUCESSED,
    EN_TCL_PC_ADJUST_END_FAILED,
    EN_TCL_PC_ADJUST_TIMEOUT,
    EN_TCL_HDR_CHANGED,
    EN_TCL_SIGNAL_INFO_CHANGED,
    EN_TCL_LIGHT_SENSOR_PROCESS,
    EN_TCL_VIDEO_MUTE,
    EN_TCL_ALLM_CHANGED_MSG,
    EN_TCL_DDC_MSG,
    EN_TCL_VRR_CHANGED_MSG,
    EN_TCL_AUDIO_WIRELESS_SPEAKER_STATUS
}
