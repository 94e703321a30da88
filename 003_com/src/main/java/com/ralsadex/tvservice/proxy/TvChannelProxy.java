/*
 * Serves TV channel requests from other processes as a Binder stub, forwarding each call to
 * TvChannelApi, AtvChannelModel, TvPlayerApi or the shared ITvCommon. Values cross that boundary
 * as ints or bytes and are turned into or out of the enum types by ordinal. In the other
 * direction, the constructor registers inner listener objects with EventNotify, and each one fans
 * its event out to every client in one of the static RemoteCallbackLists. Every broadcast brackets
 * beginBroadcast and finishBroadcast inside a synchronized block. One int field remembers the last
 * service-context code so scramble changes are reported only when that code changes.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.config.Config;
import com.ralsadex.tosapi.atv.AtvChannelModel;
import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.common.ChannelCommon;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvChannelModel;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnAtvPlayerEventListener;
import com.ralsadex.tosapi.listener.OnAudioLanguageListener;
import com.ralsadex.tosapi.listener.OnDtvChannelListener;
import com.ralsadex.tosapi.listener.OnInputSourceSwitchListener;
import com.ralsadex.tosapi.listener.OnTOTUpdateListener;
import com.ralsadex.tosapi.listener.OnTvFunctionListener;
import com.ralsadex.tosapi.model.BookingRemindEvent;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.ChannelUpdateEvent;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.InputSignalEvent;
import com.ralsadex.tosapi.model.OutputSignalEvent;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tosapi.model.SourceSwitchEvent;
import com.ralsadex.tosapi.model.SvcTxtEvent;
import com.ralsadex.tvmanager.IAtvPlayerEventCallback;
import com.ralsadex.tvmanager.IAudioLanguageListener;
import com.ralsadex.tvmanager.IInputSourceSwitchCallback;
import com.ralsadex.tvmanager.ITOTUpdateCallBack;
import com.ralsadex.tvmanager.ITVChannelCallBack;
import com.ralsadex.tvmanager.ITvFunctionListener;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLBookingMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingRepeatMode;
import com.ralsadex.tvmanager.vo.EnTCLBridgeTiming;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLInputSourceSwitchResult;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLProgramAtrribute;
import com.ralsadex.tvmanager.vo.EnTCLScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.ScheduleInfo;
import com.ralsadex.tvservice.ITvCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one instance is meant to exist, obtained through getInstance; the callback lists are
 * static, so every client registered through any path lands in the same lists that the inner
 * listeners broadcast to.
 */
public class TvChannelProxy extends ITvChannelProxy.Stub {
	private static final String TAG = "TvChannelProxy";
	// 单例实例
	private static volatile TvChannelProxy sInstance;
	// TvService上下文
	private Context mContext;
	// TvService公共类接口
	private ITvCommon tvCommon;
	private TvChannelApi tvChannelApi;
	/**
	 * Clients of channel-update, scramble, booking-remind and block events; filled by
	 * registerTvChannelListener and broadcast to by DtvChannelListener while holding the
	 * TvChannelProxy class lock.
	 */
	private static final RemoteCallbackList<ITVChannelCallBack> clientChannelCallbacks = new RemoteCallbackList<ITVChannelCallBack>();
	private AtvChannelModel atvChannelModel;
	private DtvChannelModel dtvChannelModel;
	private int curInputSource = 1;
	private int currIndx = -1, prevIndx, prevEventIndx = -1;
	// 播放台变化
	private DtvChannelListener dtvChannelListener;
	// ATV播放器接口
	private AtvPlayerEventListener atvPlayerListener;
	// 输入源信息接口
	private InputSourceSwitchListener sourceSwtichListener;
	// 各种参数配置接口，包含声音、屏幕、时间等信息
	private TvFunctionListener functionListener;
	// TOT更新接口
	private TOTUpdateListener mTOTUpdateListener;
	// 音轨切换的回调接口
	private AudioLanguageListener audioLangListener;

	// 接收广播事件
	// ATV播放器事件回调接口
	private static final RemoteCallbackList<IAtvPlayerEventCallback> mAtvPlayerEventCallback = new RemoteCallbackList<IAtvPlayerEventCallback>();
	// 输入源切换事件回调接口
	private static final RemoteCallbackList<IInputSourceSwitchCallback> mInputSourceSwitchCallback = new RemoteCallbackList<IInputSourceSwitchCallback>();
	// 参数监听事件回调接口
	private static final RemoteCallbackList<ITvFunctionListener> mFunctionRemoteCallback = new RemoteCallbackList<ITvFunctionListener>();
	// TOT Update事件回调接口
	private static final RemoteCallbackList<ITOTUpdateCallBack> clientTOTUpdateCallbacks = new RemoteCallbackList<ITOTUpdateCallBack>();
	// 音轨切换的回调接口
	private static final RemoteCallbackList<IAudioLanguageListener> mAudioLangListener = new RemoteCallbackList<IAudioLanguageListener>();

	/**
	 * Last data code seen by nfySvctxMsgCB, starting at 0; compared against each new code so
	 * onChScrambleChange reaches clients only when the code changes.
	 */
	private int previousSvctxMsg;

	// TV播放器接口
	private TvPlayerApi tvPlayerApi;

	// 包内可见的构造函数，外部通过getInstance获取单例
	TvChannelProxy(ITvCommon tvCommon, Context context) {
		// The context and common interface are stored as given, and the API and model singletons
		// are fetched once, so every later call reuses these references.
		mContext = context;
		this.tvCommon = tvCommon;

		// These fields are assigned only here; the null checks in the methods below just fall back
		// to defaults if a getInstance returned null.
		tvChannelApi = TvChannelApi.getInstance();
		atvChannelModel = AtvChannelModel.getInstance();
		dtvChannelModel = DtvChannelModel.getInstance();

		// Each listener must exist before it is passed to EventNotify, because events can start
		// arriving as soon as a listener is registered.
		atvPlayerListener = new AtvPlayerEventListener();
		sourceSwtichListener = new InputSourceSwitchListener();
		functionListener = new TvFunctionListener();
		mTOTUpdateListener = new TOTUpdateListener();
		audioLangListener = new AudioLanguageListener();

		// 初始化回调函数
		dtvChannelListener = new DtvChannelListener();
		// 注册回调到EventNotify，由其回调到TvChannelProxy
		// DTV 播放器回调接口
		EventNotify.registerDtvChannelListener(dtvChannelListener);
		// ATV 播放器回调接口
		EventNotify.registerAtvPlayerListener(atvPlayerListener);
		// 输入源切换回调接口
		EventNotify.registerSourceSwitchListener(sourceSwtichListener);
		// 参数监听回调接口
		EventNotify.registerFunctionListener(functionListener);
		// TOT update 回调接口
		EventNotify.registerTOTUpdateListener(mTOTUpdateListener);
		// Register audio lang listener
		EventNotify.registerAudioLangListener(audioLangListener);

		// tvPlayerApi is fetched after the EventNotify registrations, so an event delivered to
		// onSignalStatusChanged before this line runs would find it still unset.
		tvPlayerApi = TvPlayerApi.getInstance();
	}

	/**
	 * @Title: registerInputSourceSwitchCallback
	 * @Description: 注册事件回调接口
	 */
	@Override
	public void registerInputSourceSwitchCallback(String tag,
			IInputSourceSwitchCallback callback) {
		// Adds the client to the list that InputSourceSwitchListener.onSwitch broadcasts to;
		// RemoteCallbackList keys entries by the callback's binder, so registering the same client
		// again keeps a single entry.
		Log.d(TAG, "registerInputSourceSwitchCallback:" + callback);
		if (mInputSourceSwitchCallback != null) {
			mInputSourceSwitchCallback.register(callback);
		}
	}

	/**
	 * @Title: unregisterInputSourceSwitchCallback
	 * @Description: 注销InputSourceSwitch Callback接口
	 */
	@Override
	public void unregisterInputSourceSwitchCallback(String tag,
			IInputSourceSwitchCallback callback) {
		// Removes the client from the source-switch list; a dead client process is also dropped
		// automatically by RemoteCallbackList.
		Log.d(TAG, "unregisterInputSourceSwitchCallback:" + callback);
		if (mInputSourceSwitchCallback != null) {
			mInputSourceSwitchCallback.unregister(callback);
		}
	}

	/**
	 * @Title: registerFunctionListenerCallback
	 * @Description: 注册事件回调接口
	 */
	@Override
	public void registerFunctionListenerCallback(String tag,
			ITvFunctionListener listener) {
		// A null listener is ignored; otherwise it receives every onFunctionNotify relayed by
		// TvFunctionListener.
		Logger.d(TAG, "registerFunctionListener:" + listener);
		if (listener != null) {
			mFunctionRemoteCallback.register(listener);
		}
	}

	/**
	 * @Title: unregisterFunctionListenerCallback
	 * @Description: 注销FunctionListener Callback接口
	 */
	@Override
	public void unregisterFunctionListenerCallback(String tag,
			ITvFunctionListener listener) {
		// Null is ignored; an unknown listener simply has no entry to remove.
		Logger.d(TAG, "unregisterFunctionListener:" + listener);
		if (listener != null) {
			mFunctionRemoteCallback.unregister(listener);
		}

	}

