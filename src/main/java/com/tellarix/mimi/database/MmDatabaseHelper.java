/*
 * Opens the app's SQLite file "mimi.db" at schema version 1 through one lazily created shared
 * instance bound to the application context. When the file is first created, it asks each
 * registered table to build its schema.
 */
package com.tellarix.mimi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tellarix.mimi.MmApplication;

/**
 * 数据库
 **/

public class MmDatabaseHelper extends SQLiteOpenHelper {
    private static MmDatabaseHelper mInstance;

    /**
     * Created on the first call and reused after that; the application context keeps it from
     * holding any activity.
     */
    public static MmDatabaseHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MmDatabaseHelper(MmApplication.getInstance(), "mimi.db", null, 1);
        }
        return mInstance;
    }

    public MmDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file is first created, so a table added to this
        // array reaches existing installs only through onUpgrade after a version bump.
        ITable[] tables = {
                new UserTable()
        };
        for (int i = 0; i < tables.length; i++) {
            tables[i].onCreateTable(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
