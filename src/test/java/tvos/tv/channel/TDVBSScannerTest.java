/*
 * Tests satellite setup and scans through TDVBSScanner against the shadow satellite and scan
 * chips. setUp sets the DVB-S tuner before it creates the scanner, then lays out two operators,
 * three satellites and three transponders. The tests read operators and satellites, lock a
 * satellite, and run auto and manual scans. They move the chip on with runChip and read the result
 * from the channel list. Each scan has its parameters set before it starts.
 */
package tvos.tv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowDtvSatelliteApi;
import com.ralsadex.host.chip.ShadowTvScanApi;
import com.ralsadex.host.chip.ShadowTvScanApi.Service;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.EnTCLPolarization;
import com.ralsadex.tvmanager.vo.ProgramInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tvos.tv.TManager;

/** Satellite setup and scans through TDVBSScanner and DtvSatelliteProxy down to the chip. */
@RunWith(RobolectricTestRunner.class)
public class TDVBSScannerTest {
    private static final EnTCLMemberServiceType TV = EnTCLMemberServiceType.EN_TCL_DTV;
    /**
     * Polarizations are given to the chip as enum ordinals.
     */
    private static final int H = EnTCLPolarization.EN_TCL_POLARIZATION_HORIZONTAL.ordinal();
    private static final int V = EnTCLPolarization.EN_TCL_POLARIZATION_VERTICAL.ordinal();
    private TChannelManager mChannelManager;
    private TTvChannelManager mTvChannelManager;
    private TDVBSScanner mScanner;

    @Before
    public void setUp() {
        Context context = TvHost.start();
        mChannelManager = TManager.getInstance(context).getChannelManager();
        mTvChannelManager = TTvChannelManager.getInstance(context);
        assertTrue(mChannelManager.setCurrentTunerType(TEnTunerType.TUNER_DVBS));
        mScanner = (TDVBSScanner) mChannelManager.createScanner(TEnTunerType.TUNER_DVBS);
        // Operator 7 (network 70) has two satellites; satellite 2 also carries a foreign network.
        ShadowDtvSatelliteApi.addOperator(7, 70, "Op Seven");
        ShadowDtvSatelliteApi.addOperator(8, 80, "Op Eight");
        ShadowDtvSatelliteApi.addSatellite(7, 1, "Sat East");
        ShadowDtvSatelliteApi.addSatellite(7, 2, "Sat West");
        ShadowDtvSatelliteApi.addSatellite(8, 3, "Sat South");
        ShadowDtvSatelliteApi.addTransponder(1, 11494, 22000, H, 70,
                new Service(1, "One", TV, false), new Service(2, "Pay", TV, true));
        ShadowDtvSatelliteApi.addTransponder(2, 11766, 27500, V, 70, new Service(3, "Two", TV, false));
        ShadowDtvSatelliteApi.addTransponder(2, 12111, 27500, V, 99, new Service(4, "Foreign", TV, false));
    }

    /**
     * Advances the main looper's virtual clock by ms so the chip's steps run, then drains each
     * live non-main looper so the service's threads take up what the chip reported.
     */
    private static void runChip(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    /**
     * Names of all channels in list order, as the TV channel manager returns them after a scan.
     */
    private List<String> channels() {
        List<String> names = new ArrayList<>();
        for (ProgramInfo info : mTvChannelManager.getChannelList(EnTCLChanelListType.EN_CHANNEL_ALL)) {
            names.add(info.programName);
        }
        return names;
    }

    @Test
    public void operatorsSatellitesAndSettingsThatTheDishLocksOn() {
        // Operators come back in the order they were added, so Op Seven is first; index 1 of its
        // satellites is satellite 2.
        SatOperatorInfo operator = mScanner.getOperatorList().get(0);
        assertEquals("Op Seven", operator.getName());
        assertEquals(70, operator.getNetworkId());
        assertEquals(2, mScanner.getSateListByOperator(7).get(1).getSatelliteId());

        SatInfo west = mScanner.getSateInfo(2);
        west.setScanFreq(11766);
        west.setPolarization(EnTCLPolarization.EN_TCL_POLARIZATION_VERTICAL);
        // The edited satellite info is written back, and 0 is the result expected here.
        assertEquals(0, mScanner.setSateInfo(2, west));
        // the chip tunes to the frequency and polarization the settings name
        assertEquals(0, mScanner.lock(2));
    }

    @Test
    public void autoScanOfTheOperatorsSelectedSatellites() {
        // Both of operator 7's satellites are selected, and the scan uses network mode with free
        // channels only.
        mScanner.addSearchSatellite(1, true);
        mScanner.addSearchSatellite(2, true);
        mScanner.setAutoScanParameter(7, TDVBSScanner.SCAN_MODE_NETWORK, TDVBSScanner.SCAN_CHANNEL_FREE);

        assertTrue(mScanner.startDtvAutoScan());
        assertEquals(TEnScanStatus.STATUS_SCANNING, mScanner.getStatus());
        // Ten chip steps are enough for the scan to finish.
        runChip(10 * ShadowTvScanApi.STEP_MS);

        // A finished satellite scan reports STOPPED, where the DVB-T scans in TScannerTest report
        // COMPLEMTED.
        assertEquals(TEnScanStatus.STATUS_STOPPED, mScanner.getStatus());
        List<SatIdInfo> found = mScanner.getSearchedList();
        assertEquals("Sat West", found.get(1).getSatelliteName());
        // Pay is left out because it is scrambled under the free-only setting, and Foreign because
        // it is on network 99 and not the operator's 70; satellite 3 belongs to the other operator
        // and is not scanned.
        assertEquals(List.of("One", "Two"), channels());
    }

    @Test
    public void manualScanAndStop() {
        // Manual scan of satellite 2 at 12111 with symbol rate 27500, vertical; startDtvManualScan
        // is then given null, so it runs on these stored parameters.
        mScanner.setManulScanParameter(2, 12111, 27500, V);
        assertTrue(mScanner.startDtvManualScan(null));
        // The scan is stopped before the chip runs, so nothing is stored.
        assertTrue(mScanner.stop());
        runChip(10 * ShadowTvScanApi.STEP_MS);
        assertEquals(List.of(), channels());

        assertTrue(mScanner.startDtvManualScan(null));
        runChip(10 * ShadowTvScanApi.STEP_MS);
        // When it runs to the end, the manual scan keeps Foreign, so unlike the network auto scan
        // it does not filter by network.
        assertEquals(List.of("Foreign"), channels());
    }

    @Test
    public void unknownOperatorStartsNoScan() {
        mScanner.setAutoScanParameter(9, TDVBSScanner.SCAN_MODE_ALL, TDVBSScanner.SCAN_CHANNEL_ALL);

        // Operator 9 was never added, so no scan starts and there is no searched list.
        assertFalse(mScanner.startDtvAutoScan());
        assertNull(mScanner.getSearchedList());
    }
}
