/*
 * Bridges remote clients' channel-scan requests to the underlying scan API and relays scan
 * progress back to the registered remote listeners. Each start method switches the player input
 * source, builds an analog or digital scanner that becomes the current scan model, and starts it;
 * cancel, state queries and the completion hooks all act on that most recent model. Scan events
 * arrive through two listener objects registered with the event notifier in the constructor. On
 * completion they update and play channels through the common TV interface, then post the result
 * to a handler on a dedicated thread. That handler broadcasts results to the callback lists,
 * starts follow-up operator scans and picks the digital type with the most channels found.
 */
package com.ralsadex.tvservice.proxy;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.config.Config;
import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnAtvScanEventListener;
import com.ralsadex.tosapi.listener.OnDtvScanEventListener;
import com.ralsadex.tosapi.model.AtvScanEvent;
import com.ralsadex.tosapi.model.DtvScanParams;
import com.ralsadex.tosapi.model.DtvScanResult;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.IAtvScanListener;
import com.ralsadex.tvmanager.IDtvScanListener;
import com.ralsadex.tvmanager.aidl.ITvScanProxy;
import com.ralsadex.tvmanager.vo.AtvScanResult;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.EnTCLCabConstelType;
import com.ralsadex.tvmanager.vo.EnTCLDtvScanStatus;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLMemberCountry;
import com.ralsadex.tvservice.ITvCommon;

/**
 * Public methods are binder entry points and may run on several binder threads, while every
 * listener fan-out runs on the single AtvThread handler.
 */
public class TvScanProxy extends ITvScanProxy.Stub {
    private static final String TAG = "TvScanProxy";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly built instance.
     */
    private static volatile TvScanProxy sInstance;

    private HandlerThread mAtvThread;

    /**
     * Bound to the AtvThread looper, so all five message kinds, analog and digital alike, are
     * handled one at a time in the order they were posted.
     */
    private final AtvHandler mAtvHandler;

    protected TvScanApi mTvScanApi = null;

    /**
     * Scanner created by the latest start call; it is null until the first scan and is replaced,
     * not reused, by each later start.
     */
    private TvScanModel mTvScanModel;

    /**
     * Only read and replaced through getScanParams and setScanParams; the scan start methods below
     * do not consult it.
     */
    private ScanParams mscanParams;

    /**
     * Message codes for AtvHandler; the values only need to be distinct from one another.
     */
    private static final int MESSAGE_ATV_AUTO_SCAN_RESULT = 101;
    private static final int MESSAGE_ATV_MANUAL_SCAN_RESULT = 102;
    public static final int MESSAGE_DTV_SCAN_RESULT = 103;
    public static final int MESSAGE_DTV_FULL_SCAN_FOR_OPERATOR = 104;
    public static final int MESSAGE_CHANGE_TO_FIRST_SERVICE = 105;

    /**
     * Compared against the scan model's state; STATE_CANCEL also decides whether a digital
     * completion outside AU switches to the busiest type.
     */
    public static final int STATE_COMPLETED = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_CANCEL = 3;

    // channel counts per tuner type from the last completed dtv scan
    private int dvbcCount = 0;
    private int dtmbCount = 0;
    private int dvbtCount = 0;
    private int dvbt2Count = 0;
    private int atscCount = 0;

    /**
     * Set when a result first reports an operator and cleared when a digital scan completes, so an
     * operator report starts at most one operator scan per run.
     */
    private boolean isOperatorScanning = false;

    /**
     * Static, so the lists are shared by every instance; RemoteCallbackList drops a client's
     * callback when that client's process dies.
     */
    private static final RemoteCallbackList<IAtvScanListener> mAtvScanListener = new RemoteCallbackList<IAtvScanListener>();
    private static final RemoteCallbackList<IDtvScanListener> mDtvScanListener = new RemoteCallbackList<IDtvScanListener>();

    private ITvCommon tvCommon = null;
    private Tuner tuner;
    /**
     * Static and set only by startAtvAutoScanForAu, so it keeps its last value across later plain
     * auto scans and chooses the playCurrentProgram argument at analog auto completion.
     */
    private static boolean isAtvAndDtvScan = false;

