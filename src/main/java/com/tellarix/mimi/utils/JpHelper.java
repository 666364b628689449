/*
 * Wraps JPush and JShare setup, the style of push notifications and the device alias. init must
 * run first, since setMsgRemind builds its notification style with the stored context. setAlias
 * posts the alias to a Handler that calls JPush. The result callback reposts the same alias after
 * 60 seconds on code 6002 and only logs other failures.
 */
package com.tellarix.mimi.utils;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.config.AppConfig;

import java.util.Set;

public class JpHelper {
    private static final String TAG = "JpHelper";
    /**
     * The what value that handleMessage maps to the alias call.
     */
    private static final int MSG_SET_ALIAS = 1001;

    private static JpHelper instance;

    private Context context;

    public static synchronized JpHelper getInstance() {
        if (instance == null) {
            instance = new JpHelper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Debug logging is turned off before the SDK is initialized.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
        JShareInterface.init(context);
    }

    /**
     * Rebuilds the push notification style from the current vibrate and sound switches; call it
     * again after either switch changes.
     */
    public void setMsgRemind(){
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.mipmap.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_SHOW_LIGHTS; //设置为自动消失和呼吸灯闪烁
        boolean vibrateFlag = SpUtils.getBoolean(AppConfig.MSG_REMIND_VIBRATE, true);
        boolean voiceFlag = SpUtils.getBoolean(AppConfig.MSG_REMIND_VOICE, true);
        // Lights are always on; sound and vibration are added by the switches. Vibrate on and
        // sound off, for example, gives DEFAULT_VIBRATE | DEFAULT_LIGHTS.
        builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        if (vibrateFlag && voiceFlag) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        } else if (vibrateFlag) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        } else if (voiceFlag) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        }

        // The style is registered under builder id 1.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    public void setAlias(String alias) {
        if (alias == null) {
            // A null alias becomes an empty string, so the handler's cast and the JPush call
            // always receive a string.
            alias= "";
        }
        // 调用 Handler 来异步设置别名
        Log.i(TAG, "setAlias: "+alias);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this instance, so
     * getInstance must first run on a thread that has one, such as the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // Passes null tags, so only the alias is set here.
                    JPushInterface.setAliasAndTags(MmApplication.getInstance(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;

                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
            }
        }
    };
}
