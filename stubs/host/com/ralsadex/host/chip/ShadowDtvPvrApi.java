/*
 * Robolectric swaps DtvPvrApi's natives for these static methods, which share one set of
 * class-wide fields until reset clears them. A run first adds services, attaches disks and picks
 * the PVR disk with setDiskInfo; recording, the timeshift file and the speed test fail until that
 * disk is chosen. Each active recording is keyed by its record id, and its length counts elapsed
 * seconds minus pauses. Free space is the disk size less the timeshift file, the files under the
 * disk's mount path, and the running recordings at one million bytes per second. Timeshift needs
 * an initialised file and a live service, and its playback position follows the clock between play
 * and pause calls.
 */
package com.ralsadex.host.chip;

import android.os.SystemClock;

import com.ralsadex.tosapi.dtv.DtvPvrApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.DtvPvrDiskInfo;
import com.ralsadex.tosapi.model.DtvPvrEvent;
import com.ralsadex.tosapi.model.DtvPvrFileProperty;
import com.ralsadex.tvmanager.TDtvPvrManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's PVR natives behind DtvPvrApi (library com_ralsadex_tv_jni). Keeps
 * the services it can record (filled by addService / setLiveService), the attached disks
 * (attachDisk) and the PVR disk chosen, the two recorders (record id 0 is also the default
 * recorder), the table of recorded files (name, path, size, duration, date, audio tracks,
 * subtitles; addRecordedFile, and a recording stopped adds its file), the timeshift file and
 * state, and the disk speed test. Time runs on SystemClock. It raises the chip's PVR events
 * through EventNotify.onEventNotify(DTV_PVR_EVENT, DtvPvrEvent): record end, record error (no
 * disk), timeshift init error, timeshift playback start.
 */
@Implements(value = DtvPvrApi.class, isInAndroidSdk = false)
public class ShadowDtvPvrApi {
    /** Bytes a recording takes per second of the stream. */
    static final long BYTES_PER_SECOND = 1_000_000L;
    static final long MB = 1024L * 1024L;
    static final int PLAY = 0;
    static final int PAUSE = 1;
    private static final int LIVE = -1;

    static final class Service {
        final int chId;
        final int chNum;
        final String chName;
        final String proName;
        final boolean scrambled;
        final String[] audio;
        final String[] subtitles;

        Service(int chId, int chNum, String chName, String proName, boolean scrambled,
                String[] audio, String[] subtitles) {
            this.chId = chId;
            this.chNum = chNum;
            this.chName = chName;
            this.proName = proName;
            this.scrambled = scrambled;
            this.audio = audio;
            this.subtitles = subtitles;
        }
    }

    static final class Disk {
        final String devPath;
        final String mountPath;
        final int totalMb;
        final int writeSpeed;

        Disk(String devPath, String mountPath, int totalMb, int writeSpeed) {
            this.devPath = devPath;
            this.mountPath = mountPath;
            this.totalMb = totalMb;
            this.writeSpeed = writeSpeed;
        }
    }

    /** A row of the recorded-file table. */
    static final class RecordedFile {
        final String name;
        final String path;
        final long size;
        final int duration;
        final long date;
        final String[] audio;
        final String[] subtitles;

        RecordedFile(String name, String path, long size, int duration, long date, String[] audio,
                String[] subtitles) {
            this.name = name;
            this.path = path;
            this.size = size;
            this.duration = duration;
            this.date = date;
            this.audio = audio;
            this.subtitles = subtitles;
        }
    }

    private static final class Recorder {
        final Service service;
        final String fileName;
        final String path;
        final long date;
        final long startMs;
        long pausedMs;
        long pauseStartMs = -1;

        Recorder(Service service, String fileName, String path, long date) {
            this.service = service;
            this.fileName = fileName;
            this.path = path;
            this.date = date;
            this.startMs = SystemClock.elapsedRealtime();
        }

        int seconds() {
            long end = pauseStartMs >= 0 ? pauseStartMs : SystemClock.elapsedRealtime();
            return (int) ((end - startMs - pausedMs) / 1000);
        }
    }

    static final List<Service> sServices = new ArrayList<>();
    private static int sLive = -1;
    static final List<Disk> sDisks = new ArrayList<>();
    static Disk sDisk;
    static final List<RecordedFile> sFiles = new ArrayList<>();
    private static final Map<Integer, Recorder> sRecorders = new HashMap<>();
    private static int sFormatProgress;

    private static int sTsFileMb;
    private static int sTsInitProgress;
    private static boolean sTsStarted;
    private static boolean sTsFreeSpace;
    private static boolean sTsEnable;
    private static long sTsStartMs;
    private static long sTsStartUtc;
    private static int sTsState = LIVE;
    private static int sTsMotion;
    private static long sTsPosMs;
    private static long sTsPosAtMs;
    private static int sSpeedTestProgress;
    private static int sSpeedTested;

