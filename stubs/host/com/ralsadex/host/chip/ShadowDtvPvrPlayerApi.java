package com.ralsadex.host.chip;

import android.os.SystemClock;

import com.ralsadex.host.chip.ShadowDtvPvrApi.RecordedFile;
import com.ralsadex.tosapi.dtv.DtvPvrPlayerApi;
import com.ralsadex.tosapi.model.DtvPvrMediaFileInfo;
import com.ralsadex.tosapi.model.DtvPvrMediaVideoDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's player of recorded files behind DtvPvrPlayerApi (library
 * com_ralsadex_tv_jni). Its play list is the rows of ShadowDtvPvrApi's recorded-file table under
 * the scan directory, in the sort order set (0: by name). Keeps the player's state: prepared, the
 * file playing, playing / paused, position (running on SystemClock at the speed set by fast
 * forward / backward), the audio track and subtitle chosen, and the modes set (play, sort,
 * picture, picture size, sound, screen, 3D), each read back as set. The pictures the chip takes of
 * recorded files (image files, for screenshots and thumbnails) are given by a run or test through
 * {@link #addPicture}; a picture at a time is the last one taken at or before it.
 */
@Implements(value = DtvPvrPlayerApi.class, isInAndroidSdk = false)
public class ShadowDtvPvrPlayerApi {
    private static String sScanDir;
    private static boolean sPrepared;
    private static RecordedFile sPlaying;
    private static boolean sPaused;
    private static int sSpeed = 1;
    private static long sPosMs;
    private static long sPosAtMs;
    private static int sAudio;
    private static int sSubtitle;
    private static int sPlayMode;
    private static int sSortType;
    private static int sPictureMode;
    private static int sPictureSize;
    private static int sSoundMode;
    private static int sScreenMode;
    private static int s3DMode;

    /** By recorded file path: the image file of the picture at each second. */
    private static final Map<String, TreeMap<Integer, String>> sPictures = new HashMap<>();

    /** The chip's picture of the recorded file at the second is the image file. */
    public static void addPicture(String path, int timeSec, String imagePath) {
        sPictures.computeIfAbsent(path, k -> new TreeMap<>()).put(timeSec, imagePath);
    }

    /** The file's picture at the second, null when there is none (or the time is outside it). */
    private static String picture(RecordedFile f, long timeSec) {
        TreeMap<Integer, String> pictures = f == null ? null : sPictures.get(f.path);
        if (pictures == null || timeSec < 0 || timeSec > f.duration) {
            return null;
        }
        Map.Entry<Integer, String> e = pictures.floorEntry((int) timeSec);
        return e == null ? null : e.getValue();
    }

    private static List<RecordedFile> list() {
        List<RecordedFile> list = new ArrayList<>();
        if (sScanDir == null) {
            return list;
        }
        for (RecordedFile f : ShadowDtvPvrApi.sFiles) {
            if (f.path.startsWith(sScanDir + "/")) {
                list.add(f);
            }
        }
        if (sSortType == 0) {
            list.sort(Comparator.comparing(f -> f.name));
        }
        return list;
    }

    private static long positionMs() {
        if (sPlaying == null) {
            return 0;
        }
        long pos = sPaused ? sPosMs : sPosMs + (SystemClock.elapsedRealtime() - sPosAtMs) * sSpeed;
        return Math.max(0, Math.min(pos, sPlaying.duration * 1000L));
    }

    /** Fixes the position at now, before the speed or the pause state changes. */
    private static void mark() {
        sPosMs = positionMs();
        sPosAtMs = SystemClock.elapsedRealtime();
    }

    private static int play(RecordedFile f) {
        if (!sPrepared || f == null) {
            return -1;
        }
        sPlaying = f;
        sPaused = false;
        sSpeed = 1;
        sPosMs = 0;
        sPosAtMs = SystemClock.elapsedRealtime();
        sAudio = 0;
        sSubtitle = 0;
        return 0;
    }

    @Implementation
    protected static int setPvrScanDirectory_native(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) {
            return -1;
        }
        sScanDir = dirPath.endsWith("/") ? dirPath.substring(0, dirPath.length() - 1) : dirPath;
        return 0;
    }

    @Implementation
    protected static int isPvrFileExist_native() {
        return list().isEmpty() ? 0 : 1;
    }

    @Implementation
    protected static int prepare_native() {
        sPrepared = true;
        return 0;
    }

    @Implementation
    protected static int release_native() {
        sPlaying = null;
        sPrepared = false;
        return 0;
    }

    @Implementation
    protected static int getPlayListCount_native() {
        return list().size();
    }

    @Implementation
    protected static DtvPvrMediaFileInfo[] getPlayList_native(int start, int num) {
        List<RecordedFile> list = list();
        List<DtvPvrMediaFileInfo> out = new ArrayList<>();
        for (int i = Math.max(0, start); i < list.size() && out.size() < num; i++) {
            RecordedFile f = list.get(i);
            out.add(new DtvPvrMediaFileInfo(f.name, f.path, f.size));
        }
        return out.toArray(new DtvPvrMediaFileInfo[0]);
    }

    @Implementation
    protected static DtvPvrMediaVideoDetail getFileDetailInfo_native(String path) {
        RecordedFile f = ShadowDtvPvrApi.findFile(path);
        if (f == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(f.date);
        return new DtvPvrMediaVideoDetail(f.name, f.path, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Implementation
    protected static long getPlayFileDuration_native(String path) {
        RecordedFile f = ShadowDtvPvrApi.findFile(path);
        return f == null ? -1 : f.duration;
    }

    @Implementation
    protected static int start_native(String path) {
        return play(ShadowDtvPvrApi.findFile(path));
    }

    private static int step(int delta) {
        List<RecordedFile> list = list();
        int pos = list.indexOf(sPlaying);
        if (pos < 0 || pos + delta < 0 || pos + delta >= list.size()) {
            return -1;
        }
        return play(list.get(pos + delta));
    }

    @Implementation
    protected static int previous_native() {
        return step(-1);
    }

    @Implementation
    protected static int next_native() {
        return step(1);
    }

    @Implementation
    protected static int pause_native() {
        if (sPlaying == null) {
            return -1;
        }
        mark();
        sPaused = true;
        return 0;
    }

    @Implementation
    protected static int resume_native() {
        if (sPlaying == null) {
            return -1;
        }
        mark();
        sPaused = false;
        sSpeed = 1;
        return 0;
    }

    @Implementation
    protected static int stop_native() {
        if (sPlaying == null) {
            return -1;
        }
        sPlaying = null;
        return 0;
    }

    @Implementation
    protected static int fastForward_native(int level) {
        if (sPlaying == null || level <= 0) {
            return -1;
        }
        mark();
        sPaused = false;
        sSpeed = level;
        return 0;
    }

    @Implementation
    protected static int fastBackward_native(int level) {
        if (sPlaying == null || level <= 0) {
            return -1;
        }
        mark();
        sPaused = false;
        sSpeed = -level;
        return 0;
    }

    @Implementation
    protected static int setPlaySeek_native(int timeSec) {
        if (sPlaying == null || timeSec < 0 || timeSec > sPlaying.duration) {
            return -1;
        }
        sPosMs = timeSec * 1000L;
        sPosAtMs = SystemClock.elapsedRealtime();
        return 0;
    }

    @Implementation
    protected static long getCurrentPlayTime_native() {
        return positionMs() / 1000;
    }

    @Implementation
    protected static DtvPvrMediaFileInfo getPlayingFileInfo_native() {
        return sPlaying == null ? null : new DtvPvrMediaFileInfo(sPlaying.name, sPlaying.path, sPlaying.size);
    }

    @Implementation
    protected static int getPlayingFilePosInList_native() {
        return list().indexOf(sPlaying);
    }

    private static String[] tracks(boolean audio) {
        if (sPlaying == null) {
            return new String[0];
        }
        String[] tracks = audio ? sPlaying.audio : sPlaying.subtitles;
        return tracks == null ? new String[0] : tracks;
    }

    @Implementation
    protected static int getAudioTrackNumber_native() {
        return tracks(true).length;
    }

    @Implementation
    protected static int getAudioTrackIndex_native() {
        return sAudio;
    }

    @Implementation
    protected static int setAudioTrack_native(int index) {
        if (index < 0 || index >= tracks(true).length) {
            return -1;
        }
        sAudio = index;
        return 0;
    }

    @Implementation
    protected static String[] getAudioTrackInfo_native() {
        return tracks(true);
    }

    @Implementation
    protected static int getSubtitleNumber_native() {
        return tracks(false).length;
    }

    @Implementation
    protected static int getSubtitleIndex_native() {
        return sSubtitle;
    }

    @Implementation
    protected static int setSubtitle_native(int index) {
        if (index < 0 || index >= tracks(false).length) {
            return -1;
        }
        sSubtitle = index;
        return 0;
    }

    @Implementation
    protected static String[] getSubtitleInfo_native() {
        return tracks(false);
    }

    @Implementation
    protected static int getPlayMode_native() {
        return sPlayMode;
    }

    @Implementation
    protected static int setPlayMode_native(int mode) {
        sPlayMode = mode;
        return 0;
    }

    @Implementation
    protected static int getMetaDataSortType_native() {
        return sSortType;
    }

    @Implementation
    protected static int setMetaDataSortType_native(int type) {
        sSortType = type;
        return 0;
    }

    @Implementation
    protected static int getPictureMode_native() {
        return sPictureMode;
    }

    @Implementation
    protected static int setPictureMode_native(int mode) {
        sPictureMode = mode;
        return 0;
    }

    @Implementation
    protected static int getPictureSize_native() {
        return sPictureSize;
    }

    @Implementation
    protected static int setPictureSize_native(int size) {
        sPictureSize = size;
        return 0;
    }

    @Implementation
    protected static int getSoundMode_native() {
        return sSoundMode;
    }

    @Implementation
    protected static int setSoundMode_native(int mode) {
        sSoundMode = mode;
        return 0;
    }

    @Implementation
    protected static int getScreenMode_native() {
        return sScreenMode;
    }

    @Implementation
    protected static int setScreenMode_native(int mode) {
        sScreenMode = mode;
        return 0;
    }

    @Implementation
    protected static int get3DMode_native() {
        return s3DMode;
    }

    @Implementation
    protected static int set3DMode_native(int mode) {
        s3DMode = mode;
        return 0;
    }

    /** The playing file's picture at the second. */
    @Implementation
    protected static String getScreenshotBySeek_native(int timeSec) {
        return picture(sPlaying, timeSec);
    }

    @Implementation
    protected static String getThumbnail_native(int width, int height, long timeUs, String path) {
        return width > 0 && height > 0 ? picture(ShadowDtvPvrApi.findFile(path),
                Math.floorDiv(timeUs, 1_000_000)) : null;
    }

    @Resetter
    public static void reset() {
        sScanDir = null;
        sPrepared = false;
        sPlaying = null;
        sPaused = false;
        sSpeed = 1;
        sPosMs = 0;
        sAudio = 0;
        sSubtitle = 0;
        sPlayMode = 0;
        sSortType = 0;
        sPictureMode = 0;
        sPictureSize = 0;
        sSoundMode = 0;
        s3DMode = 0;
        sScreenMode = 0;
        sPictures.clear();
    }
}
