/*
 * Singleton facade over static native methods for the recorded-file player. The instance holds no
 * fields, so all player state lives natively and every method simply forwards. Results come back
 * in three shapes: commands such as start, pause and the mode setters return the native int as is;
 * prepare, release, setPlaySeek and setPvrScanDirectory turn it into a boolean that is true only
 * for 0; isPvrFileExist is true for any positive value. Array results are copied into mutable
 * ArrayLists, with null turned into an empty list, while single objects and strings pass through
 * untouched, and Java enforces no order of calls.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvPvrMediaFileInfo;
import com.ralsadex.tosapi.model.DtvPvrMediaVideoDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tvos.tv.TUtils;

/**
 * Process-wide wrapper over the chip's player of recorded PVR files: the play list of the scan
 * directory, play control, tracks, subtitles and the player's modes (sent and read back as the
 * enums' ordinals). Commands return 0 when done; flags come back as 1/0.
 */
public class DtvPvrPlayerApi {
    private static final String TAG = "DtvPvrPlayerApi";
    /**
     * Volatile for the double-checked locking in getInstance, so the unlocked read never sees a
     * half-built object.
     */
    private static volatile DtvPvrPlayerApi sInstance;

    /**
     * Private; only getInstance creates the object.
     */
    private DtvPvrPlayerApi() {
    }

