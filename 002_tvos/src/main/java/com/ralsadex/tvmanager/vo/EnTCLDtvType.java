package com.ralsadex.tvmanager.vo;

/**
 * Delivery (DTV tuner) type. The ordinal is the chip's delivery number: the channel list id of
 * TvChannelApi.getChannelListData and the value of Tuner.getTuner(). DVBC 0, DTMB 1, DVBT 2, ATSC 3,
 * DVBT2 4, DVBS 5 as the code's tables say; TEnTunerType has the same numbering.
 */
public enum EnTCLDtvType {
    EN_TCL_DVBC,
    EN_TCL_DTMB,
    EN_TCL_DVBT,
    EN_TCL_ATSC,
    EN_TCL_DVBT2,
    EN_TCL_DVBS,
    EN_TCL_CQAM,
    EN_TCL_ISDB,
    EN_TCL_ISDB_C,
    EN_TCL_ISDB_S,
    EN_TCL_ISDB_S3,
    EN_TCL_ALL,
    EN_TCL_MAX
}
