package com.ralsadex.tvmanager.vo;

/** DTS logo and stream type of the playing stream (TvAudioApi.getDtsStreamInfo). */
public class DtsStreamInfo {
    public EnTCLDtsLogoType logoType;
    public EnTCLDtsStreamType streamType;
}
