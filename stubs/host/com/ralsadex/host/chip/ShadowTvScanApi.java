package com.ralsadex.host.chip;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.common.ScanCommon;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.AtvScanEvent;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.DtvScanResult;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import tvos.tv.channel.TEnTunerType;

/**
 * Stand-in for the TV chip's scan natives behind TvScanApi. A run or test describes the broadcast
 * beforehand: digital transponders (tuner type, frequency in kHz, symbol rate or, for a terrestrial
 * tuner, bandwidth, network id) with their services, and analogue stations (frequency in kHz,
 * name). A scan walks that description one frequency per STEP_MS of the main looper, reports its
 * progress and its end through EventNotify.onEventNotify as the chip does (ATV_SCAN_EVENT with an
 * AtvScanEvent, DTV_SCAN_EVENT with a DtvScanResult), and at its end puts what it found into the
 * chip's channel table (ShadowTvChannelApi), each multiplex with its symbol rate or bandwidth.
 * Pause, resume and stop change the state the status natives report (0 none, 1 scanning, 2 paused,
 * 3 completed). The satellite scans (ShadowDtvSatelliteApi) run on the same DTV scan.
 */
@Implements(value = TvScanApi.class, isInAndroidSdk = false)
public class ShadowTvScanApi {
    /** Time the chip takes for one frequency. */
    public static final long STEP_MS = 100;
    private static final int ATV = 0;
    static final int NONE = 0;
    static final int SCANNING = 1;
    static final int PAUSED = 2;
    static final int COMPLETED = 3;
    /** DTV scan types of ScanParams.mScanType. */
    private static final int NIT = 2;
    private static final int MANUAL = 3;
    private static final int UPDATE = 5;
    /** Step of a fine tune, in kHz. */
    private static final int FINE_TUNE_STEP = 50;
    /** Tuner types whose transponders give a bandwidth instead of a symbol rate. */
    private static final Set<Integer> TERRESTRIAL = Set.of(TEnTunerType.TUNER_DVBT.ordinal(),
            TEnTunerType.TUNER_DVBT2.ordinal(), TEnTunerType.TUNER_DTMB.ordinal(),
            TEnTunerType.TUNER_ATSC.ordinal(), TEnTunerType.TUNER_ISDB.ordinal());

    /** A service of a digital transponder; its type is EN_TCL_DTV, EN_TCL_RADIO or EN_TCL_DATA. */
    public static final class Service {
        final int serviceId;
        final String name;
        final EnTCLMemberServiceType type;
        final boolean scrambled;

        public Service(int serviceId, String name, EnTCLMemberServiceType type, boolean scrambled) {
            this.serviceId = serviceId;
            this.name = name;
            this.type = type;
            this.scrambled = scrambled;
        }
    }

    /** A digital transponder of the broadcast; satellite transponders carry their satellite. */
    static final class Transponder {
        final int tunerType;
        final int frequency;
        final int symbolRate;
        final int networkId;
        final int satelliteId;
        final int polarization;
        final List<Service> services;

        Transponder(int tunerType, int frequency, int symbolRate, int networkId, int satelliteId,
                int polarization, Service[] services) {
            this.tunerType = tunerType;
            this.frequency = frequency;
            this.symbolRate = symbolRate;
            this.networkId = networkId;
            this.satelliteId = satelliteId;
            this.polarization = polarization;
            this.services = List.of(services);
        }
    }

    static final List<Transponder> sTransponders = new ArrayList<>();
    private static final TreeMap<Integer, String> sStations = new TreeMap<>();

    private static Handler sHandler;
    private static Runnable sStep;
    private static int sDtvStatus = NONE;
    private static int sAtvStatus = NONE;
    private static List<Transponder> sDtvWalk = new ArrayList<>();
    private static int sDtvTuner;
    private static int sDone;
    private static boolean sFreeOnly;
    private static boolean sReplace;
    private static final List<Transponder> sFound = new ArrayList<>();
    private static Consumer<List<Transponder>> sOnEnd;
    private static Map.Entry<Integer, String> sPending;

    // ---- the broadcast, described by a run or test ----

    /** A terrestrial or cable transponder on the air, with its services. */
    public static void addTransponder(TEnTunerType tunerType, int frequency, int symbolRate,
            int networkId, Service... services) {
        sTransponders.add(new Transponder(tunerType.ordinal(), frequency, symbolRate, networkId, 0, 0,
                services));
    }

    /** An analogue station on the air. */
    public static void addAtvStation(int frequencyKHz, String name) {
        sStations.put(frequencyKHz, name);
    }

    // ---- DTV ----