    /**
     * The thread must be started before getLooper, which blocks until the looper exists; the event
     * listeners are registered last so the first event already finds the handler in place.
     */
    public TvScanProxy(ITvCommon tvCommon) {
        this.tvCommon = tvCommon;
        mscanParams = new ScanParams();
        mAtvThread = new HandlerThread("AtvThread");
        mAtvThread.start();
        mAtvHandler = new AtvHandler(mAtvThread.getLooper());
        mTvScanApi = TvScanApi.getInstance();
        tuner = Tuner.getInstance();

        EventNotify.registerAtvScanEventListener(new AtvScanEventListener());
        EventNotify.registerDtvScanEventListener(new DtvScanEventListener());
    }

    /**
     * Only the first call's tvCommon is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static TvScanProxy getInstance(ITvCommon tvCommon) {
        if (sInstance == null) {
            synchronized (TvScanProxy.class) {
                if (sInstance == null) {
                    sInstance = new TvScanProxy(tvCommon);
                }
            }
        }
        return sInstance;
    }

    /**
     * Decides completion on whichever thread delivers the event, then posts the raw values so
     * listeners receive every progress event, the final one included.
     */
    public class AtvScanEventListener implements OnAtvScanEventListener {

        @Override
        public void onAtvAutoScanEvent(AtvScanEvent event) {
            if (event == null) {
                log("onAtvAutoScanEvent -- arg0 is null,return!!!");
                return;
            }
            log("onAtvAutoScanEvent -- percent: " + event.percent + ", frequencyKHz: "
                    + event.frequencyKHz + ", scannedChannelNum: " + event.scannedChannelNum
                    + ", isScaning: " + event.isScaning);

            short percent = event.percent;
            int frequencyKHz = event.frequencyKHz;
            short scannedChannelNum = event.scannedChannelNum;
            short curScannedChannel = event.curScannedChannel;
            boolean isScaning = event.isScaning;

            // Completion needs scanning to have stopped: percent 100 with isScaning false
            // completes, percent 100 with isScaning true is only forwarded; a frequency above
            // 876250000, the upper bound atvAutoUpdateSan uses, also counts once scanning has
            // stopped.
            if ((percent >= 100 || frequencyKHz > 876250000)
                    && !isScaning) {
                Logger.d(TAG, " onAtvAutoScanEvent ScanStatus.Complete =====================");
                Logger.d(TAG, "Scan Complete, TO get ChannelList...");
                // The model is told first, then the channel list is refreshed and the analog
                // channel set, and only then is a program played.
                mTvScanModel.onComplete();
                if (tvCommon != null) {
                    tvCommon.updateChannel(2);
                    tvCommon.setAtvChannelWhileAtvScanFinish();
                    // A combined analog-and-digital run passes 6 instead of 2 to
                    // playCurrentProgram.
                    if (isAtvAndDtvScan) {
                        tvCommon.playCurrentProgram(6);
                    } else {
                        tvCommon.playCurrentProgram(2);
                    }
                }
            }
            // Posted after the completion calls have returned, so the last broadcast follows the
            // channel refresh request.
            mAtvHandler.obtainMessage(MESSAGE_ATV_AUTO_SCAN_RESULT,
                    new AtvScanResult(percent, frequencyKHz, scannedChannelNum, curScannedChannel, isScaning))
                    .sendToTarget();
        }

        @Override
        public void onAtvManualScanEvent(AtvScanEvent event) {
            if (event == null) {
                log("onAtvManualScanEvent -- arg0 is null,return!!!");
                return;
            }
            log("onAtvManualScanEvent -- percent: " + event.percent + ", frequencyKHz: "
                    + event.frequencyKHz + ", scannedChannelNum: " + event.scannedChannelNum
                    + ", isScaning: " + event.isScaning);

            short percent = event.percent;
            int frequencyKHz = event.frequencyKHz;
            short scannedChannelNum = event.scannedChannelNum;
            short curScannedChannel = event.curScannedChannel;
            boolean isScaning = event.isScaning;

            // Unlike auto scan, isScaning is ignored and finding more than one channel is enough:
            // scannedChannelNum 2 at percent 30 counts as complete.
            if (scannedChannelNum > 1 || percent >= 100
                    || frequencyKHz > 876250000) {

                Logger.d(TAG, " onAtvManualScanEvent ScanStatus.Complete =====================");
                Logger.d(TAG, "Scan Complete, TO get ChannelList...");
                mTvScanModel.onComplete();
                if (tvCommon != null) {
                    tvCommon.updateChannel(3);
                    tvCommon.setAtvChannelWhileAtvScanFinish();
                    tvCommon.playCurrentProgram(3);
                }
            }
            // Every manual event is forwarded, including ones after completion.
            mAtvHandler.obtainMessage(MESSAGE_ATV_MANUAL_SCAN_RESULT,
                    new AtvScanResult(percent, frequencyKHz, scannedChannelNum, curScannedChannel, isScaning))
                    .sendToTarget();
        }

    }

