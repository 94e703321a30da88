package com.ralsadex.tosapi.model;

/**
 * Video mute event from the chip: the mute flag.
 */
public class VideoMuteEvent {
    private int mData1;

    public VideoMuteEvent(int data1) {
        mData1 = data1;
    }

    public int getData1() {
        return mData1;
    }
}
