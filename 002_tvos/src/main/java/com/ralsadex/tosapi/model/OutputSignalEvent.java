package com.ralsadex.tosapi.model;

/**
 * Signal status change from the chip: the source and its signal status.
 */
public class OutputSignalEvent {
    private int mSource;
    private int mSignalStatus;

    public OutputSignalEvent(int source, int signalStatus) {
        mSource = source;
        mSignalStatus = signalStatus;
    }

    public int getSource() {
        return mSource;
    }

    public int getSignalStatus() {
        return mSignalStatus;
    }
}
