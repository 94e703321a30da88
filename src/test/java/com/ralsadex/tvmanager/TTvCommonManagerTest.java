package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralsadex.host.TvHost;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.tvos.common.AudioManager;
import com.tvos.common.ChannelManager;
import com.tvos.common.TvManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTvCommonManagerTest {

    /** Job 1: switch the input source; read the current one and the one saved last. */
    @Test
    public void switchesSourceAndKeepsTheLastSavedOne() {
        Context context = TvHost.start();
        TTvCommonManager manager = TTvCommonManager.getInstance(context);

        manager.setInputSource(EnTCLInputSource.EN_TCL_HDMI2);
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, manager.getCurrentInputSource());
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, manager.getLastestSavedSource());
        assertFalse(TvManager.getAudioManager().isMuted(AudioManager.EnumMuteType.E_MOMENT));

        // analogue TV starts on its first service
        manager.setInputSource(EnTCLInputSource.EN_TCL_ATV);
        assertEquals(EnTCLInputSource.EN_TCL_ATV, manager.getCurrentInputSource());
        assertEquals(ChannelManager.EnumFirstServiceInputType.E_FIRST_SERVICE_ATV,
                TvManager.getChannelManager().getServiceInputType());
        assertEquals(EnTCLInputSource.EN_TCL_ATV, manager.getLastestSavedSource());

        // storage is entered muted and is not saved: the set starts again on analogue TV
        manager.setInputSource(EnTCLInputSource.EN_TCL_STORAGE);
        assertEquals(EnTCLInputSource.EN_TCL_STORAGE, manager.getCurrentInputSource());
        assertTrue(TvManager.getAudioManager().isMuted(AudioManager.EnumMuteType.E_MOMENT));
        assertEquals(EnTCLInputSource.EN_TCL_ATV, manager.getLastestSavedSource());
    }
}
