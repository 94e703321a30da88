package com.ralsadex.host.chip;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tosapi.common.AudioStreamInfo;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;
import com.ralsadex.tvmanager.vo.TCLAudioPreSelection;
import com.ralsadex.tvmanager.vo.TCLAudioPreSelectionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's audio functions behind TvAudioApi (library com_ralsadex_tv_jni).
 * Keeps the chip's audio state: the "grp_audio_*" config items; per device (EnTCLAudioDeviceType
 * ordinal) the volume per input type, the mute per stream name, the output on/off and the audio
 * description type; the output device (reported as the device's bit flag); sound effects, Dolby
 * MS12 settings, SPDIF DDP, Atmos (the same state as the "grp_audio_atmos_enabled" item), system,
 * multi-channel and equaliser options, HAL attributes, the hearing aid profile, sound field PEQs,
 * the far-field voice LED, mute UI; the KTV microphone (mute, echo, key shift, mic data: opening
 * KTV opens the microphone, closing it mutes the microphone and ends the rest) and the wireless
 * speaker scan. The audio format read back is the format index set in
 * "grp_audio_audio_format". The audio languages are those of ShadowDtvPlayerApi; the config item
 * "grp_audio_language_info" selects one of them. What the playing stream is (stream and DTS info)
 * and the output's delay range are given by a run or test through the static methods. The other
 * hardware answers start empty, as on a set that reports none: no preselections and no supported
 * functions, nothing plugged in, no 5.1 channel and no graphic EQ bands. A wireless speaker status
 * change is raised as the chip's event 41 with the status as its second argument.
 */
@Implements(value = TvAudioApi.class, isInAndroidSdk = false)
public class ShadowTvAudioApi {
    /** Bit flag the chip reports for each EnTCLAudioDeviceType ordinal as output device. */
    private static final int[] DEVICE_FLAGS = {1, 2, 4, 8, 16, 64, 512};
    private static final String LANGUAGE_ITEM = "grp_audio_language_info";
    private static final String ATMOS_ITEM = "grp_audio_atmos_enabled";

    private static final Map<String, Integer> sCfg = new HashMap<>();
    private static final Map<String, Integer> sDeviceVolume = new HashMap<>();
    private static final Map<String, Integer> sDeviceMute = new HashMap<>();
    private static final Map<Integer, Integer> sDeviceOutput = new HashMap<>();
    private static final Map<Integer, Integer> sDescriptionType = new HashMap<>();
    private static final Map<Integer, Boolean> sEffects = new HashMap<>();
    private static final Map<Integer, Integer> sMs12 = new HashMap<>();
    private static final Map<Integer, Integer> sSystemOption = new HashMap<>();
    private static final Map<String, Integer> sMultiChannel = new HashMap<>();
    private static final Map<Integer, Integer> sEqualizer = new HashMap<>();
    private static final Map<Integer, Integer> sAttributes = new HashMap<>();
    private static final Map<Integer, float[]> sPeq = new HashMap<>();
    private static final Map<Integer, Integer> sCapabilityEx = new HashMap<>();
    private static final Map<Integer, List<TCLAudioPreSelection>> sPreselections = new HashMap<>();
    private static final Map<Integer, Integer> sCurPreselection = new HashMap<>();
    private static final Set<Integer> sSupported = new HashSet<>();
    private static int sOutputFlag = 1;
    private static boolean sSpdifDdp;
    private static boolean sFarFieldLed;
    private static int sMuteUi;
    private static byte[] sHearingAid;
    private static int sFrontendVolume;
    private static int sCapability = -1;
    private static int sDtsInfo = -1;
    private static AudioStreamInfo sStreamInfo;
    private static int sHpPlugin;
    private static int sExtSpeakerPlugin;
    private static int s5p1Channel;
    private static int[] sGraphicEqBands;
    private static int sGraphicEqMethod;
    private static boolean sMicMuted;
    private static boolean sEchoOn;
    private static int sEchoMode;
    private static boolean sKeyShiftOn;
    private static int sKeyShift;
    private static String sMicData;
    private static boolean sSpeakerScanning;
    private static int sSpeakerStatus;

    // ---- what a run or test gives the chip ----

    /** The playing stream as the chip reports it (null: no stream info). */
    public static void setAudioStreamInfo(int audioType, boolean isAtmos, int audioFormat, int dtsLogoType) {
        sStreamInfo = new AudioStreamInfo();
        sStreamInfo.audioType = audioType;
        sStreamInfo.isAtmos = isAtmos;
        sStreamInfo.audioFormat = audioFormat;
        sStreamInfo.dtsLogoType = dtsLogoType;
    }

    /** DTS logo and stream type codes of the playing stream. */
    public static void setDtsStreamInfo(int logoType, int streamType) {
        sDtsInfo = (streamType << 16) | (logoType & 0xFFFF);
    }

    /** Delay range of the audio output; deviceType -1 for the general capability. */
    public static void setAudioCapability(int deviceType, int minDelay, int maxDelay) {
        int packed = (minDelay << 16) | (maxDelay & 0xFFFF);
        if (deviceType < 0) {
            sCapability = packed;
        } else {
            sCapabilityEx.put(deviceType, packed);
        }
    }

    /** A wireless speaker's connect status changes; the chip keeps it and raises event 41. */
    public static void wirelessSpeakerStatus(int status) {
        sSpeakerStatus = status;
        EventNotify.onEventNotify(41, 0, status, 0, 0);
    }

    // ---- the natives ----

    @Implementation
    protected int setAudioCfg_native(String path, int value) {
        if (LANGUAGE_ITEM.equals(path) && !ShadowDtvPlayerApi.selectAudioLanguage(value)) {
            return -1;
        }
        sCfg.put(path, value);
        return 0;
    }

    @Implementation
    protected int getAudioCfg_native(String path) {
        if (LANGUAGE_ITEM.equals(path)) {
            return ShadowDtvPlayerApi.currentAudioLanguage();
        }
        Integer value = sCfg.get(path);
        return value != null ? value : 0;
    }

    @Implementation
    protected TCLAudioFormat getAudioFormat_native() {
        TCLAudioFormat format = new TCLAudioFormat();
        format.audioformat_set_idx = getAudioCfg_native("grp_audio_audio_format");
        return format;
    }

    @Implementation
    protected TCLAudioLanguageInfo getAudioLanguageInfo_native() {
        TCLAudioLanguageInfo info = new TCLAudioLanguageInfo();
        info.languageCount = ShadowDtvPlayerApi.audioLanguageCount();
        info.curLanguageIndex = ShadowDtvPlayerApi.currentAudioLanguage();
        return info;
    }

    /** Selects preselection {@code index} among those of preselection {@code type}. */
    @Implementation
    protected int setAudioPreselectionInfo_native(int type, int index) {
        List<TCLAudioPreSelection> list = sPreselections.get(type);
        if (list == null || index < 0 || index >= list.size()) {
            return -1;
        }
        sCurPreselection.put(type, index);
        return 0;
    }

    @Implementation
    protected TCLAudioPreSelectionInfo getAudioPreselectionInfo_native(int type) {
        List<TCLAudioPreSelection> list = sPreselections.get(type);
        if (list == null) {
            return null;
        }
        TCLAudioPreSelectionInfo info = new TCLAudioPreSelectionInfo();
        info.preselectionCount = list.size();
        info.curPreselectionIndex = sCurPreselection.get(type);
        info.stSelectionInfo.addAll(list);
        return info;
    }

    @Implementation
    protected int setMuteUi_native(boolean isMuted) {
        sMuteUi = isMuted ? 1 : 0;
        return 0;
    }

    @Implementation
    protected int getMuteUi_native() {
        return sMuteUi;
    }

    @Implementation
    protected int getStereoIs5p1Channel_native() {
        return s5p1Channel;
    }

    @Implementation
    protected int getHpPluginFlag_native() {
        return sHpPlugin;
    }

    @Implementation
    protected int getExtSpeakerPluginFlag_native() {
        return sExtSpeakerPlugin;
    }

    @Implementation
    protected void setVolumeForDevice_native(int deviceType, int inputType, int gain, int streamType) {
        sDeviceVolume.put(deviceType + ":" + inputType, gain);
    }

    @Implementation
    protected int getVolumeForDevice_native(int deviceType, int inputType) {
        Integer gain = sDeviceVolume.get(deviceType + ":" + inputType);
        return gain != null ? gain : 0;
    }

    @Implementation
    protected void setMuteForDevice_native(int deviceType, String streamType, int onOff) {
        sDeviceMute.put(deviceType + ":" + streamType, onOff);
    }

    @Implementation
    protected int getMuteForDevice_native(int deviceType, String streamType) {
        Integer onOff = sDeviceMute.get(deviceType + ":" + streamType);
        return onOff != null ? onOff : 0;
    }

    /** A device's output is on until it is turned off. */
    @Implementation
    protected int setAudDeviceOutputOnOff_native(int deviceType, int onOff, int mutetime) {
        sDeviceOutput.put(deviceType, onOff);
        return 0;
    }

    @Implementation
    protected int getAudDeviceOutputOnOff_native(int deviceType) {
        Integer onOff = sDeviceOutput.get(deviceType);
        return onOff != null ? onOff : 1;
    }

    @Implementation
    protected int setDevOutput_native(int audio_dev_type, int onoff) {
        if (audio_dev_type < 0 || audio_dev_type >= DEVICE_FLAGS.length) {
            return -1;
        }
        sOutputFlag = DEVICE_FLAGS[audio_dev_type];
        return 0;
    }

    @Implementation
    protected int getDevOutPut_native() {
        return sOutputFlag;
    }

    @Implementation
    protected boolean setAudSoundEffect_native(int effectType, boolean onOff, int actionCtrl) {
        sEffects.put(effectType, onOff);
        return true;
    }

    @Implementation
    protected boolean getAudSoundEffect_native(int effectType) {
        return Boolean.TRUE.equals(sEffects.get(effectType));
    }

    @Implementation
    protected boolean setMS12Settings_native(int ms12Type, int value, int actionCtrl) {
        sMs12.put(ms12Type, value);
        return true;
    }

    @Implementation
    protected int getMS12Settings_native(int ms12Type) {
        Integer value = sMs12.get(ms12Type);
        return value != null ? value : 0;
    }

    /** The user's sound settings go back to the chip's defaults. */
    @Implementation
    protected boolean resetSoundSettings_native() {
        sCfg.clear();
        sEffects.clear();
        sMs12.clear();
        sEqualizer.clear();
        return true;
    }

    @Implementation
    protected boolean setAudioDescriptionType_native(int deviceType, int onOff, int actionCtrl) {
        sDescriptionType.put(deviceType, onOff);
        return true;
    }

    @Implementation
    protected int getAudioDescriptionType_native(int deviceType) {
        Integer value = sDescriptionType.get(deviceType);
        return value != null ? value : 0;
    }

    @Implementation
    protected boolean setSpdifDdpMode_native(boolean onOff, int actionCtrl) {
        sSpdifDdp = onOff;
        return true;
    }

    @Implementation
    protected boolean getSpdifDdpMode_native() {
        return sSpdifDdp;
    }

    @Implementation
    protected int getDtsStreamInfo_native() {
        return sDtsInfo;
    }

    @Implementation
    protected int getAudioCapability_native() {
        return sCapability;
    }

    @Implementation
    protected int getAudioCapabilityEx_native(int deviceType) {
        Integer packed = sCapabilityEx.get(deviceType);
        return packed != null ? packed : -1;
    }

    @Implementation
    protected AudioStreamInfo getAudioStreamInfo_native() {
        return sStreamInfo;
    }

    @Implementation
    protected int setAudioSystemOption_native(int option, int value, int actionCtrl) {
        sSystemOption.put(option, value);
        return 0;
    }

    @Implementation
    protected int getAudioSystemOption_native(int option) {
        Integer value = sSystemOption.get(option);
        return value != null ? value : 0;
    }

    @Implementation
    protected int setAudioMultiChannel_native(int option, int value, int index, int actionCtrl) {
        sMultiChannel.put(option + ":" + index, value);
        return 0;
    }

    @Implementation
    protected int getAudioMultiChannel_native(int option, int index) {
        Integer value = sMultiChannel.get(option + ":" + index);
        return value != null ? value : 0;
    }

    /** Keeps the amplification of the band at hz. */
    @Implementation
    protected int setAudioEqualizer_native(int option, int value, int index, int actionCtrl) {
        sEqualizer.put(option, value);
        return 0;
    }

    @Implementation
    protected int getAudioEqualizer_native(int option) {
        Integer value = sEqualizer.get(option);
        return value != null ? value : 0;
    }

    @Implementation
    protected boolean isSupport_native(int function) {
        return sSupported.contains(function);
    }

    @Implementation
    protected int setAtmosEnabled_native(boolean enable, int actCtrl) {
        sCfg.put(ATMOS_ITEM, enable ? 1 : 0);
        return 0;
    }

    @Implementation
    protected int updateAttribute_native(int attributeType, int value) {
        sAttributes.put(attributeType, value);
        return 0;
    }

    @Implementation
    protected int setFarFiledVoiceLedEnabled_native(boolean enable, int actCtrl) {
        sFarFieldLed = enable;
        return 0;
    }

    @Implementation
    protected int getFarFiledVoiceLedEnabled_native() {
        return sFarFieldLed ? 1 : 0;
    }

    @Implementation
    protected int adjustFrondendVolume_native(int volume) {
        sFrontendVolume = volume;
        return 0;
    }

    @Implementation
    protected int[] getGraphicEqBands_native() {
        return sGraphicEqBands;
    }

    @Implementation
    protected int getGraphicEqMethod_native() {
        return sGraphicEqMethod;
    }

    @Implementation
    protected int setHearingAidProfile_native(byte[] data, int aid_onoff) {
        sHearingAid = data == null ? null : data.clone();
        return 0;
    }

    @Implementation
    protected byte[] getHearingAidProfile_native() {
        return sHearingAid == null ? null : sHearingAid.clone();
    }

    @Implementation
    protected int setSoundFieldAdaptationPEQ_native(int index, float[] fArray, int len) {
        if (fArray == null || len < 0 || len > fArray.length) {
            return -1;
        }
        sPeq.put(index, Arrays.copyOf(fArray, len));
        return 0;
    }

    @Implementation
    protected int setMicrophoneMute_native(boolean isMuted) {
        sMicMuted = isMuted;
        return 0;
    }

    @Implementation
    protected int obtainMicData_native(String param) {
        sMicData = param;
        return 0;
    }

    @Implementation
    protected int stopObtainMicData_native(String param) {
        sMicData = null;
        return 0;
    }

    @Implementation
    protected int setEchoMode_native(boolean isOpen, int ehcoMode) {
        sEchoOn = isOpen;
        sEchoMode = ehcoMode;
        return 0;
    }

    @Implementation
    protected int setKeyShift_native(boolean isOpen, int songType) {
        sKeyShiftOn = isOpen;
        sKeyShift = songType;
        return 0;
    }

    @Implementation
    protected int openKtv_native() {
        sMicMuted = false;
        return 0;
    }

    @Implementation
    protected int closeKtv_native() {
        sMicMuted = true;
        sMicData = null;
        sEchoOn = false;
        sKeyShiftOn = false;
        return 0;
    }

    @Implementation
    protected int startWirelessSpeakerScan_native() {
        sSpeakerScanning = true;
        return 0;
    }

    @Implementation
    protected int stopWirelessSpeakerScan_native() {
        sSpeakerScanning = false;
        return 0;
    }

    @Implementation
    protected int getWirelessSpeakerConnectStatus_native() {
        return sSpeakerStatus;
    }

    @Resetter
    public static void reset() {
        sCfg.clear();
        sDeviceVolume.clear();
        sDeviceMute.clear();
        sDeviceOutput.clear();
        sDescriptionType.clear();
        sEffects.clear();
        sMs12.clear();
        sSystemOption.clear();
        sMultiChannel.clear();
        sEqualizer.clear();
        sAttributes.clear();
        sPeq.clear();
        sCapabilityEx.clear();
        sPreselections.clear();
        sCurPreselection.clear();
        sSupported.clear();
        sOutputFlag = 1;
        sSpdifDdp = false;
        sFarFieldLed = false;
        sMuteUi = 0;
        sHearingAid = null;
        sFrontendVolume = 0;
        sCapability = -1;
        sDtsInfo = -1;
        sStreamInfo = null;
        sHpPlugin = 0;
        sExtSpeakerPlugin = 0;
        s5p1Channel = 0;
        sGraphicEqBands = null;
        sGraphicEqMethod = 0;
        sMicMuted = false;
        sEchoOn = false;
        sEchoMode = 0;
        sKeyShiftOn = false;
        sKeyShift = 0;
        sMicData = null;
        sSpeakerScanning = false;
        sSpeakerStatus = 0;
    }
}
