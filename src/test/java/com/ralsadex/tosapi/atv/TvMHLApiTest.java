package com.ralsadex.tosapi.atv;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvMHLApi;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MHL from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class TvMHLApiTest {
    private TvMHLApi mMhl;

    @Before
    public void setUp() {
        TvHost.start();
        mMhl = TvMHLApi.getInstance();
    }

    @Test
    public void settingsAndKeysToTheConnectedDevice() {
        assertEquals(0, mMhl.setAutoSwitch(true));
        assertEquals(1, mMhl.getAutoSwitch());

        ShadowTvMHLApi.connectDevice(true);
        ShadowTvMHLApi.setPortInUse(true);
        assertEquals(1, mMhl.CbusStatus());
        assertEquals(1, mMhl.IsMhlPortInUse());
        assertEquals(0, mMhl.IRKeyProcess(KeyEvent.KEYCODE_MEDIA_PAUSE, true));
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PAUSE), ShadowTvMHLApi.getSentKeys());
    }

    @Test
    public void keyWithoutDeviceIsRefused() {
        assertEquals(0, mMhl.CbusStatus());
        assertEquals(-1, mMhl.IRKeyProcess(KeyEvent.KEYCODE_MEDIA_PAUSE, true));
    }
}
