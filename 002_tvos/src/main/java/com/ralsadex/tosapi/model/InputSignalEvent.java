package com.ralsadex.tosapi.model;

/**
 * Input source change from the chip: the source and whether it has a signal.
 */
public class InputSignalEvent {
    private int mSource;
    private boolean mSignalStatus;

    public InputSignalEvent(int source, boolean signalStatus) {
        mSource = source;
        mSignalStatus = signalStatus;
    }

    public int getSource() {
        return mSource;
    }

    public boolean getSignalStatus() {
        return mSignalStatus;
    }
}
