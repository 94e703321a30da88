package com.ralsadex.factory;

/**
 * What a factory USB update writes; its ordinal goes to the chip.
 */
public enum EnTCLUSBUpdate {
}
