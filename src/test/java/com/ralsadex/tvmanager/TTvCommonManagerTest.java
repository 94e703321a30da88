package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.host.TvHost;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TTvCommonManagerTest {

    /**
     * Switch the input source; read the current one and the one saved last, through this
     * manager and through the chip, which reports the switch.
     */
    @Test
    public void switchesSourceAndKeepsTheLastSavedOne() {
        Context context = TvHost.start();
        TTvCommonManager manager = TTvCommonManager.getInstance(context);

        manager.setInputSource(EnTCLInputSource.EN_TCL_HDMI2);
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, manager.getCurrentInputSource());
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, manager.getLastestSavedSource());
        int hdmi2 = EnTCLInputSource.EN_TCL_HDMI2.ordinal();
        assertEquals(hdmi2, TvChannelApi.getInstance().getCurInputSource());
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, TvPlayerProxy.getInstance(context).getLastestSavedSource());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(hdmi2, sent.stream().filter(i -> "com.ralsadex.inputsourcechanged".equals(i.getAction()))
                .reduce((a, b) -> b).get().getIntExtra("arg1", -1));

        manager.setInputSource(EnTCLInputSource.EN_TCL_ATV);
        assertEquals(EnTCLInputSource.EN_TCL_ATV, manager.getCurrentInputSource());
        assertEquals(EnTCLInputSource.EN_TCL_ATV, manager.getLastestSavedSource());

        // storage is not saved: the set starts again on analogue TV
        manager.setInputSource(EnTCLInputSource.EN_TCL_STORAGE);
        assertEquals(EnTCLInputSource.EN_TCL_STORAGE, manager.getCurrentInputSource());
        assertEquals(EnTCLInputSource.EN_TCL_ATV, manager.getLastestSavedSource());
    }
}
