/*
 * Exposes the TV picture controls as one process-wide object that forwards each call to the
 * TPictureManager it gets from TManager when it is built. The controls cover picture mode, aspect
 * ratio, PC-input geometry, video windows, backlight and colour adjustments, MEMC, gamma and
 * colour space, VRR and DDC calibration files. Almost every method passes its arguments straight
 * through and returns the delegate's result unchanged. The exceptions turn booleans into 1/0, turn
 * enums into their ordinal, or fix the EnPictureQualitySetting key for the shared
 * setPictureQualitySetting call. Callers must obtain the object through getInstance, and
 * getDDCCalDate does the most local work by parsing the calibration date string.
 */
package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.EnPictureQualitySetting;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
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
import com.ralsadex.tvmanager.vo.EnTCLVideoEotfMode;
import com.ralsadex.tvmanager.vo.EnTCLVideoMode;
import com.ralsadex.tvmanager.vo.EnTCLVideoMuteLevel;
import com.ralsadex.tvmanager.vo.EnTCLVideoReferenceStandard;
import com.ralsadex.tvmanager.vo.EnTCLVideoWindowState;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.PanelProperty;
import com.ralsadex.tvmanager.vo.VideoWindowRect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.picture.TPictureManager;
import tvos.tv.picture.TPicturePanel;

public class TTvPictureManager {
    /**
     * Log tag passed to TUtils.loge; the unsupported setSourceAndDisplayWindow path is the only
     * place in this class that logs with it.
     */
    private static final String TAG = "TTvPictureManager";
    /**
     * Holds the shared instance; volatile so that a thread which sees it non-null in the unlocked
     * check also sees the fields the constructor wrote.
     */
    private static volatile TTvPictureManager sInstance = null;
    /**
     * Delegate fetched once in the constructor and never reassigned; every method except
     * setSourceAndDisplayWindow and is4k2kMode dereferences it without a null check, so a null
     * from getPictureManager shows up as a NullPointerException on first use.
     */
    private TPictureManager mTPictureManager = null;
    private TvVideoApi mTvVideoApi;

    /**
     * Private so instances come only from getInstance; the context is used only to reach TManager
     * and is not kept in a field of this class.
     */
    private TTvPictureManager(Context context) {
        mTPictureManager = TManager.getInstance(context).getPictureManager();
        mTvVideoApi = TvVideoApi.getInstance();
    }

