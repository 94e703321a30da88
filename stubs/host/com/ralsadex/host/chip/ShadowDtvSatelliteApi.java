package com.ralsadex.host.chip;

import com.ralsadex.host.chip.ShadowTvScanApi.Service;
import com.ralsadex.host.chip.ShadowTvScanApi.Transponder;
import com.ralsadex.tosapi.dtv.DtvSatelliteApi;
import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import tvos.tv.channel.TEnTunerType;

/**
 * Stand-in for the TV chip's satellite natives behind DtvSatelliteApi. Its tables: the operators,
 * the satellites (each of one operator, with its reception settings; a satellite's index is its id),
 * the antenna settings, the band frequencies of each antenna type, the satellites the last scan
 * found and the satellite the user selected. A run or test fills the operators and satellites and
 * puts transponders on the satellites through the static methods. The satellite scans run on the
 * DTV scan of ShadowTvScanApi: auto scan walks the transponders of the operator's selected
 * satellites (scan mode 1: only those of the operator's network; channel mode 1: free services
 * only), manual scan the one transponder of a satellite at a frequency and polarization. Success is
 * 0, failure -1.
 */
@Implements(value = DtvSatelliteApi.class, isInAndroidSdk = false)
public class ShadowDtvSatelliteApi {
    private static final List<SatelliteOperatorInfo> sOperators = new ArrayList<>();
    private static final Map<Integer, SatelliteInfo> sSatellites = new LinkedHashMap<>();
    private static final Map<Integer, Integer> sOperatorOf = new HashMap<>();
    private static SatelliteAntennaInfo sAntenna = new SatelliteAntennaInfo();
    private static final Map<Integer, TreeMap<Integer, Integer>> sBands = new HashMap<>();
    private static final List<Integer> sSearched = new ArrayList<>();
    private static int sUserSelected;

    // ---- set up by a run or test ----

    public static void addOperator(int operatorId, int networkId, String name) {
        sOperators.add(new SatelliteOperatorInfo(operatorId, networkId, name));
    }

    /** A satellite of the operator; its settings start at ordinal 0, unselected. */
    public static void addSatellite(int operatorId, int satelliteId, String name) {
        SatelliteInfo s = new SatelliteInfo();
        s.setSatelliteId(satelliteId);
        s.setSatelliteName(name);
        sSatellites.put(satelliteId, s);
        sOperatorOf.put(satelliteId, operatorId);
    }

    /** A transponder on the air from the satellite; polarization is an EnTCLPolarization ordinal. */
    public static void addTransponder(int satelliteId, int frequency, int symbolRate, int polarization,
            int networkId, Service... services) {
        ShadowTvScanApi.sTransponders.add(new Transponder(TEnTunerType.TUNER_DVBS.ordinal(), frequency,
                symbolRate, networkId, satelliteId, polarization, services));
    }

    // ---- lists and settings ----

    @Implementation
    protected int getSatelliteOperatorList_native(List<SatelliteOperatorInfo> list) {
        list.addAll(sOperators);
        return 0;
    }

    @Implementation
    protected int getSatelliteListByOperator_native(int operatorId, List<SatelliteInfo> list) {
        for (SatelliteInfo s : sSatellites.values()) {
            if (sOperatorOf.get(s.getSatelliteId()) == operatorId) {
                list.add(copy(s));
            }
        }
        return 0;
    }

    @Implementation
    protected SatelliteInfo getSatelliteInfo_native(int index) {
        SatelliteInfo s = sSatellites.get(index);
        return s == null ? null : copy(s);
    }

    /** Takes the settings; the satellite keeps its id. */
    @Implementation
    protected int setSatelliteInfo_native(int index, SatelliteInfo info) {
        if (!sSatellites.containsKey(index)) {
            return -1;
        }
        SatelliteInfo s = copy(info);
        s.setSatelliteId(index);
        sSatellites.put(index, s);
        return 0;
    }

    @Implementation
    protected int setSearchSeclect_native(int index, boolean on) {
        SatelliteInfo s = sSatellites.get(index);
        if (s == null) {
            return -1;
        }
        s.setSelectFlg(on);
        return 0;
    }

    /** Tunes to the satellite's scan frequency and polarization: 0 when a transponder is there. */
    @Implementation
    protected int lockSatellite_native(int satelliteId) {
        SatelliteInfo s = sSatellites.get(satelliteId);
        return s != null && transponder(satelliteId, s.getScanFreq(), s.getPolariazation()) != null ? 0 : -1;
    }

    @Implementation
    protected int getSatelliteAntennaInfo_native(SatelliteAntennaInfo info) {
        info.setAntennaType(sAntenna.getAntennaType());
        info.setBandCount(sAntenna.getBandCount());
        info.setCurBandIndex(sAntenna.getCurBandIndex());
        info.setCurBandFreqIndex(sAntenna.getCurBandFreqIndex());
        return 0;
    }

    @Implementation
    protected int setSatelliteAntennaInfo_native(SatelliteAntennaInfo info) {
        SatelliteAntennaInfo a = new SatelliteAntennaInfo();
        a.setAntennaType(info.getAntennaType());
        a.setBandCount(info.getBandCount());
        a.setCurBandIndex(info.getCurBandIndex());
        a.setCurBandFreqIndex(info.getCurBandFreqIndex());
        sAntenna = a;
        return 0;
    }

