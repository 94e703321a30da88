package tvos.tv.sound;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvAudioApi;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioFormat;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

import tvos.tv.TUtils;

/**
 * Singleton over TvAudioApi. It turns enum settings into the integer codes the audio layer takes
 * and back, and it turns integer status results into booleans.
 */
public class TSoundManager {

    private static volatile TSoundManager sInstance = null;
    private static final String TAG = "TSoundManager";

    private Context mContext = null;

    private TvAudioApi mTvAudioApi = null;

    /**
     * Construct method for TSoundManager.
     */
    private TSoundManager(Context context) throws Exception {
        mContext = context;
        mTvAudioApi = TvAudioApi.getInstance();
    }

    /**
     * get an instance of TSoundManager object, which is singleton.
     * @return TSoundManager, or null if it could not be created
     */
    public static TSoundManager getInstance(Context context) {
        // The context of the first successful call is kept, and later contexts are ignored. If
        // construction throws, null is returned and the next call tries again.
        if (sInstance == null) {
            synchronized (TSoundManager.class) {
                if (sInstance == null) {
                    try {
                        sInstance = new TSoundManager(context);
                    } catch (Exception e) {
                        sInstance = null;
                    }
                }
            }
        }
        TUtils.logd(TAG, "in getInstance(),sInstance=" + sInstance);
        return sInstance;
    }

    /**
     * Set the sound effect of a set-top box.
     * @param EnTCLSoundMode
     * @return void
     * @throws void
     */
    public void setSoundMode(EnTCLSoundMode mode) {
        // The codes are fixed here; for example, EN_TCL_GAME sends 7. Any constant not listed
        // falls back to 0, the standard mode. A null mode throws from the switch.
        int value = 0;
        switch (mode) {
            case EN_TCL_STANDARD:
                value = 0;
                break;
            case EN_TCL_MUSIC:
                value = 1;
                break;
            case EN_TCL_MOVIE:
                value = 2;
                break;
            case EN_TCL_NEWS:
                value = 3;
                break;
            case EN_TCL_USER:
                value = 4;
                break;
            case EN_TCL_SUBWOOFER:
                value = 5;
                break;
            case EN_TCL_STADIUM:
                value = 6;
                break;
            case EN_TCL_GAME:
                value = 7;
                break;
            case EN_TCL_SPORT:
                value = 8;
                break;
            default:
                break;
        }
        mTvAudioApi.setAudioMode(value);
    }

    /**
     * Get the current sound effect of the set-top box.
     * @param void
     * @return EnTCLSoundMode
     * @throws void
     */
    public EnTCLSoundMode getSoundMode() {
        EnTCLSoundMode mode = EnTCLSoundMode.EN_TCL_STANDARD;
        int soundMode = mTvAudioApi.getAudioMode();
        // Read back by ordinal, so the declaration order of EnTCLSoundMode must match the codes
        // set above. An error such as -1, or a code past the last constant, yields
        // EN_TCL_STANDARD.
        if (soundMode > -1 && soundMode < EnTCLSoundMode.values().length) {
            mode = EnTCLSoundMode.values()[soundMode];
        }
        return mode;
    }

    /**
     * Set the current sound balance configuration.
     * @param int
     * @return void
     * @throws void
     */
    public void setBalance(int balance) {
        mTvAudioApi.setBalance(balance);
    }

    /**
     * Get the current sound balance configuration.
     * @param void
     * @return int
     * @throws void
     */
    public int getBalance() {
        return mTvAudioApi.getBalance();
    }

    /**
     * Enable or disable AVC(Automatic Volume Control) mode
     * @param boolean
     * @return void
     * @throws void
     */
    public void setAvcEnabled(boolean enable) {
        mTvAudioApi.setAvcEnabled(enable);
    }

    /**
     * Get current AVC(Automatic Volume Control) setting.
     * @param void
     * @return boolean, true if AVC enabled, false otherwise
     * @throws void
     */
    public boolean isAvcEnabled() {
        // Any positive value counts as enabled, so an error code reads the same as disabled.
        return mTvAudioApi.getAvcEnabled() > 0 ? true : false;
    }

    /**
     * Set the average system volume.
     * @param int, Volume value need to be set
     * @return void
     * @throws void
     */
    public void setVolume(int volume) {
        mTvAudioApi.setVolume(volume);
    }

    /**
     * Get average volume.
     * @param void
     * @return int, Current average volume.
     * @throws void
     */
    public int getVolume() {
        return mTvAudioApi.getVolume();
    }

    /**
     * Set the maximum volume value of the set-top box.
     * @param int, Volume value need to be set
     * @return void
     * @throws void
     */
    public void setMaxVolume(int volume) {
        mTvAudioApi.setMaxVolume(volume);
    }