    public static DtvPvrPlayerApi getInstance() {
        // Fast path without the lock once the instance exists; the second check under the lock
        // stops two racing first callers from creating two instances.
        if (sInstance == null) {
            synchronized (DtvPvrPlayerApi.class) {
                if (sInstance == null) {
                    sInstance = new DtvPvrPlayerApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Static natives receive no Java object, so nothing in the instance can distinguish one caller
     * from another.
     */
    private static native int isPvrFileExist_native();
    private static native int prepare_native();
    private static native int release_native();
    private static native int getPlayListCount_native();
    private static native DtvPvrMediaFileInfo[] getPlayList_native(int start, int num);
    private static native DtvPvrMediaVideoDetail getFileDetailInfo_native(String path);
    private static native long getPlayFileDuration_native(String path);
    private static native int start_native(String path);
    private static native int previous_native();
    private static native int next_native();
    private static native int pause_native();
    private static native int resume_native();
    private static native int stop_native();
    private static native int fastForward_native(int level);
    private static native int fastBackward_native(int level);
    private static native int setPlaySeek_native(int timeSec);
    private static native long getCurrentPlayTime_native();
    private static native DtvPvrMediaFileInfo getPlayingFileInfo_native();
    private static native int getPlayingFilePosInList_native();
    private static native int getAudioTrackIndex_native();
    private static native int getAudioTrackNumber_native();
    private static native int setAudioTrack_native(int index);
    private static native String[] getAudioTrackInfo_native();
    private static native int getSubtitleNumber_native();
    private static native int getSubtitleIndex_native();
    private static native int setSubtitle_native(int index);
    private static native String[] getSubtitleInfo_native();
    private static native int getPlayMode_native();
    private static native int setPlayMode_native(int mode);
    private static native int getMetaDataSortType_native();
    private static native int setMetaDataSortType_native(int type);
    private static native int getPictureMode_native();
    private static native int setPictureMode_native(int mode);
    private static native int getPictureSize_native();
    private static native int setPictureSize_native(int size);
    private static native int getSoundMode_native();
    private static native int setSoundMode_native(int mode);
    private static native int getScreenMode_native();
    private static native int setScreenMode_native(int mode);
    private static native int get3DMode_native();
    private static native int set3DMode_native(int mode);
    private static native String getScreenshotBySeek_native(int timeSec);
    private static native String getThumbnail_native(int width, int height, long timeUs, String path);
    private static native int setPvrScanDirectory_native(String dirPath);

    /**
     * True for any positive native value: 1 or 5 give true, while 0 or -1 give false.
     */
    public boolean isPvrFileExist() {
        return isPvrFileExist_native() > 0;
    }

    /**
     * True only when native returns exactly 0; a positive code such as 1 counts as failure here,
     * which is the opposite of isPvrFileExist's test.
     */
    public boolean prepare() {
        return prepare_native() == 0;
    }

    public boolean release() {
        return release_native() == 0;
    }

    public int getPlayListCount() {
        return getPlayListCount_native();
    }

    /**
     * start and num go to native unchecked. A null array becomes a new empty list; otherwise the
     * elements are copied into an ArrayList, because Arrays.asList alone is fixed-size and would
     * throw on add or remove.
     */
    public List<DtvPvrMediaFileInfo> getPlayList(int start, int num) {
        DtvPvrMediaFileInfo[] files = getPlayList_native(start, num);
        return files == null ? new ArrayList<DtvPvrMediaFileInfo>() : new ArrayList<>(Arrays.asList(files));
    }

    /**
     * Returned as native gives it, with none of the null handling the list methods have.
     */
    public DtvPvrMediaVideoDetail getFileDetailInfo(String path) {
        return getFileDetailInfo_native(path);
    }

    public long getPlayFileDuration(String path) {
        return getPlayFileDuration_native(path);
    }

    /**
     * The raw int is logged together with the path and then returned; unlike setPlaySeek it is not
     * turned into a boolean, so callers test the code themselves.
     */
    public int start(String path) {
        int ret = start_native(path);
        TUtils.logd(TAG, "start " + path + " ret=" + ret);
        return ret;
    }

    public int previous() {
        return previous_native();
    }

    public int next() {
        return next_native();
    }

    public int pause() {
        return pause_native();
    }

    public int resume() {
        return resume_native();
    }

    public int stop() {
        return stop_native();
    }

    public int fastForward(int level) {
        return fastForward_native(level);
    }

    public int fastBackward(int level) {
        return fastBackward_native(level);
    }

    /**
     * Only 0 counts as done; timeSec is an int, while getCurrentPlayTime returns a long.
     */
    public boolean setPlaySeek(int timeSec) {
        return setPlaySeek_native(timeSec) == 0;
    }

    public long getCurrentPlayTime() {
        return getCurrentPlayTime_native();
    }

    public DtvPvrMediaFileInfo getPlayingFileInfo() {
        return getPlayingFileInfo_native();
    }

    /**
     * The raw native position, not checked against getPlayListCount here.
     */
    public int getPlayingFilePosInList() {
        return getPlayingFilePosInList_native();
    }

    public int getAudioTrackIndex() {
        return getAudioTrackIndex_native();
    }

    public int getAudioTrackNumber() {
        return getAudioTrackNumber_native();
    }

    /**
     * index is not checked against getAudioTrackNumber, nor in setSubtitle against
     * getSubtitleNumber; the native code is returned raw.
     */
    public int setAudioTrack(int index) {
        return setAudioTrack_native(index);
    }

    /**
     * Same null-to-empty and copy rule as getPlayList, so callers may modify the list.
     */
    public List<String> getAudioTrackInfo() {
        String[] tracks = getAudioTrackInfo_native();
        return tracks == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(tracks));
    }

    public int getSubtitleNumber() {
        return getSubtitleNumber_native();
    }

    public int getSubtitleIndex() {
        return getSubtitleIndex_native();
    }

    public int setSubtitle(int index) {
        return setSubtitle_native(index);
    }

    public List<String> getSubtitleInfo() {
        String[] subtitles = getSubtitleInfo_native();
        return subtitles == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(subtitles));
    }

    /**
     * Each mode is an int in both directions; a setter returns the native code, not the mode read
     * back.
     */
    public int getPlayMode() {
        return getPlayMode_native();
    }

    public int setPlayMode(int mode) {
        return setPlayMode_native(mode);
    }

    public int getMetaDataSortType() {
        return getMetaDataSortType_native();
    }

    public int setMetaDataSortType(int type) {
        return setMetaDataSortType_native(type);
    }

    public int getPictureMode() {
        return getPictureMode_native();
    }

    public int setPictureMode(int mode) {
        return setPictureMode_native(mode);
    }

    public int getPictureSize() {
        return getPictureSize_native();
    }

    public int setPictureSize(int size) {
        return setPictureSize_native(size);
    }

    public int getSoundMode() {
        return getSoundMode_native();
    }

    public int setSoundMode(int mode) {
        return setSoundMode_native(mode);
    }

    public int getScreenMode() {
        return getScreenMode_native();
    }

    public int setScreenMode(int mode) {
        return setScreenMode_native(mode);
    }

    public int get3DMode() {
        return get3DMode_native();
    }

    public int set3DMode(int mode) {
        return set3DMode_native(mode);
    }

    public String getScreenshotBySeek(int timeSec) {
        return getScreenshotBySeek_native(timeSec);
    }

    /**
     * width, height, the long time value and path go to native unchanged, and the String result is
     * passed through with no null handling.
     */
    public String getThumbnail(int width, int height, long timeUs, String path) {
        return getThumbnail_native(width, height, timeUs, path);
    }

    /**
     * Logs the directory and code, then maps 0 to true and every other code to false.
     */
    public boolean setPvrScanDirectory(String dirPath) {
        int ret = setPvrScanDirectory_native(dirPath);
        TUtils.logd(TAG, "setPvrScanDirectory " + dirPath + " ret=" + ret);
        return ret == 0;
    }
}
