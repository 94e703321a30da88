/*
 * Gives Java callers access to the picture and video settings of the current TV input, through one
 * lazily created instance that holds no state of its own. Most settings share one write path: a
 * value is wrapped in a ConfigValue and stored under a "grp_video_..." key. That path looks up the
 * current input source from TvChannelSettingProxy, calls the native setter, then calls the native
 * update for the same source, key and value. A shared read path fills a fresh ConfigValue for the
 * same key and source, and the typed getters fall back to -1 or false when no value comes back.
 * The remaining methods are thin wrappers over static native methods, many of them passing enum
 * ordinals, so reordering those enums changes the numbers the native side receives.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.ConfigValue;
import com.ralsadex.tosapi.model.ScreenPixelInfo;
import com.ralsadex.tosapi.model.VideoWindowRect;
import com.ralsadex.tvmanager.vo.EnPictureQualityFunctionInfo;
import com.ralsadex.tvmanager.vo.EnPictureQualityPanelInfo;
import com.ralsadex.tvmanager.vo.EnTCLColorType;
import com.ralsadex.tvmanager.vo.EnTCLMotionClarityMode;
import com.ralsadex.tvmanager.vo.EnTCLPictureReset;
import com.ralsadex.tvmanager.vo.EnTCLPqSpecialEffect;
import com.ralsadex.tvmanager.vo.EnTCLVideoMuteLevel;
import com.ralsadex.tvmanager.vo.EnTCLVideoReferenceStandard;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.PictureQualityFunctionType;
import com.ralsadex.tvservice.proxy.Logger;
import com.ralsadex.tvservice.proxy.TvChannelSettingProxy;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.picture.TPicturePanel;
import tvos.tv.thal.TDecoderInfo;

public class TvVideoApi {

    public static final String TAG = "TvVideoApi";
    /**
     * Declared volatile so that the double-checked lookup in getInstance never publishes the
     * reference before the constructor has finished. This reference is the only static state the
     * class keeps.
     */
    private static volatile TvVideoApi sInstance = null;

    /**
     * Private, so getInstance is the only way to get an object. The instance holds no fields, and
     * every call reads the input source again.
     */
    private TvVideoApi() {
    }

    public static TvVideoApi getInstance() {
        // The unlocked first check keeps the common path free of locking once the instance exists.
        // The second check inside the synchronized block stops two threads that both saw null from
        // each building an instance.
        if (sInstance == null) {
            synchronized (TvVideoApi.class) {
                if (sInstance == null) {
                    sInstance = new TvVideoApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The DTV screen saver mode of the current programme, as the channel settings read it.
     */
    public com.ralsadex.tvmanager.vo.EnTCLDtvSSMode getDtvScreenSaverMode() {
        // Passes straight through to the channel settings, with no logging and no input-source
        // check, unlike the config-backed getters below.
        return TvChannelSettingProxy.getInstance().getDtvScreenSaverMode();
    }

    /**
     * 设置画面模式 
     * 
     * @param mode
     *            : 画面模式
     */
    public int setPictureMode(final int mode) {
        // Config setters all share one shape: wrap the value in a new ConfigValue, pass it to
        // setVideoCfg under a group key, and return the status of the native setter, not the
        // status of the follow-up update call.
        int result = -1;
        Logger.d(TAG, "Enter  setPictureMode ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(mode);

        // getPictureMode reads the same key, so it returns this value while the same input source
        // is current.
        result = setVideoCfg("grp_video_pic_mode", configValue);
        Logger.d(TAG, "Leave setPictureMode ret = " + result);
        return result;
    }

    /**
     * 获取画面模式 
     * 
     * @return
     *          画面模式
     */
    public int getPictureMode() {
        // The -1 default survives only when getVideoCfg returns null, which happens when the
        // current input source is negative. A native read that fails still yields a ConfigValue,
        // and its content is then returned as the mode.
        int result = -1;
        Logger.d(TAG, "Enter  getPictureMode ");
        ConfigValue configValue = getVideoCfg("grp_video_pic_mode");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureMode ret = " + result);
        return result;
    }

    /**
     * 设置显示比例 <br>
     * 
     * @param ratio
     *            :显示比例
     */
    public void setAspectRatio(int ratio) {
        // The method is void, so the status from setVideoCfg only reaches the log and a caller
        // cannot tell whether the ratio was stored.
        int result = -1;
        Logger.d(TAG, "Enter  setAspectRatio ");
        ConfigValue configValue = new ConfigValue();

        configValue.setIntValue(ratio);

        result = setVideoCfg("grp_video_ratio",
                configValue);
        Logger.d(TAG, "Leave setAspectRatio ret = " + result);
    }

    /**
     * 获取当前显示比例<br>
     * 
     * @return 当前显示比例
     * 
     */
    public int getAspectRatio() {
        int result = -1;
        Logger.d(TAG, "Enter  getAspectRatio ");
        // Reads the key written by setAspectRatio. It falls back to -1 only when there is no valid
        // current input source.
        ConfigValue configValue = getVideoCfg("grp_video_ratio");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getAspectRatio ret = " + result);
        return result;
    }

    /**
     * PC设置水平位置
     * 
     * @param hpos
     */
    public void setPcHPos(int hpos) {
        // Void, like setAspectRatio: the write status is logged and then dropped.
        int result = -1;
        Logger.d(TAG, "Enter  setPcHPos ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(hpos);

        result = setVideoCfg("grp_video_pc_hpos",
                configValue);
        Logger.d(TAG, "Leave setPcHPos ret = " + result);
    }

    /**
     * 获取PC水平位置
     */
    public int getPcHPos() {
        int result = -1;
        Logger.d(TAG, "Enter  getPcHPos ");
        // Paired with setPcHPos through the "grp_video_pc_hpos" key for the current source.
        ConfigValue configValue = getVideoCfg("grp_video_pc_hpos");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPcHPos ret = " + result);
        return result;
    }

    /**
     * 设置PC垂直位置
     * 
     * @param vpos
     */
    public void setPcVPos(int vpos) {
        // Void as well, so a rejected vertical position is visible only in the log.
        int result = -1;
        Logger.d(TAG, "Enter  setPcVPos ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(vpos);

        result = setVideoCfg("grp_video_pc_vpos",
                configValue);

        Logger.d(TAG, "Leave setPcVPos ret = " + result);
    }

    /**
     * 获取PC垂直位置
     */
    public int getPcVPos() {
        int result = -1;
        Logger.d(TAG, "Enter  getPcVPos ");
        // Returns -1 when the current input source is negative; any other source gets whatever the
        // native read left in the ConfigValue.
        ConfigValue configValue = getVideoCfg("grp_video_pc_vpos");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPcVPos ret = " + result);
        return result;
    }

    /**
     * 设置PC时钟
     * 
     * @param clock
     */
    public int setPcClock(int clock) {
        // Unlike the PC position setters, this one returns the native setter's status to the
        // caller.
        int result = -1;
        Logger.d(TAG, "Enter  setPcClock ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(clock);

        result = setVideoCfg("grp_video_pc_clock", configValue);

        Logger.d(TAG, "Leave setClock ret = " + result);
        return result;
    }

    /**
     * 获取PC时钟
     */
    public int getPcClock() {
        int result = -1;
        Logger.d(TAG, "Enter  getPcClock ");
        // Clock value for the current source, or -1 when there is no valid source.
        ConfigValue configValue = getVideoCfg("grp_video_pc_clock");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPcClock ret = " + result);
        return result;
    }

    /**
     * 设置PC 相位
     * 
     * @param phase
     */
    public int setPcPhase(int phase) {
        // Returns the native status, like setPcClock.
        int result = -1;
        Logger.d(TAG, "Enter  setPcPhase ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(phase);

        result = setVideoCfg("grp_video_pc_phase", configValue);

        Logger.d(TAG, "Leave setPhase ret = " + result);
        return result;
    }

    /**
     * 获取PC相位
     */
    public int getPcPhase() {
        int result = -1;
        Logger.d(TAG, "Enter  getPcPhase ");
        // Reads the phase written by setPcPhase under the same key.
        ConfigValue configValue = getVideoCfg("grp_video_pc_phase");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPcPhase ret = " + result);
        return result;
    }

    /**
     * 设置背光参数 <br>
     * 
     * @param value
     *            背光值
     */
    public void setBacklight(int value) {
        // Void: the backlight write status is only logged.
        int result = -1;
        Logger.d(TAG, "Enter  setBacklight ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_backlight",
                configValue);

        Logger.d(TAG, "Leave setBacklight ret = " + result);
    }

    /**
     * 获取背光参数 <br>
     * 
     * @return 背光参数
     */
    public int getBacklight() {
        int result = -1;
        Logger.d(TAG, "Enter  getBacklight ");
        // Same key as setBacklight, which is a separate item from "grp_video_graphic_backlight"
        // and from the on/off flag under "grp_video_backlight_enable".
        ConfigValue configValue = getVideoCfg("grp_video_backlight");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getBacklight ret = " + result);
        return result;
    }

    /**
     * 设置背光开闭
     * 
     * @param backlightEnable
     *            背光是否开启
     */
    public int setBacklightEnable(boolean backlightEnable) {
        // The flag is stored with setBoolValue, and getBacklightEnable reads it back with
        // getBoolValue under the same key.
        int result = -1;
        Logger.d(TAG, "Enter  setBacklightEnable ");
        ConfigValue configValue = new ConfigValue();
        configValue.setBoolValue(backlightEnable);
        result = setVideoCfg("grp_video_backlight_enable",
                configValue);
        Logger.d(TAG, "Leave setBacklightEnable ret = " + result);
        return result;
    }

    /**
     * 获取背光开闭
     * 
     * @return
     *          <ul>
     *          <li>false 背光未开启<p>
     *          <li>true 背光开启<p>
     *          </ul>
     */
    public boolean getBacklightEnable() {
        // False is returned both when the backlight is off and when the current input source is
        // negative, so callers cannot tell those two cases apart here.
        boolean result = false;
        Logger.d(TAG, "Enter  getBacklightEnable ");
        ConfigValue configValue = getVideoCfg("grp_video_backlight_enable");
        if (configValue != null) {
            result = configValue.getBoolValue();
        }
        Logger.d(TAG, "Leave  getBacklightEnable ret = " + result);
        return result;
    }

    /**
     * 设置亮度参数 <br>
     * 
     * @param value
     *            亮度值
     */
    public void setBrightness(int value) {
        // Void: the status from setVideoCfg is logged and not returned.
        int result = 0;
        Logger.d(TAG, "Enter  setBrightness ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_brightness",
                configValue);

        Logger.d(TAG, "Leave setBrightness ret = " + result);
    }

    /**
     * 获取亮度参数 <br>
     * 
     * @return 亮度值
     */
    public int getBrightness() {
        int result = -1;
        Logger.d(TAG, "Enter  getBrightness ");
        // -1 when getVideoCfg returns null; for example, a current input source of -1 makes this
        // return -1 without any native call.
        ConfigValue configValue = getVideoCfg("grp_video_brightness");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getBrightness ret = " + result);
        return result;
    }

    /**
     * 设置对比度 <br>
     * 
     * @param value
     *            对比度值
     */
    public void setContrast(int value) {
        // Void setter whose write status ends in the log only.
        int result = 0;
        Logger.d(TAG, "Enter  setContrast ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_contrast",
                configValue);

        Logger.d(TAG, "Leave setContrast ret = " + result);
    }

    /**
     * 获取对比度 <br>
     * 
     * @return 对比度值
     */
    public int getContrast() {
        int result = -1;
        Logger.d(TAG, "Enter  getContrast ");
        // Same fallback as the other integer getters: -1 when there is no valid current source.
        ConfigValue configValue = getVideoCfg("grp_video_contrast");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getContrast ret = " + result);
        return result;
    }

    /**
     * 设置饱和度 <br>
     * 
     * @param value
     *            饱和度值
     */
    public void setSaturation(int value) {
        // Void setter; the saturation write status is only logged.
        int result = 0;
        Logger.d(TAG, "Enter  setSaturation ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_saturation",
                configValue);

        Logger.d(TAG, "Leave setSaturation ret = " + result);
    }

    /**
     * 获取饱和度值 <br>
     * 
     * @return 饱和度的值
     */
    public int getSaturation() {
        int result = -1;
        Logger.d(TAG, "Enter  getSaturation ");
        // Reads back the value of setSaturation for the current source.
        ConfigValue configValue = getVideoCfg("grp_video_saturation");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getSaturation ret = " + result);
        return result;
    }

    /**
     * 设置锐化值 <br>
     * 
     * @param value
     *            锐化值
     */
    public void setSharpness(int value) {
        // Void setter; the sharpness write status is only logged.
        int result = 0;
        Logger.d(TAG, "Enter  setSharpness ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_sharpness",
                configValue);

        Logger.d(TAG, "Leave setSharpness ret = " + result);
    }

    /**
     * 获取锐化值
     * 
     * @return 锐化值
     */
    public int getSharpness() {
        int result = -1;
        Logger.d(TAG, "Enter  getSharpness ");
        // Paired with setSharpness under "grp_video_sharpness".
        ConfigValue configValue = getVideoCfg("grp_video_sharpness");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getSharpness ret = " + result);
        return result;
    }

    /**
     * 设置色调值 <br>
     * 
     * @param value
     *            色调值
     */
    public void setHue(int value) {
        // Void setter; the hue write status is only logged.
        int result = 0;
        Logger.d(TAG, "Enter  setHue ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_hue",
                configValue);

        Logger.d(TAG, "Leave setHue ret = " + result);
    }

    /**
     * 获取色调值 <br>
     * 
     * @return 色调值
     */
    public int getHue() {
        int result = -1;
        Logger.d(TAG, "Enter  getHue ");
        // Reads the hue for whichever input source is current at the time of the call.
        ConfigValue configValue = getVideoCfg("grp_video_hue");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getHue ret = " + result);
        return result;
    }

    /**
     * 设置色温模式 <br>
     * 
     * @param value
     *            色温模式
     */
    public void setColorTemperature(int value) {
        // Stores a mode number, not a temperature in kelvin; the value is passed through
        // unchanged. The method is void, so its status is lost.
        int result = 0;
        Logger.d(TAG, "Enter  setColorTemperature ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_color_temp",
                configValue);

        Logger.d(TAG, "Leave setColorTemperature ret = " + result);
    }

    /**
     * 获取当前色温模式 <br>
     * 
     * @return 当前色温模式
     */
    public int getColorTemperature() {
        int result = -1;
        Logger.d(TAG, "Enter  getColorTemperature ");
        // Returns the stored colour temperature mode, or -1 when there is no valid source.
        ConfigValue configValue = getVideoCfg("grp_video_color_temp");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getColorTemperature ret = " + result);
        return result;
    }

    /**
     * 设置护眼模式 <br>
     * 
     * @param value
     *            护眼模式
     */
    public void setNatureLight(int value) {
        // Void setter whose status is only logged.
        int result = 0;
        Logger.d(TAG, "Enter  setNatureLight ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_nature_light",
                configValue);

        Logger.d(TAG, "Leave setNatureLight ret = " + result);
    }

    /**
     * 获取护眼模式 <br>
     * 
     * @return 护眼模式 <br>
     */
    public int getNatureLight() {
        int result = -1;
        Logger.d(TAG, "Enter  getNatureLight ");
        // Reads the value stored by setNatureLight for the current source.
        ConfigValue configValue = getVideoCfg("grp_video_nature_light");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getNatureLight ret = " + result);
        return result;
    }

    /**
     * 设置光感模式 <br>
     * 
     * @param value
     *            光感模式
     */
    public void setLightSensor(int value) {
        // Void setter for the light sensor mode; its status is logged only.
        int result = 0;
        Logger.d(TAG, "Enter  setLightSensor ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_light_sensor",
                configValue);

        Logger.d(TAG, "Leave setLightSensor ret = " + result);
    }

    /**
     * 获取当前光感模式 <br>
     * 
     * @return 光感模式<br>
     */
    public int getLightSensor() {
        int result = -1;
        Logger.d(TAG, "Enter  getLightSensor ");
        // Paired with setLightSensor under "grp_video_light_sensor".
        ConfigValue configValue = getVideoCfg("grp_video_light_sensor");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getLightSensor ret = " + result);
        return result;
    }

    /**
     * 设置动态对比度功能 <br>
     * 
     * @param value
     *            动态对比度的值
     */
    public void setDcc(int value) {
        // Void setter; the write status under "grp_video_dcc" is logged only.
        int result = 0;
        Logger.d(TAG, "Enter  setDcc ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_dcc", configValue);

        Logger.d(TAG, "Leave setDcc ret = " + result);
    }

    /**
     * 获取当前动态对比度功能的值 <br>
     * 
     * @return 动态对比度的值 <br>
     */
    public int getDcc() {
        int result = -1;
        Logger.d(TAG, "Enter  getDcc ");
        // Reads back the value written by setDcc, or gives -1 when there is no valid source.
        ConfigValue configValue = getVideoCfg("grp_video_dcc");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getDcc ret = " + result);
        return result;
    }

    /**
     * 设置运动补偿功能 <br>
     * 
     * @param value
     *            运动补偿的值
     */
    public int setMemc(int value) {
        // Unlike the void setters above, this one returns the native status to the caller.
        int result = -1;
        Logger.d(TAG, "Enter  setMemc ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_memc", configValue);

        Logger.d(TAG, "Leave setMemc ret = " + result);
        return result;
    }

    /**
     * 获取当前运动补偿功能 <br>
     * 
     * @return 当前值 
     */
    public int getMemc() {
        int result = -1;
        Logger.d(TAG, "Enter  getMemc ");
        // Reads the stored MEMC value; whether the source supports it at all is a separate
        // question answered by isMemcSupport.
        ConfigValue configValue = getVideoCfg("grp_video_memc");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getMemc ret = " + result);
        return result;
    }

    /**
     * 当前源是否支持运动补偿功能 <br>
     */
    public int isMemcSupport() {
        // Does not use the config path: it asks the native side directly and returns its integer
        // unchanged, since -1 is only a placeholder overwritten by the call.
        int result = -1;
        Logger.d(TAG, "Enter  isMemcSupport ");
        result = isMemcSupport_native();
        Logger.d(TAG, "Leave  isMemcSupport ret = " + result);
        return result;
    }

    /**
     * 设置图像视图模式 <br>
     * 
     * @param value
     *            图像视图模式
     */
    public int setPictureView(int value) {
        // Returns the native status of the write under "grp_video_pic_view".
        int result = -1;
        Logger.d(TAG, "Enter  setPictureView ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_pic_view",
                configValue);

        Logger.d(TAG, "Leave setPictureView ret = " + result);
        return result;
    }

    /**
     * 获取当前图像视图模式 <br>
     * 
     * @return 当前图像视图模式
     */
    public int getPictureView() {
        int result = -1;
        Logger.d(TAG, "Enter  getPictureView ");
        // Reads the picture view for the current source, or gives -1 when there is no valid
        // source.
        ConfigValue configValue = getVideoCfg("grp_video_pic_view");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureView ret = " + result);
        return result;
    }

    /**
     * 设置面板模式<br>
     * 
     * @param value
     *            面板模式
     */
    public int setPanelMode(int value) {
        // Returns the native status of the write under "grp_video_panel_mode".
        int result = -1;
        Logger.d(TAG, "Enter  setPanelMode ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_panel_mode",
                configValue);

        Logger.d(TAG, "Leave setPanelMode ret = " + result);
        return result;
    }

    /**
     * 获取面板模式 <br>
     * 
     * @return 当前面板模式
     */
    public int getPanelMode() {
        int result = -1;
        Logger.d(TAG, "Enter  getPanelMode ");
        // Paired with setPanelMode through the same key.
        ConfigValue configValue = getVideoCfg("grp_video_panel_mode");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPanelMode ret = " + result);
        return result;
    }

    /**
     * 设置图像模式 <br>
     * 
     * @param value
     *            图像模式
     */
    public int setPictureType(int value) {
        // Stored under "grp_video_pic_type", which is a separate key from the "grp_video_pic_mode"
        // used by setPictureMode.
        int result = -1;
        Logger.d(TAG, "Enter  setPictureType ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_pic_type",
                configValue);

        Logger.d(TAG, "Leave setPictureType ret = " + result);
        return result;
    }

    /**
     * 获取为当前的图像模式 <br>
     * 
     * @return 当前的图像模式
     */
    public int getPictureType() {
        int result = -1;
        Logger.d(TAG, "Enter  getPictureType ");
        // Reads back setPictureType, not setPictureMode.
        ConfigValue configValue = getVideoCfg("grp_video_pic_type");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureType ret = " + result);
        return result;
    }

    /**
     * 设置图像伽马 <br>
     * 
     * @param value
     *            伽马值
     */
    public int setGamma(int value) {
        // Returns the native status of the gamma write.
        int result = -1;
        Logger.d(TAG, "Enter  setGamma ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_gamma", configValue);

        Logger.d(TAG, "Leave setGamma ret = " + result);
        return result;
    }

    /**
     * 获取当前图像伽马值 <br>
     * 
     * @return 当前图像伽马值
     */
    public int getGamma() {
        int result = -1;
        Logger.d(TAG, "Enter  getGamma ");
        // Reads the gamma for the current source.
        ConfigValue configValue = getVideoCfg("grp_video_gamma");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getGamma ret = " + result);
        return result;
    }

    /**
     * 设置图形背光<br>
     * 
     * @param value 背光值
     */
    public int setGraphicBacklight(int value) {
        // This is a separate key from "grp_video_backlight", so the two backlight values are
        // stored independently.
        int result = -1;
        Logger.d(TAG, "Enter  setGraphicBacklight ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(value);

        result = setVideoCfg("grp_video_graphic_backlight",
                        configValue);

        Logger.d(TAG, "Leave setGraphicBacklight ret = " + result);
        return result;
    }

    /**
     * 获取当前图形背光 <br>
     * 
     * @return 当前图形背光
     */
    public int getGraphicBacklight() {
        int result = -1;
        Logger.d(TAG, "Enter  getGraphicBacklight ");
        // Reads the value written by setGraphicBacklight.
        ConfigValue configValue = getVideoCfg("grp_video_graphic_backlight");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getGraphicBacklight ret = " + result);
        return result;
    }

    /**
     * 设置视频输出的大小和位置<br>
     * 
     * @param inputSource
     *            输入源
     *            
     * @param rect
     *            显示位置参数 参考{@link com.ralsadex.tosapi.model.VideoWindowRect}<br>
     */
    public int scaleVideoWindow(int inputSource, VideoWindowRect rect) {
        // Bypasses setVideoCfg, so inputSource is whatever the caller passes and is not looked up
        // from the channel settings. The rectangle object goes to the native as given.
        int result = -1;
        Logger.d(TAG, "Enter  scaleVideoWindow ");

        result = setDisplayWindow_native(inputSource, rect);
        Logger.d(TAG, "Leave scaleVideoWindow ret = " + result);
        return result;
    }

    /**
     * 设置输入源以及输出位置
     * 
     * @param inputSource
     *            输入源
     *            
     * @param rect
     *            参数见{@link com.ralsadex.tosapi.model.VideoWindowRect}
     */
    public int setSourceAndDisplayWindow(int inputSource, VideoWindowRect rect) {
        // Uses its own native, which takes the source and the rectangle together; the source again
        // comes from the caller.
        Logger.d(TAG, "Enter  setSourceAndDisplayWindow ");
        int result = -1;
        result = setSourceAndDisplayWindow_native(inputSource, rect);
        Logger.d(TAG, "Leave setSourceAndDisplayWindow " + "ret = " + result);
        return result;
    }
 
    /**
     * PC自动调整
     */
    public int autoPc() {
        // Calls the no-argument vgaAdjust_native and returns its status unchanged.
        int result = -1;
        Logger.d(TAG, "Enter  autoPc ");
        result = vgaAdjust_native();
        Logger.d(TAG, "Leave autoPc ret = " + result);
        return result;
    }

    /**
     * 获取屏的高宽参数
     * 
     * @return 屏的高宽参数
     */
    public PanelProperty getPanelWidthHeight() {
        // The native fills the PanelProperty created here. Its status is only logged, so the
        // object is returned even when the native reports an error.
        int result = -1;
        Logger.d(TAG, "Enter  getPanelWidthHeight ");
        PanelProperty panelProperty = new PanelProperty();
        result = getPanelWidthHeight_native(panelProperty);
        Logger.d(TAG, "Leave  getPanelWidthHeight ret = " + result);
        if (null != panelProperty) {
            Logger.d(TAG, "Leave  getPanelWidthHeight panelProperty = "
                            + panelProperty.toString());
            return panelProperty;
        }
        return null;
    }

    /**
     * 设置PQDemo模式<br>
     * 
     * @param mode  PQDemo模式
     */
    public int setPQDemoMode(int mode) {
        int result = -1;
        Logger.d(TAG, "Enter  setPQDemoMode ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(mode);

        // Stored under "grp_video_pqdemo_mode". This is not the same path as setDemoModeStatus,
        // which goes to a native of its own.
        result = setVideoCfg("grp_video_pqdemo_mode",
                        configValue);

        Logger.d(TAG, "Leave setPQDemoMode ret = " + result);
        return result;
    }

    /**
     * 获取PQDemo模式<br>
     * 
     * @return 当前PQDemo模式
     */
    public int getPQDemoMode() {
        int result = -1;
        Logger.d(TAG, "Enter  getPQDemoMode ");
        // Reads back the PQ demo mode for the current source.
        ConfigValue configValue = getVideoCfg("grp_video_pqdemo_mode");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPQDemoMode ret = " + result);
        return result;
    }

    /**
     * 获取指定区域的像素信息
     * 
     * @param windowRect  区域
     *            
     * @return 像素信息，区域为null时返回null
     */
    public ScreenPixelInfo getPixelInfo(VideoWindowRect windowRect) {
        int result = -1;
        // A null region returns null before anything is logged or sent to native.
        if (null == windowRect) {
            return null;
        }
        Logger.d(TAG, "Enter  getPixelInfo ");
        ScreenPixelInfo screenPixelInfo = new ScreenPixelInfo();
        // The native fills screenPixelInfo. Its status is only logged, and the object is returned
        // whatever that status was.
        result = getPixelInfo_native(windowRect, screenPixelInfo);
        Logger.d(TAG, "Leave  getPixelInfo ret = " + result);
        if (null != screenPixelInfo) {
            Logger.d(TAG, "Leave  getPixelInfo screenPixelInfo = "
                            + screenPixelInfo.toString());
            return screenPixelInfo;
        }
        return null;
    }

    /**
     * 设置4K2K模式
     * 
     * @param mode 模式<br>
     *            
     * @return 是否成功
     */
    public boolean set4K2KMode(int mode) {
        int result = -1;
        Logger.d(TAG, "Enter  sendMsgToDBC ");
        // Only -1 maps to false: a result of 0 or 1 gives true, and so does -2.
        result = set4K2KMode_native("", mode);
        Logger.d(TAG, "Leave  sendMsgToDBC ret = " + result);
        if (-1 == result) {
            return false;
        }
        return true;
    }

    /**
     * 向DBC发送消息<br>
     * @param inputSource
     *            输入源
     *            
     * @return 是否成功
     */
    public boolean sendMsgToDBC(int inputSource) {
        int result = -1;
        Logger.d(TAG, "Enter  sendMsgToDBC ");
        // The input source comes from the caller rather than from the current channel settings. A
        // result of -1 gives false and any other value gives true.
        result = sendMsgToDBC_native(inputSource);
        Logger.d(TAG, "Leave  sendMsgToDBC ret = " + result);
        if (-1 == result) {
            return false;
        }
        return true;
    }

    /**
     * This is the single write path behind every config setter. It reads the current input source
     * anew on each call, so a value lands on whichever source is current at that moment. If the
     * source changes between a set and the matching get, the two calls address different sources.
     */
    private int setVideoCfg(String cfgType, ConfigValue configValue) {
        int result = -1;
        Logger.d(TAG, "Enter  setVideoCfg ");
        // No check on a negative source is made on this path; the value reaches the natives
        // exactly as read. getVideoCfg(String) returns null in that case instead.
        int inputSource = TvChannelSettingProxy.getInstance()
                .getCurInputSource();
        Logger.d(TAG, "inputSource = " + inputSource);
        Logger.d(TAG, "configType  = " + cfgType);

        // The null check only guards the log line. Every caller in this class passes a newly built
        // ConfigValue.
        if (null != configValue) {
            Logger.d(TAG, configValue.toString());
        }
        // The setter runs first and its status is what callers see.
        result = setVideoCfg_native(inputSource, cfgType, configValue);

        // The update runs after the write whatever status the write returned, and its own result
        // is discarded.
        updateVideoCfg_native(inputSource, cfgType, configValue);
        Logger.d(TAG, "Leave setVideoCfg ret = " + result);
        return result;
    }

    private int setVideoCfg(int inputSource, String cfgType,
                    ConfigValue configValue) {
        int result = -1;
        Logger.d(TAG, "Enter  setVideoCfg ");
        Logger.d(TAG, "inputSource = " + inputSource);
        Logger.d(TAG, "configType  = " + cfgType);

        if (inputSource < 0) {
            return 0;
        }

        if (null != configValue) {
            Logger.d(TAG, configValue.toString());
        }

        result = setVideoCfg_native(inputSource, cfgType, configValue);

        updateVideoCfg_native(inputSource, cfgType, configValue);
        Logger.d(TAG, "Leave setVideoCfg ret = " + result);
        return result;
    }

    private ConfigValue getVideoCfg(int inputSource, String cfgType) {
        if (inputSource < 0) {
            return null;
        }
        int result = -1;
        ConfigValue configValue = new ConfigValue();
        result = getVideoCfg_native(inputSource, cfgType, configValue);
        Logger.i(TAG, "getVideoCfg " + cfgType + " w " + inputSource
                        + " return " + result);
        return configValue;
    }

    /**
     * 获取配置项的值
     * 
     * @param cfgType
     * 
     * @return 配置项值，当前输入源无效时返回null
     */
    public ConfigValue getVideoCfg(String cfgType) {
        int result = -1;
        // Reads the source the same way as the write path, so a get and a set for the same key
        // match only while the source stays the same.
        int inputSource = TvChannelSettingProxy.getInstance()
                .getCurInputSource();

        // This is the only case in which the typed getters receive null and fall back to -1 or
        // false.
        if (inputSource < 0) {
            return null;
        }
        ConfigValue configValue = new ConfigValue();
        // The native status is logged at info level but not checked, so a non-null result does not
        // prove the read succeeded.
        result = getVideoCfg_native(inputSource, cfgType, configValue);
        Logger.i(TAG, "getVideoCfg " + cfgType + " w " + inputSource
                        + " return " + result);
        return configValue;
    }

    /**
     * 设置图形降噪 <br>
     * 
     * @param noiseReductionMode 降噪模式<br>
     */
    public int setPictureNoiseReduction(int noiseReductionMode) {
        // Returns the native status of the write under "grp_video_noiseReductionMode".
        int result = -1;
        Logger.d(TAG, "Enter  setPictureNoiseReduction ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(noiseReductionMode);

        result = setVideoCfg("grp_video_noiseReductionMode",
                configValue);

        Logger.d(TAG, "Leave setPictureNoiseReduction ret = " + result);
        return result;
    }

    /**
     * 获取当前图形降噪<br>
     *
     * @return 当前图形降噪模式<br>
     */
    public int getPictureNoiseReduction() {
        int result = -1;
        Logger.d(TAG, "Enter  getPictureNoiseReduction ");
        // Reads back setPictureNoiseReduction for the current source.
        ConfigValue configValue = getVideoCfg("grp_video_noiseReductionMode");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureNoiseReduction ret = " + result);
        return result;
    }

    /**
     * 设置MPEG降噪<br>
     *
     * @param mpegNR MPEG降噪模式<br>
     */
    public int setPictureMpegNR(int mpegNR) {
        // The MPEG noise reduction value is kept under its own key, separate from the general
        // noise reduction value.
        int result = -1;
        Logger.d(TAG, "Enter  setPictureMpegNR ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(mpegNR);

        result = setVideoCfg("grp_video_mpegNRMode",
                configValue);

        Logger.d(TAG, "Leave setPictureMpegNR ret = " + result);
        return result;
    }

    /**
     * 获取当前MPEG降噪<br>
     *
     * @return 当前MPEG降噪模式
     */
    public int getPictureMpegNR() {
        int result = -1;
        Logger.d(TAG, "Enter  getPictureMpegNR ");
        // Reads the value written by setPictureMpegNR, or gives -1 when there is no valid source.
        ConfigValue configValue = getVideoCfg("grp_video_mpegNRMode");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureMpegNR ret = " + result);
        return result;
    }

    /**
     * 设置RGBMode<br>
     *
     * @param rgbMode  RGB模式
     */
    public int setPictureRGBMode(int rgbMode) {
        // Returns the native status of the write under "grp_video_rgbMode".
        int result = -1;
        Logger.d(TAG, "Enter  setPictureRGBMode ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(rgbMode);

        result = setVideoCfg("grp_video_rgbMode",
                configValue);

        Logger.d(TAG, "Leave setPictureRGBMode ret = " + result);
        return result;
    }

    /**
     * 获取RGBMode<br>
     *
     * @return RGBMode
     */
    public int getPictureRGBMode() {
        int result = -1;
        Logger.d(TAG, "Enter  getPictureRGBMode ");
        // Paired with setPictureRGBMode.
        ConfigValue configValue = getVideoCfg("grp_video_rgbMode");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureRGBMode ret = " + result);
        return result;
    }

    /**
     * 设置肤色调整<br>
     * 
     * @param on 是否开启
     */
    public int setPictureFleshTone(boolean on) {
        // A boolean item, stored with setBoolValue and read back by getPictureFleshTone with
        // getBoolValue.
        int result = -1;
        Logger.d(TAG, "Enter  setPictureFleshTone ");
        ConfigValue configValue = new ConfigValue();
        configValue.setBoolValue(on);

        result = setVideoCfg("grp_video_fleshTone",
                configValue);

        Logger.d(TAG, "Leave setPictureFleshTone ret = " + result);
        return result;
    }

    /**
     * 获取肤色调整<br>
     *
     * @return true 开启， false 关闭
     */
    public boolean getPictureFleshTone() {
        boolean result = false;
        Logger.d(TAG, "Enter  getPictureFleshTone ");
        // False when the source is invalid, the same as when the feature is off.
        ConfigValue configValue = getVideoCfg("grp_video_fleshTone");
        if (configValue != null) {
            result = configValue.getBoolValue();
        }
        Logger.d(TAG, "Leave  getPictureFleshTone ret = " + result);
        return result;
    }

    /**
     * 设置FilmModeEnable<br>
     *
     * @param on 
     */
    public int setPictureFilmModeEnable(boolean on) {
        // Boolean item stored under "grp_video_filmModeEnable".
        int result = -1;
        Logger.d(TAG, "Enter  setPictureFilmModeEnable ");
        ConfigValue configValue = new ConfigValue();
        configValue.setBoolValue(on);

        result = setVideoCfg("grp_video_filmModeEnable",
                configValue);

        Logger.d(TAG, "Leave setPictureFilmModeEnable ret = " + result);
        return result;
    }

    /**
     * 获取FilmModeEnable<br>
     *
     * @return true 开启， false 关闭
     */
    public boolean getPictureFilmModeEnable() {
        boolean result = false;
        Logger.d(TAG, "Enter  getPictureFilmModeEnable ");
        // Reads the film mode flag for the current source.
        ConfigValue configValue = getVideoCfg("grp_video_filmModeEnable");
        if (configValue != null) {
            result = configValue.getBoolValue();
        }
        Logger.d(TAG, "Leave  getPictureFilmModeEnable ret = " + result);
        return result;
    }

    /**
     * 设置 GameMode<br>
     *
     * @param on
     */
    public int setPictureGameMode(boolean on) {
        // Boolean item stored under "grp_video_gameMode".
        int result = -1;
        Logger.d(TAG, "Enter  setPictureGameMode ");
        ConfigValue configValue = new ConfigValue();
        configValue.setBoolValue(on);

        result = setVideoCfg(
                "grp_video_gameMode",
                configValue);

        Logger.d(TAG, "Leave setPictureGameMode ret = " + result);
        return result;
    }

    /**
     * 获取 GameMode<br>
     *
     * @return GameMode
     */
    public boolean getPictureGameMode() {
        boolean result = false;
        Logger.d(TAG, "Enter  getPictureGameMode ");
        // False either when game mode is off or when there is no valid current source.
        ConfigValue configValue = getVideoCfg("grp_video_gameMode");
        if (configValue != null) {
            result = configValue.getBoolValue();
        }
        Logger.d(TAG, "Leave  getPictureGameMode ret = " + result);
        return result;
    }

    /**
     * 设置白平衡红增益<br>
     *
     * @param rGain
     */
    public int setPictureWhiteBalanceR(int rGain) {
        // The six white balance setters below differ only in their key: three gains (R, G, B) and
        // three offsets. Each one returns the native write status.
        int result = -1;
        Logger.d(TAG, "Enter  setPictureWhiteBalanceR ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(rGain);

        result = setVideoCfg(
                "grp_video_whiteBalanceR",
                configValue);

        Logger.d(TAG, "Leave setPictureWhiteBalanceR ret = " + result);
        return result;
    }

    /**
     * 设置白平衡绿增益<br>
     *
     * @param gGain
     */
    public int setPictureWhiteBalanceG(int gGain) {
        // Green gain, stored under "grp_video_whiteBalanceG".
        int result = -1;
        Logger.d(TAG, "Enter  setPictureWhiteBalanceG ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(gGain);

        result = setVideoCfg(
                "grp_video_whiteBalanceG",
                configValue);

        Logger.d(TAG, "Leave setPictureWhiteBalanceG ret = " + result);
        return result;
    }

    /**
     * 设置白平衡蓝增益<br>
     *
     * @param bGain
     */
    public int setPictureWhiteBalanceB(int bGain) {
        // Blue gain, stored under "grp_video_whiteBalanceB".
        int result = -1;
        Logger.d(TAG, "Enter  setPictureWhiteBalanceB ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(bGain);

        result = setVideoCfg(
                "grp_video_whiteBalanceB",
                configValue);

        Logger.d(TAG, "Leave setPictureWhiteBalanceB ret = " + result);
        return result;
    }

    /**
     * 设置白平衡红偏移<br>
     *
     * @param rOffset
     */
    public int setPictureWhiteBalanceOffsetR(int rOffset) {
        // Offsets use keys of the form "grp_video_whiteBalance?Offset", separate from the gain
        // keys.
        int result = -1;
        Logger.d(TAG, "Enter  setPictureWhiteBalanceOffsetR ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(rOffset);

        result = setVideoCfg(
                "grp_video_whiteBalanceROffset",
                configValue);

        Logger.d(TAG, "Leave setPictureWhiteBalanceOffsetR ret = " + result);
        return result;
    }

    /**
     * 设置白平衡绿偏移<br>
     *
     * @param gOffset
     */
    public int setPictureWhiteBalanceOffsetG(int gOffset) {
        // Green offset, stored under "grp_video_whiteBalanceGOffset".
        int result = -1;
        Logger.d(TAG, "Enter  setPictureWhiteBalanceOffsetG ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(gOffset);

        result = setVideoCfg(
                "grp_video_whiteBalanceGOffset",
                configValue);

        Logger.d(TAG, "Leave setPictureWhiteBalanceOffsetG ret = " + result);
        return result;
    }

    /**
     * 设置白平衡蓝偏移<br>
     *
     * @param bOffset
     */
    public int setPictureWhiteBalanceOffsetB(int bOffset) {
        // Blue offset, stored under "grp_video_whiteBalanceBOffset".
        int result = -1;
        Logger.d(TAG, "Enter  setPictureWhiteBalanceOffsetB ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(bOffset);

        result = setVideoCfg(
                "grp_video_whiteBalanceBOffset",
                configValue);

        Logger.d(TAG, "Leave setPictureWhiteBalanceOffsetB ret = " + result);
        return result;
    }

    /**
     * 获取白平衡红增益<br>
     *
     * @return rGain
     */
    public int getPictureWhiteBalanceR() {
        // The six white balance getters mirror the setters key for key, and each returns -1 when
        // there is no valid source.
        int result = -1;
        Logger.d(TAG, "Enter  getPictureWhiteBalanceR ");
        ConfigValue configValue = getVideoCfg("grp_video_whiteBalanceR");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureWhiteBalanceR ret = " + result);
        return result;
    }

    /**
     * 获取白平衡绿增益<br>
     *
     * @return gGain
     */
    public int getPictureWhiteBalanceG() {
        int result = -1;
        Logger.d(TAG, "Enter  getPictureWhiteBalanceG ");
        // Reads the green gain written by setPictureWhiteBalanceG.
        ConfigValue configValue = getVideoCfg("grp_video_whiteBalanceG");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureWhiteBalanceG ret = " + result);
        return result;
    }

    /**
     * 获取白平衡蓝增益<br>
     *
     * @return bGain
     */
    public int getPictureWhiteBalanceB() {
        int result = -1;
        Logger.d(TAG, "Enter  getPictureWhiteBalanceB ");
        // Reads the blue gain written by setPictureWhiteBalanceB.
        ConfigValue configValue = getVideoCfg("grp_video_whiteBalanceB");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureWhiteBalanceB ret = " + result);
        return result;
    }

    /**
     * 获取白平衡红偏移<br>
     *
     * @return rOffset
     */
    public int getPictureWhiteBalanceOffsetR() {
        int result = -1;
        Logger.d(TAG, "Enter  getPictureWhiteBalanceOffsetR ");
        // Reads the red offset, not the red gain.
        ConfigValue configValue = getVideoCfg("grp_video_whiteBalanceROffset");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureWhiteBalanceOffsetR ret = " + result);
        return result;
    }

    /**
     * 获取白平衡绿偏移<br>
     *
     * @return gOffset
     */
    public int getPictureWhiteBalanceOffsetG() {
        int result = -1;
        Logger.d(TAG, "Enter  getPictureWhiteBalanceOffsetG ");
        // Reads the green offset written by setPictureWhiteBalanceOffsetG.
        ConfigValue configValue = getVideoCfg("grp_video_whiteBalanceGOffset");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureWhiteBalanceOffsetG ret = " + result);
        return result;
    }

    /**
     * 获取白平衡蓝偏移<br>
     *
     * @return bOffset
     */
    public int getPictureWhiteBalanceOffsetB() {
        int result = -1;
        Logger.d(TAG, "Enter  getPictureWhiteBalanceOffsetB ");
        // Reads the blue offset written by setPictureWhiteBalanceOffsetB.
        ConfigValue configValue = getVideoCfg("grp_video_whiteBalanceBOffset");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureWhiteBalanceOffsetB ret = " + result);
        return result;
    }

    /**
     * 设置黑色延伸模式
     *
     * @param mode
     */
    public int setPictureBlackStretch(int mode) {
        // Stores a mode number under "grp_video_blackStretchMode" and returns the native status.
        int result = -1;
        Logger.d(TAG, "Enter  setPictureBlackStretch ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(mode);

        result = setVideoCfg(
                "grp_video_blackStretchMode",
                configValue);

        Logger.d(TAG, "Leave setPictureBlackStretch ret = " + result);
        return result;
    }

    /**
     * 获取黑色延伸模式<br>
     *
     * @return blackStretch
     */
    public int getPictureBlackStretch() {
        int result = -1;
        Logger.d(TAG, "Enter  getPictureBlackStretch ");
        // Reads back the black stretch mode for the current source.
        ConfigValue configValue = getVideoCfg("grp_video_blackStretchMode");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getPictureBlackStretch ret = " + result);
        return result;
    }

    /**
     * 设置过扫描使能
     *
     * @param on
     */
    public int setPictureOverScanEnable(boolean on) {
        // Boolean item stored under "grp_video_overScanEnable".
        int result = -1;
        Logger.d(TAG, "Enter  setPictureOverScanEnable ");
        ConfigValue configValue = new ConfigValue();
        configValue.setBoolValue(on);

        result = setVideoCfg(
                "grp_video_overScanEnable",
                configValue);

        Logger.d(TAG, "Leave setPictureOverScanEnable ret = " + result);
        return result;
    }

    /**
     * 获取过扫描使能<br>
     *
     * @return boolean
     */
    public boolean getPictureOverScanEnable() {
        boolean result = false;
        Logger.d(TAG, "Enter  getPictureOverScanEnable ");
        // False when overscan is off or when there is no valid source.
        ConfigValue configValue = getVideoCfg("grp_video_overScanEnable");
        if (configValue != null) {
            result = configValue.getBoolValue();
        }
        Logger.d(TAG, "Leave  getPictureOverScanEnable ret = " + result);
        return result;
    }

    /**
     * <p>
     * Set picture Freeze to freeze
     * </p>
     *
     * @param freeze:false
     *            or true
     */
    public int setPictureFreeze(boolean freeze) {
        int result = -1;
        Logger.d(TAG, "Enter  setPictureFreeze ");
        // Freeze is not a config item: it goes straight to the native, with a fixed first argument
        // of 0 and the flag unchanged. The state is read back by getPictureFreezeState, not by
        // getVideoCfg.
        result = freeze_native(0, freeze);
        Logger.d(TAG, "Leave setPictureFreeze ret = " + result);
        return result;
    }

    /**
     * 图画复位
     */
    public int setPictureReset() {
        int result = -1;
        Logger.d(TAG, "Enter  setPictureFreeze ");
        // Resets through its own native rather than the config path, and no item is named.
        // setPictureResetEx resets only the part selected by an enum.
        result = pictureReset_native();
        Logger.d(TAG, "Leave setPictureFreeze ret = " + result);
        return result;
    }

    /**
     * <p>
     * Get Freeze State
     * </p>
     *
     * @return Freeze State:true or false
     */
    public boolean getPictureFreezeState() {
        boolean state = false;
        Logger.d(TAG, "Enter  getPictureFreezeState ");
        int stateNative = getFreezeState_native();
        Logger.d(TAG, "Leave  getPictureFreezeState ret = " + stateNative);

        // Only a native value of exactly 1 means frozen; 0 gives false, and so do 2 or -1.
        if (1 == stateNative) {
            state = true;
        }

        return state;
    }

    /**
     * <p>
     * Set Energy saving mode
     * </p>
     *
     * @param openornot
     */
    public int setEnergySaving(int openornot) {
        // Despite the parameter name, the value is stored as an integer, not a boolean, so modes
        // other than 0 and 1 pass through unchanged.
        int result = -1;
        Logger.d(TAG, "Enter  setEnergySaving ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(openornot);

        result = setVideoCfg("grp_video_energySaving",
                configValue);

        Logger.d(TAG, "Leave setEnergySaving ret = " + result);
        return result;
    }

    /**
     * <p>
     * Get Energy mode
     * </p>
     *
     * @return Energy mode
     */
    public int getEnergySaving() {
        int result = -1;
        Logger.d(TAG, "Enter  getEnergySaving ");
        // Reads back the integer written by setEnergySaving.
        ConfigValue configValue = getVideoCfg("grp_video_energySaving");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getEnergySaving ret = " + result);
        return result;
    }

    /**
     * Set blur level
     */
    public int setBlurLevel(int blurLevel){
        // Stored under "grp_video_blurLevel" and paired with getBlurLevel.
        int result = -1;
        Logger.d(TAG, "Enter  setBlurLevel ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(blurLevel);

        result = setVideoCfg("grp_video_blurLevel",
                configValue);

        Logger.d(TAG, "Leave setBlurLevel ret = " + result);
        return result;
    }

    /**
     * Get blur level
     * 
     * @return blur level
     */
    public int getBlurLevel(){
        int result = -1;
        Logger.d(TAG, "Enter  getBlurLevel ");
        // -1 when there is no valid current source.
        ConfigValue configValue = getVideoCfg("grp_video_blurLevel");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getBlurLevel ret = " + result);
        return result;
    }

    /**
     * Set judder level
     */
    public int setJudderLevel(int judderLevel){
        // Stored under "grp_video_judderLevel", separate from the blur level.
        int result = -1;
        Logger.d(TAG, "Enter  setJudderLevel ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(judderLevel);

        result = setVideoCfg("grp_video_judderLevel",
                configValue);

        Logger.d(TAG, "Leave setJudderLevel ret = " + result);
        return result;
    }

    /**
     * Get judder level
     * 
     * @return judder level
     */
    public int getJudderLevel(){
        int result = -1;
        Logger.d(TAG, "Enter  getJudderLevel ");
        // Reads back the judder level for the current source.
        ConfigValue configValue = getVideoCfg("grp_video_judderLevel");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getJudderLevel ret = " + result);
        return result;
    }

    /**
     * 设置色彩增强<br>
     * @param on :开关
     */
    public int setColorEnhance(boolean on){
        // Boolean item stored under "grp_video_colorEnhance".
        int result = -1;
        Logger.d(TAG, "Enter  setColorEnhance ");
        ConfigValue configValue = new ConfigValue();
        configValue.setBoolValue(on);

        result = setVideoCfg("grp_video_colorEnhance",
                        configValue);

        Logger.d(TAG, "Leave setColorEnhance ret = " + result);
        return result;
    }

    /**
     * 获取色彩增强<br>
     * 
     * @return true 开启，false 关闭
     */
    public boolean getColorEnhance(){
        boolean result = false;
        Logger.d(TAG, "Enter  getColorEnhance ");
        // False when colour enhancement is off or when there is no valid source.
        ConfigValue configValue = getVideoCfg("grp_video_colorEnhance");
        if (configValue != null) {
            result = configValue.getBoolValue();
        }
        Logger.d(TAG, "Leave  getColorEnhance ret = " + result);
        return result;
    }

    /**
     * 设置自适应<br>
     * @param on
     */
    public int setAutoVideoFormat(boolean on){
        // Boolean item stored under "grp_video_autoVideoFormat".
        int result = -1;
        Logger.d(TAG, "Enter  setAutoVideoFormat ");
        ConfigValue configValue = new ConfigValue();
        configValue.setBoolValue(on);

        result = setVideoCfg("grp_video_autoVideoFormat",
                configValue);

        Logger.d(TAG, "Leave setAutoVideoFormat ret = " + result);
        return result;
    }

    /**
     * 获取自适应<br>
     *
     * @return true 开启，false 关闭
     */
    public boolean getAutoVideoFormat(){
        boolean result = false;
        Logger.d(TAG, "Enter  getAutoVideoFormat ");
        // Reads back the flag written by setAutoVideoFormat.
        ConfigValue configValue = getVideoCfg("grp_video_autoVideoFormat");
        if (configValue != null) {
            result = configValue.getBoolValue();
        }
        Logger.d(TAG, "Leave  getAutoVideoFormat ret = " + result);
        return result;
    }

    public int getVideoWindowState() {
        int result = -1;
        Logger.d(TAG, "Enter  getVideoWindowState ");
        // Asks the native side directly and returns its integer unchanged.
        result = getVideoWindowState_native();
        Logger.d(TAG, "Leave  getVideoWindowState ret = " + result);
        return result;
    }

    /**
     * The natives from here on are static and take plain values or objects they fill in. Objects
     * such as PanelProperty and ScreenPixelInfo are created by the Java wrappers and then returned
     * to the caller.
     */
    private native static int getPixelInfo_native(VideoWindowRect windowRect,
                    ScreenPixelInfo screenPixelInfo);

    private native static int getPanelWidthHeight_native(
            PanelProperty panelProperty);

    private native static int freeze_native(int i, boolean enableFlag);

    private native static int setVideoMute_native();

    private native static int setDisplayWindow_native(int i,
                    VideoWindowRect videoRect);

    private native static int setSourceAndDisplayWindow_native(int i,
                    VideoWindowRect videoRect);

    private native static int vgaAdjust_native(int inputSource, String param,
                    ConfigValue configValue);

    /**
     * The read native fills the ConfigValue it is handed. The write and update natives take the
     * same triple of source, key and value, in that order.
     */
    private native static int getVideoCfg_native(int inputSource,
                    String cfgType, ConfigValue configValue);

    private native static int setVideoCfg_native(int inputSource,
                    String cfgType, ConfigValue configValue);

    private native static int updateVideoCfg_native(int inputSource,
                    String cfgType, ConfigValue configValue);

    private native static int vgaAdjust_native();

    private native static int set4K2KMode_native(String sourceName, int mode);

    private native static int sendMsgToDBC_native(int inputSource);

    private native static int isMemcSupport_native();

    private native static int getVideoWindowState_native();

    /**
     * The last argument is an int, and setAndUpdatePictureSetting turns its boolean into 1 or 0
     * for it.
     */
    private native static int setAndUpdatePictureSetting_native(int path,
            int light, int ddrFreq);

    private native static int pictureReset_native();

    private native static int getFreezeState_native();

    private native static int getPanelRefreshRate_native();
    private native static int getPanelBacklightMode_native();

    private native static boolean setColorParamter_native(int ifAdjust);

    private native static int getColorParamter_native();

    private native static int checkxvYCCFlag_native();

    private native static int checkHdrMode_native();

    private static native int getMixedDimmingMode_native();
    private static native boolean setMixedDimmingMode_native(int dummy, int fppaSubId);

    public int setAndUpdatePictureSetting(int path, int light, boolean ddrFreq) {
        // true becomes 1 and false becomes 0; for example, setAndUpdatePictureSetting(p, l, true)
        // sends 1 to the native.
        int ddr = ddrFreq ? 1 : 0;
        return setAndUpdatePictureSetting_native(path, light, ddr);
    }

    public int getPanelRefreshRate() {
        int result = -1;
        // Pass-through with no logging: the native result is returned as is, and the -1 is never
        // seen.
        result = getPanelRefreshRate_native();
        return result;
    }

    public int getPanelBacklightMode() {
        int result = 0;
        // The initial 0 is overwritten by the native result in every case.
        result = getPanelBacklightMode_native();
        return result;
    }

    public boolean setColorParamter(int ifAdjust) {
        boolean result = false;
        // Returns the native boolean unchanged.
        result = setColorParamter_native(ifAdjust);
        return result;
    }

    public int getColorParamter() {
        int result = -1;
        // Pass-through of the native integer, with no logging.
        result = getColorParamter_native();
        return result;
    }

    public int checkxvYCCFlag() {
        int result = -1;
        // Pass-through of the native integer, with no logging.
        result = checkxvYCCFlag_native();
        return result;
    }

    /**
     * 检查HDR模式
     */
    public int checkHdrMode() {
        int result = -1;
        // Pass-through of the native integer, with no logging.
        result = checkHdrMode_native();
        return result;
    }

    /**
     * 获取混合调光模式
     *
     * @return 混合调光模式
     */
    public int getMixedDimmingMode() {
        int result = 2;
        Logger.d(TAG, "Enter  getMixedDimmingMode ");
        // The starting value 2 is always replaced by the native result before the method returns.
        result = getMixedDimmingMode_native();
        Logger.d(TAG, "Leave  getMixedDimmingMode ret = " + result);
        return result;
    }

    public boolean setMixedDimmingMode(int dummy, int fppaSubId) {
        boolean result = false;
        Logger.d(TAG, "Enter  setMixedDimmingMode ");
        // Both arguments reach the native unchanged, and only its boolean status is logged and
        // returned.
        result = setMixedDimmingMode_native(dummy, fppaSubId);
        Logger.d(TAG, "Leave  setMixedDimmingMode ret = " + result);
        return result;
    }

    /**
     * The input source the config items are written for, the same one setVideoCfg looks up.
     */
    public int getCurrentInputSource() {
        return TvChannelSettingProxy.getInstance().getCurInputSource();
    }

    /**
     * 设置音视频同步超时
     *
     * @param timeout 超时
     */
    public int setAvSyncTimeOut(int timeout) {
        // Write-only in this class: no getter reads "grp_video_avSyncTimeout" back.
        int result = -1;
        Logger.d(TAG, "Enter  setAvSyncTimeOut ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(timeout);

        result = setVideoCfg("grp_video_avSyncTimeout", configValue);
        Logger.d(TAG, "Leave setAvSyncTimeOut ret = " + result);
        return result;
    }

    /**
     * 设置去轮廓等级
     *
     * @param level 等级
     */
    public int setVideoDeContourLevel(int level) {
        int result = -1;
        Logger.d(TAG, "Enter  setVideoDeContourLevel ");
        ConfigValue configValue = new ConfigValue();
        configValue.setIntValue(level);

        // Returns the native status; getVideoDeContourLevel reads the same key.
        result = setVideoCfg("grp_video_deContourLevel", configValue);
        Logger.d(TAG, "Leave setVideoDeContourLevel ret = " + result);
        return result;
    }

    /**
     * 获取去轮廓等级
     */
    public int getVideoDeContourLevel() {
        int result = -1;
        Logger.d(TAG, "Enter  getVideoDeContourLevel ");
        // -1 when there is no valid current source.
        ConfigValue configValue = getVideoCfg("grp_video_deContourLevel");
        if (configValue != null) {
            result = configValue.getIntValue();
        }
        Logger.d(TAG, "Leave  getVideoDeContourLevel ret = " + result);
        return result;
    }

    /**
     * Stored as a boolean; only -1 from the write counts as failure, as in set4K2KMode.
     */
    public boolean setMotionTotal(boolean enable) {
        int result = -1;
        Logger.d(TAG, "Enter  setMotionTotal ");
        ConfigValue configValue = new ConfigValue();
        configValue.setBoolValue(enable);

        // Stored with setBoolValue under "grp_video_motionTotal" for the current input source.
        result = setVideoCfg("grp_video_motionTotal", configValue);
        Logger.d(TAG, "Leave setMotionTotal ret = " + result);
        return -1 != result;
    }

    public boolean getMotionTotal() {
        boolean result = false;
        Logger.d(TAG, "Enter  getMotionTotal ");
        // Reads the flag written by setMotionTotal, with false as the fallback when there is no
        // valid source.
        ConfigValue configValue = getVideoCfg("grp_video_motionTotal");
        if (configValue != null) {
            result = configValue.getBoolValue();
        }
        Logger.d(TAG, "Leave  getMotionTotal ret = " + result);
        return result;
    }

    /**
     * 获取解码器列表
     *
     * @return 解码器列表，失败时返回null
     */
    public List<TDecoderInfo> getDecoderListInfo() {
        Logger.d(TAG, "Enter  getDecoderListInfo ");
        // The chip fills the list in place and returns its count, or -1.
        List<TDecoderInfo> decoders = new ArrayList<TDecoderInfo>();
        int result = getDecoderListInfo_native(decoders);
        Logger.d(TAG, "Leave  getDecoderListInfo ret = " + result);
        // A count of 0 still returns the empty list, so null is the only sign of failure here.
        if (result < 0) {
            return null;
        }
        return decoders;
    }

    /**
     * Picture mode for one source type and video mode; every argument is an ordinal.
     */
    public int setPictureMode(int sourceType, int videoMode, int pictureMode, int actCtrl) {
        int result = -1;
        Logger.d(TAG, "Enter  setPictureMode ");
        // This overload bypasses the config path: the source type is passed in, not taken from the
        // current input source, and it reaches its own native rather than "grp_video_pic_mode".
        result = setPictureModeEx_native(sourceType, videoMode, pictureMode, actCtrl);
        Logger.d(TAG, "Leave setPictureMode ret = " + result);
        return result;
    }

    /**
     * Same native as scaleVideoWindow(int, VideoWindowRect), with the window number and the
     * rectangle given as ints.
     */
    public int scaleVideoWindow(int window, int x, int y, int width, int height) {
        // Routes through the rectangle overload, so the call is logged and reaches
        // setDisplayWindow_native.
        return scaleVideoWindow(window, toRect(x, y, width, height));
    }

    /**
     * 设置显示窗口
     */
    public int setDisplayWindow(int window, int x, int y, int width, int height) {
        int result = -1;
        Logger.d(TAG, "Enter  setDisplayWindow ");
        // Calls setDisplayWindow_native directly with a rectangle from toRect, which is the same
        // native that both scaleVideoWindow overloads reach.
        result = setDisplayWindow_native(window, toRect(x, y, width, height));
        Logger.d(TAG, "Leave setDisplayWindow ret = " + result);
        return result;
    }

    /**
     * 设置裁剪窗口
     */
    public int setCropWindow(int window, int x, int y, int width, int height) {
        int result = -1;
        Logger.d(TAG, "Enter  setCropWindow ");
        // Uses a separate crop native, but builds its rectangle in the same way as the display
        // window.
        result = setCropWindow_native(window, toRect(x, y, width, height));
        Logger.d(TAG, "Leave setCropWindow ret = " + result);
        return result;
    }

    private static VideoWindowRect toRect(int x, int y, int width, int height) {
        // Builds a new rectangle on every call, so no two native calls share one. No value is
        // checked: toRect(0, 0, 1920, 1080) gives x 0, y 0, width 1920 and height 1080, and
        // negative sizes pass through unchanged.
        VideoWindowRect rect = new VideoWindowRect();
        rect.x = x;
        rect.y = y;
        rect.width = width;
        rect.height = height;
        return rect;
    }

    /**
     * One quality item (an EnPictureQualitySetting ordinal) with its action control ordinal.
     */
    public int setPictureQualitySetting(int item, int value, int actCtrl) {
        int result = -1;
        Logger.d(TAG, "Enter  setPictureQualitySetting ");
        // No input source lookup is made; all three ints go to the native as given.
        result = setPictureQualitySetting_native(item, value, actCtrl);
        Logger.d(TAG, "Leave setPictureQualitySetting ret = " + result);
        return result;
    }

    public int getPictureQualitySetting(int item) {
        // Returns the raw native value. No Java-side value is set aside to mark failure.
        return getPictureQualitySetting_native(item);
    }

    /**
     * The chip answers with size values, or null when it has no answer for this query.
     */
    public int[] getVideoFunctionInfo(EnPictureQualityFunctionInfo info, int size) {
        // The enum is sent as info.ordinal(), so a null info throws NullPointerException before
        // any native call is made.
        return getVideoFunctionInfo_native(info.ordinal(), size);
    }

    public int setVideoFunctionData(int[] data, PictureQualityFunctionType type) {
        // The array goes to the native as given, together with the ordinal of the type.
        return setVideoFunctionData_native(data, type.ordinal());
    }

    public boolean setPqSpecialEffect(EnTCLPqSpecialEffect effect, int value, int actCtrl) {
        // The effect is sent by ordinal, and value and actCtrl are passed unchanged.
        return setPqSpecialEffect_native(effect.ordinal(), value, actCtrl);
    }

    public int getPqSpecialEffect(EnTCLPqSpecialEffect effect) {
        // Reads one effect, selected by the same ordinal that setPqSpecialEffect sends.
        return getPqSpecialEffect_native(effect.ordinal());
    }

    /**
     * Like setPictureReset, but resets only the given part.
     */
    public int setPictureResetEx(EnTCLPictureReset reset) {
        // A null reset throws at ordinal(); otherwise the native status is returned unchanged.
        return pictureResetEx_native(reset.ordinal());
    }

    public boolean setLedMotionClarity(int mode, int value) {
        // The mode is a plain int here, while getMotionModeIsUse takes an EnTCLMotionClarityMode
        // and sends its ordinal.
        return setLedMotionClarity_native(mode, value);
    }

    public int getLedMotionClarity() {
        // Returns the native value unchanged.
        return getLedMotionClarity_native();
    }

    public boolean getMotionModeIsUse(EnTCLMotionClarityMode mode) {
        // The mode is sent by ordinal, and the native boolean is returned as is.
        return getMotionModeIsUse_native(mode.ordinal());
    }

    public boolean setPictureMemcBypassOsd(int x, int y, int width, int height, int enable) {
        // The rectangle is sent as four separate ints, and the enable flag as an int rather than a
        // boolean.
        return setPictureMemcBypassOsd_native(x, y, width, height, enable);
    }

    public boolean setPictureVideoMute(EnTCLVideoMuteLevel level, boolean enable) {
        // The mute level is sent by ordinal together with the flag.
        return setPictureVideoMute_native(level.ordinal(), enable);
    }

    public boolean setColorGammaEnable(int win, int value) {
        // The setter takes a window number, but getColorGammaEnable takes none, so reading back
        // cannot pick a window.
        return setColorGammaEnable_native(win, value);
    }

    public int getColorGammaEnable() {
        // Reads with no window argument.
        return getColorGammaEnable_native();
    }

    public boolean setColorGammaInterval(int win, int value) {
        // Same pattern as setColorGammaEnable: a window number plus a value.
        return setColorGammaInterval_native(win, value);
    }

    public int getColorGammaInterval() {
        // Reads with no window argument.
        return getColorGammaInterval_native();
    }

    public boolean setColorGammaParam(EnTCLColorType type, int win, int value) {
        // The colour type is sent by ordinal. The matching getter selects by type only, so the
        // window passed here is not part of the read-back.
        return setColorGammaParam_native(type.ordinal(), win, value);
    }

    public int getColorGammaParam(EnTCLColorType type) {
        // Reads one colour type by its ordinal.
        return getColorGammaParam_native(type.ordinal());
    }

    public boolean setColorSpaceMode(int win, int value) {
        // The colour space setters follow the gamma pattern: a window number plus a value, with
        // getters that take no window.
        return setColorSpaceMode_native(win, value);
    }

    public int getColorSpaceMode() {
        // Reads with no window argument.
        return getColorSpaceMode_native();
    }

    public boolean setColorSpaceType(int win, int value) {
        // Sends the window number and value unchanged.
        return setColorSpaceType_native(win, value);
    }

    public int getColorSpaceType() {
        // Reads with no window argument.
        return getColorSpaceType_native();
    }

    public boolean setColorSpaceParam(EnTCLColorType type, int win, int value) {
        // The colour type is sent by ordinal, and win and value are passed unchanged.
        return setColorSpaceParam_native(type.ordinal(), win, value);
    }

    public int getColorSpaceParam(EnTCLColorType type) {
        // Reads one colour type by its ordinal.
        return getColorSpaceParam_native(type.ordinal());
    }

    /**
     * Reads back an item written by setAndUpdatePictureSetting.
     */
    public int getPictureSetting(int item, int dstSrc, boolean currentArea) {
        // All three arguments go to the native unchanged, including the currentArea flag as a
        // boolean.
        return getPictureSetting_native(item, dstSrc, currentArea);
    }

    public int getColorParamterSupport() {
        // Pass-through of the native integer.
        return getColorParamterSupport_native();
    }

    public int getSingnalColorSpaceType() {
        // Pass-through of the native integer.
        return getSingnalColorSpaceType_native();
    }

    public boolean setPictureBoostMode(boolean enable) {
        // Paired with getPictureBoostMode; neither goes through the config path.
        return setPictureBoostMode_native(enable);
    }

    public boolean getPictureBoostMode() {
        // Returns the native boolean unchanged.
        return getPictureBoostMode_native();
    }

    /**
     * Support of one HDR kind: 0 HDR10, 1 Dolby, 2 HLG, 3 SmartQ (TPictureManager).
     */
    public int getPictureHdrmodeSupport(int mode) {
        return getPictureHdrmodeSupport_native(mode);
    }

    public int getPanelDimensions() {
        // The panel queries below return native values and strings without logging or checking
        // them.
        return getPanelDimensions_native();
    }

    public String getPanelNameDescription() {
        // Returns the native string as given.
        return getPanelNameDescription_native();
    }

    public int getPanelFreq() {
        // Returns the native integer as given.
        return getPanelFreq_native();
    }

    public String getPanelResolution() {
        // Returns the native string as given.
        return getPanelResolution_native();
    }

    /**
     * 获取屏的分块APL数组
     *
     * Filled in place by native and returned whatever the native result, as in
     * getPanelWidthHeight.
     */
    public TPicturePanel getPanelBlockNumAplArray() {
        TPicturePanel panel = new TPicturePanel();
        int result = getPanelBlockNumAplArray_native(panel);
        Logger.d(TAG, "Leave  getPanelBlockNumAplArray ret = " + result);
        return panel;
    }

    /**
     * As getPanelBlockNumAplArray, with the local dimming rows and columns filled as well.
     */
    public TPicturePanel getPanelBlockNumAplArrayEx() {
        TPicturePanel panel = new TPicturePanel();
        // Returns a new panel object even when the native result, which is only logged, reports
        // failure.
        int result = getPanelBlockNumAplArrayEx_native(panel);
        Logger.d(TAG, "Leave  getPanelBlockNumAplArrayEx ret = " + result);
        return panel;
    }

    public String getVideoPanelPqInfo(EnPictureQualityPanelInfo info, int value) {
        // The info kind is sent by ordinal and the value unchanged, and the native string is
        // returned as given.
        return getVideoPanelPqInfo_native(info.ordinal(), value);
    }

    /**
     * The chip answers with size values and the real count after them, or null.
     */
    public int[] getVideoHistogramDistribution(int mode, int size) {
        return getVideoHistogramDistribution_native(mode, size);
    }

    public int[] getVideoHardwarePara(int type, int size) {
        // The caller chooses the size of the answer. The returned array comes from the native
        // unchanged.
        return getVideoHardwarePara_native(type, size);
    }

    public int setVideoAIpqWorkmode(int mode, int actCtrl) {
        // The mode and actCtrl are passed unchanged, and the native status is returned.
        return setVideoAIpqWorkmode_native(mode, actCtrl);
    }

    public int getVideoAIpqWorkmode() {
        // Returns the native work mode unchanged.
        return getVideoAIpqWorkmode_native();
    }

    public boolean getVideoAIPQStatus() {
        // Returns the native boolean unchanged.
        return getVideoAIPQStatus_native();
    }

    /**
     * Preset value of one quality item for an input source and picture mode, all as ordinals.
     */
    public int getVideoPicModeElemPreset(int inputSource, int pictureMode, int item) {
        // Takes the input source explicitly, unlike the config getters, which use the current
        // source.
        return getVideoPicModeElemPreset_native(inputSource, pictureMode, item);
    }

    public boolean setDemoModeStatus(boolean enable) {
        // This demo switch reaches its own native and is separate from the "grp_video_pqdemo_mode"
        // item behind setPQDemoMode.
        return setDemoModeStatus_native(enable);
    }

    public int setInputColorFormat(int format, int actCtrl) {
        // The format and actCtrl are passed unchanged, and getInputColorFormat reads the format
        // back.
        return setInputColorFormat_native(format, actCtrl);
    }

    public int getInputColorFormat() {
        // Returns the native value unchanged.
        return getInputColorFormat_native();
    }

    public int setInputColorRange(int range, int actCtrl) {
        // The range and actCtrl are passed unchanged, and getInputColorRange reads the range back.
        return setInputColorRange_native(range, actCtrl);
    }

    public int getInputColorRange() {
        // Returns the native value unchanged.
        return getInputColorRange_native();
    }

    public boolean setVideoReferenceStandard(EnTCLVideoReferenceStandard standard) {
        // The standard is sent by ordinal, and getVideoReferenceStandard maps the number back
        // through values().
        return setVideoReferenceStandard_native(standard.ordinal());
    }

    /**
     * A native value outside the enum's range gives null.
     */
    public EnTCLVideoReferenceStandard getVideoReferenceStandard() {
        int value = getVideoReferenceStandard_native();
        // With an enum of four constants, 0 to 3 map to constants, while 4 and -1 fall through to
        // null.
        if (value >= 0 && value < EnTCLVideoReferenceStandard.values().length) {
            return EnTCLVideoReferenceStandard.values()[value];
        }
        return null;
    }

    /**
     * DDC calibration date as "dd/MM/yyyy" (TTvPictureManager parses it), or null.
     */
    public String getDDCCalDate() {
        return getDDCCalDate_native();
    }

    public boolean getDDCCalStatus() {
        // Returns the native boolean unchanged.
        return getDDCCalStatus_native();
    }

    public boolean importDDCCalFile(int type, String source) {
        // The file path string goes to the native as given, together with the type.
        return importDDCCalFile_native(type, source);
    }

    public boolean exportDDCCalFile(int type, String target) {
        // The target path goes to the native as given, and its boolean result is returned.
        return exportDDCCalFile_native(type, target);
    }

    public boolean deleteDDCCalFile(int type) {
        // Only the type is passed; no path is needed to delete.
        return deleteDDCCalFile_native(type);
    }

    /**
     * This native fills the list created in getDecoderListInfo and reports a count.
     */
    private static native int getDecoderListInfo_native(List<TDecoderInfo> decoders);
    private static native int setPictureModeEx_native(int sourceType, int videoMode,
            int pictureMode, int actCtrl);
    private static native int setCropWindow_native(int i, VideoWindowRect videoRect);
    private static native int setPictureQualitySetting_native(int item, int value, int actCtrl);
    private static native int getPictureQualitySetting_native(int item);
    private static native int[] getVideoFunctionInfo_native(int info, int size);
    private static native int setVideoFunctionData_native(int[] data, int type);
    private static native boolean setPqSpecialEffect_native(int effect, int value, int actCtrl);
    private static native int getPqSpecialEffect_native(int effect);
    private static native int pictureResetEx_native(int reset);
    private static native boolean setLedMotionClarity_native(int mode, int value);
    private static native int getLedMotionClarity_native();
    private static native boolean getMotionModeIsUse_native(int mode);
    private static native boolean setPictureMemcBypassOsd_native(int x, int y, int width,
            int height, int enable);
    private static native boolean setPictureVideoMute_native(int level, boolean enable);
    private static native boolean setColorGammaEnable_native(int win, int value);
    private static native int getColorGammaEnable_native();
    private static native boolean setColorGammaInterval_native(int win, int value);
    private static native int getColorGammaInterval_native();
    private static native boolean setColorGammaParam_native(int type, int win, int value);
    private static native int getColorGammaParam_native(int type);
    private static native boolean setColorSpaceMode_native(int win, int value);
    private static native int getColorSpaceMode_native();
    private static native boolean setColorSpaceType_native(int win, int value);
    private static native int getColorSpaceType_native();
    private static native boolean setColorSpaceParam_native(int type, int win, int value);
    private static native int getColorSpaceParam_native(int type);
    private static native int getPictureSetting_native(int item, int dstSrc, boolean currentArea);
    private static native int getColorParamterSupport_native();
    private static native int getSingnalColorSpaceType_native();
    private static native boolean setPictureBoostMode_native(boolean enable);
    private static native boolean getPictureBoostMode_native();
    private static native int getPictureHdrmodeSupport_native(int mode);
    private static native int getPanelDimensions_native();
    private static native String getPanelNameDescription_native();
    private static native int getPanelFreq_native();
    private static native String getPanelResolution_native();
    private static native int getPanelBlockNumAplArray_native(TPicturePanel panel);
    private static native int getPanelBlockNumAplArrayEx_native(TPicturePanel panel);
    private static native String getVideoPanelPqInfo_native(int info, int value);
    private static native int[] getVideoHistogramDistribution_native(int mode, int size);
    private static native int[] getVideoHardwarePara_native(int type, int size);
    private static native int setVideoAIpqWorkmode_native(int mode, int actCtrl);
    private static native int getVideoAIpqWorkmode_native();
    private static native boolean getVideoAIPQStatus_native();
    private static native int getVideoPicModeElemPreset_native(int inputSource, int pictureMode,
            int item);
    private static native boolean setDemoModeStatus_native(boolean enable);
    private static native int setInputColorFormat_native(int format, int actCtrl);
    private static native int getInputColorFormat_native();
    private static native int setInputColorRange_native(int range, int actCtrl);
    private static native int getInputColorRange_native();
    private static native boolean setVideoReferenceStandard_native(int standard);
    private static native int getVideoReferenceStandard_native();
    private static native String getDDCCalDate_native();
    private static native boolean getDDCCalStatus_native();
    private static native boolean importDDCCalFile_native(int type, String source);
    private static native boolean exportDDCCalFile_native(int type, String target);
    private static native boolean deleteDDCCalFile_native(int type);
}
