package com.ralsadex.tosapi.atv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvAudioApi;
import com.ralsadex.tvmanager.vo.AudioCapability;
import com.ralsadex.tvmanager.vo.DtsStreamInfo;
import com.ralsadex.tvmanager.vo.EnTCLActCtrl;
import com.ralsadex.tvmanager.vo.EnTCLAudioDeviceType;
import com.ralsadex.tvmanager.vo.EnTCLAudioFunctionType;
import com.ralsadex.tvmanager.vo.EnTCLAudioType;
import com.ralsadex.tvmanager.vo.EnTCLDoblyMS12SettingType;
import com.ralsadex.tvmanager.vo.EnTCLDtsLogoType;
import com.ralsadex.tvmanager.vo.EnTCLDtsStreamType;
import com.ralsadex.tvmanager.vo.EnTCLSoundEffectType;
import com.ralsadex.tvmanager.vo.TCLAudioStreamInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TvAudioApiTest {
    private static final EnTCLActCtrl EXEC_SAVE = EnTCLActCtrl.EN_TCL_ACT_EXEC_SAVE;
    private TvAudioApi mApi;

    @Before
    public void setUp() {
        TvHost.start();
        mApi = TvAudioApi.getInstance();
    }

    /** Effects, MS12, Atmos, output device, hearing aid and the wireless speaker scan. */
    @Test
    public void effectsAndAdvancedSettingsAreKept() {
        assertTrue(mApi.setAudSoundEffect(EnTCLSoundEffectType.EN_TCL_SOUND_EFFECT_VIRTUAL_BASS, true, EXEC_SAVE));
        assertTrue(mApi.getAudSoundEffect(EnTCLSoundEffectType.EN_TCL_SOUND_EFFECT_VIRTUAL_BASS));
        assertFalse(mApi.getAudSoundEffect(EnTCLSoundEffectType.EN_TCL_SOUND_EFFECT_SURROUND));
        assertTrue(mApi.setMS12Settings(EnTCLDoblyMS12SettingType.EN_TCL_MS12_DRC_MODE, 2, EXEC_SAVE));
        assertEquals(2, mApi.getMS12Settings(EnTCLDoblyMS12SettingType.EN_TCL_MS12_DRC_MODE));
        mApi.setAtmosEnabled(true, EXEC_SAVE);
        assertTrue(mApi.getAtmosEnabled());
        mApi.setDevOutput(EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_ARC, EXEC_SAVE);
        assertEquals(EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_ARC, mApi.getDevOutput());
        mApi.setHearingAidProfile(new byte[] {3, 1, 4}, EXEC_SAVE);
        assertArrayEquals(new byte[] {3, 1, 4}, mApi.getHearingAidProfile());

        assertTrue(mApi.resetSoundSettings());
        assertFalse(mApi.getAudSoundEffect(EnTCLSoundEffectType.EN_TCL_SOUND_EFFECT_VIRTUAL_BASS));
        assertFalse(mApi.getAtmosEnabled());

        assertEquals(0, mApi.startWirelessSpeakerScan());
        ShadowTvAudioApi.wirelessSpeakerStatus(1);
        assertEquals(1, mApi.getWirelessSpeakerConnectStatus());
        assertEquals(0, mApi.stopWirelessSpeakerScan());
    }

    /** Stream, DTS and capability information are decoded from what the chip reports. */
    @Test
    public void streamDtsAndCapabilityInfoAreDecoded() {
        ShadowTvAudioApi.setAudioStreamInfo(EnTCLAudioType.EN_TCL_AUDIO_TYPE_DOBLY.ordinal(), true, 5, 0);
        TCLAudioStreamInfo dolby = mApi.getAudioStreamInfo();
        assertEquals(EnTCLAudioType.EN_TCL_AUDIO_TYPE_DOBLY, dolby.audioType);
        assertTrue(dolby.isAtmos);
        assertEquals(5, dolby.audioFormat);

        ShadowTvAudioApi.setAudioStreamInfo(EnTCLAudioType.EN_TCL_AUDIO_TYPE_DTS.ordinal(), false, 0, 0);
        assertEquals(EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS, mApi.getAudioStreamInfo().dtsLogoType);

        ShadowTvAudioApi.setDtsStreamInfo(EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS.ordinal(),
                EnTCLDtsStreamType.EN_TCL_AUDIO_DTS_STREAM_TYPE_DTS_HD.ordinal());
        DtsStreamInfo dts = mApi.getDtsStreamInfo();
        assertEquals(EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS, dts.logoType);
        assertEquals(EnTCLDtsStreamType.EN_TCL_AUDIO_DTS_STREAM_TYPE_DTS_HD, dts.streamType);

        ShadowTvAudioApi.setAudioCapability(-1, 20, 200);
        AudioCapability capability = mApi.getAudioCapability();
        assertEquals(20, capability.audMinDelayTime);
        assertEquals(200, capability.audMaxDelayTime);
        ShadowTvAudioApi.setAudioCapability(EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_SPDIF.ordinal(), 0, 120);
        assertEquals(120, mApi.getAudioCapabilityEx(EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_SPDIF).audMaxDelayTime);

        ShadowTvAudioApi.setSupported(EnTCLAudioFunctionType.EN_TCL_AUDIO_FUNCTION_ATMOS.ordinal());
        assertTrue(mApi.isSupport(EnTCLAudioFunctionType.EN_TCL_AUDIO_FUNCTION_ATMOS));
        assertFalse(mApi.isSupport(EnTCLAudioFunctionType.EN_TCL_AUDIO_FUNCTION_WIRELESS_SPEAKER));
    }

    /** Information the chip does not have, or a stream type it reports out of range, is handled. */
    @Test
    public void missingOrUnknownInfoIsHandled() {
        assertNull(mApi.getAudioStreamInfo());
        assertNull(mApi.getDtsStreamInfo());
        assertNull(mApi.getAudioCapabilityEx(EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_HEADPHONE));

        ShadowTvAudioApi.setAudioStreamInfo(9, true, 4, 0);
        TCLAudioStreamInfo info = mApi.getAudioStreamInfo();
        assertEquals(EnTCLAudioType.EN_TCL_AUDIO_TYPE_NORMAL, info.audioType);
        assertFalse(info.isAtmos);
        assertEquals(4, info.audioFormat);
    }

    /** KTV microphone volume, mute, echo, key shift and mic data; an unknown volume type is refused. */
    @Test
    public void ktvMicrophoneIsControlled() {
        assertEquals(0, mApi.setKtvVolume(1, 60));
        assertEquals(0, mApi.setKtvVolume(0, 45));
        assertEquals(60, mApi.getKtvVolume(1));
        assertEquals(45, mApi.getKtvVolume(0));
        assertEquals(0, mApi.setMicrophoneMute(true));
        assertTrue(ShadowTvAudioApi.isMicMuted());
        assertEquals(0, mApi.setEchoMode(true, 3));
        assertEquals(0, mApi.setKeyShift(true, -2));
        assertArrayEquals(new int[] {1, 3, 1, -2}, ShadowTvAudioApi.getKtvEffects());
        assertEquals(0, mApi.obtainMicData("mic0"));
        assertEquals("mic0", ShadowTvAudioApi.getMicData());
        assertEquals(0, mApi.stopObtainMicData("mic0"));
        assertNull(ShadowTvAudioApi.getMicData());

        assertEquals(-1, mApi.setKtvVolume(2, 10));
        assertEquals(0, mApi.getKtvVolume(2));
        assertEquals(60, mApi.getKtvVolume(1));
    }
}
