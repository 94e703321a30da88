/*
 * Starts, monitors and stops channel scans for one tuner type by forwarding to the TvScanApi
 * singleton. DTV scans send one shared ScanParams object: setters fill range, symbol rate and
 * network id, and each start method sets mScanType before sending it, so earlier values persist.
 * Each start method records mTScanSource, which getStatus, stop, pause and resume read to pick the
 * ATV or DTV side. ATV starts also record their mode with TChannelManagerInner.
 */
package tvos.tv.channel;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;

import tvos.tv.TUtils;
import tvos.tv.impl.TChannelManagerInner;

public class TScanner {
	private static final String TAG = "TScanner";

	protected TEnTunerType mTunerType;
	private TEnAtvUpdateMode mTEnAtvUpdateMode = TEnAtvUpdateMode.UPDATE_MODE_SAVE;
	protected TTransponder mTTransponder;

	protected TEnScanType mTScanType;
	protected TEnScanSource mTScanSource;
	protected ScanParams mDtvScanParams;
	protected Context mContext;

	private TvScanApi mTvScanApi;
	private int mAtvScanFreq;
	private int mAtvScanStartFreq;
	private int mAtvScanEndFreq;

	public boolean lockAtvFrequency(int frequency) {
		return false;
	}

	public boolean lockDtvTransponder(TTransponder transponder) {
		return false;
	}

	/**
	 * Only the transponder's frequency is copied in; range, symbol rate and network id are
	 * whatever the shared params already hold, and this class never resets the manual frequency
	 * afterwards. A null transponder throws NullPointerException.
	 */
	public boolean startDtvManualScan(TTransponder transponder) {
		TUtils.logd(TAG, "Dtv Manual Scan ...");
		mTScanSource = TEnScanSource.SOURCE_DTV;
		mDtvScanParams.mManulScanFrequency = transponder.getFrquency();
		// manual frequency scan
		mDtvScanParams.mScanType = 3;
		return mTvScanApi.startDtvScan(mDtvScanParams);
	}

	/**
	 * The mode is published before the API call, so it stays set even if the start fails; the API
	 * returns an int code and only 0 counts as success. The auto and update scans below follow the
	 * same pattern.
	 */
	public boolean startAtvManualScan(int startFreq, int endFreq) {
		TUtils.logd(TAG, "startAtvManualScan, startFreq=" + startFreq
				+ ",endFreq=" + endFreq);
		mTScanSource = TEnScanSource.SOURCE_ATV;
		TChannelManagerInner.setAtvScanMode(TEnScanType.TYPE_MANUAL);
		return 0 == mTvScanApi.startAtvManualScan(startFreq, endFreq);
	}

	public boolean startAtvAutoScan() {
		TUtils.logd(TAG, "startAtvAutoScan");
		mTScanSource = TEnScanSource.SOURCE_ATV;
		TChannelManagerInner.setAtvScanMode(TEnScanType.TYPE_FULL);
		return 0 == mTvScanApi.startAtvAutoScan();
	}

	public boolean startAtvUpdateScan() {
		TUtils.logd(TAG, "startAtvUpdateScan");
		mTScanSource = TEnScanSource.SOURCE_ATV;
		TChannelManagerInner.setAtvScanMode(TEnScanType.TYPE_UPDATE);
		return 0 == mTvScanApi.startAtvUpdateScan();
	}

	/**
	 * start() picks the scan from mTScanType, which is TYPE_FULL unless setScanType changed it;
	 * TYPE_MANUAL and other unhandled types start nothing and return false.
	 */
	public boolean startDtvAutoScan() {
		mTScanSource = TEnScanSource.SOURCE_DTV;
		return start();
	}

	public void setNetwork(TNetworkInterface tni) {

	}

	public void setDtvScanFrequency(int mScanFreqFrom, int mScanFreqTo,
			int mSymbolRate) {
		mDtvScanParams.mScanFreqFrom = mScanFreqFrom;
		mDtvScanParams.mScanFreqTo = mScanFreqTo;
		mDtvScanParams.mSymbolRate = mSymbolRate;
	}

	public void setNetworkId(int mNetworkId) {
		mDtvScanParams.mNetworkId = mNetworkId;
	}

	/**
	 * Any source but ATV, including the default SOURCE_ALL, reports the DTV status.
	 */
	public TEnScanStatus getStatus() {
		TEnScanStatus status = TEnScanStatus.STATUS_STOPPED;
		if (mTScanSource == TEnScanSource.SOURCE_ATV)
			status = getAtvScanState();
		else
			status = getDtvScanState();
		return status;
	}

	/**
	 * Both statuses are read only for logging. Nothing starts unless the source is DTV; then
	 * TYPE_FULL sets mScanType 1, TYPE_NIT 2, TYPE_UPDATE 5 and TYPE_ADVANCE 6 before the shared
	 * params go to startDtvScan.
	 */
	private boolean start() {
		boolean bRet = false;
        TEnScanStatus dtvScanningStatus = getDtvScanState();
        TEnScanStatus atvScanningStatus = getAtvScanState();
        
        TUtils.logd(TAG, "enter start()," + "mTScanType=" + mTScanType
                + ",mTScanSource=" + mTScanSource + ",dtvScanningStatus="
                + dtvScanningStatus + ",atvScanningStatus=" + atvScanningStatus);
        
		if (this.mTScanSource == TEnScanSource.SOURCE_DTV) {
			if (mTScanType == TEnScanType.TYPE_FULL) {
	            bRet=startDtvFullScan();
			}
            else if (mTScanType == TEnScanType.TYPE_NIT){
                bRet=startDtvFastScan();
			}else if (mTScanType == TEnScanType.TYPE_UPDATE){
                bRet=dtvAutoUpdateSan();
			}
            else if (mTScanType == TEnScanType.TYPE_ADVANCE){
                // advanced full scan
                mDtvScanParams.mScanType = 6;
                bRet=mTvScanApi.startDtvScan(mDtvScanParams);
            }
		}
		return bRet;
	}

