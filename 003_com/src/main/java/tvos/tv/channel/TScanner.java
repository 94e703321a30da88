package tvos.tv.channel;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;

import tvos.tv.TUtils;
import tvos.tv.impl.TChannelManagerInner;

public abstract class TScanner {
    private static final String TAG = "TScanner";

    /**
     * current tuner type of scanner
     */
    protected TEnTunerType mTunerType = TEnTunerType.TUNER_DVBC;

    /**
     * the current scan type, initialized as {@link TEnScanType#TYPE_FULL}
     */
    protected TEnScanType mTScanType = TEnScanType.TYPE_FULL;

    /**
     * the current scan source, initialized as {@link TEnScanSource#SOURCE_ALL}
     */
    protected TEnScanSource mTScanSource = TEnScanSource.SOURCE_ALL;

    /**
     * transponder whose frequency is used by the nit scan
     */
    protected TTransponder mTTransponder;

    protected Context mContext;

    /**
     * the link to native scan api
     */
    protected TvScanApi mTvScanApi;

    /**
     * Every DTV scan reuses this one params object. Fields set by an earlier call, such as the
     * manual frequency or the scan range, stay in place for later scans until overwritten.
     */
    protected ScanParams mDtvScanParams;

    private int mAtvScanStartFreq;

    private int mAtvScanEndFreq;

    private int mAtvScanFreq;

    /**
     * atv update mode:save or replace
     */
    private TEnAtvUpdateMode mTEnAtvUpdateMode = TEnAtvUpdateMode.UPDATE_MODE_SAVE;

    /**
     * creates the scanner for the given tuner type and prepares default dtv scan params
     */
    protected TScanner(TEnTunerType enTunerType) {
        mTunerType = enTunerType;
        mTvScanApi = TvScanApi.getInstance();
        mDtvScanParams = new ScanParams();

        // The tuner type goes to native code as an ordinal, so reordering TEnTunerType changes
        // what is sent. The network id stays 0xffff until setNetworkId replaces it.
        mDtvScanParams.mTunerType = enTunerType.ordinal();
        mDtvScanParams.mNetworkId = 0xffff;
    }

    /**
     * start atv manual scan
     * @param startFreq the start freq
     * @param endFreq the end freq
     * @return true if successfully, vise versa
     */
    public boolean startAtvManualScan(int startFreq, int endFreq) {
        TUtils.logd(TAG, "startAtvManualScan, startFreq=" + startFreq + ",endFreq=" + endFreq);
        // The source is set to ATV first so that later stop() and getStatus() calls go to the ATV
        // side. Returns true only when the native call returns 0.
        mTScanSource = TEnScanSource.SOURCE_ATV;
        TChannelManagerInner.setAtvScanMode(TEnScanType.TYPE_MANUAL);

        return 0 == mTvScanApi.startAtvManualScan(startFreq, endFreq);
    }

    /**
     * Sets the source to DTV but leaves mTScanType as it was. A null transponder throws
     * NullPointerException.
     */
    public boolean startDtvManualScan(TTransponder tTransponder) {
        TUtils.logd(TAG, "Dtv Manual Scan ...");

        mTScanSource = TEnScanSource.SOURCE_DTV;
        mDtvScanParams.mManulScanFrequency = tTransponder.getFrquency();
        mDtvScanParams.mScanType = 3;

        return mTvScanApi.startDtvScan(mDtvScanParams);
    }

    /**
     * replace the origin atv program being scanned with the program just scanned.
     * @return true if successfully, vise versa
     */
    public boolean atvReplaceProgram() {
        return this.mTvScanApi.atvReplaceProgram();
    }

    /**
     * save the atv program which was scanned just now.
     */
    public boolean atvSaveProgram() {
        return this.mTvScanApi.atvSaveProgram();
    }

    /**
     * cancel save the atv program which was scanned just now.
     */
    public boolean atvCancelSaveProgram() {
        return this.mTvScanApi.atvCancelSaveProgram();
    }

