package com.tellarix.mimi.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    /**
     * One toast at a time: a new message replaces the one still showing.
     */
    public static void show(Context context, String msg) {
        showSystemToast(Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT));
    }

    public static void showSystemToast(Toast newToast) {
        if (toast != null) {
            toast.cancel();
        }
        toast = newToast;
        toast.show();
    }
}
