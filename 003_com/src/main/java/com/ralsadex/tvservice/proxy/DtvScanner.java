/*
 * Runs a digital TV channel scan on behalf of a TvScanProxy. It fetches the current DtvScanParams
 * from the proxy's TvScanApi, overrides fields according to scanMode, switches the tuner when its
 * current type differs from the params' antenna type, and then starts the scan. Package-private
 * setters store freq, index and scanMode before scan() is called. A scanMode of -1, or any value
 * not listed, leaves the fetched params as they are.
 */
package com.ralsadex.tvservice.proxy;

import android.util.Log;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DtvScanParams;

public class DtvScanner extends TvScanModel {
    private static final String TAG = "DtvScanner";
    private TvScanApi mTvScanApi;
    private TvScanProxy mTvScanProxy;
    private int freq = -1;
    private int index;
    private int scanMode = -1;

    /**
     * Shares the proxy's TvScanApi. If the proxy has none, the field stays null and scan() returns
     * false.
     */
    DtvScanner(TvScanProxy tvScanProxy) {
        mTvScanProxy = tvScanProxy;
        if (mTvScanProxy.mTvScanApi != null) {
            mTvScanApi = mTvScanProxy.mTvScanApi;
        }
    }

    void setFreq(int freq) {
        this.freq = freq;
    }

    void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean scan() {
        log("Dtv Start Scan ...");
        // prepareScan() and the type assignment both run before the null check, so they happen
        // even when scan() then returns false.
        prepareScan();
        this.type = 1;
        DtvScanParams dtvScanParams = new DtvScanParams();
        int ret1 = -1;
        // The fixed value 64 is written as the modulation byte for modes 1, 2 and 5 only.
        int mod = 64;
        if (mTvScanApi == null) {
            return false;
        }
        dtvScanParams = mTvScanApi.getDtvScanParams();
        Tuner mTunerInstance = Tuner.getInstance();
        int enDtvType = mTunerInstance.getTuner();
        Log.d("DtvScanner", "current enDtvType is" + enDtvType);
        int scanType = 0;
        // The bounds 99000 to 858000 are applied as the scan range for modes 1, 2 and 5.
        int scanFreqFrom = 99000;
        int scanFreqTo = 858000;
        // For example, scanMode 2 sets scan type 2, modulation 64 and the range above. Mode 3 sets
        // only the type and the antenna type.
        switch (scanMode) {
            case 1:
                scanType = 1;
                dtvScanParams.setmScanType(scanType);
                dtvScanParams.setMod((byte) mod);
                dtvScanParams.setmScanFreqFrom(scanFreqFrom);
                dtvScanParams.setmScanFreqTo(scanFreqTo);
                break;
            case 2:
                scanType = 2;
                dtvScanParams.setmScanType(scanType);
                dtvScanParams.setMod((byte) mod);
                dtvScanParams.setmScanFreqFrom(scanFreqFrom);
                dtvScanParams.setmScanFreqTo(scanFreqTo);
                break;
            case 3:
                // scan on the tuner's current antenna type
                scanType = 3;
                dtvScanParams.setmScanType(scanType);
                dtvScanParams.setAntennaType((byte) enDtvType);
                break;
            case 5:
                scanType = 5;
                dtvScanParams.setmScanType(scanType);
                dtvScanParams.setMod((byte) mod);
                dtvScanParams.setmScanFreqFrom(scanFreqFrom);
                dtvScanParams.setmScanFreqTo(scanFreqTo);
                break;
            default:
                break;
        }

        // Read back after the overrides, so the log shows the effective values, including fields
        // that no mode touched.
        int scanTypeGet = dtvScanParams.getmScanType();
        int scanFreqFromGet = dtvScanParams.getmScanFreqFrom();
        int scanFreqToGet = dtvScanParams.getmScanFreqTo();
        int freqScanGet = dtvScanParams.getFreq();
        int symRateGet = dtvScanParams.getSymRate();
        int CabConstelType = dtvScanParams.getMod();
        int tunerMode = dtvScanParams.getAntennaType();

        log(" scan type is " + scanTypeGet);
        log(" scan Freq from is " + scanFreqFromGet);
        log(" scan Freq to is " + scanFreqToGet);
        log(" scan Freq is " + freqScanGet);
        log(" scan symRate is " + symRateGet);
        log(" scan CabConstelType is " + CabConstelType);
        log(" scan antennaType is " + tunerMode);
        // In mode 3 the antenna type was just copied from the tuner, so no switch occurs. Other
        // modes keep the fetched antenna type, which can differ and trigger setTuner. The setTuner
        // result is later overwritten by the scan result.
        if (enDtvType != tunerMode) {
            Log.d("DtvScanner", "setTuner to --->" + tunerMode);
            ret1 = mTunerInstance.setTuner(tunerMode);
            Log.d("DtvScanner", "setTuner ret = " + ret1);
        }

        if (mTvScanApi != null && dtvScanParams != null) {
            ret1 = mTvScanApi.startDtvScan(dtvScanParams);
        }
        // True only when startDtvScan returns a positive value. If the scan never starts, ret1
        // holds -1 or the setTuner result.
        return ret1 > 0;
    }

    private static void log(String msg) {
        Logger.d(TAG, msg);
    }
}
