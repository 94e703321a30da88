/*
 * Exercises TvChannelApi calls that no manager or proxy reaches: EWBS alerts, EAS text, BGM
 * status, TKGS locations, service groups and version, networks, scan bouquets and DTV categories.
 * Each value is placed on ShadowTvChannelApi and read back through the API. In the TKGS test,
 * Tuner's current tuner decides which list a location added through the API joins.
 */
package com.ralsadex.tosapi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralsadex.factory.FactoryManager;
import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tvmanager.vo.DtvCategory;
import com.ralsadex.tvmanager.vo.DtvTkgsLocation;
import com.ralsadex.tvmanager.vo.DtvTkgsServiceGroup;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tvos.tv.channel.TBouquet;
import tvos.tv.channel.TEnTunerType;
import tvos.tv.channel.TNetworkInterface;

/** Settings and lists of TvChannelApi that no manager or proxy reaches. */
@RunWith(RobolectricTestRunner.class)
public class TvChannelApiTest {
    private TvChannelApi mApi;

    @Before
    public void setUp() {
        TvHost.start();
        mApi = TvChannelApi.getInstance();
    }

    @Test
    public void emergencyAlertsFollowTheAreaCode() {
        // The alert for area 30 points at channel index 9, so setting area 30 makes 9 the answer.
        ShadowTvChannelApi.putEwbsAlert(30, 9);
        mApi.native_setEwbsAreaCode(30);
        assertEquals(9, mApi.native_getEwbsChannelIndex());
        ShadowTvChannelApi.setEasString("Flood warning");
        assertEquals("Flood warning", mApi.getEasString());
    }

    @Test
    public void bgmStatusIsTheFactoryBgmSetting() {
        // The BGM flag set through FactoryManager is the one TvChannelApi reports, so both calls
        // read a single setting.
        FactoryManager.getInstance(TvHost.start()).doSetBGM(true);
        assertTrue(mApi.getSystemBGMStatus());
    }

    @Test
    public void tkgsLocationsServiceListsAndVersion() {
        int dvbs = TEnTunerType.TUNER_DVBS.ordinal();
        DtvTkgsLocation found = new DtvTkgsLocation();
        DtvTkgsLocation own = new DtvTkgsLocation();
        // The scanned location is listed before the one added through the API, which gives the
        // order found, then own.
        ShadowTvChannelApi.addTkgsLocation(dvbs, found);
        // the user's own location goes on the current tuner
        Tuner.getInstance().setTuner(dvbs);
        // The returned id is what delete takes; deleting it returns 0 and leaves only the scanned
        // location.
        int id = mApi.addDtvTkgsLocation(own);
        assertEquals(List.of(found, own), mApi.getDtvTkgsLocationList(TEnTunerType.TUNER_DVBS, false));

        assertEquals(0, mApi.deleteDtvTkgsLocation(id));
        assertEquals(List.of(found), mApi.getDtvTkgsLocationList(TEnTunerType.TUNER_DVBS, false));

        ShadowTvChannelApi.addTkgsServiceGroup(new DtvTkgsServiceGroup());
        assertEquals(1, mApi.getDtvTkgsServicegroupList().size());
        // Receiving a TKGS table with version 5 sets the broadcasting version that is read back.
        ShadowTvChannelApi.receiveTkgsTable(5, "New channels");
        assertEquals(5, mApi.getDtvTkgsBroadcastingVersion());
    }

    @Test
    public void networksBouquetsAndCategoriesOfTheScan() {
        TNetworkInterface network = new TNetworkInterface() { };
        // Networks are keyed by tuner and a second number. The DVB-C entry under 1 comes back as
        // the same object, while 2 has no list and gives null, not an empty list.
        ShadowTvChannelApi.addNetwork(TEnTunerType.TUNER_DVBC.ordinal(), 1, network);
        assertSame(network, mApi.getNetworks(TEnTunerType.TUNER_DVBC, 1).get(0));
        assertNull(mApi.getNetworks(TEnTunerType.TUNER_DVBC, 2));

        ShadowTvChannelApi.addScanBouquet(new TBouquet());
        // The bouquet, and the category below, are selected by index 0 in the lists the shadow
        // holds, and success is 0.
        assertEquals(0, mApi.native_setScanBouquet(0));

        ShadowTvChannelApi.addDtvCategory(new DtvCategory());
        assertEquals(1, mApi.getDtvCategoryList().size());
        assertEquals(0, mApi.setSelectCategory(0));
    }
}
