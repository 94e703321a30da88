package com.ralsadex.tosapi.common;

/**
 * The playing audio stream as the chip reports it (TvAudioApi.getAudioStreamInfo): the type is an
 * EnTCLAudioType ordinal, the DTS logo a code that is one below its EnTCLDtsLogoType ordinal.
 */
public class AudioStreamInfo {
    public int audioType;
    public boolean isAtmos;
    public int audioFormat;
    public int dtsLogoType;
}
