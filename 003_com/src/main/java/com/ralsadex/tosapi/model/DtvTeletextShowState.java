/*
 * Immutable snapshot of the teletext display flags: the constructor sets all four and there are no
 * setters, so a later change needs a new object from DtvTeletextApi.getTeletextShowState.
 */
package com.ralsadex.tosapi.model;

/**
 * What the chip's teletext shows: subpage cycling, a newsflash, revealed text, an alarm page.
 */
public class DtvTeletextShowState {
    private boolean mCycleSubPageState;
    private boolean mNewsFlashState;
    private boolean mReVealState;
    private boolean mAlarmPageState;

    /**
     * All four are plain booleans, so a swapped argument still compiles; every caller, native code
     * included, must pass them in this order.
     */
    public DtvTeletextShowState(boolean cycleSubPage, boolean newsFlash, boolean reveal,
            boolean alarmPage) {
        mCycleSubPageState = cycleSubPage;
        mNewsFlashState = newsFlash;
        mReVealState = reveal;
        mAlarmPageState = alarmPage;
    }

    public boolean getCycleSubPageState() {
        return mCycleSubPageState;
    }

    public boolean getNewsFlashState() {
        return mNewsFlashState;
    }

    public boolean getReVealState() {
        return mReVealState;
    }

    public boolean getAlarmPageState() {
        return mAlarmPageState;
    }
}