    /**
     * start atv auto scan
     * @return true if successfully, vise versa
     */
    public boolean startAtvAutoScan() {
        TUtils.logd(TAG, "startAtvAutoScan");
        // Marks the source as ATV and records the full scan mode with the channel manager before
        // starting, as the manual scan does.
        mTScanSource = TEnScanSource.SOURCE_ATV;
        TChannelManagerInner.setAtvScanMode(TEnScanType.TYPE_FULL);

        return 0 == mTvScanApi.startAtvAutoScan();
    }

    /**
     * start atv update scan
     * @return true if successfully, vise versa
     */
    public boolean startAtvUpdateScan() {
        TUtils.logd(TAG, "startAtvUpdateScan");
        mTScanSource = TEnScanSource.SOURCE_ATV;
        TChannelManagerInner.setAtvScanMode(TEnScanType.TYPE_UPDATE);

        return 0 == mTvScanApi.startAtvUpdateScan();
    }

    /**
     * not supported, always returns false
     */
    public boolean lockAtvFrequency(int iFrequency) {
        return false;
    }

    /**
     * starts the dtv scan selected by the current scan type
     * @return true if successfully, vise versa
     */
    public boolean startDtvAutoScan() {
        // start() does nothing unless the source is DTV, so the source must be set before the
        // call.
        mTScanSource = TEnScanSource.SOURCE_DTV;
        return start();
    }

    public int lockTransponder(TTransponder tTransponder) {
        return 1;
    }

    public void setNetwork(TNetworkInterface networkInterface) {
    }

    /**
     * The third value always goes into mSymbolRate, whatever the tuner type.
     */
    public void setDtvScanFrequency(int startFreq, int endFreq, int symbolRateOrBandWidth) {
        mDtvScanParams.mScanFreqFrom = startFreq;
        mDtvScanParams.mScanFreqTo = endFreq;
        mDtvScanParams.mSymbolRate = symbolRateOrBandWidth;
    }

    public void setNetworkId(int networkId) {
        mDtvScanParams.mNetworkId = networkId;
    }

    /**
     * Only SOURCE_ATV queries the ATV state; SOURCE_DTV and SOURCE_ALL both query the DTV state.
     */
    public TEnScanStatus getStatus() {
        TEnScanStatus status = TEnScanStatus.STATUS_STOPPED;

        if (mTScanSource == TEnScanSource.SOURCE_ATV) {
            status = getAtvScanState();
        } else {
            status = getDtvScanState();
        }
        return status;
    }

    private boolean start() {
        boolean result = false;
        // Both states are read only for the log line below; they do not gate the start.
        TEnScanStatus dtvScanningStatus = getDtvScanState();
        TEnScanStatus atvScanningStatus = getAtvScanState();

        TUtils.logd(TAG, "enter start(),mTScanType=" + mTScanType + ",mTScanSource=" + mTScanSource +
        		",dtvScanningStatus=" + dtvScanningStatus + ",atvScanningStatus=" + atvScanningStatus);

        // Returns false without starting anything when the source is not DTV, or when the scan
        // type is MANUAL or OPERATOR.
        if (mTScanSource == TEnScanSource.SOURCE_DTV) {
            if (mTScanType == TEnScanType.TYPE_FULL) {
                result = startDtvFullScan();
            } else if (mTScanType == TEnScanType.TYPE_NIT) {
                result = startDtvFastScan();
            } else if (mTScanType == TEnScanType.TYPE_UPDATE) {
                result = dtvAutoUpdateSan();
            } else if (mTScanType == TEnScanType.TYPE_ADVANCE){
                mDtvScanParams.mScanType = 6;
                result = mTvScanApi.startDtvScan(mDtvScanParams);
            }  else if (mTScanType == TEnScanType.TYPE_SUPER) {
                mDtvScanParams.mScanType = 7;
                result = mTvScanApi.startDtvScan(mDtvScanParams);
            }
        }

        return result;
    }

    /**
     * Always returns true. With source SOURCE_ALL nothing is stopped, and the native stop result
     * is not checked.
     */
    public boolean stop() {
        TUtils.logd(TAG, "in stop(),mTScanSource=" + mTScanSource);
        if (mTScanSource == TEnScanSource.SOURCE_ATV) {
            stopAtvAutoScan();
        } else if (mTScanSource == TEnScanSource.SOURCE_DTV ) {
            mTvScanApi.stopDtvScan();
        }
        return true;
    }

