package com.ralsadex.tosapi.common;

/** Log level bits that Logger checks; debugLevel holds the enabled ones. */
public class TVCommon {
    public static final int debugLevelError = 0x01;
    public static final int debugLevelWarning = 0x02;
    public static final int debugLevelInfo = 0x04;
    public static final int debugLevelDebug = 0x08;
    public static final int debugLevelVerbose = 0x10;

    public static int debugLevel = debugLevelError | debugLevelWarning | debugLevelInfo
            | debugLevelDebug | debugLevelVerbose;
}
