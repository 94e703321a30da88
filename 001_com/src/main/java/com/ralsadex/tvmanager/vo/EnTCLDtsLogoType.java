package com.ralsadex.tvmanager.vo;

/**
 * DTS logo to show. Ordinal 0 is no logo: the stream-info call reports logo codes from 0 for
 * EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS (shifted by one, TvAudioApi.getAudioStreamInfo), while the
 * DTS-info call reports the ordinal itself (TvAudioApi.getDtsStreamInfo).
 */
public enum EnTCLDtsLogoType {
    EN_TCL_AUDIO_DTS_LOGO_TYPE_NONE,
    EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS
}
