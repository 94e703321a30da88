package com.ralsadex.tosapi.dtv;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvPlayerApi;
import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;
import com.ralsadex.tvmanager.vo.EnTCLLanguage;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DtvPlayerApiTest {

    /** The preferred first and second audio languages are kept by the chip. */
    @Test
    public void preferredLanguagesAreReadBack() {
        TvHost.start();
        DtvPlayerApi api = DtvPlayerApi.getInstance();
        api.setFirstAudioLanguage(EnTCLLanguage.EN_TCL_LANGUAGE_KOREAN_NORTH);
        api.setSecondAudioLanguage(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH);
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_KOREAN_NORTH, api.getFirstAudioLanguage());
        assertEquals(EnTCLLanguage.EN_TCL_LANGUAGE_ENGLISH, api.getSecondAudioLanguage());
    }

    /** The programme's language list, MTS and Dolby information through the player proxy. */
    @Test
    public void languageListMtsAndDolbyGoThroughThePlayerProxy() throws Exception {
        Context context = TvHost.start();
        TvPlayerProxy proxy = TvPlayerProxy.getInstance(context);
        ShadowDtvPlayerApi.setProgrammeAudio(4, EnTCLDolbyAudioInfo.EN_TCL_DOLBY_DIGITAL_PLUS.ordinal());

        proxy.setDtvAudioLangInfo(3);
        AudioLangInfo info = proxy.getDtvAudioLangInfo();
        assertEquals(4, info.audioLangNum);
        assertEquals(3, info.currentAudioIndex);
        proxy.setDtvAudioLangInfo(7);
        assertEquals(3, proxy.getDtvAudioLangInfo().currentAudioIndex);

        proxy.setDtvAudioChannel(EnTCLAudioChannel.EN_TCL_AUDIO_CHANNEL_RIGHT);
        assertEquals(EnTCLAudioChannel.EN_TCL_AUDIO_CHANNEL_RIGHT, proxy.getDtvAudioChannel());
        assertEquals(EnTCLDolbyAudioInfo.EN_TCL_DOLBY_DIGITAL_PLUS, proxy.getDolbyAudioInfo());

        ShadowDtvPlayerApi.setProgrammeAudio(1, 9);
        assertEquals(EnTCLDolbyAudioInfo.EN_TCL_NONE, proxy.getDolbyAudioInfo());
    }
}
