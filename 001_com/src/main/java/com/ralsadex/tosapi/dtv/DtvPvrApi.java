/*
 * Each public method forwards to one static native and shapes its result in one of four ways.
 * Commands return the raw native code. Flag queries turn any positive code into true. Playback
 * commands report true only for 0. Info getters allocate an empty model object, let the native
 * fill it, and return it only when the native returns 0. The single instance holds no state, so
 * all callers share whatever recorder and timeshift state the chip keeps.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvPvrDiskInfo;
import com.ralsadex.tosapi.model.DtvPvrFileProperty;

import tvos.tv.TUtils;

/**
 * Process-wide wrapper over the chip's PVR natives: recording (by record id, or on the default
 * recorder), timeshift, the PVR disk and the timeshift file. Commands return the native code
 * (0 = done); the chip answers flags as 1/0. The chip raises its PVR events through
 * EventNotify (DTV_PVR_EVENT).
 */
public class DtvPvrApi {
    private static final String TAG = "DtvPvrApi";
    /**
     * volatile makes a thread that sees a non-null sInstance also see it fully constructed, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile DtvPvrApi sInstance;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private DtvPvrApi() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating one.
     */
    public static DtvPvrApi getInstance() {
        if (sInstance == null) {
            synchronized (DtvPvrApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvPvrApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Natives addressed by a record id, which selects the recorder; the public overloads that take
     * recordId use this group.
     */
    private static native int startPvrRecordById_native(int recordId, int index);
    private static native int pausePvrRecordById_native(int recordId);
    private static native int resumePvrRecordById_native(int recordId);
    private static native int stopPvrRecordById_native(int recordId);
    private static native int getPvrRecordingInfoById_native(int recordId, DtvPvrFileProperty out);
    private static native int getAribPvrRecordingInfo_native(int recordId, DtvPvrFileProperty out);
    private static native int getPvrRecordingDurationTimeById_native(int recordId);
    private static native int isPvrRecordingById_native(int recordId);
    private static native int startTimeshiftRecordById_native(int recordId);
    private static native int startTimeshiftRecordFreeSpace_native(boolean freeSpace);

    /**
     * Natives for the default recorder and the timeshift; the public no-argument overloads use
     * this group.
     */
    private static native int startPvrRecord_native();
    private static native int pausePvrRecord_native();
    private static native int resumePvrRecord_native();
    private static native int stopPvrRecord_native();
    private static native int startTimeshiftRecord_native();
    private static native int stopTimeshiftRecord_native();
    private static native int getPvrRecordingInfo_native(DtvPvrFileProperty out);
    private static native int getTShiftPlaybackingInfo_native(DtvPvrFileProperty out);
    private static native int getTShiftPlaybackDurationTime_native();
    private static native int getTShiftPlaybackPosition_native();
    private static native int deletePvrFile_native(String path);
    private static native int timeShiftPlayback_native(int play);
    private static native int timeShiftPlaybackMotion_native(int play, int motion);
    private static native int pvrReturnLive_native();
    private static native int getPvrRecordingDurationTime_native();
    private static native int isScrambleChannel_native();
    private static native int isTimeshiftStart_native();
    private static native int getTimeshiftStartTime_native();
    private static native int getTShiftPlaybackMotion_native();

    /**
     * Natives for the PVR disk, free space, the timeshift file and its write-speed test.
     */
    private static native int getDiskInfo_native(DtvPvrDiskInfo out);
    private static native int setDiskInfo_native(DtvPvrDiskInfo disk);
    private static native int formatDisk_native(DtvPvrDiskInfo disk);
    private static native int isPvrRecording_native();
    private static native int isTimeshiftFreeSpace_native();
    private static native int getPvrFreeSpaceStatus_native();
    private static native int isTimeshiftFileInit_native();
    private static native int getDiskFormatProgress_native();
    private static native int getDiskFreeSpace_native();
    private static native int timeshiftFileInit_native(int size);
    private static native int getTimeshiftFileInitProgress_native();
    private static native int timeshiftWriteSpeedTestStart_native();
    private static native int timeshiftWriteSpeedTestStop_native();
    private static native int getTimeshiftWriteSpeedTestProgress_native();
    private static native int getTimeshiftWriteSpeed_native();
    private static native int getPvrTimeshiftEnableStatus_native();
    private static native int setPvrTimeshiftEnableStatus_native(boolean enable);

    /**
     * Logs the arguments and the code so a failed start can be traced; 0 means the chip started
     * recording.
     */
    public int startPvrRecord(int recordId, int index) {
        int ret = startPvrRecordById_native(recordId, index);
        TUtils.logd(TAG, "startPvrRecord(" + recordId + "," + index + ") ret=" + ret);
        return ret;
    }

    public int pausePvrRecord(int recordId) {
        return pausePvrRecordById_native(recordId);
    }

    public int resumePvrRecord(int recordId) {
        return resumePvrRecordById_native(recordId);
    }

    public int stopPvrRecord(int recordId) {
        int ret = stopPvrRecordById_native(recordId);
        TUtils.logd(TAG, "stopPvrRecord(" + recordId + ") ret=" + ret);
        return ret;
    }

    /** null when the recorder has nothing to report (native result not 0). */
    public DtvPvrFileProperty getPvrRecordingInfo(int recordId) {
        // A new object on each call keeps a failed fill from returning data left over from an
        // earlier call. The fields have no setters, so the native writes them directly.
        DtvPvrFileProperty prop = new DtvPvrFileProperty();
        return getPvrRecordingInfoById_native(recordId, prop) == 0 ? prop : null;
    }

    /**
     * Same contract as getPvrRecordingInfo(int), filled by the ARIB variant of the native.
     */
    public DtvPvrFileProperty getAribPvrRecordingInfo(int recordId) {
        DtvPvrFileProperty prop = new DtvPvrFileProperty();
        return getAribPvrRecordingInfo_native(recordId, prop) == 0 ? prop : null;
    }

    public int getPvrRecordingDurationTime(int recordId) {
        return getPvrRecordingDurationTimeById_native(recordId);
    }

    /**
     * Only a positive code counts as recording, so 0 and a negative error code such as -1 both
     * read as false.
     */
    public boolean isPvrRecording(int recordId) {
        return isPvrRecordingById_native(recordId) > 0;
    }

    /**
     * An int argument selects this overload; startTimeshiftRecord(true) selects the freeSpace
     * overload instead.
     */
    public int startTimeshiftRecord(int recordId) {
        return startTimeshiftRecordById_native(recordId);
    }

    public int startTimeshiftRecord(boolean freeSpace) {
        return startTimeshiftRecordFreeSpace_native(freeSpace);
    }

    public int startPvrRecord() {
        int ret = startPvrRecord_native();
        TUtils.logd(TAG, "startPvrRecord ret=" + ret);
        return ret;
    }

    public int pausePvrRecord() {
        return pausePvrRecord_native();
    }

    public int resumePvrRecord() {
        return resumePvrRecord_native();
    }

    public int stopPvrRecord() {
        int ret = stopPvrRecord_native();
        TUtils.logd(TAG, "stopPvrRecord ret=" + ret);
        return ret;
    }

    /**
     * Starts on the default recorder and logs the code; stopThimeshiftRecord is its counterpart.
     */
    public int startTimeshiftRecord() {
        int ret = startTimeshiftRecord_native();
        TUtils.logd(TAG, "startTimeshiftRecord ret=" + ret);
        return ret;
    }

    public int stopThimeshiftRecord() {
        return stopTimeshiftRecord_native();
    }

    /**
     * Default-recorder counterpart of getPvrRecordingInfo(int), with the same null-on-nonzero
     * rule.
     */
    public DtvPvrFileProperty getPvrRecordingInfo() {
        DtvPvrFileProperty prop = new DtvPvrFileProperty();
        return getPvrRecordingInfo_native(prop) == 0 ? prop : null;
    }

    /**
     * Reports the timeshift being played back, filled the same way as the recording info.
     */
    public DtvPvrFileProperty getTShiftPlaybackingInfo() {
        DtvPvrFileProperty prop = new DtvPvrFileProperty();
        return getTShiftPlaybackingInfo_native(prop) == 0 ? prop : null;
    }

    public int getTShiftPlaybackDurationTime() {
        return getTShiftPlaybackDurationTime_native();
    }

    public int getTShiftPlaybackPosition() {
        return getTShiftPlaybackPosition_native();
    }

    public int deletePvrFile(String path) {
        int ret = deletePvrFile_native(path);
        TUtils.logd(TAG, "deletePvrFile " + path + " ret=" + ret);
        return ret;
    }

    /**
     * play goes to the chip unchanged, and the boolean reports only whether the native returned 0.
     */
    public boolean timeShiftPlayback(int play) {
        return timeShiftPlayback_native(play) == 0;
    }

    /**
     * Like timeShiftPlayback(int), with a motion value passed through unchanged.
     */
    public boolean timeShiftPlayback(int play, int motion) {
        return timeShiftPlaybackMotion_native(play, motion) == 0;
    }

    public boolean pvrReturnLive() {
        return pvrReturnLive_native() == 0;
    }

    public int getPvrRecordingDurationTime() {
        return getPvrRecordingDurationTime_native();
    }

    public boolean isScrambleChannel() {
        return isScrambleChannel_native() > 0;
    }

    public boolean isThimeshiftStart() {
        return isTimeshiftStart_native() > 0;
    }

    public int getTimeshiftStartTime() {
        return getTimeshiftStartTime_native();
    }

    public int getTShiftPlaybackMotion() {
        return getTShiftPlaybackMotion_native();
    }

    /** null when no PVR disk is set. */
    public DtvPvrDiskInfo getDiskInfo() {
        // Returns a fresh object that the native fills, or null on any nonzero code.
        DtvPvrDiskInfo disk = new DtvPvrDiskInfo();
        return getDiskInfo_native(disk) == 0 ? disk : null;
    }

    /**
     * Expects a non-null disk, because its mount path is logged after the native call returns.
     */
    public int setDiskInfo(DtvPvrDiskInfo disk) {
        int ret = setDiskInfo_native(disk);
        TUtils.logd(TAG, "setDiskInfo " + disk.getMountPath() + " ret=" + ret);
        return ret;
    }

    /**
     * Logs the device path, so disk must not be null; getDiskFormatProgress can then be polled for
     * progress.
     */
    public int formatDisk(DtvPvrDiskInfo disk) {
        int ret = formatDisk_native(disk);
        TUtils.logd(TAG, "formatDisk " + disk.getDevPath() + " ret=" + ret);
        return ret;
    }

    public boolean isPvrRecording() {
        return isPvrRecording_native() > 0;
    }

    public boolean isTimeshiftFreeSpace() {
        return isTimeshiftFreeSpace_native() > 0;
    }

    public boolean getPvrFreeSpaceStatus() {
        return getPvrFreeSpaceStatus_native() > 0;
    }

    public boolean isTimeshiftFileInit() {
        return isTimeshiftFileInit_native() > 0;
    }

    public int getDiskFormatProgress() {
        return getDiskFormatProgress_native();
    }

    public int getDiskFreeSpace() {
        return getDiskFreeSpace_native();
    }

    /**
     * size is passed to the chip unchanged; progress is then read through
     * getTimeshiftFileInitProgress and completion through isTimeshiftFileInit.
     */
    public int timeshiftFileInit(int size) {
        return timeshiftFileInit_native(size);
    }

    public int getTimeshiftFileInitProgress() {
        return getTimeshiftFileInitProgress_native();
    }

    /**
     * Starts a write-speed test that is ended by timeshiftWriteSpeedTestStop, polled with
     * getTimeshiftWriteSpeedTestProgress and read out with getTimeshiftWriteSpreed.
     */
    public int timeshiftWriteSpeedTestStart() {
        return timeshiftWriteSpeedTestStart_native();
    }

    public int timeshiftWriteSpeedTestStop() {
        return timeshiftWriteSpeedTestStop_native();
    }

    public int getTimeshiftWriteSpeedTestProgress() {
        return getTimeshiftWriteSpeedTestProgress_native();
    }

    public int getTimeshiftWriteSpreed() {
        return getTimeshiftWriteSpeed_native();
    }

    public boolean getPvrTimeshiftEnableStatus() {
        return getPvrTimeshiftEnableStatus_native() > 0;
    }

    /**
     * Returns the raw native code, while the matching getter reduces the chip's answer to a
     * boolean.
     */
    public int setPvrTimeshiftEnableStatus(boolean enable) {
        return setPvrTimeshiftEnableStatus_native(enable);
    }
}
