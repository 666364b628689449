// Stand-in for the JShare SDK's cn.jiguang.share.android.api.JShareInterface: WeChat sign-in always succeeds, with an
// openid made once on this device and kept in its SharedPreferences.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.wechat.Wechat;

public class JShareInterface {

    private static Context context;

    public static void init(Context context) {
        JShareInterface.context = context.getApplicationContext();
    }

    /**
     * Only WeChat is offered, so platformName is not looked at.
     */
    public static void authorize(String platformName, final AuthListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("jshare", Context.MODE_PRIVATE);
        String openid = preferences.getString("wechat_openid", null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("wechat_openid", openid).apply();
        }
        final AccessTokenInfo info = new AccessTokenInfo(openid);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new Wechat(), 1, info);
            }
        });
    }
}
