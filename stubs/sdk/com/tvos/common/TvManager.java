package com.tvos.common;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;

import java.io.File;

/**
 * Stand-in for the vendor TV SDK's entry point: hands out its managers and keeps the chip's current
 * input source. A switch that is to be saved is written, as the chip's middleware does, to
 * user_setting.db (table tbl_SystemSetting, column enInputSourceType, one row), where
 * com.ralsadex.tvmanager.FactoryDB reads it.
 */
public class TvManager {
    /** Where the middleware keeps its settings database. */
    public static final String USER_SETTING_DB = "/tvdatabase/Database/user_setting.db";

    private static final AudioManager sAudioManager = new AudioManager();
    private static final ChannelManager sChannelManager = new ChannelManager();
    private static final ThreeDimensionManager sThreeDimensionManager = new ThreeDimensionManager();
    private static TvOsType.EnumInputSource sCurrentSource = TvOsType.EnumInputSource.E_INPUT_SOURCE_ATV;

    public static AudioManager getAudioManager() {
        return sAudioManager;
    }

    public static ChannelManager getChannelManager() {
        return sChannelManager;
    }

    public static ThreeDimensionManager getThreeDimensionManager() {
        return sThreeDimensionManager;
    }

    public static synchronized TvOsType.EnumInputSource getCurrentInputSource() throws TvCommonException {
        return sCurrentSource;
    }

    /**
     * Switches the chip to the source; with save, it is also stored as the source to start with.
     * The two last flags are passed by the callers as false and change nothing here.
     */
    public static synchronized boolean setInputSource(TvOsType.EnumInputSource source, boolean save,
            boolean flag1, boolean flag2) throws TvCommonException {
        sCurrentSource = source;
        if (save) {
            saveInputSource(source.ordinal());
        }
        return true;
    }

    private static void saveInputSource(int code) throws TvCommonException {
        File file = new File(USER_SETTING_DB);
        file.getParentFile().mkdirs();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_SystemSetting (enInputSourceType INTEGER)");
            ContentValues values = new ContentValues();
            values.put("enInputSourceType", code);
            if (db.update("tbl_SystemSetting", values, null, null) == 0) {
                db.insert("tbl_SystemSetting", null, values);
            }
        } catch (RuntimeException e) {
            throw new TvCommonException("cannot save the input source: " + e);
        }
    }
}
