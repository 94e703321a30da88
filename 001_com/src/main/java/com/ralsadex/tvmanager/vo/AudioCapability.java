package com.ralsadex.tvmanager.vo;

/** Audio delay range of an output (TvAudioApi.getAudioCapability), from the chip's packed value. */
public class AudioCapability {
    public short audMinDelayTime;
    public short audMaxDelayTime;
}
