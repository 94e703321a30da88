/*
 * Checks TvCecApi together with the broadcasts that follow CEC events raised on ShadowTvCecApi. A
 * device connected on the shadow appears in the API's device list and can be powered on through
 * it. Each chip event becomes a com.ralsadex.CecMsg broadcast, whose type and int extras are then
 * read back. The helper keeps only broadcasts with that action, in send order, so the order of
 * events gives each broadcast's list index.
 */
package com.ralsadex.tosapi.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemProperties;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvCecApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemProperties;

/** HDMI CEC from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class TvCecApiTest {
    private TvCecApi mCec;

    @Before
    public void setUp() {
        TvHost.start();
        mCec = TvCecApi.getInstance();
    }

    /**
     * Keeps only CEC broadcasts, in the order they were sent, so broadcasts from the host's start
     * do not shift the indexes used below.
     */
    private List<Intent> cecBroadcasts() {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.ralsadex.CecMsg".equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    @Test
    public void devicesAreListedAndCommanded() {
        // The device is connected with 4, 0x1000 and the name Player, powered off; after a
        // power-on by list index 0, that same entry reports powerOn.
        ShadowTvCecApi.connectDevice(4, 0x1000, "Player", false);
        assertEquals("Player", mCec.getCecDeviceInfo().get(0).name);
        mCec.cecPowerOnDeviceByNum(0);
        assertTrue(mCec.getCecDeviceInfo().get(0).powerOn);
    }

    @Test
    public void chipCecEventsBecomeTheServiceBroadcast() {
        ShadowTvCecApi.connectDevice(4, 0x1000, "Player", false);
        // Connecting alone yields the first broadcast, which carries the two numbers as arg1 and
        // arg2.
        Intent inserted = cecBroadcasts().get(0);
        assertEquals("cec.hdmi.device.inserted", inserted.getStringExtra("type"));
        assertEquals(4, inserted.getIntExtra("arg1", -1));
        assertEquals(0x1000, inserted.getIntExtra("arg2", -1));

        // The audio-status report is the second CEC broadcast, at index 1.
        ShadowTvCecApi.reportAudioStatus(30, true);
        assertEquals("cec.arc.audio.status.change", cecBroadcasts().get(1).getStringExtra("type"));
    }

    @Test
    public void activeDeviceEventOnlyEndsStandbyInstall() {
        ShadowTvCecApi.connectDevice(4, 0x1000, "Player", false);
        // With the standby-install property set, an active-source event switches it to exit and
        // sends no broadcast of its own, so the only CEC broadcast is the one from connecting.
        ShadowSystemProperties.override("sys.tcl.standby.AppInstall", "installing");
        ShadowTvCecApi.setActiveSource(0);
        assertEquals("exit", SystemProperties.get("sys.tcl.standby.AppInstall", ""));
        assertEquals(1, cecBroadcasts().size());
    }
}
