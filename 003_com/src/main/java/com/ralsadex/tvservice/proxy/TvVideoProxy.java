/*
 * Exposes picture, backlight and panel settings to remote clients as a binder service. It
 * translates each incoming enum or value into an integer code for the video API and turns the
 * integer results back into enums, booleans or value objects. A single instance is built lazily by
 * getInstance, which also starts a dedicated handler thread and registers light-sensor, xvYCC and
 * HDR listeners with the event notifier. Those listeners fan events out to client callbacks held
 * in static RemoteCallbackLists, with each broadcast taken under the class lock. VGA auto-adjust
 * results go from autoPc through a message on the handler thread before reaching clients, while
 * window scaling and source switching are handed to the common TV delegate.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnColorxvYCCChangedListener;
import com.ralsadex.tosapi.listener.OnHdrChangedListener;
import com.ralsadex.tosapi.listener.OnLightSensorListener;
import com.ralsadex.tosapi.listener.OnVgaAutoAdjustListener;
import com.ralsadex.tosapi.model.LightSensorEvent;
import com.ralsadex.tvmanager.IColorxvYCCChangedCallback;
import com.ralsadex.tvmanager.IHdrChangedCallback;
import com.ralsadex.tvmanager.ILightSensorCallback;
import com.ralsadex.tvmanager.IVgaAutoAdjustCallback;
import com.ralsadex.tvmanager.aidl.ITvVideoProxy;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCLEnergySaving;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLightSensorStatus;
import com.ralsadex.tvmanager.vo.EnTCLMemcLevel;
import com.ralsadex.tvmanager.vo.EnTCLMixedDimmingMode;
import com.ralsadex.tvmanager.vo.EnTCLMsgToDBC;
import com.ralsadex.tvmanager.vo.EnTCLPQDemoMode;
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
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.ScreenPixelInfo;
import com.ralsadex.tvmanager.vo.VideoWindowRect;
import com.ralsadex.tvservice.BroadcastProxy;
import com.ralsadex.tvservice.ITvCommon;

/**
 * Methods overriding the stub are entered on the binder threads of incoming calls. VGA auto-adjust
 * callbacks are instead delivered from the handler thread owned by this object, so client code can
 * be called from either kind of thread.
 */
public class TvVideoProxy extends ITvVideoProxy.Stub {
    public static final String TAG = "TvVideoProxy";
    /**
     * Static so that the nested listener and handler classes and the static log helper see the
     * same reference. It is assigned only in the constructor, so the null-guarded methods fall
     * back to their default results until an instance exists.
     */
    private static TvVideoApi mTvVideoApi = null;
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object rather than one whose fields are still being written.
     */
    private static volatile TvVideoProxy sInstance;
    /**
     * Delegate that carries out scaleVideoWindow and setSourceAndDisplayWindow. When it is null,
     * the first does nothing and the second returns false.
     */
    private ITvCommon tvcommon;
    /**
     * Used only to obtain the BroadcastProxy when an HDR change arrives, so it must stay valid for
     * as long as HDR events can be delivered.
     */
    private Context mContext;
    /**
     * Bound to the looper of mAtvThread, so every message it receives is handled one at a time, in
     * posting order, on that thread rather than on a binder thread.
     */
    private final AtvHandler mAtvHandler;
    private HandlerThread mAtvThread;

    /**
     * Message codes dispatched by AtvHandler.handleMessage. A message carrying any other code
     * makes the handler throw IllegalStateException.
     */
    private static final int MESSAGE_VGA_AUTO_ADJUST = 121;
    private static final int MESSAGE_SCALE_VIDEO_WINDOW = 135;
    private static final int MESSAGE_SET_SOURCE_AND_DISPLAY_WINDOW = 134;

    /**
     * Bundle keys that the handler reads for the two window messages. A key missing from the
     * bundle is read as 0.
     */
    private static final String BUNDLE_SCALE_WINDOW_X = "x";
    private static final String BUNDLE_SCALE_WINDOW_Y = "y";
    private static final String BUNDLE_SCALE_WINDOW_WIDTH = "width";
    private static final String BUNDLE_SCALE_WINDOW_HEIGHT = "height";

    /**
     * Client callbacks for each event kind. RemoteCallbackList unregisters a callback by itself
     * when the process hosting it dies, and it only allows one broadcast at a time per list.
     */
    private static final RemoteCallbackList<IVgaAutoAdjustCallback> mVgaAutoAdjustCallback = new RemoteCallbackList<IVgaAutoAdjustCallback>();
    private static final RemoteCallbackList<ILightSensorCallback> mLightSensorCallback = new RemoteCallbackList<ILightSensorCallback>();
    private static final RemoteCallbackList<IColorxvYCCChangedCallback> mColorxvYCCChangedCallback = new RemoteCallbackList<IColorxvYCCChangedCallback>();
    private static final RemoteCallbackList<IHdrChangedCallback> mHdrChangedCallback = new RemoteCallbackList<IHdrChangedCallback>();

    /**
     * Kept as fields so that the listener objects handed to EventNotify stay referenced by this
     * instance.
     */
    private LightSensorListener lightSensorListener;
    private ColorxvYCCChangedListener colorxvYCCChangedListener;
    private HdrChangedListener hdrChangedListener;

    /**
     * Runs once, from inside the locked section of getInstance. It prepares the handler thread and
     * the API before any listener is registered, so events arriving right after registration find
     * a usable API reference.
     */
    private TvVideoProxy(ITvCommon tvcommon, Context context) {
        this.tvcommon = tvcommon;
        this.mContext = context;
        mAtvThread = new HandlerThread("AtvThread");
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive and otherwise waits until its looper exists.
        mAtvThread.start();
        mAtvHandler = new AtvHandler(mAtvThread.getLooper());
        mTvVideoApi = TvVideoApi.getInstance();
        lightSensorListener = new LightSensorListener();
        colorxvYCCChangedListener = new ColorxvYCCChangedListener();
        hdrChangedListener = new HdrChangedListener();
        // From this point the event notifier may call the three listeners at any time. They
        // forward events to the static callback lists, which may still be empty.
        EventNotify.registerLightSensorListener(lightSensorListener);
        EventNotify.registerColorxvYCCChangedListener(colorxvYCCChangedListener);
        EventNotify.registerHdrChangedListener(hdrChangedListener);
    }

