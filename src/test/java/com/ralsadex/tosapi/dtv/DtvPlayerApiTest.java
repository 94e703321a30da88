/*
 * Checks the DTV audio calls of TvPlayerProxy against ShadowDtvPlayerApi. The shadow is given a
 * programme with four languages and a Dolby ordinal. The proxy then sets and reads the language
 * index and the audio channel, and decodes the Dolby info.
 */
package com.ralsadex.tosapi.dtv;

import static org.junit.Assert.assertEquals;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvPlayerApi;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DtvPlayerApiTest {

    /**
     * The programme's language is switched, and the language list, MTS and Dolby information
     * read, through the player proxy; a Dolby code out of range reads as none.
     */
    @Test
    public void languageListMtsAndDolbyGoThroughThePlayerProxy() throws Exception {
        TvPlayerProxy proxy = TvPlayerProxy.getInstance(TvHost.start());
        // 4 is the number of languages and the second value is the Dolby ordinal that is reported.
        ShadowDtvPlayerApi.setProgrammeAudio(4, EnTCLDolbyAudioInfo.EN_TCL_DOLBY_DIGITAL_PLUS.ordinal());

        // Index 3, the last of the 4 languages, becomes the current index.
        proxy.setDtvAudioLangInfo(3);
        AudioLangInfo info = proxy.getDtvAudioLangInfo();
        assertEquals(4, info.audioLangNum);
        assertEquals(3, info.currentAudioIndex);

        proxy.setDtvAudioChannel(EnTCLAudioChannel.EN_TCL_AUDIO_CHANNEL_RIGHT);
        assertEquals(EnTCLAudioChannel.EN_TCL_AUDIO_CHANNEL_RIGHT, proxy.getDtvAudioChannel());
        assertEquals(EnTCLDolbyAudioInfo.EN_TCL_DOLBY_DIGITAL_PLUS, proxy.getDolbyAudioInfo());

        // Dolby code 9 is past the enum's range, so it decodes as EN_TCL_NONE.
        ShadowDtvPlayerApi.setProgrammeAudio(1, 9);
        assertEquals(EnTCLDolbyAudioInfo.EN_TCL_NONE, proxy.getDolbyAudioInfo());
    }
}
