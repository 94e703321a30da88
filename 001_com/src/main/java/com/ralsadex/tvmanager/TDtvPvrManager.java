/*
 * Wraps DtvPvrApi as a process-wide singleton for recording, timeshift and PVR disk handling. Each
 * public method forwards to DtvPvrApi, turning enum arguments into their ordinals and copying
 * returned model objects into this package's value objects. When the singleton is built, a
 * listener is registered for event type 12, and each such event is repackaged as a Message and
 * passed to TManagerInner under domain 4. Many command methods return true whatever the API does,
 * so callers learn about outcomes through status getters or forwarded events.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.Message;

import com.ralsadex.tosapi.dtv.DtvPvrApi;
import com.ralsadex.tvmanager.vo.DtvPvrDiskInfo;
import com.ralsadex.tvmanager.vo.DtvPvrFileProperty;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftMotion;
import com.ralsadex.tvmanager.vo.EnTCLDtvTShiftPlayback;

import tvos.tv.TManager;
import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

public class TDtvPvrManager {

	/**
	 * Receives every event type delivered to the registered listener and forwards only type 12;
	 * the sub-event becomes Message.what and the first two parameters become arg1 and arg2, while
	 * nParam3 is not carried on.
	 */
	private class DtvPvrListener implements ITypedEventListener {
		@Override
		public void onEvent(int nEvenTypes, int nSubEvent, int nParam1, int nParam2, int nParam3) {
			// 12: DTV PVR event type
			if (12 == nEvenTypes) {
				// Message.obtain takes a message from Android's shared pool instead of allocating
				// one for each event.
				Message msg = Message.obtain();
				msg.what = nSubEvent;
				msg.arg1 = nParam1;
				msg.arg2 = nParam2;
				// 4: DTV PVR message domain
				mTManager.sendMessage(4, msg);
			}
		}
	}
	
    /**
     * Codes come in two runs: decimal 1066 to 1073, and hex 0x04B1 to 0x04B5, which are 1201 to
     * 1205, so no two constants share a value.
     */
    public class PvrNotify {
    	/** 磁盘空间满 */
    	public static final int NOTIFY_PVR_DISK_FULL = 1066;
    	/** 录制结束 */
    	public static final int NOTIFY_PVR_RECORD_END = 1067;
    	/** 播放结束 */
    	public static final int NOTIFY_PVR_PLAYBACK_END = 1068;
    	/** 超速动态改变 */
    	public static final int NOTIFY_PVR_PLAYBACK_MOTION_CHANGE = 1069;
    	/** 无信号通知 */
    	public static final int NOTIFY_PVR_NO_SIGNA = 1070;
    	/** 时移自动启动通知*/
    	public static final int NOTIFY_PVR_TSHIFT_AUTO_START = 1071;
    	/** 时移文件初始化错误通知*/
    	public static final int NOTIFY_PVR_TSHIFT_INIT_ERR = 1072;
    	/** 通知测速CMD执行后的结果*/
    	public static final int NOTIFY_PVR_TSHIFT_SPEED_TEST_ERR = 1073;

    	/** 时移播放错误 */
    	public static final int NOTIFY_PVR_PLAYBACK_ERR = 0x04B1;
    	/** 时移播放外部循环结束 */
    	public static final int NOTIFY_PVR_PLAYBACK_LOOP_EXIT = 0x04B2;
    	/** 录制错误 */
    	public static final int NOTIFY_PVR_RECORD_ERR = 0x04B3;
    	/** 通知PVR录像或播放开始 */
    	public static final int NOTIFY_PVR_PLAYBACK_START = 0x04B4;
    	/** 记录的信号恢复 */
    	public static final int NOTIFY_PVR_SIGNAL_RESUME = 0x04B5;
    }

	/**
	 * Only the ordinal reaches DtvPvrApi, so ID_0 sends 0 and ID_1 sends 1; EN_TCL_RECORD_NUM has
	 * ordinal 2 and is forwarded as 2 if passed, so reordering these constants changes the ids
	 * sent.
	 */
	public enum EnTCLDtvRecordID {
		// 录像id
		EN_TCL_RECORD_ID_0,
		EN_TCL_RECORD_ID_1, 
		EN_TCL_RECORD_NUM;
	}
	
	/**
	 * volatile lets the unsynchronised first check in getInstance see a fully constructed
	 * instance.
	 */
	private static volatile TDtvPvrManager sInstance = null;
	private DtvPvrApi mDtvPvrApi;
	private Context mContext;
    private TManagerInner mTManager;
    private TEventRegister mTEventRegister;
	private static final String TAG = "TDtvPvrManager";
	/**
	 * Holds the id returned by listener registration; it stays 0 if registration throws.
	 */
	private int mListenerId0;
	
	/**
	 * Casting TManager.getInstance(null) to TManagerInner assumes the platform returns that
	 * implementation; otherwise construction fails with ClassCastException.
	 */
	private TDtvPvrManager(Context context) {
		mContext = context;
		mDtvPvrApi = DtvPvrApi.getInstance();
		
        mTManager = (TManagerInner) TManager.getInstance(null);
        mTEventRegister = mTManager.getEventRegister();
        try {
			// An exception here is only printed, so the singleton still exists but no PVR events
			// are forwarded.
			mListenerId0 = mTEventRegister.registerEventListener(12, new DtvPvrListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Double-checked locking creates at most one instance; the context matters only on the call
	 * that constructs it, and later arguments are ignored.
	 */
	public static TDtvPvrManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (TDtvPvrManager.class) {
				if (sInstance == null) {
					sInstance = new TDtvPvrManager(context);
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * Returns true without checking whether the API started the recording; use isPvrRecording to
	 * confirm.
	 */
	public boolean startPvrRecord(EnTCLDtvRecordID enTclDtvRecordId, int index) {
		mDtvPvrApi.startPvrRecord(enTclDtvRecordId.ordinal(), index);
		return true;
	}
	
	public boolean pausePvrRecord(EnTCLDtvRecordID enTclDtvRecordId) {
		mDtvPvrApi.pausePvrRecord(enTclDtvRecordId.ordinal());
		return true;
	}
	
	public boolean resumePvrRecord(EnTCLDtvRecordID enTclDtvRecordId) {
		mDtvPvrApi.resumePvrRecord(enTclDtvRecordId.ordinal());
		return true;
	}

	public boolean stopPvrRecord(EnTCLDtvRecordID enTclDtvRecordId) {
		mDtvPvrApi.stopPvrRecord(enTclDtvRecordId.ordinal());
		return true;
	}

	/**
	 * Returns null when the API has no recording info, otherwise a field-by-field copy that
	 * includes chId.
	 */
	public DtvPvrFileProperty getPvrRecordingInfo(EnTCLDtvRecordID enTclDtvRecordId) {
		com.ralsadex.tosapi.model.DtvPvrFileProperty tosapiProp = mDtvPvrApi.getPvrRecordingInfo(enTclDtvRecordId.ordinal());
		DtvPvrFileProperty tTvManagerProp = null;
		
		if (tosapiProp != null) {
			tTvManagerProp = new DtvPvrFileProperty();
			tTvManagerProp.chName = tosapiProp.getChName();
			tTvManagerProp.chNum = tosapiProp.getChNum();
			tTvManagerProp.fileName = tosapiProp.getFileName();
			tTvManagerProp.path = tosapiProp.getPath();
			tTvManagerProp.proName = tosapiProp.getProName();
			tTvManagerProp.recordDate = tosapiProp.getRecordDate();
			tTvManagerProp.chId = tosapiProp.getChId();
		}
		return tTvManagerProp;
	}
	
	/** arib的录制信息 */
	public DtvPvrFileProperty getAribPvrRecordingInfo(EnTCLDtvRecordID enTclDtvRecordId) {
		// Same copy as getPvrRecordingInfo with an id, but the data comes from the API's
		// ARIB-specific query.
		com.ralsadex.tosapi.model.DtvPvrFileProperty tosapiProp = mDtvPvrApi.getAribPvrRecordingInfo(enTclDtvRecordId.ordinal());
		DtvPvrFileProperty tTvManagerProp = null;
		
		if (tosapiProp != null) {
			tTvManagerProp = new DtvPvrFileProperty();
			tTvManagerProp.chName = tosapiProp.getChName();
			tTvManagerProp.chNum = tosapiProp.getChNum();
			tTvManagerProp.fileName = tosapiProp.getFileName();
			tTvManagerProp.path = tosapiProp.getPath();
			tTvManagerProp.proName = tosapiProp.getProName();
			tTvManagerProp.recordDate = tosapiProp.getRecordDate();
			tTvManagerProp.chId = tosapiProp.getChId();
		}
		return tTvManagerProp;
	}
	
	public int getPvrRecordingDurationTime(EnTCLDtvRecordID enTclDtvRecordId) {
		return mDtvPvrApi.getPvrRecordingDurationTime(enTclDtvRecordId.ordinal());
	}
	
	public boolean isPvrRecording(EnTCLDtvRecordID enTclDtvRecordId) {
		return mDtvPvrApi.isPvrRecording(enTclDtvRecordId.ordinal());
	}
	
	public boolean startTimeshiftRecord(EnTCLDtvRecordID enTclDtvRecordId) {
		mDtvPvrApi.startTimeshiftRecord(enTclDtvRecordId.ordinal());
		return true;
	}
	
	/**
	 * Overload that passes the free-space flag straight to the API instead of a record id.
	 */
	public boolean startTimeshiftRecord(boolean mIsFreeSpace) {
		mDtvPvrApi.startTimeshiftRecord(mIsFreeSpace);
		return true;
	}
	
	/**
	 * The parameterless overloads from here on call the API's parameterless variants, so no record
	 * id is sent.
	 */
	public boolean startPvrRecord() {
		mDtvPvrApi.startPvrRecord();
		return true;
	}
	
	public boolean pausePvrRecord() {
		mDtvPvrApi.pausePvrRecord();
		return true;
	}
	
	public boolean resumePvrRecord() {
		mDtvPvrApi.resumePvrRecord();
		return true;
	}
	
	public boolean stopPvrRecord() {
		mDtvPvrApi.stopPvrRecord();
		return true;
	}
	
	public boolean startTimeshiftRecord() {
		mDtvPvrApi.startTimeshiftRecord();
		return true;
	}
	
	public boolean stopThimeshiftRecord() {
		mDtvPvrApi.stopThimeshiftRecord();
		return true;
	}
	
	/**
	 * Unlike the overload that takes a record id, chId is not copied here, so it keeps
	 * DtvPvrFileProperty's default value.
	 */
	public DtvPvrFileProperty getPvrRecordingInfo() {
		com.ralsadex.tosapi.model.DtvPvrFileProperty tosapiProp = mDtvPvrApi.getPvrRecordingInfo();
		DtvPvrFileProperty tTvManagerProp = null;
		
		if (tosapiProp != null) {
			tTvManagerProp = new DtvPvrFileProperty();
			tTvManagerProp.chName = tosapiProp.getChName();
			tTvManagerProp.chNum = tosapiProp.getChNum();
			tTvManagerProp.fileName = tosapiProp.getFileName();
			tTvManagerProp.path = tosapiProp.getPath();
			tTvManagerProp.proName = tosapiProp.getProName();
			tTvManagerProp.recordDate = tosapiProp.getRecordDate();
		}
		return tTvManagerProp;
	}
	
	/**
	 * Copies the same six fields as the parameterless getPvrRecordingInfo, also leaving chId at
	 * its default.
	 */
	public DtvPvrFileProperty getTShiftPlaybackingInfo() {
		com.ralsadex.tosapi.model.DtvPvrFileProperty tosapiProp = mDtvPvrApi.getTShiftPlaybackingInfo();
		DtvPvrFileProperty tTvManagerProp = null;
		
		if (tosapiProp != null) {
			tTvManagerProp = new DtvPvrFileProperty();
			tTvManagerProp.chName = tosapiProp.getChName();
			tTvManagerProp.chNum = tosapiProp.getChNum();
			tTvManagerProp.fileName = tosapiProp.getFileName();
			tTvManagerProp.path = tosapiProp.getPath();
			tTvManagerProp.proName = tosapiProp.getProName();
			tTvManagerProp.recordDate = tosapiProp.getRecordDate();
		}
		return tTvManagerProp;
	}
	
	public int getTShiftPlaybackDurationTime() {
		return mDtvPvrApi.getTShiftPlaybackDurationTime();
	}
	
	public int getTShiftPlaybackPosition() {
		return mDtvPvrApi.getTShiftPlaybackPosition();
	}
	
	public boolean deletePvrFile(String path) {
		mDtvPvrApi.deletePvrFile(path);
		return true;
	}
	
	/**
	 * Only the ordinal of the playback mode is sent, so the enum's order must match what the API
	 * expects.
	 */
	public boolean timeShiftPlayback(EnTCLDtvTShiftPlayback play) {
		return mDtvPvrApi.timeShiftPlayback(play.ordinal());
	}
	
	public boolean timeShiftPlayback(EnTCLDtvTShiftPlayback play, EnTCLDtvTShiftMotion speed) {
		return mDtvPvrApi.timeShiftPlayback(play.ordinal(), speed.ordinal());
	}
	
	/** 退出时移回看节目*/
	public boolean returnToLive() {
		return mDtvPvrApi.pvrReturnLive();
	}
	
	public int getPvrRecordingDurationTime() {
		return mDtvPvrApi.getPvrRecordingDurationTime();
	}
	
	public boolean isScrambleChannel() {
		return mDtvPvrApi.isScrambleChannel();
	}
	
	public boolean isThimeshiftStart() {
		return mDtvPvrApi.isThimeshiftStart();
	}
	
	/**
	 * Any exception from the API is swallowed and 0 is returned, so a failure looks the same as a
	 * start time of 0.
	 */
	public int getTimeshiftStartTime() {
		int time = 0;
		try {
			time = mDtvPvrApi.getTimeshiftStartTime();
		} catch (Exception e) {
		}
		return time;
	}
	
	/**
	 * Only devPath and mountPath are copied; null from the API is passed on as null.
	 */
	public DtvPvrDiskInfo getDiskInfo() {
		com.ralsadex.tosapi.model.DtvPvrDiskInfo tosapiProp = mDtvPvrApi.getDiskInfo();
		DtvPvrDiskInfo tTvManagerProp = null;
		
		if (tosapiProp != null) {
			tTvManagerProp = new DtvPvrDiskInfo();
			tTvManagerProp.devPath = tosapiProp.getDevPath();
			tTvManagerProp.mountPath = tosapiProp.getMountPath();
		}
		return tTvManagerProp;
	}
	
	/**
	 * A null argument skips the API call but still returns true.
	 */
	public boolean setDiskInfo(DtvPvrDiskInfo diskInfo) {
		if (diskInfo != null) {
			com.ralsadex.tosapi.model.DtvPvrDiskInfo tosapiDiskInfo = new com.ralsadex.tosapi.model.DtvPvrDiskInfo();
			tosapiDiskInfo.setDevPath(diskInfo.devPath);
			tosapiDiskInfo.setMountPath(diskInfo.mountPath);
			mDtvPvrApi.setDiskInfo(tosapiDiskInfo);
		}
		return true;
	}
	
	/**
	 * Like setDiskInfo, null skips the call and true is returned in every case;
	 * getDiskFormatProgress can be polled for progress after the call is made.
	 */
	public boolean formatDisk(DtvPvrDiskInfo diskInfo) {
		if (diskInfo != null) {
			com.ralsadex.tosapi.model.DtvPvrDiskInfo tosapiDiskInfo = new com.ralsadex.tosapi.model.DtvPvrDiskInfo();
			tosapiDiskInfo.setDevPath(diskInfo.devPath);
			tosapiDiskInfo.setMountPath(diskInfo.mountPath);
			mDtvPvrApi.formatDisk(tosapiDiskInfo);
		}
		return true;
	}

	public boolean isPvrRecording() {
		return mDtvPvrApi.isPvrRecording();
	}
	
	public boolean isTimeshiftFreeSpace() {
		return mDtvPvrApi.isTimeshiftFreeSpace();
	}
	
	/** 获取pvr可用空间状态*/
	public boolean getPvrFreeSpaceStatus() {
		return mDtvPvrApi.getPvrFreeSpaceStatus();
	}
	
	/** 是否执行过了时移文件初始化*/
	public boolean isTimeshiftFileInit() {
		return mDtvPvrApi.isTimeshiftFileInit();
	}
	
	/** 获取磁盘格式化进度*/
	public int getDiskFormatProgress() {
		return mDtvPvrApi.getDiskFormatProgress();
	}
	/** 获取磁盘可用空间*/
	public int getDiskFreeSpace() {
		return mDtvPvrApi.getDiskFreeSpace();
	}
	/** 触发时移文件创建*/
	public boolean timeshiftFileInit(int timeshiftSize) {
		mDtvPvrApi.timeshiftFileInit(timeshiftSize);
		return true;
	}
	/** 获取时移文件创建进度*/
	public int getTimeshiftFileInitProgress() {
		return mDtvPvrApi.getTimeshiftFileInitProgress();
	}
	/** 触发写测速开始*/
	public boolean timeshiftWriteSpeedTestStart() {
		mDtvPvrApi.timeshiftWriteSpeedTestStart();
		return true;
	}
	/** 触发写测速停止*/
	public boolean timeshiftWriteSpeedTestStop() {
		mDtvPvrApi.timeshiftWriteSpeedTestStop();
		return true;
	}
	/** 获取时移写测速进度*/
	public int getTimeshiftWriteSpeedTestProgress() {
		return mDtvPvrApi.getTimeshiftWriteSpeedTestProgress();
	}
	/** 获取时移写速度*/
	public int getTimeshiftWriteSpreed() {
		return mDtvPvrApi.getTimeshiftWriteSpreed();
	}
	/** 获取时移启用状态*/
	public boolean getPvrTimeshiftEnableStatus() {
		return mDtvPvrApi.getPvrTimeshiftEnableStatus();
	}
	/** 设置时移启用状态*/
	public boolean setPvrTimeshiftEnableStatus(boolean status) {
		mDtvPvrApi.setPvrTimeshiftEnableStatus(status);
		return true;
	}
	
	/**
	 * Converts the API's integer into an enum, falling back to EN_TCL_TSHIFT_NORMAL when the value
	 * is out of range. For example, -1, or a value equal to EN_TCL_TSHIFT_MAX's ordinal, both give
	 * NORMAL, because MAX itself is excluded.
	 */
	public EnTCLDtvTShiftMotion getTShiftPlaybackMotion() {
		int ret = 0;
		EnTCLDtvTShiftMotion tShitMotion = EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_NORMAL;
		ret = mDtvPvrApi.getTShiftPlaybackMotion();
		if (ret >= 0 && ret < EnTCLDtvTShiftMotion.EN_TCL_TSHIFT_MAX.ordinal()) {
			tShitMotion = EnTCLDtvTShiftMotion.values()[ret];
		}
		return tShitMotion;
		
	}
}
