/*
 * Tests the TV player proxy on the shadow player chip. The chip is told of a source switch, signal
 * changes, a video format and children-mode support. The proxy, the picture manager and the player
 * API are then checked to report them. Each test starts the host and takes the proxy itself, and
 * location changes are also checked through the broadcast that setLocation sends.
 */
package com.ralsadex.tvservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvPlayerApi;
import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLLocation;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.ralsadex.tvmanager.vo.EnTCLWindow;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TvPlayerProxyTest {

    /**
     * Returns the last broadcast of the given action that the application sent, or null if there
     * is none; the loop keeps overwriting found, so the latest match wins.
     */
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
     * The source the chip switched to is the saved one; signal status, stable only when the chip
     * says so; an HDMI signal is not PC mode.
     */
    @Test
    public void reportsSourceSignalAndHdmiMode() throws Exception {
        Context context = TvHost.start();
        TvPlayerProxy proxy = TvPlayerProxy.getInstance(context);

        // A video format is set on the chip before the switch, so there is a signal for the proxy
        // to report.
        ShadowTvPlayerApi.setVideo(1920, 1080, 60, 0, true);
        // The chip takes the source and the signal status as enum ordinals; the proxy maps them
        // back to the enums.
        ShadowTvPlayerApi.switchSource(EnTCLInputSource.EN_TCL_HDMI1.ordinal(),
                EnTCLSignalStatus.EN_TCL_STABLE.ordinal());
        assertEquals(EnTCLInputSource.EN_TCL_HDMI1, proxy.getLastestSavedSource());
        assertTrue(proxy.isSignalStable(EnTCLWindow.EN_TCL_MAIN));
        assertFalse(TTvPictureManager.getInstance(context).isSignalPCMode());

        // A later signal change on its own flips both the status and the stable check, with no new
        // source switch.
        ShadowTvPlayerApi.signalChanged(EnTCLSignalStatus.EN_TCL_UNSTABLE.ordinal());
        assertEquals(EnTCLSignalStatus.EN_TCL_UNSTABLE, proxy.getSignalStatus(EnTCLWindow.EN_TCL_MAIN));
        assertFalse(proxy.isSignalStable(EnTCLWindow.EN_TCL_MAIN));
    }

    /**
     * Location with its broadcast, children mode on a set with it and the HDMI EDID version; the
     * MAX sentinel given as a location reads back as home.
     */
    @Test
    public void keepsLocationChildrenModeAndEdidVersion() throws Exception {
        Context context = TvHost.start();
        TvPlayerProxy proxy = TvPlayerProxy.getInstance(context);

        proxy.setLocation(EnTCLLocation.EN_SHOP);
        assertEquals(EnTCLLocation.EN_SHOP, proxy.getLocation());
        // setLocation broadcasts the location's ordinal as the Location extra; -1 is only the
        // default for a missing extra.
        assertEquals(EnTCLLocation.EN_SHOP.ordinal(),
                lastBroadcast("com.ralsadex.LocationChange").getIntExtra("Location", -1));

        // Children mode is supported only when the chip says so, and support is switched on here
        // before setChildrenMode.
        ShadowTvPlayerApi.setChildrenModeSupported(true);
        assertTrue(proxy.getSupportChildrenMode());
        proxy.setChildrenMode(true);
        assertTrue(proxy.getChildrenMode());

        TvPlayerApi player = TvPlayerApi.getInstance();
        int hdmi2 = EnTCLInputSource.EN_TCL_HDMI2.ordinal();
        // EDID versions are kept per HDMI input, identified by ordinal, and the setter returns 0
        // here.
        assertEquals(0, player.setHdmiEdidVer(hdmi2, EnTCLEdidVersion.EN_TCL_EDID_2_0));
        assertEquals(EnTCLEdidVersion.EN_TCL_EDID_2_0.ordinal(), player.getHdmiEdidVer(hdmi2));

        // EN_MAX is not a location, so the getter falls back to home instead of keeping the shop
        // setting.
        proxy.setLocation(EnTCLLocation.EN_MAX);
        assertEquals(EnTCLLocation.EN_HOME, proxy.getLocation());
    }
}
