/*
 * Contract for one table: a name, plus create and upgrade steps that run on a database the helper
 * supplies.
 */
package com.tellarix.mimi.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * 封装
 **/

public interface ITable {
    String getTableName();

    void onCreateTable(SQLiteDatabase db);

    void onUpgradeTable(SQLiteDatabase db, int oldVersion, int newVersion);
}
