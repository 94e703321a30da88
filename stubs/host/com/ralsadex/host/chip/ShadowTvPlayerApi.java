package com.ralsadex.host.chip;

import com.ralsadex.tosapi.atv.TvPlayerApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.model.InputSignalEvent;
import com.ralsadex.tosapi.model.OutputSignalEvent;
import com.ralsadex.tosapi.model.SourceSwitchEvent;
import com.ralsadex.tosapi.model.VideoResolution;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLSignalStatus;
import com.tvos.common.TvManager;
import com.tvos.common.exception.TvCommonException;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the TV chip's player functions behind TvPlayerApi: keeps the current and the last
 * saved input source, the signal status, the incoming video's resolution and HDMI mode, the HDMI
 * EDID versions, the location, children mode, the names given to sources, the AV video input, the
 * last service type, whether the chip's TV system runs and which callbacks are registered. Source
 * codes are EnTCLInputSource ordinals, status codes EnTCLSignalStatus ordinals. The chip powers on
 * at the source saved in user_setting.db, or at ATV when none is saved. What the outside world or
 * the set is (a source switch, the signal coming or going, the video's format, children-mode
 * support) is given by a run or test through the static methods; no cable is plugged in and no
 * source is an iTV. The chip's events are raised through EventNotify.onEventNotify. The one
 * message the chip takes through sendMessage is a source switch (SOURCE_SWITCH_EVENT: param1 the
 * source, param2 1 to save it); the vendor SDK's TvManager switches through it, so both keep one
 * current and saved source. The country set here is the system country of ShadowTvChannelApi.
 */
@Implements(value = TvPlayerApi.class, isInAndroidSdk = false)
public class ShadowTvPlayerApi {
    /** Where the chip's middleware keeps its settings database. */
    private static final String USER_SETTING_DB = "/tvdatabase/Database/user_setting.db";

    private static int sCurrentSource;
    private static int sSavedSource;
    private static int sSignalStatus;
    private static VideoResolution sVideo = new VideoResolution(0, 0, 0, 0);
    private static boolean sHdmiMode;
    private static final Map<Integer, Integer> sEdid = new HashMap<>();
    private static int sLocation;
    private static boolean sChildrenMode;
    private static boolean sChildrenModeSupported;
    private static final Set<Integer> sInserted = new HashSet<>();
    private static int sItvSource = -1;
    private static final Map<Integer, Integer> sSourceNames = new HashMap<>();
    private static int sAvVideoInput;
    private static int sLastServiceType;
    private static boolean sRunning = true;
    private static final Set<Integer> sCallbacks = new HashSet<>();

    static {
        powerOn();
    }

