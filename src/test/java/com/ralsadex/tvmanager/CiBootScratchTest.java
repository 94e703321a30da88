package com.ralsadex.tvmanager;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.ralsadex.host.TvHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.TManager;

@RunWith(RobolectricTestRunner.class)
public class CiBootScratchTest {
    @Test
    public void boot() throws Exception {
        Context context = TvHost.start();
        TManager.getInstance(context);
        java.lang.reflect.Field f = TTvCiManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        long end = System.currentTimeMillis() + 10000;
        while (f.get(null) == null && System.currentTimeMillis() < end) Thread.sleep(50);
        assertNotNull(f.get(null));
    }
}