	/**
	 * @Title: registerAtvPlayerEventCallback
	 * @Description: 注册事件回调接口
	 */
	@Override
	public void registerAtvPlayerEventCallback(String tag,
			IAtvPlayerEventCallback callback) {
		// Registered callbacks receive both input-signal and output-signal-status events from
		// AtvPlayerEventListener.
		Log.d(TAG, "registerAtvPlayerEventCallback:" + callback);
		if (callback != null) {
			mAtvPlayerEventCallback.register(callback);
		}
	}

	/**
	 * @Title: unregisterAtvPlayerEventCallback
	 * @Description: 注销atv player event backcall 接口
	 */
	@Override
	public void unregisterAtvPlayerEventCallback(String tag,
			IAtvPlayerEventCallback callback) {
		// Drops the client from the ATV player event list shared by both ATV broadcast paths.
		Log.d(TAG, "unregisterAtvPlayerEventCallback:" + callback);
		if (mAtvPlayerEventCallback != null) {
			mAtvPlayerEventCallback.unregister(callback);
		}
	}

	/**
	 * @Title: registerTOTUpdateListener
	 * @Description: 注册事件回调接口
	 */
	@Override
	public void registerTOTUpdateListener(ITOTUpdateCallBack callBack) {
		// Registered callbacks are notified by TOTUpdateListener each time EventNotify reports a
		// TOT update.
		Log.d(TAG, "registerTOTUpdateListener:" + callBack);
		if (callBack != null) {
			clientTOTUpdateCallbacks.register(callBack);
		}
	}

	/**
	 * @Title: unregisterTOTUpdateListener
	 * @Description: 注销TOTUpdate接口
	 */
	@Override
	public void unregisterTOTUpdateListener(ITOTUpdateCallBack callBack) {
		// Null is ignored; the log text names the channel listener but the list changed here is
		// the TOT one.
		Log.d(TAG, "unregisterTvChannelListener:" + callBack);
		if (callBack != null) {
			clientTOTUpdateCallbacks.unregister(callBack);
		}
	}

	/**
	 * Adds a client to the list that AudioLanguageListener broadcasts to on every audio language
	 * update.
	 */
	@Override
	public void registerAudioLangListener(String tag, IAudioLanguageListener listener) throws RemoteException{
		if(mAudioLangListener != null){
			mAudioLangListener.register(listener);
		}
	}
	
	/**
	 * @Title: getInstance
	 * @Description: 保持TvChannelProxy单例
	 */
	public static TvChannelProxy getInstance(ITvCommon tvCommon, Context context) {
		// Double-checked locking on the volatile field: the first test skips the lock once the
		// instance exists, and the second test inside the lock stops two racing threads from each
		// building one and registering listeners twice with EventNotify. Arguments passed after
		// the first creation are ignored.
		if (null == sInstance) {
			synchronized (TvChannelProxy.class) {
				if (null == sInstance) {
					sInstance = new TvChannelProxy(tvCommon, context);
				}
			}

		}
		return sInstance;
	}

	/**
	 * @Title: setVideoStandard
	 * @Description: 设置视频制式
	 */
	@Override
	public void setVideoStandard(EnTCLVideoStandard videoStandard)
			throws RemoteException {
		// The standard is stored against the current channel number, so it applies to whatever
		// channel is playing when the call arrives.
		int currChannelNo = getCurrentChannelNumber();
		// Stored as the enum ordinal; getVideoStandard maps the stored int back through the same
		// ordering.
		int VideoStandard = videoStandard.ordinal();
		if (atvChannelModel != null) {
			atvChannelModel.setVideoStandard(currChannelNo, VideoStandard);
		}
	}

	/**
	 * @Title: atvGetCurrentFrequency
	 * @Description: 获取atv当前频率
	 */
	@Override
	public int atvGetCurrentFrequency() throws RemoteException {
		// Returns 0 when the ATV model is unavailable; otherwise the model's current ATV
		// frequency.
		int ret = 0;
		if (atvChannelModel != null) {
			ret = atvChannelModel.getAtvFrequcy();
		}
		return ret;
	}

	@Override
	public int getBookingAheadSecond() throws RemoteException {
		// Returns 0 when the channel API is unavailable, otherwise the API's value unchanged.
		int ret = 0;
		if (tvChannelApi != null) {
			ret = tvChannelApi.getBookingAheadSecond();
		}
		return ret;
	}

	/**
	 * @Title: getVideoStandard
	 * @Description: 获取视频制式
	 */
	@Override
	public EnTCLVideoStandard getVideoStandard() throws RemoteException {

		// Reads the standard of the channel playing now; the model returns an int that must match
		// an EnTCLVideoStandard ordinal.
		int currChannelNo = getCurrentChannelNumber();
		int retVideoStandard = 0; // default
		if (atvChannelModel != null) {
			retVideoStandard = atvChannelModel.getVideoStandard(currChannelNo);
		}

		// Whether the value from dbase is expected!!
		if (retVideoStandard > -1
				&& retVideoStandard < EnTCLVideoStandard.values().length) {
			// Only codes from 0 to values().length - 1 index the enum; a stored -1, or a code
			// equal to the enum length, falls through to the PAL_BGHI default instead of throwing.
			return EnTCLVideoStandard.values()[retVideoStandard];
		}

		return EnTCLVideoStandard.EN_TCL_PAL_BGHI;
	}

	/**
	 * @Title: setAudioStandard
	 * @Description: 设置音频制式
	 */
	@Override
	public void setAudioStandard(EnTCLAudioStandard audioStandard)
			throws RemoteException {
		// Like setVideoStandard, the value is stored by ordinal against the current channel
		// number.
		int currChannelNo = getCurrentChannelNumber();
		int AudioStandard = audioStandard.ordinal();
		if (atvChannelModel != null) {
			atvChannelModel.setAudioStandard(currChannelNo, AudioStandard);
		}
	}

	/**
	 * @Title: getAudioStandard
	 * @Description: 获取音频制式
	 */
	@Override
	public EnTCLAudioStandard getAudioStandard() throws RemoteException {
		int currChannelNo = getCurrentChannelNumber();
		int retAudioStandard = 0; // default
		if (atvChannelModel != null) {
			retAudioStandard = atvChannelModel.getAudioStandard(currChannelNo);
		}
		// Same range guard as getVideoStandard: any code outside the enum's ordinals yields
		// EN_TCL_BG rather than an index error.
		if (retAudioStandard > -1
				&& retAudioStandard < EnTCLAudioStandard.values().length) {
			return EnTCLAudioStandard.values()[retAudioStandard];
		}
		return EnTCLAudioStandard.EN_TCL_BG;

	}

	/**
	 * @Title: saveAtvProgram
	 * @Description: 保存ATV节目，失败时返回false
	 */
	@Override
	public boolean saveAtvProgram(int index) throws RemoteException {
		// The model reports failure as -1; any other return, including 0, counts as success. With
		// no model, i stays -1 and the result is false.
		Boolean bResult = false;
		int i = -1;
		if (atvChannelModel != null) {
			i = atvChannelModel.saveAtvProgram(index);

		}
		if (i != -1) {
			bResult = true;
		}
		return bResult;
	}

	/***************** ATV频道参数调整接口 ********************/
	@Override
	public boolean isAftEnabled() throws RemoteException {
		// Reports the AFT flag of the channel playing now, or false when the ATV model is
		// unavailable.
		boolean isAftEnabled = false;

		if (atvChannelModel != null) {
			int currChannelNo = getCurrentChannelNumber();
			isAftEnabled = atvChannelModel.getAftEnabled(currChannelNo);
		}

		return isAftEnabled;
	}

	/********************* 频道切换与播放信息接口 *****************************/
	@Override
	public void setChannelChangeFreezeMode(boolean isEnable)
			throws RemoteException {

	}

	/**
	 * @Title: getCurrentChannelNumber
	 * @Description: 得到当前播放的频道号
	 */
	@Override
	public int getCurrentChannelNumber() throws RemoteException {

		// Falls back to channel number 1 when the API is unavailable; the ATV standard setters and
		// getters above use this value as their key.
		int result = 1;
		if (tvChannelApi != null) {
			result = tvChannelApi.getCurrentChannelNumber();
		}
		Log.d(TAG, "getCurrentChannelNumber:" + result);
		return result;
	}

	@Override
	public int dtvGetCurrentFrequency() throws RemoteException {

		// Returns 0 when the channel API is unavailable.
		int ret = 0;
		if (tvChannelApi != null) {
			ret = tvChannelApi.getCurrentFrequency();
		}
		return ret;

	}

	/**
	 * @Title: programUp
	 * @Description: 频道向上切换
	 */
	@Override
	public void programUp() throws RemoteException {
		// The step itself is done by TvChannelApi; no result is returned to the caller.
		if (tvChannelApi != null) {
			tvChannelApi.programUp();
		}
		Log.d(TAG, "programUp");
	}

