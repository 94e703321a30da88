/*
 * Checks that an IR key sent through TvMHLApi, after a device is connected on ShadowTvMHLApi,
 * returns 0 and is recorded once as the only key sent.
 */
package com.ralsadex.tosapi.atv;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvMHLApi;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MHL from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class TvMHLApiTest {
    @Test
    public void keyReachesTheConnectedDevice() {
        TvHost.start();
        ShadowTvMHLApi.connectDevice(true);
        assertEquals(0, TvMHLApi.getInstance().IRKeyProcess(KeyEvent.KEYCODE_MEDIA_PAUSE, true));
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PAUSE), ShadowTvMHLApi.getSentKeys());
    }
}
