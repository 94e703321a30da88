package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.common.AudioStreamInfo;
import com.ralsadex.tvmanager.vo.AudioCapability;
import com.ralsadex.tvmanager.vo.DtsStreamInfo;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAudioAttributeType;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioFunctionType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLAudioType;
import com.ralsadex.tvmanager.vo.EnTCLDoblyMS12SettingType;
import com.ralsadex.tvmanager.vo.EnTCLDtsLogoType;
import com.ralsadex.tvmanager.vo.EnTCLDtsStreamType;
import com.ralsadex.tvmanager.vo.EnTCLSoundEffectType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;
import com.ralsadex.tvmanager.vo.TCLAudioPreSelectionInfo;
import com.ralsadex.tvmanager.vo.TCLAudioStreamInfo;

import tvos.tv.TUtils;

/**
 *  This class provides the main interface of ATV Audio operations
 */
public class TvAudioApi {
    /**
     * The class keeps no per-instance state. Every method forwards to a native call, most through
     * setAudioCfg/getAudioCfg with a grp_audio_* key, so one shared instance serves all callers.
     */
    private static final String TAG = "TvAudioApi";
    private static volatile TvAudioApi sInstance;

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private TvAudioApi( ) {

    }

    /**
     * Get instance of TvAudioApi. If instance is null, it will create new instance.
     *
     * @return TvAudioApi object
     */
    public static TvAudioApi getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (TvAudioApi.class) {
                if (sInstance == null) {
                    sInstance = new TvAudioApi();
                }
            }
        }
        return sInstance;
    }

    //grp_audio cfg
    /**
     * Set TV audio mode.<br>
     * cfg: grp_audio_audio_mode
     *
     * @param audioMode
     * @return ret
     */
    public int setAudioMode(int audioMode) {
        return setAudioCfg("grp_audio_audio_mode", audioMode);
    }

    /**
     * Get TV audio mode.<br>
     * cfg: grp_audio_audio_mode
     *
     * @return audio mode
     */
    public int getAudioMode() {
        return getAudioCfg("grp_audio_audio_mode");
    }

    /**
     * Set TV audio balance.<br>
     * cfg: grp_audio_balance
     *
     * @param value
     * @return ret
     */
    public int setBalance(int value) {
        return setAudioCfg("grp_audio_balance", value);
    }

    /**
     * Get TV audio balance.<br>
     * cfg: grp_audio_balance
     *
     * @return value
     */
    public int getBalance() {
        return getAudioCfg("grp_audio_balance");
    }

    /**
     *  Set wide stereo.<br>
     * cfg: grp_audio_wide_stereo
     *
     * @param value
     * @return ret
     */
    public int setSoundWideStereo(int value) {
        return setAudioCfg("grp_audio_wide_stereo", value);
    }

    /**
     *  Get wide stereo.<br>
     * cfg: grp_audio_wide_stereo
     *
     * @return value
     */
    public int getSoundWideStereo() {
        return getAudioCfg("grp_audio_wide_stereo");
    }

    /**
     * Set DTV audio&video delay.<br>
     * cfg: grp_audio_dtv_audio_delay
     *
     * @param value
     * @return ret
     */
    public int setDtvAudioDelay(int value) {
        return setAudioCfg("grp_audio_dtv_audio_delay", value);
    }

    /**
     * Get DTV audio&video delay.<br>
     * cfg: grp_audio_dtv_audio_delay
     *
     * @return value
     */
    public int getDtvAudioDelay() {
        return getAudioCfg("grp_audio_dtv_audio_delay");
    }

    /**
     * Set spdif audio delay.<br>
     * cfg: grp_audio_spdif_delay
     *
     * @param delay
     * @return ret
     */
    public int setAudioSpdifDelay(int delay) {
        return setAudioCfg("grp_audio_spdif_delay", delay);
    }

    /**
     * Get spdif audio delay.<br>
     * cfg: grp_audio_spdif_delay
     *
     * @return spdif delay
     */
    public int getAudioSpdifDelay() {
        return getAudioCfg("grp_audio_spdif_delay");
    }

    /**
     * Set ADO mix level.<br>
     * cfg: grp_audio_description_mix_level
     *
     * @param value
     * @return ret
     */
    public int setAudioDescriptionMixLevel(int value) {
        return setAudioCfg("grp_audio_description_mix_level", value);
    }

    /**
     * Get ADO mix level.<br>
     * cfg: grp_audio_description_mix_level
     *
     * @return value
     */
    public int getAudioDescriptionMixLevel() {
        return getAudioCfg("grp_audio_description_mix_level");
    }

    /**
     * Get DTV audio stereo sound mode.<br>
     * cfg: grp_audio_dtv_stereo_sound_mode
     *
     * @return DTV Stereo mode
     */
    public int getAudioDtvStereoSoundMode() {
        return getAudioCfg("grp_audio_dtv_stereo_sound_mode");
    }

    /**
     * Set DTV audio stereo sound mode.<br>
     * cfg: grp_audio_dtv_stereo_sound_mode
     *
     * @param soundMode
     * @return ret
     */
    public int setAudioDtvStereoSoundMode(int soundMode) {
        return setAudioCfg("grp_audio_dtv_stereo_sound_mode", soundMode);
    }

    /**
     * Set audio input format.<br>
     * cfg: grp_audio_audio_format
     *
     * @param type
     * @return ret
     */
    public int setAudioFormat(int type) {
        return setAudioCfg("grp_audio_audio_format", type);
    }

    /**
     * Get audio input format.
     *
     * @return audio format
     */
    public TCLAudioFormat getAudioFormat() {
        // The setter writes a config key, but this reads a structured value from a separate native
        // call, so the two need not share an encoding.
        return getAudioFormat_native();
    }

    /**
     * @hide
     * Set audio language info.<br>
     * cfg: grp_audio_language_info
     *
     * @param arg0
     * @return ret
     */
    public int setAudioLanguageInfo(int arg0) {
        return setAudioCfg("grp_audio_language_info", arg0);
    }

    /**
     * @hide
     * Set audio language pre-selection info.
     *
     * @param arg0
     * @param arg1
     * @return ret
     */
    public int setAudioLanguageInfo(int arg0, int arg1) {
        // Despite the shared name, this overload sets pre-selection info through its own native
        // call, not the grp_audio_language_info key.
        return setAudioPreselectionInfo_native(arg0, arg1);
    }

    /**
     * @hide
     * Get audio language info.
     *
     * @return audio language info
     */
    public TCLAudioLanguageInfo getAudioLanguageInfo() {
        return getAudioLanguageInfo_native();
    }

    /**
     * @hide
     * Get audio language pre-selection info.
     *
     * @param type pre-selection type
     * @return pre-selection info
     */
    public TCLAudioPreSelectionInfo getAudioPreselectionInfo(int type) {
        return getAudioPreselectionInfo_native(type);
    }

    /**
     * Set the type of equalizer for one frequency band.
     * @param eq   frequency band
     * @param eqMode
     *
     */
    public void setSoundEqType(EnTCLAudioEqType eq, int eqMode) {
        String mycfg = null;
        // A null band throws NullPointerException at the switch; a band with no case leaves mycfg
        // null.
        switch (eq) {
            case EN_TCL_100HZ:
                mycfg = "grp_audio_eq_100HZ_type";
                break;
            case EN_TCL_300HZ:
                mycfg = "grp_audio_eq_300HZ_type";
                break;
            case EN_TCL_1KHZ:
                mycfg = "grp_audio_eq_1KHZ_type";
                break;
            case EN_TCL_3KHZ:
                mycfg = "grp_audio_eq_3KHZ_type";
                break;
            case EN_TCL_10KHZ:
                mycfg = "grp_audio_eq_10KHZ_type";
                break;
            default:
                break;
        }
        // Bands without a config key are skipped silently, and the native result is dropped, so a
        // failed write is not visible to the caller.
        if (mycfg != null)
            setAudioCfg(mycfg, eqMode);
    }

    /**
     * Get the type of equalizer for one frequency band.
     * @param eq
     * @return eqMode, -1 for an unknown band
     *
     */
    public int getSoundEqType(EnTCLAudioEqType eq) {
        int value = -1;
        String mycfg = null;
        switch (eq) {
            case EN_TCL_100HZ:
                mycfg = "grp_audio_eq_100HZ_type";
                break;
            case EN_TCL_300HZ:
                mycfg = "grp_audio_eq_300HZ_type";
                break;
            case EN_TCL_1KHZ:
                mycfg = "grp_audio_eq_1KHZ_type";
                break;
            case EN_TCL_3KHZ:
                mycfg = "grp_audio_eq_3KHZ_type";
                break;
            case EN_TCL_10KHZ:
                mycfg = "grp_audio_eq_10KHZ_type";
                break;
            default:
                break;
        }

        // Bands without a key return -1 without any native call.
        if (mycfg != null) {
            value = getAudioCfg(mycfg);
        }
        return value;
    }

    /**
     * Set AVC on or off.<br>
     * cfg: grp_audio_avc_volume
     * @param enable
     * @return ret
     *
     */
    public int setAvcEnabled(boolean enable) {
        // Boolean setters send 1 or 0, and the matching getters return the raw config int rather
        // than a boolean.
        int value = enable ? 1 : 0;
        return setAudioCfg("grp_audio_avc_volume", value);
    }

    /**
     * Get AVC status.<br>
     * cfg: grp_audio_avc_volume
     * @return AVC status
     *
     */
    public int getAvcEnabled() {
        return getAudioCfg("grp_audio_avc_volume");
    }

    /**
     * Set audio volume.<br>
     * cfg: grp_audio_volume
     * @param volume
     * @return ret
     *
     */
    public int setVolume(int volume) {
        return setAudioCfg("grp_audio_volume", volume);
    }

    /**
     * Get audio volume.<br>
     * cfg: grp_audio_volume
     * @return Volume
     *
     */
    public int getVolume() {
        return getAudioCfg("grp_audio_volume");
    }

    /**
     * Get audio max volume.<br>
     * cfg: grp_audio_max_volume
     * @return MaxVolume
     *
     */
    public int getMaxVolume() {
        return getAudioCfg("grp_audio_max_volume");
    }

    /**
     * Set audio max volume.<br>
     * cfg: grp_audio_max_volume
     * @param maxVolume
     * @return ret
     *
     */
    public int setMaxVolume(int maxVolume) {
        return setAudioCfg("grp_audio_max_volume", maxVolume);
    }

    /**
     * Set audio mute.<br>
     * cfg: grp_audio_mute
     * @param bMuteAudioOut
     * @return ret
     *
     */
    public int setAudioMuteEnabled(boolean bMuteAudioOut) {
        int value = bMuteAudioOut ? 1 : 0;
        return setAudioCfg("grp_audio_mute", value);
    }

    /**
     * Get audio mute status.<br>
     * cfg: grp_audio_mute
     *
     * @return mute status
     *
     */
    public int getAudioMuteEnabled() {
        return getAudioCfg("grp_audio_mute");
    }

    /**
     * Set ADO state (Audio Description).<br>
     * cfg: grp_audio_description
     * @param function
     * @return ret
     *
     */
    public int setAudioDescriptionEnabled(boolean function) {
        int value = function == true ? 1 : 0;
        return setAudioCfg("grp_audio_description", value);
    }

    /**
     * Get ADO state (Audio Description).<br>
     * cfg: grp_audio_description
     * @return ADO state
     *
     */
    public int getAudioDescriptionEnabled() {
        return getAudioCfg("grp_audio_description");
    }

    /**
     * Select SPDIF out type.<br>
     * cfg: grp_audio_spdif_out
     * @param spdifMode
     * @return ret
     *
     */
    public int setSpdifOutMode(int spdifMode)	{
        return setAudioCfg("grp_audio_spdif_out", spdifMode);
    }

    /**
     * Get SPDIF out type.<br>
     * cfg: grp_audio_spdif_out
     * @return spdifMode
     *
     */
    public int getSpdifOutMode()	{
        return getAudioCfg("grp_audio_spdif_out");
    }

    /**
     * Set SRS enabled.<br>
     * cfg: grp_audio_srs
     * @param bEnable
     * @return ret
     *
     */
    public int setSRSEnabled(boolean bEnable) {
        int enable = bEnable ? 1 : 0;
        return setAudioCfg("grp_audio_srs", enable);
    }

    /**
     * Get SRS enabled.<br>
     * cfg: grp_audio_srs
     * @return SRS state
     *
     */
    public int getSRSEnabled() {
        return getAudioCfg("grp_audio_srs");
    }

    /**
     * Set the sound scene.<br>
     * cfg: grp_audio_audio_scene
     * @param sceneInfo
     * @return  ret
     *
     */
    public int setSoundScene(int sceneInfo) {
        return setAudioCfg("grp_audio_audio_scene", sceneInfo);
    }

    /**
     * Set virtual bass on/off.<br>
     * cfg: grp_audio_virtual_bass
     * @param enable
     * @return ret
     */
    public int setVirtualBassEnabled(boolean enable) {
        return setAudioCfg("grp_audio_virtual_bass", enable ? 1 : 0);
    }

    /**
     * Get virtual bass state: on | off.<br>
     * cfg: grp_audio_virtual_bass
     * @return ret
     */
    public int getVirtualBassEnabled() {
        return getAudioCfg("grp_audio_virtual_bass");
    }

    /**
     * Get the current sound scene.<br>
     * cfg: grp_audio_audio_scene
     * @return  sound scene
     *
     */
    public int getSoundScene() {
        return getAudioCfg("grp_audio_audio_scene");
    }


    /**
     * Set mic mute.
     *
     * @param isMuted
     * @return  ret
     *
     */
    public int setMicrophoneMute(boolean isMuted) {
        return setMicrophoneMute_native(isMuted);
    }

    /**
     * Set ktv type volume.
     *
     * @param type: 0-mp3 1-mic
     * @param value
     * @return  ret, -1 for an unknown type
     *
     */
    public int setKtvVolume(int type, int value) {
        // An unknown type returns -1 without any native call.
        int ret = -1;
        if (0 == type) {
            ret = setAudioCfg("grp_audio_mp3_volume", value);
        } else if (1 == type) {
            ret = setAudioCfg("grp_audio_mic_volume", value);
        }
        return ret;
    }


    /**
     * @hide
     * Get ktv type volume.
     *
     * @param type: 0-mp3 1-mic
     * @return  value, 0 for an unknown type
     *
     */
    public int getKtvVolume(int type) {
        // An unknown type returns 0 without any native call, which is the same as a real volume of
        // 0.
        int value = 0;
        if (0 == type) {
            value = getAudioCfg("grp_audio_mp3_volume");
        } else if (1 == type) {
            value = getAudioCfg("grp_audio_mic_volume");
        }
        return value;
    }


    /**
     * @hide
     * Start obtaining mic data.
     *
     * @param param
     * @return  0 = success, or fail
     *
     */
    public int obtainMicData(String param)	{
        return obtainMicData_native(param);

    }


    /**
     * @hide
     * Stop obtaining mic data.
     *
     * @param param
     * @return  0 = success, or fail
     *
     */
    public int stopObtainMicData(String param)	{
        return  stopObtainMicData_native(param);

    }


    /**
     * @hide
     * Set echo mode.
     *
     * @param isOpen  true:open / false:close
     * @param ehcoMode
     * @return  error code
     */
    public int setEchoMode(boolean isOpen, int ehcoMode)	{

        return setEchoMode_native(isOpen, ehcoMode);

    }

    /**
     * @hide
     * Set key shift.
     *
     * @param isOpen  true:open / false:close
     * @param songType
     * @return  error code
     *
     */
    public int setKeyShift(boolean isOpen, int songType)	{
        return setKeyShift_native(isOpen, songType);
    }

    /**
     * Every grp_audio_* getter and setter in this class goes through these two helpers, and the
     * native result comes back unchanged.
     */
    private int setAudioCfg(String cfgName, int value) {
        return setAudioCfg_native(cfgName, value);
    }

    private int getAudioCfg(String cfgName) {
        return getAudioCfg_native(cfgName);
    }

    /**
     * Set audio speaker out.<br>
     * cfg: grp_audio_speaker
     * @param function  open or close audio speaker
     * @return ret
     */
    public int setAudioSpeakerEnabled(boolean function) {
        int value = function == true ? 1 : 0;
        return setAudioCfg("grp_audio_speaker", value);
    }

    /**
     * Get audio speaker out status.<br>
     * cfg: grp_audio_speaker
     * @return  audio speaker status
     */
    public int getAudioSpeakerEnabled() {
        return getAudioCfg("grp_audio_speaker");
    }

    /**
     * Set mute without sound UI.
     * @param enable
     * @return ret
     */
    public int setMuteUi(boolean enable) {
        return setMuteUi_native(enable);
    }

    /**
     * Get whether mute is without sound UI.
     * @return mute UI state
     */
    public int getMuteUi() {
        return getMuteUi_native();
    }

    /**
     * @hide
     *  Use this api to confirm 5.1 channel audio.
     *
     * @return isStereoChanel or MultiChanel
     */
    public int getStereoIs5p1Channel() {
        return getStereoIs5p1Channel_native();
    }




    /**
     * @hide
     *  Get headphone plug in state.
     *
     * @return headphone plug in flag
     */
    public int getHpPluginFlag() {
        return getHpPluginFlag_native();
    }


    /**
     * Set volume for device and input type.
     */
    public void setVolumeForDevice(EnTCLAudioDeviceType deviceType, EnTCLAudioInputType inputType,
            int gain, int streamType) {
        // The native side receives enum ordinals here and in the methods below, so reordering or
        // inserting constants in these enums changes the values sent. A null enum argument throws
        // NullPointerException.
        setVolumeForDevice_native(deviceType.ordinal(), inputType.ordinal(), gain, streamType);
    }

    /**
     * Get volume for device and input type.
     * @return volume
     */
    public int getVolumeForDevice(EnTCLAudioDeviceType deviceType, EnTCLAudioInputType inputType) {
        return getVolumeForDevice_native(deviceType.ordinal(), inputType.ordinal());
    }

    /**
     * Mute device with stream type.
     */
    public void setMuteForDevice(EnTCLAudioDeviceType deviceType, String name, boolean onOff) {
        // The name is passed through as the stream type, and the flag is sent as 1 for on and 0
        // for off.
        setMuteForDevice_native(deviceType.ordinal(), name, onOff ? 1 : 0);
    }

    /**
     * Get mute device status with stream type.
     * @return mute status
     */
    public int getMuteForDevice(EnTCLAudioDeviceType deviceType, String name) {
        return getMuteForDevice_native(deviceType.ordinal(), name);
    }

    /**
     * Turn the output of an audio device on or off.
     * @return  ret
     */
    public int setAudDeviceOutputEnable(EnTCLAudioDeviceType deviceType, boolean onOff, int mutetime) {
        // mutetime is passed through unchanged; no unit or range is checked here.
        return setAudDeviceOutputOnOff_native(deviceType.ordinal(), onOff ? 1 : 0, mutetime);
    }

    /**
     * Get the output state of an audio device.
     *
     * @return  ret
     */
    public int getAudDeviceOutputEnable(EnTCLAudioDeviceType deviceType) {
        return getAudDeviceOutputOnOff_native(deviceType.ordinal());
    }

    /**
     * Set a sound effect on or off.
     *
     * @return  ret
     */
    public boolean setAudSoundEffect(EnTCLSoundEffectType effectType, boolean onOff, EnTCLActCtrl actCtrl) {
        return setAudSoundEffect_native(effectType.ordinal(), onOff, actCtrl.ordinal());
    }

    /**
     * Get the state of a sound effect.
     *
     * @return sound effect state
     *
     */
    public boolean getAudSoundEffect(EnTCLSoundEffectType effectType) {
        return getAudSoundEffect_native(effectType.ordinal());
    }

    /**
     * Set a Dolby MS12 setting.
     *
     * @return ret
     *
     */
    public boolean setMS12Settings(EnTCLDoblyMS12SettingType setMs12Type, int value, EnTCLActCtrl actCtrl) {
        return setMS12Settings_native(setMs12Type.ordinal(), value, actCtrl.ordinal());
    }

    /**
     * Get a Dolby MS12 setting.
     *
     * @return value
     */
    public int getMS12Settings(EnTCLDoblyMS12SettingType setMs12Type) {
        return getMS12Settings_native(setMs12Type.ordinal());
    }

    /**
     * Reset the sound settings.
     *
     * @return ret
     *
     */
    public boolean resetSoundSettings() {
        return resetSoundSettings_native();
    }

    /**
     * Set the audio description type of a device.
     *
     * @return ret
     */
    public boolean setAudioDescriptionType(EnTCLAudioDeviceType deviceType, int onOff, EnTCLActCtrl actCtrl) {
        return setAudioDescriptionType_native(deviceType.ordinal(), onOff, actCtrl.ordinal());
    }


    /**
     * Get the audio description type of a device.
     *
     * @return  ret
     *
     */
    public int getAudioDescriptionType(EnTCLAudioDeviceType deviceType) {
        return getAudioDescriptionType_native(deviceType.ordinal());
    }

    /**
     * Set SPDIF DDP mode.
     *
     * @return ret
     *
     */
    public boolean setSpdifDdpMode(boolean onOff, EnTCLActCtrl actCtrl) {
        return setSpdifDdpMode_native(onOff, actCtrl.ordinal());
    }

    /**
     * Get SPDIF DDP mode.
     *
     * @return ret
     *
     */
    public boolean getSpdifDdpMode() {
        return getSpdifDdpMode_native();
    }

    /**
     * @hide
     * Get DTS stream info; low 16 bits hold the logo type, high 16 bits the stream type.
     *
     * @return DtsStreamInfo, null indicate error
     */
    public DtsStreamInfo getDtsStreamInfo() {
        DtsStreamInfo dtsStreamInfo = null;
        int iInfo = getDtsStreamInfo_native();
        // -1 is the only error value checked here; any other value is decoded, and null goes back
        // on error, so callers must check for it.
        if (iInfo != -1) {
            dtsStreamInfo = new DtsStreamInfo();
            // The low 16 bits are used directly as an ordinal of EnTCLDtsLogoType, so the native
            // value must hold indexes within both enums. For example, 0x00020001 gives logo
            // ordinal 1 and stream ordinal 2.
            dtsStreamInfo.logoType = EnTCLDtsLogoType.values()[(iInfo & 0xFFFF)];
            dtsStreamInfo.streamType =
                EnTCLDtsStreamType.values()[(iInfo & 0xFFFF0000) >> 16];
            TUtils.logd(TAG, "logoType=" + dtsStreamInfo.logoType + ", streamType=" + dtsStreamInfo.streamType);
        }
        return dtsStreamInfo;
    }

    /**
     * Get Audio Capability; high 16 bits hold the min delay, low 16 bits the max delay.
     *
     * @return AudioCapability, null indicate error
     */
    public AudioCapability getAudioCapability() {
        AudioCapability audCapability = null;
        int iCapability = getAudioCapability_native();
        // A packed value whose halves are both 0xFFFF equals -1, so it is reported as an error
        // (null), not as min -1 and max -1.
        if (iCapability != -1) {
            audCapability = new AudioCapability();
            // The arithmetic shift and the short cast together read the high half as a signed
            // 16-bit number. For example, 0x001400C8 gives min 20 and max 200, and a high half of
            // 0xFFFF gives -1.
            audCapability.audMinDelayTime = (short)((iCapability & 0xFFFF0000) >> 16);
            // The short cast also makes the low half signed, so 0x8000 through 0xFFFF come out as
            // negative max delays.
            audCapability.audMaxDelayTime = (short)(iCapability & 0xFFFF);
            TUtils.logd(TAG, "audMinDelayTime=" + audCapability.audMinDelayTime + ", audMaxDelayTime=" + audCapability.audMaxDelayTime);
        }
        return audCapability;
    }

    /**
     * Set an audio system option.
     *
     * @return ret
     */
    public int setAudioSystemOption(int option, int value, EnTCLActCtrl actCtrl) {
        return setAudioSystemOption_native(option, value, actCtrl.ordinal());
    }

    /**
     * Get an audio system option.
     *
     * @return ret
     */
    public int getAudioSystemOption(int option) {
        return getAudioSystemOption_native(option);
    }

    /**
     * Set an audio multi channel option.
     *
     * @return ret
     *
     */
    public int setAudioMultiChannel(int option, int value, int index, EnTCLActCtrl actCtrl) {
        return setAudioMultiChannel_native(option, value, index, actCtrl.ordinal());
    }

    /**
     * Get an audio multi channel option.
     *
     * @return ret
     */
    public int getAudioMultiChannel(int option, int index) {
        return getAudioMultiChannel_native(option, index);
    }

    /**
     * Set the audio equalizer.
     *
     * @return ret
     *
     */
    public int setAudioEqualizer(int hz, int amplify, int Q_value, EnTCLActCtrl actCtrl) {
        // The arguments go positionally to native parameters named option, value and index.
        return setAudioEqualizer_native(hz, amplify, Q_value, actCtrl.ordinal());
    }

    /**
     * Get the audio equalizer.
     *
     * @return ret
     */
    public int getAudioEqualizer(int hz) {
        return getAudioEqualizer_native(hz);
    }

    /**
     * Set Atmos state.<br>
     * cfg: grp_audio_atmos_enabled
     * @param enable
     * @return ret
     *
     */
    public int setAtmosEnabled(boolean enable) {
        // This overload writes the grp_audio_atmos_enabled key, while the two-argument one goes
        // through setAtmosEnabled_native with an action control. getAtmosEnabled reads only the
        // key.
        return setAudioCfg("grp_audio_atmos_enabled", enable?1:0);
    }

    /**
     * Set Atmos state.
     * @param enable
     * @param actCtrl
     * @return ret
     *
     */
    public int setAtmosEnabled(boolean enable, EnTCLActCtrl actCtrl) {
        return setAtmosEnabled_native(enable, actCtrl.ordinal());
    }

    /**
     * Get Atmos state.<br>
     * cfg: grp_audio_atmos_enabled
     * @return enable
     *
     */
    public boolean getAtmosEnabled() {
        // Any positive config value counts as enabled. 0 and negative values, a negative error
        // from native included, read as false.
        return getAudioCfg("grp_audio_atmos_enabled")>0;
    }

    /**
     * Set Far Filed Voice LED state.
     * @param enable
     * @param actCtrl
     * @return ret
     *
     */
    public int setFarFiledVoiceLedEnabled(boolean enable, EnTCLActCtrl actCtrl) {
        return setFarFiledVoiceLedEnabled_native(enable, actCtrl.ordinal());
    }

    /**
     * Get Far Filed Voice LED state.
     * @return enable
     *
     */
    public boolean getFarFiledVoiceLedEnabled() {
        // Same rule as getAtmosEnabled: only a positive native result reads as enabled.
        return getFarFiledVoiceLedEnabled_native()>0;
    }

    /**
     * check if function is supported
     *
     * @return true:support, false:not support
     *
     */
    public boolean isSupport(EnTCLAudioFunctionType function) {
        return isSupport_native(function.ordinal());
    }


    /**
     * update hal attribute
     *
     * @return ret
     *
     */
    public int updateAttribute(EnTCLAudioAttributeType attributeType, int value) {
        return updateAttribute_native(attributeType.ordinal(), value);
    }

    /**
     * get audio stream info
     *
     * @return TCLAudioStreamInfo
     */
    public TCLAudioStreamInfo getAudioStreamInfo() {
        TCLAudioStreamInfo audioStreamInfo = null;
        AudioStreamInfo info = getAudioStreamInfo_native();
        // A null from native is logged and passed on as null.
        if (info != null) {
            audioStreamInfo = new TCLAudioStreamInfo();
            // An audio type outside the enum's ordinals, negative ones included, falls back to
            // EN_TCL_AUDIO_TYPE_NORMAL instead of throwing.
            if (info.audioType < EnTCLAudioType.values().length && info.audioType >= 0) {
                audioStreamInfo.audioType = EnTCLAudioType.values()[info.audioType];
            } else {
                audioStreamInfo.audioType = EnTCLAudioType.EN_TCL_AUDIO_TYPE_NORMAL;
            }
            // Only the Dolby branch copies isAtmos, and the DTS branch copies no audioFormat, so
            // in the other cases those fields keep the defaults of the new TCLAudioStreamInfo.
            if (audioStreamInfo.audioType == EnTCLAudioType.EN_TCL_AUDIO_TYPE_DOBLY) {
                audioStreamInfo.isAtmos = info.isAtmos;
                audioStreamInfo.audioFormat = info.audioFormat;
            } else if (audioStreamInfo.audioType == EnTCLAudioType.EN_TCL_AUDIO_TYPE_DTS) {
                // the native logo type is shifted by one against the enum
                if (info.dtsLogoType + 1 < EnTCLDtsLogoType.values().length && info.dtsLogoType >= 0) {
                    // Native logo 0 maps to ordinal 1, native 1 to ordinal 2, and so on. The bound
                    // check adds the same one, and any value outside that range falls back to
                    // EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS.
                    audioStreamInfo.dtsLogoType = EnTCLDtsLogoType.values()[info.dtsLogoType + 1];
                } else {
                    audioStreamInfo.dtsLogoType = EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS;
                }
            } else {
                // Every type other than Dolby and DTS, the fallback NORMAL included, copies only
                // the format.
                audioStreamInfo.audioFormat = info.audioFormat;
            }
            // This logs the raw native values, not the mapped enums, so an out-of-range type shows
            // here as its native number.
            TUtils.logd(TAG, "audioFormat=" + info.audioFormat + ", audioType=" + info.audioType + ", isAtmos=" + info.isAtmos);
        } else {
            TUtils.logd(TAG, "getAudioStreamInfo_native get audio streaminfo fail.");
        }
        return audioStreamInfo;
    }


    /**
     * Get Audio Capability(add device type )
     *
     * @return AudioCapability, null indicate error
     */
    public AudioCapability getAudioCapabilityEx(EnTCLAudioDeviceType deviceType) {
        AudioCapability audCapability = null;
        int iCapability = getAudioCapabilityEx_native(deviceType.ordinal());
        // -1 yields null, so a device whose packed value is 0xFFFFFFFF cannot be told apart from a
        // failed read.
        if (iCapability != -1) {
            audCapability = new AudioCapability();
            // Same packing and sign handling as getAudioCapability: the high half is min, the low
            // half is max, and each is read as a signed short.
            audCapability.audMinDelayTime = (short)((iCapability & 0xFFFF0000) >> 16);
            audCapability.audMaxDelayTime = (short)(iCapability & 0xFFFF);
            TUtils.logd(TAG, "getAudioCapabilityEx,audMinDelayTime=" + audCapability.audMinDelayTime + ", audMaxDelayTime=" + audCapability.audMaxDelayTime);
        }
        return audCapability;
    }

    /**
     * Get ext speaker plugin flag.
     * @return  plugin flag
     *
     */
    public int getExtSpeakerPluginFlag() {
        return getExtSpeakerPluginFlag_native();
    }

    /**
     * Adjust frondend volume.
     * @return  ret
     *
     */
    public int adjustFrondendVolume(int volume) {
        return adjustFrondendVolume_native(volume);
    }

    /**
     * Set audio out device.
     * @return  ret
     *
     */
    public int setDevOutput(EnTCLAudioDeviceType outputdev_type, EnTCLActCtrl audio_dev_onoff) {
        return setDevOutput_native(outputdev_type.ordinal(), audio_dev_onoff.ordinal());
    }

    /**
     * Get audio out device; the native value is a device bit flag.
     * @return  output device, main device if the value is unknown
     *
     */
    public EnTCLAudioDeviceType getDevOutput() {
        // MAIN is preset so that an unknown read still returns a device and never null.
        EnTCLAudioDeviceType dev_out = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_MAIN;
        // Native returns a single device bit flag here, while setDevOutput sends the enum ordinal,
        // so the same device has different numbers in the two directions.
        switch(getDevOutPut_native()) {
          case 1:
            dev_out = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_MAIN;
            break;
          case 2:
            dev_out = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_HEADPHONE;
            break;
          case 4:
            dev_out = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_CAPTURE;
            break;
          case 8:
            dev_out = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_SPDIF;
            break;
          case 16:
            dev_out = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_AVOUT;
            break;
          case 64:
            dev_out = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_ARC;
            break;
          case 512:
            dev_out = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_SUBWOOFER;
            break;
          // Combined flags such as 3, and flags with no case here such as 32, 128 or 256, land
          // here and return MAIN, so MAIN also stands for an unknown value.
          default:
            TUtils.logd(TAG, "get device output error");
            break;
          }
          return dev_out;
    }

    /**
     * Set audio Hearing Aid Profile.
     * @return  ret
     *
     */
    public int setHearingAidProfile(byte[] data, EnTCLActCtrl aid_onoff) {
        // The data array is passed as given, together with the action control ordinal.
        return setHearingAidProfile_native(data, aid_onoff.ordinal());
    }

    /**
     * Get audio Hearing Aid Profile.
     * @return  profile data
     *
     */
    public byte[] getHearingAidProfile() {
        return getHearingAidProfile_native();
    }

    /**
     * Get graphic eq bands.
     * @return  eq bands
     *
     */
    public int[] getGraphicEqBands() {
        // The array comes back from native as returned, with no length or null check here.
        return getGraphicEqBands_native();
    }

    /**
     * Get graphic eq method.
     * @return  eq method
     *
     */
    public int getGraphicEqMethod() {
        return getGraphicEqMethod_native();
    }

    /**
     * Set sound field adaptation PEQ.
     * @return  ret
     *
     */
    public int setSoundFieldAdaptationPEQ(int index, float[] fArray, int len) {
        // len is passed as given and is not checked against fArray.length here.
        return setSoundFieldAdaptationPEQ_native(index, fArray, len);
    }

    public int startWirelessSpeakerScan() {
        return startWirelessSpeakerScan_native();
    }

    public int stopWirelessSpeakerScan() {
        return stopWirelessSpeakerScan_native();
    }

    public int getWirelessSpeakerConnectStatus() {
        return getWirelessSpeakerConnectStatus_native();
    }

    private native int getDevOutPut_native();
    private native int setDevOutput_native(int audio_dev_type, int onoff);
    private native int setMicrophoneMute_native(boolean isMuted);
    private native int getAudioCfg_native(String path);
    private native int setAudioCfg_native(String path, int value);
    private native int obtainMicData_native(String param);
    private native int stopObtainMicData_native(String param);
    private native int setEchoMode_native(boolean isOpen, int ehcoMode);
    private native int setKeyShift_native(boolean isOpen, int songType);
    private native int closeKtv_native();
    private native int openKtv_native();
    private native TCLAudioFormat getAudioFormat_native();
    private native TCLAudioLanguageInfo getAudioLanguageInfo_native();
    private native int setMuteUi_native(boolean isMuted);
    private native int getMuteUi_native();
    private native int getStereoIs5p1Channel_native();
    private native int getHpPluginFlag_native();

    private native void setVolumeForDevice_native(int deviceType, int inputType, int gain, int streamType);
    private native int getVolumeForDevice_native(int deviceType, int inputType);
    private native void setMuteForDevice_native(int deviceType, String streamType, int onOff);
    private native int getMuteForDevice_native(int deviceType, String streamType);
    private native int setAudDeviceOutputOnOff_native(int deviceType, int onOff, int mutetime);
    private native int getAudDeviceOutputOnOff_native(int deviceType);
    private native boolean setAudSoundEffect_native(int effectType, boolean onOff, int actionCtrl);
    private native boolean getAudSoundEffect_native(int effectType);
    private native boolean setMS12Settings_native(int ms12Type, int value, int actionCtrl);
    private native int getMS12Settings_native(int ms12Type);
    private native boolean resetSoundSettings_native();
    private native boolean setAudioDescriptionType_native(int deviceType, int onOff, int actionCtrl);
    private native int getAudioDescriptionType_native(int deviceType);
    private native boolean setSpdifDdpMode_native(boolean onOff, int actionCtrl);
    private native boolean getSpdifDdpMode_native();
    private native int getDtsStreamInfo_native();
    private native int getAudioCapability_native();
    private native int setAudioSystemOption_native(int option, int value, int actionCtrl);
    private native int getAudioSystemOption_native(int option);
    private native int setAudioMultiChannel_native(int option, int value, int index, int actionCtrl);
    private native int getAudioMultiChannel_native(int option, int index);
    private native int setAudioEqualizer_native(int option, int value, int index, int actionCtrl);
    private native int getAudioEqualizer_native(int option);
    private native boolean isSupport_native(int function);
    private native AudioStreamInfo getAudioStreamInfo_native();
    private native int setAtmosEnabled_native(boolean enable, int actCtrl);
    private native int updateAttribute_native(int attributeType, int value);
    private native int setAudioPreselectionInfo_native(int arg0, int arg1);
    private native TCLAudioPreSelectionInfo getAudioPreselectionInfo_native(int type);
    private native int getAudioCapabilityEx_native(int deviceType);
    private native int setFarFiledVoiceLedEnabled_native(boolean enable, int actCtrl);
    private native int getFarFiledVoiceLedEnabled_native();
    private native int getExtSpeakerPluginFlag_native();
    private native int adjustFrondendVolume_native(int volume);
    private native int[] getGraphicEqBands_native();
    private native int getGraphicEqMethod_native();
    private native int setHearingAidProfile_native(byte[] data, int aid_onoff);
    private native byte[] getHearingAidProfile_native();
    private native int setSoundFieldAdaptationPEQ_native(int index, float[] fArray, int len);
    private native int startWirelessSpeakerScan_native();
    private native int stopWirelessSpeakerScan_native();
    private native int getWirelessSpeakerConnectStatus_native();
}
