package com.ralsadex.tosapi.model;

/** Signal of the current DTV programme, filled in by the chip (DtvPlayerApi.getSignalInfo). */
public class SignalInfo {
    public int sigQuality;
    public int sigStrength;
    public int subtitleEnable;
    public int teletextEnable;

    public int getSigQuality() {
        return sigQuality;
    }

    public int getSigStrength() {
        return sigStrength;
    }

    public int getSubtitleEnable() {
        return subtitleEnable;
    }

    public int getTeletextEnable() {
        return teletextEnable;
    }
}
