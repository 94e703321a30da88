/*
 * Checks that TvFunctionApi's power-off reaches ShadowTvFunctionApi, and what network answers the
 * service returns when the shadow, acting as the chip, asks for them while Wi-Fi is down.
 */
package com.ralsadex.tosapi.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvFunctionApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TV functions from the program's start, and the network info the service gives the chip. */
@RunWith(RobolectricTestRunner.class)
public class TvFunctionApiTest {
    @Before
    public void setUp() {
        TvHost.start();
    }

    @Test
    public void powerOffReachesTheChip() {
        assertEquals(0, TvFunctionApi.getInstance().powerOff());
        assertTrue(ShadowTvFunctionApi.isPowerOffPending());
    }

    @Test
    public void chipRequestWhileWifiIsDownGetsNoAddress() {
        ShadowTvFunctionApi.requestNetworkInfo(1, 1);
        assertEquals("0.0.0.0", ShadowTvFunctionApi.getNetworkInfo(1)[0]);
        ShadowTvFunctionApi.requestNetworkInfo(2, 0);
        assertEquals(0, ShadowTvFunctionApi.getNetworkConnectType());
    }
}