    // Atv commands
    @Override
    public void registerAtvScanListener(String packageName, final IAtvScanListener listener)
            throws RemoteException {
        log("registerAtvScanListener...");
        // packageName is not used; a null listener is skipped, and RemoteCallbackList keeps one
        // entry for a binder registered more than once.
        if (listener != null) {
            mAtvScanListener.register(listener);
        }
    }

    @Override
    public void unregisterAtvScanListener(String packageName) throws RemoteException {

    }

    /**
     * Start sequence shared by all scan start methods: switch input, replace the current model
     * with a new scanner, give it the scan API, set the mode, then scan; here mode 1 over the
     * requested range.
     */
    @Override
    public void startAtvAutoScan(int freqFrom, int freqTo) throws RemoteException {
        log("startAtvAutoScan, freqFrom: " + freqFrom + ", freqTo: " + freqTo);
        setInputSource(EnTCLInputSource.EN_TCL_ATV.ordinal());
        AtvScanner atvScanner = new AtvScanner(this);
        mTvScanModel = atvScanner;
        ((TvScanModel) mTvScanModel).mTvScanApi = mTvScanApi;
        atvScanner.setScanMode(1);
        atvScanner.setFreqRange(freqFrom, freqTo);
        atvScanner.scan();
    }

    @Override
    public void startAtvAutoScanForAu(int freqFrom, int freqTo, boolean isscan) throws RemoteException {
        log("startAtvAutoScanForAu, freqFrom: " + freqFrom + ", freqTo: " + freqTo+", isscan: "+isscan);
        // Records whether this auto scan is part of a combined analog and digital run before the
        // scan begins, so the completion handler sees the new value.
        isAtvAndDtvScan = isscan;
        setInputSource(EnTCLInputSource.EN_TCL_ATV.ordinal());
        AtvScanner atvScanner = new AtvScanner(this);
        mTvScanModel = atvScanner;
        ((TvScanModel) mTvScanModel).mTvScanApi = mTvScanApi;
        atvScanner.setScanMode(1);
        atvScanner.setFreqRange(freqFrom, freqTo);
        atvScanner.scan();
    }

    @Override
    public void startAtvManualScan(int freqFrom, int freqTo) throws RemoteException {
        log("startAtvManualScan, freqFrom: " + freqFrom + ", freqTo: " + freqTo);
        setInputSource(EnTCLInputSource.EN_TCL_ATV.ordinal());
        AtvScanner atvScanner = new AtvScanner(this);
        mTvScanModel = atvScanner;
        ((TvScanModel) mTvScanModel).mTvScanApi = mTvScanApi;
        // Mode 2 here, against mode 1 for the auto variants.
        atvScanner.setScanMode(2);
        atvScanner.setFreqRange(freqFrom, freqTo);
        atvScanner.scan();
    }

    @Override
    public void stopAtvAutoScan() throws RemoteException {
        log("stopAtvAutoScan ...");
        // Both analog stop calls cancel whatever scanner is current, even a digital one started
        // later.
        cancelScan();

    }

    @Override
    public void stopAtvManualScan() throws RemoteException {
        log("stopAtvManualScan ...");
        cancelScan();
    }

    @Override
    public void startAtvFineTune(int frequency, EnTCLFineTuneMode mode) throws RemoteException {
        log("startAtvFineTune...");
        if (mTvScanApi != null) {
            // A non-positive frequency or null mode returns without touching the API.
            if (frequency > 0 && mode != null) {
                // 0: up, 1: down, 2: max
                int fineTuneMode = 0;
                // Any mode constant outside the three cases keeps the initial 0.
                switch (mode) {
                case EN_TCL_UP:
                    fineTuneMode = 0;
                    break;
                case EN_TCL_DOWN:
                    fineTuneMode = 1;
                    break;
                case EN_TCL_MAX:
                    fineTuneMode = 2;
                    break;
                default:
                    break;

                }
                log("startAtvFineTune: " + fineTuneMode);

                mTvScanApi.startAtvFineTune(frequency, fineTuneMode);

            }
        }
    }

