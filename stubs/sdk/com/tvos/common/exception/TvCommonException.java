package com.tvos.common.exception;

/** Stand-in for the vendor TV SDK's checked exception, thrown by its calls into the chip. */
public class TvCommonException extends Exception {
    public TvCommonException(String message) {
        super(message);
    }
}