    /**
     * Get maximum volume.
     * @param void
     * @return int, Current maximum volume.
     * @throws void
     */
    public int getMaxVolume() {
        return mTvAudioApi.getMaxVolume();
    }

    /**
     * Set the mute or unmute the audio device.
     *
     * @param boolean, true, means mute on, false, means mute off.
     * @return boolean
     * @throws void
     */
    public boolean setAudioMuteEnabled(boolean enable) {
        // Only -1 counts as failure. Any other result, including other negative codes, reports
        // success.
        return mTvAudioApi.setAudioMuteEnabled(enable) != -1;
    }

    /**
     * Get mute flag.
     *
     * @param void.
     * @return boolean, true, means mute on, false, means mute off.
     * @throws void
     */
    public boolean isAudioMuteEnabled() {
        // Same rule as isAvcEnabled: a result of 0 or below reads as unmuted.
        return mTvAudioApi.getAudioMuteEnabled() > 0 ? true : false;
    }

    /**
     * Set enable or disable audio description.
     *
     * @param boolean, true, means enable, false, means disable.
     * @return boolean
     * @throws void
     */
    public boolean setDescriptionEnabled(boolean enable) {
        // Only -1 is reported as failure.
        return mTvAudioApi.setAudioDescriptionEnabled(enable) != -1;
    }

    /**
     * Is audio description enabled or not.
     *
     * @param void.
     * @return boolean, true, means enable, false, means disable.
     * @throws void
     */
    public boolean isDescriptionEnabled() {
        // A result of 0 or below reads as disabled.
        return mTvAudioApi.getAudioDescriptionEnabled() > 0 ? true : false;
    }

    /**
     * Set the spdif output mode.
     * EN_TCL_OFF: means spdif is off.
     * EN_TCL_PCM: means spdif supports pcm only.
     * EN_TCL_AUTO: means automatic spdif output.
     * @param EnTCLSpdifType
     * @return boolean
     * @throws void
     */
    public boolean setSpdifOutMode(EnTCLSpdifType mode) {
        int value = 0;
        int result = -1;
        // Constants not listed send 0, the code used for EN_TCL_OFF. For example, EN_TCL_AUTO
        // sends 2.
        switch (mode) {
            case EN_TCL_OFF:
                value = 0;
                break;
            case EN_TCL_PCM:
                value = 1;
                break;
            case EN_TCL_AUTO:
                value = 2;
                break;
            default:
                break;
        }
        return mTvAudioApi.setSpdifOutMode(value) != -1;
    }

    /**
     * Get the spdif output mode.
     * EN_TCL_OFF: means spdif is off.
     * EN_TCL_PCM: means spdif supports pcm only.
     * EN_TCL_AUTO: means automatic spdif output.
     * @param void
     * @return EnTCLSpdifType
     * @throws void
     */
    public EnTCLSpdifType getSpdifOutMode() {
        EnTCLSpdifType mode = EnTCLSpdifType.EN_TCL_OFF;
        int value = mTvAudioApi.getSpdifOutMode();
        // Read back by ordinal, so EnTCLSpdifType must declare its constants in code order. An
        // error or unknown code yields EN_TCL_OFF.
        if (value > -1 && value < EnTCLSpdifType.values().length) {
            mode = EnTCLSpdifType.values()[value];
        }
        return mode;
    }

    /**
     * Enable or disable SRS audio effect.
     * @param boolean
     * @return boolean
     * @throws void
     */
    public boolean setSRSEnabled(boolean enable) {
        // Only -1 is reported as failure.
        return mTvAudioApi.setSRSEnabled(enable) != -1;
    }

    /**
     * Get current SRS audio effect setting.
     * @param void
     * @return boolean, true if SRS audio effect enabled, false otherwise
     * @throws void
     */
    public boolean isSRSEnabled() {
        // A result of 0 or below reads as disabled.
        return mTvAudioApi.getSRSEnabled() > 0 ? true : false;
    }

    /**
     * Enable or disable virtual bass audio effect.
     * @param boolean
     * @return boolean
     * @throws void
     */
    public boolean setVirtualBassEnabled(boolean enable) {
        // Only -1 is reported as failure.
        return mTvAudioApi.setVirtualBassEnabled(enable) != -1;
    }

    /**
     * Get current virtual bass audio effect setting.
     * @param void
     * @return boolean, true if virtual bass audio effect enabled, false otherwise
     * @throws void
     */
    public boolean isVirtualBassEnabled() {
        // A result of 0 or below reads as disabled.
        return mTvAudioApi.getVirtualBassEnabled() > 0 ? true : false;
    }

