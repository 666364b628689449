/*
 * Keeps user records (id, name, avatar) in one SQLite table, using the database from the shared
 * helper in every method. insert replaces any row with the same user id inside a transaction,
 * getUserById reads the first matching row back into a LoginInfo, and deleteAll clears the table.
 */
package com.tellarix.mimi.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tellarix.mimi.bean.LoginInfo;

/**
 * 用户表
 **/

public class UserTable implements ITable {
    private static final String TAG = "UserTable";

    /**
     * UID names the column "card_num", which holds LoginInfo's id. _ID is a separate autoincrement
     * row id that no method here reads.
     */
    public static final String _ID = "_id", UID = "card_num", NAME = "name", HEAD_IMG = "head_img";

    @Override
    public void onCreateTable(SQLiteDatabase db) {
        // Produces CREATE TABLE IF NOT EXISTS user_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT,
        // card_num TEXT DEFAULT '', name ..., head_img ... ), so running it again has no effect.
        StringBuffer buf = new StringBuffer();
        buf.append("CREATE TABLE IF NOT EXISTS ");
        buf.append(getTableName());
        buf.append(" ( ");
        buf.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");

        buf.append(UID).append(" TEXT DEFAULT '', ");
        buf.append(NAME).append(" TEXT DEFAULT '', ");
        buf.append(HEAD_IMG).append(" TEXT DEFAULT '' ");
        buf.append(" ) ");
        db.execSQL(buf.toString());
    }

    public void deleteAll() {
        SQLiteDatabase db = MmDatabaseHelper.getInstance().getWritableDatabase();
        db.delete(getTableName(), null, null);
    }

    @Override
    public String getTableName() {
        return "user_table";
    }

    @Override
    public void onUpgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean insert(LoginInfo loginInfo) {
        if (loginInfo == null) return false;
        Log.d(TAG, "insert: uid=" + loginInfo.getId() + " name=" + loginInfo.getName());
        SQLiteDatabase db = MmDatabaseHelper.getInstance().getWritableDatabase();
        // If the caller already holds a transaction, this joins it and leaves the commit to the
        // caller; otherwise it opens and ends its own.
        boolean inTransaction = db.inTransaction();
        if (!inTransaction) db.beginTransaction();

        // Delete-then-insert leaves one row per user id, as long as rows are written only through
        // this method.
        db.delete(getTableName(), UID + "=?", new String[]{loginInfo.getId()});
        long rid = 0;
        ContentValues cv = new ContentValues();
        cv.put(UID, loginInfo.getId());
        cv.put(NAME, loginInfo.getName());
        cv.put(HEAD_IMG, loginInfo.getAvatar());
        rid = db.insert(getTableName(), null, cv);
        // Only a successful insert marks the transaction successful. On failure it ends without
        // that mark, so the delete is rolled back and the old row stays.
        if (rid != -1) {
            if (!inTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        } else {
            if (!inTransaction) db.endTransaction();
        }
        Log.d(TAG, "insert end: id=" + loginInfo.getId() + " name=" + loginInfo.getName());
        return rid != -1;
    }

    public LoginInfo getUserById(String uid) {
        SQLiteDatabase db = MmDatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = null;
        LoginInfo loginInfo = null;
        try {
            // Passing null for the columns selects all of them; only the first matching row is
            // read.
            cursor = db.query(getTableName(), null, UID + "=?", new String[]{uid}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                loginInfo = new LoginInfo();
                loginInfo.setId(cursor.getString(cursor.getColumnIndex(UID)));

                loginInfo.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                loginInfo.setAvatar(cursor.getString(cursor.getColumnIndex(HEAD_IMG)));

                while (cursor.moveToNext()) {
                }
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        // Null when no row matches uid.
        return loginInfo;
    }
}
