/*
 * Exposes the TV's picture settings as plain Java calls by forwarding each one to a video proxy
 * obtained from the TV service. A single instance is created lazily under double-checked locking.
 * Its constructor fetches the proxy first, stores the context, and then registers three service
 * callbacks: VGA auto adjust, light sensor and HDR change. Nearly every getter and setter calls
 * the proxy inside a try block; on RemoteException it prints the stack trace and returns a fixed
 * fallback, such as 50, 0, false, null or a chosen enum constant. The three callbacks turn service
 * events into Message objects whose what field is an EnTCLCallBackTvStatusMsg ordinal, and hand
 * them to TTvManager.sendMessage(0, msg).
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tvmanager.aidl.ITvVideoProxy;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaving;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemcLevel;
import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLPanelMode;
import com.ralsadex.tvmanager.vo.EnTCLPicSetting;
import com.ralsadex.tvmanager.vo.EnTCLPictureBlackStretchMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureMpegNRMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureNoiseReductionMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureRGBMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureType;
import com.ralsadex.tvmanager.vo.EnTCLPictureView;
import com.ralsadex.tvmanager.vo.EnTCLPictureWhiteBalanceType;
import com.ralsadex.tvmanager.vo.EnTCLVgaAutoAdjustResult;
import com.ralsadex.tvmanager.vo.EnTCLVideoWindowState;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.LightSensorEvent;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import tvos.tv.TUtils;

/**
 * Used as a process-wide singleton. All picture state lives in the remote service, so this object
 * only holds the proxy, the context and the three callback stubs.
 */
public class TTvPictureManager {
    /**
     * Read after construction, not during it: isSignalPCMode uses it to look up TTvCommonManager,
     * and each callback uses it to reach TTvManager when an event arrives.
     */
    private Context mContext;
    /**
     * Assigned once, in the constructor. Every public picture call except is4k2kMode and
     * isSignalPCMode goes through it.
     */
    private ITvVideoProxy mTvVideoProxy;
    /**
     * Volatile is required by the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees the fully constructed object.
     */
    private static volatile TTvPictureManager mPictureManager = null;

    /**
     * Field initializers run before the constructor body, so this service reference is in place
     * when the constructor asks it for the video proxy. If getTvService returned null, that call
     * would throw a NullPointerException; the constructor does not catch it, and getInstance then
     * returns null.
     */
    private ITclTvService mService = TTvManager.getTvService();

    /**
     * The three callback fields keep strong references to the registered binder stubs. Each is
     * created only when it is still null, so each init method acts at most once per instance.
     */
    private LightSensorCallback mLightSensorCallback = null;
    private HdrChangedCallback mHdrChangedCallback = null;
    private VgaAutoAdjustCallback mVgaAutoAdjustCallback = null;

    private static final String TAG = "TTvPictureManager";

    /**
     * The order of steps matters here. The proxy must be fetched before the init methods run,
     * because each one skips registration when mTvVideoProxy is null.
     */
    private TTvPictureManager(Context context) throws Exception {
        try {
            mTvVideoProxy = mService.getTvVideoProxy();
        } catch (RemoteException e) {
            // A failed lookup is passed on, so construction fails and getInstance returns null.
            Log.d(TAG, "mTvVideoProxy error!!");
            throw e;
        }
        // The context is stored before any callback is registered. A callback can fire as soon as
        // it is registered, and its handler reads mContext.
        mContext = context;
        // Each registration catches its own RemoteException and only logs it, so one failed
        // registration neither stops the others nor fails construction.
        initVgaAutoAdjustCallback();
        initLightSensorCallback();
        initHdrChangedCallback();
    }

    /**
     * The context argument is used only by the call that actually creates the instance; later
     * calls ignore it. Null is returned when construction throws. Because the field then stays
     * null, the next call tries again.
     */
    public static TTvPictureManager getInstance(Context context) {
        // An unsynchronized first check keeps the common path, where the instance already exists,
        // free of locking.
        if (mPictureManager == null) {
            synchronized (TTvPictureManager.class) {
                // A second check inside the lock is needed because another thread may have created
                // the instance while this one waited for the monitor.
                if (mPictureManager == null) {
                    try {
                        mPictureManager = new TTvPictureManager(context);
                    } catch (Exception e) {
                        // The field is assigned only when the constructor returns normally.
                        // Setting it to null here keeps it unset, so a later getInstance call
                        // tries to build it again.
                        mPictureManager = null;
                        Log.d(TAG, "tcl_tv service error!!");
                    }
                }
            }
        }
        return mPictureManager;
    }

