/*
 * Keeps the process-wide sign-in state and starts the app's services. onCreate publishes the
 * instance, points RequestManager at the server with a handler that signs the user out when the
 * account logs in elsewhere, and restores the saved token. It then initialises crash logging, chat
 * and push, and hands a saved user to chat. The user is stored in preferences as JSON behind a
 * lazily filled cache; setUserInfo writes user, token and gender together and posts
 * LoginChangeEvent. getLocation answers from a last known fix, or else from the first live update.
 */
package com.tellarix.mimi;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.config.AppConfig;
import com.tellarix.mimi.config.UrlConfig;
import com.tellarix.mimi.event.LoginChangeEvent;
import com.tellarix.mimi.utils.CrashLog;
import com.tellarix.mimi.utils.EmHelper;
import com.tellarix.mimi.utils.JpHelper;
import com.tellarix.mimi.utils.OnGetLocationListener;
import com.tellarix.mimi.utils.SpUtils;
import com.tellarix.mimi.utils.ToastUtil;
import com.tellarix.requestlib.RequestManager;

import org.greenrobot.eventbus.EventBus;

public class MmApplication extends Application {

    /**
     * Assigned in onCreate; getInstance() returns null before then.
     */
    private static MmApplication instance;

    private LoginInfo userInfo;

    public static MmApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The server's address is a setting (system property mimi.base_url), UrlConfig's by default.
        RequestManager.getInstance().init(System.getProperty("mimi.base_url", UrlConfig.BASE_URL), new RequestManager.OnOtherLoginListener() {
            @Override
            public void onOtherLogin() {
                setUserInfo(null);
                ToastUtil.show(MmApplication.this, "您的账号已在其他设备登录");
            }
        });
        // Restores the token that setUserInfo saved ("" when signed out), so requests made after a
        // restart carry it.
        RequestManager.getInstance().setToken(SpUtils.getString(AppConfig.USER_TOKEN, ""));
        CrashLog.getInstance().initLog(this);
        EmHelper.getInstance().init(this);
        JpHelper.getInstance().init(this);
        // Runs after EmHelper.init, so a user saved before the restart is handed to chat only once
        // chat is set up.
        if (isLogin()) {
            EmHelper.getInstance().setUserId(getUid());
        }
    }

    public LoginInfo getUserInfo() {
        // Reads storage only while the cache is null. The empty string that setUserInfo(null)
        // writes leaves the cache null, which isLogin() reads as signed out.
        if (userInfo == null) {
            String json = SpUtils.getString(AppConfig.USER_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                userInfo = new Gson().fromJson(json, LoginInfo.class);
            }
        }
        return userInfo;
    }

    /**
     * Signs in with info, or signs out with null: stores it, and hands the token to requests, the
     * user to the chat service and the alias to push.
     */
    public void setUserInfo(LoginInfo info) {
        userInfo = info;
        // A null info or a null token becomes "", so storage and RequestManager never get a null
        // token.
        String token = info == null || info.token == null ? "" : info.token;
        SpUtils.putString(AppConfig.USER_INFO, info == null ? "" : new Gson().toJson(info));
        SpUtils.putString(AppConfig.USER_TOKEN, token);
        // Gender is stored on its own so getUserGender() needs no JSON parse.
        SpUtils.putString(AppConfig.USER_GENDER, info == null || info.sex == null ? "" : info.sex);
        RequestManager.getInstance().setToken(token);
        EmHelper.getInstance().setUserId(info == null ? null : info.id);
        JpHelper.getInstance().setAlias(info == null ? null : info.id);
        // Posted last, so LoginChangeEvent subscribers see the new user, token, chat id and alias
        // already in place.
        EventBus.getDefault().post(new LoginChangeEvent());
    }

    public void refreshUserInfo(String name, String avatar) {
        // Requires a signed-in user, because the result is used without a null check. The cached
        // object itself is edited, so getUserInfo() sees the change at once; token and gender stay
        // as they were, and no LoginChangeEvent is posted.
        LoginInfo info = getUserInfo();
        info.name = name;
        info.avatar = avatar;
        SpUtils.putString(AppConfig.USER_INFO, new Gson().toJson(info));
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    /**
     * The signed-in user's id, "" when signed out.
     */
    public String getUid() {
        return isLogin() ? getUserInfo().id : "";
    }

    /**
     * "1" or "2", "" when unknown.
     */
    public String getUserGender() {
        return SpUtils.getString(AppConfig.USER_GENDER, "");
    }

    /**
     * Hands the device's last fix to the listener, or waits for the first one from any enabled
     * provider.
     */
    public void getLocation(final OnGetLocationListener listener) {
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers. The first one with a non-null last
            // fix answers, and then no updates are requested.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    listener.onGetLocation(new AMapLocation(location));
                    return;
                }
            }
            LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // removeUpdates(this) drops this one listener from every provider it was
                    // registered on, so the first live fix from any of them is the one reported.
                    locationManager.removeUpdates(this);
                    listener.onGetLocation(new AMapLocation(location));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : locationManager.getProviders(true)) {
                // Time and distance of 0 ask for fixes as often as each provider gives them,
                // delivered on the main thread. With no enabled provider nothing is registered and
                // the listener is never called.
                locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // No location permission yet: MainActivity asks for it and retries.
            e.printStackTrace();
        }
    }
}