    @Implementation
    protected int sendCommandToDtvScan_native(int command, ScanParams params) {
        switch (command) {
            case ScanCommon.SCAN_START:
                return startDtv(params);
            case ScanCommon.SCAN_PAUSE:
                if (sDtvStatus != SCANNING) {
                    return 0;
                }
                sDtvStatus = PAUSED;
                handler().removeCallbacks(sStep);
                return 1;
            case ScanCommon.SCAN_RESUME:
                if (sDtvStatus != PAUSED) {
                    return 0;
                }
                sDtvStatus = SCANNING;
                handler().postDelayed(sStep, STEP_MS);
                return 1;
            case ScanCommon.SCAN_STOP:
                return stopDtv();
            default:
                return -1;
        }
    }

    /** Ends a running or paused DTV scan without storing what it found. */
    static int stopDtv() {
        if (sDtvStatus == SCANNING || sDtvStatus == PAUSED) {
            handler().removeCallbacks(sStep);
            sDtvStatus = NONE;
        }
        return 0;
    }

    static int dtvStatus() {
        return sDtvStatus;
    }

    @Implementation
    protected int native_getDtvScanStatus() {
        return sDtvStatus;
    }

    @Implementation
    protected int lockDVBC_native(int frequency, int symbolRate) {
        return lock(TEnTunerType.TUNER_DVBC, frequency, symbolRate);
    }

    @Implementation
    protected int lockDVBT_native(int frequency, int bandwidth) {
        return lock(TEnTunerType.TUNER_DVBT, frequency, bandwidth);
    }

    /** 1 when a transponder of the tuner type is on the frequency (and the rate, unless 0), else 0. */
    private static int lock(TEnTunerType tunerType, int frequency, int rate) {
        for (Transponder t : sTransponders) {
            if (t.tunerType == tunerType.ordinal() && t.frequency == frequency
                    && (rate == 0 || t.symbolRate == rate)) {
                return 1;
            }
        }
        return 0;
    }

    private static int startDtv(ScanParams p) {
        if (p == null || busy()) {
            return -1;
        }
        List<Transponder> walk = new ArrayList<>();
        int network = p.mNetworkId;
        if (p.mScanType == NIT) {
            network = -1;
            for (Transponder t : sTransponders) {
                if (t.tunerType == p.mTunerType && t.frequency == p.mManulScanFrequency) {
                    network = t.networkId;
                }
            }
        }
        for (Transponder t : sTransponders) {
            if (t.tunerType != p.mTunerType) {
                continue;
            }
            boolean in;
            if (p.mScanType == MANUAL) {
                in = t.frequency == p.mManulScanFrequency;
            } else if (p.mScanType == NIT) {
                in = t.networkId == network;
            } else {
                in = (p.mScanFreqTo <= 0 || (t.frequency >= p.mScanFreqFrom && t.frequency <= p.mScanFreqTo))
                        && (p.mNetworkId == 0xFFFF || t.networkId == p.mNetworkId);
            }
            if (in) {
                walk.add(t);
            }
        }
        boolean replace = p.mScanType != MANUAL && p.mScanType != UPDATE;
        startDtvWalk(p.mTunerType, walk, false, replace, null);
        return 1;
    }

    /** Whether a DTV or ATV scan is running or paused. */
    static boolean busy() {
        return sDtvStatus == SCANNING || sDtvStatus == PAUSED || sAtvStatus == SCANNING;
    }

    /**
     * Walks the transponders one per step; freeOnly leaves scrambled services out; replace clears
     * the tuner type's digital channels before the found ones go in; onEnd gets the transponders on
     * which services were found.
     */
    static void startDtvWalk(int tunerType, List<Transponder> walk, boolean freeOnly, boolean replace,
            Consumer<List<Transponder>> onEnd) {
        sDtvTuner = tunerType;
        sDtvWalk = walk;
        sDone = 0;
        sFreeOnly = freeOnly;
        sReplace = replace;
        sOnEnd = onEnd;
        sFound.clear();
        sDtvStatus = SCANNING;
        sStep = ShadowTvScanApi::dtvStep;
        handler().postDelayed(sStep, STEP_MS);
    }

