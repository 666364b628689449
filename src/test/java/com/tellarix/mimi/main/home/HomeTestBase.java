package com.tellarix.mimi.main.home;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.tellarix.mimi.AppTestBase;
import com.tellarix.mimi.bean.UserSimpleInfo;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.requestlib.RequestManager;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The home as MainActivity shows it, and a second party acting on the stand-in server directly.
 */
public abstract class HomeTestBase extends AppTestBase {

    protected MainActivity main;
    protected HomeFragment home;

    protected void startHome() {
        main = startMain();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        settle();
    }

    @SuppressWarnings("unchecked")
    protected List<UserSimpleInfo> cards() {
        return (List<UserSimpleInfo>) field(home, "userInfos");
    }

    /** Index of the card acted on last (-1 before any). */
    protected int acted() {
        return home.lvCard.getOptionIndex();
    }

    /** Clicks, lets the card animation end and waits for every reply. */
    protected static void act(View button) {
        click(button);
        settle();
    }

    /** A finger tap on the front card. */
    protected void tapCard() {
        long t = SystemClock.uptimeMillis();
        home.lvCard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        home.lvCard.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 102, 101, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Moves the clock on past animations and timers until no request is in flight. */
    protected static void settle() {
        List<?> pending = (List<?>) field(RequestManager.getInstance(), "mRequests");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return pending.isEmpty();
        });
    }

    /** The dialog shown last, if it is of the class and still showing. */
    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T showing(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing() ? (T) dialog : null;
    }

    /** A form POST to the stand-in server; returns the reply's data. */
    protected static Object api(String token, String path, String... params) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) body.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(System.getProperty("mimi.base_url") + path)
                .header("token", token).post(body.build()).build();
        String json = new OkHttpClient().newCall(request).execute().body().string();
        Map<?, ?> reply = new Gson().fromJson(json, Map.class);
        if (((Number) reply.get("code")).intValue() != 200) throw new AssertionError(path + ": " + json);
        return reply.get("data");
    }

    /** Signs a seeded account in on the server only; returns its id and token. */
    protected static Map<?, ?> otherSignIn(String mobile) throws Exception {
        return (Map<?, ?>) api("", "/api/Login/pass_login", "mobile", mobile, "code", "", "pass", PASSWORD,
                "qudao_number", "", "shebei_number", "other", "banben_number", "1");
    }

    /** The other account likes (1) or super likes (2) the given user. */
    protected static void otherActs(Map<?, ?> other, String userId, int state) throws Exception {
        api((String) other.get("token"), "/api/Home/operation", "uid", (String) other.get("id"),
                "like_uid", userId, "state", String.valueOf(state), "over_ad", "0");
    }
}
