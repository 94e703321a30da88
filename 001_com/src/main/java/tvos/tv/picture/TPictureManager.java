/*
 * Wraps a native video API in a process-wide singleton that exposes picture, panel, PC-input and
 * picture-quality settings as typed Java calls, and relays hardware picture events back through
 * the shared TV manager. Most methods turn an enum argument into an integer and call the matching
 * TvVideoApi method. Its integer status becomes a boolean, or its integer result becomes an enum,
 * with a fallback when the value is out of range. Events flow the other way: once the TV manager
 * reports a handler for TV type 0, one listener is registered for seven event types and re-posts
 * each as a status message. VGA auto-adjust results pass through a private handler thread before
 * reaching the same manager.
 */
package tvos.tv.picture;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.listener.THandlerAddCallback;
import com.ralsadex.tvmanager.vo.EnPictureQualityAIpq;
import com.ralsadex.tvmanager.vo.EnPictureQualityFunctionInfo;
import com.ralsadex.tvmanager.vo.EnPictureQualityHistogramMode;
import com.ralsadex.tvmanager.vo.EnPictureQualityPanelInfo;
import com.ralsadex.tvmanager.vo.EnPictureQualitySetting;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLColorType;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaving;
import com.ralsadex.tvmanager.vo.EnTCLInputColorFormat;
import com.ralsadex.tvmanager.vo.EnTCLInputColorRange;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemcLevel;
import com.ralsadex.tvmanager.vo.EnTCLMotionClarityMode;
import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLPanelMode;
import com.ralsadex.tvmanager.vo.EnTCLPicSetting;
import com.ralsadex.tvmanager.vo.EnTCLPictureBlackStretchMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureDeContourLevel;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMpegNRMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureNoiseReductionMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureRGBMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureReset;
import com.ralsadex.tvmanager.vo.EnTCLPictureType;
import com.ralsadex.tvmanager.vo.EnTCLPictureView;
import com.ralsadex.tvmanager.vo.EnTCLPictureWhiteBalanceType;
import com.ralsadex.tvmanager.vo.EnTCLPqSpecialEffect;
import com.ralsadex.tvmanager.vo.EnTCLSourceType;
import com.ralsadex.tvmanager.vo.EnTCLVRRMode;
import com.ralsadex.tvmanager.vo.EnTCLVgaAutoAdjustResult;
import com.ralsadex.tvmanager.vo.EnTCLVideoEotfMode;
import com.ralsadex.tvmanager.vo.EnTCLVideoMode;
import com.ralsadex.tvmanager.vo.EnTCLVideoMuteLevel;
import com.ralsadex.tvmanager.vo.EnTCLVideoReferenceStandard;
import com.ralsadex.tvmanager.vo.EnTCLVideoWindowState;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.PictureQualityFunctionType;
import com.ralsadex.tvmanager.vo.TCLPictureHdrmodeSupport;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

/**
 * Implements the handler-added callback because event listeners can only be attached once the TV
 * manager has an event register; the constructor subscribes this instance for that callback.
 */
public class TPictureManager implements THandlerAddCallback{

	private static final String TAG = "TPictureManager";
	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile TPictureManager sInstance = null;
	/**
	 * Every picture, panel and PC call in this class goes through this one native API object.
	 */
	private TvVideoApi mTvVideoApi;
	/**
	 * Dedicated looper thread started in the constructor; the VGA auto-adjust result is delivered
	 * on it rather than on the caller's thread.
	 */
	private HandlerThread mAtvThread;
	private final AtvHandler mAtvHandler;
	/**
	 * Kept from the first successful getInstance call; only isSignalPCMode reads it.
	 */
	private Context mContext;


