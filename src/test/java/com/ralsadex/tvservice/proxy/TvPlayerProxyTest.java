package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvPlayerApi;
import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.VideoInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TvPlayerProxyTest {

    private static Intent lastBroadcast(String action) {
        Intent found = null;
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    /**
     * Signal status, video information, HDMI mode and the source the chip switched to, as
     * the vendor SDK's side reads it too.
     */
    @Test
    public void reportsSignalVideoAndHdmiMode() throws Exception {
        Context context = TvHost.start();
        TvPlayerProxy proxy = TvPlayerProxy.getInstance(context);
        int hdmi1 = EnTCLInputSource.EN_TCL_HDMI1.ordinal();

        ShadowTvPlayerApi.setVideo(1920, 1080, 60, 0, true);
        ShadowTvPlayerApi.switchSource(hdmi1, EnTCLSignalStatus.EN_TCL_STABLE.ordinal());
        assertEquals(hdmi1, lastBroadcast("com.ralsadex.inputsourcechanged").getIntExtra("arg1", -1));
        assertEquals(EnTCLInputSource.EN_TCL_HDMI1, proxy.getLastestSavedSource());
        assertEquals(EnTCLInputSource.EN_TCL_HDMI1, TTvCommonManager.getInstance(context).getCurrentInputSource());
        assertEquals(EnTCLInputSource.EN_TCL_HDMI1, TTvCommonManager.getInstance(context).getLastestSavedSource());
        assertEquals(EnTCLSignalStatus.EN_TCL_STABLE, proxy.getSignalStatus(EnTCLWindow.EN_TCL_MAIN));
        assertTrue(proxy.isSignalStable(EnTCLWindow.EN_TCL_MAIN));

        VideoInfo info = TTvCommonManager.getInstance(context).getVideoInfo();
        assertEquals(1920, info.hResolution);
        assertEquals(1080, info.vResolution);
        assertEquals(60, info.frameRate);
        assertFalse(TTvPictureManager.getInstance(context).isSignalPCMode());

        ShadowTvPlayerApi.setVideo(1024, 768, 60, 0, false);
        ShadowTvPlayerApi.signalChanged(EnTCLSignalStatus.EN_TCL_UNSTABLE.ordinal());
        assertEquals(EnTCLSignalStatus.EN_TCL_UNSTABLE, proxy.getSignalStatus(EnTCLWindow.EN_TCL_MAIN));
        assertFalse(proxy.isSignalStable(EnTCLWindow.EN_TCL_MAIN));
        assertTrue(TTvPictureManager.getInstance(context).isSignalPCMode());
    }

    /**
     * Location with its broadcast, children mode (refused on a set without it) and the HDMI
     * EDID version; the MAX sentinel given as a location reads back as home.
     */
    @Test
    public void keepsLocationChildrenModeAndEdidVersion() throws Exception {
        Context context = TvHost.start();
        TvPlayerProxy proxy = TvPlayerProxy.getInstance(context);

        proxy.setLocation(EnTCLLocation.EN_SHOP);
        assertEquals(EnTCLLocation.EN_SHOP, proxy.getLocation());
        assertEquals(EnTCLLocation.EN_SHOP.ordinal(),
                lastBroadcast("com.ralsadex.LocationChange").getIntExtra("Location", -1));

        ShadowTvPlayerApi.setChildrenModeSupported(true);
        assertTrue(proxy.getSupportChildrenMode());
        proxy.setChildrenMode(true);
        assertTrue(proxy.getChildrenMode());
        proxy.setChildrenMode(false);
        assertFalse(proxy.getChildrenMode());
        ShadowTvPlayerApi.setChildrenModeSupported(false);
        proxy.setChildrenMode(true);
        assertFalse(proxy.getChildrenMode());

        TvPlayerApi player = TvPlayerApi.getInstance();
        int hdmi2 = EnTCLInputSource.EN_TCL_HDMI2.ordinal();
        assertEquals(0, player.setHdmiEdidVer(hdmi2, EnTCLEdidVersion.EN_TCL_EDID_2_0));
        assertEquals(EnTCLEdidVersion.EN_TCL_EDID_2_0.ordinal(), player.getHdmiEdidVer(hdmi2));

        proxy.setLocation(EnTCLLocation.EN_MAX);
        assertEquals(EnTCLLocation.EN_HOME, proxy.getLocation());
    }
}
