package com.ralsadex.tvmanager.vo;

/** The playing audio stream, decoded by TvAudioApi.getAudioStreamInfo from the chip's AudioStreamInfo. */
public class TCLAudioStreamInfo {
    public EnTCLAudioType audioType;
    public boolean isAtmos;
    public int audioFormat;
    public EnTCLDtsLogoType dtsLogoType;
}