	/**
	 * Runs on the AtvThread looper and relabels the internal auto-adjust message as a status
	 * message for the TV manager.
	 */
	private class AtvHandler extends Handler {
		AtvHandler(Looper looper) {
			super(looper);
			TUtils.logd(TAG, "AtvHandler constructor...");
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case MESSAGE_VGA_AUTO_ADJUST: {
					TUtils.logd(TAG, " received MESSAGE_VGA_AUTO_ADJUST");
					int result = msg.arg1;
					TUtils.logd(TAG, "will mVgaAutoAdjustCallback.onVgaAutoAdjust(), result:" + result);
					// A fresh message is obtained because the looper recycles msg as soon as
					// handleMessage returns, so msg itself cannot be forwarded.
					Message message = Message.obtain();
					// Success is the default, so a result code matching none of the three branches
					// is still reported as a successful adjustment; for example, arg1 equal to the
					// failed ordinal becomes the adjust-failed status.
					int what = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED.ordinal();
					if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_SUCESSED.ordinal()) {
						what = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED.ordinal();
					} else if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_FAILED.ordinal()) {
						what = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_FAILED.ordinal();
					} else if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_TIMEOUT.ordinal()) {
						what = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_TIMEOUT.ordinal();
					}
					message.what = what;
					// Channel 0 is the same TV type that the constructor registers for and that
					// PictureEventListener posts to.
					mTManager.sendMessage(0, message);
					break;
				}
				default:
					break;
			}
		}
	}


	/**
	 * Private message code shared only by onVgaAutoAdjust, which sends it, and AtvHandler, which
	 * receives it; it never leaves this class because the handler replaces it before forwarding.
	 */
	private static final int MESSAGE_VGA_AUTO_ADJUST = 121;
	private static final String BUNDLE_SCALE_WINDOW_X = "x";
	private static final String BUNDLE_SCALE_WINDOW_Y = "y";
	private static final String BUNDLE_SCALE_WINDOW_WIDTH = "width";
	private static final String BUNDLE_SCALE_WINDOW_HEIGHT = "height";
	private TCLPictureHdrmodeSupport PictureHdrmodeSupport;
	private PictureEventListener mPictureEventListener;
	/**
	 * Shared TV manager: the target of every outgoing status message and the source of the event
	 * register used for subscriptions.
	 */
	private TManagerInner mTManager;
	private TEventRegister mTEventRegister;
	/**
	 * Each of these seven fields holds the id returned by one event-type registration. Zero means
	 * not yet registered, which lets onHanderAdded run repeatedly without registering the same
	 * type twice.
	 */
	private int mListenerId0 = 0;
	private int mListenerId1 = 0;
	private int mListenerId2 = 0;
	private int mListenerId3 = 0;
	private int mListenerId4 = 0;
	private int mListenerId5 = 0;
	private int mListenerId6 = 0;

	/**
	 * Any exception here propagates to getInstance, which then returns null. The HandlerThread
	 * must be started before getLooper is read, or the handler would have no looper to bind to.
	 */
	private TPictureManager(Context context) throws Exception {
		mContext = context;
		mTvVideoApi = TvVideoApi.getInstance();
		mAtvThread = new HandlerThread("AtvThread");
		mAtvThread.start();
		mAtvHandler = new AtvHandler(mAtvThread.getLooper());
		mTvVideoApi = TvVideoApi.getInstance();

		mPictureEventListener = new PictureEventListener();
		// The cast assumes the TV manager singleton is the inner implementation; any other type
		// throws ClassCastException here, and getInstance then returns null.
		mTManager = (TManagerInner)TManager.getInstance(null);
		// Registration is deferred: listeners are attached only when the manager later calls
		// onHanderAdded with its event register ready.
		mTManager.addHanderAddedCallback(0, this);
	}

	/**
	 * Called by the TV manager when a handler is added. Only type 0 triggers registration, and a
	 * null event register makes the call a no-op. Each slot is filled once and a non-zero id is
	 * kept, so later calls only retry slots still at zero. An exception from any registration is
	 * swallowed, leaving earlier slots registered and later ones at zero until the next call.
	 */
	@Override
	public void onHanderAdded(int tvType) {
		mTEventRegister = mTManager.getEventRegister();
		if (mTEventRegister != null) {
			if (tvType == 0) {
				try {
					// light sensor
					if (mListenerId0 == 0){
						// All seven registrations share one listener instance, and the type
						// numbers used here must match the branches in
						// PictureEventListener.onEvent, or those events are dropped there.
						mListenerId0 = mTEventRegister.registerEventListener(11, mPictureEventListener);
					}
					// HDR mode
					if (mListenerId1 == 0){
						mListenerId1 = mTEventRegister.registerEventListener(21, mPictureEventListener);
					}
					// video mute
					if (mListenerId2 == 0){
						mListenerId2 = mTEventRegister.registerEventListener(25, mPictureEventListener);
					}
					// signal info
					if (mListenerId3 == 0){
						mListenerId3 = mTEventRegister.registerEventListener(26, mPictureEventListener);
					}
					// ALLM changed
					if (mListenerId4 == 0){
						mListenerId4 = mTEventRegister.registerEventListener(38, mPictureEventListener);
					}
					// DDC
					if (mListenerId5 == 0){
						mListenerId5 = mTEventRegister.registerEventListener(39, mPictureEventListener);
					}
					// VRR
					if (mListenerId6 == 0){
						mListenerId6 = mTEventRegister.registerEventListener(40, mPictureEventListener);
					}
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * Lazily creates the singleton with double-checked locking. Only the context of the first
	 * successful call is kept; later contexts are ignored. If construction throws, null is
	 * returned and sInstance stays null, so the next call tries again.
	 */
	public static TPictureManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TPictureManager.class) {
				if (sInstance == null) {
					try {
						sInstance = new TPictureManager(context);
					} catch (Exception e) {
						sInstance = null;
					}
				}
			}
		}
		return sInstance;
	}

	/**
	 * Maps the native auto-adjust return code onto the result enum and queues it to AtvHandler, so
	 * the manager is notified on the AtvThread rather than inside autoPc.
	 */
	private void onVgaAutoAdjust(int result) {
		Message message = mAtvHandler.obtainMessage(MESSAGE_VGA_AUTO_ADJUST);
		// Only exactly -1 counts as failure; 0, positive values and other negatives are all
		// reported as succeeded.
		if (result == -1) {
			message.arg1 = EnTCLVgaAutoAdjustResult.EN_TCL_END_FAILED.ordinal();
		} else {
			message.arg1 =EnTCLVgaAutoAdjustResult.EN_TCL_END_SUCESSED.ordinal();
		}
		message.sendToTarget();
	}


	/**
	 * A null mode is ignored. Otherwise the enum ordinal is the value sent down, so the enum order
	 * must match the native numbering.
	 */
	public void setPictureMode(EnTCLPictureMode mode) {
		if (mode == null){
			return;
		}
		mTvVideoApi.setPictureMode(mode.ordinal());
	}

	/**
	 * Variant that targets a given source and video mode and carries an action-control value; any
	 * null argument makes it a silent no-op.
	 */
	public void setPictureMode(EnTCLSourceType mSourceType,
							   EnTCLVideoMode mVideoMode,
							   EnTCLPictureMode mPictureMode,
							   EnTCLActCtrl mActCtrl) {
		if (mSourceType == null || mVideoMode == null ||
				mPictureMode == null || mActCtrl == null){
			return;
		}

		mTvVideoApi.setPictureMode(mSourceType.ordinal(),
				mVideoMode.ordinal(),
				mPictureMode.ordinal(),
				mActCtrl.ordinal());
	}

	/**
	 * Like the other enum getters here, the raw value indexes the enum's values(). A negative or
	 * too-large result, for example -1 on failure, falls back to standard mode.
	 */
	public EnTCLPictureMode getPictureMode() {
		EnTCLPictureMode mode = EnTCLPictureMode.EN_TCL_STANDARD;
		int value = mTvVideoApi.getPictureMode();
		if (value >= 0 && value < EnTCLPictureMode.values().length) {
			mode = EnTCLPictureMode.values()[value];
		}
		return mode;
	}

	/**
	 * Maps each ratio to an explicit native code from 0 to 14. Constants not listed fall through
	 * with value 0, the same code as auto. A null ratio returns without calling down.
	 */
	public void setAspectRatio(EnTCLAspectRatio ratio) {
		int value = 0;
		if (ratio == null){
			return;
		}
		switch (ratio) {
			case EN_TCL_AUTO:
				value = 0;
				break;
			case EN_TCL_16X9:
				value = 1;
				break;
			case EN_TCL_4X3:
				value = 2;
				break;
			case EN_TCL_SUPERLIVE:
				value = 3;
				break;
			case EN_TCL_CINERAMA:
				value = 4;
				break;
			case EN_TCL_14X9_ZOOM:
				value = 5;
				break;
			case EN_TCL_16X9_ZOOM:
				value = 6;
				break;
			case EN_TCL_16X9_ZOOMUP:
				value = 7;
				break;
			case EN_TCL_14X9:
				value = 8;
				break;
			case EN_TCL_STRETCH_ZOOM:
				value = 9;
				break;
			case EN_TCL_WIDE_ZOOM:
				value = 10;
				break;
			case EN_TCL_ZOOM_2:
				value = 11;
				break;
			case EN_TCL_WIDE_ZOOM2:
				value = 12;
				break;
			case EN_TCL_NATIVE:
				value = 13;
				break;
			case EN_TCL_DOT_BY_DOT:
				value = 14;
				break;
			default:
				break;
		}
		mTvVideoApi.setAspectRatio(value);
	}

	/**
	 * Reads back by indexing values() directly with the native code, unlike the explicit switch in
	 * setAspectRatio; an out-of-range code yields 16x9.
	 */
	public EnTCLAspectRatio getAspectRatio() {
		EnTCLAspectRatio ratio = EnTCLAspectRatio.EN_TCL_16X9;
		int value = mTvVideoApi.getAspectRatio();
		if (value >= 0 && value < EnTCLAspectRatio.values().length) {
			ratio = EnTCLAspectRatio.values()[value];
		}
		return ratio;
	}

	public void setPcHPos(int position) {
		mTvVideoApi.setPcHPos(position);
	}

	public int getPcHPos() {
		return mTvVideoApi.getPcHPos();
	}

	public void setPcVPos(int position) {
		mTvVideoApi.setPcVPos(position);
	}

	public int getPcVPos() {
		return mTvVideoApi.getPcVPos();
	}

	/**
	 * Success here means a strictly positive return, so a native 0 reports false, unlike the >= 0
	 * check used by most setters in this class; setPcPhase below follows the same rule.
	 */
	public boolean setPcClock(int clock) {
		return mTvVideoApi.setPcClock(clock) > 0;
	}

	public int getPcClock() {
		return mTvVideoApi.getPcClock();
	}

	public boolean setPcPhase(int phase) {
		return mTvVideoApi.setPcPhase(phase) > 0;
	}

	public int getPcPhase() {
		return mTvVideoApi.getPcPhase();
	}

	/**
	 * Runs the native auto-adjust synchronously on the caller's thread, then hands the result to
	 * onVgaAutoAdjust so listeners are told asynchronously through the AtvThread.
	 */
	public void autoPc() {
		long starttime = -1;
		long stoptime = -1;
		starttime = System.currentTimeMillis();
		int result = mTvVideoApi.autoPc();
		stoptime = System.currentTimeMillis() - starttime;
		onVgaAutoAdjust(result);
	}

	/**
	 * When all four fields are -1, or all four are 65535, the rect is rewritten to zeros and
	 * logged as full screen before being passed down. This rewrite mutates the caller's object.
	 * For example, (-1,-1,-1,-1) becomes (0,0,0,0), while (-1,0,-1,-1) passes unchanged. A null
	 * rect does nothing, and any exception from the native call, including one from a null window,
	 * is swallowed.
	 */
	public void scaleVideoWindow(EnTCLWindow window, VideoWindowRect windowRect) {
		TUtils.logd(TAG, "in scaleVideoWindow():wind=" + window + ",windowRect=" + windowRect);
		if (windowRect != null) {
			if ((windowRect.x == -1 && windowRect.y == -1
					&& windowRect.width == -1 && windowRect.height == -1) ||
					(windowRect.x == 65535 && windowRect.y == 65535
							&& windowRect.width == 65535 && windowRect.height == 65535)) {
				windowRect.x = 0;
				windowRect.y = 0;
				windowRect.width = 0;
				windowRect.height = 0;
				TUtils.logd(TAG, "scaleVideoWindow full screen..");
			}

			try {
				mTvVideoApi.scaleVideoWindow(window.ordinal(),
						windowRect.x,
						windowRect.y,
						windowRect.width,
						windowRect.height);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same sentinel rewrite, caller mutation and exception swallowing as scaleVideoWindow, applied
	 * to the display window instead.
	 */
	public void displayVideoWindow(EnTCLWindow window,
								   VideoWindowRect windowRect) {
		TUtils.logd(TAG, "in displayVideoWindow():wind=" + window + ",windowRect=" + windowRect);
		if (windowRect != null) {
			if ((windowRect.x == -1 && windowRect.y == -1
					&& windowRect.width == -1 && windowRect.height == -1)
					|| (windowRect.x == 65535 && windowRect.y == 65535
					&& windowRect.width == 65535 && windowRect.height == 65535)) {
				windowRect.x = 0;
				windowRect.y = 0;
				windowRect.width = 0;
				windowRect.height = 0;
				TUtils.logd(TAG, "displayVideoWindow full screen..");
			}
			try {
				mTvVideoApi.setDisplayWindow(window.ordinal(),
						windowRect.x,
						windowRect.y,
						windowRect.width,
						windowRect.height);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same sentinel rewrite, caller mutation and exception swallowing as scaleVideoWindow, applied
	 * to the crop window.
	 */
	public void cropVideoWindow(EnTCLWindow window,
								VideoWindowRect windowRect) {
		TUtils.logd(TAG, "in cropVideoWindow():wind=" + window + ",windowRect=" + windowRect);
		if (windowRect != null) {
			if ((windowRect.x == -1 && windowRect.y == -1
					&& windowRect.width == -1 && windowRect.height == -1)
					|| (windowRect.x == 65535 && windowRect.y == 65535
					&& windowRect.width == 65535 && windowRect.height == 65535)) {
				windowRect.x = 0;
				windowRect.y = 0;
				windowRect.width = 0;
				windowRect.height = 0;
				TUtils.logd(TAG, "cropVideoWindow full screen..");
			}
			try {
				mTvVideoApi.setCropWindow(window.ordinal(),
						windowRect.x,
						windowRect.y,
						windowRect.width,
						windowRect.height);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Out-of-range native values fall back to the full-window state.
	 */
	public EnTCLVideoWindowState getVideoWindowState() {
		EnTCLVideoWindowState state = EnTCLVideoWindowState.EN_TCL_FULL;
        int value = mTvVideoApi.getVideoWindowState();
		if (value >= 0 && value < EnTCLVideoWindowState.values().length) {
			state = EnTCLVideoWindowState.values()[value];
		}
		return state;
	}

	public void setBacklight(int value) {
		mTvVideoApi.setBacklight(value);
	}

	public int getBacklight() {
		return mTvVideoApi.getBacklight();
	}

	/**
	 * The backlight status property is written only when the native call returns exactly 0, yet
	 * any non-negative result returns true. A return of 1 therefore reports success without
	 * updating the property. A negative return leaves the property untouched and returns false.
	 */
	public boolean setBacklightEnabled(boolean value) {
		int ret = -1;
		ret = mTvVideoApi.setBacklightEnable(value);
		if (ret == 0) {
			if (value) {
				SystemProperties.set("sys.tcl.bl.status", "on");
			} else {
				SystemProperties.set("sys.tcl.bl.status", "off");
			}
		}
		return ret >= 0;
	}

	public void setBrightness(int value) {
		mTvVideoApi.setBrightness(value);
	}


	public int getBrightness() {
		return mTvVideoApi.getBrightness();
	}

	public void setContrast(int value) {
		mTvVideoApi.setContrast(value);
	}

	public int getContrast() {
		return mTvVideoApi.getContrast();
	}

	public void setSaturation(int value) {
		mTvVideoApi.setSaturation(value);
	}

	public int getSaturation() {
		return mTvVideoApi.getSaturation();
	}
	public void setSharpness(int value) {
		mTvVideoApi.setSharpness(value);
	}

	public int getSharpness() {
		return mTvVideoApi.getSharpness();
	}

	public void setHue(int value) {
		mTvVideoApi.setHue(value);
	}

	public int getHue() {
		return mTvVideoApi.getHue();
	}

	public void setColorTemperature(EnTCLColorTemperature temp) {
		if (temp == null){
			return;
		}
		mTvVideoApi.setColorTemperature(temp.ordinal());
	}

	public EnTCLColorTemperature getColorTemperature() {
		EnTCLColorTemperature temperature = EnTCLColorTemperature.EN_TCL_STANDARD;
		int value = mTvVideoApi.getColorTemperature();
		if (value >= 0 && value < EnTCLColorTemperature.values().length) {
			temperature = EnTCLColorTemperature.values()[value];
		}

		return temperature;
	}

	public void setNatureLightEnabled(boolean enable) {
		// Booleans are sent down as 1 or 0, and the matching getter treats any positive value as
		// enabled; the light sensor and DCC pairs below work the same way.
		mTvVideoApi.setNatureLight(enable ? 1 : 0);
	}

	public boolean getNatureLightEnabled() {
		return mTvVideoApi.getNatureLight() > 0;
	}

	public void setLightSensor(boolean value) {
		mTvVideoApi.setLightSensor(value ? 1: 0);
	}

	public boolean getLightSensor() {
		return mTvVideoApi.getLightSensor() > 0;
	}

	public void setDccEnabled(boolean enable) {
		int value = 0;
		value = enable ? 1:0;
		mTvVideoApi.setDcc(value);
	}

	public boolean getDccEnabled() {
		return mTvVideoApi.getDcc() > 0;
	}

	public boolean isMemcSupport() {
		// Only a return of exactly 1 counts as supported; 0, 2 or negative values all give false.
		return mTvVideoApi.isMemcSupport() == 1;
	}

	/**
	 * Levels map to explicit codes 0 to 5, and unlisted constants send 0, the same code as closed.
	 * Only -1 counts as failure, so other negative returns still report true. There is no null
	 * check, so a null level throws NullPointerException at the switch.
	 */
	public boolean setMemcLevel(EnTCLMemcLevel level) {
		int value = 0;
		switch (level) {
			case EN_TCL_MEMC_CLOSE:
				value = 0;
				break;
			case EN_TCL_MEMC_LOW:
				value = 1;
				break;
			case EN_TCL_MEMC_MID:
				value = 2;
				break;
			case EN_TCL_MEMC_HIGH:
				value = 3;
				break;
			case EN_TCL_MEMC_CUSTOMER:
				value = 4;
				break;
			case EN_TCL_MEMC_24PFILM:
				value = 5;
				break;
			default:
				break;
		}
		return mTvVideoApi.setMemc(value) != -1;
	}

    /**
     * Any value from 0 up to the enum length selects that level; -1 or an out-of-range value gives
     * closed.
     */
    public EnTCLMemcLevel getMemcLevel() {
		EnTCLMemcLevel level = EnTCLMemcLevel.EN_TCL_MEMC_CLOSE;
        int value = mTvVideoApi.getMemc();
		if(value > -1 && value < EnTCLMemcLevel.values().length) {
			level = EnTCLMemcLevel.values()[value];
		}
		return level;
    }

    public PanelProperty getPanelSize() {
        return mTvVideoApi.getPanelWidthHeight();
    }

    /**
     * A null view skips the native call and returns false because value stays -1. FULL, NORMAL and
     * MAX map to 0, 1 and 2, and any other constant sends 0.
     */
    public boolean setPictureView(EnTCLPictureView pictureView) {
		int value = -1;
		int param = 0;
		if (pictureView != null){
			switch (pictureView) {
				case EN_TCL_FULL:
					param = 0;
					break;
				case EN_TCL_NORMAL:
					param = 1;
					break;
				case EN_TCL_MAX:
					param = 2;
					break;
				default:
					break;
			}
			value = mTvVideoApi.setPictureView(param);
		}
        return value >= 0;
    }

    public EnTCLPictureView getPictureView() {
        EnTCLPictureView pictureView = EnTCLPictureView.EN_TCL_FULL;
        int value = mTvVideoApi.getPictureView();
        if (value >= 0 && value < EnTCLPictureView.values().length) {
			pictureView = EnTCLPictureView.values()[value];
        }
        return pictureView;
    }

    /**
     * Same pattern as setPictureView: null returns false without a call, and the three listed
     * modes map to 0, 1 and 2.
     */
    public boolean setPanelMode(EnTCLPanelMode panelMode) {
        int value = -1;
        int param = 0;
		if (panelMode != null) {
			switch (panelMode) {
				case EN_TCL_4K2K:
					param = 0;
					break;
				case EN_TCL_NORMAL:
					param = 1;
					break;
				case EN_TCL_MAX:
					param = 2;
					break;
				default:
					break;
			}
			value = mTvVideoApi.setPanelMode(param);
		}
        return value >= 0;
    }

    public EnTCLPanelMode getPanelMode() {
        EnTCLPanelMode panelMode = EnTCLPanelMode.EN_TCL_NORMAL;
        int value = mTvVideoApi.getPanelMode();
        if (value >= 0 && value < EnTCLPanelMode.values().length) {
			panelMode = EnTCLPanelMode.values()[value];
		}
        return panelMode;
    }

	/**
	 * The raw type is passed through unchanged, and any non-negative return is success;
	 * getPictureType below falls back to auto when the result is out of range.
	 */
	public boolean setPictureType(int type) {
    	int value = -1;
    	value = mTvVideoApi.setPictureType(type);
	    return value >= 0;
	}

	public EnTCLPictureType getPictureType() {
    	EnTCLPictureType pictureType = EnTCLPictureType.EN_TCL_AUTO;
    	int value = mTvVideoApi.getPictureType();
    	if (value >= 0 && value < EnTCLPictureType.values().length) {
    		pictureType = EnTCLPictureType.values()[value];
		}
	    return pictureType;
	}

	public boolean setGamma(int value) {
	    return mTvVideoApi.setGamma(value) >= 0;
	}

	public int getGamma() {
    	return mTvVideoApi.getGamma();
	}

	public boolean is4k2kMode() {
	    return false;
	}

	public boolean setGraphicBacklight(int value) {
    	return mTvVideoApi.setGraphicBacklight(value) >= 0;
	}

	public int getGraphicBacklight() {
    	return mTvVideoApi.getGraphicBacklight();
	}

	/**
	 * msg must not be null, since its ordinal is taken directly; the native boolean is returned as
	 * is.
	 */
	public boolean sendMsgToDBC(EnTCLMsgToDBC msg) {
    	return mTvVideoApi.sendMsgToDBC(msg.ordinal());
	}

	/**
	 * PC mode here means only "not HDMI" according to the common manager, so any non-HDMI source
	 * reports true. If the manager cannot be obtained, the answer is false.
	 */
	public boolean isSignalPCMode() {
		TTvCommonManager tvComManager = TTvCommonManager.getInstance(mContext);
		if (tvComManager != null){
			return !tvComManager.isHdmiMode();
		}
		return false;
	}

	/**
	 * Levels map to 0 to 5 in declaration order. A null mode returns false without a native call,
	 * and unlisted constants send 0, the same as off.
	 */
	public boolean setPictureNoiseReduction(EnTCLPictureNoiseReductionMode nrMode) {
    	int value = -1;
    	int param = 0;
    	if (nrMode != null){
			switch (nrMode) {
				case EN_TCL_NOISE_REDUCTION_OFF:
					param = 0;
					break;
				case EN_TCL_NOISE_REDUCTION_LOW:
					param = 1;
					break;
				case EN_TCL_NOISE_REDUCTION_MIDDLE:
					param = 2;
					break;
				case EN_TCL_NOISE_REDUCTION_HIGH:
					param = 3;
					break;
				case EN_TCL_NOISE_REDUCTION_AUTO:
					param = 4;
					break;
				case EN_TCL_NOISE_REDUCTION_MAX:
					param = 5;
					break;
				default:
					break;
			}

			value = mTvVideoApi.setPictureNoiseReduction(param);
		}

		return value >= 0;
	}

	public EnTCLPictureNoiseReductionMode getPictureNoiseReduction() {
    	EnTCLPictureNoiseReductionMode mode = EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_OFF;
    	int value = mTvVideoApi.getPictureNoiseReduction();
    	if (value >= 0 &&
				value < EnTCLPictureNoiseReductionMode.values().length) {
    		mode = EnTCLPictureNoiseReductionMode.values()[value];
		}
	    return mode;
	}

	/**
	 * MPEG noise-reduction levels map to 0 to 4; null returns false without a call.
	 */
	public boolean setPictureMpegNR(EnTCLPictureMpegNRMode mode) {
		int value = -1;
		int param = 0;
		if (mode != null) {
			switch (mode) {
				case EN_TCL_MPEG_NR_OFF:
					param = 0;
					break;
				case EN_TCL_MPEG_NR_LOW:
					param = 1;
					break;
				case EN_TCL_MPEG_NR_MIDDLE:
					param = 2;
					break;
				case EN_TCL_MPEG_NR_HIGH:
					param = 3;
					break;
				case EN_TCL_MPEG_NR_MAX:
					param = 4;
					break;
				default:
					break;
			}
			value =  mTvVideoApi.setPictureMpegNR(param);
		}
	    return value >= 0;
	}

	public EnTCLPictureMpegNRMode getPictureMpegNR() {
    	EnTCLPictureMpegNRMode mode = EnTCLPictureMpegNRMode.EN_TCL_MPEG_NR_OFF;
    	int value = mTvVideoApi.getPictureMpegNR();
    	if (value >= 0 &&
				value < EnTCLPictureMpegNRMode.values().length) {
    		mode = EnTCLPictureMpegNRMode.values()[value];
		}
	    return mode;
	}

	/**
	 * RGB channel modes map to 0 to 4; null returns false without a call.
	 */
	public boolean setPictureRGBMode(EnTCLPictureRGBMode mode) {
    	int value = -1;
    	int param = 0;
    	if (mode != null) {
			switch (mode) {
				case EN_TCL_RGB_OFF:
					param = 0;
					break;
				case EN_TCL_RGB_RED_ONLY:
					param = 1;
					break;
				case EN_TCL_RGB_GREEN_ONLY:
					param = 2;
					break;
				case EN_TCL_RGB_BLUE_ONLY:
					param = 3;
					break;
				case EN_TCL_RGB_MAX:
					param = 4;
					break;
				default:
					break;
			}
			value = mTvVideoApi.setPictureRGBMode(param);
		}

		return value >= 0;
	}

	public EnTCLPictureRGBMode getPictureRGBMode() {
    	EnTCLPictureRGBMode mode = EnTCLPictureRGBMode.EN_TCL_RGB_OFF;
    	int value = mTvVideoApi.getPictureRGBMode();
    	if (value >= 0 &&
				value < EnTCLPictureRGBMode.values().length) {
    		mode = EnTCLPictureRGBMode.values()[value];
		}

		return mode;
	}


	/**
	 * Boolean pass-through: a non-negative native return is success, while the getter returns the
	 * native boolean unchanged. The film-mode and game-mode pairs below follow the same rule.
	 */
	public boolean setPictureFleshTone(boolean value) {
    	return mTvVideoApi.setPictureFleshTone(value) >= 0;
	}

	public boolean getPictureFleshTone() {
    	return mTvVideoApi.getPictureFleshTone();
	}

	public boolean setPictureFilmModeEnable(boolean value) {
    	return mTvVideoApi.setPictureFilmModeEnable(value) >= 0;
	}

	public boolean getPictureFilmModeEnable() {
    	return mTvVideoApi.getPictureFilmModeEnable();
	}

	public boolean setPictureGameMode(boolean value) {
    	return mTvVideoApi.setPictureGameMode(value) >= 0;
	}

	public boolean getPictureGameMode() {
    	return mTvVideoApi.getPictureGameMode();
	}

	/**
	 * Routes to one of six per-channel native setters by type. A null or unlisted type makes no
	 * native call and returns false because result stays -1; the default branch also logs the
	 * type.
	 */
	public boolean setPictureWhiteBalance(EnTCLPictureWhiteBalanceType type, int value) {
    	int result = -1;
    	if (type != null) {
			switch (type) {
				case EN_TCL_WHITE_BALANCE_R_GAIN:
					result = mTvVideoApi.setPictureWhiteBalanceR(value);
					break;
				case EN_TCL_WHITE_BALANCE_G_GAIN:
					result = mTvVideoApi.setPictureWhiteBalanceG(value);
					break;
				case EN_TCL_WHITE_BALANCE_B_GAIN:
					result = mTvVideoApi.setPictureWhiteBalanceB(value);
					break;
				case EN_TCL_WHITE_BALANCE_R_OFFSET:
					result = mTvVideoApi.setPictureWhiteBalanceOffsetR(value);
					break;
				case EN_TCL_WHITE_BALANCE_G_OFFSET:
					result = mTvVideoApi.setPictureWhiteBalanceOffsetG(value);
					break;
				case EN_TCL_WHITE_BALANCE_B_OFFSET:
					result = mTvVideoApi.setPictureWhiteBalanceOffsetB(value);
					break;
				default:
					TUtils.logd(TAG, "setPictureWhiteBalance === the wrong balance type : " + type.ordinal());
					break;
			}
		}
	    return result >= 0;
	}

	/**
	 * Returns 0 for a null or unlisted type, which cannot be told apart from a real channel value
	 * of 0.
	 */
	public int getPictureWhiteBalance(EnTCLPictureWhiteBalanceType type) {
		int result = 0;
		if (type != null) {
			switch (type) {
				case EN_TCL_WHITE_BALANCE_R_GAIN:
					result = mTvVideoApi.getPictureWhiteBalanceR();
					break;
				case EN_TCL_WHITE_BALANCE_G_GAIN:
					result = mTvVideoApi.getPictureWhiteBalanceG();
					break;
				case EN_TCL_WHITE_BALANCE_B_GAIN:
					result = mTvVideoApi.getPictureWhiteBalanceB();
					break;
				case EN_TCL_WHITE_BALANCE_R_OFFSET:
					result = mTvVideoApi.getPictureWhiteBalanceOffsetR();
					break;
				case EN_TCL_WHITE_BALANCE_G_OFFSET:
					result = mTvVideoApi.getPictureWhiteBalanceOffsetG();
					break;
				case EN_TCL_WHITE_BALANCE_B_OFFSET:
					result = mTvVideoApi.getPictureWhiteBalanceOffsetB();
					break;
				default:
					TUtils.logd(TAG, "setPictureWhiteBalance === the wrong balance type : " + type.ordinal());
					break;
			}
		}
		return result;
	}

	/**
	 * Black-stretch levels map to 0 to 3; null returns false without a call.
	 */
	public boolean setPictureBlackStretch(EnTCLPictureBlackStretchMode srMode) {
    	int value = -1;
    	int param = 0;
		if (srMode != null) {
			switch (srMode) {
				case EN_TCL_BLACK_OFF:
					param = 0;
					break;
				case EN_TCL_BLACK_LOW:
					param = 1;
					break;
				case EN_TCL_BLACK_HIGH:
					param = 2;
					break;
				case EN_TCL_BLACK_MAX:
					param = 3;
					break;
				default:
					break;
			}
			value = mTvVideoApi.setPictureBlackStretch(param);
		}
		return value >= 0;
	}

	public EnTCLPictureBlackStretchMode getPictureBlackStretch() {
    	EnTCLPictureBlackStretchMode mode = EnTCLPictureBlackStretchMode.EN_TCL_BLACK_OFF;
    	int value = mTvVideoApi.getPictureBlackStretch();
    	if (value >= 0 &&
				value < EnTCLPictureBlackStretchMode.values().length) {
    		mode = EnTCLPictureBlackStretchMode.values()[value];
		}
	    return mode;
	}

	/**
	 * A non-negative return means the overscan change was accepted.
	 */
	public boolean setPictureOverScanEnable(boolean enable){
	    return mTvVideoApi.setPictureOverScanEnable(enable) >= 0;
    }

    public boolean getPictureOverScanEnable(){
	    return mTvVideoApi.getPictureOverScanEnable();
    }

    /**
     * Freeze and the two reset calls below succeed only on an exact 0 return, a stricter rule than
     * the >= 0 setters around them.
     */
    public boolean setPictureFreeze(boolean enable){
	    return mTvVideoApi.setPictureFreeze(enable) == 0;
    }

    public boolean getPictureFreezeState(){
	    return mTvVideoApi.getPictureFreezeState();
    }

    public boolean setPictureReset(){
	    return mTvVideoApi.setPictureReset() == 0;
    }
    public boolean setPictureResetEx(EnTCLPictureReset value){
    	return mTvVideoApi.setPictureResetEx(value) == 0;
	}

    /**
     * Generic effect pass-through; the VRR and EOTF helpers further down are built on this same
     * set/get effect pair.
     */
    public boolean setPqSpecialEffect(EnTCLPqSpecialEffect mEffect,int mValue, int mActCtrl){
	    return mTvVideoApi.setPqSpecialEffect(mEffect,mValue,mActCtrl);
    }

    public int getPqSpecialEffect(EnTCLPqSpecialEffect mEffect){
	    return mTvVideoApi.getPqSpecialEffect(mEffect);
    }

    public boolean setLedMotionClarity(int mode, int value){
	    return mTvVideoApi.setLedMotionClarity(mode,value);
    }

    public int getLedMotionClarity(){
	    return mTvVideoApi.getLedMotionClarity();
    }

    public boolean getMotionModeUsed(EnTCLMotionClarityMode mode){
	    return mTvVideoApi.getMotionModeIsUse(mode);
    }

    public boolean setPictureMemcBypassOsd(int x, int y, int width, int height, int enable){
	    return mTvVideoApi.setPictureMemcBypassOsd(x,y,width,height,enable);
    }

    public boolean setPictureVideoMute(EnTCLVideoMuteLevel video_mute_level, boolean enable){
	    return mTvVideoApi.setPictureVideoMute(video_mute_level,enable);
    }
    public boolean setColorGammaEnable(int win, int value){
    	return mTvVideoApi.setColorGammaEnable(win, value);
	}

	public int getColorGammaEnable(){
		return mTvVideoApi.getColorGammaEnable();
	}

	public boolean setColorGammaInterval(int win, int value){
		return mTvVideoApi.setColorGammaInterval(win, value);
	}

	public int getColorGammaInterval(){
		return mTvVideoApi.getColorGammaInterval();
	}

	public boolean setColorGammaParam(EnTCLColorType type, int win, int value){
		return mTvVideoApi.setColorGammaParam(type, win, value);
	}

	public int getColorGammaParam(EnTCLColorType type){
		return mTvVideoApi.getColorGammaParam(type);
	}

	public boolean setColorSpaceMode(int win, int value){
		return mTvVideoApi.setColorSpaceMode(win, value);
	}

	public int getColorSpaceMode(){
		return mTvVideoApi.getColorSpaceMode();
	}

	public boolean setColorSpaceType(int win, int value){
		return mTvVideoApi.setColorSpaceType(win, value);
	}

	public int getColorSpaceType(){
		return mTvVideoApi.getColorSpaceType();
	}

	public boolean setColorSpaceParam(EnTCLColorType type, int win, int value){
		return mTvVideoApi.setColorSpaceParam(type, win, value);
	}

	public int getColorSpaceParam(EnTCLColorType type){
		return mTvVideoApi.getColorSpaceParam(type);
	}

	/**
	 * The ordinal is sent directly, so the enum order must match native numbering; null returns
	 * false without a call.
	 */
	public boolean setEnergySaving(EnTCLEnergySaving value){
		int result = -1;
		int ordinal = 0;
		if (value != null) {
			result = mTvVideoApi.setEnergySaving(value.ordinal());
		}

		return result >= 0;
	}

	public EnTCLEnergySaving getEnergySaving(){
    	EnTCLEnergySaving saving = EnTCLEnergySaving.EN_TCL_ENERGY_SAVING_OFF;
    	int value = mTvVideoApi.getEnergySaving();
    	if (value >= 0 && value < EnTCLEnergySaving.values().length) {
    		saving = EnTCLEnergySaving.values()[value];
		}
	    return saving;
	}
	/**
	 * For blur, judder, color enhance and auto video format, only -1 counts as failure; any other
	 * return, including other negatives, reports true.
	 */
	public boolean setBlurLevel(int mode){
		return mTvVideoApi.setBlurLevel(mode) != -1;
	}
	public int getBlurLevel(){
		return mTvVideoApi.getBlurLevel();
	}
	public boolean setJudderLevel(int mode){
		return mTvVideoApi.setJudderLevel(mode) != -1;
	}
	public int getJudderLevel(){
		return mTvVideoApi.getJudderLevel();
	}
	public boolean setColorEnhance(boolean mode){
		return mTvVideoApi.setColorEnhance(mode) != -1;
	}
	public boolean getColorEnhance(){
		return mTvVideoApi.getColorEnhance();
	}
	public boolean setAutoVideoFormat(boolean mode){
		return mTvVideoApi.setAutoVideoFormat(mode) != -1;
	}
	public boolean getAutoVideoFormat(){
		return mTvVideoApi.getAutoVideoFormat();
	}

	/**
	 * mPicSetting must be non-null because its ordinal selects the setting; mStep is passed
	 * through unchanged, and only -1 is failure.
	 */
	public boolean setAndUpdatePictureSetting(EnTCLPicSetting mPicSetting, int mValue, boolean mStep){
		return mTvVideoApi.setAndUpdatePictureSetting(mPicSetting.ordinal(), mValue, mStep) != -1;
	}

	public int getPictureSetting(EnTCLPicSetting mPicSetting, int mDstSrc, boolean CurrentAram){
		return mTvVideoApi.getPictureSetting(mPicSetting.ordinal(), mDstSrc, CurrentAram);
	}

	public int getColorParamterSupport(){
		return mTvVideoApi.getColorParamterSupport();
	}

	public int getSingnalColorSpaceType(){
		return mTvVideoApi.getSingnalColorSpaceType();
	}

	public boolean setPictureBoostMode(boolean enable){
		return mTvVideoApi.setPictureBoostMode(enable);
	}

	public boolean getPictureBoostMode(){
		return mTvVideoApi.getPictureBoostMode();
	}

	/**
	 * The HDR10, Dolby HDR, HLG and smart-quality getters all query one native support call and
	 * differ only by selector 0, 1, 2 or 3.
	 */
	public int getPictureHdr10Mode(){
		return mTvVideoApi.getPictureHdrmodeSupport(0);
	}

	public int getPictureDolbyhdrMode(){
		return mTvVideoApi.getPictureHdrmodeSupport(1);
	}

	public int getPictureHlgMode(){
		return mTvVideoApi.getPictureHdrmodeSupport(2);
	}

	public int getPanelDimensions(){
		return mTvVideoApi.getPanelDimensions();
	}

	public String getPanelNameDescription(){
		return mTvVideoApi.getPanelNameDescription();
	}


	public int getPanelFreq(){
		return mTvVideoApi.getPanelFreq();
	}


	public String getPanelResolution(){
		return mTvVideoApi.getPanelResolution();
	}

	/**
	 * Returns the panel block object exactly as the native layer builds it, with no conversion
	 * here.
	 */
	public TPicturePanel getPanelBlockNumAplArray(){
		return mTvVideoApi.getPanelBlockNumAplArray();
	}

	public TPicturePanel getPanelBlockNumAplArrayEx(){
		return mTvVideoApi.getPanelBlockNumAplArrayEx();
	}


	public int getPictureSmartqMode(){
		return mTvVideoApi.getPictureHdrmodeSupport(3);
	}


	/**
	 * Both enums must be non-null; the native result is returned raw, so the caller interprets its
	 * status.
	 */
	public int setPictureQualitySetting(EnPictureQualitySetting pictureQualitySetting, int value, EnTCLActCtrl mActCtrl){
		return mTvVideoApi.setPictureQualitySetting(pictureQualitySetting.ordinal(), value, mActCtrl.ordinal());
	}

	public int getPictureQualitySetting(EnPictureQualitySetting pictureQualitySetting){
		return mTvVideoApi.getPictureQualitySetting(pictureQualitySetting.ordinal());
	}

	/**
	 * These function-info helpers request a fixed-size array and read only its first element. A
	 * null result maps to -1 here, while several helpers further down map it to 0.
	 */
	public int getPictureQualityColorSpaceAlgorithmType(){
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_SPACE_TYPE, 1);
		return (result == null) ? -1 : result[0];
	}

	/**
	 * The reported size counts three values per point, so it is divided by 3: for example, 12
	 * gives 4 points. A null result gives -1.
	 */
	public int getPictureQualityColorGammaPoints(){
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_GAMMA_POINT_SIZE, 1);
		return (result == null) ? -1 : result[0]/3;
	}

	/**
	 * Two-step read: first the size query, then the point data with that size as the count. If the
	 * size query returns null, the second call is skipped and null is returned.
	 */
	public int[] getPictureQualityColorGammaPointsAllData(){
		int[] gammaPointSize = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_GAMMA_POINT_SIZE, 1);
		int[] result = null;
		if (gammaPointSize != null)
			result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_GAMMA_POINT_TYPE, gammaPointSize[0]);
		return result;
	}

	public int getPictureQualityAutoNoiseReductionType(){
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_AUTO_NOISE_REDUCTION_TYPE, 1);
		return (result == null) ? -1 : result[0];
	}

	public String getVideoPanelPqInfo(EnPictureQualityPanelInfo info, int value){
		return mTvVideoApi.getVideoPanelPqInfo(info, value);
	}

	/**
	 * mode must be non-null. A null native result gives null.
	 */
	public TPictureVideoHistogramInfo getVideoHistogramDistribution(EnPictureQualityHistogramMode mode, int size){
		TPictureVideoHistogramInfo info = null;
		int[] result = mTvVideoApi.getVideoHistogramDistribution(mode.ordinal(), size);
		if (result != null) {
			info = new TPictureVideoHistogramInfo();
			info.aplarray = result;
			// The element at index size is taken as realsize, while the whole array, including
			// that trailing element, is stored as aplarray.
			info.realsize = result[size];
		}
		return info;
	}

	/**
	 * True only for a non-null result whose first value is exactly 1.
	 */
	public boolean getVideoHdrPlusEnable(){
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_HDR_PLUS_ENABLE, 1);
		return result != null && result[0] == 1;
	}

	public int[] getVideoHardwarePara(int type, int size){
		return mTvVideoApi.getVideoHardwarePara(type, size);
	}

	public int setVideoAIpqWorkmode(EnPictureQualityAIpq workMode, EnTCLActCtrl mActCtrl){
		return mTvVideoApi.setVideoAIpqWorkmode(workMode.ordinal(), mActCtrl.ordinal());
	}

	/**
	 * Returns null rather than a default when the value is out of range.
	 */
	public EnPictureQualityAIpq getVideoAIpqWorkmode_native(){
		EnPictureQualityAIpq workMode = null;
		int value = mTvVideoApi.getVideoAIpqWorkmode();
		// The upper bound is the MAX constant's ordinal, so MAX itself and anything declared after
		// it are never returned.
		if (value >= 0 && value < EnPictureQualityAIpq.EN_TCL_VIDEO_AIPQ_MAX.ordinal()) {
			workMode = EnPictureQualityAIpq.values()[value];
		}
		return workMode;
	}

	/**
	 * De-contour levels map to 0 to 3; null returns false without a call.
	 */
	public boolean setPictureDeContourLevel(EnTCLPictureDeContourLevel deContourLevel) {
    	int value = -1;
    	int param = 0;
    	if (deContourLevel != null) {
			switch (deContourLevel) {
				case EN_TCL_DECONTOUR_OFF:
					param = 0;
					break;
				case EN_TCL_DECONTOUR_LOW:
					param = 1;
					break;
				case EN_TCL_DECONTOUR_HIGH:
					param = 2;
					break;
				case EN_TCL_DECONTOUR_MAX:
					param = 3;
					break;
				default:
					break;
			}
			value = mTvVideoApi.setVideoDeContourLevel(param);
		}

		return value >= 0;
	}

	public  EnTCLPictureDeContourLevel getPictureDeContourLevel(){
    	EnTCLPictureDeContourLevel level = EnTCLPictureDeContourLevel.EN_TCL_DECONTOUR_OFF;
    	int value = mTvVideoApi.getVideoDeContourLevel();
    	if (value >= 0 && value < EnTCLPictureDeContourLevel.values().length) {
    		level = EnTCLPictureDeContourLevel.values()[value];
		}
		return level;
	}

	public int getPictureQualityIsSupportDecontour(){
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_IS_SUPPORT_DECONTOUR, 1);
		return (result == null) ? -1 : result[0];
	}

	public int getPictureQualitySupportColorSpace3DLUTInfo() {
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_SUPPORT_COLOR_SPACE_3DLUT, 1);
		return (result == null) ? -1 : result[0];
	}

	/**
	 * Unlike the -1 helpers above, this one and the three below report 0 when the native result is
	 * null.
	 */
	public int getPictureQualityColorGamutType(){
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_COLOR_GAMUT_TYPE, 1);
		return (result == null) ? 0 : result[0];
	}

	public int  isGameModeSupport(){
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_IS_SUPPORT_GAME_MODE, 1);
		return (result == null) ? 0 : result[0];
	}
	public int isSupportGetHueHistogramInfo(){
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_IS_SUPPORT_GET_VIDEO_COMPONENT_HUE_MODE, 1);
		return (result == null) ? 0 : result[0];
	}

	public int isSupportDBCAutoMode(){
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_IS_SUPPORT_DBC_AUTO_MODE, 1);
		return (result == null) ? 0 : result[0];
	}

	/**
	 * The whole table is sent in one data block under the 20-point offset type; its layout is
	 * checked only by the native side.
	 */
	public int setWhitebalanceOffset(int[] mTable){
		return mTvVideoApi.setVideoFunctionData(mTable, PictureQualityFunctionType.EN_TCL_VIDEO_SET_20_POINT_WHITE_BALANCE_OFFSET_TYPE);
	}

	/**
	 * Requests 60 values and logs them as 20 triples; the loop reads indices 0 to 59, so it relies
	 * on the result holding at least 60 entries.
	 */
	public int[] getWhitebalanceOffset(){
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_GET_IPQ_20P_WHITE_BALANCE_DATA, 60);
		if (result != null) {
			for (int i=0; i < 20; i++) {
				TUtils.logd(TAG, "getWhitebalanceOffsetb: " + result[i * 3] + "g: " + result[i * 3 + 1] + "b: " + result[i * 3 + 2]);
			}
		}
		return result;
	}

	/**
	 * Requests ten values but returns only the first, or 0 when the result is null.
	 */
	public int getAllmStatus() {
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_GET_HDMI_ALLM_STATUS, 10);
		return (result == null) ? 0 : result[0];
	}

	public boolean setMotionTotal(boolean enable) {
		return mTvVideoApi.setMotionTotal(enable);
	}

	public boolean getMotionTotal() {
		return mTvVideoApi.getMotionTotal();
	}

	/**
	 * All three arguments must be non-null; only their ordinals are passed down.
	 */
	public int getPicModePresetParam(EnTCLInputSource InputSource,EnTCLPictureMode ModeType,EnPictureQualitySetting Para){
		return mTvVideoApi.getVideoPicModeElemPreset(InputSource.ordinal(), ModeType.ordinal(), Para.ordinal());
	}

	public boolean setDemoModeStatus(boolean enable) {
		return mTvVideoApi.setDemoModeStatus(enable);
	}

	/**
	 * Stored through the special-effect channel with the execute-and-save action, so the mode is
	 * applied and persisted in one call; getVRRWorkMode reads the same effect back.
	 */
	public boolean setVRRWorkMode(EnTCLVRRMode mode){
		return mTvVideoApi.setPqSpecialEffect(EnTCLPqSpecialEffect.EN_PQ_EFFECT_VRR_WORK_MODE, mode.ordinal(), EnTCLActCtrl.EN_TCL_ACT_EXEC_SAVE.ordinal());
	}

	/**
	 * A negative or out-of-range effect value falls back to VRR off.
	 */
	public EnTCLVRRMode getVRRWorkMode(){
		EnTCLVRRMode mode = EnTCLVRRMode.EN_TCL_VRR_OFF;
		int ret = mTvVideoApi.getPqSpecialEffect(EnTCLPqSpecialEffect.EN_PQ_EFFECT_VRR_WORK_MODE);
		if (ret >= 0 && ret < EnTCLVRRMode.values().length) {
			mode = EnTCLVRRMode.values()[ret];
		}
		return mode;
	}

	/**
	 * Reads the current HDMI signal's VRR state rather than the configured work mode. Accepted
	 * values run from the OFF ordinal up to, but not including, the NUM ordinal; anything else or
	 * a null result gives off.
	 */
	public EnTCLVRRMode getVRRSignalStatus() {
		EnTCLVRRMode mode = EnTCLVRRMode.EN_TCL_VRR_OFF;
		int[] result = mTvVideoApi.getVideoFunctionInfo(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_GET_HDMI_VRR_STATUS, 1);
		if (result != null && result[0] >= EnTCLVRRMode.EN_TCL_VRR_OFF.ordinal() && result[0] < EnTCLVRRMode.EN_TCL_VRR_NUM.ordinal()){
			mode = EnTCLVRRMode.values()[result[0]];
		}
		return mode;
	}
	public boolean getVideoAIPQStatus() {
		return mTvVideoApi.getVideoAIPQStatus();
	}


	/**
	 * Both arguments must be non-null; a non-negative return is success. getInputColorFormat below
	 * falls back to auto when out of range.
	 */
	public boolean setInputColorFormat(EnTCLInputColorFormat inputColorFormat,EnTCLActCtrl actCtrl){
		return mTvVideoApi.setInputColorFormat(inputColorFormat.ordinal(), actCtrl.ordinal()) >= 0;
	}

	/**
	 * Negative or too-large values return the auto default early; otherwise the value indexes
	 * values() directly.
	 */
	public EnTCLInputColorFormat getInputColorFormat(){
		EnTCLInputColorFormat value = EnTCLInputColorFormat.COLOR_FORMAT_AUTO;
		int colorFormat = mTvVideoApi.getInputColorFormat();
		if(colorFormat < 0 || colorFormat >= EnTCLInputColorFormat.values().length){
			return value;
		}else{
			value = EnTCLInputColorFormat.values()[colorFormat];
		}
		return value;
	}


	public boolean setInputColorRange(EnTCLInputColorRange inputColorRange,EnTCLActCtrl actCtrl){
		return mTvVideoApi.setInputColorRange(inputColorRange.ordinal(), actCtrl.ordinal()) >= 0;
	}

	public EnTCLInputColorRange getInputColorRange(){
		EnTCLInputColorRange value = EnTCLInputColorRange.COLOR_RANGE_AUTO;
		int colorRange = mTvVideoApi.getInputColorRange();
		if(colorRange < 0 || colorRange >= EnTCLInputColorRange.values().length){
			return value;
		}else{
			value = EnTCLInputColorRange.values()[colorRange];
		}
		return value;
	}


	/**
	 * Unlike most setters here, the enum itself is handed to the native API rather than its
	 * ordinal.
	 */
	public boolean setVideoReferenceStandard(EnTCLVideoReferenceStandard standard){
		return mTvVideoApi.setVideoReferenceStandard(standard);
	}

	public EnTCLVideoReferenceStandard getVideoReferenceStandard(){
		return mTvVideoApi.getVideoReferenceStandard();
	}


	/**
	 * An out-of-range value returns the NUM count constant itself, not a real mode, so callers
	 * must compare against it to detect failure.
	 */
	public EnTCLVideoEotfMode getVideoEOTFMode(){
		EnTCLVideoEotfMode mode = EnTCLVideoEotfMode.EN_TCL_EOTF_NUM;
		int ret = mTvVideoApi.getPqSpecialEffect(EnTCLPqSpecialEffect.EN_PQ_EFFECT_EOTF_MODE);
		// The bound is the NUM ordinal rather than values().length, so NUM is never returned from
		// a native value; it only appears as the fallback.
		if(ret < 0 || ret >= EnTCLVideoEotfMode.EN_TCL_EOTF_NUM.ordinal()){
			return mode;
		}else{
			mode = EnTCLVideoEotfMode.values()[ret];
		}
		return mode;
	}

	/**
	 * Uses the same execute-and-save action as setVRRWorkMode, so the EOTF mode is applied and
	 * stored together.
	 */
	public boolean setVideoEOTFMode(EnTCLVideoEotfMode mode){
		return mTvVideoApi.setPqSpecialEffect(EnTCLPqSpecialEffect.EN_PQ_EFFECT_EOTF_MODE,mode.ordinal(),EnTCLActCtrl.EN_TCL_ACT_EXEC_SAVE.ordinal());
	}

	/**
	 * The DDC calibration calls from here down pass their arguments and results through unchanged.
	 */
	public String getDDCCalDate(){
		return mTvVideoApi.getDDCCalDate();
	}

	public boolean getDDCCalStatus(){
		return mTvVideoApi.getDDCCalStatus();
	}

	public boolean importDDCCalFile(int type,String source){
		return mTvVideoApi.importDDCCalFile(type,source);
	}

	public boolean exportDDCCalFile(int type,String target){
		return mTvVideoApi.exportDDCCalFile(type,target);
	}

	public boolean deleteDDCCalFile(int type){
		return mTvVideoApi.deleteDDCCalFile(type);
	}

    /**
     * Converts native event callbacks into status messages for the TV manager. The type numbers
     * here match those registered in onHanderAdded.
     */
    public class PictureEventListener implements ITypedEventListener {
        public void onEvent(int type, int status, int param1, int param2, int param3) {
			// Obtained before the type check; an unrecognised type returns before anything is
			// sent.
			Message message = Message.obtain();

			if (type == 21) {
				// HDR mode changed
				message.what = EnTCLCallBackTvStatusMsg.EN_TCL_HDR_CHANGED.ordinal();
				message.arg1 = param1;
				message.arg2 = param2;
			} else if (type == 26) {
				message.what = EnTCLCallBackTvStatusMsg.EN_TCL_SIGNAL_INFO_CHANGED.ordinal();
				message.arg1 = param1;
				message.arg2 = param2;
				TUtils.logd(TAG, " received EN_TCL_SIGNAL_INFO_CHANGED, param1 = " + param1 + "param2 = " + param2);
			} else if (type == 11) {
				// Light-sensor readings travel in a Bundle rather than in arg1 and arg2: status is
				// stored as "LightVal" and param1 as "LightStatus"; param2 and param3 are not
				// carried.
				Bundle lightInfo = new Bundle();
				message.what = EnTCLCallBackTvStatusMsg.EN_TCL_LIGHT_SENSOR_PROCESS.ordinal();
				lightInfo.putInt("LightVal", status);
				lightInfo.putInt("LightStatus", param1);
				message.setData(lightInfo);
			} else if (type == 25) {
				//param1 is mute status
				message.what = EnTCLCallBackTvStatusMsg.EN_TCL_VIDEO_MUTE.ordinal();
				message.arg1 = param1;
				TUtils.logd(TAG, " received VIDEO_MUTE_EVENT, mute = " + param1);
			} else if (type == 38){
				message.what = EnTCLCallBackTvStatusMsg.EN_TCL_ALLM_CHANGED_MSG.ordinal();
				message.arg1 = param1;
				message.arg2 = param2;
				TUtils.logd(TAG, " received ALLM_CHANGED_EVENT, status = " + param2);
			} else if (type == 39){
				message.what = EnTCLCallBackTvStatusMsg.EN_TCL_DDC_MSG.ordinal();
				message.arg1 = param1;
				TUtils.loge(TAG, " received EVENT_DDC_MSG, status = " + param1);
			} else if (type == 40){
				message.what = EnTCLCallBackTvStatusMsg.EN_TCL_VRR_CHANGED_MSG.ordinal();
				message.arg1 = param1;
				message.arg2 = param2;
				TUtils.loge(TAG, " received EVENT_VRR_EVENT, status = " + param1);
			}else {
				return;
			}

			// Every handled type posts on channel 0, the same path the VGA auto-adjust result
			// uses, so receivers tell them apart only by the message what.
			mTManager.sendMessage(0, message);
		}
    }

}