	/**
	 * With SOURCE_ALL nothing is stopped, and true is returned whatever the API does.
	 */
	public boolean stop() {
		TUtils.logd(TAG, "in stop()," + "mTScanSource=" + mTScanSource);
		if (mTScanSource == TEnScanSource.SOURCE_ATV)
				stopAtvAutoScan();
		else if (mTScanSource == TEnScanSource.SOURCE_DTV) {
			mTvScanApi.stopDtvScan();
		}
		return true;
	}

	/**
	 * Only a DTV source is paused; true is returned regardless of the API result.
	 */
	public boolean pause() {
		TUtils.logd(TAG, "in pause()," + "mTScanSource=" + mTScanSource);
		if (mTScanSource == TEnScanSource.SOURCE_DTV) {
			pauseDtvScan();
			mTvScanApi.pauseDtvScan();
		}
		return true;
	}

	/**
	 * Only DTV is resumed; the API result is dropped, so true does not confirm that it resumed.
	 */
	public boolean resume() {
		TUtils.logd(TAG, "in resume()," + "mTScanSource=" + mTScanSource);
		if (mTScanSource == TEnScanSource.SOURCE_DTV)
			resumeDtvScan();
		return true;
	}

	public TEnTunerType getTunerType() {
		return this.mTunerType;
	}

	public void setTransponder(TTransponder transponer) {
		this.mTTransponder = transponer;
	}

	public void setScanType(TEnScanType scanType) {
		this.mTScanType = scanType;
	}

	public void setScanSource(TEnScanSource scanSource) {
		this.mTScanSource = scanSource;
	}

	/**
	 * The scan API receives the tuner type's ordinal, so reordering TEnTunerType changes what is
	 * sent; the network id starts at 0xFFFF until setNetworkId changes it.
	 */
	protected TScanner(TEnTunerType tunerType) {
		this.mTScanType = TEnScanType.TYPE_FULL;
		this.mTScanSource = TEnScanSource.SOURCE_ALL;
		this.mTunerType = tunerType;
		mTvScanApi = TvScanApi.getInstance();
		mDtvScanParams = new ScanParams();
		mDtvScanParams.mTunerType = tunerType.ordinal();
		mDtvScanParams.mNetworkId = 0xFFFF;
	}

	private void stopAtvAutoScan() {
		TUtils.logd(TAG, "stopAtvAutoScan ...");
		mTvScanApi.stopAtvScan();
	}

	private void stopAtvManualScan() {
		TUtils.logd(TAG, "stopAtvManualScan ...");
		mTvScanApi.stopAtvScan();
	}

	/**
	 * Returns without an API call when i is 0 or less or the direction is null. Up maps to 0, down
	 * to 1, max to 2 and any other constant to 0; for example i=3 with down calls
	 * startAtvFineTune(3, 1).
	 */
	public void startAtvFineTune(int i, EnTCLFineTuneMode direction) {
		TUtils.logd(TAG, "startAtvFineTune...");
		if (i <= 0 || direction == null) {
			return;
		}
		int modeNorm = 0;
		if (direction != null) {
			switch (direction) {
			case EN_TCL_UP:
				modeNorm = 0;
				break;
			case EN_TCL_DOWN:
				modeNorm = 1;
				break;
			case EN_TCL_MAX:
				modeNorm = 2;
				break;
			default:
				break;
			}
		}
		TUtils.logd(TAG, "startAtvFineTune: " + modeNorm);
		mTvScanApi.startAtvFineTune(i, modeNorm);
	}

	private boolean startDtvFullScan() {
		TUtils.logd(TAG, "Dtv Full Scan ...");
		mDtvScanParams.mScanType = 1;
		return mTvScanApi.startDtvScan(mDtvScanParams);
	}

	private boolean startDtvFastScan() {
		TUtils.logd(TAG, "Dtv Fast Scan ...");
		mDtvScanParams.mScanType = 2;
		return mTvScanApi.startDtvScan(mDtvScanParams);
	}

	/**
	 * A positive API code is read as success.
	 */
	private boolean pauseDtvScan() {
		return (mTvScanApi.pauseDtvScan() > 0);
	}

	private boolean resumeDtvScan() {
		return (mTvScanApi.resumeDtvScan() > 0);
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

	public boolean atvSaveProgram() {
		return mTvScanApi.atvSaveProgram();
	}

	public boolean atvReplaceProgram() {
		return mTvScanApi.atvReplaceProgram();
	}

	public boolean atvCancelSaveProgram() {
		return mTvScanApi.atvCancelSaveProgram();
	}

	private boolean dtvAutoUpdateSan() { 
        // automatic update scan
        mDtvScanParams.mScanType=5; 
        return mTvScanApi.startDtvScan(mDtvScanParams); 
    }
}
