package com.ralsadex.tosapi.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    private TvFunctionApi mFunction;

    @Before
    public void setUp() {
        TvHost.start();
        mFunction = TvFunctionApi.getInstance();
    }

    @Test
    public void settingsAreSetReadBackAndReset() {
        mFunction.setAutoStandbyMode(2);
        mFunction.setMenuLanguage(6);
        mFunction.setHbbtvOn(true);
        mFunction.setHbbtvCookieOn(true);
        mFunction.setIpepgGuideSwitch(true);
        mFunction.setPowerBacklight(true);
        assertEquals(2, mFunction.getAutoStandbyMode());
        assertEquals(6, mFunction.getMenuLanguage());
        assertTrue(mFunction.isHbbtvOn());
        assertTrue(mFunction.isHbbtvCookieOn());
        assertTrue(mFunction.getIpepgGuideSwitch());
        assertTrue(mFunction.getPowerBacklightSate());

        assertEquals(0, mFunction.resetDefault());
        assertEquals(0, mFunction.getAutoStandbyMode());
        assertFalse(mFunction.isHbbtvOn());
        assertFalse(mFunction.getIpepgGuideSwitch());
    }

    @Test
    public void powerOffRebootAndDivx() {
        assertEquals(0, mFunction.powerOff());
        assertTrue(ShadowTvFunctionApi.isPowerOffPending());
        assertEquals(0, mFunction.cancelPowerOff());
        assertEquals(-1, mFunction.cancelPowerOff());

        assertEquals(0, mFunction.readyForReboot());
        assertTrue(ShadowTvFunctionApi.isRebootReady());

        ShadowTvFunctionApi.setDivxCodes("REG123", "DEACT9");
        assertEquals("REG123", mFunction.getDivxRegcode());
        assertEquals("DEACT9", mFunction.getDivxDeactivecode());
    }

    @Test
    public void chipRequestWhileWifiIsDownGetsNoAddress() {
        ShadowTvFunctionApi.requestNetworkInfo(1, 1);
        assertEquals("0.0.0.0", ShadowTvFunctionApi.getNetworkInfo(1)[0]);
        ShadowTvFunctionApi.requestNetworkInfo(2, 0);
        assertEquals(0, ShadowTvFunctionApi.getNetworkConnectType());
    }
}
