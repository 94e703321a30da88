package com.ralsadex.tosapi.model;

/**
 * End of a source switch from the chip: the source switched to and the result.
 */
public class SourceSwitchEvent {
    private int mTargetSource;
    private int mResult;

    public SourceSwitchEvent(int targetSource, int result) {
        mTargetSource = targetSource;
        mResult = result;
    }

    public int getTargetSource() {
        return mTargetSource;
    }

    public int getResult() {
        return mResult;
    }
}
