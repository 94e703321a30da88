/*
 * Configures and runs DVB-S satellite channel scans by forwarding each call to the shared
 * DtvSatelliteProxy fetched in the constructor. Most methods wrap a single proxy call with entry
 * and exit logs that run only when TUtils reports debug enabled. Scan parameters travel in two
 * steps: setAutoScanParameter or setManulScanParameter stores them in fields, and startDtvAutoScan
 * or startDtvManualScan later sends those fields to the proxy. Calling a start method before its
 * setter sends the fields' default value of 0. Boolean results map a proxy code of 0 to true,
 * while int results pass the proxy code through unchanged.
 */
package tvos.tv.channel;

import com.ralsadex.tvmanager.vo.SatAntennaInfo;
import com.ralsadex.tvmanager.vo.SatBandInfo;
import com.ralsadex.tvmanager.vo.SatIdInfo;
import com.ralsadex.tvmanager.vo.SatInfo;
import com.ralsadex.tvmanager.vo.SatOperatorInfo;
import com.ralsadex.tvservice.proxy.DtvSatelliteProxy;

import java.util.List;

import tvos.tv.TUtils;

public class TDVBSScanner extends TScanner {
    private static final String TAG = "TDVBSScanner";
    /**
     * Set once in the constructor and used by every method below that talks to the proxy.
     */
    private DtvSatelliteProxy mDtvSatelliteProxy;
    public static int SCAN_MODE_ALL = 0;
    public static int SCAN_MODE_NETWORK = 1;
    public static int SCAN_CHANNEL_ALL = 0;
    public static int SCAN_CHANNEL_FREE = 1;
    // for auto scan
    private int mOperateId;
    private int mScanMode;
    private int mChannelMode;
    /**
     * Set to true by setAutoScanParameter and to false by setManulScanParameter, so it records
     * which setter ran last.
     */
    private boolean mAutoScan;
    // for manual scan
    private int mSatelliteId;
    /**
     * The manual-scan fields hold the values from the last setManulScanParameter call and stay 0
     * until one is made.
     */
    private int mFrequency;
    private int mSymbolrate;
    private int mPolarization;

    /**
     * Being protected, only subclasses or classes in tvos.tv.channel can create an instance, and
     * the tuner type passed up is always TUNER_DVBS.
     */
    protected TDVBSScanner() {
        super(TEnTunerType.TUNER_DVBS);
        mDtvSatelliteProxy = DtvSatelliteProxy.getInstance();
    }

