/*
 * Adapts a DtvSatelliteApi singleton to the tvmanager value objects. The list and info getters
 * read API models and copy them into Sat* objects, turning integer codes into EnTCL* enum
 * constants with values()[code]. The setters do the reverse with ordinal(). Scan, lock and
 * selection calls pass straight through to the API. The API handle is a static field set once,
 * when the lazily created singleton is built, so getInstance() must run before any method uses it.
 * Without a handle, each method falls back to a fixed result (null, -1, 0 or false, depending on
 * the method), and list getters return null instead of an empty list when no entries come back.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.dtv.DtvSatelliteApi;
import com.ralsadex.tosapi.model.SatelliteAntennaInfo;
import com.ralsadex.tosapi.model.SatelliteBandInfo;
import com.ralsadex.tosapi.model.SatelliteIdInfo;
import com.ralsadex.tosapi.model.SatelliteInfo;
import com.ralsadex.tosapi.model.SatelliteOperatorInfo;
import com.ralsadex.tvmanager.vo.EnTCL22KHzSwitch;
import com.ralsadex.tvmanager.vo.EnTCLDiseqcInput;
import com.ralsadex.tvmanager.vo.EnTCLLnbFreq;
import com.ralsadex.tvmanager.vo.EnTCLPolarization;
import com.ralsadex.tvmanager.vo.EnTCLSatelliteAntennaType;
import com.ralsadex.tvmanager.vo.EnTCLSatellitePosition;
import com.ralsadex.tvmanager.vo.EnTCLToneBurst;
import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;

import java.util.ArrayList;
import java.util.List;

public class DtvSatelliteProxy {

    private static final String TAG = "DtvSatelliteProxy";

    /**
     * volatile so a thread that passes the unsynchronized null check in getInstance() sees a fully
     * constructed instance.
     */
    private static volatile DtvSatelliteProxy sInstance;

    /**
     * Static, yet assigned only in the instance constructor, so it stays null until getInstance()
     * first builds the singleton.
     */
    private static DtvSatelliteApi dtvSatelliteApi;

    private DtvSatelliteProxy() {
        dtvSatelliteApi = DtvSatelliteApi.getInstance();
    }

    /**
     * Double-checked locking. The second null check inside the lock keeps two threads that both
     * passed the first check from creating two instances.
     */
    public static DtvSatelliteProxy getInstance() {
        if (sInstance == null) {
            synchronized (DtvSatelliteProxy.class) {
                if (sInstance == null) {
                    sInstance = new DtvSatelliteProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Copies operatorId to id, networkId to networkId and operatorName to name for each API entry,
     * keeping the API order.
     */
    public List<SatOperatorInfo> getSatelliteOperatorList() {
        List<SatOperatorInfo> operatorList = new ArrayList<SatOperatorInfo>();
        List<SatelliteOperatorInfo> temp = new ArrayList<SatelliteOperatorInfo>();
        if (dtvSatelliteApi != null) {
            temp = dtvSatelliteApi.getSatelliteOperatorList();
        }

        // With no handle, temp keeps its empty ArrayList, so size 0 leads here. The method logs
        // and returns null, so callers must null-check rather than test for emptiness.
        if (temp.size() > 0) {
            for (int i = 0; i < temp.size(); i++) {
                SatOperatorInfo infoCopy = new SatOperatorInfo();
                infoCopy.setId(temp.get(i).getOperatorId());
                infoCopy.setNetworkId(temp.get(i).getNetworkId());
                infoCopy.setName(temp.get(i).getOperatorName());
                operatorList.add(infoCopy);
            }
            return operatorList;
        } else {
            Logger.d(TAG, "==getSatelliteOperatorList() fail=======");
            return null;
        }

    }

    /**
     * Converts each SatelliteInfo into a SatInfo. Every integer code is used as an index into its
     * enum's values() array, so a code at or above that enum's constant count throws
     * ArrayIndexOutOfBoundsException. For example, getPosition() of 2 becomes the third
     * EnTCLSatellitePosition constant. Returns null when the API yields no satellites.
     */
    public List<SatInfo> getSatelliteListByOperator(int operatorId) {
        List<SatInfo> SatelliteList = new ArrayList<SatInfo>();
        List<SatelliteInfo> temp = new ArrayList<SatelliteInfo>();
        if (dtvSatelliteApi != null) {
            temp = dtvSatelliteApi.getSatelliteListByOperator(operatorId);
        }
        if (temp.size() > 0) {
            for (int i = 0; i < temp.size(); i++) {
                SatInfo infoCopy = new SatInfo();
                SatelliteInfo dis = temp.get(i);
                infoCopy.setSatelliteId(dis.getSatelliteId());
                infoCopy.setSatelliteName(dis.getSatelliteName());
                infoCopy.setSelected(dis.getSelectFlg());
                infoCopy.setLnbPower(dis.getLnbPower());
                infoCopy.setPosition(EnTCLSatellitePosition.values()[dis
                        .getPosition()]);
                infoCopy.setLnbFreqType(EnTCLLnbFreq.values()[dis.getlnbFreq()]);
                infoCopy.setDiseqcInput(EnTCLDiseqcInput.values()[dis
                        .getDiseqcInput()]);
                infoCopy.setTone22KHzSwitch(EnTCL22KHzSwitch.values()[dis
                        .getTone22KHz()]);
                infoCopy.setToneBurst(EnTCLToneBurst.values()[dis
                        .getToneBurst()]);

                infoCopy.setScanFreq(dis.getScanFreq());
                infoCopy.setSymbolRate(dis.getSymbolRate());
                infoCopy.setPolarization(EnTCLPolarization.values()[dis
                        .getPolariazation()]);

                SatelliteList.add(infoCopy);
            }

            return SatelliteList;
        } else {
            Logger.d(TAG, "==getSatelliteListByOperator() fail=======");
            return null;
        }

    }

    /**
     * Passes the three flags through unchanged. Returns 0 without a handle, unlike the -1 that the
     * setters below use.
     */
    public int startSatelliteAutoScan(int needBlindScan, int needFrequentScan,
            int needDvbsScan) {
        if (dtvSatelliteApi != null) {
            return dtvSatelliteApi.startSatelliteAutoScan(needBlindScan, needFrequentScan,
                    needDvbsScan);
        } else {
            return 0;
        }

    }

    /**
     * Builds the API model before checking the handle, so info and its four enum fields must be
     * non-null even when no handle exists, because ordinal() dereferences them. Returns -1 without
     * a handle, otherwise the API result for the given index.
     */
    public int setSatelliteInfo(int index, SatInfo info) {
        Logger.d(TAG, "in setSatelliteInfo info=" + info);
        int ret = -1;
        SatelliteInfo temp = new SatelliteInfo();

        temp.setSatelliteId(info.getSatelliteId());
        temp.setSatelliteName(info.getSatelliteName());
        temp.setSelectFlg(info.isSelected());
        temp.setLnbPower(info.getLnbPower());
        // ordinal() is the inverse of the values()[code] lookups in the getters, so a constant
        // written here reads back as the same constant.
        temp.setPosition(info.getPosition().ordinal());
        temp.setLnbFreq(info.getLnbFreqType().ordinal());
        temp.setDiseqcInput(info.getDiseqcInput().ordinal());
        temp.setTone22KHz(info.getTone22KHzSwitch().ordinal());
        temp.setToneBurst(info.getToneBurst().ordinal());
        temp.setScanFreq(info.getScanFreq());
        temp.setSymbolRate(info.getSymbolRate());
        temp.setPolarization(info.getPolarization().ordinal());

        Logger.d(TAG, "in setSatelliteInfo satelliteInfo=" + temp);

        if (dtvSatelliteApi != null) {
            ret = dtvSatelliteApi.setSatelliteInfo(index, temp);
        }
        return ret;
    }

    /**
     * Forwards the index and flag to the native selection call. Returns -1 without a handle.
     */
    public int setSearchSeclect(int index, boolean on) {
        int ret = -1;
        if (dtvSatelliteApi != null) {
            ret = dtvSatelliteApi.setSearchSeclect_native(index, on);
        }
        return ret;
    }

    /**
     * Applies the same field mapping as getSatelliteListByOperator to a single entry. Returns null
     * when there is no handle or when the native call returns null, and logs the result either
     * way.
     */
    public SatInfo getSatelliteInfo(int index) {
        SatInfo info = null;
        if (dtvSatelliteApi != null) {
            SatelliteInfo temp = dtvSatelliteApi.getSatelliteInfo_native(index);
            if (temp != null) {
                info = new SatInfo();
                info.setSatelliteId(temp.getSatelliteId());
                info.setSatelliteName(temp.getSatelliteName());
                info.setSelected(temp.getSelectFlg());
                info.setLnbPower(temp.getLnbPower());
                info.setPosition(EnTCLSatellitePosition.values()[temp
                        .getPosition()]);
                info.setLnbFreqType(EnTCLLnbFreq.values()[temp.getlnbFreq()]);
                info.setDiseqcInput(EnTCLDiseqcInput.values()[temp
                        .getDiseqcInput()]);
                info.setTone22KHzSwitch(EnTCL22KHzSwitch.values()[temp
                        .getTone22KHz()]);
                info.setToneBurst(EnTCLToneBurst.values()[temp.getToneBurst()]);

                info.setScanFreq(temp.getScanFreq());
                info.setSymbolRate(temp.getSymbolRate());
                info.setPolarization(EnTCLPolarization.values()[temp
                        .getPolariazation()]);
            }
        }
        Logger.d(TAG, "getSatelliteInfo(" + index + ")=" + info);
        return info;
    }

    /**
     * Returns 0 without a handle.
     */
    public int lockSatellite(int packId) {
        if (dtvSatelliteApi != null) {
            return dtvSatelliteApi.lockSatellite(packId);
        } else {
            return 0;
        }
    }

    /**
     * Passes pack id, frequency, symbol rate and polarization through unchanged. Returns 0 without
     * a handle.
     */
    public int startSatelliteManualScan(int satellitePackId, int demodFreq, int symRate,
            int polar) {
        if (dtvSatelliteApi != null) {
            return dtvSatelliteApi.startSatelliteManualScan(satellitePackId, demodFreq, symRate,
                    polar);
        } else {
            return 0;
        }

    }

    /**
     * The antenna type code indexes EnTCLSatelliteAntennaType.values(). The band count and current
     * indices are copied as plain ints. Only a null API result is logged; a missing handle returns
     * null silently.
     */
    public SatAntennaInfo getSatelliteAntennaInfo() {
        SatAntennaInfo info = null;
        if (dtvSatelliteApi != null) {
            SatelliteAntennaInfo temp = dtvSatelliteApi.getSatelliteAntennaInfo();
            if (temp != null) {
                info = new SatAntennaInfo();
                info.setAntennaType(EnTCLSatelliteAntennaType.values()[temp
                        .getAntennaType()]);
                info.setBandCount(temp.getBandCount());
                info.setCurBandIndex(temp.getCurBandIndex());
                info.setCurBandFreqIndex(temp.getCurBandFreqIndex());
            } else {
                Logger.d(TAG, "getSatelliteAntennaInfo fail!");
            }
        }
        return info;
    }

    /**
     * info and its antenna type must be non-null because ordinal() is called before the handle
     * check. Logs and returns -1 without a handle.
     */
    public int setSatelliteAntennaInfo(SatAntennaInfo info) {
        int ret = -1;
        SatelliteAntennaInfo temp = new SatelliteAntennaInfo();
        temp.setAntennaType(info.getAntennaType().ordinal());
        temp.setBandCount(info.getBandCount());
        temp.setCurBandIndex(info.getCurBandIndex());
        temp.setCurBandFreqIndex(info.getCurBandFreqIndex());
        if (dtvSatelliteApi != null) {
            ret = dtvSatelliteApi.setSatelliteAntennaInfo(temp);
        } else {
            Logger.d(TAG, "setSatelliteAntennaInfo fail!");
        }
        return ret;
    }

    /**
     * bandCount is passed to the API as the request size. Each entry's index and bandFreq are
     * copied, and an empty result returns null.
     */
    public List<SatBandInfo> getSatelliteBandFreqList(int bandCount) {
        List<SatBandInfo> list = new ArrayList<SatBandInfo>();
        List<SatelliteBandInfo> temp = new ArrayList<SatelliteBandInfo>();
        if (dtvSatelliteApi != null) {
            temp = dtvSatelliteApi.getSatelliteBandFreqList(bandCount);
        }
        if (temp.size() > 0) {
            for (int i = 0; i < temp.size(); i++) {
                SatBandInfo copy = new SatBandInfo();
                copy.setIndex(temp.get(i).getIndex());
                copy.setBandFreq(temp.get(i).getBandFreq());
                list.add(copy);
            }
            return list;
        } else {
            Logger.d(TAG, "==getSatelliteBandFreqList() fail=======");
            return null;
        }

    }

    /**
     * Defaults to 0 here, not -1, when there is no handle.
     */
    public int setSatelliteBandFreq(int antType, int index, int value) {
        int ret = 0;
        if (dtvSatelliteApi != null) {
            ret = dtvSatelliteApi.setSatelliteBandFreq(antType, index, value);
        }
        return ret;
    }

    /**
     * Copies only the id and name of each satellite found by the scan. An empty result returns
     * null.
     */
    public List<SatIdInfo> getSearchedSatelliteInfoList() {
        List<SatIdInfo> outList = new ArrayList<SatIdInfo>();
        List<SatelliteIdInfo> temp = new ArrayList<SatelliteIdInfo>();
        if (dtvSatelliteApi != null) {
            temp = dtvSatelliteApi.getSearchedSatelliteInfoList();
        }

        if (temp.size() > 0) {
            int size = temp.size();
            for (int i = 0; i < size; i++) {
                SatIdInfo idInfo = new SatIdInfo();
                idInfo.setSatelliteId(temp.get(i).getSatelliteId());
                idInfo.setSatelliteName(temp.get(i).getSatelliteName());
                outList.add(idInfo);
            }
            return outList;
        } else {
            Logger.d(TAG, "==getSearchedSatelliteInfoList() fail=======");
            return null;
        }

    }

    /**
     * Returns 0 without a handle, which callers cannot tell apart from an API result of 0.
     */
    public int setUserSelectedSatelliteId(int satelliteId) {
        if (dtvSatelliteApi != null) {
            return dtvSatelliteApi.setUserSelectedSatelliteId(satelliteId);
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 without a handle, the same value an API could return as a real id.
     */
    public int getUserSelectedSatelliteId() {
        if (dtvSatelliteApi != null) {
            return dtvSatelliteApi.getUserSelectedSatelliteId();
        } else {
            return 0;
        }
    }

    /**
     * Returns -1 without a handle.
     */
    public int stopScan() {
        int ret = -1;
        if (dtvSatelliteApi != null) {
            ret = dtvSatelliteApi.stopScan_native();
        }
        return ret;
    }

    /**
     * Reports false without a handle, so callers treat a missing API as not scanning.
     */
    public boolean isScanning() {
        boolean ret = false;
        if (dtvSatelliteApi != null) {
            ret = dtvSatelliteApi.isScanning_native();
        }
        return ret;
    }

    private static void log(String msg) {
        Logger.d(TAG, msg);
    }

}
