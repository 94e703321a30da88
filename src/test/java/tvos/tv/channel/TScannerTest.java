/*
 * Runs DTV and ATV scans from TChannelManager's scanners down to the shadow scan chip. Each test
 * checks the messages delivered to the listener registered with TManager as type 1 and the channel
 * lists of TTvChannelManager. setUp lays out three DVB-T multiplexes and two analogue stations.
 * Each test starts a scan, moves the chip on with runChip, then reads the status, the last message
 * and the lists. DVB-T scanners set the tuner type first through dvbtScanner; the ATV tests take a
 * DVB-C scanner without that step.
 */
package tvos.tv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.host.TvHost;
import com.ralsadex.host.chip.ShadowTvScanApi;
import com.ralsadex.host.chip.ShadowTvScanApi.Service;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.EnTCLCallBackTvScanMsg;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.ProgramInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tvos.tv.TManager;
import tvos.tv.TMessageListener;

/** DTV and ATV scans from the client SDK down to the chip's scan and back to the app's handler. */
@RunWith(RobolectricTestRunner.class)
public class TScannerTest {
    private static final EnTCLMemberServiceType TV = EnTCLMemberServiceType.EN_TCL_DTV;
    private static final EnTCLMemberServiceType RADIO = EnTCLMemberServiceType.EN_TCL_RADIO;
    /** Scan messages the app's handler 1 received: what, data and obj. */
    private final List<Object[]> mMessages = new ArrayList<>();
    private TManager mManager;
    private TChannelManager mChannelManager;
    private TTvChannelManager mTvChannelManager;

    private final TMessageListener mListener = new TMessageListener() {
        @Override
        public void onMessage(int type, Message msg) {
            // Copies the data Bundle so the recorded data stays as it was even if the Message is
            // reused after delivery; what is the scan message's ordinal, and obj carries the ATV
            // results.
            mMessages.add(new Object[] {msg.what, new Bundle(msg.getData()), msg.obj});
        }
    };

    @Before
    public void setUp() {
        Context context = TvHost.start();
        mManager = TManager.getInstance(context);
        mChannelManager = mManager.getChannelManager();
        mTvChannelManager = TTvChannelManager.getInstance(context);
        // The listener is registered under type 1 before any scan starts, so the first progress
        // message is recorded as well.
        mManager.addListener(1, mListener);
        mMessages.clear();
        // Two DVB-T multiplexes of network 1 and one of network 2; two analogue stations.
        ShadowTvScanApi.addTransponder(TEnTunerType.TUNER_DVBT, 474000, 8, 1,
                new Service(101, "News", TV, false), new Service(102, "Jazz", RADIO, false));
        // Network 1 spans 474000 and this 482000 multiplex, while 522000 alone is network 2; the
        // NIT test depends on this split.
        ShadowTvScanApi.addTransponder(TEnTunerType.TUNER_DVBT, 482000, 8, 1,
                new Service(201, "Sport", TV, true));
        ShadowTvScanApi.addTransponder(TEnTunerType.TUNER_DVBT, 522000, 8, 2,
                new Service(301, "Local", TV, false));
        // The lower station is the one that an upward manual scan below finds first.
        ShadowTvScanApi.addAtvStation(175250, "Alpha");
        ShadowTvScanApi.addAtvStation(503250, "Beta");
    }