    /** The first bandCount bands set for the current antenna type. */
    @Implementation
    protected int getSatelliteBandFreqList_native(int bandCount, List<SatelliteBandInfo> list) {
        TreeMap<Integer, Integer> bands = sBands.get(sAntenna.getAntennaType());
        if (bands != null) {
            for (Map.Entry<Integer, Integer> e : bands.headMap(bandCount).entrySet()) {
                list.add(new SatelliteBandInfo(e.getKey(), e.getValue()));
            }
        }
        return 0;
    }

    @Implementation
    protected int setSatelliteBandFreq_native(int antennaType, int index, int bandFreq) {
        sBands.computeIfAbsent(antennaType, k -> new TreeMap<>()).put(index, bandFreq);
        return 0;
    }

    @Implementation
    protected int getSearchedSatelliteInfoList_native(List<SatelliteIdInfo> list) {
        for (int id : sSearched) {
            list.add(new SatelliteIdInfo(id, sSatellites.get(id).getSatelliteName()));
        }
        return 0;
    }

    @Implementation
    protected int setUserSelectedSatelliteId_native(int satelliteId) {
        sUserSelected = satelliteId;
        return 0;
    }

    @Implementation
    protected int getUserSelectedSatelliteId_native() {
        return sUserSelected;
    }

    // ---- scans ----

    @Implementation
    protected int startSatelliteAutoScan_native(int operatorId, int scanMode, int channelMode) {
        SatelliteOperatorInfo operator = null;
        for (SatelliteOperatorInfo o : sOperators) {
            if (o.getOperatorId() == operatorId) {
                operator = o;
            }
        }
        if (operator == null || ShadowTvScanApi.busy()) {
            return -1;
        }
        List<Transponder> walk = new ArrayList<>();
        for (Transponder t : ShadowTvScanApi.sTransponders) {
            SatelliteInfo s = sSatellites.get(t.satelliteId);
            if (t.tunerType == TEnTunerType.TUNER_DVBS.ordinal() && s != null && s.getSelectFlg()
                    && sOperatorOf.get(t.satelliteId) == operatorId
                    && (scanMode != 1 || t.networkId == operator.getNetworkId())) {
                walk.add(t);
            }
        }
        sSearched.clear();
        ShadowTvScanApi.startDtvWalk(TEnTunerType.TUNER_DVBS.ordinal(), walk, channelMode == 1, false,
                ShadowDtvSatelliteApi::found);
        return 0;
    }

    @Implementation
    protected int startSatelliteManualScan_native(int satelliteId, int frequency, int symbolRate,
            int polarization) {
        if (!sSatellites.containsKey(satelliteId) || ShadowTvScanApi.busy()) {
            return -1;
        }
        List<Transponder> walk = new ArrayList<>();
        Transponder t = transponder(satelliteId, frequency, polarization);
        if (t != null && (symbolRate == 0 || t.symbolRate == symbolRate)) {
            walk.add(t);
        }
        sSearched.clear();
        ShadowTvScanApi.startDtvWalk(TEnTunerType.TUNER_DVBS.ordinal(), walk, false, false,
                ShadowDtvSatelliteApi::found);
        return 0;
    }

    @Implementation
    protected int stopScan_native() {
        return ShadowTvScanApi.stopDtv();
    }

    @Implementation
    protected boolean isScanning_native() {
        return ShadowTvScanApi.dtvStatus() == ShadowTvScanApi.SCANNING
                || ShadowTvScanApi.dtvStatus() == ShadowTvScanApi.PAUSED;
    }

    private static void found(List<Transponder> transponders) {
        for (Transponder t : transponders) {
            if (!sSearched.contains(t.satelliteId)) {
                sSearched.add(t.satelliteId);
            }
        }
    }

    private static Transponder transponder(int satelliteId, int frequency, int polarization) {
        for (Transponder t : ShadowTvScanApi.sTransponders) {
            if (t.satelliteId == satelliteId && t.frequency == frequency && t.polarization == polarization
                    && t.tunerType == TEnTunerType.TUNER_DVBS.ordinal()) {
                return t;
            }
        }
        return null;
    }

    private static SatelliteInfo copy(SatelliteInfo from) {
        SatelliteInfo s = new SatelliteInfo();
        s.setSatelliteId(from.getSatelliteId());
        s.setSatelliteName(from.getSatelliteName());
        s.setSelectFlg(from.getSelectFlg());
        s.setLnbPower(from.getLnbPower());
        s.setPosition(from.getPosition());
        s.setLnbFreq(from.getlnbFreq());
        s.setDiseqcInput(from.getDiseqcInput());
        s.setTone22KHz(from.getTone22KHz());
        s.setToneBurst(from.getToneBurst());
        s.setScanFreq(from.getScanFreq());
        s.setSymbolRate(from.getSymbolRate());
        s.setPolarization(from.getPolariazation());
        return s;
    }

    @Resetter
    public static void reset() {
        sOperators.clear();
        sSatellites.clear();
        sOperatorOf.clear();
        sAntenna = new SatelliteAntennaInfo();
        sBands.clear();
        sSearched.clear();
        sUserSelected = 0;
    }
}
