package com.ralsadex.tosapi.model;

/**
 * PVR event from the chip: what happened (what) and its two values.
 */
public class DtvPvrEvent {
    private int mWhat;
    private int mArg1;
    private int mArg2;

    public DtvPvrEvent(int what, int arg1, int arg2) {
        mWhat = what;
        mArg1 = arg1;
        mArg2 = arg2;
    }

    public int getWhat() {
        return mWhat;
    }

    public int getArg1() {
        return mArg1;
    }

    public int getArg2() {
        return mArg2;
    }
}