    /** The chip works for ms; then the service's threads take what it reported. */
    private static void runChip(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    private List<String> names(EnTCLChanelListType type) {
        List<String> names = new ArrayList<>();
        for (ProgramInfo info : mTvChannelManager.getChannelList(type)) {
            names.add(info.programName);
        }
        return names;
    }

    /**
     * The most recent message; at least one must have arrived, or the index is -1 and get throws.
     */
    private Object[] last() {
        return mMessages.get(mMessages.size() - 1);
    }

    /**
     * The assertion fails the test if DVB-T cannot be made the current tuner type before its
     * scanner is created.
     */
    private TScanner dvbtScanner() {
        assertTrue(mChannelManager.setCurrentTunerType(TEnTunerType.TUNER_DVBT));
        return mChannelManager.createScanner(TEnTunerType.TUNER_DVBT);
    }

    @Test
    public void dtvFullScanReportsProgressAndFillsTheChannelList() {
        TScanner scanner = dvbtScanner();
        scanner.setScanType(TEnScanType.TYPE_FULL);

        assertTrue(scanner.startDtvAutoScan());
        assertEquals(TEnScanStatus.STATUS_SCANNING, scanner.getStatus());
        runChip(10 * ShadowTvScanApi.STEP_MS);

        // The first progress message reports the first multiplex, 474000.
        assertEquals(474000, ((Bundle) mMessages.get(0)[1]).getInt("frequency"));
        Bundle end = (Bundle) last()[1];
        assertEquals(EnTCLCallBackTvScanMsg.EN_TCL_DTV_SCAN_STATUS.ordinal(), last()[0]);
        assertEquals(100, end.getInt("percent"));
        // The final status message carries percent 100 and scanstatus 3, and counts 3 TV services
        // (News, Sport, Local) and 1 radio service (Jazz); a full scan includes Sport even though
        // it is flagged.
        assertEquals(3, end.getInt("scanstatus"));
        assertEquals(3, end.getInt("dtvSrvCount"));
        assertEquals(1, end.getInt("radioSrvCount"));
        assertEquals(TEnScanStatus.STATUS_COMPLEMTED, scanner.getStatus());
        // The list keeps scan order: multiplex by multiplex, with each multiplex's services in the
        // order they were added.
        assertEquals(List.of("News", "Jazz", "Sport", "Local"), names(EnTCLChanelListType.EN_CHANNEL_ALL));
    }

    @Test
    public void nitScanFollowsTheNetworkAndUpdateScanAddsNewServices() {
        TScanner scanner = dvbtScanner();
        TTransponder home = TTransponder.createTransponder(TEnTunerType.TUNER_DVBT);
        home.setFrquency(482000);
        // The scan starts from the 482000 multiplex of network 1; its network leads to 474000 too,
        // but not to 522000 on network 2.
        scanner.setTransponder(home);
        scanner.setScanType(TEnScanType.TYPE_NIT);
        assertTrue(scanner.startDtvAutoScan());
        runChip(10 * ShadowTvScanApi.STEP_MS);
        assertEquals(List.of("News", "Jazz", "Sport"), names(EnTCLChanelListType.EN_CHANNEL_ALL));

        ShadowTvScanApi.addTransponder(TEnTunerType.TUNER_DVBT, 530000, 8, 1,
                new Service(501, "Movies", TV, false));
        // The update scan keeps what the NIT scan stored and appends the rest: Local, which was
        // missed before, and the new Movies multiplex, in frequency order.
        scanner.setScanType(TEnScanType.TYPE_UPDATE);
        assertTrue(scanner.startDtvAutoScan());
        runChip(10 * ShadowTvScanApi.STEP_MS);
        assertEquals(List.of("News", "Jazz", "Sport", "Local", "Movies"),
                names(EnTCLChanelListType.EN_CHANNEL_ALL));
    }

    @Test
    public void dtvManualScanOfALockedFrequency() {
        TScanner dvbt = dvbtScanner();
        TTransponder air = TTransponder.createTransponder(TEnTunerType.TUNER_DVBT);
        air.setFrquency(522000);
        // The value 8 matches the one given for this multiplex in setUp, and locking returns 1
        // here.
        air.setSymbolRate(8);
        assertEquals(1, dvbt.lockTransponder(air));
        assertTrue(dvbt.startDtvManualScan(air));
        runChip(10 * ShadowTvScanApi.STEP_MS);

        assertEquals(List.of("Local"), names(EnTCLChanelListType.EN_CHANNEL_ALL));
    }

    @Test
    public void atvAutoAndUpdateScan() {
        // No tuner type is set for this scanner, and the ATV scan runs without one.
        TScanner scanner = mChannelManager.createScanner(TEnTunerType.TUNER_DVBC);

        assertTrue(scanner.startAtvAutoScan());
        assertEquals(TEnScanStatus.STATUS_SCANNING, scanner.getStatus());
        runChip(10 * ShadowTvScanApi.STEP_MS);
        assertEquals(EnTCLCallBackTvScanMsg.EN_TCL_ATV_AUTO_SCAN_STATUS.ordinal(), last()[0]);
        // ATV results arrive as an AtvScanResult in obj, not in the data Bundle; the last one
        // shows 100 percent, both stations counted, the last frequency found and scanning over.
        AtvScanResult end = (AtvScanResult) last()[2];
        assertEquals(100, end.percent);
        assertEquals(2, end.scannedChannelNum);
        assertEquals(503250, end.frequencyKHz);
        assertFalse(end.isScaning);
        assertEquals(TEnScanStatus.STATUS_COMPLEMTED, scanner.getStatus());
        assertEquals(List.of("Alpha", "Beta"), names(EnTCLChanelListType.EN_CHANNEL_ANALOGUE));

        // an update scan adds the new station after those already there
        ShadowTvScanApi.addAtvStation(210250, "Gamma");
        // Gamma's 210250 lies between Alpha and Beta, yet it lands after Beta and not in frequency
        // order.
        assertTrue(scanner.startAtvUpdateScan());
        runChip(10 * ShadowTvScanApi.STEP_MS);
        assertEquals(List.of("Alpha", "Beta", "Gamma"), names(EnTCLChanelListType.EN_CHANNEL_ANALOGUE));
    }

    @Test
    public void atvManualScanSaveReplaceCancelAndFineTune() {
        TScanner scanner = mChannelManager.createScanner(TEnTunerType.TUNER_DVBC);
        // Scanning from 170000 up toward 500000, one chip step finds the first station above the
        // start, Alpha at 175250.
        assertTrue(scanner.startAtvManualScan(170000, 500000));
        runChip(ShadowTvScanApi.STEP_MS);
        assertEquals(EnTCLCallBackTvScanMsg.EN_TCL_ATV_MANUAL_SCAN_STATUS.ordinal(), last()[0]);
        assertEquals(175250, ((AtvScanResult) last()[2]).frequencyKHz);
        assertTrue(scanner.atvSaveProgram());
        // runChip(0) advances no time and only drains the service's loopers, which is where the
        // save reaches the channel list.
        runChip(0);
        assertEquals(List.of("Alpha"), names(EnTCLChanelListType.EN_CHANNEL_ANALOGUE));

        // A start above the end scans downward, so from 600000 the first station found is Beta at
        // 503250.
        assertTrue(scanner.startAtvManualScan(600000, 180000));
        runChip(ShadowTvScanApi.STEP_MS);
        // The found station is dropped instead of being saved.
        assertTrue(scanner.atvCancelSaveProgram());

        // Found again, the station replaces the programme being watched.
        assertTrue(mTvChannelManager.selectProgram(1, EnTCLMemberServiceType.EN_TCL_ATV));
        assertTrue(scanner.startAtvManualScan(600000, 180000));
        runChip(ShadowTvScanApi.STEP_MS);
        // Replace puts the found Beta in place of the programme being watched, Alpha, so Alpha is
        // gone and not kept beside it.
        assertTrue(scanner.atvReplaceProgram());
        runChip(0);
        assertEquals(List.of("Beta"), names(EnTCLChanelListType.EN_CHANNEL_ANALOGUE));

        scanner.startAtvFineTune(1, EnTCLFineTuneMode.EN_TCL_DOWN);
        // A fine-tune of 1 downward lowers the current frequency by 50, so Beta's 503250 becomes
        // 503200.
        assertEquals(503250 - 50, mTvChannelManager.atvGetCurrentFrequency());
    }

    @Test
    public void pauseResumeAndStopChangeTheStatus() {
        TScanner scanner = dvbtScanner();
        assertTrue(scanner.startDtvAutoScan());

        // Pause, resume and stop change the status at once, with no chip time run.
        scanner.pause();
        assertEquals(TEnScanStatus.STATUS_PAUSED, scanner.getStatus());
        scanner.resume();
        assertEquals(TEnScanStatus.STATUS_SCANNING, scanner.getStatus());
        scanner.stop();
        assertEquals(TEnScanStatus.STATUS_STOPPED, scanner.getStatus());
    }

    @Test
    public void autoScanOfTheManualTypeAndAScannerOfAllTunersAreRefused() {
        TScanner scanner = dvbtScanner();
        scanner.setScanType(TEnScanType.TYPE_MANUAL);

        // A manual scan type cannot run as an auto scan, and the refusal leaves the status at
        // STOPPED.
        assertFalse(scanner.startDtvAutoScan());
        assertEquals(TEnScanStatus.STATUS_STOPPED, scanner.getStatus());
        // No scanner is made for the all-tuners type.
        assertNull(mChannelManager.createScanner(TEnTunerType.TUNER_ALL));
    }
}