    // Dtv commands
    public class DtvScanEventListener implements OnDtvScanEventListener {
        @Override
        public void onDtvScanResult(DtvScanResult dvbcScanResults) {
            Logger.i(TAG, "onDtvScanResult =");
            if (dvbcScanResults == null) {
                Logger.i(TAG, "onDtvScanResult dvbcScanResults is null,return!!");
                return;
            }
            EnTCLDtvScanStatus enumScanStatus = EnTCLDtvScanStatus.EN_TCL_NONE;

            com.ralsadex.tvmanager.vo.DtvScanResult enScanResArrayInfo = new com.ralsadex.tvmanager.vo.DtvScanResult();
            enScanResArrayInfo.setdtvCount(dvbcScanResults.getdtvCount());
            enScanResArrayInfo.setradioCount(dvbcScanResults.getradioCount());
            enScanResArrayInfo.setdataCount(dvbcScanResults.getdataCount());
            enScanResArrayInfo.setProgress(dvbcScanResults.getProgress());
            enScanResArrayInfo.setcurFreq(dvbcScanResults.getcurFreq());
            // Only raw status 0 to 6 maps by ordinal, e.g. 2 becomes values()[2]; -1 or 7 leaves
            // EN_TCL_NONE.
            if (dvbcScanResults.getscanStatus() > -1 && dvbcScanResults.getscanStatus() < 7) {
                enumScanStatus = EnTCLDtvScanStatus.values()[dvbcScanResults.getscanStatus()];
            }
            enScanResArrayInfo.setscanStatus(enumScanStatus);
            enScanResArrayInfo.setsigQuality(dvbcScanResults.getsigQuality());
            enScanResArrayInfo.setsigStrength(dvbcScanResults.getsigStrength());
            Logger.d(TAG, "set Signal Quality is " + dvbcScanResults.getsigQuality() + "===========");
            Logger.d(TAG, "set Signal Strength is " + dvbcScanResults.getsigStrength()
                    + "=========");
            // Reflects the flag before this result's operator check, so a result that triggers the
            // operator scan still carries 0.
            enScanResArrayInfo.setOperatorScanning((byte) (isOperatorScanning == true ? 1 : 0));
            boolean hasOperator = dvbcScanResults.getOperatorStatus();
            Log.d(TAG, "notifyScanStatus: hasOperator :" + hasOperator
                    + ",isOperatorScanning:" + isOperatorScanning);
            // start an operator scan once an operator is reported
            if (hasOperator && !isOperatorScanning) {
                Log.d(TAG, " start operator scan...");
                isOperatorScanning = true;
                mAtvHandler.obtainMessage(MESSAGE_DTV_FULL_SCAN_FOR_OPERATOR).sendToTarget();
                return;
            }
            // Read on every result so the counts below go to the tuner active at completion.
            int dtvType = tuner.getTuner();
            enScanResArrayInfo.setAntennaType((byte)dtvType);
            Log.d(TAG, "scanStatus---->" + enumScanStatus);
            if (enumScanStatus == EnTCLDtvScanStatus.EN_TCL_COMPLETE) {
                Logger.d(TAG, " notifyScanStatus ScanStatus.Complete =====================");
                Logger.d(TAG, "Scan Complete, TO get ChannelList...");
                isOperatorScanning = false;
                // The branch is chosen by the scan type held in the API's current parameters, not
                // by the mode given to the scanner.
                int mScanType = mTvScanApi.getDtvScanParams().getmScanType();
                Logger.d(TAG, "notifyScanStatus scanType is " + mScanType);
                switch (mScanType) {
                    case 1:
                    case 2:
                    case 5:
                        // tuner: 0 DVBC, 1 DTMB, 2 DVBT, 3 ATSC, 4 DVBT2
                        if (dtvType == 0) {
                            // Each slot is overwritten by the newest completion on that tuner and
                            // is kept across scans on other tuners until
                            // MESSAGE_CHANGE_TO_FIRST_SERVICE clears all five.
                            dvbcCount = (enScanResArrayInfo.getdataCount() + enScanResArrayInfo.getradioCount() + enScanResArrayInfo.getdtvCount());
                            Log.d(TAG, "scan complete. dvbcCount:" + dvbcCount);
                        } else if (dtvType == 1) {
                            dtmbCount = (enScanResArrayInfo.getdataCount() + enScanResArrayInfo.getradioCount() + enScanResArrayInfo.getdtvCount());
                            Log.d(TAG, "scan complete. dtmbCount:" + dtmbCount);
                        } else if (dtvType == 2) {
                            dvbtCount = (enScanResArrayInfo.getdataCount() + enScanResArrayInfo.getradioCount() + enScanResArrayInfo.getdtvCount());
                            Log.d(TAG, "scan complete. dvbtCount:" + dvbtCount);
                        } else if (dtvType == 4) {
                            dvbt2Count = (enScanResArrayInfo.getdataCount() + enScanResArrayInfo.getradioCount() + enScanResArrayInfo.getdtvCount());
                            Log.d(TAG, "scan complete. dvbt2Count:" + dvbt2Count);
                        } else if (dtvType == 3) {
                            atscCount = (enScanResArrayInfo.getdataCount() + enScanResArrayInfo.getradioCount() + enScanResArrayInfo.getdtvCount());
                            Log.d(TAG, "scan complete. atscCount:" + atscCount);
                        }

                        // execute this message when dtv scan finished
                        if (Config.getConfigArea() == Config.Area.EN_TCL_AU) {
                            Message message = mAtvHandler.obtainMessage(MESSAGE_CHANGE_TO_FIRST_SERVICE);
                            message.obj = enScanResArrayInfo;
                            message.sendToTarget();

                        } else if (!(dtvType == 1) && getScanState() != STATE_CANCEL) {

                        } else {
                            // switch to the dtv type with most channels and play its first program
                            Message message = mAtvHandler.obtainMessage(MESSAGE_CHANGE_TO_FIRST_SERVICE);
                            message.obj = enScanResArrayInfo;
                            message.sendToTarget();
                        }

                        break;
                    case 3:
                        // play current dtv when this scan finishes
                            if (tvCommon != null) {
                                tvCommon.updateChannel(3);
                                tvCommon.playCurrentProgram(3);
                            }
                        break;

                    default:
                        Logger.e(TAG, "unhandled Scan DTV Complete work");
                        break;

                }
                // The model is notified after the type-specific work and only if a scan was
                // started through this proxy.
                if (mTvScanModel != null) {
                    mTvScanModel.onComplete();
                }
            }
            Logger.d(TAG, " ScanResultInfo dtvCount is " + dvbcScanResults.getdtvCount()
                    + " radioCount is " + dvbcScanResults.getradioCount() + " dataCount is "
                    + dvbcScanResults.getdataCount() + " progress is "
                    + dvbcScanResults.getProgress() + " curFreq is "
                    + dvbcScanResults.getcurFreq() + " ScanStatus is " + enumScanStatus
                    + " sigQuality is " + dvbcScanResults.getsigQuality()
                    + " sigStrength is " + dvbcScanResults.getsigStrength()
                    + ", tunnerMode:" + dtvType);

            // Posted after any switch message from above, so the handler changes type before it
            // broadcasts the completion result.
            mAtvHandler.obtainMessage(MESSAGE_DTV_SCAN_RESULT, enScanResArrayInfo).sendToTarget();
        }

    }

