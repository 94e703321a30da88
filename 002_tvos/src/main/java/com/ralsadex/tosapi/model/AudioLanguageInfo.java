package com.ralsadex.tosapi.model;

/** Audio languages of the playing DTV programme, filled in by the chip (DtvPlayerApi.getDtvAudioLangInfo). */
public class AudioLanguageInfo {
    public int totalNumber;
    public int currentAudioLangIndex;

    public int getTotalNumber() {
        return totalNumber;
    }

    public int getCurrentAudioLangIndex() {
        return currentAudioLangIndex;
    }
}
