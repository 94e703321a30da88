package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.common.ScanCommon;
import com.ralsadex.tosapi.model.ScanParams;

import tvos.tv.TUtils;
import tvos.tv.channel.TDVBCTransponder;
import tvos.tv.channel.TDVBTTransponder;
import tvos.tv.channel.TEnScanStatus;

/**
 * TosApi scan related functions<br>
 * User can scan atv channel, save, replace or cancel the scanned channel, start fine<br>
 * tune scan, and start, pause, resume or stop dtv scan<br>
 */

public class TvScanApi {
    private static final String TAG = "TvScanApi";
    private static volatile TvScanApi sInstance = null;
    private TvScanApi (){
    }
    /**
     * Lazy singleton with a double-checked lock on TvScanApi.class. The constructor does no work.
     */
    public static TvScanApi getInstance() {
        if (sInstance == null) {
            synchronized (TvScanApi.class) {
                if (sInstance == null) {
                    sInstance = new TvScanApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Scan status none.
     */
    private static final int E_SCAN_STATUS_NONE = 0;
    /**
     * Scan status scanning.
     */
    private static final int E_SCAN_STATUS_PROGRESS = 1;
    /**
     * Scan status pause.
     */
    private static final int E_SCAN_STATUS_PAUSED = 2;
    /**
     * Scan status completed.
     */
    private static final int E_SCAN_STATUS_COMPLETED = 3;
    /**
     * Scan status error.
     */
    private static final int E_SCAN_STATUS_ERROR = 4;
    /**
     * Scan number.
     */
    private static final int E_SCAN_STATUS_NUM = 5;

    /**
     * Atv manual scan
     * @param startFreq
     *            The freq to start the scan
     * @param endFreq
     *            The finally freq to stop scan
     * @return < 0 failed for some reason <br>
     *          >=  succed
     */
    public int startAtvManualScan(int startFreq, int endFreq) {
        int retVal = -1;
        retVal = native_startAtvManualScan(startFreq, endFreq);
        return retVal;
    }

    /**
     * Start Atv auto scan
     * @return < 0 failed for some reason <br>
     *          >=  succed
     */
    public int startAtvAutoScan(){
        int retVal = -1;
        retVal = native_startAtvAutoScan();
        return retVal;
    }

    /**
     * Start Atv update scan
     * @return < 0 failed for some reason <br>
     *          >=  succed
     */
    public int startAtvUpdateScan(){
        int retVal = -1;
        retVal = native_startAtvUpdateScan();
        return retVal;
    }

    /**
     * Auto scan Update save
     * @return <code>true</code> succed<code>false</code> otherwise
     */
    public boolean atvAutoUpdateSan(){
        int retVal = -1;
        TUtils.logd(TAG, "Enter atvAutoUpdateSan");
        retVal = atvAutoUpdateSan_native();
        // Success is exactly 0, the same rule as the manual save, replace and cancel calls.
        return retVal == 0? true: false;
    }

    /**
     * Get atv scan status
     * @return TEnScanStatus value
     */
    public TEnScanStatus getAtvScanStatus(){
        // STATUS_STOPPED is the fallback for E_SCAN_STATUS_NONE, E_SCAN_STATUS_NUM and any
        // unlisted value, including negative error codes.
        TEnScanStatus retStatus = TEnScanStatus.STATUS_STOPPED;
        int retVal = native_getAtvScanStatus();
        if(retVal == E_SCAN_STATUS_PROGRESS)
        {
            retStatus = TEnScanStatus.STATUS_SCANNING;
        }
        else if(retVal == E_SCAN_STATUS_COMPLETED)
        {
            retStatus = TEnScanStatus.STATUS_COMPLEMTED;
        }
        else if(retVal == E_SCAN_STATUS_PAUSED)
        {
            retStatus = TEnScanStatus.STATUS_PAUSED;
        }
        else if(retVal == E_SCAN_STATUS_ERROR)
        {
            retStatus = TEnScanStatus.STATUS_ERROR;
        }
        return retStatus;
    }

    /**
     * Stop current scan channel.
     * @return <code>True</code> success  , <code>False</code> failed
     */
    public boolean stopAtvScan() {
        int ver = native_stopAtvScan();
        // ATV stop succeeds only on a positive result, whereas the DTV stop below requires exactly
        // 0.
        return ver > 0;
    }


    /**
     * Auto fine tune
     * @param startFreq
     *            The freq to start the fine tune
     * @param triggerDelay Delay amount
     */
    public void startAtvFineTune(int startFreq, int triggerDelay) {
        // The native return value is discarded, so a failed fine tune is not reported to the
        // caller.
        fineTune_native(startFreq, triggerDelay);
    }

    public boolean startDtvScan(ScanParams dtvScanParams) {
        TUtils.logd(TAG, "in startDtvScan(),dtvScanParams=" + dtvScanParams);
        // Start counts as success only when the result is positive. Stop, pause and resume use
        // other rules or return the raw code.
        int retVal = sendCommandToDtvScan_native(ScanCommon.SCAN_START,dtvScanParams);
        return retVal > 0;
    }

    /**
     * Stop current Dtv scan operation operation.
     * @return <code>true</code> if stop current dtv scan operation
     * success<br>
     *         <code>false</code> if stop previous dtv scan operation failed.
     */
    public boolean stopDtvScan() {
        // Commands other than start pass null parameters. Success here is exactly 0.
        int codeMessage = sendCommandToDtvScan_native(ScanCommon.SCAN_STOP,null);
        return codeMessage == 0;
    }

    /**
     * Pause current Dtv scan operation operation.
     * @return the result code of the native pause command
     */
    public int pauseDtvScan() {
        // The raw native code is returned, and the caller decides what counts as success.
        return sendCommandToDtvScan_native(ScanCommon.SCAN_PAUSE,null);
    }

    /**
     * Resume current Dtv scan operation operation.
     * @return the result code of the native resume command
     */
    public int resumeDtvScan() {
        return sendCommandToDtvScan_native(ScanCommon.SCAN_RESUME,null);
    }

    private native int sendCommandToDtvScan_native(int nCommond,ScanParams dtvScanParams);

    /**
     * Tunes the DVB-C tuner to the transponder's frequency and symbol rate.
     * @return 1 when the tuner locks on a signal, 0 when it finds none
     */
    public int lockDVBC(TDVBCTransponder transponder) {
        return lockDVBC_native(transponder.getFrquency(), transponder.getSymbolRate());
    }

    /**
     * Tunes the DVB-T tuner to the transponder's frequency and bandwidth (its symbol rate field).
     * @return 1 when the tuner locks on a signal, 0 when it finds none
     */
    public int lockDVBT(TDVBTTransponder transponder) {
        return lockDVBT_native(transponder.getFrquency(), transponder.getSymbolRate());
    }

    private native int lockDVBC_native(int frequency, int symbolRate);
    private native int lockDVBT_native(int frequency, int bandwidth);

    /**
     * Get current Dtv scan status.
     * @return <code>TEnScanStatus</code> current dtv scan status
     */
    public TEnScanStatus getDtvScanStatus() {
        TEnScanStatus retScanStatus = TEnScanStatus.STATUS_STOPPED;
        // These literals match the E_SCAN_STATUS_* values used for ATV (1 progress, 2 paused, 3
        // completed, 4 error). Anything else falls back to STATUS_STOPPED.
        int retScan = native_getDtvScanStatus();
        if(retScan == 1){
            retScanStatus = TEnScanStatus.STATUS_SCANNING;
        }else if(retScan == 3){
            retScanStatus = TEnScanStatus.STATUS_COMPLEMTED;
        }

        else if(retScan == 2){
            retScanStatus = TEnScanStatus.STATUS_PAUSED;
        }else if(retScan == 4){
            retScanStatus = TEnScanStatus.STATUS_ERROR;
        }
        return retScanStatus;
    }

    /**
     * Once Atv Manual Scan Complete.
     * Save the scan complete Atv channel.
     * @return <code>True</code> if the call successes <br>
     *         <code>False</code> if the call failes.
     */
    public boolean atvSaveProgram() {
        int retVal = -1;
        TUtils.logd(TAG, "Enter atvSaveProgram");
        // true selects saving. Replacing and cancelling use separate native calls rather than this
        // flag.
        retVal = setAtvManualScanSave_native(true);
        return retVal == 0? true: false;
    }

    /**
        * Replace exist program when can not add new one while atv manual scan
        * @return <code>true</code> success <code>false</code> otherwise
        */
    public boolean atvReplaceProgram()
    {
        int retVal = -1;
        TUtils.logd(TAG, "Enter atvReplaceProgram");
        // Success is exactly 0, so any non-zero result reports failure.
        retVal = setAtvManualScanReplace_native();
        return retVal == 0? true: false;
    }

    /**
        * Cancel save atv scaned channel
        * @return <code>true</code> cancel success <code>false</code> otherwise
        */
    public boolean atvCancelSaveProgram()
    {
        int retVal = -1;
        TUtils.logd(TAG, "Enter atvCancelSaveProgram");
        retVal = CancelSaveAtvScanedChannel_native();
        return retVal == 0? true: false;
    }


    private native int fineTune_native(int anIndex, int pos);
    private native int native_startAtvManualScan(int anIndex, int endIndex);
    private native int native_startAtvUpdateScan();
    private native int native_startAtvAutoScan();
    private native int native_stopAtvScan();
    private native int native_getDtvScanStatus();
    private native int native_getAtvScanStatus();
    private native int setAtvManualScanSave_native(boolean isSave);
    private native int atvAutoUpdateSan_native();
    private native int setAtvManualScanReplace_native();
    private native int CancelSaveAtvScanedChannel_native();
}