    /**
     * Set the sound scene
     * EN_TCL_DESKTOP : Set to desktop scene
     * EN_TCL_HANGUP : Set to hangup scene
     * @param EnTCLSoundScene
     * @return boolean
     * @throws void
     */
    public boolean setSoundScene(EnTCLSoundScene scene) {
        int value = 0;
        int result = -1;
        // EN_TCL_HANGUP sends 1. Every other constant sends 0, the desktop code.
        switch (scene) {
            case EN_TCL_DESKTOP:
                value = 0;
                break;
            case EN_TCL_HANGUP:
                value = 1;
                break;
            default:
                break;
        }
        return mTvAudioApi.setSoundScene(value) != -1;
    }

    /**
     * Get the sound scene
     * EN_TCL_DESKTOP : The desktop scene
     * EN_TCL_HANGUP : The hangup scene
     * @param void
     * @return EnTCLSoundScene
     * @throws void
     */
    public EnTCLSoundScene getSoundScene() {
        EnTCLSoundScene scene = EnTCLSoundScene.EN_TCL_DESKTOP;
        int result = 0;
        int value = mTvAudioApi.getSoundScene();
        // Read back by ordinal, so EnTCLSoundScene must declare its constants in code order. An
        // error or unknown code yields EN_TCL_DESKTOP.
        if (value > -1 && value < EnTCLSoundScene.values().length) {
            scene = EnTCLSoundScene.values()[value];
        }
        return scene;
    }

    /**
     * Set EQ value for the given band.
     * @param EnTCLAudioEqType
     * @param int
     * @return void
     * @throws void
     */
    public void setSoundEqType(EnTCLAudioEqType type, int val) {
        // The band enum is passed through unmapped, unlike the mode and scene setters.
        mTvAudioApi.setSoundEqType(type, val);
    }

    /**
     * Get EQ setting value by band
     * @param EnTCLAudioEqType
     * @return int
     * @throws void
     */
    public int getSoundEqType(EnTCLAudioEqType type) {
        return mTvAudioApi.getSoundEqType(type);
    }

    /**
     * Set sound wide stereo value
     * @param int
     * @return int
     * @throws void
     */
    public int setSoundWideStereo(int value) {
        // This and the other int setters below return the audio layer's result code unchanged,
        // with no -1 check.
        return mTvAudioApi.setSoundWideStereo(value);
    }

    /**
     * Get sound wide stereo value
     * @param void
     * @return int
     * @throws void
     */
    public int getSoundWideStereo() {
        return mTvAudioApi.getSoundWideStereo();
    }

    /**
     * Set DTV audio delay.
     * @param int
     * @return int
     * @throws void
     */
    public int setDtvAudioDelay(int delay) {
        return mTvAudioApi.setDtvAudioDelay(delay);
    }

    /**
     * Get DTV audio delay.
     * @param void
     * @return int
     * @throws void
     */
    public int getDtvAudioDelay() {
        return mTvAudioApi.getDtvAudioDelay();
    }

    /**
     * Set SPDIF audio delay.
     * @param int
     * @return int
     * @throws void
     */
    public int setSpdifDelay(int delay) {
        return mTvAudioApi.setAudioSpdifDelay(delay);
    }

    /**
     * Get SPDIF audio delay.
     * @param void
     * @return int
     * @throws void
     */
    public int getSpdifDelay() {
        return mTvAudioApi.getAudioSpdifDelay();
    }

    /**
     * Set audio output format mode.
     * @param int
     * @return int
     * @throws void
     */
    public int setAudioFormat(int format) {
        return mTvAudioApi.setAudioFormat(format);
    }

    /**
     * Get audio output format mode.
     * @param void
     * @return TCLAudioFormat
     * @throws void
     */
    public TCLAudioFormat getAudioFormat() {
        // Returns whatever object the audio layer hands back, without any mapping.
        return mTvAudioApi.getAudioFormat();
    }

    /**
     * Set language of audio.
     * @param int
     * @return int
     * @throws void
     */
    public int setLanguage(int language) {
        return mTvAudioApi.setAudioLanguageInfo(language);
    }

    /**
     * Get language of audio.
     *
     * @param void
     * @return TCLAudioLanguageInfo
     * @throws void
     */
    public TCLAudioLanguageInfo getLanguage() {
        return mTvAudioApi.getAudioLanguageInfo();
    }

    /**
     * Set audio description mix level value.
     * @param int
     * @return int
     * @throws void
     */
    public int setDescriptionMixLevel(int value) {
        return mTvAudioApi.setAudioDescriptionMixLevel(value);
    }

    /**
     * Get audio description mix level value.
     * @param void
     * @return int
     * @throws void
     */
    public int getDescriptionMixLevel() {
        return mTvAudioApi.getAudioDescriptionMixLevel();
    }

    /**
     * Get stereo sound mode
     *
     * @param void
     * @return int
     * @throws void
     */
    public int getStereoSoundMode() {
        return mTvAudioApi.getAudioDtvStereoSoundMode();
    }