    /**
     * Lazily builds the singleton with double-checked locking: the outer check skips the lock once
     * the instance exists, and the inner check inside the synchronized block stops two racing
     * threads from both constructing. The context only matters on the call that builds the
     * instance, and contexts passed on later calls are ignored.
     */
    public static TTvPictureManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (TTvPictureManager.class) {
                if (null == sInstance) {
                    sInstance = new TTvPictureManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Passes only the mode; the four-argument overload below also forwards a source type, a video
     * mode and an EnTCLActCtrl unchanged.
     */
    public void setPictureMode(EnTCLPictureMode eMode) {
        mTPictureManager.setPictureMode(eMode);
    }

    public void setPictureMode(EnTCLSourceType eSourceType,EnTCLVideoMode eVideoMode, EnTCLPictureMode ePicMode,EnTCLActCtrl eActCtrl) {
        mTPictureManager.setPictureMode(eSourceType,eVideoMode, ePicMode,eActCtrl);
    }

    public EnTCLPictureMode getPictureMode() {
        return mTPictureManager.getPictureMode();
    }

    public void setAspectRatio(EnTCLAspectRatio aspectRatio) {
        mTPictureManager.setAspectRatio(aspectRatio);
    }

    public EnTCLAspectRatio getAspectRatio() {
        return mTPictureManager.getAspectRatio();
    }

    /**
     * PC-input geometry group: the position setters return nothing, while setPcClock and
     * setPcPhase return the delegate's boolean, so only clock and phase changes can be checked by
     * the caller.
     */
    public void setPcHPos(int value) {
        mTPictureManager.setPcHPos(value);
    }

    public int getPcHPos() {
        return mTPictureManager.getPcHPos();
    }

    public void setPcVPos(int value) {
        mTPictureManager.setPcVPos(value);
    }

    public int getPcVPos() {
        return mTPictureManager.getPcVPos();
    }

    public boolean setPcClock(int value) {
        return mTPictureManager.setPcClock(value);
    }

    public int getPcClock() {
        return mTPictureManager.getPcClock();
    }

    public boolean setPcPhase(int value) {
        return mTPictureManager.setPcPhase(value);
    }

    public int getPcPhase() {
        return mTPictureManager.getPcPhase();
    }

    /**
     * Returns no status; the values it settles on can be read back through the PC position, clock
     * and phase getters above.
     */
    public void autoPc() {
        mTPictureManager.autoPc();
    }

    /**
     * The three window calls take the same window type and rectangle pair and differ only in which
     * delegate method receives them; the rect object is handed on as is.
     */
    public void scaleVideoWindow(EnTCLWindow window_type, VideoWindowRect rect) {
        mTPictureManager.scaleVideoWindow(window_type, rect);
    }

    public void displayVideoWindow(EnTCLWindow window_type, VideoWindowRect rect) {
        mTPictureManager.displayVideoWindow(window_type, rect);
    }

    public void cropVideoWindow(EnTCLWindow window_type, VideoWindowRect rect) {
        mTPictureManager.cropVideoWindow(window_type, rect);
    }

    /**
     * Logs an error under TAG and returns false without calling the delegate, so all five
     * arguments are ignored and nothing changes on screen.
     */
    public boolean setSourceAndDisplayWindow(EnTCLInputSource eSrc, int startX, int startY, int width, int height) {
        TUtils.loge(TAG, "!!!!!!!!!!!!! setSourceAndDisplayWindow do not supported");
        return false;
    }

    public EnTCLVideoWindowState getVideoWindowState() {
        return mTPictureManager.getVideoWindowState();
    }

    /**
     * Returns nothing, whereas setBacklightEnabled reports a boolean and
     * setPictureQualityBacklight further down also takes an EnTCLActCtrl and returns an int
     * status.
     */
    public void setBacklight(int value) {
        mTPictureManager.setBacklight(value);
    }

    public int getBacklight() {
        return mTPictureManager.getBacklight();
    }

    public boolean setBacklightEnabled(boolean isEnabled) {
        return mTPictureManager.setBacklightEnabled(isEnabled);
    }

    /**
     * Brightness, contrast, saturation, sharpness and hue share one pattern: a void setter and an
     * int getter that forward values unchanged, with no range check here, so any limits are those
     * the delegate applies.
     */
    public void setBrightness(int value) {
        mTPictureManager.setBrightness(value);
    }

    public int getBrightness() {
        return mTPictureManager.getBrightness();
    }

    public void setContrast(int value) {
        mTPictureManager.setContrast(value);
    }

    public int getContrast() {
        return mTPictureManager.getContrast();
    }

    public void setSaturation(int value) {
        mTPictureManager.setSaturation(value);
    }

    public int getSaturation() {
        return mTPictureManager.getSaturation();
    }

    public void setSharpness(int value) {
        mTPictureManager.setSharpness(value);
    }

    public int getSharpness() {
        return mTPictureManager.getSharpness();
    }

    public void setHue(int value) {
        mTPictureManager.setHue(value);
    }

    public int getHue() {
        return mTPictureManager.getHue();
    }

    public void setColorTemperature(EnTCLColorTemperature temp) {
        mTPictureManager.setColorTemperature(temp);
    }

    public EnTCLColorTemperature getColorTemperature() {
        return mTPictureManager.getColorTemperature();
    }

    public void setNatureLightEnabled(boolean isEnabled) {
        mTPictureManager.setNatureLightEnabled(isEnabled);
    }

    public boolean getNatureLightEnabled() {
        return mTPictureManager.getNatureLightEnabled();
    }

    public void setLightSensor(boolean isEnabled) {
        mTPictureManager.setLightSensor(isEnabled);
    }

    public boolean getLightSensor() {
        return mTPictureManager.getLightSensor();
    }

    public void setDccEnabled(boolean isEnabled) {
        mTPictureManager.setDccEnabled(isEnabled);
    }

    public boolean getDccEnabled() {
        return mTPictureManager.getDccEnabled();
    }

    /**
     * The MEMC setter is not gated on this query in this class; callers that need the check must
     * make it themselves before setMemcLevel.
     */
    public boolean isMemcSupport() {
        return mTPictureManager.isMemcSupport();
    }

    public boolean setMemcLevel(EnTCLMemcLevel level) {
        return mTPictureManager.setMemcLevel(level);
    }

    public EnTCLMemcLevel getMemcLevel() {
        return mTPictureManager.getMemcLevel();
    }

    /**
     * Forwards to the delegate's getPanelSize and returns its PanelProperty unchanged; the name
     * here differs from the delegate's.
     */
    public PanelProperty getPanelWidthHeight() {
        return mTPictureManager.getPanelSize();
    }

    public boolean setPictureView(EnTCLPictureView view) {
        return mTPictureManager.setPictureView(view);
    }

    public EnTCLPictureView getPictureView() {
        return mTPictureManager.getPictureView();
    }

    public boolean setPanelMode(EnTCLPanelMode enPanelMode) {
        return mTPictureManager.setPanelMode(enPanelMode);
    }

    public EnTCLPanelMode getPanelMode() {
        return mTPictureManager.getPanelMode();
    }

    /**
     * Sends the enum's ordinal, not the constant, so the delegate receives the constant's
     * declaration position, e.g. the third EnTCLPictureType constant becomes 2. Reordering that
     * enum changes what is sent, and a null type throws NullPointerException here. The getter
     * returns the enum type directly.
     */
    public boolean setPictureType(EnTCLPictureType type) {
        return mTPictureManager.setPictureType(type. ordinal());
    }

    public EnTCLPictureType getPictureType() {
        return mTPictureManager.getPictureType();
    }

    public boolean setGamma(int value) {
        return mTPictureManager.setGamma(value);
    }

    public int getGamma() {
        return mTPictureManager.getGamma();
    }

    /**
     * Answers false on every call without querying the delegate.
     */
    public boolean is4k2kMode() {
        return false;
    }

    public boolean setGraphicBacklight(int value) {
        return mTPictureManager.setGraphicBacklight(value);
    }

    public int getGraphicBacklight() {
        return mTPictureManager.getGraphicBacklight();
    }

    /**
     * The parameter has the same name as its type; inside the body the identifier refers to the
     * argument, which is forwarded unchanged.
     */
    public boolean sendMsgToDBC(EnTCLMsgToDBC EnTCLMsgToDBC) {
        return mTPictureManager.sendMsgToDBC(EnTCLMsgToDBC);
    }

    public boolean isSignalPCMode() {
        return mTPictureManager.isSignalPCMode();
    }

    /**
     * The noise-reduction, MPEG NR, RGB mode, flesh tone, film mode and game mode pairs below all
     * return the delegate's boolean from the setter and the stored value from the getter.
     */
    public boolean setPictureNoiseReduction(EnTCLPictureNoiseReductionMode mode) {
      return mTPictureManager.setPictureNoiseReduction(mode);
    }

    public EnTCLPictureNoiseReductionMode getPictureNoiseReduction() {
        return mTPictureManager.getPictureNoiseReduction();
    }

    public boolean setPictureMpegNR(EnTCLPictureMpegNRMode mode) {
       return mTPictureManager.setPictureMpegNR(mode);
    }

    public EnTCLPictureMpegNRMode getPictureMpegNR() {
        return mTPictureManager.getPictureMpegNR();
    }

    public boolean setPictureRGBMode(EnTCLPictureRGBMode mode) {
        return mTPictureManager.setPictureRGBMode(mode);
    }

    public EnTCLPictureRGBMode getPictureRGBMode() {
        return mTPictureManager.getPictureRGBMode();
    }

    public boolean setPictureFleshTone(boolean enable) {
        return mTPictureManager.setPictureFleshTone(enable);
    }

    public boolean getPictureFleshTone() {
        return mTPictureManager.getPictureFleshTone();
    }

    public boolean setPictureFilmModeEnable(boolean enable) {
        return mTPictureManager.setPictureFilmModeEnable(enable);
    }

    public boolean getPictureFilmModeEnable() {
        return mTPictureManager.getPictureFilmModeEnable();
    }

    public boolean setPictureGameMode(boolean enable) {
        return mTPictureManager.setPictureGameMode(enable);
    }

    public boolean getPictureGameMode() {
        return mTPictureManager.getPictureGameMode();
    }

    /**
     * The white balance component is chosen by type on both sides, so each
     * EnTCLPictureWhiteBalanceType constant reads and writes its own int value.
     */
    public boolean setPictureWhiteBalance(EnTCLPictureWhiteBalanceType type, int value) {
        return mTPictureManager.setPictureWhiteBalance(type, value);
    }

    public int getPictureWhiteBalance(EnTCLPictureWhiteBalanceType type) {
        return mTPictureManager.getPictureWhiteBalance(type);
    }

    public boolean setPictureBlackStretch(EnTCLPictureBlackStretchMode mode) {
        return mTPictureManager.setPictureBlackStretch(mode);
    }

    public EnTCLPictureBlackStretchMode getPictureBlackStretch() {
        return mTPictureManager.getPictureBlackStretch();
    }

    public boolean setPictureOverScanEnable(boolean enable) {
        return mTPictureManager.setPictureOverScanEnable(enable);
    }

    public boolean getPictureOverScanEnable() {
        return mTPictureManager.getPictureOverScanEnable();
    }

    public boolean setPictureFreeze(boolean bFreeze) {
        return mTPictureManager.setPictureFreeze(bFreeze);
    }

    public boolean getPictureFreezeState() {
        return mTPictureManager.getPictureFreezeState();
    }

    /**
     * The plain reset takes no argument, while setPictureResetEx forwards an EnTCLPictureReset;
     * both return the delegate's boolean.
     */
    public boolean setPictureReset() {
        return mTPictureManager.setPictureReset();
    }

    public boolean setPictureResetEx(EnTCLPictureReset enPictureReset) {
        return mTPictureManager.setPictureResetEx(enPictureReset);
    }

    /**
     * The meaning of para1 and para2 depends on item; the getter takes only the item and returns a
     * single int.
     */
    public boolean setPqSpecialEffect(EnTCLPqSpecialEffect item, int para1, int para2) {
       return mTPictureManager.setPqSpecialEffect(item, para1, para2);
    }

    public int getPqSpecialEffect(EnTCLPqSpecialEffect item) {
       return mTPictureManager.getPqSpecialEffect(item);
    }

    /**
     * The setter takes a mode and a value, but the getter returns one int; getMotionModeUsed asks
     * about a single EnTCLMotionClarityMode.
     */
    public boolean setLedMotionClarity(int mode, int value) {
        return mTPictureManager.setLedMotionClarity(mode, value);
    }

    public int getLedMotionClarity() {
        return mTPictureManager.getLedMotionClarity();
    }

    public boolean getMotionModeUsed(EnTCLMotionClarityMode mode) {
        return mTPictureManager.getMotionModeUsed(mode);
    }

    public boolean setPictureMemcBypassOsd(int leftX, int leftY, int rightX,
            int rightY,boolean  bBypass) {
        // The delegate takes the bypass flag as an int, so true becomes 1 and false 0; e.g. (0, 0,
        // 1920, 1080, true) forwards (0, 0, 1920, 1080, 1). The four coordinates pass through
        // unchecked.
        int nByPass = bBypass ? 1:0;
        return mTPictureManager.setPictureMemcBypassOsd(leftX, leftY, rightX, rightY,nByPass);
    }

    /**
     * bEnable carries an EnTCLVideoMuteLevel, not a boolean; bBlackVideo is the only boolean
     * argument, and both are forwarded as given.
     */
    public boolean setPictureVideoMute(EnTCLVideoMuteLevel bEnable, boolean bBlackVideo) {
        return mTPictureManager.setPictureVideoMute(bEnable, bBlackVideo);
    }

    /**
     * Colour gamma group: the setters take raw ints, while getColorGammaEnable and
     * getColorGammaInterval each return one int even though their setters take two.
     */
    public boolean setColorGammaEnable(int gammaType, int gammaPara) {
        return mTPictureManager.setColorGammaEnable(gammaType, gammaPara);
    }

    public int getColorGammaEnable() {
        return mTPictureManager.getColorGammaEnable();
    }

    public boolean setColorGammaInterval(int gammaR, int gammaG) {
        return mTPictureManager.setColorGammaInterval(gammaR, gammaG);
    }

    public int getColorGammaInterval() {
        return mTPictureManager.getColorGammaInterval();
    }

    /**
     * The getter takes only the colour type, not the colorCode used by the setter, so it returns
     * one int per EnTCLColorType.
     */
    public boolean setColorGammaParam(EnTCLColorType type, int colorCode, int value) {
        return mTPictureManager.setColorGammaParam(type , colorCode, value);
    }

    public int getColorGammaParam(EnTCLColorType type) {
        return mTPictureManager.getColorGammaParam(type);
    }

    /**
     * Colour space group mirrors the gamma group: two-int setters, single-int getters, and
     * per-EnTCLColorType parameters forwarded unchanged.
     */
    public boolean setColorSpaceMode(int colorSpaceType, int para1) {
        return mTPictureManager.setColorSpaceMode(colorSpaceType, para1);
    }

    public int getColorSpaceMode() {
       return mTPictureManager.getColorSpaceMode();
    }

    public boolean setColorSpaceType(int colorTempType, int para2) {
       return mTPictureManager.setColorSpaceType(colorTempType, para2);
    }

    public int getColorSpaceType() {
      return mTPictureManager.getColorSpaceType();
    }

    public boolean setColorSpaceParam(EnTCLColorType type, int colorCode, int value) {
        return mTPictureManager.setColorSpaceParam(type, colorCode, value);
    }

    public int getColorSpaceParam(EnTCLColorType type) {
        return mTPictureManager.getColorSpaceParam(type);
    }


    /**
     * Passes the enum itself; setPictureQualityDynamicBacklight further down sends the same enum
     * type as an ordinal through the quality-setting path.
     */
    public boolean setEnergySaving(EnTCLEnergySaving enEnergySaving) {
        return mTPictureManager.setEnergySaving(enEnergySaving);
    }

    public EnTCLEnergySaving getEnergySaving() {
        return mTPictureManager.getEnergySaving();
    }

    /**
     * Blur and judder levels are plain ints forwarded without range checks, and the setters return
     * the delegate's boolean.
     */
    public boolean setBlurLevel(int param){
        return mTPictureManager.setBlurLevel(param);
    }

    public int getBlurLevel() {
        return mTPictureManager.getBlurLevel();
    }

    public boolean setJudderLevel(int param){
        return  mTPictureManager.setJudderLevel(param);
    }

    public int getJudderLevel() {
        return mTPictureManager.getJudderLevel();
    }

    public boolean setColorEnhance(boolean enable){
       return mTPictureManager.setColorEnhance(enable);
    }

    public boolean getColorEnhance() {
        return mTPictureManager.getColorEnhance();
    }

    public boolean setAutoVideoFormat(boolean enable){
        return  mTPictureManager.setAutoVideoFormat(enable);
    }

    public boolean getAutoVideoFormat() {
        return mTPictureManager.getAutoVideoFormat();
    }


    /**
     * Generic entry keyed by EnTCLPicSetting; getPictureSetting takes the same three arguments, so
     * the reader must pass the same para1 and hasExtInfo that apply to the item.
     */
    public boolean setAndUpdatePictureSetting(EnTCLPicSetting item, int para1, boolean hasExtInfo) {
            return mTPictureManager.setAndUpdatePictureSetting(item, para1, hasExtInfo);
    }

    public int getPictureSetting(EnTCLPicSetting item, int para1, boolean hasExtInfo) {
            return mTPictureManager.getPictureSetting(item, para1, hasExtInfo);
    }

    /**
     * Both variants return the delegate's TPicturePanel unchanged; this class does not read or
     * copy its contents.
     */
    public TPicturePanel getPanelBlockNumAplArray() {
            return mTPictureManager.getPanelBlockNumAplArray();
    }

    public TPicturePanel getPanelBlockNumAplArrayEx() {
            return mTPictureManager.getPanelBlockNumAplArrayEx();
    }

    public int setPictureQualityBacklight(int para1, EnTCLActCtrl actcrl) {
            // Each setPictureQuality* method below funnels into the one delegate call
            // setPictureQualitySetting, fixing the EnPictureQualitySetting key and passing the
            // value, the EnTCLActCtrl and the int result through. A new setting is added by
            // writing another wrapper that fixes its key in the same way.
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_BACKLIGHT, para1, actcrl);
    }

    public int setPictureQualityGraphicBacklight(int para1, EnTCLActCtrl actcrl) {
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_GRAPHIC_BACKLIGHT, para1, actcrl);
    }

