package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.common.TvChannelApi;

/**
 * The ATV channel model: audio and video standard and AFT of a channel (keyed by channel number),
 * the current ATV frequency, and saving the tuned ATV frequency as a programme.
 */
public class AtvChannelModel {
    private static final String TAG = "AtvChannelModel";

    private static AtvChannelModel sInstance;

    private TvChannelApi mTvChannelApi;

    private AtvChannelModel() {
        mTvChannelApi = TvChannelApi.getInstance();
    }

    public static synchronized AtvChannelModel getInstance() {
        if (sInstance == null) {
            sInstance = new AtvChannelModel();
        }
        return sInstance;
    }

    public int setVideoStandard(int prog, int value) {
        return mTvChannelApi.setVideoStandard(prog, value);
    }

    public int getVideoStandard(int prog) {
        return mTvChannelApi.getVideoStandard(prog).ordinal();
    }

    public int setAudioStandard(int prog, int value) {
        return mTvChannelApi.setAudioStandard(prog, value);
    }

    public int getAudioStandard(int prog) {
        return mTvChannelApi.getAudioStandard(prog).ordinal();
    }

    public boolean getAftEnabled(int prog) {
        return mTvChannelApi.isAftEnabled(prog);
    }

    public int getAtvFrequcy() {
        return mTvChannelApi.getAtvFrequcy();
    }

    /**
     * Saves the tuned ATV frequency as programme programNumber; returns its channel number, or -1
     * when the chip could not save it.
     */
    public int saveAtvProgram(int programNumber) {
        return saveAtvProgram_native(programNumber);
    }

    private native int saveAtvProgram_native(int programNumber);
}