    /** Adds a service the tuner can receive; returns its index (the record index). */
    public static int addService(int chId, int chNum, String chName, String proName, boolean scrambled,
            String[] audio, String[] subtitles) {
        sServices.add(new Service(chId, chNum, chName, proName, scrambled, audio, subtitles));
        return sServices.size() - 1;
    }

    /** The service on screen (by index), which the default recorder and timeshift record. */
    public static void setLiveService(int index) {
        sLive = index;
    }

    /** A disk is plugged in: size in MB and its write speed (as the speed test measures it). */
    public static void attachDisk(String devPath, String mountPath, int totalMb, int writeSpeed) {
        sDisks.add(new Disk(devPath, mountPath, totalMb, writeSpeed));
    }

    /** A recorded file already on disk. */
    public static void addRecordedFile(String name, String path, long size, int duration, long date,
            String[] audio, String[] subtitles) {
        sFiles.add(new RecordedFile(name, path, size, duration, date, audio, subtitles));
    }

    static RecordedFile findFile(String pathOrName) {
        for (RecordedFile f : sFiles) {
            if (f.path.equals(pathOrName) || f.name.equals(pathOrName)) {
                return f;
            }
        }
        return null;
    }

    private static void raise(int what, int arg1, int arg2) {
        EventNotify.onEventNotify(EventNotify.DTV_PVR_EVENT, new DtvPvrEvent(what, arg1, arg2));
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static Service live() {
        return sLive >= 0 && sLive < sServices.size() ? sServices.get(sLive) : null;
    }

    private static int freeMb() {
        if (sDisk == null) {
            return 0;
        }
        long used = sTsFileMb * MB;
        for (RecordedFile f : sFiles) {
            if (f.path.startsWith(sDisk.mountPath + "/")) {
                used += f.size;
            }
        }
        for (Recorder r : sRecorders.values()) {
            used += r.seconds() * BYTES_PER_SECOND;
        }
        return (int) Math.max(0, sDisk.totalMb - used / MB);
    }

    // ---- recording ----

    private static int startRecord(int recordId, Service service) {
        if (sRecorders.containsKey(recordId)) {
            return -1;
        }
        if (sDisk == null || service == null) {
            raise(TDtvPvrManager.PvrNotify.NOTIFY_PVR_RECORD_ERR, recordId, 0);
            return -1;
        }
        long now = System.currentTimeMillis();
        String name = service.chName + "_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(now)) + ".ts";
        sRecorders.put(recordId, new Recorder(service, name, sDisk.mountPath + "/PVR/" + name, now));
        return 0;
    }

    private static int pauseRecord(int recordId) {
        Recorder r = sRecorders.get(recordId);
        if (r == null || r.pauseStartMs >= 0) {
            return -1;
        }
        r.pauseStartMs = SystemClock.elapsedRealtime();
        return 0;
    }

    private static int resumeRecord(int recordId) {
        Recorder r = sRecorders.get(recordId);
        if (r == null || r.pauseStartMs < 0) {
            return -1;
        }
        r.pausedMs += SystemClock.elapsedRealtime() - r.pauseStartMs;
        r.pauseStartMs = -1;
        return 0;
    }

    private static int stopRecord(int recordId) {
        Recorder r = sRecorders.remove(recordId);
        if (r == null) {
            return -1;
        }
        int seconds = r.seconds();
        sFiles.add(new RecordedFile(r.fileName, r.path, seconds * BYTES_PER_SECOND, seconds, r.date,
                r.service.audio, r.service.subtitles));
        raise(TDtvPvrManager.PvrNotify.NOTIFY_PVR_RECORD_END, recordId, seconds);
        return 0;
    }

    private static int recordingInfo(int recordId, DtvPvrFileProperty out) {
        Recorder r = sRecorders.get(recordId);
        if (r == null) {
            return -1;
        }
        fill(out, r.service, r.fileName, r.path, r.date);
        return 0;
    }

    private static void fill(DtvPvrFileProperty out, Service s, String fileName, String path, long date) {
        ShadowTvChannelApi.fill(out, "chId", s.chId);
        ShadowTvChannelApi.fill(out, "chNum", s.chNum);
        ShadowTvChannelApi.fill(out, "chName", s.chName);
        ShadowTvChannelApi.fill(out, "proName", s.proName);
        ShadowTvChannelApi.fill(out, "fileName", fileName);
        ShadowTvChannelApi.fill(out, "path", path);
        ShadowTvChannelApi.fill(out, "recordDate", date(date));
    }

    @Implementation
    protected static int startPvrRecordById_native(int recordId, int index) {
        return startRecord(recordId, index >= 0 && index < sServices.size() ? sServices.get(index) : null);
    }

    @Implementation
    protected static int pausePvrRecordById_native(int recordId) {
        return pauseRecord(recordId);
    }

    @Implementation
    protected static int resumePvrRecordById_native(int recordId) {
        return resumeRecord(recordId);
    }

    @Implementation
    protected static int stopPvrRecordById_native(int recordId) {
        return stopRecord(recordId);
    }

    @Implementation
    protected static int getPvrRecordingInfoById_native(int recordId, DtvPvrFileProperty out) {
        return recordingInfo(recordId, out);
    }

    @Implementation
    protected static int getAribPvrRecordingInfo_native(int recordId, DtvPvrFileProperty out) {
        return recordingInfo(recordId, out);
    }

    @Implementation
    protected static int getPvrRecordingDurationTimeById_native(int recordId) {
        Recorder r = sRecorders.get(recordId);
        return r == null ? 0 : r.seconds();
    }

    @Implementation
    protected static int isPvrRecordingById_native(int recordId) {
        return sRecorders.containsKey(recordId) ? 1 : 0;
    }

    @Implementation
    protected static int startPvrRecord_native() {
        return startRecord(0, live());
    }

    @Implementation
    protected static int pausePvrRecord_native() {
        return pauseRecord(0);
    }

    @Implementation
    protected static int resumePvrRecord_native() {
        return resumeRecord(0);
    }

    @Implementation
    protected static int stopPvrRecord_native() {
        return stopRecord(0);
    }

    @Implementation
    protected static int getPvrRecordingInfo_native(DtvPvrFileProperty out) {
        return recordingInfo(0, out);
    }

    @Implementation
    protected static int getPvrRecordingDurationTime_native() {
        return getPvrRecordingDurationTimeById_native(0);
    }

    @Implementation
    protected static int isPvrRecording_native() {
        return sRecorders.isEmpty() ? 0 : 1;
    }

    @Implementation
    protected static int deletePvrFile_native(String path) {
        RecordedFile f = findFile(path);
        if (f == null) {
            return -1;
        }
        sFiles.remove(f);
        return 0;
    }

    @Implementation
    protected static int isScrambleChannel_native() {
        Service s = live();
        return s != null && s.scrambled ? 1 : 0;
    }

    // ---- timeshift ----

    private static int startTimeshift(boolean freeSpace) {
        if (sTsStarted) {
            return 0;
        }
        if (sTsFileMb == 0 || live() == null) {
            raise(TDtvPvrManager.PvrNotify.NOTIFY_PVR_TSHIFT_INIT_ERR, 0, 0);
            return -1;
        }
        sTsStarted = true;
        sTsFreeSpace = freeSpace;
        sTsStartMs = SystemClock.elapsedRealtime();
        sTsStartUtc = System.currentTimeMillis();
        sTsState = LIVE;
        sTsMotion = 0;
        return 0;
    }

    private static long tsDurationMs() {
        return sTsStarted ? SystemClock.elapsedRealtime() - sTsStartMs : 0;
    }

    private static long tsPositionMs() {
        if (!sTsStarted || sTsState == LIVE) {
            return tsDurationMs();
        }
        if (sTsState == PAUSE) {
            return sTsPosMs;
        }
        return Math.min(tsDurationMs(), sTsPosMs + SystemClock.elapsedRealtime() - sTsPosAtMs);
    }

    @Implementation
    protected static int startTimeshiftRecord_native() {
        return startTimeshift(false);
    }

    @Implementation
    protected static int startTimeshiftRecordById_native(int recordId) {
        return startTimeshift(false);
    }

    @Implementation
    protected static int startTimeshiftRecordFreeSpace_native(boolean freeSpace) {
        return startTimeshift(freeSpace);
    }

    @Implementation
    protected static int stopTimeshiftRecord_native() {
        if (!sTsStarted) {
            return -1;
        }
        sTsStarted = false;
        sTsState = LIVE;
        return 0;
    }

    @Implementation
    protected static int isTimeshiftStart_native() {
        return sTsStarted ? 1 : 0;
    }

    @Implementation
    protected static int isTimeshiftFreeSpace_native() {
        return sTsFreeSpace ? 1 : 0;
    }

    @Implementation
    protected static int getTimeshiftStartTime_native() {
        return sTsStarted ? (int) (sTsStartUtc / 1000) : 0;
    }

    @Implementation
    protected static int timeShiftPlayback_native(int play) {
        return timeShiftPlaybackMotion_native(play, sTsMotion);
    }

    @Implementation
    protected static int timeShiftPlaybackMotion_native(int play, int motion) {
        if (!sTsStarted || (play != PLAY && play != PAUSE)) {
            return -1;
        }
        long pos = tsPositionMs();
        boolean fromLive = sTsState == LIVE;
        sTsPosMs = pos;
        sTsPosAtMs = SystemClock.elapsedRealtime();
        sTsState = play;
        sTsMotion = motion;
        if (fromLive) {
            raise(TDtvPvrManager.PvrNotify.NOTIFY_PVR_PLAYBACK_START, play, 0);
        }
        return 0;
    }

    @Implementation
    protected static int getTShiftPlaybackMotion_native() {
        return sTsMotion;
    }

    @Implementation
    protected static int pvrReturnLive_native() {
        if (!sTsStarted) {
            return -1;
        }
        sTsState = LIVE;
        sTsMotion = 0;
        return 0;
    }

    @Implementation
    protected static int getTShiftPlaybackDurationTime_native() {
        return (int) (tsDurationMs() / 1000);
    }

    @Implementation
    protected static int getTShiftPlaybackPosition_native() {
        return (int) (tsPositionMs() / 1000);
    }

    @Implementation
    protected static int getTShiftPlaybackingInfo_native(DtvPvrFileProperty out) {
        if (!sTsStarted) {
            return -1;
        }
        fill(out, live(), "timeshift.ts", sDisk.mountPath + "/timeshift.ts", sTsStartUtc);
        return 0;
    }

    @Implementation
    protected static int getPvrTimeshiftEnableStatus_native() {
        return sTsEnable ? 1 : 0;
    }

    @Implementation
    protected static int setPvrTimeshiftEnableStatus_native(boolean enable) {
        sTsEnable = enable;
        return 0;
    }

    // ---- disk and timeshift file ----

    @Implementation
    protected static int getDiskInfo_native(DtvPvrDiskInfo out) {
        if (sDisk == null) {
            return -1;
        }
        out.setDevPath(sDisk.devPath);
        out.setMountPath(sDisk.mountPath);
        return 0;
    }

    private static Disk attached(DtvPvrDiskInfo disk) {
        for (Disk d : sDisks) {
            if (d.devPath.equals(disk.getDevPath()) && d.mountPath.equals(disk.getMountPath())) {
                return d;
            }
        }
        return null;
    }

    @Implementation
    protected static int setDiskInfo_native(DtvPvrDiskInfo disk) {
        Disk d = attached(disk);
        if (d == null) {
            return -1;
        }
        if (d != sDisk) {
            sDisk = d;
            sTsFileMb = 0;
            sTsInitProgress = 0;
        }
        return 0;
    }

    @Implementation
    protected static int formatDisk_native(DtvPvrDiskInfo disk) {
        Disk d = attached(disk);
        if (d == null) {
            return -1;
        }
        sFiles.removeIf(f -> f.path.startsWith(d.mountPath + "/"));
        if (d == sDisk) {
            sTsFileMb = 0;
            sTsInitProgress = 0;
        }
        sFormatProgress = 100;
        return 0;
    }

    @Implementation
    protected static int getDiskFormatProgress_native() {
        return sFormatProgress;
    }

    @Implementation
    protected static int getDiskFreeSpace_native() {
        return freeMb();
    }

    @Implementation
    protected static int getPvrFreeSpaceStatus_native() {
        return freeMb() > 0 ? 1 : 0;
    }

    @Implementation
    protected static int timeshiftFileInit_native(int size) {
        if (sDisk == null || size <= 0 || size > freeMb() + sTsFileMb) {
            raise(TDtvPvrManager.PvrNotify.NOTIFY_PVR_TSHIFT_INIT_ERR, size, 0);
            return -1;
        }
        sTsFileMb = size;
        sTsInitProgress = 100;
        return 0;
    }

    @Implementation
    protected static int getTimeshiftFileInitProgress_native() {
        return sTsInitProgress;
    }

    @Implementation
    protected static int isTimeshiftFileInit_native() {
        return sTsFileMb > 0 ? 1 : 0;
    }

    @Implementation
    protected static int timeshiftWriteSpeedTestStart_native() {
        if (sDisk == null) {
            return -1;
        }
        sSpeedTested = sDisk.writeSpeed;
        sSpeedTestProgress = 100;
        return 0;
    }

    @Implementation
    protected static int timeshiftWriteSpeedTestStop_native() {
        return 0;
    }

    @Implementation
    protected static int getTimeshiftWriteSpeedTestProgress_native() {
        return sSpeedTestProgress;
    }

    @Implementation
    protected static int getTimeshiftWriteSpeed_native() {
        return sSpeedTested;
    }

    @Resetter
    public static void reset() {
        sServices.clear();
        sLive = -1;
        sDisks.clear();
        sDisk = null;
        sFiles.clear();
        sRecorders.clear();
        sFormatProgress = 0;
        sTsFileMb = 0;
        sTsInitProgress = 0;
        sTsStarted = false;
        sTsFreeSpace = false;
        sTsEnable = false;
        sTsState = LIVE;
        sTsMotion = 0;
        sTsPosMs = 0;
        sSpeedTestProgress = 0;
        sSpeedTested = 0;
    }
}
