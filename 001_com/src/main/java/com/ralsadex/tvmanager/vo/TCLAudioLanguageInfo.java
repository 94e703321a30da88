package com.ralsadex.tvmanager.vo;

/** Audio languages (tracks) of the playing programme, filled in by the chip (TvAudioApi.getAudioLanguageInfo). */
public class TCLAudioLanguageInfo {
    public int languageCount;
    public int curLanguageIndex;
}
