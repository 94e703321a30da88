package com.ralsadex.tvmanager.vo;

/**
 * How often a booking falls due. Stored by the chip as the ordinal.
 */
public enum EnTCLBookingRepeatMode {
    EN_TCL_BOOKING_REPEAT_ONCE,
    EN_TCL_BOOKING_REPEAT_DAILY,
    EN_TCL_BOOKING_REPEAT_WEEKLY,
}