    public List<SatOperatorInfo> getOperatorList() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // The list comes straight from the proxy, and this method adds no filtering or null
        // handling.
        List<SatOperatorInfo> results = mDtvSatelliteProxy.getSatelliteOperatorList();
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + results);
        }
        return results;
    }

    public List<SatInfo> getSateListByOperator(int operatorId) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        List<SatInfo> results = null;
        // operatorId is passed to the proxy unchanged, and the null assigned above is always
        // overwritten.
        results = mDtvSatelliteProxy.getSatelliteListByOperator(operatorId);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        return results;
    }

    @Override
    public boolean stop() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int ret = mDtvSatelliteProxy.stopScan();
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        // Only a proxy result of exactly 0 counts as success, so for example -1 and 1 both give
        // false.
        return (ret == 0);
    }

    @Override
    public TEnScanStatus getStatus() {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // Only two states are reported: STOPPED by default, switched to SCANNING when the proxy
        // says a scan is running.
        TEnScanStatus status = TEnScanStatus.STATUS_STOPPED;
        boolean isScanning = mDtvSatelliteProxy.isScanning();
        if (isScanning) {
            status = TEnScanStatus.STATUS_SCANNING;
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",isScanning=" + isScanning);
        }
        return status;
    }

    public int setSateInfo(int index, SatInfo sateInfo) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        int ret = -1;
        // The proxy's status code is returned unchanged, and the -1 assigned above is overwritten
        // before use.
        ret = mDtvSatelliteProxy.setSatelliteInfo(index, sateInfo);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    public SatInfo getSateInfo(int index) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        SatInfo satInfo = null;
        satInfo = mDtvSatelliteProxy.getSatelliteInfo(index);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + satInfo);
        }
        return satInfo;
    }

    public int addSearchSatellite(int id, boolean isSearch) {
        int ret = -1;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",satelliteId=" + id + ",selected=" + isSearch);
        }
        // The id and flag are forwarded to the proxy's setSearchSeclect, whose code is returned
        // as-is.
        ret = mDtvSatelliteProxy.setSearchSeclect(id, isSearch);
        if (TUtils.isDebugEnabled()) {
            // With debug logging on, this line makes one extra proxy call, getSatelliteInfo(id),
            // only to print the satellite's state after the change.
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret+",result="+mDtvSatelliteProxy.getSatelliteInfo(id));
        }
        return ret;
    }

    @Override
    public int lockTransponder(TTransponder transponder) {
        if ((transponder != null) && (transponder instanceof TDVBSTransponder)) {
        }
        return 1;
    }

    public int lock(int index) {
    	int res = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // If the proxy field is null, the lock is skipped and 0 is returned, the same value res
        // starts with.
        if (mDtvSatelliteProxy != null) {
            res = mDtvSatelliteProxy.lockSatellite(index);
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + res);
        }
        return res;
    }

    /**
     * This only stores values; nothing reaches the proxy until startDtvAutoScan runs, and the
     * manual-scan fields are left as they were.
     */
    public void setAutoScanParameter(int operatorId, int scanMode, int channelMode) {
        mOperateId = operatorId;
        this.mScanMode = scanMode;
        this.mChannelMode = channelMode;
        mAutoScan = true;
    }

    /**
     * This only stores values for startDtvManualScan, and the auto-scan fields keep their previous
     * values.
     */
    public void setManulScanParameter(int satelliteId, int frequency, int symbolrate, int polarization) {
        mSatelliteId = satelliteId;
        mFrequency = frequency;
        mSymbolrate = symbolrate;
        mPolarization = polarization;
        mAutoScan = false;
    }

    @Override
    public boolean startDtvManualScan(TTransponder transponder) {
        // Unlike the other methods, this entry log is written whether or not debug logging is
        // enabled.
        TUtils.logd(TAG, "entering startDtvManualScan()," + "mSatelliteId=" + mSatelliteId + ",mFrequency=" + mFrequency + ",mSymbolrate=" + mSymbolrate
                + ",mPolarization=" + mPolarization);
        // The four values sent here are the ones stored by setManulScanParameter, so before any
        // such call all four are 0.
        int ret = mDtvSatelliteProxy.startSatelliteManualScan(mSatelliteId, mFrequency, mSymbolrate, mPolarization);
        return ret == 0;
    }

    @Override
    public boolean startDtvAutoScan() {

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",mOperateId=" + mOperateId + ",mScanMode=" + mScanMode
                    + ",mChannelMode=" + mChannelMode);
        }
        // The values sent here are the ones stored by setAutoScanParameter, and a proxy result of
        // 0 becomes true.
        int ret = mDtvSatelliteProxy.startSatelliteAutoScan(mOperateId, mScanMode, mChannelMode);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return (ret == 0);
    }

    public SatAntennaInfo getAntennaInfo() {
        SatAntennaInfo info = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // The antenna info object comes straight from the proxy and is returned as-is.
        info = mDtvSatelliteProxy.getSatelliteAntennaInfo();
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + info);
        }
        return info;
    }

    public int setAntennaInfo(SatAntennaInfo info) {
        int ret = -1;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",info=" + info);
        }
        // The proxy's code is returned unchanged, and the -1 assigned above is overwritten before
        // use.
        ret = mDtvSatelliteProxy.setSatelliteAntennaInfo(info);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        }
        return ret;
    }

    public List<SatBandInfo> getBandFreqList(int value) {
        List<SatBandInfo> results = null;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // value goes to the proxy unchanged, and its list is returned without further handling.
        results = mDtvSatelliteProxy.getSatelliteBandFreqList(value);
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + results);
        }
        return results;

    }

    public int setBandFreq(int antenna_index, int freq_index, int value) {
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",band_index-" + antenna_index + ",freq_index-"
                    + freq_index + ",bandFreq-" + value);
        }

        int res = 0;
        // As in lock, a null proxy makes this return 0 without setting anything.
        if (mDtvSatelliteProxy != null) {
            res = mDtvSatelliteProxy.setSatelliteBandFreq(antenna_index, freq_index, value);
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + res);
        }
        return res;
    }

    public List<SatIdInfo> getSearchedList() {
        List<SatIdInfo> results = null;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // The searched list comes straight from the proxy, and the null assigned above is always
        // replaced.
        results = mDtvSatelliteProxy.getSearchedSatelliteInfoList();
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + results);
        }
        return results;
    }

    public int setSelectedChanenelSatId(int satelliteId) {
    	int res = 0;

        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        // A null proxy skips the call and returns 0.
        if (mDtvSatelliteProxy != null) {
            res = mDtvSatelliteProxy.setUserSelectedSatelliteId(satelliteId);
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + res);
        }
        return res;

    }

    public int getSelectedChanenelSatId() {
        int res = 0;
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        }
        if (mDtvSatelliteProxy != null) {
            // This returns 0 both when the proxy is null and when the proxy reports id 0, so a
            // caller cannot tell these two cases apart.
            res = mDtvSatelliteProxy.getUserSelectedSatelliteId();
        }
        if (TUtils.isDebugEnabled()) {
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + res);
        }
        return res;
    }

}
