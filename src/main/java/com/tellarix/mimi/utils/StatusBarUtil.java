package com.tellarix.mimi.utils;

import android.content.res.Resources;

public class StatusBarUtil {

    /**
     * Height of the system status bar in pixels, used as top padding of page titles.
     */
    public static int statusBarHeight = getStatusBarHeight();

    private static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
