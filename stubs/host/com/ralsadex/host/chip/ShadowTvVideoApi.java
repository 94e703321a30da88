package com.ralsadex.host.chip;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.ConfigType;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.ConfigValue;
import com.ralsadex.tosapi.model.HdrChangedEvent;
import com.ralsadex.tosapi.model.LightSensorEvent;
import com.ralsadex.tosapi.model.ScreenPixelInfo;
import com.ralsadex.tosapi.model.VideoMuteEvent;
import com.ralsadex.tosapi.model.VideoWindowRect;
import com.ralsadex.tvmanager.vo.EnPictureQualityFunctionInfo;
import com.ralsadex.tvmanager.vo.EnPictureQualitySetting;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.PictureQualityFunctionType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import tvos.tv.picture.TPicturePanel;
import tvos.tv.thal.TDecoderInfo;
import tvos.tv.thal.TDecoderType;

/**
 * Stand-in for the TV chip's video functions behind TvVideoApi: keeps the "grp_video_*" config
 * items per input source, the picture quality items, special effects, colour and other picture
 * settings (gamma and colour space parameters, mixed dimming, reference standard, demo, 4K2K and
 * DBC state), the display and crop window of each scaler window, the MEMC OSD bypass region, the
 * freeze and video mute state and the DDC calibration data. A run or test gives, through the
 * static methods, the panel (size, name, frequency, resolution), the decoder list, the answers of
 * the capability queries, the picture mode presets and what happens outside (HDR signal, light
 * sensor, video mute, HDMI ALLM and VRR); the chip's events are raised through
 * EventNotify.onEventNotify. The chip's other hardware answers and measurements start empty, as on
 * a set that reports none: backlight mode, signal colour space and xvYCC flag 0, no APL blocks,
 * panel PQ info, hardware query answers or histogram, no HDR, MEMC or AI picture support, and no
 * partial picture reset (refused).
 */
@Implements(value = TvVideoApi.class, isInAndroidSdk = false)
public class ShadowTvVideoApi {
    private static final int ALLM_CHANGED_EVENT = 38;
    private static final int VRR_CHANGED_EVENT = 40;

    /**
     * The "grp_video_*" setting that a picture quality item is: TTvPictureManager's
     * setPictureQuality* methods and the plain setters of the same name send the same codes
     * (dynamic contrast is the DCC switch, the picture size the aspect ratio). An item without a
     * plain setting is kept on its own.
     */
    private static final Map<EnPictureQualitySetting, String> QUALITY_CFG =
            new EnumMap<>(EnPictureQualitySetting.class);

