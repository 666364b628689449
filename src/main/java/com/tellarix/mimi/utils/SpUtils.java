/*
 * Reads and writes booleans and strings in the private SharedPreferences file "mimi", fetched from
 * the MmApplication instance on each call. Writes use apply: memory updates at once and the disk
 * write happens in the background, so a get right after a put already sees the new value.
 */
package com.tellarix.mimi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellarix.mimi.MmApplication;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SpUtils {

    private static SharedPreferences getSp() {
        return MmApplication.getInstance().getSharedPreferences("mimi", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }
}