    public void setPictureMode(EnTCLPictureMode mode) {
        try {
            mTvVideoProxy.setPictureMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a remote failure this returns EN_TCL_STANDARD, so a caller cannot tell a failed call from
     * a service that really reports the standard mode.
     */
    public EnTCLPictureMode getPictureMode() {
        try {
            return mTvVideoProxy.getPictureMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return EnTCLPictureMode.EN_TCL_STANDARD;
    }

    public void setAspectRatio(EnTCLAspectRatio aspectRatio) {
        try {
            mTvVideoProxy.setAspectRatio(aspectRatio);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public EnTCLAspectRatio getAspectRatio() {
        try {
            return mTvVideoProxy.getAspectRatio();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Falls back to EN_TCL_16X9 when the proxy call fails.
        return EnTCLAspectRatio.EN_TCL_16X9;
    }

    public void setPcHPos(int value) {
        try {
            mTvVideoProxy.setPcHPos(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getPcHPos() {
        try {
            return mTvVideoProxy.getPcHPos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // This getter and most of the other integer level getters below return 50 when the remote
        // call fails, rather than an error value.
        return 50;
    }

    public void setPcVPos(int value) {
        try {
            mTvVideoProxy.setPcVPos(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getPcVPos() {
        try {
            return mTvVideoProxy.getPcVPos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 50;
    }

    /**
     * Returns the proxy's own result. A RemoteException leaves the initial value in place, so the
     * method reports false.
     */
    public boolean setPcClock(int value) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPcClock(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int getPcClock() {
        try {
            return mTvVideoProxy.getPcClock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 50;
    }

    public boolean setPcPhase(int value) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPcPhase(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int getPcPhase() {
        try {
            return mTvVideoProxy.getPcPhase();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 50;
    }

    public void autoPc() {
        try {
            mTvVideoProxy.autoPc();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the window id and the rectangle to the service unchanged; nothing is scaled or
     * checked on this side.
     */
    public void scaleVideoWindow(EnTCLWindow fromWin, VideoWindowRect videoWindowRect) {
        try {
            mTvVideoProxy.scaleVideoWindow(fromWin, videoWindowRect);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The four ints are forwarded in the same order without any checks. The result is false only
     * when the proxy reports false or the call throws.
     */
    public boolean setSourceAndDisplayWindow(EnTCLInputSource source, int i, int j, int k, int l) {
        try {
            return mTvVideoProxy.setSourceAndDisplayWindow(source, i, j, k, l);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public EnTCLVideoWindowState getVideoWindowState() {
        // This default is preset so that a failed remote call returns EN_TCL_FULL instead of null.
        EnTCLVideoWindowState state = EnTCLVideoWindowState.EN_TCL_FULL;
        try {
            state = mTvVideoProxy.getVideoWindowState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return state;
    }

    public void setBacklight(int value) {
        try {
            mTvVideoProxy.setBacklight(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getBacklight() {
        try {
            return mTvVideoProxy.getBacklight();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 50;
    }

    /**
     * Returns the proxy's result directly, or false after a RemoteException.
     */
    public boolean setBacklightEnabled(boolean enable) {
        try {
            return mTvVideoProxy.setBacklightEnabled(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setBrightness(int value) {
        try {
            mTvVideoProxy.setBrightness(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getBrightness() {
        try {
            return mTvVideoProxy.getBrightness();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 50;
    }

    public void setContrast(int value) {
        try {
            mTvVideoProxy.setContrast(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getContrast() {
        try {
            return mTvVideoProxy.getContrast();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 50;
    }

    public void setSaturation(int value) {
        try {
            mTvVideoProxy.setSaturation(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getSaturation() {
        try {
            return mTvVideoProxy.getSaturation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 50;
    }

    public void setSharpness(int value) {
        try {
            mTvVideoProxy.setSharpness(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getSharpness() {
        try {
            return mTvVideoProxy.getSharpness();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 50;
    }

    public void setHue(int value) {
        try {
            mTvVideoProxy.setHue(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getHue() {
        try {
            return mTvVideoProxy.getHue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 50;
    }

    public void setColorTemperature(EnTCLColorTemperature colorTemperature) {
        try {
            mTvVideoProxy.setColorTemperature(colorTemperature);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other enum getters, this one returns null when the remote call fails, so callers
     * must handle null.
     */
    public EnTCLColorTemperature getColorTemperature() {
        try {
            return mTvVideoProxy.getColorTemperature();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The Java name ends in Enabled, but the call goes to the proxy's setNatureLight with the same
     * boolean.
     */
    public void setNatureLightEnabled(boolean enable) {
        try {
            mTvVideoProxy.setNatureLight(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getNatureLightEnabled() {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.getNatureLight();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void setLightSensor(boolean enable) {
        try {
            mTvVideoProxy.setLightSensor(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getLightSensor() {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.getLightSensor();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The proxy takes an int flag here, so true is sent as 1 and false as 0.
     */
    public void setDccEnabled(boolean enable) {
        try {
            mTvVideoProxy.setDcc(enable ? 1 : 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean getDccEnabled() {
        // Starts at -1 so that a failed call reads as disabled. Any positive value from the
        // service counts as enabled; for example getDcc returning 2 gives true, while 0 or -1
        // gives false.
        int ret = -1;
        try {
            ret = mTvVideoProxy.getDcc();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret > 0 ? true : false;
    }

    /**
     * The result is logged whether it came from the service or from the false fallback.
     */
    public boolean isMemcSupport() {
        boolean isSuppport = false;
        try {
            isSuppport = mTvVideoProxy.isMemcSupport();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "isMemcSupport : " + isSuppport);
        return isSuppport;
    }

    public boolean setMemcLevel(EnTCLMemcLevel enMemcLevel) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setMemcLevel(enMemcLevel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "setMemcLevel: " + enMemcLevel + ", ret: " + ret);
        return ret;
    }

    public EnTCLMemcLevel getMemcLevel() {
        // A failed call reports EN_TCL_MEMC_CLOSE.
        EnTCLMemcLevel enMemcLevel = EnTCLMemcLevel.EN_TCL_MEMC_CLOSE;
        try {
            enMemcLevel = mTvVideoProxy.getMemcLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return enMemcLevel;
    }

    public PanelProperty getPanelWidthHeight() {
        // A freshly constructed PanelProperty is the fallback when the remote call fails. If the
        // call succeeds, whatever the proxy returns replaces it, and that is also what gets
        // logged.
        PanelProperty p = new PanelProperty();
        try {
            p = mTvVideoProxy.getPanelWidthHeight();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "getPanelWidthHeight: " + p);
        return p;
    }

    public boolean setPictureView(EnTCLPictureView enTCLPictureView) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureView(enTCLPictureView);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "setPictureView: " + enTCLPictureView + ", ret: " + ret);
        return ret;
    }

    public EnTCLPictureView getPictureView() {
        // A failed call reports EN_TCL_FULL.
        EnTCLPictureView viewer = EnTCLPictureView.EN_TCL_FULL;
        try {
            viewer = mTvVideoProxy.getPictureView();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "getPictureView: " + viewer);
        return viewer;
    }

    public boolean setPanelMode(EnTCLPanelMode enTCLPictureMode) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPanelMode(enTCLPictureMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "setPanelMode: " + enTCLPictureMode + ", ret: " + ret);
        return ret;
    }

    public EnTCLPanelMode getPanelMode() {
        // A failed call reports EN_TCL_NORMAL.
        EnTCLPanelMode viewer = EnTCLPanelMode.EN_TCL_NORMAL;
        try {
            viewer = mTvVideoProxy.getPanelMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "getPanelMode: " + viewer);
        return viewer;
    }

    public boolean setPictureType(EnTCLPictureType enTCLPictureType) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureType(enTCLPictureType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "setPictureType: " + enTCLPictureType + ", ret: " + ret);
        return ret;
    }

    public EnTCLPictureType getPictureType() {
        // A failed call reports EN_TCL_AUTO.
        EnTCLPictureType type = EnTCLPictureType.EN_TCL_AUTO;
        try {
            type = mTvVideoProxy.getPictureType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "getPictureType: " + type);
        return type;
    }

    /**
     * The gamma index is forwarded as is, with no range check on this side.
     */
    public boolean setGamma(int gammaIndex) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setGamma(gammaIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "setGamma: " + gammaIndex + ", ret: " + ret);
        return ret;
    }

    public int getGamma() {
        // Unlike most level getters, this one falls back to 0 rather than 50.
        int gammaIndex = 0;
        try {
            gammaIndex = mTvVideoProxy.getGamma();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return gammaIndex;
    }

    /**
     * This is a constant answer; the service is never asked.
     */
    public boolean is4k2kMode() {
        return false;
    }

    public boolean setGraphicBacklight(int value) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setGraphicBacklight(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int getGraphicBacklight() {
        // Falls back to 0 when the remote call fails.
        int value = 0;
        try {
            value = mTvVideoProxy.getGraphicBacklight();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Forwards the enum message to the service and returns its boolean answer, or false when the
     * call fails.
     */
    public boolean sendMsgToDBC(EnTCLMsgToDBC enMsg) {
        try {
            return mTvVideoProxy.sendMsgToDBC(enMsg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    // Any signal that is not HDMI is treated as a PC signal.
    public boolean isSignalPCMode() {
        // The common manager is fetched on every call, not cached. It is given the same context
        // this instance was built with.
        TTvCommonManager tvCommonManager = TTvCommonManager.getInstance(this.mContext);

        if (tvCommonManager != null) {
            boolean isHMDIMode  = tvCommonManager.isHdmiMode();
            if (isHMDIMode) {
               return false;
            } else {
                return true;
            }
        }
        // When the common manager cannot be obtained, the signal is reported as not PC, the
        // opposite of the non-HDMI rule above.
        return false;
    }

    /**
     * The stub is created before the proxy is checked. If the proxy is null or registration
     * throws, the field is already set, so registration is attempted at most once per instance.
     */
    private void initVgaAutoAdjustCallback() {
        TUtils.logd(TAG, "initVgaAutoAdjustCallback...");
        if (mVgaAutoAdjustCallback == null) {
            mVgaAutoAdjustCallback = new VgaAutoAdjustCallback();
            try {
                if (mTvVideoProxy != null) {
                    mTvVideoProxy.registerVgaAutoAdjustCallback("tcl", mVgaAutoAdjustCallback);
                }
            } catch (RemoteException e) {
                TUtils.logd(TAG, "registerVgaAutoAdjustCallback remote exception...");
            }
        }
    }

    /**
     * This binder stub receives auto-adjust results from the service and forwards each one as a
     * status message through TTvManager.
     */
    private class VgaAutoAdjustCallback extends IVgaAutoAdjustCallback.Stub {

        @Override
        public void onAdjust(EnTCLVgaAutoAdjustResult result) throws RemoteException {
            TUtils.logd(TAG, "TvService call IVgaAutoAdjustCallback.Stub, onAdjust...");
            // A null result produces no message at all.
            if (result != null) {
                // The success code is the starting value, so any result other than the three
                // compared below is reported as success. For example, EN_TCL_END_TIMEOUT becomes
                // EN_TCL_PC_ADJUST_TIMEOUT's ordinal, while an unlisted constant stays at
                // EN_TCL_PC_ADJUST_END_SUCESSED's ordinal.
                int what = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED.ordinal();
                if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_SUCESSED) {
                    what = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_SUCESSED.ordinal();
                } else if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_FAILED) {
                    what = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_END_FAILED.ordinal();
                } else if (result == EnTCLVgaAutoAdjustResult.EN_TCL_END_TIMEOUT) {
                    what = EnTCLCallBackTvStatusMsg.EN_TCL_PC_ADJUST_TIMEOUT.ordinal();
                }
                // Message.obtain takes a Message from the platform pool instead of allocating a
                // new one.
                Message msg = Message.obtain();
                msg.what = what;
                // The what value is an enum ordinal. Reordering the constants in
                // EnTCLCallBackTvStatusMsg would change the codes that receivers see.
                TTvManager.getInstance(mContext).sendMessage(0, msg);
            }
        }
    }

    /**
     * This follows the same pattern as the VGA callback: the stub is created once and registered
     * only when the proxy is non-null, and a failed registration is logged and not retried.
     */
    private void initLightSensorCallback() {
        TUtils.logd(TAG, "initLightSensorCallback...");
        if (mLightSensorCallback == null) {
            mLightSensorCallback = new LightSensorCallback();
            try {
                if (mTvVideoProxy != null) {
                    mTvVideoProxy.registerLightSensorCallback("tcl", mLightSensorCallback);
                }
            } catch (RemoteException e) {
                TUtils.logd(TAG, "registerLightSensorCallback remote exception...");
            }
        }
    }

    /**
     * This binder stub forwards light sensor readings from the service as a status message that
     * carries a Bundle.
     */
    private class LightSensorCallback extends ILightSensorCallback.Stub {
        @Override
        public void onProcess(LightSensorEvent event) throws RemoteException {
            // The Bundle is allocated before the null check, so a null event still allocates one
            // but sends nothing.
            Bundle data = new Bundle();
            if (event != null) {
                TUtils.logd(TAG, "TvService call ILightSensorCallback.Stub, onProcess..."
                              + "value:" + event.getLightSVal()
                              + "status:" + event.getLightSStatus());
                Message msg = Message.obtain();
                msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_LIGHT_SENSOR_PROCESS.ordinal();
                // The receiver must read the same two keys, "LightVal" and "LightStatus".
                data.putInt("LightVal", event.getLightSVal());
                // The status is sent as its enum ordinal, so the receiver has to map it back using
                // the same constant order.
                data.putInt("LightStatus", event.getLightSStatus().ordinal());
                msg.setData(data);
                TTvManager.getInstance(mContext).sendMessage(0, msg);
            }
        }
    }

    /**
     * Unlike the other two registrations, this one passes only the stub and no string argument.
     */
    private void initHdrChangedCallback() {
        TUtils.logd(TAG, "initHdrChangedCallback...");
        if (mHdrChangedCallback == null) {
            mHdrChangedCallback = new HdrChangedCallback();
            try {
                if (mTvVideoProxy != null) {
                    mTvVideoProxy.registerHdrChangedCallback(mHdrChangedCallback);
                }
            } catch (RemoteException e) {
                TUtils.logd(TAG, "registerHdrChangedCallback remote exception...");
            }
        }
    }

    /**
     * This binder stub relays HDR change notifications from the service as a status message with
     * two integer arguments.
     */
    private class HdrChangedCallback extends IHdrChangedCallback.Stub {
        @Override
        public void onHdrChanged(int what, int subWhat, int args) throws RemoteException {
            TUtils.logd(TAG, "onHdrNotify(what:" + what + ", arg1:" + subWhat + ", arg2:" + args + ")");
            Message msg = Message.obtain();
            // The incoming what value is logged but not forwarded. The message's what is always
            // the EN_TCL_HDR_CHANGED ordinal.
            msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_HDR_CHANGED.ordinal();
            // subWhat and args are copied unchanged into arg1 and arg2. For example,
            // onHdrChanged(5, 1, 0) produces a message with arg1 = 1 and arg2 = 0.
            msg.arg1 = subWhat;
            msg.arg2 = args;
            TTvManager.getInstance(mContext).sendMessage(0, msg);
        }
    }

    public boolean setPictureNoiseReduction(
        EnTCLPictureNoiseReductionMode noiseReductionMode) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureNoiseReduction(noiseReductionMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public EnTCLPictureNoiseReductionMode getPictureNoiseReduction() {
        // A failed call reports EN_TCL_NOISE_REDUCTION_OFF.
        EnTCLPictureNoiseReductionMode noiseReductionMode = EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_OFF;
        try {
            noiseReductionMode = mTvVideoProxy.getPictureNoiseReduction();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "getPictureNoiseReduction: " + noiseReductionMode);
        return noiseReductionMode;
    }

    public boolean setPictureMpegNR(EnTCLPictureMpegNRMode mpegNRMode) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureMpegNR(mpegNRMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public EnTCLPictureMpegNRMode getPictureMpegNR() {
        // A failed call reports EN_TCL_MPEG_NR_OFF.
        EnTCLPictureMpegNRMode enTCLPictureMpegNRMode = EnTCLPictureMpegNRMode.EN_TCL_MPEG_NR_OFF;
        try {
            enTCLPictureMpegNRMode = mTvVideoProxy.getPictureMpegNR();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "getPictureNoiseReduction: " + enTCLPictureMpegNRMode);
        return enTCLPictureMpegNRMode;
    }

    public boolean setPictureRGBMode(EnTCLPictureRGBMode rgbMode) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureRGBMode(rgbMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public EnTCLPictureRGBMode getPictureRGBMode() {
        // A failed call reports EN_TCL_RGB_OFF.
        EnTCLPictureRGBMode enTCLPictureRGBMode = EnTCLPictureRGBMode.EN_TCL_RGB_OFF;
        try {
            enTCLPictureRGBMode = mTvVideoProxy.getPictureRGBMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "getPictureNoiseReduction: " + enTCLPictureRGBMode);
        return enTCLPictureRGBMode;
    }

    public boolean setPictureFleshTone(boolean enable) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureFleshTone(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * This getter and the other boolean getters below return the proxy's value directly, or false
     * after a RemoteException.
     */
    public boolean getPictureFleshTone() {
        try {
            return mTvVideoProxy.getPictureFleshTone();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setPictureFilmModeEnable(boolean enable) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureFilmModeEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean getPictureFilmModeEnable() {
        try {
            return mTvVideoProxy.getPictureFilmModeEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setPictureGameMode(boolean enable) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureGameMode(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean getPictureGameMode() {
        try {
            return mTvVideoProxy.getPictureGameMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The service receives both the component selector and the value in a single call; there is no
     * range check on this side.
     */
    public boolean setPictureWhiteBalance(
        EnTCLPictureWhiteBalanceType whiteBalanceType, int value) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureWhiteBalance(whiteBalanceType, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int getPictureWhiteBalance(EnTCLPictureWhiteBalanceType whiteBalanceType) {
        // Falls back to 0 when the remote call fails; the result is logged in both cases.
        int ret = 0;
        try {
            ret = mTvVideoProxy.getPictureWhiteBalance(whiteBalanceType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "getPictureWhiteBalance, val =" + ret);
        return ret;
    }

    public boolean setPictureBlackStretch(
          EnTCLPictureBlackStretchMode pictureBlackStretchMode) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureBlackStretch(pictureBlackStretchMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public EnTCLPictureBlackStretchMode getPictureBlackStretch() {
        // A failed call reports EN_TCL_BLACK_OFF.
        EnTCLPictureBlackStretchMode ret = EnTCLPictureBlackStretchMode.EN_TCL_BLACK_OFF;
        try {
            ret = mTvVideoProxy.getPictureBlackStretch();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "getPictureBlackStretch: " + ret);
        return ret;
    }

    public boolean setPictureOverScanEnable(boolean enable) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureOverScanEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean getPictureOverScanEnable(){
        try {
            return mTvVideoProxy.getPictureOverScanEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setPictureFreeze(boolean freeze) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureFreeze(freeze);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean getPictureFreezeState(){
        try {
            return mTvVideoProxy.getPictureFreezeState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the service's boolean answer comes back; no cached state is cleared here, since this
     * object holds none.
     */
    public boolean setPictureReset() {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setPictureReset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean setEnergySaving(EnTCLEnergySaving energySaving) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setEnergySaving(energySaving);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public EnTCLEnergySaving getEnergySaving() {
        // A failed call reports EN_TCL_ENERGY_SAVING_LOW.
        EnTCLEnergySaving ret = EnTCLEnergySaving.EN_TCL_ENERGY_SAVING_LOW;
        try {
            ret = mTvVideoProxy.getEnergySaving();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TUtils.logd(TAG, "getEnergySaving: " + ret);
        return ret;
    }

    public boolean setBlurLevel(int level) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setBlurLevel(level);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Falls back to 0 when the remote call fails, as getJudderLevel does below.
     */
    public int getBlurLevel() {
        try {
            return mTvVideoProxy.getBlurLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean setJudderLevel(int level) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setJudderLevel(level);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int getJudderLevel() {
        try {
            return mTvVideoProxy.getJudderLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean setColorEnhance(boolean enable) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setColorEnhance(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean getColorEnhance() {
        try {
            return mTvVideoProxy.getColorEnhance();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setAutoVideoFormat(boolean enable) {
        boolean ret = false;
        try {
            // The log line is written before the remote call, so it appears even if that call
            // fails.
            TUtils.logd(TAG, "setAutoVideoFormat ---1");
            ret = mTvVideoProxy.setAutoVideoFormat(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean getAutoVideoFormat() {
        try {
            return mTvVideoProxy.getAutoVideoFormat();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The setting id, its value and the save flag all travel to the service in one call, and its
     * boolean result is returned, or false when the call fails.
     */
    public boolean setAndUpdatePictureSetting(
        EnTCLPicSetting enTCLPicSetting, int value, boolean save) {
        boolean ret = false;
        try {
            ret = mTvVideoProxy.setAndUpdatePictureSetting(enTCLPicSetting, value, save);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
