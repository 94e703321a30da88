/*
 * Forwards satellite calls to chip natives and turns their results into Java values. Each list
 * getter makes a fresh ArrayList and hands it to its native, which fills it in place; the native's
 * int result is dropped, so a failure looks like an empty list. Setters and scan starts return the
 * native's int unchanged, and the antenna getter alone maps a non-zero code to null. The
 * scan-state natives are public and called directly.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

/**
 * Wrapper over the chip's satellite natives: operators, satellites and their settings, the
 * antenna and its bands, and the satellite scans. The list getters return an empty list, never
 * null, when the chip has nothing.
 */
public class DtvSatelliteApi {
    private static final String TAG = "DtvSatelliteApi";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * threads that skip the lock.
     */
    private static volatile DtvSatelliteApi sInstance;

    private DtvSatelliteApi() {
    }

    /**
     * The unlocked check lets later calls skip synchronizing; the second check inside the lock
     * stops two racing first callers from creating two instances.
     */
    public static DtvSatelliteApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvSatelliteApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvSatelliteApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Nothing is cached: each call asks the chip again and returns a new list that the caller
     * owns.
     */
    public List<SatelliteOperatorInfo> getSatelliteOperatorList() {
        List<SatelliteOperatorInfo> list = new ArrayList<SatelliteOperatorInfo>();
        getSatelliteOperatorList_native(list);
        return list;
    }

    public List<SatelliteInfo> getSatelliteListByOperator(int operatorId) {
        List<SatelliteInfo> list = new ArrayList<SatelliteInfo>();
        getSatelliteListByOperator_native(operatorId, list);
        return list;
    }

    /**
     * bandCount goes to the native as given; how many entries come back is decided by the chip.
     */
    public List<SatelliteBandInfo> getSatelliteBandFreqList(int bandCount) {
        List<SatelliteBandInfo> list = new ArrayList<SatelliteBandInfo>();
        getSatelliteBandFreqList_native(bandCount, list);
        return list;
    }

    public List<SatelliteIdInfo> getSearchedSatelliteInfoList() {
        List<SatelliteIdInfo> list = new ArrayList<SatelliteIdInfo>();
        getSearchedSatelliteInfoList_native(list);
        return list;
    }

    /**
     * Returns null when the chip reports a failure (non-zero).
     */
    public SatelliteAntennaInfo getSatelliteAntennaInfo() {
        // A fresh object for the native to fill; on failure it is dropped, so callers must check
        // for null before reading it.
        SatelliteAntennaInfo info = new SatelliteAntennaInfo();
        return getSatelliteAntennaInfo_native(info) == 0 ? info : null;
    }

    /**
     * Scans the selected satellites of the operator; 0 means the scan started.
     */
    public int startSatelliteAutoScan(int operatorId, int scanMode, int channelMode) {
        // Logs the arguments before starting, so each auto scan request shows in the log even when
        // the native fails.
        TUtils.logd(TAG, "startSatelliteAutoScan,operatorId=" + operatorId + ",scanMode=" + scanMode
                + ",channelMode=" + channelMode);
        return startSatelliteAutoScan_native(operatorId, scanMode, channelMode);
    }

    /**
     * Unlike the auto scan this is not logged; the four values reach the native unchanged and
     * nothing here checks their ranges.
     */
    public int startSatelliteManualScan(int satelliteId, int frequency, int symbolRate, int polarization) {
        return startSatelliteManualScan_native(satelliteId, frequency, symbolRate, polarization);
    }

    /**
     * index picks which stored satellite the native overwrites with info; it is not checked here.
     */
    public int setSatelliteInfo(int index, SatelliteInfo info) {
        return setSatelliteInfo_native(index, info);
    }

    public int lockSatellite(int satelliteId) {
        return lockSatellite_native(satelliteId);
    }

    public int setSatelliteAntennaInfo(SatelliteAntennaInfo info) {
        return setSatelliteAntennaInfo_native(info);
    }

    public int setSatelliteBandFreq(int antennaType, int index, int bandFreq) {
        return setSatelliteBandFreq_native(antennaType, index, bandFreq);
    }

    public int setUserSelectedSatelliteId(int satelliteId) {
        return setUserSelectedSatelliteId_native(satelliteId);
    }

    public int getUserSelectedSatelliteId() {
        return getUserSelectedSatelliteId_native();
    }

    private native int getSatelliteOperatorList_native(List<SatelliteOperatorInfo> list);
    private native int getSatelliteListByOperator_native(int operatorId, List<SatelliteInfo> list);
    private native int getSatelliteBandFreqList_native(int bandCount, List<SatelliteBandInfo> list);
    private native int getSearchedSatelliteInfoList_native(List<SatelliteIdInfo> list);
    private native int getSatelliteAntennaInfo_native(SatelliteAntennaInfo info);
    private native int setSatelliteAntennaInfo_native(SatelliteAntennaInfo info);
    private native int startSatelliteAutoScan_native(int operatorId, int scanMode, int channelMode);
    private native int startSatelliteManualScan_native(int satelliteId, int frequency, int symbolRate,
            int polarization);
    private native int setSatelliteInfo_native(int index, SatelliteInfo info);
    private native int lockSatellite_native(int satelliteId);
    private native int setSatelliteBandFreq_native(int antennaType, int index, int bandFreq);
    private native int setUserSelectedSatelliteId_native(int satelliteId);
    private native int getUserSelectedSatelliteId_native();

    /**
     * Public and unwrapped, like the natives below it, so callers get the chip's result with no
     * logging or conversion.
     */
    public native int setSearchSeclect_native(int index, boolean on);

    /**
     * Returns null when the chip has no satellite with that index.
     */
    public native SatelliteInfo getSatelliteInfo_native(int index);

    /**
     * Has no Java wrapper, unlike the scan starts, so stopping a scan leaves nothing in the log.
     */
    public native int stopScan_native();

    public native boolean isScanning_native();
}
