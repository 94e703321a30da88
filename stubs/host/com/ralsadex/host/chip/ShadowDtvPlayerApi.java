package com.ralsadex.host.chip;

import com.ralsadex.tosapi.dtv.DtvPlayerApi;
import com.ralsadex.tosapi.model.AudioInfo;
import com.ralsadex.tosapi.model.AudioLanguageInfo;
import com.ralsadex.tosapi.model.SignalInfo;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's DTV player functions behind DtvPlayerApi (library com_ralsadex_tv_jni).
 * Keeps the preferred first and second audio language (EnTCLLanguage ordinals), the audio language
 * selected among those of the playing programme, and the MTS code per type. The playing programme
 * (its signal, its number of audio languages, its Dolby code) is given by a run or test through the
 * static methods. setDtvAudioLangByIndex takes a type (the callers pass 0) and then the index.
 */
@Implements(value = DtvPlayerApi.class, isInAndroidSdk = false)
public class ShadowDtvPlayerApi {
    private static final SignalInfo sSignal = new SignalInfo();
    private static int sLanguageCount;
    private static int sCurrentLanguage;
    private static int sDolby;
    private static final Map<Integer, Integer> sMts = new HashMap<>();
    private static int sFirstLanguage;
    private static int sSecondLanguage;

    /** The playing programme's signal as the chip measures it. */
    public static void setSignal(int quality, int strength, boolean subtitle, boolean teletext) {
        sSignal.sigQuality = quality;
        sSignal.sigStrength = strength;
        sSignal.subtitleEnable = subtitle ? 1 : 0;
        sSignal.teletextEnable = teletext ? 1 : 0;
    }

    /** The playing programme has this many audio languages and its Dolby code; the first is selected. */
    public static void setProgrammeAudio(int languageCount, int dolbyCode) {
        sLanguageCount = languageCount;
        sCurrentLanguage = 0;
        sDolby = dolbyCode;
    }

    static int audioLanguageCount() {
        return sLanguageCount;
    }

    static int currentAudioLanguage() {
        return sCurrentLanguage;
    }

    /** Selects one of the programme's audio languages; false if there is no such language. */
    static boolean selectAudioLanguage(int index) {
        if (index < 0 || index >= sLanguageCount) {
            return false;
        }
        sCurrentLanguage = index;
        return true;
    }

    @Implementation
    protected static int getSignalInfo_native(SignalInfo infoOut) {
        infoOut.sigQuality = sSignal.sigQuality;
        infoOut.sigStrength = sSignal.sigStrength;
        infoOut.subtitleEnable = sSignal.subtitleEnable;
        infoOut.teletextEnable = sSignal.teletextEnable;
        return 0;
    }

    @Implementation
    protected static int setDtvAudioLangByIndex_native(int type, int index) {
        return selectAudioLanguage(index) ? 0 : -1;
    }

    @Implementation
    protected static int getDtvAudioLangInfo_native(AudioLanguageInfo infoOut) {
        infoOut.totalNumber = sLanguageCount;
        infoOut.currentAudioLangIndex = sCurrentLanguage;
        return 0;
    }

    @Implementation
    protected static int getDolbyAudioInfo_native() {
        return sDolby;
    }

    @Implementation
    protected static int setMTS_native(int type, int decodeType) {
        sMts.put(type, decodeType);
        return 0;
    }

    @Implementation
    protected static int getMTS_native(int type, AudioInfo audioInfo) {
        Integer mts = sMts.get(type);
        audioInfo.mts = mts != null ? mts : 0;
        return 0;
    }

    @Implementation
    protected static void setFirstAudioLanguage_native(int languageIndex) {
        sFirstLanguage = languageIndex;
    }

    @Implementation
    protected static int getFirstAudioLanguage_native() {
        return sFirstLanguage;
    }

    @Implementation
    protected static void setSecondAudioLanguage_native(int languageIndex) {
        sSecondLanguage = languageIndex;
    }

    @Implementation
    protected static int getSecondAudioLanguage_native() {
        return sSecondLanguage;
    }

    @Resetter
    public static void reset() {
        setSignal(0, 0, false, false);
        sLanguageCount = 0;
        sCurrentLanguage = 0;
        sDolby = 0;
        sMts.clear();
        sFirstLanguage = 0;
        sSecondLanguage = 0;
    }
}
