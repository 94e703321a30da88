package com.ralsadex.tosapi.model;

/** Audio of the playing DTV programme, filled in by the chip (DtvPlayerApi.getAudioInfo): the MTS code. */
public class AudioInfo {
    public int mts;

    public int getMts() {
        return mts;
    }
}