	/**
	 * @Title: programDown
	 * @Description: 频道向下切换
	 */
	@Override
	public boolean programDown() throws RemoteException {
		// The API reports failure as -1, so -1, or a missing API, gives false and any other value
		// gives true.
		int i = -1;
		Log.d(TAG, "programDown");
		if (tvChannelApi != null) {
			i = tvChannelApi.programDown();
		}

		if (i == -1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * @Title: programReturn
	 * @Description: 频道返回操作
	 */
	@Override
	public void programReturn() throws RemoteException {
		// Delegates the return-to-previous-channel step to the API; nothing is reported back.
		if (tvChannelApi != null) {
			tvChannelApi.programReturn();
		}
		Log.d(TAG, "programReturn");
	}

	/********************* 频道播放接口 *****************************/

	/* 播放指定序号的频道 */
	@Override
	public void selectProgram(int index, EnTCLMemberServiceType serviceType)
			throws RemoteException {

		// Selection goes through ITvCommon rather than TvChannelApi, so any shared player handling
		// in the common layer applies.
		if (tvCommon != null) {
			tvCommon.selectProgram(index, serviceType);
		}
		Log.d(TAG, "selectProgram.");

	}

	/* 获取当前播放的台信息 */
	@Override
	public ProgramInfo getCurrentProgramInfo() throws RemoteException {
		// The result starts as an empty ProgramInfo, so a missing API or a null channel from the
		// API yields default fields rather than null.
		ProgramInfo csInfo = new ProgramInfo();
		ChannelInfo chInfo = new ChannelInfo();
		int curIndx = 0;

		if (tvChannelApi != null) {
			chInfo = tvChannelApi.getCurrentProgramInfo();
			// The index is read in a separate call from the channel info and copied into the
			// result as is.
			curIndx = tvChannelApi.getCurIndex();
		}
		if (chInfo != null) {
			csInfo.number = chInfo.getChannelNumber();
			Logger.i(TAG, "getCurrentProgramInfo channel number is "
					+ csInfo.number);
			// Each flag is one bit of the option mask; for example a mask with only the FAVORITE
			// and LOCKED bits set gives isFavorite and isLock true and every other flag false.
			int optionMask = chInfo.getOptionMask();
			csInfo.isHide = (optionMask & ChannelCommon.SB_VNET_HIDE) > 0;
			Logger.i(TAG, " Hide Atrribute is " + csInfo.isHide);
			csInfo.isFavorite = (optionMask & ChannelCommon.SB_VNET_FAVORITE) > 0;
			Logger.i(TAG, " Favorite Atrribute is " + csInfo.isFavorite);
			csInfo.isLock = (optionMask & ChannelCommon.SB_VNET_LOCKED) > 0;
			Logger.i(TAG, " Lock Atrribute is " + csInfo.isLock);
			csInfo.isScramble = (optionMask & ChannelCommon.SB_VNET_SCRAMBLED) > 0;
			Logger.i(TAG, " Scramble Atrribute is " + csInfo.isScramble);
			csInfo.isSkip = (optionMask & ChannelCommon.SB_VNET_SKIP) > 0;
			Logger.i(TAG, " Skip Atrribute is " + csInfo.isSkip);
			csInfo.isDelete = (optionMask & ChannelCommon.SB_VNET_DELETE) > 0;
			Logger.i(TAG, " Delete Atrribute is " + csInfo.isDelete);
			csInfo.index = curIndx;
			Logger.i(TAG, " program index is " + csInfo.index);
			csInfo.programName = chInfo.getServiceName();
			Logger.i(TAG, " program Name is " + csInfo.programName);
			csInfo.freq = chInfo.getFrequency();
			// The service type byte is used as an EnTCLMemberServiceType ordinal, so it must be
			// within the enum's range or the array lookup throws.
			csInfo.serviceType = EnTCLMemberServiceType.values()[chInfo
					.getServiceType()];
			Logger.i(TAG, " serviceType Atrribute is " + csInfo.serviceType);
			csInfo.isUnlocked = (optionMask & ChannelCommon.SB_VNET_UNLOCKED) > 0;

			// A nonzero service type code is treated as a DVB service, and its antenna type,
			// service ID and transport stream ID are copied only when the object really is a
			// DvbChannelInfo; otherwise those fields keep their defaults.
			if (csInfo.serviceType.ordinal() != 0) {
				if (chInfo instanceof DvbChannelInfo) {
					DvbChannelInfo temp = (DvbChannelInfo) chInfo;
					if (temp != null) {
						csInfo.antennaType = temp.getAntennaType();
						Logger.i(TAG, " program antennaType is "
								+ csInfo.antennaType);
						csInfo.serviceID = temp.getServiceID();
						Logger.i(TAG, " program serviceID is "
								+ csInfo.serviceID);
						csInfo.transportStreamID = temp
								.getTransportStreamId();
						Logger.i(TAG, " program transportStreamID is "
								+ csInfo.transportStreamID);
					}
				}
			}
		}

		Logger.d(TAG, "getCurrentProgramInfo. index:" + csInfo.index + ", Num:"
				+ csInfo.number + ",serviceType:" + csInfo.serviceType
				+ "Name:" + csInfo.programName);
		return csInfo;
	}

	/* 根据序号获取指定台的信息 */
	@Override
	public ProgramInfo getProgramInfoByIndex(int index, String InputSource)
			throws RemoteException {

		// The source string picks the API's list: "atv" asks for list 1 and "dtv" for list 2. Any
		// other string skips the lookup, leaving the empty ChannelInfo created here to be
		// converted. A null string throws on equals.
		ProgramInfo proInfo = new ProgramInfo();
		ChannelInfo channel = new ChannelInfo();

		if (tvChannelApi != null) {
			if (InputSource.equals("atv")) {
				channel = tvChannelApi.getProgramInfoByIndex(index, 1);
			} else if (InputSource.equals("dtv")) {
				channel = tvChannelApi.getProgramInfoByIndex(index, 2);
			}

		}

		// The conversion below matches getProgramInfo except that the index copied is the one
		// requested.
		if (channel != null) {
			proInfo.number = channel.getChannelNumber();
			Logger.i(TAG, "getProgramInfoByIndex channel number is "
					+ proInfo.number);
			int optionMask = channel.getOptionMask();
			proInfo.isHide = (optionMask & ChannelCommon.SB_VNET_SKIP) > 0;
			Logger.i(TAG, " Hide Atrribute is " + proInfo.isHide);
			proInfo.isFavorite = (optionMask & ChannelCommon.SB_VNET_FAVORITE) > 0;
			Logger.i(TAG, " Favorite Atrribute is " + proInfo.isFavorite);
			proInfo.isLock = (optionMask & ChannelCommon.SB_VNET_LOCKED) > 0;
			Logger.i(TAG, " Lock Atrribute is " + proInfo.isLock);
			proInfo.isScramble = (optionMask & ChannelCommon.SB_VNET_SCRAMBLED) > 0;
			Logger.i(TAG, " Scramble Atrribute is " + proInfo.isScramble);
			proInfo.isSkip = (optionMask & ChannelCommon.SB_VNET_SKIP) > 0;
			Logger.i(TAG, " Skip Atrribute is " + proInfo.isSkip);
			proInfo.isDelete = (optionMask & ChannelCommon.SB_VNET_DELETE) > 0;
			Logger.i(TAG, " Delete Atrribute is " + proInfo.isDelete);
			proInfo.index = index;
			Logger.i(TAG, " program index is " + proInfo.index);
			proInfo.programName = channel.getServiceName();
			Logger.i(TAG, " program Name is " + proInfo.programName);
			proInfo.freq = channel.getFrequency();
			proInfo.serviceType = EnTCLMemberServiceType.values()[channel
					.getServiceType()];
			Logger.i(TAG, " serviceType Atrribute is " + proInfo.serviceType);
			proInfo.isUnlocked = (optionMask & ChannelCommon.SB_VNET_UNLOCKED) > 0;
			// Unlike getCurrentProgramInfo, a nonzero service type on an object that is not a
			// DvbChannelInfo makes the whole method return null, so callers must handle a null
			// result.
			if (proInfo.serviceType.ordinal() != 0) {
				DvbChannelInfo dvbChannel = null;
				if (channel instanceof DvbChannelInfo) {
					dvbChannel = (DvbChannelInfo) channel;
				}
				if (dvbChannel == null) {
					return null;
				}
				proInfo.antennaType = dvbChannel.getAntennaType();
				Logger.i(TAG, " program antennaType is "
						+ proInfo.antennaType);
				proInfo.serviceID = dvbChannel.getServiceID();
				Logger.i(TAG, " program serviceID is " + proInfo.serviceID);
				proInfo.transportStreamID = dvbChannel
						.getTransportStreamId();
				Logger.i(TAG, " program transportStreamID is "
						+ proInfo.transportStreamID);
				// The original network ID is filled only on this by-index path and in
				// getProgramInfo, not for the current program.
				proInfo.onID = dvbChannel.getOriginalNetworkId();
				Logger.i(TAG, " program originalNetworkId is " + proInfo.onID);
			}
		}
		return proInfo;
	}

	@Override
	public List<ProgramInfo> getChannelList(EnTCLInputSource inputSource)
			throws RemoteException {
		// Only ATV and DTV sources produce entries; any other source returns an empty list.
		List<ProgramInfo> proInfo = new ArrayList<ProgramInfo>();

		if (inputSource == EnTCLInputSource.EN_TCL_ATV) {
			proInfo.clear();
			// Fetches ATV entries by index from 0 to the ATV count minus one, one API call per
			// entry.
			int atvProgramCount = getProgramCount(EnTCLMemberServiceType.EN_TCL_ATV);
			int i = 0;
			while (i < atvProgramCount) {
				proInfo.add(getProgramInfoByIndex(i, "atv"));
				i++;
			}
		} else if (inputSource == EnTCLInputSource.EN_TCL_DTV) {
			proInfo.clear();
			// The DTV view spans the DTV, data and radio counts added together; for example 10
			// DTV, 2 data and 3 radio services give 15 lookups with indices 0 to 14, all through
			// the "dtv" list.
			int dtvProgramCount = getProgramCount(EnTCLMemberServiceType.EN_TCL_DTV)
					+ getProgramCount(EnTCLMemberServiceType.EN_TCL_DATA)
					+ getProgramCount(EnTCLMemberServiceType.EN_TCL_RADIO);
			int i = 0;
			while (i < dtvProgramCount) {
				// getProgramInfoByIndex may return null, so the list can hold null elements.
				proInfo.add(getProgramInfoByIndex(i, "dtv"));
				i++;
			}
		}
		Log.d("TvChannelProxy", "getChannelList...............:"
				+ proInfo.size());
		return proInfo;
	}

	@Override
	public int getProgramCount(EnTCLMemberServiceType serviceType)
			throws RemoteException {
		int ret = 0;
		int index = 0;
		// Maps each service type to the API's count slot 0 to 4; an unlisted value leaves the slot
		// at 0, the same slot as ATV.
		switch (serviceType) {
		case EN_TCL_ATV:
			index = 0;
			break;
		case EN_TCL_DTV:
			index = 1;
			break;
		case EN_TCL_RADIO:
			index = 2;
			break;
		case EN_TCL_DATA:
			index = 3;
			break;
		case EN_TCL_INVALID:
			index = 4;
			break;
		default:
			break;
		}
		if (tvChannelApi != null) {
			ret = tvChannelApi.getProgramCount(index);
		}
		return ret;
	}

	@Override
	public void setProgramAttribute(EnTCLProgramAtrribute en, int index,
			boolean set) {
		EnTCLProgramAtrribute attri = en;
		ChannelInfo chInfo = new ChannelInfo();
		// The current source index decides which list is searched outside the AU area.
		int sourceIndex = TvChannelSettingProxy.getInstance()
				.getCurInputSource();

		// In the AU area the channel is looked up by list type: the favourite attribute uses the
		// list type currently set in the API, and every other attribute uses list type 6.
		if (Config.getConfigArea() == Config.Area.EN_TCL_AU) {
			if (attri == EnTCLProgramAtrribute.EN_TCL_FAVORITE) {
				if (tvChannelApi != null) {
					Log.d("jdoe******", "tvChannelApi.getChannelListType()="
							+ tvChannelApi.getChannelListType());
					chInfo = tvChannelApi.getProgramInfoByIndexAndType(index,
							tvChannelApi.getChannelListType());
				}
			} else {
				if (tvChannelApi != null) {
					chInfo = tvChannelApi.getProgramInfoByIndexAndType(index, 6);
				}
			}
		} else {
			chInfo = tvChannelApi.getProgramInfoByIndex(index, sourceIndex);
		}

		// If no channel is found at that index, nothing is changed.
		if (chInfo == null) {
			Logger.d(TAG, "setProgramAttribute chInfo is null!!");
			return;
		}
		// The option mask is edited one bit at a time, so other bits survive; for example clearing
		// LOCKED on a mask holding FAVORITE and LOCKED leaves only FAVORITE.
		int optionMask = chInfo.getOptionMask();
		int tempOptionMask = 0;
		int type = 0;
		Log.d(TAG, "setProgramAttribute:" + optionMask);
		// The channel's own service type byte is passed with each write so the API updates the
		// right list.
		byte mType = chInfo.getServiceType();

		switch (attri) {
		case EN_TCL_FAVORITE:
			if (set) {
				optionMask |= ChannelCommon.SB_VNET_FAVORITE;
			} else {
				optionMask &= ~ChannelCommon.SB_VNET_FAVORITE;
			}
			type = ChannelCommon.SB_VNET_FAVORITE;

			// Two writes follow: the attribute flag itself, then the full edited mask together
			// with the bit that changed.
			if (tvChannelApi != null) {
				tvChannelApi.setProgramAttribute(mType, index, type, set);
				tvChannelApi.setOptionMask(mType, index,
						optionMask, type);
			}
			break;
		case EN_TCL_LOCK:
			if (set) {
				optionMask |= ChannelCommon.SB_VNET_LOCKED;
			} else {
				optionMask &= ~ChannelCommon.SB_VNET_LOCKED;
			}
			type = ChannelCommon.SB_VNET_LOCKED;
			if (tvChannelApi != null) {
				tvChannelApi.setProgramAttribute(mType, index, type, set);
				tvChannelApi.setOptionMask(mType, index, optionMask, type);
			}
			break;
		case EN_TCL_SKIP:
		// Skip and hide share the SKIP bit, so setting either one sets the same bit.
		case EN_TCL_HIDE:
			if (set) {
				optionMask |= ChannelCommon.SB_VNET_SKIP;
			} else {
				optionMask &= ~ChannelCommon.SB_VNET_SKIP;
			}
			type = ChannelCommon.SB_VNET_SKIP;
			if (tvChannelApi != null) {
				tvChannelApi.setProgramAttribute(mType, index, type, set);
				tvChannelApi.setOptionMask(mType, index,
						optionMask, type);
			}
			break;
		case EN_TCL_DELETE:
			if (set) {
				optionMask |= ChannelCommon.SB_VNET_DELETE;
			} else {
				optionMask &= ~ChannelCommon.SB_VNET_DELETE;
			}
			type = ChannelCommon.SB_VNET_DELETE;
			if (tvChannelApi != null) {
				tvChannelApi.setProgramAttribute(mType, index, type, set);
				tvChannelApi.setOptionMask(mType, index,
						optionMask, type);
			}
			break;
		case EN_TCL_SCRAMBLE:
			if (set) {
				optionMask |= ChannelCommon.SB_VNET_SCRAMBLED;
			} else {
				optionMask &= ~ChannelCommon.SB_VNET_SCRAMBLED;
			}
			type = ChannelCommon.SB_VNET_SCRAMBLED;
			if (tvChannelApi != null) {
				tvChannelApi.setProgramAttribute(mType, index, type, set);
				tvChannelApi.setOptionMask(mType, index,
						optionMask, type);
			}
			break;
		// Any other attribute leaves the channel untouched.
		default:
			break;
		}
	}

	/**
	 * @Title: updatePrograms
	 * @Description: 更新节目
	 */
	@Override
	public void updatePrograms() throws RemoteException {
		// Asks the API to refresh its programs; nothing is returned to the caller.
		if (tvChannelApi != null) {
			tvChannelApi.updatePrograms();
		}

	}

	/**
	 * @Title: setProgramName
	 * @Description: 修改节目名称
	 */
	@Override
	public void setProgramName(EnTCLMemberServiceType serviceType, int index,
			String newName) throws RemoteException {
		// The enum ordinal is passed as the API's list type for the rename.
		int type = serviceType.ordinal();
		if (tvChannelApi != null) {
			tvChannelApi.setProgramName(type, index, newName);
		}
	}

	/**
	 * @Title: moveProgram
	 * @Description: 移动节目
	 */
	@Override
	public void moveProgram(int oldIndex, int newIndex) throws RemoteException {
		// Both indices are passed straight to the API with no range check here.
		if (tvChannelApi != null) {
			tvChannelApi.moveProgram(oldIndex, newIndex);
		}
	}

	/**
	 * @Title: swapProgram
	 * @Description: 移动节目
	 */
	@Override
	public void swapProgram(int indexA, int indexB) throws RemoteException {
		// Forwards indexA and indexB to the API's moveProgram call.
		if (tvChannelApi != null) {
			tvChannelApi.moveProgram(indexA, indexB);
		}
	}

	@Override
	public DvbMuxInfo getCurrentMuxInfo() throws RemoteException {
		// Stays a default DvbMuxInfo unless the current channel is a DvbChannelInfo whose mux ID
		// resolves to mux data.
		DvbMuxInfo returnMuxInfo = new DvbMuxInfo();
		ChannelInfo chInfo = new ChannelInfo();

		if (tvChannelApi != null) {
			ChannelInfo currentChInfo = tvChannelApi.getCurrentProgramInfo();
			if (currentChInfo != null) {
				if (currentChInfo instanceof DvbChannelInfo) {
					chInfo = currentChInfo;
					// The mux record is found through the mux ID stored on the DVB channel, not
					// through the channel's own frequency.
					int muxId = ((DvbChannelInfo) chInfo).getMuxInfoId();
					com.ralsadex.tosapi.model.DvbMuxInfo curMuxInfo = tvChannelApi
							.getDvbMuxInfo(muxId);
					if (curMuxInfo != null) {
						returnMuxInfo.freq = curMuxInfo.getFrequency();
						returnMuxInfo.mod = curMuxInfo.getMod();
						returnMuxInfo.symRate = curMuxInfo.getSymRate();
						returnMuxInfo.networkName = curMuxInfo.getNetworkName();
						returnMuxInfo.networkId = curMuxInfo.getNetworkId();
						returnMuxInfo.originalNetworkId = curMuxInfo
								.getOriginalNetworkId();
						returnMuxInfo.transportStreamId = curMuxInfo
								.getTransportStreamId();
						returnMuxInfo.bandWidth = curMuxInfo.getBandWidth();
						returnMuxInfo.antennaType = curMuxInfo
								.getAntennaType();
						Logger.d(TAG, "getCurrentMuxInfo:" + returnMuxInfo.networkName + ", " + returnMuxInfo.networkId);
					}
				}
			} else {
				// When the API has no current channel, fixed fallback values for frequency,
				// modulation and symbol rate are returned instead of an empty record.
				Logger.d(TAG, " getCurrentMuxInfo chInfo cast error..");
				returnMuxInfo.freq = 259000;
				returnMuxInfo.mod = 64;
				returnMuxInfo.symRate = 6875;
			}
		} else {
			// The same fixed fallback values are used when the channel API is unavailable.
			Logger.d(TAG, " getCurrentMuxInfo chInfo is null..");
			returnMuxInfo.freq = 259000;
			returnMuxInfo.mod = 64;
			returnMuxInfo.symRate = 6875;
		}
		return returnMuxInfo;
	}

	/**
	 * @Title: changeToFirstService
	 * @Description: 播放第一个频道
	 */
	@Override
	public void changeToFirstService() throws RemoteException {
		if (tvChannelApi != null) {
			// Plays index 0 of the API's list.
			tvChannelApi.play(0);
		}

	}

	/**************** 频道事件监听与事件响应 ********************/
	public class DtvChannelListener implements OnDtvChannelListener {

		@Override
		public void notifyChannelUpdated(ChannelUpdateEvent event) {
			// Logs every update, including those with condition 0 that are not broadcast below.
			Log.d(TAG, "notifyChannelUpdated--condition->" + event.getCondition()
					+ " ; reason->" + event.getReason() + " ; data->"
					+ event.getData());
			int index = 0;

			if (tvCommon != null) {
				// The common layer's channel update runs for every event, before the condition
				// check.
				tvCommon.updateChannel(5);
			}

			// Condition 0 stops here, so clients hear only updates with a nonzero condition.
			if (event.getCondition() == 0) {
				return;
			}
			Logger.d(TAG, "Nit version changed !!");
			int numListener = 0;
			// All broadcasts on clientChannelCallbacks hold this same class lock, which keeps two
			// threads from being inside beginBroadcast on this list at once, as RemoteCallbackList
			// does not allow nested broadcasts.
			synchronized (TvChannelProxy.class) {
				numListener = clientChannelCallbacks.beginBroadcast();
				for (index = 0; index < numListener; index++) {
					try {
						// A RemoteException from one client is caught inside the loop, so the
						// remaining clients are still notified.
						clientChannelCallbacks.getBroadcastItem(index)
								.notifyChannelUpdated(event.getCondition(),
										event.getReason(), event.getData());
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				// finishBroadcast must follow every beginBroadcast or the next broadcast on this
				// list fails.
				clientChannelCallbacks.finishBroadcast();
			}
		}

		@Override
		public void nfySvctxMsgCB(SvcTxtEvent svcevent) {
			int data = svcevent.getData();
			String key = svcevent.getKey();
			boolean isEncrypt = false;
			int numListener = 0;
			int index = 0;
			Log.d(TAG, "nfySvctxMsgCB");
			Log.d(TAG, "key" + key + ";data =" + data);
			// The previous code is read before the lock is taken and replaced only after the
			// broadcast.
			int prevSvctMsg = getLastestSvctxMsg();
			// 7 表示节目加扰，2 表示节目未加扰
			if (data == 7) {
				isEncrypt = true;
			} else if (data == 2) {
				isEncrypt = false;
			}

			if (tvChannelApi != null) {
				// Every code is pushed to the API's screen-mode status, repeated or not.
				tvChannelApi.setScreenModeStatus(data);
			}
			synchronized (TvChannelProxy.class) {
				Log.d(TAG, "enter synchronized nfySvctvMsgCB"
						+ ",prevSvctvMsg=" + prevSvctMsg + "data=" + data);
				// Clients hear a scramble change only when the code differs from the last one; for
				// example the codes 7, 7, 2 give one true broadcast, none for the repeat, then one
				// false broadcast. Because the stored code starts at 0, a first code of 0 is not
				// broadcast.
				if (prevSvctMsg != data) {
					numListener = clientChannelCallbacks.beginBroadcast();
					Log.d(TAG, "enter prevSvctMsg!=data");
					for (index = 0; index < numListener; index++) {
						try {
							clientChannelCallbacks.getBroadcastItem(index)
									.onChScrambleChange(isEncrypt, key);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					clientChannelCallbacks.finishBroadcast();
				}
			}
			// Stored even when no broadcast happened, so the next comparison uses the newest code.
			setLastestSvctxMsg(data);

		}

		@Override
		public void onBookingRemindNotify(BookingRemindEvent event) {
			// Relays the reminder's kind, channel number, service type, schedule ID and tuner mode
			// to every channel client, without any filtering.
			int numListener = 0;
			int index = 0;
			synchronized (TvChannelProxy.class) {
				numListener = clientChannelCallbacks.beginBroadcast();
				for (index = 0; index < numListener; index++) {
					try {
						clientChannelCallbacks.getBroadcastItem(index)
								.onBookingRemindNotify(event.getWhat(),
										event.getChannelNumber(),
										event.getServiceType(),
										event.getScheduleId(),
										event.getTunerMode());
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				clientChannelCallbacks.finishBroadcast();
			}
		}

		@Override
		public void nfyChannelBlock(SvcTxtEvent svcevent) {
			String key = svcevent.getKey();
			int data = svcevent.getData();
			// Only these four keys are passed on; any other key, or a null key, is ignored.
			if ("ParentalBlock".equals(key)
					|| "InputBlock".equals(key)
					|| "CHBlock".equals(key)
					|| "ChannelPlayEnd".equals(key)) {
				if ("ParentalBlock".equals(key)) {

					if (tvChannelApi != null) {
					}
				}
				int numListener = 0;
				int index = 0;
				// Broadcasts the key and its data to every channel client under the same class
				// lock as the other channel broadcasts.
				if (clientChannelCallbacks != null) {
					synchronized (TvChannelProxy.class) {
						numListener = clientChannelCallbacks.beginBroadcast();
						for (index = 0; index < numListener; index++) {

							try {
								clientChannelCallbacks.getBroadcastItem(index)
										.onChannelBlockNotify(key, data);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
						clientChannelCallbacks.finishBroadcast();
					}
				}
			}
		}
	}

	// 输入源切换监听器
	public class InputSourceSwitchListener implements
			OnInputSourceSwitchListener {

		@Override
		public void onSwitch(SourceSwitchEvent event) {
			// A null event is dropped before anything else runs.
			if (event == null) {
				return;
			}
			int targetSource = event.getTargetSource();
			int result = event.getResult();
			Log.d(TAG, "onSwitch...targetSource:" + targetSource + ", result:"
					+ result);
			if (tvCommon != null) {
				// The common layer receives the raw ints before they are converted, so it is
				// informed even if the conversion below throws.
				tvCommon.sendSourceSwitchResult(targetSource, result);
			}

			// The target source and result must be valid ordinals of their enums; no range guard
			// is applied here.
			EnTCLInputSource inputSource = EnTCLInputSource.values()[targetSource];
			EnTCLInputSourceSwitchResult switchResult = EnTCLInputSourceSwitchResult.values()[result];
			if (mInputSourceSwitchCallback != null) {
				Log.d(TAG, "will mInputSourceSwitchCallback.onSwitch(), targetSource: "
						+ inputSource + ", result: " + switchResult);
				// This list and the other player-style lists below are broadcast while holding the
				// TvPlayerProxy class lock rather than this class's lock.
				synchronized (TvPlayerProxy.class) {
					int count = mInputSourceSwitchCallback.beginBroadcast();
					for (int i = 0; i < count; i++) {
						try {
							mInputSourceSwitchCallback.getBroadcastItem(i)
									.onSwitch(inputSource, switchResult);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					mInputSourceSwitchCallback.finishBroadcast();
				}
			}
		}
	}

	// ATV播放器事件监听器
	public class AtvPlayerEventListener implements OnAtvPlayerEventListener {

		@Override
		public void onInputSignalChanged(InputSignalEvent event) {
			// Logs the raw event before the null check so dropped events are still visible in the
			// log.
			Log.d(TAG, "received onInputSignalChanged:" + event);

			if (event == null) {
				return;
			}
			int source = event.getSource();
			boolean signalStatus = event.getSignalStatus();

			// create enum object.
			EnTCLInputSource inputSource = EnTCLInputSource.EN_TCL_NONE;
			// A source code outside the enum range is reported as EN_TCL_NONE instead of throwing.
			if (source > -1 && source < EnTCLInputSource.values().length) {
				inputSource = EnTCLInputSource.values()[source];
			}
			boolean inserted = signalStatus;
			if (mAtvPlayerEventCallback != null) {
				Log.d(TAG, "will mAtvPlayerEventCallback.onInputSignalChanged(), source:"
						+ inputSource + "inserted:" + inserted);
				// Clients receive the converted source and whether a signal is present.
				synchronized (TvPlayerProxy.class) {
					int count = mAtvPlayerEventCallback.beginBroadcast();
					for (int i = 0; i < count; i++) {
						try {
							mAtvPlayerEventCallback.getBroadcastItem(i)
									.onInputSignalChanged(inputSource,
											inserted);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					mAtvPlayerEventCallback.finishBroadcast();
				}
			}
		}

		@Override
		public void onSignalStatusChanged(OutputSignalEvent event) {
			Log.d(TAG, " received onSignalStatusChanged");
			if (event == null) {
				return;
			}

			int source = event.getSource();
			int signalStatus = event.getSignalStatus();
			// The player API gets the raw status before conversion, so it is updated even if a
			// code out of range then throws.
			tvPlayerApi.setSignalStatus(signalStatus);
			// create enum object.
			EnTCLInputSource inputSource = EnTCLInputSource.values()[source];
			// Both the source and the status code index their enums directly and must be valid
			// ordinals.
			EnTCLSignalStatus status = EnTCLSignalStatus.values()[signalStatus];
			if (mAtvPlayerEventCallback != null) {
				Log.d(TAG, "will mAtvPlayerEventCallback.onSignalStatusChanged(), source:"
						+ inputSource + "status:" + status);
				// Same list and lock as onInputSignalChanged, so both ATV event kinds are
				// serialized against each other.
				synchronized (TvPlayerProxy.class) {
					int count = mAtvPlayerEventCallback.beginBroadcast();
					for (int i = 0; i < count; i++) {
						try {
							mAtvPlayerEventCallback.getBroadcastItem(i)
									.onSignalStatusChanged(inputSource, status);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					mAtvPlayerEventCallback.finishBroadcast();
				}
			}
		}

	}

	// 音轨切换的监听器
	private class AudioLanguageListener implements OnAudioLanguageListener {
		@Override
		public void onAudioLangUpdate() {
			// Carries no data; each registered client is only told that the audio languages
			// changed.
			Logger.d(TAG, "onAudioLangUpdate:" + mAudioLangListener);
			if (mAudioLangListener != null) {
				// A RemoteException from one client is caught so the rest are still notified.
				synchronized (TvPlayerProxy.class) {
					int nums = mAudioLangListener.beginBroadcast();
					for (int index = 0; index < nums; index++) {
						try {
							mAudioLangListener.getBroadcastItem(index)
									.onAudioLangUpdate();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					mAudioLangListener.finishBroadcast();
				}
			}
		}
	}

	public class TvFunctionListener implements OnTvFunctionListener {

		@Override
		public void onFunctionNotify(int what, int arg1, int arg2) {
			// The three ints are passed through unchanged; this layer does not interpret them.
			Logger.d(TAG, "onFunctionNotify:" + mFunctionRemoteCallback
					+ "what==" + what);
			if (mFunctionRemoteCallback != null) {
				synchronized (TvPlayerProxy.class) {
					// Every function listener receives what, arg1 and arg2 exactly as EventNotify
					// delivered them.
					int count = mFunctionRemoteCallback.beginBroadcast();
					for (int i = 0; i < count; i++) {
						try {
							mFunctionRemoteCallback.getBroadcastItem(i)
									.onFunctionNotify(what, arg1, arg2);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					mFunctionRemoteCallback.finishBroadcast();
				}
			}
		}

	}

	// TOT 更新事件监听器
	public class TOTUpdateListener implements OnTOTUpdateListener {
		@Override
		public void OnToTUpdate() {
			Log.d(TAG, "jdoe******TvPlayerProxy,OnToTUpdate()");
			// Each registered TOT client gets an argument-free OnToTUpdate call.
			int nums;
			int index = 0;
			synchronized (TvPlayerProxy.class) {
				nums = clientTOTUpdateCallbacks.beginBroadcast();
				for (index = 0; index < nums; index++) {
					try {
						clientTOTUpdateCallbacks.getBroadcastItem(index)
								.OnToTUpdate();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				clientTOTUpdateCallbacks.finishBroadcast();
			}
		}
	}

	@Override
	public void registerTvChannelListener(ITVChannelCallBack callBack) {
		// Registered callbacks receive the channel-update, scramble, booking-remind and block
		// broadcasts from DtvChannelListener.
		Log.d(TAG, "registerChannelCallBack:" + callBack);
		if (callBack != null) {
			clientChannelCallbacks.register(callBack);
		}

	}

	@Override
	public void unregisterTvChannelListener(ITVChannelCallBack callBack) {
		// Null is ignored; otherwise the client stops receiving DtvChannelListener broadcasts.
		Log.d(TAG, "unregisterChannelCallBack:" + callBack);
		if (callBack != null) {
			clientChannelCallbacks.unregister(callBack);
		}

	}

	/**
	 * 函数名：setLastestSvctxMsg
	 * 
	 * @param prevSvctMsg
	 *            最近一次收到的svctx消息
	 */

	private void setLastestSvctxMsg(int prevSvctMsg) {
		// Written only at the end of nfySvctxMsgCB, after any scramble broadcast.
		previousSvctxMsg = prevSvctMsg;
	}

	private int getLastestSvctxMsg() {
		// Read at the start of nfySvctxMsgCB; no lock guards this field.
		return previousSvctxMsg;
	}

	@Override
	public List<ScheduleInfo> getScheduleList() throws RemoteException {
		// Converts each reminder record into a ScheduleInfo, mapping the mode, repeat mode,
		// service type and tuner mode codes through their enum ordinals.
		List<ScheduleInfo> list = new ArrayList<ScheduleInfo>();
		List<ScheduleRemindInfo> scheduleRemindInfoList = new ArrayList<ScheduleRemindInfo>();
		if (tvChannelApi != null) {
			scheduleRemindInfoList = tvChannelApi.getScheduleList();
		}

		// An empty list from the API returns null rather than an empty list, so callers must
		// handle null as well.
		if (scheduleRemindInfoList.size() > 0) {
			int size = scheduleRemindInfoList.size();
			for (int i = 0; i < size; i++) {
				ScheduleInfo temp = new ScheduleInfo();
				// Each code used as an index must be a valid ordinal of its enum or the lookup
				// throws.
				temp.bookingMode = EnTCLBookingMode.values()[scheduleRemindInfoList
						.get(i).getBookingMode()];
				temp.bookingRepeatMode = EnTCLBookingRepeatMode.values()[scheduleRemindInfoList
						.get(i).getBookingRepeatMode()];
				temp.channelName = scheduleRemindInfoList.get(i)
						.getChannelName();
				temp.channelNum = scheduleRemindInfoList.get(i).getChannelNum();
				temp.duration = scheduleRemindInfoList.get(i).getDuration();
				temp.programTitle = scheduleRemindInfoList.get(i)
						.getProgramTitle();
				temp.scheduleId = scheduleRemindInfoList.get(i).getScheduleId();
				temp.serviceType = EnTCLMemberServiceType.values()[scheduleRemindInfoList
						.get(i).getServiceType()];
				temp.startTimeYear = scheduleRemindInfoList.get(i)
						.getStartTimeYear();
				temp.startTimeMonth = scheduleRemindInfoList.get(i)
						.getStartTimeMonth();
				temp.startTimeDay = scheduleRemindInfoList.get(i)
						.getStartTimeDay();

				temp.startTimeHour = scheduleRemindInfoList.get(i)
						.getStartTimeHour();
				temp.startTimeMinute = scheduleRemindInfoList.get(i)
						.getStartTimeMinute();
				temp.startTimeSecond = scheduleRemindInfoList.get(i)
						.getStartTimeSecond();
				temp.weekday = scheduleRemindInfoList.get(i).getWeekDay();
				temp.tunerMode = EnTCLDtvType.values()[scheduleRemindInfoList
						.get(i).getTunerMode()];
				temp.channelIndex = scheduleRemindInfoList.get(i)
						.getChannelIndex();

				list.add(temp);
			}
		} else {
			Logger.d(TAG, "==getBookingRemindEvents() fail=======");
			return null;
		}
		return list;
	}

	@Override
	public int addBookingRemindItem(ScheduleInfo scheduleInfo)
			throws RemoteException {
		// Every ScheduleInfo field is copied, and the enum fields are narrowed to byte ordinals;
		// those enum fields must not be null.
		ScheduleRemindInfo temp = new ScheduleRemindInfo();
		temp.setBookingMode((byte) scheduleInfo.bookingMode.ordinal());
		temp.setBookingRepeatMode((byte) scheduleInfo.bookingRepeatMode
				.ordinal());
		temp.setChannelName(scheduleInfo.channelName);
		temp.setChannelNum(scheduleInfo.channelNum);
		temp.setDuration(scheduleInfo.duration);
		temp.setProgramTitle(scheduleInfo.programTitle);
		temp.setScheduleId(scheduleInfo.scheduleId);
		temp.setServiceType((byte) scheduleInfo.serviceType.ordinal());
		temp.setStartTimeDay(scheduleInfo.startTimeDay);
		temp.setStartTimeHour(scheduleInfo.startTimeHour);
		temp.setStartTimeMinute(scheduleInfo.startTimeMinute);
		temp.setStartTimeMonth(scheduleInfo.startTimeMonth);
		temp.setStartTimeSecond(scheduleInfo.startTimeSecond);
		temp.setWeekDay(scheduleInfo.weekday);
		temp.setStartTimeYear(scheduleInfo.startTimeYear);
		temp.setTunerMOde((byte) scheduleInfo.tunerMode.ordinal());
		temp.setChannelIndex(scheduleInfo.channelIndex);
		if (tvChannelApi != null) {
			// Returns the API's result; -1 is returned only when the API is unavailable.
			return tvChannelApi.addBookingRemindItem(temp);
		}
		Log.d(TAG, "addBookingRemindItem fail!  tvChannelApi is null");
		return -1;

	}

	@Override
	public int replaceBookingRemindItem(ScheduleInfo scheduleInfo)
			throws RemoteException {
		// Built field for field the same way as in addBookingRemindItem, then handed to the API's
		// replace call.
		ScheduleRemindInfo temp = new ScheduleRemindInfo();
		temp.setBookingMode((byte) scheduleInfo.bookingMode.ordinal());
		temp.setBookingRepeatMode((byte) scheduleInfo.bookingRepeatMode
				.ordinal());
		temp.setChannelName(scheduleInfo.channelName);
		temp.setChannelNum(scheduleInfo.channelNum);
		temp.setDuration(scheduleInfo.duration);
		temp.setProgramTitle(scheduleInfo.programTitle);
		temp.setScheduleId(scheduleInfo.scheduleId);
		temp.setServiceType((byte) scheduleInfo.serviceType.ordinal());
		temp.setStartTimeDay(scheduleInfo.startTimeDay);
		temp.setStartTimeHour(scheduleInfo.startTimeHour);
		temp.setStartTimeMinute(scheduleInfo.startTimeMinute);
		temp.setStartTimeMonth(scheduleInfo.startTimeMonth);
		temp.setStartTimeSecond(scheduleInfo.startTimeSecond);
		temp.setWeekDay(scheduleInfo.weekday);
		temp.setStartTimeYear(scheduleInfo.startTimeYear);
		temp.setTunerMOde((byte) scheduleInfo.tunerMode.ordinal());
		temp.setChannelIndex(scheduleInfo.channelIndex);
		if (tvChannelApi != null) {
			// -1 is returned only when the API is unavailable; otherwise the API's value passes
			// through.
			return tvChannelApi.replaceBookingRemindItem(temp);
		}
		Log.d(TAG, "replaceBookingRemindItem fail!  tvChannelApi is null");
		return -1;
	}

	@Override
	public ScheduleInfo getBookedItemBySchedule(int scheduleId)
			throws RemoteException {

		// With no API, an empty ScheduleInfo is returned instead of null.
		ScheduleInfo temp = new ScheduleInfo();
		ScheduleRemindInfo scheduleInfo = new ScheduleRemindInfo();
		if (tvChannelApi != null) {

			// The record returned by the API is read directly, and each code must be a valid
			// ordinal for its enum.
			scheduleInfo = tvChannelApi.getBookedItemBySchedule(scheduleId);
			temp.bookingMode = EnTCLBookingMode.values()[scheduleInfo
					.getBookingMode()];
			temp.bookingRepeatMode = EnTCLBookingRepeatMode.values()[scheduleInfo
					.getBookingRepeatMode()];
			temp.channelName = scheduleInfo.getChannelName();
			temp.channelNum = scheduleInfo.getChannelNum();
			temp.duration = scheduleInfo.getDuration();
			temp.programTitle = scheduleInfo.getProgramTitle();
			temp.scheduleId = scheduleInfo.getScheduleId();
			temp.serviceType = EnTCLMemberServiceType.values()[scheduleInfo
					.getServiceType()];
			temp.startTimeDay = scheduleInfo.getStartTimeDay();
			temp.startTimeHour = scheduleInfo.getStartTimeHour();
			temp.startTimeMinute = scheduleInfo.getStartTimeMinute();
			temp.startTimeMonth = scheduleInfo.getStartTimeMonth();
			temp.startTimeSecond = scheduleInfo.getStartTimeSecond();
			temp.startTimeYear = scheduleInfo.getStartTimeYear();
			temp.weekday = scheduleInfo.getWeekDay();
			temp.tunerMode = EnTCLDtvType.values()[scheduleInfo.getTunerMode()];
			temp.channelIndex = scheduleInfo.getChannelIndex();
		} else {
			Log.d(TAG, "getBookedItemBySchedule fail!  tvChannelApi is null");
		}
		return temp;
	}

	@Override
	public boolean deleteBookingRemindItem(int scheduleIndex)
			throws RemoteException {
		// false means either the API refused the delete or the API is unavailable.
		boolean bResult = false;
		if (tvChannelApi != null) {
			bResult = tvChannelApi.deleteBookingRemindItem(scheduleIndex);
		}
		return bResult;

	}

	@Override
	public boolean isItemBookingReminded(ScheduleInfo scheduleInfo)
			throws RemoteException {
		ScheduleRemindInfo temp = new ScheduleRemindInfo();

		// Only the channel number, service type, start date and time, weekday, duration and
		// channel index are copied, so the API's check can see only these fields.
		temp.setChannelNum(scheduleInfo.channelNum);
		temp.setServiceType((byte) scheduleInfo.serviceType.ordinal());
		temp.setStartTimeDay(scheduleInfo.startTimeDay);
		temp.setStartTimeHour(scheduleInfo.startTimeHour);
		temp.setStartTimeMinute(scheduleInfo.startTimeMinute);
		temp.setStartTimeMonth(scheduleInfo.startTimeMonth);
		temp.setStartTimeSecond(scheduleInfo.startTimeSecond);
		temp.setStartTimeYear(scheduleInfo.startTimeYear);
		temp.setWeekDay(scheduleInfo.weekday);
		temp.setDuration(scheduleInfo.duration);
		temp.setChannelIndex(scheduleInfo.channelIndex);
		if (tvChannelApi != null) {
			return tvChannelApi.isItemBookingReminded(temp);
		}
		Log.d(TAG, "isItemBookingReminded fail!  tvChannelApi is null");
		return false;
	}

	@Override
	public boolean clearAllChannelList() throws RemoteException {
		// Returns the API's result, or false when the API is unavailable.
		boolean bResult = false;
		if (tvChannelApi != null) {
			bResult = tvChannelApi.clearAllChannelList();
		}

		return bResult;
	}

	@Override
	public List<ProgramInfo> getChannelListByType(EnTCLChanelListType chanelType)
			throws RemoteException {
		List<ProgramInfo> proInfo = new ArrayList<ProgramInfo>();
		List<ChannelInfo> channelInfo = new ArrayList<ChannelInfo>();
		// Asks the API for the list by the type's ordinal; each entry is then converted with
		// getProgramInfo using its position in that list as the index.
		channelInfo = tvChannelApi.getChannelListByType(chanelType.ordinal());

		if ((channelInfo != null) && (channelInfo.size() > 0)) {

			for (int index = 0; index < channelInfo.size(); index++) {
				ProgramInfo temp = getProgramInfo(channelInfo.get(index),
						index);
				// A null conversion (a nonzero service type on an object that is not a
				// DvbChannelInfo) is skipped.
				if (temp != null) {
					// Deleted channels are always left out, whatever the list type.
					if (temp.isDelete) {
						continue;
					}
					// The complete list keeps skipped channels; every other type drops them. For
					// example entries A normal, B skipped and C deleted give A and B for
					// EN_CHANNEL_ALL_COMPLETE but only A otherwise.
					if (chanelType == EnTCLChanelListType.EN_CHANNEL_ALL_COMPLETE) {
						proInfo.add(temp);
						continue;
					}
					if (temp.isSkip) {
						continue;
					}
					if (!temp.isSkip) {
						proInfo.add(temp);
					}
				}
			}
		}
		Log.d(TAG, "getChannelListByType, size:" + proInfo.size() + ", type:"
				+ chanelType);
		return proInfo;
	}

	private ProgramInfo getProgramInfo(ChannelInfo channel, int index) {
		// A null channel gives an empty ProgramInfo; a nonzero service type on an object that is
		// not a DvbChannelInfo gives null.
		ProgramInfo proInfo = new ProgramInfo();

		if (channel != null) {
			proInfo.number = channel.getChannelNumber();
			Logger.i(TAG, "getProgramInfoByIndex channel number is "
					+ proInfo.number);
			int optionMask = channel.getOptionMask();
			// Same bit tests as the current-program conversion: each flag is true when its bit is
			// set in the option mask.
			proInfo.isHide = (optionMask & ChannelCommon.SB_VNET_HIDE) > 0;
			Logger.i(TAG, " Hide Atrribute is " + proInfo.isHide);
			proInfo.isFavorite = (optionMask & ChannelCommon.SB_VNET_FAVORITE) > 0;
			Logger.i(TAG, " Favorite Atrribute is " + proInfo.isFavorite);
			proInfo.isLock = (optionMask & ChannelCommon.SB_VNET_LOCKED) > 0;
			Logger.i(TAG, " Lock Atrribute is " + proInfo.isLock);
			proInfo.isScramble = (optionMask & ChannelCommon.SB_VNET_SCRAMBLED) > 0;
			Logger.i(TAG, " Scramble Atrribute is " + proInfo.isScramble);
			proInfo.isSkip = (optionMask & ChannelCommon.SB_VNET_SKIP) > 0;
			Logger.i(TAG, " Skip Atrribute is " + proInfo.isSkip);
			proInfo.isDelete = (optionMask & ChannelCommon.SB_VNET_DELETE) > 0;
			Logger.i(TAG, " Delete Atrribute is " + proInfo.isDelete);
			proInfo.index = index;
			Logger.i(TAG, " program index is " + proInfo.index);
			proInfo.programName = channel.getServiceName();
			Logger.i(TAG, " program Name is " + proInfo.programName);
			proInfo.freq = channel.getFrequency();
			// The service type byte must be a valid EnTCLMemberServiceType ordinal.
			proInfo.serviceType = EnTCLMemberServiceType.values()[channel
					.getServiceType()];
			Logger.i(TAG, " serviceType Atrribute is " + proInfo.serviceType);
			proInfo.isUnlocked = (optionMask & ChannelCommon.SB_VNET_UNLOCKED) > 0;
			if (proInfo.serviceType.ordinal() != 0) {
				DvbChannelInfo dvbChannel = null;
				if (channel instanceof DvbChannelInfo) {
					dvbChannel = (DvbChannelInfo) channel;
				}
				if (dvbChannel == null) {
					return null;
				}
				// DVB identifiers, including the original network ID, are copied only for DVB
				// objects with a nonzero service type.
				proInfo.antennaType = dvbChannel.getAntennaType();
				Logger.i(TAG, " program antennaType is "
						+ proInfo.antennaType);
				proInfo.serviceID = dvbChannel.getServiceID();
				Logger.i(TAG, " program serviceID is " + proInfo.serviceID);
				proInfo.transportStreamID = dvbChannel
						.getTransportStreamId();
				Logger.i(TAG, " program transportStreamID is "
						+ proInfo.transportStreamID);
				proInfo.onID = dvbChannel.getOriginalNetworkId();
				Logger.d(TAG, " program originalNetworkId is " + proInfo.onID);
			}
		}

		return proInfo;
	}

	@Override
	public void setPowerOnChannel(int channel_index) throws RemoteException {
		// The index is passed to the API unchecked; nothing happens when the API is unavailable.
		if (tvChannelApi != null) {
			tvChannelApi.setPowerOnChannel(channel_index);
			Log.d("jdoe", "TvchannelProxy setPowerOnChannel success ,channel_index="
					+ channel_index);
		}
	}

	@Override
	public ENTCLChannelSelectMode getPowerOnOhannelSelectMode()
			throws RemoteException {
		// EN LAST_STATUS is the default when the API is unavailable or returns a code outside the
		// valid range.
		ENTCLChannelSelectMode enPowerOnChannelSelectMode = ENTCLChannelSelectMode.E_TCL_LAST_STATUS;
		if (tvChannelApi != null) {
			int mode = tvChannelApi.getPowerOnOhannelSelectMode();
			// Only codes from 0 up to one below E_TCL_MAX's ordinal are accepted, so E_TCL_MAX
			// itself is never returned.
			if (mode >= 0
					&& mode < ENTCLChannelSelectMode.E_TCL_MAX.ordinal()) {
				enPowerOnChannelSelectMode = ENTCLChannelSelectMode.values()[mode];
			}

		}
		return enPowerOnChannelSelectMode;
	}

	@Override
	public void setPowerOnOhannelSelectMode(ENTCLChannelSelectMode enmode)
			throws RemoteException {
		if (tvChannelApi != null) {
			// Stored as the enum ordinal, which the getter above maps back with the same ordering.
			tvChannelApi.setPowerOnOhannelSelectMode(enmode.ordinal());
			Log.d("TvChannelProxy", "getPowerOnOhannelSelectMode success");
		}
	}

	@Override
	public void setChannelListType(EnTCLChanelListType enType, boolean enable)
			throws RemoteException {
		if (tvChannelApi != null) {
			// The list type goes to the API as its ordinal, together with the enable flag.
			tvChannelApi.setChannelListType(enType.ordinal(), enable);
		}

	}

	@Override
	public EnTCLChanelListType getChannelListType() throws RemoteException {
		int ret = 0;
		EnTCLChanelListType enChannelListType = EnTCLChanelListType.EN_CHANNEL_ALL;
		if (tvChannelApi != null) {
			ret = tvChannelApi.getChannelListType();
			// No range guard here: the API's code must be a valid EnTCLChanelListType ordinal.
			// With no API the default EN_CHANNEL_ALL is returned.
			enChannelListType = EnTCLChanelListType.values()[ret];
		}
		return enChannelListType;
	}

	@Override
	public void setDtvType(EnTCLDtvType dtvType) {
		Log.d(TAG, "setDtvType:" + dtvType);
		if (tvCommon != null) {
			// The order matters: the new type is set first, then the channel list is updated and
			// the current program replayed, both with code 4, so playback uses the new type's
			// channels.
			tvCommon.setDtvType(dtvType);
			tvCommon.updateChannel(4);
			tvCommon.playCurrentProgram(4);
		}
	}

	@Override
	public EnTCLDtvType getDtvType() {
		// DVBC is returned only when the common interface is unavailable.
		EnTCLDtvType dtvType = EnTCLDtvType.EN_TCL_DVBC;
		if (tvCommon != null) {
			dtvType = tvCommon.getDtvType();
		}
		return dtvType;
	}

	@Override
	public EnTCLScreenMode getScreenModeStatus() {
		int mode = 0;
		if (tvCommon != null) {
			mode = tvCommon.getScreenModeStatus();
		}
		// Codes outside the enum range fall back to the common-video mode instead of throwing.
		if (mode > -1 && mode < EnTCLScreenMode.values().length) {
			return EnTCLScreenMode.values()[mode];
		} else {
			return EnTCLScreenMode.EN_TCL_DTV_SS_COMMON_VIDEO;
		}
	}

	@Override
	public void bookingStart(boolean start) {
		// Any exception from the API is swallowed, so the caller is never told whether the booking
		// start succeeded.
		try {
			if (tvChannelApi != null) {
				tvChannelApi.bookingStart(start);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean setSignalBridgeTiming(EnTCLBridgeTiming bridgeMode)
			throws RemoteException {
		boolean result = false;
		// The value comes from tvCommon, while the guard tests tvPlayerApi; false is returned when
		// tvPlayerApi is null.
		if (tvPlayerApi != null) {
			result = tvCommon.setSignalBridgeTiming(bridgeMode);
		}
		return result;
	}

	@Override
	public void setInputSource(EnTCLInputSource inputSource, boolean isStoreSystem) {
		Log.d(TAG, "setInputSource...source:" + inputSource + ", save:" + isStoreSystem);
		// The flag is passed through to tell the common layer whether to store the source.
		if (tvCommon != null) {
			tvCommon.setInputSource(inputSource, isStoreSystem);
		}
	}

	@Override
	public EnTCLInputSource getInputSource() {
		// EN_TCL_NONE is returned when the common interface is unavailable, and that case is
		// logged.
		EnTCLInputSource inputSource = EnTCLInputSource.EN_TCL_NONE;
		if (tvCommon != null) {
			inputSource = tvCommon.getInputSource();
		} else {
			Log.d(TAG, "FATAL ERROR: tvCommon is NULL");
		}
		Log.d(TAG, "[getInputSource]  getInputSource:" + inputSource);
		return inputSource;
	}
}
