package tvos.tv.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvPlayerApi;
import com.ralsadex.host.chip.ShadowTvAudioApi;
import com.ralsadex.host.chip.ShadowTvVideoApi;
import com.ralsadex.tvmanager.TTvSoundManager;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioEqType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundScene;
import com.ralsadex.tvmanager.vo.EnTCLSpdifType;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;
import com.ralsadex.tvmanager.vo.TCLAudioPreSelection;
import com.ralsadex.tvmanager.vo.TCLAudioPreSelectionInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.TManager;
import tvos.tv.thal.TDecoderType;

@RunWith(RobolectricTestRunner.class)
public class TSoundManagerTest {
    private TManager mTManager;
    private TSoundManager mSound;

    @Before
    public void setUp() {
        mTManager = TManager.getInstance(TvHost.start());
        mSound = mTManager.getSoundManager();
    }

    /** Each sound mode is sent as its code and read back; an unlisted one is sent as standard. */
    @Test
    public void soundModeIsSetAndReadBack() {
        mSound.setSoundMode(EnTCLSoundMode.EN_TCL_LIVE);
        assertEquals(EnTCLSoundMode.EN_TCL_LIVE, mSound.getSoundMode());
        mSound.setSoundMode(EnTCLSoundMode.EN_TCL_GAME);
        assertEquals(EnTCLSoundMode.EN_TCL_GAME, mSound.getSoundMode());

        mSound.setSoundMode(EnTCLSoundMode.EN_TCL_MAX);
        assertEquals(EnTCLSoundMode.EN_TCL_STANDARD, mSound.getSoundMode());
    }

    /** The basic settings are kept by the chip and read back, also through TTvSoundManager. */
    @Test
    public void basicSettingsAreReadBack() {
        mSound.setBalance(-10);
        mSound.setAvcEnabled(true);
        mSound.setMaxVolume(90);
        assertTrue(mSound.setAudioMuteEnabled(true));
        assertTrue(mSound.setSpdifOutMode(EnTCLSpdifType.EN_TCL_PASSTHROUGH));
        assertTrue(mSound.setVirtualBassEnabled(true));
        assertTrue(mSound.setSRSEnabled(true));
        assertTrue(mSound.setSoundScene(EnTCLSoundScene.EN_TCL_HANGUP));
        mSound.setSoundEqType(EnTCLAudioEqType.EN_TCL_3KHZ, 7);
        mSound.setDtvAudioDelay(40);
        mSound.setSpdifDelay(25);
        mSound.setSpeakerEnabled(false);

        assertEquals(-10, mSound.getBalance());
        assertTrue(mSound.isAvcEnabled());
        assertEquals(90, mSound.getMaxVolume());
        assertTrue(mSound.isAudioMuteEnabled());
        assertEquals(EnTCLSpdifType.EN_TCL_PASSTHROUGH, mSound.getSpdifOutMode());
        assertTrue(mSound.isVirtualBassEnabled());
        assertTrue(mSound.isSRSEnabled());
        assertEquals(EnTCLSoundScene.EN_TCL_HANGUP, mSound.getSoundScene());
        assertEquals(7, mSound.getSoundEqType(EnTCLAudioEqType.EN_TCL_3KHZ));
        assertEquals(0, mSound.getSoundEqType(EnTCLAudioEqType.EN_TCL_100HZ));
        assertEquals(40, mSound.getDtvAudioDelay());
        assertEquals(25, mSound.getSpdifDelay());
        assertFalse(mSound.isSpeakerEnabled());

        TTvSoundManager tvSound = TTvSoundManager.getInstance(TvHost.start());
        tvSound.setVolume(33);
        assertEquals(33, mSound.getVolume());
        mSound.setAudioFormat(2);
        assertEquals(2, tvSound.getAudioFormat().audioformat_set_idx);
    }

    /** Volume, mute and output are kept per device. */
    @Test
    public void deviceVolumeMuteAndOutputArePerDevice() {
        EnTCLAudioDeviceType main = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_MAIN;
        EnTCLAudioDeviceType headphone = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_HEADPHONE;
        EnTCLAudioDeviceType arc = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_ARC;
        EnTCLAudioInputType tv = EnTCLAudioInputType.EN_TCL_AUDIO_INPUT_TYPE_TV;

        mSound.setDeviceVolume(main, tv, 30, 0);
        mSound.setDeviceVolume(headphone, tv, 12, 0);
        mSound.setDeviceMuteEnabled(arc, "music", true);
        assertEquals(0, mSound.setDeviceOutputEnable(EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_SPDIF, false, 100));

        assertEquals(30, mSound.getDeviceVolume(main, tv));
        assertEquals(12, mSound.getDeviceVolume(headphone, tv));
        assertTrue(mSound.isDeviceMuteEnabled(arc, "music"));
        assertFalse(mSound.isDeviceMuteEnabled(main, "music"));
        assertFalse(mSound.getDeviceOutputEnable(EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_SPDIF));
        assertTrue(mSound.getDeviceOutputEnable(main));
    }

    /** The programme's audio languages, the stream's preselections, audio description support. */
    @Test
    public void languageAndPreselectionAreSwitched() {
        ShadowDtvPlayerApi.setProgrammeAudio(3, 0);
        assertEquals(0, mSound.setLanguage(2));
        TCLAudioLanguageInfo info = mSound.getLanguage();
        assertEquals(3, info.languageCount);
        assertEquals(2, info.curLanguageIndex);
        assertEquals(-1, mSound.setLanguage(3));
        assertEquals(2, mSound.getLanguage().curLanguageIndex);

        TCLAudioPreSelection english = new TCLAudioPreSelection();
        english.languageCode = "eng";
        TCLAudioPreSelection described = new TCLAudioPreSelection();
        described.languageCode = "eng";
        described.adFlag = 1;
        ShadowTvAudioApi.setPreselections(0, english, described);
        assertEquals(0, mSound.setLanguage(0, 1));
        TCLAudioPreSelectionInfo pre = mSound.getAudioPreselectionInfo(0);
        assertEquals(2, pre.preselectionCount);
        assertEquals(1, pre.curPreselectionIndex);
        assertEquals(1, pre.stSelectionInfo.get(pre.curPreselectionIndex).adFlag);

        assertFalse(mSound.isSupportAudioDescription());
        ShadowTvVideoApi.addDecoder(TDecoderType.EN_DECODER_AUDIO_DESC);
        assertTrue(mSound.isSupportAudioDescription());
    }

    /** The chip's wireless speaker event reaches the listener of message type 0. */
    @Test
    public void wirelessSpeakerEventReachesTheApp() {
        final List<Message> got = new ArrayList<>();
        mTManager.addListener(0, (type, msg) -> got.add(Message.obtain(msg)));

        ShadowTvAudioApi.wirelessSpeakerStatus(2);

        assertEquals(1, got.size());
        assertEquals(EnTCLCallBackTvStatusMsg.EN_TCL_AUDIO_WIRELESS_SPEAKER_STATUS.ordinal(), got.get(0).what);
        assertEquals(2, got.get(0).arg1);
    }
}