    public ScanParams getScanParams() {
        return mscanParams;
    }

    public void setScanParams(ScanParams params) {
        mscanParams = params;
    }

    // DtvCommands
    @Override
    public void registerDtvScanListener(String packageName, final IDtvScanListener listener)
            throws RemoteException {
        log("registerDtvScanListener...");
        if (listener != null) {
            mDtvScanListener.register(listener);
        }
    }

    @Override
    public void unregisterDtvScanListener(String packageName) throws RemoteException {

    }

    @Override
    public void setDtvScanOption(DtvScanOption _DtvScanParam) throws RemoteException
    {
        // A fresh parameter object each call; fields not set here, such as the scan type, keep
        // their defaults.
        DtvScanParams dtvScanParams = new DtvScanParams();

        int mFreqFrom = _DtvScanParam.getmScanFreqFrom();
        int mFreqTo = _DtvScanParam.getmScanFreqTo();
        int Freq = _DtvScanParam.getFreq();
        EnTCLCabConstelType enCabConstellationType = _DtvScanParam.getCabConstelType();
        // The short cast keeps only the low 16 bits of the symbol rate.
        short symRate = (short) _DtvScanParam.getSymRate();
        byte antennaType = _DtvScanParam.getAntennaType();

        log(" getDtvScanOption antennaType is " + antennaType);

        dtvScanParams.setmScanFreqFrom(mFreqFrom);
        dtvScanParams.setmScanFreqTo(mFreqTo);
        dtvScanParams.setFreq(Freq);
        dtvScanParams.setSymRate(symRate);
        // The modulation byte is the constellation enum's ordinal; a null constellation type
        // throws here before anything is sent.
        dtvScanParams.setMod((byte) enCabConstellationType.ordinal());
        dtvScanParams.setAntennaType(antennaType);

        // Forwards only when the scan API exists; otherwise the built options are dropped.
        if (mTvScanApi != null && dtvScanParams != null) {
            log(" setDtvScanOption Freq from is " + mFreqFrom);
            log(" setDtvScanOption Freq to is " + mFreqTo);
            log(" setDtvScanOption Freq is " + Freq);
            log(" setDtvScanOption symRate is " + symRate);
            log(" setDtvScanOption CabConstelType is " + enCabConstellationType);
            log(" setDtvScanOption antennaType is " + antennaType);

            mTvScanApi.setDtvScanParams(dtvScanParams);
        }

    }

