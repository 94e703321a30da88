/*
 * Gives a process-wide singleton access point to TV audio settings and to native audio controls.
 * Most getter/setter pairs map a setting to a named config item string and go through the private
 * setAudioCfg/getAudioCfg overloads. Those overloads wrap the value in a ConfigValue and always
 * target source id 0. A write calls the native setter and then the native update step; a read
 * returns the int the native reader wrote, or 0 when the read fails. The remaining calls (format,
 * language info, microphone, echo, key shift, mute UI, channel layout, headphone and per-device
 * volume/mute) go straight to static native methods.
 */
package com.ralsadex.tosapi.atv;

import android.util.Log;

import com.ralsadex.tosapi.model.ConfigValue;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

public class TvAudioApi {
    /**
     * LOGD is a compile-time constant set to true, so the guarded log calls in setAudioFormat and
     * the per-device methods always run and write through log() under TAG.
     */
    private static final boolean LOGD = true;
    private static final String TAG = "TvAudioApi";

    /**
     * Volatile is needed for the double-checked locking in getInstance: it keeps another thread
     * from seeing a reference to a partly constructed instance.
     */
    private static volatile TvAudioApi sInstance = null;

    private TvAudioApi() {
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * class lock, ensures only one instance is created when two threads pass the first check
     * together.
     */
    public static TvAudioApi getInstance() {
        if (sInstance == null) {
            synchronized (TvAudioApi.class) {
                if (sInstance == null) {
                    sInstance = new TvAudioApi();
                }
            }
        }
        return sInstance;
    }

    public int setAudioMode(int mode){
        return setAudioCfg("grp_audio_audio_mode", (int)mode);
    }

    public int getAudioMode() {
        return getAudioCfg("grp_audio_audio_mode");
    }

    public int setBalance(int v){
        return setAudioCfg("grp_audio_balance", (int)v);
    }

    public int getBalance() {
        return getAudioCfg("grp_audio_balance");
    }

    public int setSoundWideStereo(int v){
        return setAudioCfg("grp_audio_wide_stereo", (int)v);
    }

    public int getSoundWideStereo() {
        return getAudioCfg("grp_audio_wide_stereo");
    }

    public int setDtvAudioDelay(int v){
        return setAudioCfg("grp_audio_dtv_audio_delay", (int)v);
    }

    public int getDtvAudioDelay() {
        return getAudioCfg("grp_audio_dtv_audio_delay");
    }

    public int setAudioSpdifDelay(int v){
        return setAudioCfg("grp_audio_spdif_delay", (int)v);
    }

    public int getAudioSpdifDelay() {
        return getAudioCfg("grp_audio_spdif_delay");
    }

    public int setAudioDescriptionMixLevel(int v){
        return setAudioCfg("grp_audio_description_mix_level", (int)v);
    }

    public int getAudioDescriptionMixLevel() {
        return getAudioCfg("grp_audio_description_mix_level");
    }

    public int getAudioDtvStereoSoundMode(){
        return getAudioCfg("grp_audio_dtv_stereo_sound_mode");
    }

    public int setAudioDtvStereoSoundMode(int mode) {
        return setAudioCfg("grp_audio_dtv_stereo_sound_mode", mode);
    }

    public int setAudioFormat(int value){
        if(LOGD) log("TvAudioApi-setAudioFormat value =" + value);
        return setAudioCfg("grp_audio_audio_format", (int)value);
    }

    /**
     * Unlike the int settings, the format object comes straight from native code on each call;
     * nothing is cached or read through a config item.
     */
    public TCLAudioFormat getAudioFormat(){
        return getAudioFormat_native();
    }

    public int setAudioLanguageInfo(int v){
        return setAudioCfg("grp_audio_language_info", (int)v);
    }

    public TCLAudioLanguageInfo getAudioLanguageInfo(){
        return getAudioLanguageInfo_native();
    }

    /**
     * Maps each of the five bands to its own config item. Any other constant leaves cfgItem null,
     * so nothing is written. The setAudioCfg return code is discarded, so callers cannot see a
     * failed write. A null type throws NullPointerException at the switch.
     */
    public void setSoundEqType(EnTCLAudioEqType type,int v){
        String cfgItem = null;

        switch (type) {
        case EN_TCL_100HZ:
            cfgItem = "grp_audio_eq_100HZ_type";
            break;
        case EN_TCL_300HZ:
            cfgItem = "grp_audio_eq_300HZ_type";
            break;
        case EN_TCL_1KHZ:
            cfgItem = "grp_audio_eq_1KHZ_type";
            break;
        case EN_TCL_3KHZ:
            cfgItem = "grp_audio_eq_3KHZ_type";
            break;
        case EN_TCL_10KHZ:
            cfgItem = "grp_audio_eq_10KHZ_type";
            break;
        default:
            break;
        }

        if (cfgItem != null) {
            setAudioCfg(cfgItem, v);
        }
    }

    /**
     * -1 is returned only for a band with no mapped item. A mapped band whose native read fails
     * returns 0 from getAudioCfg, so a failure reads the same as a stored value of 0.
     */
    public int getSoundEqType(EnTCLAudioEqType type){
        String cfgItem = null;
        int ret = -1;

        switch (type) {
        case EN_TCL_100HZ:
            cfgItem = "grp_audio_eq_100HZ_type";
            break;
        case EN_TCL_300HZ:
            cfgItem = "grp_audio_eq_300HZ_type";
            break;
        case EN_TCL_1KHZ:
            cfgItem = "grp_audio_eq_1KHZ_type";
            break;
        case EN_TCL_3KHZ:
            cfgItem = "grp_audio_eq_3KHZ_type";
            break;
        case EN_TCL_10KHZ:
            cfgItem = "grp_audio_eq_10KHZ_type";
            break;
        default:
            break;
        }

        if (cfgItem != null) {
            ret = getAudioCfg(cfgItem);
        }

        return ret;
    }

    public int setAvcEnabled(boolean b){
        // Boolean settings are stored as the ints 1 and 0, and the matching getters return that
        // int rather than a boolean.
        return setAudioCfg("grp_audio_avc_volume", b ? 1 : 0);
    }

    public int getAvcEnabled() {
        return getAudioCfg("grp_audio_avc_volume");
    }

    public int setVolume(int v){
        // No range check against grp_audio_max_volume is done here; the value is passed on
        // unchanged.
        return setAudioCfg("grp_audio_volume", v);
    }

    public int getVolume() {
        return getAudioCfg("grp_audio_volume");
    }

    public int getMaxVolume(){
        return getAudioCfg("grp_audio_max_volume");
    }

    public int setMaxVolume(int v) {
        return setAudioCfg("grp_audio_max_volume", v);
    }

    public int setAudioMuteEnabled(boolean b){
        return setAudioCfg("grp_audio_mute", b ? 1 : 0);
    }

    public int getAudioMuteEnabled() {
        return getAudioCfg("grp_audio_mute");
    }

    public int setAudioDescriptionEnabled(boolean b){
        return setAudioCfg("grp_audio_description", b ? 1 : 0);
    }

    public int getAudioDescriptionEnabled() {
        return getAudioCfg("grp_audio_description");
    }

    public int setSpdifOutMode(int mode){
        return setAudioCfg("grp_audio_spdif_out", (int)mode);
    }

    public int getSpdifOutMode() {
        return getAudioCfg("grp_audio_spdif_out");
    }

    public int setSRSEnabled(boolean b){
        return setAudioCfg("grp_audio_srs", b ? 1 : 0);
    }

    public int getSRSEnabled() {
        return getAudioCfg("grp_audio_srs");
    }

    public int setSoundScene(int scene){
        return setAudioCfg("grp_audio_audio_scene", scene);
    }

    public int setVirtualBassEnabled(boolean enabled){
        return setAudioCfg("grp_audio_virtual_bass", enabled ? 1 : 0);
    }

    public int getVirtualBassEnabled() {
        return getAudioCfg("grp_audio_virtual_bass");
    }

    public int getSoundScene() {
        return getAudioCfg("grp_audio_audio_scene");
    }

    public int setMicrophoneMute(boolean enale){
        return setMicrophoneMute_native(enale);
    }

    /**
     * Type 0 selects the mp3 volume item and type 1 selects the mic volume item. Any other type
     * returns -1 without writing anything.
     */
    public int setKtvVolume(int type, int vol){
        if (type == 0) {
            return setAudioCfg("grp_audio_mp3_volume", (int)vol);
        } else if (type == 1) {
            return setAudioCfg("grp_audio_mic_volume", (int)vol);
        }

        return -1;
    }

    /**
     * An unknown type returns 0 here, not -1 as in setKtvVolume. A caller therefore cannot tell it
     * apart from a stored volume of 0 or a failed read.
     */
    public int getKtvVolume(int type) {
        if (type == 0) {
            return getAudioCfg("grp_audio_mp3_volume");
        } else if (type == 1) {
            return getAudioCfg("grp_audio_mic_volume");
        }

        return 0;
    }

    // KTV
    public int obtainMicData(String inAddr){

        // The address string is forwarded to native code unchanged, and the native return code is
        // passed back as is.
        return obtainMicData_native(inAddr);
    }

    public int stopObtainMicData(String inAddr){
        return stopObtainMicData_native(inAddr);
    }

    public int setEchoMode(boolean enable,int echoMode){
        return setEchoMode_native(enable, echoMode);
    }

    public int setKeyShift(boolean enable,int keyShift){
        return setKeyShift_native(enable,keyShift);
    }

    /**
     * Every config read and write in this class goes through this method, so all of them address
     * source id 0.
     */
    private int getSourceId() {
        return 0;
    }

    /**
     * A new ConfigValue is built for each write, so no value object is shared between calls.
     */
    private int setAudioCfg(String item, int value) {
        ConfigValue cfgValue = new ConfigValue();
        cfgValue.setIntValue(value);
        return setAudioCfg(item, cfgValue);
    }

    private int setAudioCfg(String item, ConfigValue value) {
        return setAudioCfg(getSourceId(), item, value);
    }

    /**
     * Only a -1 from the native setter stops the sequence early. Any other code, including other
     * negatives, goes on to updateAudioCfg_native. The update's own result is ignored and the
     * setter's code is returned. For example, set returns 0, update runs, and 0 is returned; set
     * returns -1, update is skipped, and -1 is returned.
     */
    private int setAudioCfg(int sourceId, String item, ConfigValue value) {
        int ret = -1;
        ret = setAudioCfg_native(sourceId, item, value);
        if (ret == -1) {
            return ret;
        }

        updateAudioCfg_native(sourceId, item, value);

        return ret;
    }

    private int getAudioCfg(String item) {
        return getAudioCfg(getSourceId(), item);
    }

    private int getAudioCfg(int sourceId, String item) {
        int ret = -1;
        // A fresh ConfigValue serves as the out-parameter that the native reader fills.
        ConfigValue value = new ConfigValue();

        // For example, if the native call returns 0 and stores 30, the method returns 30. If it
        // returns -1, the method returns 0 whatever was stored.
        ret = getAudioCfg_native(sourceId, item, value);
        if (ret == -1) {
            return 0;
        }

        if (value != null) {
            return value.getIntValue();
        }

        return 0;
    }

    /**
     * These natives are static, so they are not bound to the singleton instance; their Java names
     * must match the names registered on the native side.
     */
    private static native int setMicrophoneMute_native(boolean enale);

    private static native int getAudioCfg_native(int sourceId, String item, ConfigValue value);

    private static native int setAudioCfg_native(int sourceId, String item, ConfigValue value);

    private static native int updateAudioCfg_native(int sourceId, String item, ConfigValue value);

    private static native int obtainMicData_native(String inAddr);

    private static native int stopObtainMicData_native(String inAddr);

    private static native int setEchoMode_native(boolean enable,int echoMode);

    private static native int setKeyShift_native(boolean enable,int keyShift);

    private static native int closeKtv_native();

    private static native int openKtv_native();

    private static native TCLAudioFormat getAudioFormat_native();

    private static native TCLAudioLanguageInfo getAudioLanguageInfo_native();

    public int setAudioSpeakerEnabled(boolean b){
        return setAudioCfg("grp_audio_speaker", b ? 1 : 0);
    }

    public int getAudioSpeakerEnabled() {
        return getAudioCfg("grp_audio_speaker");
    }

    /**
     * Mute UI goes through its own native pair and is not linked to the grp_audio_mute config item
     * in this class.
     */
    public int setMuteUi(boolean ismute){
        return setMuteUi_native(ismute);
    }

    public int getMuteUi(){
        return getMuteUi_native();
    }

    /**
     *
     * @return  1  5.1 channel
     *          0  2.0 channel
     */
    public int getStereoIs5p1Channel(){
        return getStereoIs5p1Channel_native();
    }

    /**
     * This function allows to get headphone plugged in (1) or unplugged (0)
     */
    public int getHpPluginFlag(){
        return getHpPluginFlag_native();
    }

    private static native int setMuteUi_native(boolean ismute);

    private static native int getMuteUi_native();

    private static native int getStereoIs5p1Channel_native();

    private static native int getHpPluginFlag_native();

    /**
     * The device natives receive enum ordinals, so reordering EnTCLAudioDeviceType or
     * EnTCLAudioInputType constants changes the ints sent to native code.
     */
    private static native void setVolumeForDevice_native(int dev, int input, int value, int update);
    private static native int getVolumeForDevice_native(int dev, int input);
    private static native void setMuteForDevice_native(int dev, String reason, int value);
    private static native int getMuteForDevice_native(int dev, String reason);

    public void setVolumeForDevice(EnTCLAudioDeviceType dev, EnTCLAudioInputType input, int value, int update) {
        // A null dev or input throws NullPointerException here, in the log line, before the native
        // call is reached.
        if (LOGD) log("setVolumeForDevice>> dev = " + dev.ordinal() + ", input = " + input.ordinal() + ", value = " + value + ", update = " + update);
        setVolumeForDevice_native(dev.ordinal(), input.ordinal(), value, update);
        return;
    }

    public int getVolumeForDevice(EnTCLAudioDeviceType dev, EnTCLAudioInputType input) {
        if (LOGD) log("setVolumeForDevice>> dev = " + dev.ordinal() + ", input = " + input.ordinal());
        return getVolumeForDevice_native(dev.ordinal(), input.ordinal());
    }

    public void setMuteForDevice(EnTCLAudioDeviceType dev, String reason, boolean b) {
        if (LOGD) log("setVolumeForDevice>> dev = " + dev.ordinal() + ", reason = " + reason + ", enabled = " + b);
        // The mute flag is converted to 1 or 0, and reason is passed through unchanged as the
        // second key.
        setMuteForDevice_native(dev.ordinal(), reason, b ? 1 : 0);
        return;
    }

    public int getMuteForDevice(EnTCLAudioDeviceType dev, String reason) {
        if (LOGD) log("setVolumeForDevice>> dev = " + dev.ordinal() + ", reason = " + reason);
        // The native int is returned as is, with no conversion to boolean.
        return getMuteForDevice_native(dev.ordinal(), reason);
    }

    /**
     * All debug output in this class goes through here under TAG.
     */
    private static void log(String msg) {
        Log.d(TAG, msg);
    }
}
