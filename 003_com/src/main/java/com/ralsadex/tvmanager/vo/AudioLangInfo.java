package com.ralsadex.tvmanager.vo;

/** Number of audio languages of the playing DTV programme and the index of the current one (TvPlayerProxy). */
public class AudioLangInfo {
    public int audioLangNum;
    public int currentAudioIndex;

    public AudioLangInfo(int audioLangNum, int currentAudioIndex) {
        this.audioLangNum = audioLangNum;
        this.currentAudioIndex = currentAudioIndex;
    }
}
