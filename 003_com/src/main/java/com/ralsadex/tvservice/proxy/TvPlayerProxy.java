/*
 * Wraps the ATV-side TvPlayerApi and the DTV-side DtvPlayerApi for the tvmanager value types. Most
 * getters call one of the two APIs, read back an int and turn it into an enum constant by
 * position, using a fixed default when the API reference is null or the int is out of range;
 * setters pass enum ordinals down. One shared instance is built lazily by getInstance, whose
 * constructor fetches both API singletons. Many methods catch every exception and fall back to
 * their default, so callers rarely see the declared RemoteException.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvPlayerApi;
import com.ralsadex.tosapi.model.AudioInfo;
import com.ralsadex.tosapi.model.AudioLanguageInfo;
import com.ralsadex.tosapi.model.SignalInfo;
import com.ralsadex.tosapi.model.VideoResolution;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLAvVideoInput;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProjectType;
import com.ralsadex.tvmanager.vo.EnTCLSignalScanType;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLSourceName;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvservice.BroadcastProxy;

public class TvPlayerProxy {

	private static final String TAG = "TvPlayerProxy";

	// ============================1. Satic Vairable==========================//
	private static volatile TvPlayerProxy sInstance;
	/**
	 * Static, so it is shared by all instances and reassigned each time the constructor runs.
	 */
	private static DtvPlayerApi dtvPlayerApi;
	private TvPlayerApi tvPlayerApi;
	private TvChannelApi tvChannelApi;
	private static final int POWER_OFF_TIME = 1056;
	private static final int HP_PLUG_IN = 1229;
	private static final int HP_PLUG_OUT = 1230;

	private Context mContext;

	/**
	 * The context is kept only for the location-change broadcast in setLocation.
	 */
	public TvPlayerProxy(Context context) {
		mContext = context;
		dtvPlayerApi = DtvPlayerApi.getInstance();
		tvPlayerApi = TvPlayerApi.getInstance();
	}

	/**
	 * Double-checked locking on the volatile sInstance. The context matters only on the first
	 * call; later calls return the existing instance and ignore their argument.
	 */
	public static TvPlayerProxy getInstance(Context context) {
		if (null == sInstance) {
			synchronized (TvPlayerProxy.class) {
				if (null == sInstance) {
					sInstance = new TvPlayerProxy(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * @return the latest input source
	 */
	public EnTCLInputSource getLastestSavedSource() {
		// The result falls back to EN_TCL_ATV only for an out-of-range index. When tvPlayerApi is
		// null, inputSourceType stays 0, which passes the range check and yields values()[0].
		EnTCLInputSource inputSource = EnTCLInputSource.EN_TCL_ATV;
		int inputSourceType = 0;
		if (null != tvPlayerApi) {
			inputSourceType = tvPlayerApi.getLastestSavedSource();
			Log.d(TAG, "getLastestSavedSource:" + inputSourceType);
		}
		// The API's int is used directly as an ordinal. For example, 3 with ten constants gives
		// values()[3], while -1 or 10 keeps the default.
		if(inputSourceType > -1 && inputSourceType < EnTCLInputSource.values().length) {
			inputSource = EnTCLInputSource.values()[inputSourceType];
		}
		return inputSource;
	}

	/**
	 * 
	 * @return true if the player reports HDMI mode
	 */
	public boolean isHdmiMode() {
		// ret starts at -1, so a null API gives false; otherwise the boolean is mapped to 1 or 0
		// and compared against 0.
		int ret = -1;
		if (null != tvPlayerApi) {
			ret = tvPlayerApi.isHdmiMode() ? 1 : 0;
		}
		return ret > 0;
	}

	public void startAtv() {
	}

	/**
	 * Is signal stable 
	 * 
	 * @param enTCLWindow
	 *            EnTCLWindow
	 * @return is stable
	 */
	public boolean isSignalStable(EnTCLWindow enTCLWindow) {
		// The window argument is ignored. The API's status enum is reduced to its ordinal, so a
		// null API leaves source at 0 and the method reports unstable.
		int source = 0;
		if (tvPlayerApi != null) {
			source = tvPlayerApi.getSignalStatus().ordinal();
		}
		Log.d(TAG, "isSignalStable:" + source);
		// status 4 means a stable signal
		if (source == 4) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return get the information of signal
	 */
	public VideoInfo getVideoInfo() {
		// Resolution is queried for index 0. The result is null unless the API returns a
		// VideoResolution.
		VideoResolution videoResolution = null;
		VideoInfo ret = null;
		int hResolution = 0;
		int vResolution = 0;
		int frameRate = 0;
		int scanType = 0;
		EnTCLSignalScanType enTCLSignalScanType = EnTCLSignalScanType.EN_TCL_NONE;
		if (tvPlayerApi != null) {
			videoResolution = tvPlayerApi.getVideoResolution(0);
		}
		if (null != videoResolution) {
			hResolution = videoResolution.hResolution;
			vResolution = videoResolution.vResolution;
			frameRate = videoResolution.frameRate;
			scanType = videoResolution.scanType;
			// A scanType outside the enum's range keeps EN_TCL_NONE. The last three VideoInfo
			// arguments are always false, false and null here.
			if(scanType >-1 && scanType < EnTCLSignalScanType.values().length) {
			    enTCLSignalScanType = EnTCLSignalScanType.values()[scanType];
			}
			ret = new VideoInfo(hResolution, vResolution, frameRate, enTCLSignalScanType, false, false, null);
		}
		return ret;
	}

	/**
	 * Is some source inserted
	 * 
	 * @param inputSource
	 *            EnTCLInputSource
	 * @return is inserted
	 */
	public boolean isInserted(EnTCLInputSource inputSource) {
		// inputSource must be non-null because its ordinal is taken before the API check. Only a
		// positive reply from isInsert counts as inserted; 0, negatives and a null API all give
		// false.
		int input = inputSource.ordinal();
		int is_Inserted = -1;
		if (tvPlayerApi != null) {
			is_Inserted = tvPlayerApi.isInsert(input);
		}
		if (is_Inserted > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return the singnal status
	 */
	public EnTCLSignalStatus getSignalStatus(EnTCLWindow tclWindow) {
		// tclWindow is unused. The status is translated by position, so ordinal n of the API's
		// enum becomes EnTCLSignalStatus.values()[n], and anything outside the range gives
		// EN_TCL_NULL.
		int tclSignalStatus = 0;
		if (tvPlayerApi != null) {
			tclSignalStatus = tvPlayerApi.getSignalStatus().ordinal();
		}
		Log.d(TAG, "isSignalStable:" + tclSignalStatus);
		if(tclSignalStatus > - 1 && tclSignalStatus < EnTCLSignalStatus.values().length) {
			return EnTCLSignalStatus.values()[tclSignalStatus];
		} else {
			return EnTCLSignalStatus.EN_TCL_NULL;
		}
	}

	public boolean middleWareFinalize() {
		boolean ret = false;
		return ret;
	}

	public EnTCLProjectType getProjectType() {
		EnTCLProjectType projectType = null;
		return projectType;
	}

	public boolean setSurface(Surface surface) {
		return false;
	}

	public AudioLangInfo getDtvAudioLangInfo() throws RemoteException {
		// The API fills the passed AudioLanguageInfo in place. Its return code is only logged, so
		// an AudioLangInfo is built from whatever the object holds even when the call reports
		// failure.
		AudioLanguageInfo audioLanguageInfo = new AudioLanguageInfo();
		AudioLangInfo audioLangInfo = null;
		int audioLangNum = -1;
		int currentAudioIndex = -1;
		int ret = -1;
		if (null != dtvPlayerApi) {
			ret = dtvPlayerApi.getDtvAudioLangInfo(audioLanguageInfo);
			audioLangNum = audioLanguageInfo.getTotalNumber();
			currentAudioIndex = audioLanguageInfo.getCurrentAudioLangIndex();
			audioLangInfo = new AudioLangInfo(audioLangNum, currentAudioIndex);
			log("getDtvAudioLangInfo audioLangNum is " + audioLangNum);
			log("getDtvAudioLangInfo currentAudioIndex is " + currentAudioIndex);
			log("ret = " + ret);
			return audioLangInfo;
		} else {
			log("ret = " + ret);
			return null;
		}

	}

	public void setDtvAudioLangInfo(int index) throws RemoteException {
		int ret = -1;
		if (null != dtvPlayerApi) {
			// The first argument is fixed at 0, and the index is forwarded unchecked; the result
			// is only logged.
			ret = dtvPlayerApi.setDtvAudioLangByIndex(0, index);
		}
		log("setDtvAudioLangInfo lang is " + index);
		log("ret = " + ret);
	}

	public EnTCLDolbyAudioInfo getDolbyAudioInfo() throws RemoteException {
		if (dtvPlayerApi != null) {
			int dolbyAudioInfo = -1;
			EnTCLDolbyAudioInfo enTCLDolbyAudioInfo = EnTCLDolbyAudioInfo.EN_TCL_NONE;
			dolbyAudioInfo = dtvPlayerApi.getDolbyAudioInfo();
			// An out-of-range reply keeps EN_TCL_NONE, while a null API returns null rather than
			// that default.
			if (dolbyAudioInfo > -1
					&& dolbyAudioInfo < EnTCLDolbyAudioInfo.values().length) {
			    log("getDolbyAudioInfo dolbyAudioInfo == " + EnTCLDolbyAudioInfo.values()[dolbyAudioInfo]);
				enTCLDolbyAudioInfo = EnTCLDolbyAudioInfo.values()[dolbyAudioInfo];
			}
			log("getDolbyAudioInfo " + enTCLDolbyAudioInfo);
			return enTCLDolbyAudioInfo;
		} else {
			return null;
		}
	}

	public EnTCLAudioChannel getDtvAudioChannel() throws RemoteException {
		if (null != dtvPlayerApi) {
			// getAudioInfo fills audioInfo for index 0. Its MTS value maps to EnTCLAudioChannel by
			// position, and an out-of-range value returns null.
			AudioInfo audioInfo = new AudioInfo();
			int mtstype = -1;
			int ret = -1;
			ret = dtvPlayerApi.getAudioInfo(0, audioInfo);
			mtstype = audioInfo.getMts();
			log("getDtvOutputMode mts is " + mtstype);
			log("ret = " + ret);
			if (mtstype > -1 && mtstype < EnTCLAudioChannel.values().length) {
				return EnTCLAudioChannel.values()[mtstype];
			}
			return null;
		} else {
			log("ret = " + -1);
			return null;
		}
	}

	public void setDtvAudioChannel(EnTCLAudioChannel type)
			throws RemoteException {
		int ret = -1;
		if (null != dtvPlayerApi) {
			// type must be non-null. Its ordinal is sent as the MTS value with the fixed first
			// argument 0.
			log("setDtvOutputMode mtstype is " + type.ordinal());
			ret = dtvPlayerApi.setMTS(0, type.ordinal());
			log("set MTS,  ret =" + ret);
		}
	}

	public boolean isDTMBSupport() {
		return true;
	}

	public boolean facSetDtvTypeAndSelectProgram(EnTCLDtvType dtvType,
			int programIndex) {
		boolean ret = false;
		return ret;
	}

	public DtvProgramSignalInfo getCurrentSignalInfo() throws RemoteException {
		// Both objects are created here. When dtvPlayerApi is null, the result carries whatever a
		// freshly constructed SignalInfo reports.
		SignalInfo signalInfo = new SignalInfo();
		DtvProgramSignalInfo dtvProgramSignalInfo = new DtvProgramSignalInfo();
		int ret = -1;
		if (null != dtvPlayerApi) {
			dtvPlayerApi.getSignalInfo(signalInfo);
		}
		if (signalInfo == null) {
			return null;
		}
		log("getCurrentSignalInformation SignalInfo.sigquality is "
				+ signalInfo.getSigQuality());
		log("getCurrentSignalInformation SignalInfo.signalStrength is "
				+ signalInfo.getSigStrength());
		dtvProgramSignalInfo.signalquality = signalInfo.getSigQuality();
		dtvProgramSignalInfo.signalStrength = signalInfo.getSigStrength();
		dtvProgramSignalInfo.is_subtitle_on = signalInfo.getSubtitleEnable();
		dtvProgramSignalInfo.is_teletext_on = signalInfo.getTeletextEnable();
		log("getCurrentSignalInformation SignalInfo.sigquality is "
				+ dtvProgramSignalInfo.signalquality + "===============");
		log("getCurrentSignalInformation SignalInfo.signalStrength is "
				+ dtvProgramSignalInfo.signalStrength + "===============");
		return dtvProgramSignalInfo;
	}

	public void setChildrenMode(boolean childrenmode) throws RemoteException {
		int ret = -1;
		if (tvPlayerApi != null) {
			tvPlayerApi.setChildrenMode(childrenmode);
		}
		log("setChildrenMode: " + childrenmode + ", ret: " + ret);
	}

	public boolean getChildrenMode() throws RemoteException {
		boolean ischildrenmode = false;
		if (tvPlayerApi != null) {
			ischildrenmode = tvPlayerApi.getChildrenMode();
		}
		log("getChildrenMode..." + ischildrenmode);
		return ischildrenmode;
	}

	public boolean getSupportChildrenMode() throws RemoteException {
		boolean isSupportChildrenMode = false;
		if (tvPlayerApi != null) {
			isSupportChildrenMode = tvPlayerApi.getSupportChildrenMode();
		}
		log("getSupportChildrenMode..." + isSupportChildrenMode);
		return isSupportChildrenMode;
	}

	public void enableSignalForChildrenMode(boolean enable)
			throws RemoteException {
		int ret = -1;
		if (tvPlayerApi != null) {
			tvPlayerApi.enableSignalForChildrenMode(enable);
		}
		log("enableSignalForChildrenMode: " + enable + ", ret: " + ret);
	}

	public EnTCLLocation getLocation() throws RemoteException {
		// The upper bound is EN_MAX's ordinal, so EN_MAX itself and any constant after it are
		// never returned. A null API, a bad index or an exception all yield EN_HOME.
		EnTCLLocation location = EnTCLLocation.EN_HOME;
		int temp = 0;
		try {
			if (tvPlayerApi != null) {
				temp = tvPlayerApi.getLocation();
				if(temp < 0 || temp >= EnTCLLocation.EN_MAX.ordinal()) {
					return location;
				}
				location = EnTCLLocation.values()[temp];
			}
			return location;
		} catch (Exception e) {
		}
		return location;
	}

	public void setLocation(EnTCLLocation location) throws RemoteException {
		// The location-change broadcast is sent with the ordinal even when tvPlayerApi is null.
		// Its own try block logs a broadcast failure without undoing the API call.
		try {
			if (tvPlayerApi != null) {
				tvPlayerApi.setLocation(location.ordinal());
			}
			try {
			    BroadcastProxy.getInstance(mContext).sendBroadcastForLocationChange(location.ordinal());
			} catch (Exception e) {
			    Logger.d(TAG, "A Error occured when sendBroadcast for sendBroadcastForLocationChange");
			}
			
		} catch (Exception e) {
		}
	}

	public void setInputSourceName(EnTCLInputSource inputSource,
			EnTCLSourceName sourceName) throws RemoteException {
		try {
			if (tvPlayerApi != null) {
				tvPlayerApi.setInputSourceName(inputSource.ordinal(),
						sourceName.ordinal());
			}
		} catch (Exception e) {
		}
	}

	public EnTCLSourceName getInputSourceName(EnTCLInputSource inputSource)
			throws RemoteException {
		// Values at or beyond EN_TCL_SOURCE_NAME_MAX's ordinal keep EN_TCL_SOURCE_NAME_OTHER, as
		// do a null API and any exception.
		EnTCLSourceName sourceName = EnTCLSourceName.EN_TCL_SOURCE_NAME_OTHER;
		int temp = 0;
		try {
			if (tvPlayerApi != null) {
				temp = tvPlayerApi.getInputSourceName(inputSource.ordinal());
				if( temp >-1 && temp < EnTCLSourceName.EN_TCL_SOURCE_NAME_MAX.ordinal()){
				    sourceName = EnTCLSourceName.values()[temp];
				}
				return sourceName;
			} else {
				return sourceName;
			}
		} catch (Exception e) {
		}
		return sourceName;
	}

	public void setAvVideoInput(EnTCLAvVideoInput avVideoInput)
			throws RemoteException {
		try {
			if (tvPlayerApi != null) {
				tvPlayerApi.setAvVideoInput(avVideoInput.ordinal());
			}
		} catch (Exception e) {
		}
	}

	public EnTCLAvVideoInput getAvVideoInput() throws RemoteException {
		// Replies at or beyond EN_TCL_AV_MAX's ordinal, a null API and exceptions all leave
		// EN_TCL_AV_AUTO.
		EnTCLAvVideoInput avVideoInput = EnTCLAvVideoInput.EN_TCL_AV_AUTO;
		int temp = 0;
		try {
			if (tvPlayerApi != null) {
				if (tvPlayerApi != null) {
					temp = tvPlayerApi.getAvVideoInput();
					if (temp >-1 && temp < EnTCLAvVideoInput.EN_TCL_AV_MAX.ordinal()){
					    avVideoInput = EnTCLAvVideoInput.values()[temp];
					}
					return avVideoInput;
				} else {
					return avVideoInput;
				}
			} else {
				return avVideoInput;
			}
		} catch (Exception e) {
		}
		return avVideoInput;
	}

	public void setFirstAudioLanguage(EnTCLLanguage language)
			throws RemoteException {
		try {
			if (dtvPlayerApi != null) {
				dtvPlayerApi.setFirstAudioLanguage(language);
			}
		} catch (Exception e) {
		}
	}

	public EnTCLLanguage getFirstAudioLanguage() throws RemoteException {
		// The DTV API returns the enum directly, so there is no index check.
		// EN_TCL_LANGUAGE_CHINESE is returned only when the API is null or throws.
		EnTCLLanguage language = EnTCLLanguage.EN_TCL_LANGUAGE_CHINESE;
		try {
			if (dtvPlayerApi != null) {
				language = dtvPlayerApi.getFirstAudioLanguage();
			}
		} catch (Exception e) {
		}
		return language;
	}

	public void setSecondAudioLanguage(EnTCLLanguage language)
			throws RemoteException {
		try {
			if (dtvPlayerApi != null) {
				dtvPlayerApi.setSecondAudioLanguage(language);
			}
		} catch (Exception e) {
		}
	}

	public EnTCLLanguage getSecondAudioLanguage() throws RemoteException {
		// The fallback here is EN_TCL_LANGUAGE_ENGLISH, used when the API is null or throws.
		EnTCLLanguage language = EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH;
		try {
			if (dtvPlayerApi != null) {
				language = dtvPlayerApi.getSecondAudioLanguage();
			}
		} catch (Exception e) {
		}
		return language;
	}

	public EnTCLMemberServiceType getLastServiceType() throws RemoteException {
		// EN_TCL_DTV is kept for a null API, an exception, or an index at or beyond EN_TCL_MAX's
		// ordinal. The outcome is logged in every case.
		EnTCLMemberServiceType emService = EnTCLMemberServiceType.EN_TCL_DTV;
		int temp = 0;
		try {
			if (tvPlayerApi != null) {
				temp = tvPlayerApi.getLastServiceType();
				if(temp > -1 && temp < EnTCLMemberServiceType.EN_TCL_MAX.ordinal()) {
				    emService = EnTCLMemberServiceType.values()[temp];
				}
			}
		} catch (Exception e) {
		}
		log("getLastServiceType is:" + emService);
		return emService;
	}

	public void setLastServiceType(EnTCLMemberServiceType em)
			throws RemoteException {
		try {
			if (tvPlayerApi != null) {
				tvPlayerApi.setLastServiceType(em.ordinal());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Every log call in the class goes through Logger.d with the class tag.
	 */
	private static void log(String info) {
		Logger.d(TAG, info);
	}

}
