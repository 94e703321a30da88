/*
 * Checks how TvAudioApi turns the raw values given to ShadowTvAudioApi into stream, DTS,
 * capability, output-device and KTV-volume answers. Each test starts the host, sets ordinals and
 * flags on the shadow, then reads the decoded objects back. A read returns null when the shadow
 * holds nothing, and an ordinal out of range falls back to a default type.
 */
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
import com.ralsadex.tvmanager.vo.EnTCLAudioType;
import com.ralsadex.tvmanager.vo.EnTCLDtsLogoType;
import com.ralsadex.tvmanager.vo.EnTCLDtsStreamType;
import com.ralsadex.tvmanager.vo.TCLAudioStreamInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TvAudioApiTest {
    private TvAudioApi mApi;

    @Before
    public void setUp() {
        TvHost.start();
        // The API singleton is fetched only after the host has started.
        mApi = TvAudioApi.getInstance();
    }

    /**
     * Stream, DTS and capability information are decoded from what the chip reports, and the
     * output device from its device flag.
     */
    @Test
    public void streamDtsCapabilityAndOutputAreDecoded() {
        // The Dolby ordinal is given with the Atmos flag set and format 5, and all three must come
        // back unchanged in the decoded stream info.
        ShadowTvAudioApi.setAudioStreamInfo(EnTCLAudioType.EN_TCL_AUDIO_TYPE_DOBLY.ordinal(), true, 5, 0);
        TCLAudioStreamInfo dolby = mApi.getAudioStreamInfo();
        assertEquals(EnTCLAudioType.EN_TCL_AUDIO_TYPE_DOBLY, dolby.audioType);
        assertTrue(dolby.isAtmos);
        assertEquals(5, dolby.audioFormat);

        // A DTS stream type alone, with Atmos off, is enough for the stream info to carry the DTS
        // logo type.
        ShadowTvAudioApi.setAudioStreamInfo(EnTCLAudioType.EN_TCL_AUDIO_TYPE_DTS.ordinal(), false, 0, 0);
        assertEquals(EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS, mApi.getAudioStreamInfo().dtsLogoType);

        // The logo and stream types are given to the shadow as ordinals and are decoded back to
        // the same enum constants.
        ShadowTvAudioApi.setDtsStreamInfo(EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS.ordinal(),
                EnTCLDtsStreamType.EN_TCL_AUDIO_DTS_STREAM_TYPE_DTS_HD.ordinal());
        DtsStreamInfo dts = mApi.getDtsStreamInfo();
        assertEquals(EnTCLDtsLogoType.EN_TCL_AUDIO_DTS_LOGO_TYPE_DTS, dts.logoType);
        assertEquals(EnTCLDtsStreamType.EN_TCL_AUDIO_DTS_STREAM_TYPE_DTS_HD, dts.streamType);

        // Only the two delay bounds, 20 and 200, are checked; the first argument, -1, is not
        // asserted.
        ShadowTvAudioApi.setAudioCapability(-1, 20, 200);
        AudioCapability capability = mApi.getAudioCapability();
        assertArrayEquals(new int[] {20, 200},
                new int[] {capability.audMinDelayTime, capability.audMaxDelayTime});

        // The output device set with EXEC_SAVE is the one reported back.
        mApi.setDevOutput(EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_ARC, EnTCLActCtrl.EN_TCL_ACT_EXEC_SAVE);
        assertEquals(EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_ARC, mApi.getDevOutput());
    }

    /** Information the chip does not have, or a stream type it reports out of range, is handled. */
    @Test
    public void missingOrUnknownInfoIsHandled() {
        // Before the shadow is given any data, each of these three reads returns null rather than
        // an empty object.
        assertNull(mApi.getAudioStreamInfo());
        assertNull(mApi.getDtsStreamInfo());
        assertNull(mApi.getAudioCapabilityEx(EnTCLAudioDeviceType.EN_TCL_DEVICE_TYPE_HEADPHONE));

        // Type 9 lies past the audio types, so it decodes as NORMAL and the Atmos flag given with
        // it is dropped, while format 4 still passes through unchanged.
        ShadowTvAudioApi.setAudioStreamInfo(9, true, 4, 0);
        TCLAudioStreamInfo info = mApi.getAudioStreamInfo();
        assertEquals(EnTCLAudioType.EN_TCL_AUDIO_TYPE_NORMAL, info.audioType);
        assertFalse(info.isAtmos);
        assertEquals(4, info.audioFormat);
    }

    /** KTV music and microphone volumes are kept apart; an unknown volume type is refused. */
    @Test
    public void ktvVolumesAreKeptPerType() {
        // Types 1 and 0 are separate slots: 60 and 45 are each kept and read back under their own
        // type.
        assertEquals(0, mApi.setKtvVolume(1, 60));
        assertEquals(0, mApi.setKtvVolume(0, 45));
        assertArrayEquals(new int[] {60, 45}, new int[] {mApi.getKtvVolume(1), mApi.getKtvVolume(0)});

        // Type 2 is refused with -1 and nothing is stored, so its read stays 0.
        assertEquals(-1, mApi.setKtvVolume(2, 10));
        assertEquals(0, mApi.getKtvVolume(2));
    }
}
