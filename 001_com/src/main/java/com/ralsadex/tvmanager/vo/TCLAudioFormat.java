package com.ralsadex.tvmanager.vo;

/** Output audio format reported by the chip (TvAudioApi.getAudioFormat): the format index that is set. */
public class TCLAudioFormat {
    public int audioformat_set_idx;
}
