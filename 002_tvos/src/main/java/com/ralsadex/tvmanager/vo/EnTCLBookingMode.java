package com.ralsadex.tvmanager.vo;

/**
 * What a booking does when it falls due: switch to the channel or record it (the two kinds of
 * TTvChannelManager.BookNotify). Stored by the chip as the ordinal.
 */
public enum EnTCLBookingMode {
    EN_TCL_BOOKING_MODE_PLAY,
    EN_TCL_BOOKING_MODE_RECORD,
}