    /**
     * The chip powers on at the source saved in user_setting.db; with none saved it powers on at
     * ATV and saves that.
     */
    private static void powerOn() {
        int saved = -1;
        if (new File(USER_SETTING_DB).exists()) {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(USER_SETTING_DB, null,
                    SQLiteDatabase.OPEN_READONLY);
                    Cursor cursor = db.query("tbl_SystemSetting", new String[] {"enInputSourceType"},
                            null, null, null, null, null)) {
                if (cursor.moveToFirst()) {
                    saved = cursor.getInt(0);
                }
            } catch (SQLiteException e) {
                // no settings table yet: nothing is saved
            }
        }
        sCurrentSource = saved < 0 ? EnTCLInputSource.EN_TCL_ATV.ordinal()
                : TvManager.CHIP_SOURCES[saved].ordinal();
        sSavedSource = sCurrentSource;
        if (saved < 0) {
            saveToUserSettings();
        }
    }

    /**
     * The chip switches to the source, saves it as the source to start with, and reports the switch
     * and the source's signal.
     */
    public static void switchSource(int source, int signalStatus) {
        sSignalStatus = signalStatus;
        switchTo(source, true);
        signalChanged(signalStatus);
    }

    /**
     * The chip switches to the source, saves it if asked (the middleware writes it to
     * user_setting.db), and reports the switch.
     */
    private static void switchTo(int source, boolean save) {
        sCurrentSource = source;
        if (save) {
            sSavedSource = source;
            saveToUserSettings();
        }
        EventNotify.onEventNotify(EventNotify.SOURCE_SWITCH_EVENT, new SourceSwitchEvent(source, 0));
        EventNotify.onEventNotify(EventNotify.INPUT_SOURCE_CHANGED_EVENT, new InputSignalEvent(source,
                sSignalStatus == EnTCLSignalStatus.EN_TCL_STABLE.ordinal()));
    }

    /**
     * Writes the saved source, as the vendor SDK names it, to user_setting.db (table
     * tbl_SystemSetting, column enInputSourceType, one row), where FactoryDB reads it; a source
     * the SDK has no name for is not written.
     */
    private static void saveToUserSettings() {
        ContentValues values = new ContentValues();
        try {
            values.put("enInputSourceType", TvManager.getCurrentInputSource().ordinal());
        } catch (TvCommonException e) {
            return;
        }
        File file = new File(USER_SETTING_DB);
        file.getParentFile().mkdirs();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_SystemSetting (enInputSourceType INTEGER)");
            if (db.update("tbl_SystemSetting", values, null, null) == 0) {
                db.insert("tbl_SystemSetting", null, values);
            }
        }
    }

    /** The signal of the current source changes to the status; the chip reports it. */
    public static void signalChanged(int signalStatus) {
        sSignalStatus = signalStatus;
        EventNotify.onEventNotify(EventNotify.OUTPUT_SIGANL_STATUS_EVENT,
                new OutputSignalEvent(sCurrentSource, signalStatus));
    }

    /** The incoming video has this resolution, frame rate and scan type, and is HDMI or not. */
    public static void setVideo(int hResolution, int vResolution, int frameRate, int scanType,
            boolean hdmiMode) {
        sVideo = new VideoResolution(hResolution, vResolution, frameRate, scanType);
        sHdmiMode = hdmiMode;
    }

    /** Whether the set has children mode. */
    public static void setChildrenModeSupported(boolean supported) {
        sChildrenModeSupported = supported;
    }

    /** The source the chip plays. */
    public static int getCurrentSource() {
        return sCurrentSource;
    }

    @Implementation
    protected static int systemInit_native() {
        sRunning = true;
        return 0;
    }

    @Implementation
    protected static int systemFinalize_native() {
        sRunning = false;
        sCallbacks.clear();
        return 0;
    }

    @Implementation
    protected static int addCallBack_native(int jobj) {
        return addAdvCallBack_native(jobj, -1, -1, -1);
    }

    /** -1 while the chip's TV system is not running, as TvPlayerApi documents. */
    @Implementation
    protected static int addAdvCallBack_native(int jobj, int high, int mid, int low) {
        if (!sRunning) {
            return -1;
        }
        sCallbacks.add(jobj);
        return 0;
    }

    @Implementation
    protected static int removeCallBack_native(int jobj) {
        return sCallbacks.remove(jobj) ? 0 : -1;
    }

    @Implementation
    protected static int sendMessage_native(int msg, int param1, int param2) {
        if (msg != EventNotify.SOURCE_SWITCH_EVENT || param1 <= 0
                || param1 >= EnTCLInputSource.EN_TCL_MAX.ordinal()) {
            return -1;
        }
        switchTo(param1, param2 == 1);
        return 0;
    }

    @Implementation
    protected static int getCurrentInputSource_native() {
        return sCurrentSource;
    }

    @Implementation
    protected static int getLastestSavedSource_native() {
        return sSavedSource;
    }

    @Implementation
    protected static int getSiganlStatus_native() {
        return sSignalStatus;
    }

    @Implementation
    protected static int getVideoResolution_native(int sourceId, VideoResolution vresolution) {
        vresolution.hResolution = sVideo.hResolution;
        vresolution.vResolution = sVideo.vResolution;
        vresolution.frameRate = sVideo.frameRate;
        vresolution.scanType = sVideo.scanType;
        return 0;
    }

    @Implementation
    protected static boolean isHdmiMode_native() {
        return sHdmiMode;
    }

    @Implementation
    protected static int isInserted_native(int sourceId) {
        return sInserted.contains(sourceId) ? 1 : 0;
    }

    @Implementation
    protected static int isCurrentSourceItv_native() {
        return sItvSource >= 0 && sCurrentSource == sItvSource ? 1 : 0;
    }

    @Implementation
    protected static int getHdmiEdidVer_native(int sourceId) {
        Integer version = sEdid.get(sourceId);
        return version != null ? version : 0;
    }

    @Implementation
    protected static int setHdmiEdidVer_native(int sourceId, int enedid) {
        sEdid.put(sourceId, enedid);
        return 0;
    }

    @Implementation
    protected int getLocation_native() {
        return sLocation;
    }

    @Implementation
    protected void setLocation_native(int location) {
        sLocation = location;
    }

    @Implementation
    protected void setInputSourceName_native(int index, int newInputSourceName) {
        sSourceNames.put(index, newInputSourceName);
    }

    @Implementation
    protected int getInputSourceName_native(int index) {
        return sSourceNames.getOrDefault(index, 0);
    }

    @Implementation
    protected void setAvVideoInput_native(int input) {
        sAvVideoInput = input;
    }

    @Implementation
    protected int getAvVideoInput_native() {
        return sAvVideoInput;
    }

    @Implementation
    protected static void setLastServiceType_native(int type) {
        sLastServiceType = type;
    }

    @Implementation
    protected static int getLastServiceType_native() {
        return sLastServiceType;
    }

    @Implementation
    protected static int setCountry_native(int country) {
        TvChannelApi.getInstance().setSystemCountry(country);
        return 0;
    }

    /** The timing follows the frequency given; there is none to follow below 1. */
    @Implementation
    protected static int setSignalBridgeTiming_native(int freq) {
        return freq > 0 ? 0 : -1;
    }

    /** Children mode is refused (-1) on a set without it. */
    @Implementation
    protected static int setChildrenMode_native(boolean enable) {
        if (!sChildrenModeSupported) {
            return -1;
        }
        sChildrenMode = enable;
        return 0;
    }

    @Implementation
    protected static int getChildrenMode_native() {
        return sChildrenMode ? 1 : 0;
    }

    @Implementation
    protected static int getSupportChildrenMode_native() {
        return sChildrenModeSupported ? 1 : 0;
    }

    /** Refused (-1) on a set without children mode. */
    @Implementation
    protected static int enableSignalForChildrenMode_native(boolean enable) {
        return sChildrenModeSupported ? 0 : -1;
    }

    @Resetter
    public static void reset() {
        sSignalStatus = 0;
        sVideo = new VideoResolution(0, 0, 0, 0);
        sHdmiMode = false;
        sEdid.clear();
        sLocation = 0;
        sChildrenMode = false;
        sChildrenModeSupported = false;
        sInserted.clear();
        sItvSource = -1;
        sSourceNames.clear();
        sAvVideoInput = 0;
        sLastServiceType = 0;
        sRunning = true;
        sCallbacks.clear();
        powerOn();
    }
}
