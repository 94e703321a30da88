package tvos.tv.sound;

import android.content.Context;
import android.os.Message;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.listener.THandlerAddCallback;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;
import com.ralsadex.tvmanager.vo.TCLAudioPreSelection;
import com.ralsadex.tvmanager.vo.TCLAudioPreSelectionInfo;

import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;
import tvos.tv.thal.TDecoderInfo;
import tvos.tv.thal.TDecoderType;

public class TSoundManager implements THandlerAddCallback {

    private static final String TAG = "TSoundManager";

    private static volatile TSoundManager sInstance = null;

    private Context mContext;

    private TvAudioApi mTvAudioApi;
    private TvVideoApi mTvVideoApi;
    private SoundEventListener mSoundListener;
    private TManagerInner mTManager;
    private TEventRegister mTEventRegister;

    private int mListenerId0 = 0;

    /**
     * Returns null when construction throws, so callers must check the result; a later call tries
     * again because sInstance stays null. The context is kept only from the first successful call.
     */
    public static TSoundManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TSoundManager.class) {
                if (sInstance == null) {
                    try {
                        // Any exception from the constructor is swallowed here, including a failed
                        // cast of the TManager instance.
                        sInstance = new TSoundManager(context);
                    } catch (Exception e) {
                        sInstance = null;
                    }
                }
            }
        }

        return sInstance;
    }

    private TSoundManager(Context context) throws Exception {
        mContext = context;
        mTvAudioApi = TvAudioApi.getInstance();
        mTvVideoApi = TvVideoApi.getInstance();
        mSoundListener = new SoundEventListener();

        // TManager.getInstance is called with a null context, and its result must be a
        // TManagerInner for the callback and message calls below.
        mTManager = (TManagerInner) TManager.getInstance(null);
        // handler 0 receives the sound events
        mTManager.addHanderAddedCallback(0, this);

    }

    /**
     * Turns native event 41 into a message for handler 0. Only arg0 and arg2 are read; every other
     * event code is ignored.
     */
    public class SoundEventListener implements ITypedEventListener {

        @Override
        public void onEvent(int arg0, int arg1, int arg2, int arg3, int arg4) {
            Message msg = Message.obtain();

            switch (arg0) {
                // wireless speaker status event
                case 41:
                    // The message code is the enum ordinal, so reordering EnTCLCallBackTvStatusMsg
                    // changes the value receivers see.
                    msg.what = EnTCLCallBackTvStatusMsg.EN_TCL_AUDIO_WIRELESS_SPEAKER_STATUS
                            .ordinal();
                    // arg2 carries the speaker status, passed unchanged as msg.arg1.
                    msg.arg1 = arg2;
                    mTManager.sendMessage(0, msg);
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void onHanderAdded(int arg0) {
        // The register is fetched on every callback. If it is still null, nothing is registered
        // and a later callback can try again.
        mTEventRegister = mTManager.getEventRegister();
        if (mTEventRegister == null)
            return;

        try {
            switch (arg0) {
                case 0:
                    // A nonzero id means the listener is already registered, so a repeated
                    // callback for handler 0 does not register it twice. If registration returns 0
                    // or throws, the id stays 0 and the next callback retries.
                    if (mListenerId0 == 0)
                        mListenerId0 = mTEventRegister.registerEventListener(
                                41,
                                mSoundListener);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set sound mode
     * 
     * @param value enum EnTCLSoundMode
     */
    public void setSoundMode(EnTCLSoundMode value) {
        // Any constant not listed falls through to 0, the same code as EN_TCL_STANDARD. A null
        // value throws NullPointerException at the switch.
        int mode = 0;
        switch (value) {
            case EN_TCL_STANDARD:
                mode = 0;
                break;
            case EN_TCL_MUSIC:
                mode = 1;
                break;
            case EN_TCL_MOVIE:
                mode = 2;
                break;
            case EN_TCL_NEWS:
                mode = 3;
                break;
            case EN_TCL_USER:
                mode = 4;
                break;
            case EN_TCL_SUBWOOFER:
                mode = 5;
                break;
            case EN_TCL_STADIUM:
                mode = 6;
                break;
            case EN_TCL_GAME:
                mode = 7;
                break;
            case EN_TCL_SPORT:
                mode = 8;
                break;
            case EN_TCL_SMART:
                mode = 9;
                break;
            case EN_TCL_LIVE:
                mode = 10;
                break;

            default:
                break;
        }
        mTvAudioApi.setAudioMode(mode);

    }

    /**
     * Get the current sound mode
     * 
     * @return EnTCLSoundMode
     */
    public EnTCLSoundMode getSoundMode() {
        EnTCLSoundMode out = EnTCLSoundMode.EN_TCL_STANDARD;

        // The native code is mapped back by enum ordinal, while setSoundMode maps it explicitly. A
        // round trip holds only if the enum declares these eleven modes in code order 0 to 10. A
        // negative or out-of-range code reads as EN_TCL_STANDARD.
        int mode = mTvAudioApi.getAudioMode();
        if (mode > -1 && mode < EnTCLSoundMode.values().length)
            out = EnTCLSoundMode.values()[mode];

        return out;
    }

    /**
     * Set the balance between two speakers
     * 
     * @param balance balance between two speakers
     */
    public void setBalance(int balance) {
        mTvAudioApi.setBalance(balance);
    }

    /**
     * Get the balance
     * 
     * @return balance between two speakers
     */
    public int getBalance() {
        return mTvAudioApi.getBalance();
    }

    /**
     * Set the automatic Volume Control (enabled)
     * 
     * @param enabled AVC on or off
     */
    public void setAvcEnabled(boolean enabled) {
        mTvAudioApi.setAvcEnabled(enabled);
    }

    /**
     * Get the automatic Volume Control status (enabled)
     * 
     * @return true or false
     */
    public boolean isAvcEnabled() {
        // Any value of 0 or below reads as disabled, so a negative error code looks the same as
        // "off".
        return mTvAudioApi.getAvcEnabled() > 0;
    }

    /**
     * Set system volume
     * 
     * @param value volume
     */
    public void setVolume(int value) {
        mTvAudioApi.setVolume(value);
    }

    /**
     * Get the system volume
     * 
     * @return int: volume
     */
    public int getVolume() {
        return mTvAudioApi.getVolume();
    }

    /**
     * Set the system maximum volume
     * 
     * @param value maximum volume
     */
    public void setMaxVolume(int value) {
        mTvAudioApi.setMaxVolume(value);
    }

    /**
     * Get the system maximum volume
     * 
     * @return int: Maxvolume
     */
    public int getMaxVolume() {
        return mTvAudioApi.getMaxVolume();
    }

    /**
     * set the audio mute
     * 
     * @param enabled mute or not mute
     * @return true or false
     */
    public boolean setAudioMuteEnabled(boolean enabled) {
        // Only -1 counts as failure; any other return code reports success.
        return mTvAudioApi.setAudioMuteEnabled(enabled) != -1;
    }

    /**
     * get the audio mute
     * 
     * @return mute or not mute
     */
    public boolean isAudioMuteEnabled() {
        return mTvAudioApi.getAudioMuteEnabled() > 0;
    }

    /**
     * Set TV vision impaired audio status
     * 
     * @param enabled: on/off
     * @return true or false
     */
    public boolean setDescriptionEnabled(boolean enabled) {
        return mTvAudioApi.setAudioDescriptionEnabled(enabled) != -1;
    }

    /**
     * Get the status of TV vision impaired audio
     * 
     * @return true or false
     */
    public boolean isDescriptionEnabled() {
        return mTvAudioApi.getAudioDescriptionEnabled() > 0;
    }

    /**
     * Set the SPDIF output mode
     * 
     * @param value SPDIF output type
     * @return true or false
     */
    public boolean setSpdifOutMode(EnTCLSpdifType value) {
        // Unlisted constants are sent as 0, the same code as EN_TCL_OFF.
        int mode = 0;
        switch (value) {
            case EN_TCL_OFF:
                mode = 0;
                break;
            case EN_TCL_PCM:
                mode = 1;
                break;
            case EN_TCL_AUTO:
                mode = 2;
                break;
            case EN_TCL_PASSTHROUGH:
                mode = 3;
                break;

            default:
                break;
        }
        return mTvAudioApi.setSpdifOutMode(mode) != -1;
    }

    /**
     * Get the SPDIF output mode
     * 
     * @return value
     */
    public EnTCLSpdifType getSpdifOutMode() {
        EnTCLSpdifType out = EnTCLSpdifType.EN_TCL_OFF;

        // Mapped back by ordinal, like getSoundMode. An unknown code reads as EN_TCL_OFF.
        int mode = mTvAudioApi.getSpdifOutMode();
        if (mode > -1 && mode < EnTCLSpdifType.values().length)
            out = EnTCLSpdifType.values()[mode];

        return out;
    }

    /**
     * set, get srs enable
     * 
     * @param enabled
     * @return true or false
     */
    public boolean setSRSEnabled(boolean enabled) {
        return mTvAudioApi.setSRSEnabled(enabled) != -1;
    }

    public boolean isSRSEnabled() {
        return mTvAudioApi.getSRSEnabled() > 0;
    }

    /**
     * set, get audio virtualBass status
     * 
     * @param enabled: TRUE or FALSE
     * @return true or false
     */
    public boolean setVirtualBassEnabled(boolean enabled) {
        return mTvAudioApi.setVirtualBassEnabled(enabled) != -1;
    }

    public boolean isVirtualBassEnabled() {
        return mTvAudioApi.getVirtualBassEnabled() > 0;
    }

    /**
     * Set the sound scene
     * 
     * @param value enum EnTCLSoundScene (desktop, hang up, user)
     */
    public boolean setSoundScene(EnTCLSoundScene value) {
        // Unlisted constants are sent as 0, the same code as EN_TCL_DESKTOP.
        int scene = 0;
        switch (value) {
            case EN_TCL_DESKTOP:
                scene = 0;
                break;
            case EN_TCL_HANGUP:
                scene = 1;
                break;
            case EN_TCL_USER:
                scene = 2;
                break;

            default:
                break;
        }

        return mTvAudioApi.setSoundScene(scene) != -1;
    }

    /**
     * Get the current sound scene
     * 
     * @return enum EnTCLSoundScene
     */
    public EnTCLSoundScene getSoundScene() {
        EnTCLSoundScene out = EnTCLSoundScene.EN_TCL_DESKTOP;

        // Mapped back by ordinal. An out-of-range code reads as EN_TCL_DESKTOP.
        int scene = mTvAudioApi.getSoundScene();
        if (scene > -1 && scene < EnTCLSoundScene.values().length)
            out = EnTCLSoundScene.values()[scene];

        return out;
    }

    /**
     * Set sound equalizer value
     * 
     * @param eqBand equalizer band
     * @param eqValue equalizer value
     */
    public void setSoundEqType(EnTCLAudioEqType eqBand, int eqValue) {
        mTvAudioApi.setSoundEqType(eqBand, eqValue);
    }

    /**
     * Get the sound equalizer value
     * 
     * @param eqBand equalizer band
     */
    public int getSoundEqType(EnTCLAudioEqType eqBand) {
        return mTvAudioApi.getSoundEqType(eqBand);
    }

    /**
     * Set audio wide stereo value
     * 
     * @param value wide stereo value
     */
    public int setSoundWideStereo(int value) {
        return mTvAudioApi.setSoundWideStereo(value);
    }

    /**
     * Get the audio widestereo value
     * 
     * @return int :current wide stereo value
     */
    public int getSoundWideStereo() {
        return mTvAudioApi.getSoundWideStereo();
    }

    /**
     * Set the audio delay time
     * 
     * @param value:audio delay time
     * @return int :error code
     */
    public int setDtvAudioDelay(int value) {
        return mTvAudioApi.setDtvAudioDelay(value);
    }

    /**
     * Get the audio delay time
     * 
     * @return int :current delay time
     */
    public int getDtvAudioDelay() {
        return mTvAudioApi.getDtvAudioDelay();
    }

    /**
     * Set the spdif output delay time
     * 
     * @param value:spdif output delay time
     * @return int :error code
     */
    public int setSpdifDelay(int value) {
        return mTvAudioApi.setAudioSpdifDelay(value);
    }

    /**
     * Get the spdif output delay time
     * 
     * @return int :current delay time
     */
    public int getSpdifDelay() {
        return mTvAudioApi.getAudioSpdifDelay();
    }

    /**
     * Set the output audio format
     * 
     * @param audioFormat: audio format value
     * @return int :error code
     */
    public int setAudioFormat(int audioFormat) {
        return mTvAudioApi.setAudioFormat(audioFormat);
    }

    /**
     * Get the output audio format
     * 
     * @return TCLAudioFormat: output audio format
     */
    public TCLAudioFormat getAudioFormat() {
        return mTvAudioApi.getAudioFormat();
    }

    /**
     * Audio track switch
     * 
     * @param type: audio track value
     * @return int :result code
     */
    public int setLanguage(int type) {
        return mTvAudioApi.setAudioLanguageInfo(type);
    }

    /**
     * Audio track switch
     * 
     * @param setAction: switch action
     * @param mode: switch mode
     * @return int :result code
     */
    public int setLanguage(int setAction, int mode) {
        return mTvAudioApi.setAudioLanguageInfo(setAction, mode);
    }

    /**
     * Get the information of language
     * 
     * @return TCLAudioLanguageInfo:get the information for language
     */
    public TCLAudioLanguageInfo getLanguage() {
        return mTvAudioApi.getAudioLanguageInfo();
    }

    /*
     * get the information of audio preselect
     * return: If return TCLAudioPreSelectionInfo null failed,
     * other is success.
     */
    public TCLAudioPreSelectionInfo getAudioPreselectionInfo(int dedication) {
        // Only logs the result. The returned object is the one from TvAudioApi, null included.
        TCLAudioPreSelectionInfo getAudioPreselectionInfo;
        getAudioPreselectionInfo = mTvAudioApi.getAudioPreselectionInfo(dedication);
        if (getAudioPreselectionInfo != null
                && !(getAudioPreselectionInfo.stSelectionInfo.isEmpty())) {
            TUtils.logd(TAG, "getAudioPreselectionInfo, preselectioninfo.preselectionCount = "
                    + getAudioPreselectionInfo.preselectionCount + ", curPreselectionindex = "
                    + getAudioPreselectionInfo.curPreselectionIndex);
            // The loop runs up to preselectionCount, not up to the list size, and null entries are
            // skipped.
            for (int number = 0; number < getAudioPreselectionInfo.preselectionCount; number++) {
                TCLAudioPreSelection getAudioPreSelection = getAudioPreselectionInfo.stSelectionInfo
                        .get(number);
                if (getAudioPreSelection != null) {
                    TUtils.logd(TAG, "[" + number + "]" + "adFlag = " + getAudioPreSelection.adFlag
                            + ",  dialogueEnhancementFlag = "
                            + getAudioPreSelection.dialogueEnhancementFlag + ", interactivity = "
                            + getAudioPreSelection.interactivity + ", languageCode = "
                            + getAudioPreSelection.languageCode + ", messageId = "
                            + getAudioPreSelection.messageId + ", renderingIndication =  "
                            + getAudioPreSelection.renderingIndication + ", subtitleFlag = "
                            + getAudioPreSelection.subtitleFlag + ", messageData = "
                            + getAudioPreSelection.messageData + ", multiTsFlag = "
                            + getAudioPreSelection.multiTsFlag);
                }
            }
        } else if (getAudioPreselectionInfo != null) {
            // A non-null result with an empty list is logged and still returned.
            TUtils.logd(TAG, "stSelectionInfo.isEmpty is "
                    + getAudioPreselectionInfo.stSelectionInfo.isEmpty());
        }
        return getAudioPreselectionInfo;
    }

    /**
     * Set audio description audio mix level
     * 
     * @return result code
     */
    public int setDescriptionMixLevel(int value) {
        return mTvAudioApi.setAudioDescriptionMixLevel(value);
    }

    /**
     * Get audio description audio mix level
     * 
     * @return mix level
     */
    public int getDescriptionMixLevel() {
        return mTvAudioApi.getAudioDescriptionMixLevel();
    }

    /**
     * Get dtv audio stereo mode
     * 
     * @return stereo mode
     */
    public int getStereoSoundMode() {
        return mTvAudioApi.getAudioDtvStereoSoundMode();
    }

    /**
     * Set dtv audio stereo mode
     * 
     * @param value: stereo mode which is from getStereoSoundMode
     * @return result code
     */
    public int setStereoSoundMode(int value) {
        // Pass a value obtained from getStereoSoundMode; it goes to the native layer without any
        // check.
        return mTvAudioApi.setAudioDtvStereoSoundMode(value);
    }

    /**
     * set speaker enable
     * 
     * @param enabled: on/off
     */
    public void setSpeakerEnabled(boolean enabled) {
        mTvAudioApi.setAudioSpeakerEnabled(enabled);
    }

    /**
     * Get speaker enable status
     * 
     * @return true or false
     */
    public boolean isSpeakerEnabled() {
        return mTvAudioApi.getAudioSpeakerEnabled() > 0;
    }

    /**
     * get mute ui status
     * 
     * @return true or false
     */
    public boolean isMuteUiEnabled() {
        return mTvAudioApi.getMuteUi() > 0;
    }

    /**
     * get if the current stereo is 5.1 channel or not
     * 
     * @return true or false
     */
    public boolean is5p1ChannelEnabled() {
        return mTvAudioApi.getStereoIs5p1Channel() > 0;
    }

    /**
     * get plug in status
     * 
     * @return true or false
     */
    public boolean isHpPluginEnabled() {
        return mTvAudioApi.getHpPluginFlag() > 0;
    }

    /**
     * set mute ui status
     * 
     * @param enabled: on/off
     * @return true or false
     */
    public boolean setMuteUiEnabled(boolean enabled) {
        // This setter is stricter than the others: only a return of exactly 0 counts as success.
        return mTvAudioApi.setMuteUi(enabled) == 0;
    }

    /**
     * check if support descript
     * 
     * @return true or false
     */
    public boolean isSupportAudioDescription() {
        // A null list, or one with no EN_DECODER_AUDIO_DESC entry, yields false. Every decoder up
        // to the first match is logged.
        List<TDecoderInfo> info = mTvVideoApi.getDecoderListInfo();
        if (info != null) {
            for (int i = 0; i < info.size(); i++) {
                TUtils.logd(TAG, "decoder[" + i + "]=" + info.get(i));
                if (info.get(i).getType() == TDecoderType.EN_DECODER_AUDIO_DESC) {
                    TUtils.logd(TAG, "is SupportAudioDescription");
                    return true;
                }
            }
        }

        TUtils.logd(TAG, "is not SupportAudioDescription");
        return false;
    }

    /**
     * set volume for an audio output device
     * 
     * @param device: device type value
     * @param inputType: input audio source
     * @param volume: volume value for the device
     * @param channel: channel value
     */
    public void setDeviceVolume(EnTCLAudioDeviceType device, EnTCLAudioInputType inputType,
            int volume, int channel) {
        mTvAudioApi.setVolumeForDevice(device, inputType, volume, channel);
    }

    /**
     * get volume for an audio output device
     * 
     * @param device: device type value
     * @param inputType: input audio source
     */
    public int getDeviceVolume(EnTCLAudioDeviceType device, EnTCLAudioInputType inputType) {
        return mTvAudioApi.getVolumeForDevice(device, inputType);
    }

    /**
     * Set the mute status for an audio output device
     * 
     * @param device: device type
     * @param para: device parameter
     * @param enabled: mute on or off
     */
    public void setDeviceMuteEnabled(EnTCLAudioDeviceType device, String para, boolean enabled) {
        mTvAudioApi.setMuteForDevice(device, para, enabled);
    }

    /**
     * Get the mute status for an audio output device
     * 
     * @param device: device type
     * @param para: device parameter
     * @return true or false
     */
    public boolean isDeviceMuteEnabled(EnTCLAudioDeviceType device, String para) {
        return mTvAudioApi.getMuteForDevice(device, para) > 0;
    }

    /**
     * Set the output enable status of an audio output device
     * 
     * @param device: device type
     * @param enable: on/off
     * @param flag: output flag
     * @return result code
     */
    public int setDeviceOutputEnable(EnTCLAudioDeviceType device, boolean enable, int flag) {
        return mTvAudioApi.setAudDeviceOutputEnable(device, enable, flag);
    }

    /**
     * Get the output enable status of an audio output device
     * 
     * @param device: device type
     * @return true/false
     */
    public boolean getDeviceOutputEnable(EnTCLAudioDeviceType device) {

        // A negative error code from the native layer reads as disabled.
        return mTvAudioApi.getAudDeviceOutputEnable(device) > 0;
    }

    /**
     * whether an external speaker is plugged in
     * 
     * @return true or false
     */
    public boolean isExtSpeakerPlugin() {
        return mTvAudioApi.getExtSpeakerPluginFlag() > 0;
    }

}
