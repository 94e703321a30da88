/*
 * Tests TSoundManager against ShadowTvAudioApi, ShadowDtvPlayerApi and ShadowTvVideoApi. It covers
 * the sound mode, per-device volume and mute, the audio language, audio description support, and
 * the passing of a wireless speaker event to an app listener. Each test sets state through the
 * manager or the chip and reads it back through the manager or a listener.
 */
package tvos.tv.sound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvPlayerApi;
import com.ralsadex.host.chip.ShadowTvAudioApi;
import com.ralsadex.host.chip.ShadowTvVideoApi;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioInputType;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvStatusMsg;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;
import com.ralsadex.tvmanager.vo.TCLAudioLanguageInfo;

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
        // The sound manager comes from the same TManager that the last test adds its listener to.
        mSound = mTManager.getSoundManager();
    }

    /** A sound mode is sent as its code and read back; an unlisted one is sent as standard. */
    @Test
    public void soundModeIsSetAndReadBack() {
        mSound.setSoundMode(EnTCLSoundMode.EN_TCL_LIVE);
        assertEquals(EnTCLSoundMode.EN_TCL_LIVE, mSound.getSoundMode());

        // LIVE was set just before, so reading STANDARD shows that the unlisted mode replaced it
        // rather than leaving LIVE in place.
        mSound.setSoundMode(EnTCLSoundMode.EN_TCL_MAX);
        assertEquals(EnTCLSoundMode.EN_TCL_STANDARD, mSound.getSoundMode());
    }

    /** Volume is kept per device and mute per device and stream. */
    @Test
    public void deviceVolumeAndMuteArePerDevice() {
        EnTCLAudioDeviceType main = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_MAIN;
        EnTCLAudioDeviceType headphone = EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_HEADPHONE;
        EnTCLAudioInputType tv = EnTCLAudioInputType.EN_TCL_AUDIO_INPUT_TYPE_TV;

        // Main and headphone get different volumes for the same TV input, so a single shared value
        // would fail the check.
        mSound.setDeviceVolume(main, tv, 30, 0);
        mSound.setDeviceVolume(headphone, tv, 12, 0);
        // Only headphone's music stream is muted, so the check on main must read false.
        mSound.setDeviceMuteEnabled(headphone, "music", true);

        assertArrayEquals(new int[] {30, 12},
                new int[] {mSound.getDeviceVolume(main, tv), mSound.getDeviceVolume(headphone, tv)});
        assertTrue(mSound.isDeviceMuteEnabled(headphone, "music"));
        assertFalse(mSound.isDeviceMuteEnabled(main, "music"));
    }

    /** The programme's audio language is switched; audio description needs its decoder. */
    @Test
    public void languageIsSwitchedAndDescriptionNeedsItsDecoder() {
        // The programme gets three audio languages, the count read back below.
        ShadowDtvPlayerApi.setProgrammeAudio(3, 0);
        // setLanguage returns 0 here, and index 2 is then read back as the current language.
        assertEquals(0, mSound.setLanguage(2));
        TCLAudioLanguageInfo info = mSound.getLanguage();
        assertArrayEquals(new int[] {3, 2}, new int[] {info.languageCount, info.curLanguageIndex});

        // No audio-description decoder exists yet, so support is false until one is added.
        assertFalse(mSound.isSupportAudioDescription());
        ShadowTvVideoApi.addDecoder(TDecoderType.EN_DECODER_AUDIO_DESC);
        assertTrue(mSound.isSupportAudioDescription());
    }

    /** The chip's wireless speaker event reaches the listener of message type 0. */
    @Test
    public void wirelessSpeakerEventReachesTheApp() {
        final List<Message> got = new ArrayList<>();
        // The lambda copies each message so the checks read its fields as they were when
        // delivered.
        mTManager.addListener(0, (type, msg) -> got.add(Message.obtain(msg)));

        // Status 2 from the chip arrives unchanged as arg1.
        ShadowTvAudioApi.wirelessSpeakerStatus(2);

        assertEquals(1, got.size());
        assertEquals(EnTCLCallBackTvStatusMsg.EN_TCL_AUDIO_WIRELESS_SPEAKER_STATUS.ordinal(), got.get(0).what);
        assertEquals(2, got.get(0).arg1);
    }
}