    @Override
    public void setSystemCountry(EnTCLMemberCountry country)
            throws RemoteException {

    }
    
    /**
     * Mode 1; returns whatever the scanner's scan reports.
     */
    @Override
    public boolean startDtvFullScan() throws RemoteException {
        log("Dtv Full Scan ...");

        setInputSource(EnTCLInputSource.EN_TCL_DTV.ordinal());

        DtvScanner dtvScanner = new DtvScanner(this);
        mTvScanModel = dtvScanner;
        ((TvScanModel) mTvScanModel).mTvScanApi = mTvScanApi;
        dtvScanner.setScanMode(1);
        return dtvScanner.scan();

    }

    /**
     * Mode 3; fast scan below uses 2 and the update scan 5.
     */
    @Override
    public boolean startDtvManualScan() throws RemoteException {
        log("Dtv Manual Scan ...");
        setInputSource(EnTCLInputSource.EN_TCL_DTV.ordinal());

        DtvScanner dtvScanner = new DtvScanner(this);
        mTvScanModel = dtvScanner;
        ((TvScanModel) mTvScanModel).mTvScanApi = mTvScanApi;
        dtvScanner.setScanMode(3);
        return dtvScanner.scan();
    }

    @Override
    public boolean startDtvFastScan() throws RemoteException {
        log("Dtv Fast Scan ...");

        setInputSource(EnTCLInputSource.EN_TCL_DTV.ordinal());

        DtvScanner dtvScanner = new DtvScanner(this);
        mTvScanModel = dtvScanner;
        ((TvScanModel) mTvScanModel).mTvScanApi = mTvScanApi;
        dtvScanner.setScanMode(2);
        return dtvScanner.scan();

    }

    /**
     * Reuses the parameters already held by the API; a result of 1 gives true, while 0, a negative
     * value or a missing API gives false.
     */
    @Override
    public boolean pauseDtvScan() throws RemoteException {
        log("Dtv Pause Scan ...");

        DtvScanParams dtvScanParams = new DtvScanParams();
        int result = -1;

        if (dtvScanParams != null && mTvScanApi != null) {
            DtvScanParams dtvGetScanParams = mTvScanApi.getDtvScanParams();

            result = mTvScanApi.pauseDtvScan(dtvGetScanParams);
        }

        return (result > 0 ? true : false);
    }

    /**
     * Same pattern as pause: current API parameters in, positive result means success.
     */
    @Override
    public boolean resumeDtvScan() throws RemoteException {
        log("Dtv Resume Scan ...");

        DtvScanParams dtvScanParams = new DtvScanParams();
        int result = -1;

        if (dtvScanParams != null && mTvScanApi != null) {
            DtvScanParams dtvGetScanParams = mTvScanApi.getDtvScanParams();

            result = mTvScanApi.resumeDtvScan(dtvGetScanParams);
        }
        return (result > 0 ? true : false);
    }

    @Override
    public boolean stopDtvScan() throws RemoteException {
        log("Dtv Stop Scan ...");
        // Digital stop shares cancelScan with the analog stops.
        return cancelScan();
    }

    private static void log(String message) {
        Logger.d(TAG, message);
    }

    @Override
    public boolean cancelDtvAllScan() throws RemoteException {
        Log.d(TAG, "Cancel Dtv AllScan ...");
        // Identical to stopDtvScan.
        return cancelScan();
    }

    /**
     * Synchronized on the instance so concurrent binder cancels run one after another; returns
     * false when no scan has been started.
     */
    public synchronized boolean cancelScan() {
        boolean ret = false;
        if (mTvScanModel != null) {
            ret = mTvScanModel.cancel();
        }
        return ret;
    }

