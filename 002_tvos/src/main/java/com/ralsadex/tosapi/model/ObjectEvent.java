package com.ralsadex.tosapi.model;

/**
 * Event from the chip that carries one value, such as the xvYCC flag.
 */
public class ObjectEvent {
    private int mData1;

    public ObjectEvent(int data1) {
        mData1 = data1;
    }

    public int getData1() {
        return mData1;
    }
}