    static {
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_BACKLIGHT,
                ConfigType.CFG_TYPE_BACKLIGHT);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_GRAPHIC_BACKLIGHT,
                ConfigType.CFG_TYPE_GRAPHIC_BACKLIGHT);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_BRIGHTNESS,
                ConfigType.CFG_TYPE_BRIGHTNESS);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_CONTRAST,
                ConfigType.CFG_TYPE_CONTRAST);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_SHARPNESS,
                ConfigType.CFG_TYPE_SHARPNESS);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_SATURATION,
                ConfigType.CFG_TYPE_SATURATION);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_HUE, ConfigType.CFG_TYPE_HUE);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_GAMMA,
                ConfigType.CFG_TYPE_GAMMA);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_COLOR_TEMP,
                ConfigType.CFG_TYPE_COLOR_TEMP);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_PIC_SIZE,
                ConfigType.CFG_TYPE_RATIO);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_PIC_VIEW,
                ConfigType.CFG_TYPE_PIC_VIEW);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_DYNAMIC_CONTRAST,
                ConfigType.CFG_TYPE_DCC);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_BLACK_STRETCH,
                ConfigType.CFG_TYPE_BLACK_STRETCH_MODE);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_LIGHT_SENSOR,
                ConfigType.CFG_TYPE_LIGHT_SENSOR);
        QUALITY_CFG.put(EnPictureQualitySetting.EN_PICTURE_SETTING_ENERGY_SAVING,
                ConfigType.CFG_TYPE_ENERGY_SAVING);
    }

    private static final Map<String, ConfigValue> sCfg = new HashMap<>();
    private static final Map<Integer, Integer> sQuality = new HashMap<>();
    private static final Map<Integer, int[]> sFunctionInfo = new HashMap<>();
    private static final Map<Integer, Integer> sPqEffect = new HashMap<>();
    private static final Map<Integer, Integer> sPictureSetting = new HashMap<>();
    private static final Map<String, Integer> sColor = new HashMap<>();
    private static final Map<String, Integer> sMeasured = new HashMap<>();
    private static final Map<Integer, int[]> sHardware = new HashMap<>();
    private static final Map<Integer, int[]> sHistogram = new HashMap<>();
    private static final Map<String, String> sPanelPqInfo = new HashMap<>();
    private static final Map<String, Integer> sPreset = new HashMap<>();
    private static final Map<Integer, String[]> sResetParts = new HashMap<>();
    private static final Map<Integer, Integer> sHdrSupport = new HashMap<>();
    private static final Map<Integer, VideoWindowRect> sDisplay = new HashMap<>();
    private static final Map<Integer, VideoWindowRect> sCrop = new HashMap<>();
    private static final Map<Integer, byte[]> sDdc = new HashMap<>();
    private static final List<TDecoderInfo> sDecoders = new ArrayList<>();
    private static String sDdcDate;
    private static boolean sFreeze;
    private static boolean sVideoMute;
    private static int[] sMemcBypass;
    private static boolean sMemcSupport;
    private static int sPanelWidth;
    private static int sPanelHeight;
    private static int sPanelInch;
    private static String sPanelName;
    private static int sPanelFreq;
    private static String sPanelResolution;
    private static TPicturePanel sApl = new TPicturePanel();

    /** The panel the chip drives: size in pixels and inches, name, refresh rate and resolution. */
    public static void setPanel(int width, int height, int inch, String name, int freq,
            String resolution) {
        sPanelWidth = width;
        sPanelHeight = height;
        sPanelInch = inch;
        sPanelName = name;
        sPanelFreq = freq;
        sPanelResolution = resolution;
    }

    /** The chip has a decoder of this kind. */
    public static void addDecoder(TDecoderType type) {
        sDecoders.add(new TDecoderInfo(type));
    }

    /** What the chip answers to a capability or data query. */
    public static void setFunctionInfo(EnPictureQualityFunctionInfo info, int... values) {
        sFunctionInfo.put(info.ordinal(), values.clone());
    }

    /** The preset value of a quality item in a picture mode of an input source. */
    public static void setPicModePreset(EnTCLInputSource source, EnTCLPictureMode mode,
            EnPictureQualitySetting item, int value) {
        sPreset.put(source.ordinal() + ":" + mode.ordinal() + ":" + item.ordinal(), value);
    }

    /** The incoming video's HDR changes; the chip keeps the HDR type and reports it. */
    public static void hdrChanged(int what, int arg1, int arg2) {
        sMeasured.put("hdr", what);
        EventNotify.onEventNotify(EventNotify.HDR_CHANGED_EVENT, new HdrChangedEvent(what, arg1, arg2));
    }

    /** The light sensor measures a light value; the chip reports it with the sensor's status. */
    public static void lightSensed(int lightVal, int lightStatus) {
        EventNotify.onEventNotify(EventNotify.LIGHT_SENSOR_EVENT, new LightSensorEvent(lightVal, lightStatus));
    }

    /** The chip mutes (1) or unmutes (0) the video and reports it. */
    public static void videoMuteChanged(int mute) {
        sVideoMute = mute == 1;
        EventNotify.onEventNotify(EventNotify.VIDEO_MUTE_EVENT, new VideoMuteEvent(mute));
    }

    /** An HDMI source switches ALLM on or off; the chip keeps and reports the status. */
    public static void allmChanged(int source, int status) {
        sFunctionInfo.put(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_GET_HDMI_ALLM_STATUS.ordinal(),
                new int[] {status});
        EventNotify.onEventNotify(ALLM_CHANGED_EVENT, 0, source, status, 0);
    }

    /** An HDMI source's VRR status changes; the chip keeps and reports it. */
    public static void vrrChanged(int status) {
        sFunctionInfo.put(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_GET_HDMI_VRR_STATUS.ordinal(),
                new int[] {status});
        EventNotify.onEventNotify(VRR_CHANGED_EVENT, 0, status, 0, 0);
    }

    /** The display window the chip shows a scaler window in, or null if never set. */
    public static VideoWindowRect getDisplayWindow(int window) {
        return sDisplay.get(window);
    }

    public static VideoWindowRect getCropWindow(int window) {
        return sCrop.get(window);
    }

    /** The MEMC OSD bypass region (x, y, width, height, enable), or null if never set. */
    public static int[] getMemcBypassOsd() {
        return sMemcBypass;
    }

    private static int measured(String item) {
        Integer v = sMeasured.get(item);
        return v == null ? 0 : v;
    }

    private static VideoWindowRect copy(VideoWindowRect rect) {
        VideoWindowRect r = new VideoWindowRect();
        r.x = rect.x;
        r.y = rect.y;
        r.width = rect.width;
        r.height = rect.height;
        return r;
    }

    /** The "grp_video_*" setting a quality item is, or null. */
    private static String qualityCfg(int item) {
        EnPictureQualitySetting[] items = EnPictureQualitySetting.values();
        return item >= 0 && item < items.length ? QUALITY_CFG.get(items[item]) : null;
    }

    private static int[] answer(int[] data, int size) {
        return data == null ? null : Arrays.copyOf(data, Math.max(size, 0));
    }

    /** A PC clock or phase write is answered with 1, as TPictureManager reads success (above 0). */
    @Implementation
    protected static int setVideoCfg_native(int inputSource, String cfgType, ConfigValue configValue) {
        ConfigValue v = new ConfigValue();
        v.setIntValue(configValue.getIntValue());
        v.setBoolValue(configValue.getBoolValue());
        sCfg.put(inputSource + ":" + cfgType, v);
        return ConfigType.CFG_TYPE_PC_CLOCK.equals(cfgType)
                || ConfigType.CFG_TYPE_PC_PHASE.equals(cfgType) ? 1 : 0;
    }

    @Implementation
    protected static int updateVideoCfg_native(int inputSource, String cfgType, ConfigValue configValue) {
        return sCfg.containsKey(inputSource + ":" + cfgType) ? 0 : -1;
    }

    @Implementation
    protected static int getVideoCfg_native(int inputSource, String cfgType, ConfigValue configValue) {
        ConfigValue v = sCfg.get(inputSource + ":" + cfgType);
        if (v == null) {
            return -1;
        }
        configValue.setIntValue(v.getIntValue());
        configValue.setBoolValue(v.getBoolValue());
        return 0;
    }

    /** Picture reset: every config item of every source goes back to its default. */
    @Implementation
    protected static int pictureReset_native() {
        sCfg.clear();
        return 0;
    }

    /** Partial picture reset: the config items of the part go back to their defaults. */
    @Implementation
    protected static int pictureResetEx_native(int reset) {
        String[] items = sResetParts.get(reset);
        if (items == null) {
            return -1;
        }
        for (String item : items) {
            sCfg.keySet().removeIf(key -> key.endsWith(":" + item));
        }
        return 0;
    }

    @Implementation
    protected static int freeze_native(int i, boolean enableFlag) {
        sFreeze = enableFlag;
        return 0;
    }

    @Implementation
    protected static int getFreezeState_native() {
        return sFreeze ? 1 : 0;
    }

    @Implementation
    protected static int setDisplayWindow_native(int i, VideoWindowRect videoRect) {
        sDisplay.put(i, copy(videoRect));
        return 0;
    }

    @Implementation
    protected static int setCropWindow_native(int i, VideoWindowRect videoRect) {
        sCrop.put(i, copy(videoRect));
        return 0;
    }

    /** The chip switches to the source, with the signal it has, and shows it in the main window. */
    @Implementation
    protected static int setSourceAndDisplayWindow_native(int i, VideoWindowRect videoRect) {
        if (i != ShadowTvPlayerApi.getCurrentSource()) {
            ShadowTvPlayerApi.switchSource(i, ShadowTvPlayerApi.getSiganlStatus_native());
        }
        return setDisplayWindow_native(0, videoRect);
    }

    /**
     * The region runs from (x, y) to (width, height), as TvVideoProxy fills it, and must lie on
     * the panel. ScreenPixelInfo has no fields to fill.
     */
    @Implementation
    protected static int getPixelInfo_native(VideoWindowRect r, ScreenPixelInfo info) {
        return (r.x >= 0 && r.y >= 0 && r.x <= r.width && r.y <= r.height
                && r.width <= sPanelWidth && r.height <= sPanelHeight) ? 0 : -1;
    }

    @Implementation
    protected static boolean setPictureMemcBypassOsd_native(int x, int y, int width, int height,
            int enable) {
        sMemcBypass = new int[] {x, y, width, height, enable};
        return true;
    }

    /** 0 (full) while the main window has no display window or the all-zero full-screen one. */
    @Implementation
    protected static int getVideoWindowState_native() {
        VideoWindowRect r = sDisplay.get(0);
        return (r == null || (r.x == 0 && r.y == 0 && r.width == 0 && r.height == 0)) ? 0 : 1;
    }

    /** Auto adjust works on a PC (VGA) source only. */
    @Implementation
    protected static int vgaAdjust_native() {
        return ShadowTvPlayerApi.getCurrentSource() == EnTCLInputSource.EN_TCL_VGA.ordinal() ? 0 : -1;
    }

    @Implementation
    protected static int isMemcSupport_native() {
        return sMemcSupport ? 1 : 0;
    }

    @Implementation
    protected static int getPanelWidthHeight_native(PanelProperty panelProperty) {
        panelProperty.width = sPanelWidth;
        panelProperty.height = sPanelHeight;
        return 0;
    }

    @Implementation
    protected static int getPanelDimensions_native() {
        return sPanelInch;
    }

    @Implementation
    protected static String getPanelNameDescription_native() {
        return sPanelName;
    }

    @Implementation
    protected static int getPanelFreq_native() {
        return sPanelFreq;
    }

    @Implementation
    protected static String getPanelResolution_native() {
        return sPanelResolution;
    }

    /** The panel is driven at its own frequency. */
    @Implementation
    protected static int getPanelRefreshRate_native() {
        return sPanelFreq;
    }

    @Implementation
    protected static int getPanelBacklightMode_native() {
        return measured("backlightMode");
    }

    @Implementation
    protected static String getVideoPanelPqInfo_native(int info, int value) {
        return sPanelPqInfo.get(info + ":" + value);
    }

    @Implementation
    protected static int getPanelBlockNumAplArray_native(TPicturePanel panel) {
        panel.row = sApl.row;
        panel.col = sApl.col;
        System.arraycopy(sApl.aplarray, 0, panel.aplarray, 0, panel.aplarray.length);
        return 0;
    }

    @Implementation
    protected static int getPanelBlockNumAplArrayEx_native(TPicturePanel panel) {
        getPanelBlockNumAplArray_native(panel);
        panel.localdimmingrow = sApl.localdimmingrow;
        panel.localdimmingcow = sApl.localdimmingcow;
        return 0;
    }

    @Implementation
    protected static int getDecoderListInfo_native(List<TDecoderInfo> decoders) {
        decoders.addAll(sDecoders);
        return sDecoders.size();
    }

    /** An item that is a "grp_video_*" setting is that setting of the current source. */
    @Implementation
    protected static int setPictureQualitySetting_native(int item, int value, int actCtrl) {
        String cfg = qualityCfg(item);
        if (cfg == null) {
            sQuality.put(item, value);
            return 0;
        }
        ConfigValue v = new ConfigValue();
        v.setIntValue(value);
        return setVideoCfg_native(ShadowTvPlayerApi.getCurrentSource(), cfg, v);
    }

    @Implementation
    protected static int getPictureQualitySetting_native(int item) {
        String cfg = qualityCfg(item);
        if (cfg == null) {
            Integer v = sQuality.get(item);
            return v == null ? -1 : v;
        }
        ConfigValue v = sCfg.get(ShadowTvPlayerApi.getCurrentSource() + ":" + cfg);
        return v == null ? -1 : v.getIntValue();
    }

    /**
     * The picture mode for a source type and video mode: the chip applies it to the source it
     * plays, where getPictureMode reads it.
     */
    @Implementation
    protected static int setPictureModeEx_native(int sourceType, int videoMode, int pictureMode,
            int actCtrl) {
        if (pictureMode < 0 || pictureMode >= ConfigType.PIC_MODE_MAX) {
            return -1;
        }
        ConfigValue v = new ConfigValue();
        v.setIntValue(pictureMode);
        int source = ShadowTvPlayerApi.getCurrentSource();
        return setVideoCfg_native(source, ConfigType.CFG_TYPE_PIC_MODE, v);
    }

    @Implementation
    protected static int getVideoPicModeElemPreset_native(int inputSource, int pictureMode,
            int item) {
        Integer v = sPreset.get(inputSource + ":" + pictureMode + ":" + item);
        return v == null ? -1 : v;
    }

    @Implementation
    protected static int[] getVideoFunctionInfo_native(int info, int size) {
        return answer(sFunctionInfo.get(info), size);
    }

    @Implementation
    protected static int[] getVideoHardwarePara_native(int type, int size) {
        return answer(sHardware.get(type), size);
    }

    /** size values of the histogram, then the real count of values at index size. */
    @Implementation
    protected static int[] getVideoHistogramDistribution_native(int mode, int size) {
        int[] data = sHistogram.get(mode);
        if (data == null || size < 0) {
            return null;
        }
        int[] result = Arrays.copyOf(data, size + 1);
        result[size] = Math.min(data.length, size);
        return result;
    }

    @Implementation
    protected static int checkHdrMode_native() {
        return measured("hdr");
    }

    @Implementation
    protected static int checkxvYCCFlag_native() {
        return measured("xvycc");
    }

    @Implementation
    protected static int getSingnalColorSpaceType_native() {
        return measured("signalColorSpace");
    }

    @Implementation
    protected static int getColorParamterSupport_native() {
        return measured("colorParamterSupport");
    }

    @Implementation
    protected static boolean getVideoAIPQStatus_native() {
        return measured("aipqStatus") == 1;
    }

    /** A 20-point white balance table is what the chip answers to the 20-point data query. */
    @Implementation
    protected static int setVideoFunctionData_native(int[] data, int type) {
        if (data == null || type != PictureQualityFunctionType
                .EN_TCL_VIDEO_SET_20_POINT_WHITE_BALANCE_OFFSET_TYPE.ordinal()) {
            return -1;
        }
        sFunctionInfo.put(EnPictureQualityFunctionInfo.EN_TCL_VIDEO_GET_IPQ_20P_WHITE_BALANCE_DATA
                .ordinal(), data.clone());
        return 0;
    }

    @Implementation
    protected static boolean setPqSpecialEffect_native(int effect, int value, int actCtrl) {
        sPqEffect.put(effect, value);
        return true;
    }

    @Implementation
    protected static int getPqSpecialEffect_native(int effect) {
        Integer v = sPqEffect.get(effect);
        return v == null ? 0 : v;
    }

    @Implementation
    protected static int setAndUpdatePictureSetting_native(int path, int light, int ddrFreq) {
        sPictureSetting.put(path, light);
        return 0;
    }

    @Implementation
    protected static int getPictureSetting_native(int item, int dstSrc, boolean currentArea) {
        Integer v = sPictureSetting.get(item);
        return v == null ? -1 : v;
    }

    @Implementation
    protected static int getPictureHdrmodeSupport_native(int mode) {
        Integer v = sHdrSupport.get(mode);
        return v == null ? 0 : v;
    }

    private static boolean putColor(String item, int value) {
        sColor.put(item, value);
        return true;
    }

    private static int getColor(String item) {
        Integer v = sColor.get(item);
        return v == null ? 0 : v;
    }

    @Implementation
    protected static boolean setLedMotionClarity_native(int mode, int value) {
        putColor("ledMotionMode", mode);
        return putColor("ledMotionClarity", value);
    }

    @Implementation
    protected static int getLedMotionClarity_native() {
        return getColor("ledMotionClarity");
    }

    /** A motion clarity mode is in use once setLedMotionClarity chose it. */
    @Implementation
    protected static boolean getMotionModeIsUse_native(int mode) {
        Integer used = sColor.get("ledMotionMode");
        return used != null && used == mode;
    }

    @Implementation
    protected static boolean setColorGammaEnable_native(int win, int value) {
        return putColor("gammaEnable", value);
    }

    @Implementation
    protected static int getColorGammaEnable_native() {
        return getColor("gammaEnable");
    }

    @Implementation
    protected static boolean setColorGammaInterval_native(int win, int value) {
        return putColor("gammaInterval", value);
    }

    @Implementation
    protected static int getColorGammaInterval_native() {
        return getColor("gammaInterval");
    }

    @Implementation
    protected static boolean setColorGammaParam_native(int type, int win, int value) {
        return putColor("gammaParam" + type, value);
    }

    @Implementation
    protected static int getColorGammaParam_native(int type) {
        return getColor("gammaParam" + type);
    }

    @Implementation
    protected static boolean setColorSpaceMode_native(int win, int value) {
        return putColor("spaceMode", value);
    }

    @Implementation
    protected static int getColorSpaceMode_native() {
        return getColor("spaceMode");
    }

    @Implementation
    protected static boolean setColorSpaceType_native(int win, int value) {
        return putColor("spaceType", value);
    }

    @Implementation
    protected static int getColorSpaceType_native() {
        return getColor("spaceType");
    }

    @Implementation
    protected static boolean setColorSpaceParam_native(int type, int win, int value) {
        return putColor("spaceParam" + type, value);
    }

    @Implementation
    protected static int getColorSpaceParam_native(int type) {
        return getColor("spaceParam" + type);
    }

    @Implementation
    protected static boolean setColorParamter_native(int ifAdjust) {
        return putColor("colorParamter", ifAdjust);
    }

    @Implementation
    protected static int getColorParamter_native() {
        return getColor("colorParamter");
    }

    /** Mode and action control are ConfigType codes (MIXED_DIMMING_MODE_*, ACT_*). */
    @Implementation
    protected static boolean setMixedDimmingMode_native(int mode, int actCtrl) {
        if (mode < ConfigType.MIXED_DIMMING_MODE_OFF || mode > ConfigType.MIXED_DIMMING_MODE_NORMAL
                || actCtrl < ConfigType.ACT_EXEC || actCtrl > ConfigType.ACT_EXEC_SAVE) {
            return false;
        }
        return putColor("mixedDimming", mode);
    }

    @Implementation
    protected static int getMixedDimmingMode_native() {
        return getColor("mixedDimming");
    }

    @Implementation
    protected static boolean setVideoReferenceStandard_native(int standard) {
        return putColor("referenceStandard", standard);
    }

    @Implementation
    protected static int getVideoReferenceStandard_native() {
        return getColor("referenceStandard");
    }

    @Implementation
    protected static boolean setDemoModeStatus_native(boolean enable) {
        return putColor("demo", enable ? 1 : 0);
    }

    @Implementation
    protected static int set4K2KMode_native(String sourceName, int mode) {
        putColor("4k2k", mode);
        return 0;
    }

    /** The message is a ConfigType.MSG_TO_DBC_* code. */
    @Implementation
    protected static int sendMsgToDBC_native(int msg) {
        if (msg < ConfigType.MSG_TO_DBC_GRAPHIC || msg > ConfigType.MSG_TO_DBC_DEFAULT) {
            return -1;
        }
        putColor("dbcMsg", msg);
        return 0;
    }

    private static void mute(boolean mute) {
        if (mute != sVideoMute) {
            videoMuteChanged(mute ? 1 : 0);
        }
    }

    @Implementation
    protected static boolean setPictureVideoMute_native(int level, boolean enable) {
        mute(enable);
        return true;
    }

    @Implementation
    protected static int setVideoMute_native() {
        mute(true);
        return 0;
    }

    @Implementation
    protected static boolean setPictureBoostMode_native(boolean enable) {
        return putColor("boost", enable ? 1 : 0);
    }

    @Implementation
    protected static boolean getPictureBoostMode_native() {
        return getColor("boost") == 1;
    }

    @Implementation
    protected static int setVideoAIpqWorkmode_native(int mode, int actCtrl) {
        putColor("aipq", mode);
        return 0;
    }

    @Implementation
    protected static int getVideoAIpqWorkmode_native() {
        return getColor("aipq");
    }

    @Implementation
    protected static int setInputColorFormat_native(int format, int actCtrl) {
        putColor("inputFormat", format);
        return 0;
    }

    @Implementation
    protected static int getInputColorFormat_native() {
        return getColor("inputFormat");
    }

    @Implementation
    protected static int setInputColorRange_native(int range, int actCtrl) {
        putColor("inputRange", range);
        return 0;
    }

    @Implementation
    protected static int getInputColorRange_native() {
        return getColor("inputRange");
    }

    @Implementation
    protected static String getDDCCalDate_native() {
        return sDdcDate;
    }

    @Implementation
    protected static boolean getDDCCalStatus_native() {
        return !sDdc.isEmpty();
    }

    /** Takes the calibration data of a type from a file; the calibration is dated today. */
    @Implementation
    protected static boolean importDDCCalFile_native(int type, String source) {
        try {
            sDdc.put(type, Files.readAllBytes(new File(source).toPath()));
        } catch (IOException e) {
            return false;
        }
        sDdcDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        return true;
    }

    @Implementation
    protected static boolean exportDDCCalFile_native(int type, String target) {
        byte[] data = sDdc.get(type);
        if (data == null) {
            return false;
        }
        try {
            Files.write(new File(target).toPath(), data);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    @Implementation
    protected static boolean deleteDDCCalFile_native(int type) {
        if (sDdc.remove(type) == null) {
            return false;
        }
        if (sDdc.isEmpty()) {
            sDdcDate = null;
        }
        return true;
    }

    @Resetter
    public static void reset() {
        sCfg.clear();
        sQuality.clear();
        sFunctionInfo.clear();
        sPqEffect.clear();
        sPictureSetting.clear();
        sColor.clear();
        sMeasured.clear();
        sHardware.clear();
        sHistogram.clear();
        sPanelPqInfo.clear();
        sPreset.clear();
        sResetParts.clear();
        sHdrSupport.clear();
        sDisplay.clear();
        sCrop.clear();
        sDdc.clear();
        sDecoders.clear();
        sDdcDate = null;
        sFreeze = false;
        sVideoMute = false;
        sMemcBypass = null;
        sMemcSupport = false;
        setPanel(0, 0, 0, null, 0, null);
        sApl = new TPicturePanel();
    }
}
