package com.ralsadex.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.host.TvHost;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TTvCommonManagerTest {

    /** Right after the start the set is at its saved source, as the chip and the settings say. */
    @Test
    public void startsAtTheSavedSource() {
        Context context = TvHost.start();
        TTvCommonManager manager = TTvCommonManager.getInstance(context);

        EnTCLInputSource saved = manager.getLastestSavedSource();
        assertNotEquals(EnTCLInputSource.EN_TCL_STORAGE, saved);
        assertEquals(saved, manager.getCurrentInputSource());
        assertEquals(saved, TvPlayerProxy.getInstance(context).getLastestSavedSource());
    }

    /**
     * Switch the input source; read the current one and the one saved last; the chip reports
     * the switch.
     */
    @Test
    public void switchesSourceAndKeepsTheLastSavedOne() {
        TTvCommonManager manager = TTvCommonManager.getInstance(TvHost.start());

        manager.setInputSource(EnTCLInputSource.EN_TCL_HDMI2);
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, manager.getCurrentInputSource());
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, manager.getLastestSavedSource());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2.ordinal(), sent.stream()
                .filter(i -> "com.ralsadex.inputsourcechanged".equals(i.getAction()))
                .reduce((a, b) -> b).get().getIntExtra("arg1", -1));

        // storage is not saved: the set starts again on the source before it
        manager.setInputSource(EnTCLInputSource.EN_TCL_STORAGE);
        assertEquals(EnTCLInputSource.EN_TCL_STORAGE, manager.getCurrentInputSource());
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2, manager.getLastestSavedSource());
    }
}