    public int setPictureQualityBrightness(int para1, EnTCLActCtrl actcrl) {
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_BRIGHTNESS, para1, actcrl);
    }

    public int setPictureQualityContrast(int para1, EnTCLActCtrl actcrl) {
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_CONTRAST, para1, actcrl);
    }

    public int setPictureQualitySharpness(int para1, EnTCLActCtrl actcrl) {
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_SHARPNESS, para1, actcrl);
    }

    public int setPictureQualitySaturation(int para1, EnTCLActCtrl actcrl) {
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_SATURATION, para1, actcrl);
    }

    public int setPictureQualityHue(int para1 , EnTCLActCtrl actcrl) {
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_HUE, para1, actcrl);
    }

    public int setPictureQualityGamma(int para1, EnTCLActCtrl actcrl) {
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_GAMMA, para1, actcrl);
    }

    public int setPictureQualityColorTmp(EnTCLColorTemperature config, EnTCLActCtrl actcrl) {
            // Enum-valued settings go across as ordinals, e.g. the second EnTCLColorTemperature
            // constant is sent as 1. Picture size, picture view, black stretch and dynamic
            // backlight do the same, so the declaration order of those enums is part of what the
            // delegate receives, and a null config throws NullPointerException.
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_COLOR_TEMP, config.ordinal(), actcrl);
    }

    public int setPictureQualityPictureSize(EnTCLAspectRatio config , EnTCLActCtrl actcrl) {
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_PIC_SIZE, config.ordinal(), actcrl);
    }

    public int setPictureQualityPictureView(EnTCLPictureView config , EnTCLActCtrl actCtrl) {
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_PIC_VIEW, config.ordinal(), actCtrl);
    }

    public int setPictureQualityDynamicContrast(boolean bEnable ,EnTCLActCtrl actCtrl) {
            int enable = 0;
            // Booleans are encoded as 1 for true and 0 for false before being sent under the
            // dynamic-contrast key; the light-sensor and user colour-temperature wrappers encode
            // them the same way.
            enable = bEnable ? 1 : 0;
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_DYNAMIC_CONTRAST, enable, actCtrl);
    }

    public int setPictureQualityBlackStretch(EnTCLPictureBlackStretchMode config, EnTCLActCtrl actCtrl) {
            return  mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_BLACK_STRETCH, config.ordinal(), actCtrl);
    }

    public int setPictureQualityLightSensor(boolean bEnable,  EnTCLActCtrl actCtrl) {
            int enable = 0;
            enable = bEnable ? 1 : 0;
            return  mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_LIGHT_SENSOR, enable, actCtrl);
    }

    public int setPictureQualityDynamicBacklight(EnTCLEnergySaving config, EnTCLActCtrl actCtrl) {
            // Sends an EnTCLEnergySaving ordinal under the EN_PICTURE_SETTING_ENERGY_SAVING key,
            // although the method name speaks of dynamic backlight.
            return  mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_ENERGY_SAVING, config.ordinal(), actCtrl);
    }

    /**
     * Capability and info queries return the delegate's int as is; none of them is narrowed to a
     * boolean here.
     */
    public int getPictureQualityColorSpaceAlgorithmType() {
            return mTPictureManager.getPictureQualityColorSpaceAlgorithmType();
    }

    public int getPictureQualityColorGammaPoints() {
            return mTPictureManager.getPictureQualityColorGammaPoints();
    }

    public int[] getPictureQualityColorGammaPointsAllData() {
            return  mTPictureManager.getPictureQualityColorGammaPointsAllData();
    }

    public boolean setPictureDeContourLevel(EnTCLPictureDeContourLevel level) {
            return   mTPictureManager.setPictureDeContourLevel(level);
    }

    public EnTCLPictureDeContourLevel getPictureDeContourLevel() {
            return   mTPictureManager.getPictureDeContourLevel();
    }

    /**
     * Forwards to getPictureQualityAutoNoiseReductionType, and isSupportdecontour forwards to
     * getPictureQualityIsSupportDecontour; despite the is-prefix both return an int that the
     * caller must interpret.
     */
    public int isSupportAutoNoiseReduction() {
            return   mTPictureManager.getPictureQualityAutoNoiseReductionType();
    }
    public int isSupportdecontour() {
            return  mTPictureManager.getPictureQualityIsSupportDecontour();
    }
    public int getPictureSupportColorSpace3DLUT() {
            return  mTPictureManager.getPictureQualitySupportColorSpace3DLUTInfo();
    }
    public int getPictureColorGamutType() {
            return  mTPictureManager.getPictureQualityColorGamutType();
    }
    public int isSupportGameMode() {
            return  mTPictureManager.isGameModeSupport();
    }

    public int isSupportGetHueHistogramInfo() {
            return mTPictureManager.isSupportGetHueHistogramInfo();
    }

    public int setPictureQualityColorTempEnable(boolean enable, EnTCLActCtrl enActCtrl) {
            // The user colour-temperature switch is encoded as 1 or 0 and sent under
            // EN_PICTURE_SETTING_USER_COLOR_TEMP_ENABLE with the given EnTCLActCtrl.
            int nenable = enable?1:0;
            return mTPictureManager.setPictureQualitySetting(EnPictureQualitySetting.EN_PICTURE_SETTING_USER_COLOR_TEMP_ENABLE, nenable, enActCtrl);
    }

    public int isSupportDBCAutoMode() {
			return mTPictureManager.isSupportDBCAutoMode();
	}
    public int setWhitebalanceOffset(int[] pwhitebalance) {
			// The caller's array reference is passed on as is, and getWhitebalanceOffset returns
			// whatever array the delegate produces.
			return mTPictureManager.setWhitebalanceOffset(pwhitebalance);
	}

    public int[] getWhitebalanceOffset() {
			return mTPictureManager.getWhitebalanceOffset();
	}
    public int getAllmStatus() {
			return mTPictureManager.getAllmStatus();
	}

    public boolean setMotionTotal(boolean enabled){
	          return mTPictureManager.setMotionTotal(enabled);
	}

    public boolean getMotionTotal(){
	        return mTPictureManager.getMotionTotal();
	}

    public int getPicModePresetParam(EnTCLInputSource enInputSrcType, EnTCLPictureMode enPicMode, EnPictureQualitySetting enQualitySetting) {
			// Looks up a preset value for an input source, picture mode and setting triple; unlike
			// the set wrappers above, it takes the EnPictureQualitySetting key directly from the
			// caller.
			return mTPictureManager.getPicModePresetParam(enInputSrcType,enPicMode,enQualitySetting);
	}

    public boolean setDemoModeStatus(boolean enable)
        {
	        return mTPictureManager.setDemoModeStatus(enable);
		}

    public boolean setVRRWorkMode(EnTCLVRRMode param) {
            return mTPictureManager.setVRRWorkMode(param);
    }

    public EnTCLVRRMode getVRRWorkMode() {
            return mTPictureManager.getVRRWorkMode();
    }

    /**
     * Returns the same EnTCLVRRMode type as getVRRWorkMode, but from a separate delegate query.
     */
    public EnTCLVRRMode getVRRSignalStatus() {
            return mTPictureManager.getVRRSignalStatus();
    }

    public boolean getVideoAIPQStatus() {
            return mTPictureManager.getVideoAIPQStatus();
    }

    /**
     * The colour format and range setters take an EnTCLActCtrl, while their getters take no
     * arguments.
     */
    public boolean setInputColorFormat(EnTCLInputColorFormat param, EnTCLActCtrl actCtrl) {
            return mTPictureManager.setInputColorFormat(param, actCtrl);
    }

    public EnTCLInputColorFormat getInputColorFormat() {
            return mTPictureManager.getInputColorFormat();
    }

    public boolean setInputColorRange(EnTCLInputColorRange param, EnTCLActCtrl actCtrl) {
            return mTPictureManager.setInputColorRange(param, actCtrl);
    }

    public EnTCLInputColorRange getInputColorRange() {
            return mTPictureManager.getInputColorRange();
    }

    public boolean setVideoReferenceStandard(EnTCLVideoReferenceStandard param) {
            return mTPictureManager.setVideoReferenceStandard(param);
    }

    public EnTCLVideoReferenceStandard getVideoReferenceStandard() {
            return mTPictureManager.getVideoReferenceStandard();
    }

    public EnTCLVideoEotfMode getVideoEOTFMode() {
        return mTPictureManager.getVideoEOTFMode();
    }

    public boolean setVideoEOTFMode(EnTCLVideoEotfMode mode) {
        return mTPictureManager.setVideoEOTFMode(mode);
    }

    public Date getDDCCalDate() {
        // Pattern is a two-digit day, two-digit month and four-digit year separated by slashes,
        // parsed in the default locale and time zone.
        String date_format = "dd/MM/yyyy";
        String date_str = mTPictureManager.getDDCCalDate();
        SimpleDateFormat sdf = new SimpleDateFormat(date_format);
        // A null from the delegate is replaced by a zero-filled string of the same shape so that
        // parsing still runs. Because SimpleDateFormat is lenient by default, the zero day and
        // month are rolled into an earlier valid date rather than rejected.
        if(date_str == null) {
            date_str = "00/00/0000";
        }
        Date d = null;
        try {
            // A string that does not match the pattern throws ParseException, which is printed and
            // swallowed, so the method then returns null and callers must check for it.
            d= sdf.parse(date_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }
    public boolean getDDCCalStatus() {
            return mTPictureManager.getDDCCalStatus();
    }
    /**
     * Import and export take a numeric type and a file path, delete takes only the type, and each
     * returns the delegate's boolean.
     */
    public boolean importDDCCalFile(int type, String path) {
            return mTPictureManager.importDDCCalFile(type, path);
    }
    public boolean exportDDCCalFile(int type, String path) {
            return mTPictureManager.exportDDCCalFile(type, path);
    }
    public boolean deleteDDCCalFile(int type) {
            return mTPictureManager.deleteDDCCalFile(type);
    }
}
