/*
 * Gives one shared, lazily created handle to an SQLite settings database at a fixed absolute path,
 * and reads the stored input-source number from its system-setting table. Call openDB, then
 * queryCurInputSrc, then closeDB: the query and the close both use the static handle that only
 * openDB assigns.
 */
package com.ralsadex.tvmanager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class FactoryDB {
    private static SQLiteDatabase userSettingDB;

    private static FactoryDB instance = null;

    private static final String DatabasePath_Userdata   = "/tvdatabase/Database/user_setting.db";


    public static FactoryDB getInstance() {
        if(instance == null) {
            instance = new FactoryDB();
        }
        return instance;
    }


    private FactoryDB() {

    }

    public void openDB() {
        if (userSettingDB == null || !userSettingDB.isOpen())
        {
            userSettingDB = SQLiteDatabase.openDatabase(DatabasePath_Userdata, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
    }

    public void closeDB() {
        userSettingDB.close();
    }


    public int queryCurInputSrc() {
        int iInput = 0;

        String sql=null;
        // A null selection reads every row, but only the first row's value is used; an empty table
        // yields 0.
        Cursor cursor=userSettingDB.query("tbl_SystemSetting", null, sql, null, null, null, null);

        if (cursor.moveToFirst())
        {
            iInput = cursor.getInt(cursor.getColumnIndex("enInputSourceType"));
        }

        cursor.close();
        return iInput;
    }
}