    private static void dtvStep() {
        Transponder t = sDone < sDtvWalk.size() ? sDtvWalk.get(sDone) : null;
        if (t != null) {
            sFound.add(t);
            sDone++;
        }
        boolean end = sDone >= sDtvWalk.size();
        if (end) {
            sDtvStatus = COMPLETED;
            store();
            if (sOnEnd != null) {
                sOnEnd.accept(foundTransponders());
            }
        } else {
            handler().postDelayed(sStep, STEP_MS);
        }
        int[] counts = new int[EnTCLMemberServiceType.values().length];
        for (Transponder f : sFound) {
            for (Service s : f.services) {
                if (!(sFreeOnly && s.scrambled)) {
                    counts[s.type.ordinal()]++;
                }
            }
        }
        DtvScanResult r = new DtvScanResult();
        r.setProgress((short) (end ? 100 : sDone * 100 / sDtvWalk.size()));
        r.setDtvCount((short) counts[EnTCLMemberServiceType.EN_TCL_DTV.ordinal()]);
        r.setRadioCount((short) counts[EnTCLMemberServiceType.EN_TCL_RADIO.ordinal()]);
        r.mDataCount = counts[EnTCLMemberServiceType.EN_TCL_DATA.ordinal()];
        r.setScanStatus(sDtvStatus);
        r.setCurFreq(t == null ? 0 : t.frequency);
        EventNotify.onEventNotify(EventNotify.DTV_SCAN_EVENT, r);
    }

