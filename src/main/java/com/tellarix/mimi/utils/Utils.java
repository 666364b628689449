/*
 * Static helpers built on the MmApplication instance: dp to pixel conversion, the channel and
 * version name from the package manager, a random device id kept through SpUtils, the notification
 * state and its settings page, and regex checks for mobile numbers and passwords. The
 * package-manager lookups return "" when the package is not found.
 */
package com.tellarix.mimi.utils;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.config.AppConfig;

import java.util.UUID;

public class Utils {

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel, so 10 dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * MmApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    /**
     * The picked image as a JPEG in Base64, as the profile upload sends it; null when unreadable.
     */
    public static String getBitmapBase64(ContentResolver contentResolver, Uri uri) {
        return Base64Utils.bitmapToBase64(BitmapUtils.readBitmapFromFileDescriptor(contentResolver, uri));
    }

    /**
     * The distribution channel, from the manifest's CHANNEL meta-data.
     */
    public static String getChannelNo() {
        try {
            MmApplication app = MmApplication.getInstance();
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data bundle or no CHANNEL key, the result is "".
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName() {
        try {
            MmApplication app = MmApplication.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A random id made once per install and kept, standing for the device.
     */
    public static String getIMEI() {
        // The first call creates the id and stores it under AppConfig.UUID_RANDOM, and later calls
        // read it back; once the preference file is cleared, a new id is made.
        String id = SpUtils.getString(AppConfig.UUID_RANDOM, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SpUtils.putString(AppConfig.UUID_RANDOM, id);
        }
        return id;
    }

    public static boolean isNotificationEnaled() {
        return NotificationManagerCompat.from(MmApplication.getInstance()).areNotificationsEnabled();
    }

    public static void gotoSetNofification() {
        MmApplication app = MmApplication.getInstance();
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, app.getPackageName());
        // NEW_TASK is needed because the settings page is started from the application context,
        // not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    public static boolean isMobileNO(String mobile) {
        // The whole string must match: eleven digits, a 1 first and 3 to 9 second. A number
        // starting with 12 fails, and so does null.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 6 to 15 characters holding both digits and letters.
     */
    public static boolean isCanUsePwd(String pwd) {
        // The lookaheads need at least one digit and one ASCII letter anywhere in the password;
        // the rest may be any characters except line breaks. For example "abc123" passes, while
        // "abcdef" and "ab1" fail.
        return pwd != null && pwd.matches("(?=.*\\d)(?=.*[a-zA-Z]).{6,15}");
    }
}