    /**
     * Set stereo sound mode.
     * @param int
     * @return int
     * @throws void
     */
    public int setStereoSoundMode(int soundMode) {
        return mTvAudioApi.setAudioDtvStereoSoundMode(soundMode);
    }

    /**
     * Enable or disable Speaker.
     * @param boolean
     * @return void
     * @throws void
     */
    public void setSpeakerEnabled(boolean enable) {
        mTvAudioApi.setAudioSpeakerEnabled(enable);
    }

    /**
     * Get enable or disable Speaker status.
     * @param void
     * @return boolean
     * @throws void
     */
    public boolean isSpeakerEnabled() {
        // A result of 0 or below reads as disabled.
        return mTvAudioApi.getAudioSpeakerEnabled() > 0 ? true : false;
    }

    /**
     * Whether Mute UI is enabled or disabled.
     * @param void
     * @return boolean
     * @throws void
     */
    public boolean isMuteUiEnabled() {
        // A result of 0 or below reads as disabled.
        return mTvAudioApi.getMuteUi() > 0 ? true : false;
    }

    /**
     * Whether 5.1 channel is enabled or disabled.
     * @param void
     * @return boolean
     * @throws void
     */
    public boolean is5p1ChannelEnabled() {
        // A result of 0 or below reads as not 5.1.
        return mTvAudioApi.getStereoIs5p1Channel() > 0 ? true : false;
    }

    /**
     * Whether Headphone is plugged or not.
     * @param void
     * @return boolean
     * @throws void
     */
    public boolean isHpPluginEnabled() {
        // A result of 0 or below reads as unplugged.
        return mTvAudioApi.getHpPluginFlag() > 0 ? true : false;
    }

    /**
     * Enable or disable Mute UI.
     * @param boolean
     * @return boolean
     * @throws void
     */
    public boolean setMuteUiEnabled(boolean enable) {
        // Unlike the other boolean setters, only 0 is success here. Every non-zero result, -1
        // included, reports false.
        return mTvAudioApi.setMuteUi(enable) == 0;
    }

    /**
     * Set audio volume for TCL device.
     * @param EnTCLAudioDeviceType localVolEn
     * @param EnTCLAudioInputType audioInputType
     * @param int volume
     * @param int eDeviceId
     * @return void
     * @throws void
     */
    public void setDeviceVolume(EnTCLAudioDeviceType localVolEn, EnTCLAudioInputType audioInputType, int volume, int eDeviceId) {
        mTvAudioApi.setVolumeForDevice(localVolEn, audioInputType, volume, eDeviceId);
    }


    /**
     * Get audio volume for TCL device.
     * @param EnTCLAudioDeviceType localVolEn
     * @param EnTCLAudioInputType audioInputType
     * @return int
     * @throws void
     */
    public int getDeviceVolume(EnTCLAudioDeviceType localVolEn, EnTCLAudioInputType audioInputType) {
        return mTvAudioApi.getVolumeForDevice(localVolEn, audioInputType);
    }

    /**
     * Set mute status for TCL device.
     * @param EnTCLAudioDeviceType audioDeviceID
     * @param String deviceId
     * @param boolean muteOn
     * @return void
     * @throws void
     */
    public void setDeviceMuteEnabled(EnTCLAudioDeviceType audioDeviceID, String deviceId, boolean muteOn) {
        mTvAudioApi.setMuteForDevice(audioDeviceID, deviceId, muteOn);
    }

    /**
     * Get mute status for TCL device.
     * @param EnTCLAudioDeviceType audioDeviceID
     * @param String deviceId
     * @return boolean
     * @throws void
     */
    public boolean isDeviceMuteEnabled(EnTCLAudioDeviceType audioDeviceID, String deviceId) {
        // A result of 0 or below reads as unmuted.
        return mTvAudioApi.getMuteForDevice(audioDeviceID, deviceId) > 0 ? true : false;
    }

    /**
     * Enable or disable device output.
     * @param EnTCLAudioDeviceType audioDeviceID
     * @param boolean enable
     * @param int audioInPortStart
     * @return int
     * @throws void
     */
    public int setDeviceOutputEnable(EnTCLAudioDeviceType audioDeviceID, boolean enable, int audioInPortStart) {
        // The result code is returned unchanged.
        return mTvAudioApi.setAudDeviceOutputEnable(audioDeviceID, enable, audioInPortStart);
    }

    /**
     * Get the enable status of device.
     * @param EnTCLAudioDeviceType audioDeviceID
     * @return boolean
     * @throws void
     */
    public boolean getDeviceOutputEnable(EnTCLAudioDeviceType audioDeviceID) {
        // A result of 0 or below reads as disabled.
        return mTvAudioApi.getAudDeviceOutputEnable(audioDeviceID) > 0 ? true : false;
    }
}