    /**
     * Only the arguments of the first call are used. Later calls return the existing instance and
     * ignore the tvcommon and context they are given.
     */
    public static TvVideoProxy getInstance(ITvCommon tvcommon, Context context) {
        if (sInstance == null) {
            // The second null check, made inside the class lock, stops two threads that both saw
            // null from each building an instance and starting a second handler thread.
            synchronized (TvVideoProxy.class) {
                if (sInstance == null) {
                    sInstance = new TvVideoProxy(tvcommon, context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void setPictureMode(EnTCLPictureMode pictureMode)
            throws RemoteException {
        // Stays 0 when the mode is null or the API is missing; in that case the log shows code 0
        // with ret -1 and nothing reaches the API.
        int commandType = 0;
        int ret = -1;
        if (pictureMode != null && mTvVideoApi != null) {
            switch (pictureMode) {
            // Codes follow the listed order except that STUDIO and HDR both send 4, and MAX sends
            // 5.
            case EN_TCL_STANDARD:
                commandType = 0;
                break;
            case EN_TCL_VIVID:
                commandType = 1;
                break;
            case EN_TCL_MILD:
                commandType = 2;
                break;
            case EN_TCL_USER:
                commandType = 3;
                break;
            case EN_TCL_STUDIO:
                commandType = 4;
                break;
            case EN_TCL_HDR:
                commandType = 4;
                break;
            case EN_TCL_MAX:
                commandType = 5;
                break;
            default:
                break;
            }
            ret = mTvVideoApi.setPictureMode(commandType);
        }
        log("setPictureMode: " + commandType + ", ret: " + ret);
    }

    /**
     * The default STANDARD is returned when the API is missing or reports a code outside the
     * enum's range.
     */
    @Override
    public EnTCLPictureMode getPictureMode() throws RemoteException {
        EnTCLPictureMode result = EnTCLPictureMode.EN_TCL_STANDARD;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getPictureMode();
            // The raw code is used directly as an ordinal. For example, 2 selects values()[2],
            // while -1 or any code at or above the number of constants keeps the default.
            if ((ret >= 0) && (ret < EnTCLPictureMode.values().length)) {
                result = EnTCLPictureMode.values()[ret];
            }
        }
        log("getPictureMode..., return: " + result);
        return result;
    }

    @Override
    public void setAspectRatio(EnTCLAspectRatio aspectRatio)
            throws RemoteException {
        // Stays 0 for a null ratio. The API's result is not captured, so callers get no success
        // signal from this method.
        int commandType = 0;
        if (aspectRatio != null && mTvVideoApi != null) {
            switch (aspectRatio) {
            case EN_TCL_AUTO:
                commandType = 0;
                break;
            case EN_TCL_16X9:
                commandType = 1;
                break;
            case EN_TCL_4X3:
                commandType = 2;
                break;
            case EN_TCL_14X9:
                // The codes do not follow declaration order. For example, 14X9 sends 8, 14X9_ZOOM
                // sends 5 and SUPERLIVE sends 3.
                commandType = 8;
                break;
            case EN_TCL_CINERAMA:
                commandType = 4;
                break;
            case EN_TCL_16X9_ZOOM:
                commandType = 6;
                break;
            case EN_TCL_16X9_ZOOMUP:
                commandType = 7;
                break;
            case EN_TCL_14X9_ZOOM:
                commandType = 5;
                break;
            case EN_TCL_STRETCH_ZOOM:
                commandType = 9;
                break;
            case EN_TCL_WIDE_ZOOM:
                commandType = 10;
                break;
            case EN_TCL_ZOOM_2:
                commandType = 11;
                break;
            case EN_TCL_WIDE_ZOOM2:
                commandType = 12;
                break;
            case EN_TCL_NATIVE:
                commandType = 13;
                break;
            case EN_TCL_DOT_BY_DOT:
                commandType = 14;
                break;
            case EN_TCL_SUPERLIVE:
                commandType = 3;
                break;
            default:
                break;
            }
            mTvVideoApi.setAspectRatio(commandType);
        }
        log("setAspectRatio: " + commandType);
    }

    @Override
    public EnTCLAspectRatio getAspectRatio() throws RemoteException {
        EnTCLAspectRatio result = EnTCLAspectRatio.EN_TCL_16X9;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getAspectRatio();
            // The code read back is used as an ordinal index rather than passed back through the
            // table in setAspectRatio. If the API reports the code that was set, the ratio read
            // back therefore matches the one set only where a constant's position equals its code.
            if ((ret >= 0) && (ret < EnTCLAspectRatio.values().length)) {
                result = EnTCLAspectRatio.values()[ret];
            }
        }
        log("getAspectRatio..., return: " + result);
        return result;
    }

    @Override
    public void setPcHPos(int value) throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            mTvVideoApi.setPcHPos(value);
        }
        log("setPcHPos: " + value + ", ret: " + ret);
    }

    @Override
    public int getPcHPos() throws RemoteException {
        int result = mTvVideoApi.getPcHPos();
        log("getPcHPos..., return: " + result);
        return result;
    }

    @Override
    public void setPcVPos(int value) throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            mTvVideoApi.setPcVPos(value);
        }
        log("setPcVPos: " + value + ", ret: " + ret);
    }

    @Override
    public int getPcVPos() throws RemoteException {
        int result = mTvVideoApi.getPcVPos();
        log("getPcVPos..., return: " + result);
        return result;
    }

    /**
     * Success here requires a strictly positive API result. A result of 0 reports false, whereas
     * most setters further down accept any ret >= 0.
     */
    @Override
    public boolean setPcClock(final int value) throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setPcClock(value);
        }
        log("setPcClock: " + value + ", ret: " + ret);
        return ((ret > 0) ? true : false);
    }

    @Override
    public int getPcClock() throws RemoteException {
        int result = mTvVideoApi.getPcClock();
        log("getPcClock..., return: " + result);
        return result;
    }

    /**
     * Uses the same strictly positive success rule as setPcClock; with no API, ret stays -1 and
     * the method returns false.
     */
    @Override
    public boolean setPcPhase(int value) throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setPcPhase(value);
        }
        log("setPcPhase: " + value + ", ret: " + ret);
        return ((ret > 0) ? true : false);
    }

    @Override
    public int getPcPhase() throws RemoteException {
        int result = mTvVideoApi.getPcPhase();
        log("getPcPhase..., return: " + result);
        return result;
    }

    /**
     * The caller's mode goes unchanged to set4K2KMode, exactly as in exit4K2KMode. The mode value
     * alone decides what happens, and only the log text differs between the two methods.
     */
    @Override
    public boolean enter4K2KMode(int mode) throws RemoteException {
        boolean ret = false;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.set4K2KMode(mode);
        }
        log("enter4K2KMode: " + mode);
        return ret;
    }

    @Override
    public boolean exit4K2KMode(int mode) throws RemoteException {
        boolean ret = false;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.set4K2KMode(mode);
        }
        log("exit4K2KMode: " + mode);
        return ret;
    }

    /**
     * Runs the adjustment on the calling binder thread. startTime is reused to hold the elapsed
     * milliseconds: for a start of 1000 and an end of 1250, the log shows 250.
     */
    @Override
    public void autoPc() throws RemoteException {
        long startTime = -1;
        int ret = -1;
        if (mTvVideoApi != null) {
            startTime = System.currentTimeMillis();
            ret = mTvVideoApi.autoPc();
            long endTime = System.currentTimeMillis();
            startTime = endTime - startTime;
        }
        // vga auto adjust is not async, call the callback function directly
        new MyOnVgaAutoAdjustListener().onAdjust(ret);
        log("autoPc...ret: " + ret + ", interval(ms): " + startTime);        
    }

    @Override
    public void registerVgaAutoAdjustCallback(String name, IVgaAutoAdjustCallback callback)
            throws RemoteException {
        log("registerVgaAutoAdjustCallback...");
        // A null callback is ignored. A callback whose binder is already in the list is left as it
        // is by RemoteCallbackList.
        if (callback != null) {
            mVgaAutoAdjustCallback.register(callback);
        }
    }

    @Override
    public void unregisterVgaAutoAdjustCallback(String name) throws RemoteException {

    }

    @Override
    public void scaleVideoWindow(EnTCLWindow eWindow, VideoWindowRect rect) throws RemoteException {
        if (null == rect) {
            return;
        }
        // Only an all -1 or an all 0xFFFF rectangle counts as a full-screen request. For example,
        // (-1,-1,-1,-1) becomes (0,0,0,0), while (-1,0,100,100) passes through unchanged.
        if (!((rect.x == -1 && rect.y == -1 && rect.width == -1 && rect.height == -1)
                || (rect.x == 0xFFFF && rect.y == 0xFFFF && rect.width == 0xFFFF
                        && rect.height == 0xFFFF))) {
        } else {
            rect.x = 0;
            rect.y = 0;
            rect.width = 0;
            rect.height = 0;
            Logger.d(TAG, "scaleVideoWindow full screen..");
        }
        if (tvcommon != null) {
            tvcommon.scaleVideoWindow(eWindow, rect);
        }
    }

    @Override
    public boolean setSourceAndDisplayWindow(EnTCLInputSource curInputSource, int x, int y,
            int width, int height) throws RemoteException {
        Log.d(TAG, "setSourceAndDisplayWindow : src =" + curInputSource
                + ",curInputSource = " + curInputSource + ", x=" + x
                + ", y=" + y + ", width=" + width + ", height=" + height);
        // Used only for the log line that follows; no elapsed time is computed in this method.
        long startTime = System.currentTimeMillis();

        Log.d(TAG, "setSourceAndDisplayWindow startTime = " + startTime);
        // return false if the input source is null
        if (curInputSource == null) {
            return false;
        }

        // Applies the same full-screen rule as scaleVideoWindow, but to the four separate ints. A
        // uniform -1 or 0xFFFF becomes (0,0,0,0), and any mix is passed through as given.
        if (!((x == -1 && y == -1 && width == -1 && height == -1)
                || (x == 0xFFFF && y == 0xFFFF && width == 0xFFFF && height == 0xFFFF))) {
        } else {
            x = 0;
            y = 0;
            width = 0;
            height = 0;
            Logger.d(TAG, "setSourceAndDisplayWindow full screen..");
        }

        if (tvcommon != null) {
            tvcommon.setSourceAndDisplayWindow(curInputSource, x, y, width,
                    height);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setBacklight(int value) throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            mTvVideoApi.setBacklight(value);
        }
        log("setBacklight: " + value + ", ret: " + ret);
    }

    @Override
    public int getBacklight() throws RemoteException {
        int result = mTvVideoApi.getBacklight();
        log("getBacklight..., backlight: " + result);
        return result;
    }

    @Override
    public boolean setBacklightEnabled(boolean ifEnabled)
            throws RemoteException {       
        int ret = -1;
        log("setBacklightEnabled:  enable: " + ifEnabled);
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setBacklightEnable(ifEnabled);
        }
        // The backlight status system property is updated only on an exact 0 result, so a positive
        // result returns true without touching the property.
        if (ret == 0) {
            Log.d(TAG, "rengb******,start set backlight properties");
            if (ifEnabled) {
                SystemProperties.set("sys.tcl.bl.status", "on");
            } else {
                SystemProperties.set("sys.tcl.bl.status", "off");
            }
            Log.d(TAG, "rengb******,finish set backlight properties");
        }
        return (ret >= 0 ? true : false);
    }

    @Override
    public boolean getBacklightEnabled() throws RemoteException {
        // Reports false when the API is missing, which cannot be told apart from a backlight that
        // is really disabled.
        boolean ret = false;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.getBacklightEnable();
        }
        log("getBacklightEnabled:  ret: " + ret);
        return ret;
    }    
    
    // Set brightness of picture
    @Override
    public void setBrightness(int value) throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            mTvVideoApi.setBrightness(value);
        }
        log("setBrightness: " + value + ", ret: " + ret);
    }

    @Override
    public int getBrightness() throws RemoteException {
        int result = mTvVideoApi.getBrightness();
        log("getBrightness..., brightness: " + result);
        return result;
    }

    @Override
    public void setContrast(int value) throws RemoteException {
        if (mTvVideoApi != null) {
            mTvVideoApi.setContrast(value);
        }
        log("setContrast: " + value);
    }

    @Override
    public int getContrast() throws RemoteException {
        int result = mTvVideoApi.getContrast();
        log("getContrast..., return: " + result);
        return result;

    }

    @Override
    public void setSaturation(int value) throws RemoteException {
        if (mTvVideoApi != null) {
            mTvVideoApi.setSaturation(value);
        }
        log("setSaturation: " + value);
    }

    @Override
    public int getSaturation() throws RemoteException {
        int result = mTvVideoApi.getSaturation();
        log("getSaturation..., return: " + result);
        return result;

    }

    @Override
    public void setSharpness(int value) throws RemoteException {
        if (mTvVideoApi != null) {
            mTvVideoApi.setSharpness(value);
        }
        log("setSharpness: " + value);
    }

    @Override
    public int getSharpness() throws RemoteException {
        int result = mTvVideoApi.getSharpness();
        log("getSharpness..., return: " + result);
        return result;

    }

    @Override
    public void setHue(int value) throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            mTvVideoApi.setHue(value);
        }
        log("setHue: " + value + ", ret: " + ret);
    }

    @Override
    public int getHue() throws RemoteException {
        int result = mTvVideoApi.getHue();
        log("getHue..., return: " + result);
        return result;
    }

    @Override
    public void setColorTemperature(EnTCLColorTemperature colorTemperature)
            throws RemoteException {
        // Codes follow the listed order from STANDARD at 0 to MAX at 4. A null temperature skips
        // the API call.
        int commandType = 0;
        if (colorTemperature != null && mTvVideoApi != null) {
            switch (colorTemperature) {
            case EN_TCL_STANDARD:
                commandType = 0;
                break;
            case EN_TCL_COOL:
                commandType = 1;
                break;
            case EN_TCL_WARM:
                commandType = 2;
                break;
            case EN_TCL_PERSONAL:
                commandType = 3;
                break;
            case EN_TCL_MAX:
                commandType = 4;
                break;
            default:
                break;
            }
            mTvVideoApi.setColorTemperature(commandType);
        }
        log("setColorTemperature: " + commandType);
    }

    @Override
    public EnTCLColorTemperature getColorTemperature() throws RemoteException {
        // Falls back to STANDARD for a missing API or an out-of-range code, with the code taken as
        // an ordinal as in getPictureMode.
        EnTCLColorTemperature result = EnTCLColorTemperature.EN_TCL_STANDARD;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getColorTemperature();
            if ((ret >= 0) && (ret < EnTCLColorTemperature.values().length)) {
                result = EnTCLColorTemperature.values()[ret];
            }
        }
        log("getColorTemperature..., return: " + result);
        return result;
    }

    @Override
    public void setNatureLight(boolean ifEnabled) throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            // The boolean is sent as 1 for enabled and 0 for disabled.
            mTvVideoApi.setNatureLight(ifEnabled ? 1 : 0);
        }
        log("setNatureLightEnabled: " + ifEnabled + ", ret: " + ret);
    }

    @Override
    public boolean getNatureLight() throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.getNatureLight();
        }
        log("getNatureLightEnabled..." + ret);
        // Only a strictly positive code counts as enabled. A missing API leaves -1, so the method
        // reports false.
        return ret > 0 ? true : false;
    }

    @Override
    public void setLightSensor(boolean ifEnabled) throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            // Encodes the flag as 1 or 0, the same as setNatureLight.
            mTvVideoApi.setLightSensor((ifEnabled ? 1 : 0));
        }
        log("setLightSensor: " + ifEnabled + ", ret: " + ret);
    }

    @Override
    public boolean getLightSensor() throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.getLightSensor();
        }
        log("getLightSensor..." + ret);
        // Uses the same rule as getNatureLight: any code above 0 means enabled.
        return ret > 0 ? true : false;
    }

    @Override
    public void setDcc(int dccMode) throws RemoteException {
        int commandType = 0;
        // Only 0 and 1 pass through. Any other mode, for example 5 or -1, is sent as 0.
        switch (dccMode) {
        case 0:
            commandType = 0;
            break;
        case 1:
            commandType = 1;
            break;
        default:
            break;
        }
        if (mTvVideoApi != null) {
            mTvVideoApi.setDcc(commandType);
        }
        log("setDcc: " + commandType);
    }

    @Override
    public int getDcc() throws RemoteException {
        int result = mTvVideoApi.getDcc();
        log("getDcc..., return: " + result);
        return result;
    }

    @Override
    public boolean setMemcLevel(final EnTCLMemcLevel level) throws RemoteException {
        int ret = -1;
        int commandType = 0;
        // Codes follow the listed order from CLOSE at 0 to CUSTOMER at 4.
        switch (level) {
        case EN_TCL_MEMC_CLOSE:
            commandType = 0;
            break;
        case EN_TCL_MEMC_LOW:
            commandType = 1;
            break;
        case EN_TCL_MEMC_MID:
            commandType = 2;
            break;
        case EN_TCL_MEMC_HIGH:
            commandType = 3;
            break;
        case EN_TCL_MEMC_CUSTOMER:
            commandType = 4;
            break;
        default:
            break;
        }
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setMemc(commandType);
        }
        log("setMemc: " + commandType + ", ret: " + commandType);
        // Any result other than exactly -1 counts as success, including other negative values such
        // as -2.
        return ret != -1 ? true : false;
    }

    @Override
    public EnTCLMemcLevel getMemcLevel() throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.getMemc();
        }
        log("getMemc: " + ret);
        // The code is used as an ordinal. A missing API (-1) or a code past the last constant
        // returns CLOSE.
        if ((ret > -1) && (ret < EnTCLMemcLevel.values().length)) {
            return EnTCLMemcLevel.values()[ret];
        }
        return EnTCLMemcLevel.EN_TCL_MEMC_CLOSE;
    }
    
    @Override
    public boolean isMemcSupport() throws RemoteException {
        int ret = -1;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.isMemcSupport();
        }
        log("isMemcSupport: " + ret);
        // Only an exact 1 means supported. Other positive codes, 0 and -1 all report false.
        return (ret == 1) ? true : false;
    }

    @Override
    //Get the size (Px*Py) of LCD screen
    public PanelProperty getPanelWidthHeight() throws RemoteException {
        // A default-constructed PanelProperty is returned when the API is missing or gives null,
        // so callers receive the AIDL value object's initial width and height.
        PanelProperty ret = new PanelProperty();
        com.ralsadex.tosapi.model.PanelProperty temp;
        if (mTvVideoApi != null) {
            temp = mTvVideoApi.getPanelWidthHeight();
            if (null != temp) {
                ret.width = temp.width;
                ret.height = temp.height;
            }
        }
        log("getPanelWidthHeight: " + ret);
        return ret;
    }

    @Override
    public boolean setDemoMode(final EnTCLPQDemoMode mode) throws RemoteException {
        int ret = -1;
        if ((mTvVideoApi != null) && (mode != null)) {
            // Sends the mode's ordinal directly instead of going through a switch table, so the
            // order of EnTCLPQDemoMode must match the API's codes.
            ret = mTvVideoApi.setPQDemoMode(mode.ordinal());
        }
        log("setDemoMode: " + mode + ", ret: " + ret);
        return ret >= 0 ? true : false;
    }

    @Override
    public EnTCLPQDemoMode getDemoMode() throws RemoteException {
        // DEMO_OFF is the fallback for a missing API or an out-of-range code.
        EnTCLPQDemoMode result = EnTCLPQDemoMode.EN_TCL_DEMO_OFF;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getPQDemoMode();
            if ((ret >= 0) && (ret < EnTCLPQDemoMode.values().length)) {
                result = EnTCLPQDemoMode.values()[ret];
            }
        }
        log("getDemoMode: " + result);
        return result;
    }

    @Override
    public ScreenPixelInfo getPixelInfo(final int startH, final int startV, final int endH, final int endV) throws RemoteException {
        log("getPixelInfo, start(" + startH + "," + startV + "),"
                + "end(" + endH + "," + endV + ")");
        // The object allocated here is replaced by the result of getPixelInfoInternal, which
        // always returns a non-null object.
        ScreenPixelInfo ret = new ScreenPixelInfo();
        ret = getPixelInfoInternal(startH, startV, endH, endV);
        log("getPixelInfo, pixelInfo: " + ret);
        return ret;
    }

    /**
     * Copies every field of the API's pixel report into the AIDL value object. When the API
     * returns null, the object is returned with its initial values.
     */
    private ScreenPixelInfo getPixelInfoInternal(final int hStart, final int vStart, final int hEnd, final int vEnd) throws RemoteException {
        ScreenPixelInfo result = new ScreenPixelInfo();
        com.ralsadex.tosapi.model.ScreenPixelInfo screenPixel = null;
        com.ralsadex.tosapi.model.VideoWindowRect rect = new com.ralsadex.tosapi.model.VideoWindowRect();
        rect.x = hStart;
        rect.y = vStart;
        // The width and height fields carry the end coordinates, not extents. A request from 10 to
        // 100 horizontally sends x 10 and width 100, not 90.
        rect.width = hEnd;
        rect.height = vEnd;
        if (null != rect) {
            screenPixel = mTvVideoApi.getPixelInfo(rect);
            if (null != screenPixel) {
                result.u32ReportPixelInfo_Version = screenPixel.u32ReportPixelInfo_Version;
                result.u16ReportPixelInfo_Length = screenPixel.u16ReportPixelInfo_Length;
                // The two stage enums are matched by position, so they must list their stages in
                // the same order. A null stage maps to the first constant.
                result.enStage = ScreenPixelInfo.EnTCLPixelRGBStage.values()[(screenPixel.enStage == null ? 0 : screenPixel.enStage.ordinal())];
                result.u16RepWinColor = screenPixel.u16RepWinColor;
                result.u16XStart = screenPixel.u16XStart;
                result.u16XEnd = screenPixel.u16XEnd;
                result.u16YStart = screenPixel.u16YStart;
                result.u16YEnd = screenPixel.u16YEnd;
                result.u16RCrMin = screenPixel.u16RCrMin;
                result.u16RCrMax = screenPixel.u16RCrMax;
                result.u16GYMin = screenPixel.u16GYMin;
                result.u16GYMax = screenPixel.u16GYMax;
                result.u16BCbMin = screenPixel.u16BCbMin;
                result.u16BCbMax = screenPixel.u16BCbMax;
                result.u32RCrSum = screenPixel.u32RCrSum;
                result.u32GYSum = screenPixel.u32GYSum;  
                result.u32BCbSum = screenPixel.u32BCbSum;
                result.bShowRepWin = screenPixel.bShowRepWin;
                result.tmpStage = screenPixel.tmpStage;
            }
        }
        return result;

    }

    @Override
    public boolean setPictureView(EnTCLPictureView view) throws RemoteException {
        // FULL, NORMAL and MAX send 0, 1 and 2. The result is treated as success when it is
        // non-negative.
        int commandType = 0;
        int ret = -1;
        if (mTvVideoApi != null && view != null) {
            switch (view) {
            case EN_TCL_FULL:
                commandType = 0;
                break;
            case EN_TCL_NORMAL:
                commandType = 1;
                break;
            case EN_TCL_MAX:
                commandType = 2;
                break;
            default:
                break;
            }
            ret = mTvVideoApi.setPictureView(commandType);
        }
        log("setPictureView: " + commandType);
        return ret >= 0 ? true : false;
    }

    @Override
    public EnTCLPictureView getPictureView() throws RemoteException {
        // FULL is returned for a missing API or an out-of-range code.
        EnTCLPictureView result = EnTCLPictureView.EN_TCL_FULL;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getPictureView();
            if ((ret >= 0) && (ret < EnTCLPictureView.values().length)) {
                result = EnTCLPictureView.values()[ret];
            }
        }
        log("getPictureView: " + result);
        return result;
    }

    @Override
    public boolean setPanelMode(EnTCLPanelMode mode)
            throws RemoteException {
        // 4K2K, NORMAL and MAX send 0, 1 and 2. A null mode skips the API call and returns false.
        int commandType = 0;
        int ret = -1;
        if ((mTvVideoApi != null) && (mode != null)) {
            switch (mode) {
            case EN_TCL_4K2K:
                commandType = 0;
                break;
            case EN_TCL_NORMAL:
                commandType = 1;
                break;
            case EN_TCL_MAX:
                commandType = 2;
                break;
            default:
                break;
            }
            ret = mTvVideoApi.setPanelMode(commandType);
        }
        log("setPanelMode: " + commandType);
        return ret >= 0 ? true : false;
    }

    @Override
    public EnTCLPanelMode getPanelMode() throws RemoteException {
        // NORMAL is the fallback, not 4K2K, even though 4K2K is sent as code 0 by setPanelMode.
        EnTCLPanelMode result = EnTCLPanelMode.EN_TCL_NORMAL;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getPanelMode();
            if ((ret >= 0) && (ret < EnTCLPanelMode.values().length)) {
                result = EnTCLPanelMode.values()[ret];
            }
        }
        log("getPanelMode: " + result);
        return result;
    }

    // Set picture Type to auto/video/pc
    @Override
    public boolean setPictureType(EnTCLPictureType type) throws RemoteException {
        // Codes follow the listed order from AUTO at 0 to MAX at 3.
        int commandType = 0;
        int ret = -1;
        if (mTvVideoApi != null && type != null) {
            switch (type) {
            case EN_TCL_AUTO:
                commandType = 0;
                break;
            case EN_TCL_VIDEO:
                commandType = 1;
                break;
            case EN_TCL_PC:
                commandType = 2;
                break;
            case EN_TCL_MAX:
                commandType = 3;
                break;
            default:
                break;
            }
            ret = mTvVideoApi.setPictureType(commandType);
        }
        log("setPictureType: " + commandType);
        return ret >= 0 ? true : false;
    }

    @Override
    public EnTCLPictureType getPictureType() throws RemoteException {
        EnTCLPictureType result = EnTCLPictureType.EN_TCL_AUTO;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getPictureType();
            if ((ret >= 0) && (ret < EnTCLPictureType.values().length)) {
                result = EnTCLPictureType.values()[ret];
            }
        }
        log("getPictureType: " + result);
        return result;
    }

    /**
     * Converts each sensor event from the API model into the AIDL model and passes it to every
     * registered light-sensor client.
     */
    public class LightSensorListener implements OnLightSensorListener {

        public void onProcess(LightSensorEvent ent) {
            if (null == ent) {
                return;
            }
            EnTCLLightSensorStatus status = EnTCLLightSensorStatus.EN_TCL_START;
            // Only status codes 0 and 1 are indexed into the status enum. For example, 1 selects
            // values()[1], while 2 or -1 keeps EN_TCL_START.
            if ((ent.getLightStatus() > -1) && (ent.getLightStatus() < 2)) {
                status = EnTCLLightSensorStatus.values()[ent.getLightStatus()];
            }
            com.ralsadex.tvmanager.vo.LightSensorEvent ev = new com.ralsadex.tvmanager.vo.LightSensorEvent();
            ev.setLightSVal(ent.getLightVal());
            ev.setLightSStatus(status);
            Logger.d(TAG, "set LightSS Val is " + ent.getLightVal() + "===========");
            Logger.d(TAG, "set LightSS Status is is " + ent.getLightStatus() + "=========");
            if (mLightSensorCallback != null) {
                // The class lock serialises this broadcast with the other listeners and with the
                // handler, so that beginBroadcast is never entered twice on the same list at once.
                synchronized (TvVideoProxy.class) {
                    int N = mLightSensorCallback.beginBroadcast();
                    for (int i = 0; i < N; i++) {
                        // Each client's failure is caught separately, so one dead client does not
                        // stop the rest from being notified. finishBroadcast is still reached
                        // afterwards.
                        try {
                            mLightSensorCallback.getBroadcastItem(i).onProcess(ev);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    mLightSensorCallback.finishBroadcast();
                }
            }
        }

    }

    @Override
    public void registerLightSensorCallback(String key, ILightSensorCallback callback)
            throws RemoteException {
        log("registerLightSensorCallback...");
        if (callback != null) {
            mLightSensorCallback.register(callback);
        }
    }

    @Override
    public void unregisterLightSensorCallback(String key) throws RemoteException {
    }

    public class ColorxvYCCChangedListener implements OnColorxvYCCChangedListener {

        /**
         * The data value is only logged; clients are called without arguments and must query the
         * state themselves, for example through checkxvYCCFlag.
         */
        public void onColorxvYCCChanged(int data1) {

            Logger.d(TAG, "onColorxvYCCChanged data1 = " + data1);
            if (mColorxvYCCChangedCallback != null) {
                synchronized (TvVideoProxy.class) {
                    // Holds the same class-wide lock as the other broadcasts. N is the number of
                    // clients that were registered when beginBroadcast took its snapshot.
                    int N = mColorxvYCCChangedCallback.beginBroadcast();

                    for (int i = 0; i < N; i++) {
                        try {
                            mColorxvYCCChangedCallback.getBroadcastItem(i).onColorxvYCCChanged();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    mColorxvYCCChangedCallback.finishBroadcast();
                }

            }
        }
    }

    @Override
    public void registerColorxvYCCChangedCallback(IColorxvYCCChangedCallback callback)
            throws RemoteException {
        log("registerColorxvYCCChangedCallback...");
        if (callback != null) {
            mColorxvYCCChangedCallback.register(callback);
        }
    }

    @Override
    public void unregisterColorxvYCCChangedCallback() throws RemoteException {
    }

    public class HdrChangedListener implements OnHdrChangedListener {

        /**
         * Passes all three values unchanged to registered clients, then sends a system broadcast
         * that carries only data1 and arg1.
         */
        public void onHdrChanged(int data1, int arg1, int arg2) {
            Logger.d(TAG, "onHdrChanged:   arg1 = " + arg1);

            if (mHdrChangedCallback != null) {
                synchronized (TvVideoProxy.class) {
                    int N = mHdrChangedCallback.beginBroadcast();

                    for (int i = 0; i < N; i++) {
                        try {
                            mHdrChangedCallback.getBroadcastItem(i).onHdrChanged(data1, arg1, arg2);;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    mHdrChangedCallback.finishBroadcast();
                }
            }

            // Any exception from the system broadcast is caught and logged, so a failure there
            // does not undo the client callbacks already made.
            try {
                BroadcastProxy.getInstance(mContext).sendBroadcastForHdr(data1, arg1);
            } catch (Exception e) {
                Logger.d(TAG, "A Error occured when sendBroadcast for HdrChangedMsg");
            }
        }
    }

    @Override
    public void registerHdrChangedCallback(IHdrChangedCallback callback)
            throws RemoteException {
        log("registerHdrChangedCallback...");
        if (callback != null) {
            mHdrChangedCallback.register(callback);
        }
    }

    @Override
    public void unregisterHdrChangedCallback() throws RemoteException {
    }

    /**
     * Turns a raw adjustment result into a message for the handler thread. Exactly -1 means
     * failure, and every other value, for example 0, 3 or -2, means success.
     */
    private class MyOnVgaAutoAdjustListener implements OnVgaAutoAdjustListener {

        @Override
        public void onAdjust(int result) {
            log("onAdjust...result" + result);
            Message msg = mAtvHandler.obtainMessage(MESSAGE_VGA_AUTO_ADJUST);
            if (result == -1) {
                // The result enum's ordinal travels in arg1, and handleMessage converts it back
                // with values()[arg1].
                msg.arg1 = EnTCLVgaAutoAdjustResult.EN_TCL_END_FAILED.ordinal();
            } else {
                msg.arg1 = EnTCLVgaAutoAdjustResult.EN_TCL_END_SUCESSED.ordinal();
            }
            msg.sendToTarget();
        }

    }

    /**
     * Static so that the nested classes and all methods can log under the shared TAG.
     */
    private static void log(String s) {
        Logger.d(TAG, s);
    }

    // Set the state of picture noise reduction
    @Override
    public boolean setPictureNoiseReduction(final EnTCLPictureNoiseReductionMode type)
            throws RemoteException {
        // Codes follow the listed order from OFF at 0 to MAX at 5. A null mode or a missing API
        // returns false.
        int commandType = 0;
        int ret = -1;
        if (mTvVideoApi != null && type != null) {
            switch (type) {
            case EN_TCL_NOISE_REDUCTION_OFF:
                commandType = 0;
                break;
            case EN_TCL_NOISE_REDUCTION_LOW:
                commandType = 1;
                break;
            case EN_TCL_NOISE_REDUCTION_MIDDLE:
                commandType = 2;
                break;
            case EN_TCL_NOISE_REDUCTION_HIGH:
                commandType = 3;
                break;
            case EN_TCL_NOISE_REDUCTION_AUTO:
                commandType = 4;
                break;
            case EN_TCL_NOISE_REDUCTION_MAX:
                commandType = 5;
                break;
            default:
                break;
            }
            ret = mTvVideoApi.setPictureNoiseReduction(commandType);
        }
        log("setPictureNoiseReduction: " + commandType);
        return ret >= 0 ? true : false;
    }

    @Override
    public EnTCLPictureNoiseReductionMode getPictureNoiseReduction() throws RemoteException {
        // OFF is the fallback when the code is out of range or the API is missing.
        EnTCLPictureNoiseReductionMode result = EnTCLPictureNoiseReductionMode.EN_TCL_NOISE_REDUCTION_OFF;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getPictureNoiseReduction();
            if ((ret >= 0) && (ret < EnTCLPictureNoiseReductionMode.values().length)) {
                result = EnTCLPictureNoiseReductionMode.values()[ret];
            }
        }
        log("getPictureType: " + result);
        return result;
    }

    // Mpeg Noise Reduction
    @Override
    public boolean setPictureMpegNR(EnTCLPictureMpegNRMode type)
            throws RemoteException {
        // Codes follow the listed order from OFF at 0 to MAX at 4.
        int commandType = 0;
        int ret = -1;
        if (mTvVideoApi != null && type != null) {
            switch (type) {
            case EN_TCL_MPEG_NR_OFF:
                commandType = 0;
                break;
            case EN_TCL_MPEG_NR_LOW:
                commandType = 1;
                break;
            case EN_TCL_MPEG_NR_MIDDLE:
                commandType = 2;
                break;
            case EN_TCL_MPEG_NR_HIGH:
                commandType = 3;
                break;
            case EN_TCL_MPEG_NR_MAX:
                commandType = 4;
                break;
            default:
                break;
            }
            ret = mTvVideoApi.setPictureMpegNR(commandType);
        }
        log("setPictureMpegNR: " + commandType);
        return ret >= 0 ? true : false;
    }

    @Override
    public EnTCLPictureMpegNRMode getPictureMpegNR() throws RemoteException {

        // OFF is returned for a missing API or a code outside the enum.
        EnTCLPictureMpegNRMode result = EnTCLPictureMpegNRMode.EN_TCL_MPEG_NR_OFF;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getPictureMpegNR();
            if ((ret >= 0) && (ret < EnTCLPictureMpegNRMode.values().length)) {
                result = EnTCLPictureMpegNRMode.values()[ret];
            }
        }
        log("getPictureMpegNR: " + result);
        return result;
    }

    // RGB Mode Select
    @Override
    public boolean setPictureRGBMode(EnTCLPictureRGBMode type) throws RemoteException {
        // OFF, RED_ONLY, GREEN_ONLY, BLUE_ONLY and MAX send 0 to 4.
        int commandType = 0;
        int ret = -1;
        if (mTvVideoApi != null && type != null) {
            switch (type) {
            case EN_TCL_RGB_OFF:
                commandType = 0;
                break;
            case EN_TCL_RGB_RED_ONLY:
                commandType = 1;
                break;
            case EN_TCL_RGB_GREEN_ONLY:
                commandType = 2;
                break;
            case EN_TCL_RGB_BLUE_ONLY:
                commandType = 3;
                break;
            case EN_TCL_RGB_MAX:
                commandType = 4;
                break;
            default:
                break;
            }
            ret = mTvVideoApi.setPictureRGBMode(commandType);
        }
        log("setPictureMpegNR: " + commandType);
        return ret >= 0 ? true : false;
    }

    @Override
    public EnTCLPictureRGBMode getPictureRGBMode() throws RemoteException {
        // RGB_OFF is returned when the API is missing or the code is out of range.
        EnTCLPictureRGBMode result = EnTCLPictureRGBMode.EN_TCL_RGB_OFF;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getPictureRGBMode();
            if ((ret >= 0) && (ret < EnTCLPictureRGBMode.values().length)) {
                result = EnTCLPictureRGBMode.values()[ret];
            }
        }
        log("getPictureMpegNR: " + result);
        return result;
    }

    @Override
    // FleshTone Mode Select(ON/OFF)
    public boolean setPictureFleshTone(boolean partErosionEnabled) throws RemoteException {
        // The flag is passed to the API unchanged, and any non-negative result counts as success.
        int ret = -1;
        log("setPictureFleshTone:  value: " + partErosionEnabled);
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setPictureFleshTone(partErosionEnabled);
        }
        log("setPictureFleshTone:  ret: " + ret);
        return (ret >= 0 ? true : false);
    }

    @Override
    public boolean getPictureFleshTone() throws RemoteException {
        boolean ret = false;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.getPictureFleshTone();
        }
        log("getPictureFleshTone..." + ret);
        return ret;
    }

    @Override
    // Film mode(ON/OFF)
    public boolean setPictureFilmModeEnable(final boolean mode) throws RemoteException {
        // Uses the same pass-through and non-negative success rule as setPictureFleshTone.
        int ret = -1;
        log("setPictureFilmModeEnable:  value: " + mode);
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setPictureFilmModeEnable(mode);
        }
        log("setPictureFilmModeEnable:  ret: " + ret);
        return (ret >= 0 ? true : false);
    }

    @Override
    public boolean getPictureFilmModeEnable() throws RemoteException {
        boolean ret = false;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.getPictureFilmModeEnable();
        }
        log("getPictureFilmModeEnable..." + ret);
        return ret;
    }

    // Game Mode Select(ON/OFF)
    @Override
    public boolean setPictureGameMode(boolean mode) throws RemoteException {
        // The flag is passed unchanged; a missing API keeps -1 and returns false.
        int ret = -1;
        log("setPictureGameMode:  value: " + mode);
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setPictureGameMode(mode);
        }
        log("setPictureGameMode:  ret: " + ret);
        return (ret >= 0 ? true : false);
    }

    @Override
    public boolean getPictureGameMode() throws RemoteException {
        boolean ret = false;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.getPictureGameMode();
        }
        log("getPictureGameMode..." + ret);
        return ret;
    }

    @Override
    // White balance gain/offset by type
    public boolean setPictureWhiteBalance(EnTCLPictureWhiteBalanceType type, int value)
            throws RemoteException {
        // Each balance type goes to its own API setter, with no shared code table. A type not
        // listed is logged by ordinal and leaves ret at -1, so the method returns false.
        int ret = -1;
        if (mTvVideoApi != null && type != null) {
            switch (type) {
            case EN_TCL_WHITE_BALANCE_R_GAIN:
                ret = mTvVideoApi.setPictureWhiteBalanceR(value);
                log("setPictureWhiteBalance R gain: " + value);
                break;
            case EN_TCL_WHITE_BALANCE_G_GAIN:
                ret = mTvVideoApi.setPictureWhiteBalanceG(value);
                log("setPictureWhiteBalance G gain: " + value);
                break;
            case EN_TCL_WHITE_BALANCE_B_GAIN:
                ret = mTvVideoApi.setPictureWhiteBalanceB(value);
                log("setPictureWhiteBalance B gain: " + value);
                break;
            case EN_TCL_WHITE_BALANCE_R_OFFSET:
                ret = mTvVideoApi.setPictureWhiteBalanceOffsetR(value);
                log("setPictureWhiteBalance R offset: " + value);
                break;
            case EN_TCL_WHITE_BALANCE_G_OFFSET:
                ret = mTvVideoApi.setPictureWhiteBalanceOffsetG(value);
                log("setPictureWhiteBalance G offset: " + value);
                break;
            case EN_TCL_WHITE_BALANCE_B_OFFSET:
                ret = mTvVideoApi.setPictureWhiteBalanceOffsetB(value);
                log("setPictureWhiteBalance B offset: " + value);
                break;
            default:
                log("setPictureWhiteBalance === the wrong balance type : " + type.ordinal());
            }
        }
        return (ret >= 0 ) ? true : false;
    }

    @Override
    public int getPictureWhiteBalance(EnTCLPictureWhiteBalanceType type)
            throws RemoteException {
        // Returns 0 for a null type, a missing API or an unlisted type, which cannot be told apart
        // from a real value of 0.
        int ret = 0;
        if (mTvVideoApi != null && type != null) {
            switch (type) {
            case EN_TCL_WHITE_BALANCE_R_GAIN:
                ret = mTvVideoApi.getPictureWhiteBalanceR();
                log("getPictureWhiteBalance R gain: " + ret);
                break;
            case EN_TCL_WHITE_BALANCE_G_GAIN:
                ret = mTvVideoApi.getPictureWhiteBalanceG();
                log("getPictureWhiteBalance G gain: " + ret);
                break;
            case EN_TCL_WHITE_BALANCE_B_GAIN:
                ret = mTvVideoApi.getPictureWhiteBalanceB();
                log("getPictureWhiteBalance B gain: " + ret);
                break;
            case EN_TCL_WHITE_BALANCE_R_OFFSET:
                ret = mTvVideoApi.getPictureWhiteBalanceOffsetR();
                log("getPictureWhiteBalance R offset: " + ret);
                break;
            case EN_TCL_WHITE_BALANCE_G_OFFSET:
                ret = mTvVideoApi.getPictureWhiteBalanceOffsetG();
                log("getPictureWhiteBalance G offset: " + ret);
                break;
            case EN_TCL_WHITE_BALANCE_B_OFFSET:
                ret = mTvVideoApi.getPictureWhiteBalanceOffsetB();
                log("getPictureWhiteBalance B offset: " + ret);
                break;
            default:
                log("setPictureWhiteBalance === the wrong balance type : " + type.ordinal());
            }
        }
        return ret;
    }

    @Override
    // Set picture BlackStretch
    public boolean setPictureBlackStretch(EnTCLPictureBlackStretchMode type)
            throws RemoteException {
        // OFF, LOW, HIGH and MAX send 0 to 3.
        int commandType = 0;
        int ret = -1;
        if (mTvVideoApi != null && type != null) {
            switch (type) {
            case EN_TCL_BLACK_OFF:
                commandType = 0;
                break;
            case EN_TCL_BLACK_LOW:
                commandType = 1;
                break;
            case EN_TCL_BLACK_HIGH:
                commandType = 2;
                break;
            case EN_TCL_BLACK_MAX:
                commandType = 3;
                break;
            default:
                break;
            }
            ret = mTvVideoApi.setPictureBlackStretch(commandType);
        }
        log("setPictureBlackStretch: " + commandType);
        return ret >= 0 ? true : false;
    }

    @Override
    public EnTCLPictureBlackStretchMode getPictureBlackStretch() throws RemoteException {
        // BLACK_OFF is returned for a missing API or an out-of-range code.
        EnTCLPictureBlackStretchMode result = EnTCLPictureBlackStretchMode.EN_TCL_BLACK_OFF;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getPictureBlackStretch();
            if ((ret >= 0)
                    && (ret < EnTCLPictureBlackStretchMode.values().length)) {
                result = EnTCLPictureBlackStretchMode.values()[ret];
            }
        }
        log("getPictureBlackStretch: " + result);
        return result;
    }

    @Override
    public boolean setPictureOverScanEnable(boolean enable) throws RemoteException {
        // The enable flag is passed unchanged, and any non-negative result counts as success.
        int ret = -1;
        log("setPictureOverScanEnable:  value: " + enable);
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setPictureOverScanEnable(enable);
        }
        log("setPictureOverScanEnable:  ret: " + ret);
        return (ret >= 0 ? true : false);
    }

    @Override
    public boolean getPictureOverScanEnable() throws RemoteException {
        boolean ret = false;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.getPictureOverScanEnable();
        }
        log("getPictureOverScanEnable..." + ret);
        return ret;
    }

    @Override
    public boolean setPictureFreeze(boolean enable) throws RemoteException {
        // Unlike overscan, only an exact 0 counts as success here; a positive result reports
        // false.
        int ret = -1;
        log("setPictureFreeze:  value: " + enable);
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setPictureFreeze(enable);
        }
        log("setPictureFreeze:  ret: " + ret);
        return (ret == 0 ? true : false);
    }

    @Override
    public boolean setPictureReset() throws RemoteException {
        // Uses the same exact-zero success rule as setPictureFreeze.
        int ret = -1;
        log("setPicturereset");
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setPictureReset();
        }
        log("setPicturereset:  ret: " + ret);
        return (ret == 0 ? true : false);
    }

    @Override
    public boolean getPictureFreezeState() throws RemoteException {
        boolean ret = false;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.getPictureFreezeState();
        }
        log("getPictureFreezeState..." + ret);
        return ret;
    }
    
    //Energy Saving
    @Override
    public boolean setEnergySaving(EnTCLEnergySaving type) throws RemoteException {
        // OFF, LOW, HIGH and MAX send 0 to 3. A null level or a missing API returns false.
        int commandType = 0;
        int ret = -1;
        if (mTvVideoApi != null && type != null) {
            switch (type) {
            case EN_TCL_ENERGY_SAVING_OFF:
                commandType = 0;
                break;
            case EN_TCL_ENERGY_SAVING_LOW:
                commandType = 1;
                break;
            case EN_TCL_ENERGY_SAVING_HIGH:
                commandType = 2;
                break;
            case EN_TCL_ENERGY_SAVING_MAX:
                commandType = 3;
                break;
            default:
                break;
            }
            ret = mTvVideoApi.setEnergySaving(commandType);
        }
        log("setEnergySaving: " + commandType);
        return ret >= 0 ? true : false;
    }

    @Override
    public EnTCLEnergySaving getEnergySaving() throws RemoteException {
        EnTCLEnergySaving result = EnTCLEnergySaving.EN_TCL_ENERGY_SAVING_OFF;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getEnergySaving();
            if ((ret >= 0) && (ret < EnTCLEnergySaving.values().length)) {
                result = EnTCLEnergySaving.values()[ret];
            }
        }
        log("getEnergySaving: " + result);
        return result;
    }

    @Override
    public EnTCLVideoWindowState getVideoWindowState() throws RemoteException {
        // The state is read only and cannot be set here. FULL is returned for a missing API or an
        // out-of-range code.
        EnTCLVideoWindowState result = EnTCLVideoWindowState.EN_TCL_FULL;
        if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getVideoWindowState();
            if ((ret >= 0) && (ret < EnTCLVideoWindowState.values().length)) {
                result = EnTCLVideoWindowState.values()[ret];
            }
        }
        log("getVideoWindowState..., return: " + result);
        return result;
    }

    // Set the State of Blur-Level
    @Override
    public boolean setBlurLevel(int level) throws RemoteException {
        // The level is passed raw, with no range check, and any result other than exactly -1 is
        // success.
        int ret = -1;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setBlurLevel(level);
        }
        log("setMemc: " + level + ", ret: " + ret);
        return ret != -1 ;
    }

    // Get the State of Blur-Level
    @Override
    public int getBlurLevel() throws RemoteException {
         // 0 is returned when the API is missing, the same value as a real level of 0.
         int result = 0;
            if (mTvVideoApi != null) {                
                    result = mTvVideoApi.getBlurLevel();                    
                }
            return result;
    }

    // Set the State of Judder-Level
    @Override
    public boolean setJudderLevel(int level) throws RemoteException {
        // Mirrors setBlurLevel: the raw level is sent and only exactly -1 is failure.
        int ret = -1;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setJudderLevel(level);
        }
        log("setMemc: " + level + ", ret: " + ret);
        return ret != -1 ;
    }

    // Get the State of Judder-Level
    @Override
    public int getJudderLevel() throws RemoteException {
         // 0 is returned when the API is missing.
         int result = 0;
            if (mTvVideoApi != null) {                
                    result = mTvVideoApi.getJudderLevel();                    
                }
            return result;
    }

    @Override
    public boolean setColorEnhance(boolean ifEnabled)
            throws RemoteException{
        // Success is any result other than -1, so with no API the method returns false.
        int ret = -1;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.setColorEnhance(ifEnabled);
        }
        log("setColorEnhance: " + ifEnabled + ", ret: " + ret);
        return ret != -1 ;        
    }
    
    @Override
    public boolean getColorEnhance() throws RemoteException {
        boolean ret = false;
        if (mTvVideoApi != null) {
            ret = mTvVideoApi.getColorEnhance();
        }
        log("getColorEnhance..." + ret);
        return ret;

    }

    @Override
    public boolean setAutoVideoFormat(boolean ifEnabled) throws RemoteException {
        // Uses the same rule as setColorEnhance: the flag is passed unchanged and only -1 is
        // failure.
        int ret = -1;
        if (mTvVideoApi != null) {
            log("setAutoVideoFormat---222 ");
            ret = mTvVideoApi.setAutoVideoFormat(ifEnabled);
        }
        log("setAutoVideoFormat: " + ifEnabled + ", ret: " + ret);
        return ret != -1 ;
    }
 
    @Override
    public boolean setAndUpdatePictureSetting(EnTCLPicSetting pic,int value, boolean enableAble) throws RemoteException {
        // For black stretch, a value of 1 is raised to 2 before sending. So 1 and 2 both send 2,
        // while 0 stays 0.
        if ((pic == EnTCLPicSetting.EN_TCL_UPDATE_BLACK_STRETCH) && (value == 1)) {
            value++;
        }
        int ret = -1;
        if (mTvVideoApi != null) {
             // The setting is identified to the API by its ordinal, so the order of
             // EnTCLPicSetting must match the API's codes.
             ret = mTvVideoApi.setAndUpdatePictureSetting(pic.ordinal(),value,enableAble);        
        }
        return ret != -1 ;
    }

    // Get the State of Auto Format
    @Override
    public boolean getAutoVideoFormat() throws RemoteException {
            boolean ret = false;
            if (mTvVideoApi != null) {
                ret = mTvVideoApi.getAutoVideoFormat();
            }
        log("getAutoVideoFormat..." + ret);
        return ret;
    }

    @Override
    public int getPanelRefreshRate() throws RemoteException {
        // -1 is returned when the API is missing.
        int ins = -1;
        if (mTvVideoApi != null) {
            ins = mTvVideoApi.getPanelRefreshRate();
        }
        log("getPanelRefreshRate..." + ins);
        return ins;
    }

    @Override
    public int getPanelBacklightMode() throws RemoteException {
        // -1 is returned when the API is missing.
        int ins = -1;
        if (mTvVideoApi != null) {
            ins = mTvVideoApi.getPanelBacklightMode();
        }
        log("getPanelBacklightMode..." + ins);
        return ins;
    }
        
    // Set the color parameter
    @Override
      public boolean setColorParamter(int colorfmt) throws RemoteException {
        // false is returned when the API is missing. Otherwise the API's boolean is passed
        // through.
        boolean ins = false;
        if (mTvVideoApi != null){
                ins = mTvVideoApi.setColorParamter(colorfmt);
        }
        log("setColorParamter...index:" + colorfmt + "ret:" + ins);
        return ins;
    }

    // Get the color parameter
    @Override
    public int getColorParamter() throws RemoteException {
         // -1 is returned when the API is missing.
         int ins = -1;
        if (mTvVideoApi != null){
                ins = mTvVideoApi.getColorParamter();
        }
        log("getColorParamter..." + ins);
        return ins;
    }
    
    // Get the xvYCC Flag value
    @Override
    public int checkxvYCCFlag() throws RemoteException {
        // Polls the flag that ColorxvYCCChangedListener only signals, without a value; -1 is
        // returned when the API is missing.
        int ins = -1;
        if (mTvVideoApi != null) {
            ins = mTvVideoApi.checkxvYCCFlag();
        }
        log("checkxvYCCFlag..." + ins);
        return ins;
    }

    // Get the HDR Mode value
    @Override
    public int checkHdrMode() throws RemoteException {
        // Polls the HDR mode, while HdrChangedListener pushes changes; -1 is returned when the API
        // is missing.
        int ins = -1;
        if (mTvVideoApi != null) {
            ins = mTvVideoApi.checkHdrMode();
        }
        log("checkHdrMode..." + ins);
        return ins;
    }   

    @Override
    public boolean setMixedDimmingMode(EnTCLMixedDimmingMode mode , EnTCLActCtrl act)
            throws RemoteException {
        // Returns the API's boolean unchanged, and false when the API is missing.
        boolean result = false;
        
        // Starts at 2, the NORMAL code, so a mode without a case is sent as NORMAL.
        int commandType = 2;
        switch (mode) {
        case EN_TCL_MIXED_DIMMING_MODE_OFF:
            commandType = 0;
            break;
        case EN_TCL_MIXED_DIMMING_MODE_ON:
            commandType = 1;
            break;
        case EN_TCL_MIXED_DIMMING_MODE_NORMAL:
            commandType = 2;
            break;
        default:
            break;
        }
        // Starts at 0, the EXEC code. EXEC, SAVE and EXEC_SAVE send 0, 1 and 2.
        int commandActType = 0;
        switch(act){
            case EN_TCL_ACT_EXEC:
                commandActType = 0;
                break;
            case EN_TCL_ACT_SAVE:
                commandActType = 1;
                break;
            case EN_TCL_ACT_EXEC_SAVE:
                commandActType = 2;
                break;   
             default:
                 break;
        }
        if (mTvVideoApi != null) {
            result = mTvVideoApi.setMixedDimmingMode(commandType, commandActType);
        }
        log("setMixedDimmingMode:" + mode +"act:" +act);
    
        return result;        
    }

    @Override
    public EnTCLMixedDimmingMode getMixedDimmingMode() throws RemoteException {
        // NORMAL is the fallback for a missing API or an out-of-range code.
        EnTCLMixedDimmingMode result = EnTCLMixedDimmingMode.EN_TCL_MIXED_DIMMING_MODE_NORMAL;
       if (mTvVideoApi != null) {
            int ret = mTvVideoApi.getMixedDimmingMode();
            if (ret >= 0 && ret < EnTCLMixedDimmingMode.values().length) {                 
                 result = EnTCLMixedDimmingMode.values()[ret];
            }
        }
            log("getMixedDimmingMode: " + result);
            return result;
        }
    
    @Override
    public boolean sendMsgToDBC(EnTCLMsgToDBC type) {
        boolean ret = false;
        if (mTvVideoApi != null) {
            // The message type's ordinal is sent as the code. false is returned when the API is
            // missing.
            ret = mTvVideoApi.sendMsgToDBC(type.ordinal());
        }
        log("sendMsgToDBC: " + type + ", ret: " + ret);
        return ret;
    }
    
    @Override
    public int setGPUDDRWeight(int priority){
        return 0;
    }
    
    /**
     * Runs on mAtvThread and handles VGA adjustment results and the two window requests, one
     * message at a time.
     */
    private class AtvHandler extends Handler {

        AtvHandler(final Looper looper) {
            super(looper);
            log("AtvHandler constructor...");
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bnd = null;
            com.ralsadex.tosapi.model.VideoWindowRect rect = null;
            int x = 0, y = 0, width = 0, height = 0;
            switch (msg.what) {
            case MESSAGE_VGA_AUTO_ADJUST:
                Log.d("AtvHandler", " received MESSAGE_VGA_AUTO_ADJUST");
                // Turns the ordinal put in arg1 by MyOnVgaAutoAdjustListener back into the result
                // enum.
                EnTCLVgaAutoAdjustResult result = EnTCLVgaAutoAdjustResult.values()[msg.arg1];
                if (mVgaAutoAdjustCallback != null) {
                    log("will mVgaAutoAdjustCallback.onAdjust(), result:" + result);
                    // Takes the same class lock as the event listeners, so this broadcast never
                    // overlaps another broadcast on the same list.
                    synchronized (TvVideoProxy.class) {
                        int N = mVgaAutoAdjustCallback.beginBroadcast();
                        for (int i = 0; i < N; i++) {
                            try {
                                mVgaAutoAdjustCallback.getBroadcastItem(i).onAdjust(result);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        mVgaAutoAdjustCallback.finishBroadcast();
                    }
                }
                break;
            case MESSAGE_SET_SOURCE_AND_DISPLAY_WINDOW:
                Log.d("AtvHandler", " received MESSAGE_SET_SOURCE_AND_DISPLAY_WINDOW");
                // arg1 carries the raw source code. The coordinates come from the bundle, and each
                // missing key defaults to 0.
                int src = msg.arg1;
                bnd = msg.getData();
                x = bnd.getInt(BUNDLE_SCALE_WINDOW_X, 0);
                y = bnd.getInt(BUNDLE_SCALE_WINDOW_Y, 0);
                width = bnd.getInt(BUNDLE_SCALE_WINDOW_WIDTH, 0);
                height = bnd.getInt(BUNDLE_SCALE_WINDOW_HEIGHT, 0);
                Log.d("AtvHandler", "MESSAGE_SET_SOURCE_AND_DISPLAY_WINDOW" + ",src:" + src + ",x:" + x + ",y:" + y + ",width:"
                        + width + ",height:" + height);
                // The coordinates are copied into the API's own rectangle model before the call.
                rect = new com.ralsadex.tosapi.model.VideoWindowRect();
                rect.x = x;
                rect.y = y;
                rect.width = width;
                rect.height = height;
                if (mTvVideoApi != null && rect != null) {
                    mTvVideoApi.setSourceAndDisplayWindow(src, rect);
                }
                break;
            case MESSAGE_SCALE_VIDEO_WINDOW:
                Log.d("AtvHandler", " received MESSAGE_SCALE_VIDEO_WINDOW");
                bnd = msg.getData();
                x = bnd.getInt(BUNDLE_SCALE_WINDOW_X, 0);
                y = bnd.getInt(BUNDLE_SCALE_WINDOW_Y, 0);
                width = bnd.getInt(BUNDLE_SCALE_WINDOW_WIDTH, 0);
                height = bnd.getInt(BUNDLE_SCALE_WINDOW_HEIGHT, 0);
                Log.d("AtvHandler", "MESSAGE_SCALE_VIDEO_WINDOW" + ",x:" + x + ",y:" + y + ",width:"
                        + width + ",height:" + height);
                rect = new com.ralsadex.tosapi.model.VideoWindowRect();
                rect.x = x;
                rect.y = y;
                rect.width = width;
                rect.height = height;
                if (mTvVideoApi != null && rect != null) {
                    // arg1 is passed to the API as the window code, and the bundle supplies the
                    // rectangle in the same way as for the source message.
                    mTvVideoApi.scaleVideoWindow(msg.arg1, rect);
                }
                break;
            default:
                // An unknown message code throws here, and the exception leaves the looper of
                // mAtvThread.
                throw new IllegalStateException("unhandled message: " + msg.what);
            }
        }

    }

}