    /**
     * Acts only when the source is DTV, and returns true whatever the native calls report.
     */
    public boolean pause() {
        TUtils.logd(TAG, "in pause(),mTScanSource=" + mTScanSource);
        if (mTScanSource == TEnScanSource.SOURCE_DTV) {
            pauseDtvScan();
            mTvScanApi.pauseDtvScan();
        }

        return true;
    }

    /**
     * Like pause: acts on DTV only, ignores the native result and always returns true.
     */
    public boolean resume() {
        TUtils.logd(TAG, "in resume(),mTScanSource=" + mTScanSource);
        if (mTScanSource == TEnScanSource.SOURCE_DTV) {
            resumeDtvScan();
        }

        return true;
    }

    public TEnTunerType getTunerType() {
        return mTunerType;
    }

    public void setTransponder(TTransponder tTransponder) {
        mTTransponder = tTransponder;
    }

    public void setScanType(TEnScanType scanType) {
        mTScanType = scanType;
    }

    public void setScanSource(TEnScanSource scanSource) {
        mTScanSource = scanSource;
    }

    /**
     * stop atv programs scan.
     */
    private void stopAtvAutoScan() {
        TUtils.logd(TAG, "stopAtvAutoScan ...");
        mTvScanApi.stopAtvScan();
    }

    private void stopAtvManualScan() {
        TUtils.logd(TAG, "stopAtvManualScan ...");
        mTvScanApi.stopAtvScan();
    }

    /**
     * start atv fine tune of the given channel
     * @param channelNo the program number to fine tune, ignored unless greater than 0
     * @param mode the up or down way to tune the channel
     */
    public void startAtvFineTune(int channelNo, EnTCLFineTuneMode mode) {
        TUtils.logd(TAG, "startAtvFineTune...");
        // A channel number of 0 or less, or a null mode, turns this into a no-op with no error.
        if (channelNo > 0 && mode != null) {
            // UP maps to 0, DOWN to 1 and MAX to 2. Any other mode keeps 0, so it tunes the same
            // way as UP.
            int fineMode = 0;
            switch (mode) {
                case EN_TCL_UP:
                    fineMode = 0;
                    break;
                case EN_TCL_DOWN:
                    fineMode = 1;
                    break;
                case EN_TCL_MAX:
                    fineMode = 2;
                    break;
                default:
                    break;
            }

            TUtils.logd(TAG,  "startAtvFineTune: " + fineMode);
            mTvScanApi.startAtvFineTune(channelNo, fineMode);
        }
    }

    private boolean startDtvFullScan() {
        TUtils.logd(TAG, "Dtv Full Scan ...");

        mDtvScanParams.mScanType = 1;

        return mTvScanApi.startDtvScan((mDtvScanParams));
    }

    private boolean startDtvFastScan() {
        TUtils.logd(TAG, "Dtv Fast Scan ...");

        mDtvScanParams.mScanType = 2;

        // Without a transponder, the frequency already in the shared params is reused, for example
        // one left there by an earlier manual scan.
        if (null != mTTransponder) {
            mDtvScanParams.mManulScanFrequency = mTTransponder.getFrquency();
        }

        return mTvScanApi.startDtvScan((mDtvScanParams));
    }

    private boolean pauseDtvScan() {
        // Success means the native call returned a positive value; zero counts as failure.
        return mTvScanApi.pauseDtvScan() > 0;
    }

    private boolean resumeDtvScan() {
        return mTvScanApi.resumeDtvScan() > 0;
    }

    private boolean stopDtvScan() {
        return mTvScanApi.stopDtvScan();
    }

    private boolean cancelDtvAllScan() {
        return mTvScanApi.stopDtvScan();
    }

    private TEnScanStatus getDtvScanState() {
        return mTvScanApi.getDtvScanStatus();
    }

    private TEnScanStatus getAtvScanState() {
        return mTvScanApi.getAtvScanStatus();
    }

    private boolean dtvAutoUpdateSan() {
        mDtvScanParams.mScanType = 5;
        return mTvScanApi.startDtvScan((mDtvScanParams));
    }
}
