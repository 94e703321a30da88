/*
 * Wraps native digital TV player calls for signal info, audio language tracks, Dolby info, MTS
 * audio and the preferred first and second audio languages, behind a lazily created singleton.
 * Most methods log around one static native call and either fill a caller's object or return the
 * native status. The language methods pass EnTCLLanguage to native code as its ordinal and rebuild
 * the enum from the returned index.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.AudioInfo;
import com.ralsadex.tosapi.model.AudioLanguageInfo;
import com.ralsadex.tosapi.model.SignalInfo;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;

import tvos.tv.TUtils;

public class DtvPlayerApi {
	private static final String TAG = "DtvPlayerApi";
	/**
	 * volatile pairs with the double-checked lock in getInstance, so other threads never see a
	 * partly built instance.
	 */
	private static volatile DtvPlayerApi sInstance = null;

	private DtvPlayerApi() {
	}

	public static DtvPlayerApi getInstance() {
		if (sInstance == null) {
			synchronized (DtvPlayerApi.class) {
				if (sInstance == null) {
					sInstance = new DtvPlayerApi();
				}
			}
		}

		return sInstance;
	}

	private static native int getSignalInfo_native(SignalInfo infoOut);

	private static native int setDtvAudioLangByIndex_native(int index, int type);

	private static native int getDtvAudioLangInfo_native(AudioLanguageInfo infoOut);

	private static native int getDolbyAudioInfo_native();

	private static native int setMTS_native(int type, int decodeType);

	private static native int getMTS_native(int type, AudioInfo audioInfo);

	private static native void setFirstAudioLanguage_native(int languageIndex);

	private static native int getFirstAudioLanguage_native();
	
	private static native void setSecondAudioLanguage_native(int languageIndex);

	private static native int getSecondAudioLanguage_native();

	public int getSignalInfo(SignalInfo signalInfo) {
		int result = -1;

		TUtils.logd(TAG, "Enter getSignalInfo");
		result = getSignalInfo_native(signalInfo);
		TUtils.logd(TAG, "Leave getSignalInfo ret: " + result);

		return result;
	}

	/**
	 * Always returns a freshly allocated object, even when the native call fails. The status is
	 * only logged, so the caller cannot see a failure from the result.
	 */
	public AudioLanguageInfo getDtvAudioLangInfo() {
		int result = -1;
		AudioLanguageInfo languageInfo = new AudioLanguageInfo();

		TUtils.logd(TAG, "Enter getDtvAudioInfo");
		result = getDtvAudioLangInfo_native(languageInfo);
		TUtils.logd(TAG, "Leave getDtvAudioInfo ret: " + result);

		return languageInfo;
	}

	/** The form TvPlayerProxy calls: fills the caller's object and returns the native status. */
	public int getDtvAudioLangInfo(AudioLanguageInfo languageInfo) {
		// Skips the entry and exit logging that the other wrappers do.
		return getDtvAudioLangInfo_native(languageInfo);
	}

	public int setDtvAudioLangByIndex(int index, int type) {
		int result = -1;

		TUtils.logd(TAG, "Enter setDtvAudioLangByIndex");
		result = setDtvAudioLangByIndex_native(index, type);
		TUtils.logd(TAG, "Leave setDtvAudioLangByIndex ret: " + result);

		return result;
	}

	public int getDolbyAudioInfo() {
		int dolbyId = 0;

		TUtils.logd(TAG, "Enter getDolbyAudioInfo");
		dolbyId = getDolbyAudioInfo_native();
		TUtils.logd(TAG, "Leave getDolbyAudioInfo dolbyId == " + dolbyId);

		return dolbyId;
	}

	public int getAudioInfo(int sourceId, AudioInfo audioInfo) {
		int result = -1;

		TUtils.logd(TAG, "Enter getAudioInfo");
		// Reads through the native MTS getter, with sourceId passed as its type argument, and
		// fills audioInfo in place.
		result = getMTS_native(sourceId, audioInfo);
		TUtils.logd(TAG, "Leave getAudioInfo ret: " + result);

		return result;
	}

	public int setMTS(int type, int decodeType) {
		int result = -1;

		TUtils.logd(TAG, "Enter setMTS");
		result = setMTS_native(type, decodeType);
		TUtils.logd(TAG, "Leave setMTS ret: " + result);

		return result;
	}
	
	public void setFirstAudioLanguage(final EnTCLLanguage language) {
		TUtils.logd(TAG, "Enter setFirstAudioLanguage:" + language);
		// Languages are exchanged with native code by enum position, so reordering EnTCLLanguage
		// constants changes what stored values mean. A null language throws NullPointerException
		// here.
		setFirstAudioLanguage_native(language.ordinal());
		TUtils.logd(TAG, "Leave setFirstAudioLanguage!");
		return;
	}

	public EnTCLLanguage getFirstAudioLanguage() {
		TUtils.logd(TAG, "Enter getFirstAudioLanguage!");
		int languageIndex = getFirstAudioLanguage_native();
		// The native index must lie within 0..values().length-1. A negative or larger value throws
		// ArrayIndexOutOfBoundsException.
		EnTCLLanguage language = EnTCLLanguage.values()[languageIndex];
		TUtils.logd(TAG, "Leave getFirstAudioLanguage:" + language);
		return language;
	}

	public void setSecondAudioLanguage(final EnTCLLanguage language) {
		TUtils.logd(TAG, "Enter setSecondAudioLanguage:" + language);
		// Uses the same ordinal encoding as the first language, so both preferences depend on the
		// enum order.
		setSecondAudioLanguage_native(language.ordinal());
		TUtils.logd(TAG, "Leave setSecondAudioLanguage!");
		return;
	}

	public EnTCLLanguage getSecondAudioLanguage() {
		TUtils.logd(TAG, "Enter getSecondAudioLanguage!");
		int languageIndex = getSecondAudioLanguage_native();
		// Same bounds rule as the first language: any index outside the enum's range throws
		// instead of returning.
		EnTCLLanguage language = EnTCLLanguage.values()[languageIndex];
		TUtils.logd(TAG, "Leave getSecondAudioLanguage:" + language);
		return language;
	}

}