    @Override
    public int getScanState() {
        // With no scanner yet this reports STATE_COMPLETED; otherwise it reports the last
        // scanner's own state, which may be from a finished scan.
        if (mTvScanModel != null) {
            return mTvScanModel.getState();
        } else {
            return STATE_COMPLETED;
        }
    }

    @Override
    public boolean isScanning() {
        int state = getScanState();
        Log.d(TAG, "isScanning scanState:" + state);
        // Only STATE_SCANNING counts; STATE_CANCEL and STATE_COMPLETED both give false.
        if (state == STATE_SCANNING) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * inputSource must be a valid EnTCLInputSource ordinal, since the log line indexes values()
     * with it.
     */
    private void setInputSource(int inputSource) {
        TvPlayerApi tvPlayerApi = TvPlayerApi.getInstance();
        if (tvPlayerApi != null) {
            if (Config.getConfigArea() == Config.Area.EN_TCL_AU) {
                // AU always sets the input source before a scan
                tvPlayerApi.setInputSource(inputSource, true);
            } else if (getInputSource() != inputSource) {
                log("setInputSource:" + EnTCLInputSource.values()[inputSource]);
                tvPlayerApi.setInputSource(inputSource, true);
            }
        }
    }

    /**
     * Returns -1 when no player API instance is available.
     */
    private int getInputSource() {
        TvPlayerApi tvPlayerApi = TvPlayerApi.getInstance();
        if (tvPlayerApi != null) {
            return tvPlayerApi.getCurrentInputSource();
        }
        return -1;
    }

    @Override
    public boolean atvSaveProgram() throws RemoteException {
        boolean ret = false;
        // False when there is no scan API.
        if (mTvScanApi != null)
            ret = mTvScanApi.atvSaveProgram();
        return ret;
    }

    @Override
    public boolean atvReplaceProgram() throws RemoteException {
        boolean ret = false;
        if (mTvScanApi != null) {
            ret = mTvScanApi.atvReplaceProgram();
            // The refresh is requested whether or not the replace succeeded.
            if (tvCommon != null) {
                tvCommon.updateChannel(5);
            }
        }
        return ret;
    }

    @Override
    public boolean atvCancelSaveProgram() throws RemoteException {
        boolean ret = false;
        if (mTvScanApi != null) {
            ret = mTvScanApi.atvCancelSaveProgram();
        }
        return ret;
    }

    @Override
    public boolean atvAutoUpdateSan() throws RemoteException {
        log("atvAutoUpdateSan");
        // Fixed full range for the update scan, with mode 13 rather than the auto mode 1.
        int freqFrom = 45200000;
        int freqTo = 876250000;
        setInputSource(EnTCLInputSource.EN_TCL_ATV.ordinal());
        AtvScanner atvScanner = new AtvScanner(this);
        mTvScanModel = atvScanner;
        ((TvScanModel) mTvScanModel).mTvScanApi = mTvScanApi;
        atvScanner.setScanMode(13);
        atvScanner.setFreqRange(freqFrom, freqTo);
        return atvScanner.scan();
    }

    @Override
    public boolean dtvAutoUpdateSan() throws RemoteException {
        log("===dtvAutoUpdateSan===");
        setInputSource(EnTCLInputSource.EN_TCL_DTV.ordinal());
        // Digital update scan uses mode 5.
        DtvScanner dtvScanner = new DtvScanner(this);
        mTvScanModel = dtvScanner;
        ((TvScanModel) mTvScanModel).mTvScanApi = mTvScanApi;
        dtvScanner.setScanMode(5);
        return dtvScanner.scan();
    }

    /**
     * Runs on AtvThread and is the only place the callback lists are broadcast to.
     */
    private class AtvHandler extends Handler {
        AtvHandler(Looper looper) {
            super(looper);
            log("AtvHandler constructor...");
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE_ATV_AUTO_SCAN_RESULT:
                Log.d("AtvHandler", "AtvHandler, received MESSAGE_ATV_AUTO_SCAN_RESULT");
                if (mAtvScanListener != null) {
                    log("will mAtvScanListener.onAtvAutoScanResult((AtvScanResult) msg.obj);");
                    // beginBroadcast and finishBroadcast must be paired and not overlap on one
                    // list; the class lock keeps other broadcasts taken under this lock from
                    // interleaving.
                    synchronized (TvScanProxy.class) {
                        int i = 0;
                        final int N = mAtvScanListener.beginBroadcast();
                        for (; i < N; i++) {
                            try {
                                // A RemoteException from one client is caught so the remaining
                                // clients still receive the result.
                                mAtvScanListener.getBroadcastItem(i).onAtvAutoScanResults((AtvScanResult) msg.obj);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        mAtvScanListener.finishBroadcast();
                    }

                }
                break;

            case MESSAGE_ATV_MANUAL_SCAN_RESULT:
                Log.d("AtvHandler", "AtvHandler, received MESSAGE_ATV_MANUAL_SCAN_RESULT");
                if (mAtvScanListener != null) {
                    log("will mAtvScanListener.onAtvManualScanResult((AtvScanResult) msg.obj);");
                    synchronized (TvScanProxy.class) {
                        int i = 0;
                        final int N = mAtvScanListener.beginBroadcast();
                        for (; i < N; i++) {
                            try {
                                mAtvScanListener.getBroadcastItem(i).onAtvManualScanResults((AtvScanResult) msg.obj);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        mAtvScanListener.finishBroadcast();
                    }

                }
                break;

            case MESSAGE_DTV_SCAN_RESULT:
                Log.d(TAG, "MESSAGE_DTV_SCAN_RESULT");
                synchronized (TvScanProxy.class) {
                    int i = 0;
                    final int N = mDtvScanListener.beginBroadcast();
                    for (; i < N; i++) {
                        try {
                            mDtvScanListener.getBroadcastItem(i).onDtvScanResults((com.ralsadex.tvmanager.vo.DtvScanResult) msg.obj);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    mDtvScanListener.finishBroadcast();
                }
                break;

            case MESSAGE_DTV_FULL_SCAN_FOR_OPERATOR:
                Log.d(TAG, "MESSAGE_DTV_FULL_SCAN_FOR_OPERATOR");
                // Only the scan type 4 is set; the rest of the parameters keep their defaults.
                DtvScanParams dtvScanParams = new DtvScanParams();
                dtvScanParams.setmScanType(4);
                mTvScanApi.startDtvScan(dtvScanParams);
                isOperatorScanning = true;
                break;

            case MESSAGE_CHANGE_TO_FIRST_SERVICE:
                // Defaults to the current tuner type, indexed by ordinal, which is kept when no
                // count is strictly largest.
                EnTCLDtvType enDtvType = EnTCLDtvType.values()[com.ralsadex.tosapi.dtv.Tuner.getInstance().getTuner()];
                // Strict comparisons: DTMB 50 and DVBC 10 picks DTMB, but DTMB 40 and DVBT 40
                // matches no branch and keeps the current type.
                if (dtmbCount > dvbcCount && dtmbCount > dvbtCount
                            && dtmbCount > dvbt2Count && dtmbCount > atscCount) {
                    enDtvType = EnTCLDtvType.EN_TCL_DTMB;
                    } else if (dvbtCount > dtmbCount && dvbtCount > dvbcCount
                            && dvbtCount > dvbt2Count && dvbtCount > atscCount) {
                    enDtvType = EnTCLDtvType.EN_TCL_DVBT;
                    } else if (dvbt2Count > dtmbCount && dvbt2Count > dvbcCount
                            && dvbt2Count > dvbtCount && dvbt2Count > atscCount) {
                    enDtvType = EnTCLDtvType.EN_TCL_DVBT2;
                    } else if (atscCount > dtmbCount && atscCount > dvbcCount
                            && atscCount > dvbtCount && atscCount > dvbt2Count) {
                    enDtvType = EnTCLDtvType.EN_TCL_ATSC;
                    } else if (dvbcCount > dtmbCount && dvbcCount > atscCount
                            && dvbcCount > dvbtCount && dvbcCount > dvbt2Count) {
                    enDtvType = EnTCLDtvType.EN_TCL_DVBC;
                        }
                Log.d(TAG, "MESSAGE_CHANGE_TO_FIRST_SERVICE enDtvType:" + enDtvType);
                // Counts are cleared so the next selection starts from zero.
                dtmbCount = 0;
                dvbcCount = 0;
                dvbtCount = 0;
                dvbt2Count = 0;
                atscCount = 0;
                if (tvCommon != null) {
                    // The type is set before the channel update and playback so both act on the
                    // chosen type.
                    tvCommon.setDtvType(enDtvType);
                    tvCommon.updateChannel(2);
                    tvCommon.playCurrentProgram(2);
                }
                break;

            default:
                // Logs unknown codes; no message is retried.
                Logger.e(TAG, "unhandled message: " + msg.what);
                break;
            }
        }
    }

}