    private static List<Transponder> foundTransponders() {
        List<Transponder> list = new ArrayList<>();
        for (Transponder t : sFound) {
            for (Service s : t.services) {
                if (!(sFreeOnly && s.scrambled)) {
                    list.add(t);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * The found services go into the channel table, numbered after the digital channels of the
     * tuner type that stay; a service already there (same satellite, frequency and service id) is
     * kept.
     */
    private static void store() {
        List<DvbChannelInfo> table = ShadowTvChannelApi.channels();
        if (sReplace) {
            table.removeIf(c -> c.deliveryType == sDtvTuner && c.serviceType != ATV);
        }
        int number = nextNumber(sDtvTuner, false);
        for (Transponder t : sFound) {
            for (Service s : t.services) {
                if ((sFreeOnly && s.scrambled) || has(t, s.serviceId)) {
                    continue;
                }
                DvbChannelInfo c = ShadowTvChannelApi.channel(ShadowTvChannelApi.addChannel(sDtvTuner,
                        s.type.ordinal(), number++, s.name, t.frequency, s.serviceId));
                c.is_scramble = s.scrambled;
                c.satelliteId = t.satelliteId;
                c.networkId = t.networkId;
                c.originalNetworkId = t.networkId;
                if (TERRESTRIAL.contains(t.tunerType)) {
                    ShadowTvChannelApi.mux(c.channelId).bandwidth = t.symbolRate;
                } else {
                    ShadowTvChannelApi.mux(c.channelId).symbolRate = t.symbolRate;
                }
            }
        }
        ShadowTvChannelApi.channelsUpdated();
    }

    private static boolean has(Transponder t, int serviceId) {
        for (DvbChannelInfo c : ShadowTvChannelApi.channels()) {
            if (c.deliveryType == t.tunerType && c.frequency == t.frequency && c.serviceID == serviceId
                    && c.satelliteId == t.satelliteId) {
                return true;
            }
        }
        return false;
    }

    private static int nextNumber(int tunerType, boolean analogue) {
        int max = 0;
        for (DvbChannelInfo c : ShadowTvChannelApi.channels()) {
            if (c.deliveryType == tunerType && (c.serviceType == ATV) == analogue) {
                max = Math.max(max, c.channelNumber);
            }
        }
        return max + 1;
    }

    // ---- ATV ----

    @Implementation
    protected int native_startAtvAutoScan() {
        return startAtv(new ArrayList<>(sStations.entrySet()), true);
    }

    @Implementation
    protected int native_startAtvUpdateScan() {
        return startAtv(new ArrayList<>(sStations.entrySet()), false);
    }

    /** The auto update scan is the update scan over the whole band. */
    @Implementation
    protected int atvAutoUpdateSan_native() {
        return native_startAtvUpdateScan();
    }

    /** Searches from startFreq towards endFreq for the first station and holds it for saving. */
    @Implementation
    protected int native_startAtvManualScan(int startFreq, int endFreq) {
        if (busy()) {
            return -1;
        }
        Map.Entry<Integer, String> e = endFreq >= startFreq ? sStations.ceilingEntry(startFreq)
                : sStations.floorEntry(startFreq);
        boolean in = e != null && (endFreq >= startFreq ? e.getKey() <= endFreq : e.getKey() >= endFreq);
        sPending = in ? e : null;
        sAtvStatus = SCANNING;
        sStep = () -> {
            sAtvStatus = COMPLETED;
            EventNotify.onEventNotify(EventNotify.ATV_SCAN_EVENT, new AtvScanEvent(100,
                    sPending == null ? 0 : 1, sPending == null ? endFreq : sPending.getKey(), false));
        };
        handler().postDelayed(sStep, STEP_MS);
        return 0;
    }

    private static int startAtv(List<Map.Entry<Integer, String>> walk, boolean replace) {
        if (busy()) {
            return -1;
        }
        sAtvStatus = SCANNING;
        int[] done = {0};
        sStep = new Runnable() {
            @Override
            public void run() {
                boolean end = done[0] >= walk.size() - 1;
                int freq = walk.isEmpty() ? 0 : walk.get(done[0]).getKey();
                if (!walk.isEmpty()) {
                    done[0]++;
                }
                if (end) {
                    sAtvStatus = COMPLETED;
                    storeAtv(walk, replace);
                } else {
                    handler().postDelayed(this, STEP_MS);
                }
                EventNotify.onEventNotify(EventNotify.ATV_SCAN_EVENT, new AtvScanEvent(
                        end ? 100 : done[0] * 100 / walk.size(), done[0], freq, !end));
            }
        };
        handler().postDelayed(sStep, STEP_MS);
        return 0;
    }

    /**
     * The stations go into the channel table as ATV channels of the current tuner: an auto scan
     * replaces the ATV channels, an update scan adds the stations not yet there.
     */
    private static void storeAtv(List<Map.Entry<Integer, String>> found, boolean replace) {
        int tuner = ShadowTuner.getCurrentTuner();
        if (replace) {
            ShadowTvChannelApi.channels().removeIf(c -> c.deliveryType == tuner && c.serviceType == ATV);
        }
        for (Map.Entry<Integer, String> e : found) {
            if (atvChannel(tuner, e.getKey()) == null) {
                ShadowTvChannelApi.addChannel(tuner, ATV, nextNumber(tuner, true), e.getValue(), e.getKey(), 0);
            }
        }
        ShadowTvChannelApi.channelsUpdated();
    }

    private static DvbChannelInfo atvChannel(int tunerType, int frequency) {
        for (DvbChannelInfo c : ShadowTvChannelApi.channels()) {
            if (c.deliveryType == tunerType && c.serviceType == ATV && c.frequency == frequency) {
                return c;
            }
        }
        return null;
    }

    @Implementation
    protected int native_stopAtvScan() {
        if (sAtvStatus == SCANNING) {
            handler().removeCallbacks(sStep);
            sAtvStatus = NONE;
        }
        return 1;
    }

    @Implementation
    protected int native_getAtvScanStatus() {
        return sAtvStatus;
    }

    /** Saves the station the manual scan found as a new ATV channel. */
    @Implementation
    protected int setAtvManualScanSave_native(boolean isSave) {
        if (sPending == null) {
            return -1;
        }
        int tuner = ShadowTuner.getCurrentTuner();
        ShadowTvChannelApi.addChannel(tuner, ATV, nextNumber(tuner, true), sPending.getValue(),
                sPending.getKey(), 0);
        sPending = null;
        ShadowTvChannelApi.channelsUpdated();
        return 0;
    }

    /** The current channel, an ATV one, takes the station the manual scan found. */
    @Implementation
    protected int setAtvManualScanReplace_native() {
        DvbChannelInfo c = ShadowTvChannelApi.channel(ShadowTvChannelApi.getCurrentChannelId());
        if (sPending == null || c == null || c.serviceType != ATV) {
            return -1;
        }
        c.frequency = sPending.getKey();
        c.serviceName = sPending.getValue();
        sPending = null;
        ShadowTvChannelApi.channelsUpdated();
        return 0;
    }

    @Implementation
    protected int CancelSaveAtvScanedChannel_native() {
        if (sPending == null) {
            return -1;
        }
        sPending = null;
        return 0;
    }

    /** Moves the ATV channel with the number one step up (mode 0) or down (mode 1). */
    @Implementation
    protected int fineTune_native(int channelNumber, int mode) {
        for (DvbChannelInfo c : ShadowTvChannelApi.channels()) {
            if (c.deliveryType == ShadowTuner.getCurrentTuner() && c.serviceType == ATV
                    && c.channelNumber == channelNumber && mode <= 1) {
                c.frequency += mode == 0 ? FINE_TUNE_STEP : -FINE_TUNE_STEP;
                return 0;
            }
        }
        return -1;
    }

    private static Handler handler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    @Resetter
    public static void reset() {
        if (sHandler != null) {
            sHandler.removeCallbacksAndMessages(null);
        }
        sHandler = null;
        sStep = null;
        sTransponders.clear();
        sStations.clear();
        sDtvStatus = NONE;
        sAtvStatus = NONE;
        sDtvWalk = new ArrayList<>();
        sDone = 0;
        sFound.clear();
        sOnEnd = null;
        sPending = null;
    }
}
