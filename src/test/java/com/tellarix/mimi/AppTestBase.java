package com.tellarix.mimi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.config.AppConfig;
import com.tellarix.mimi.login.presenter.LoginPresenter;
import com.tellarix.mimi.login.viewer.GetCodeViewer;
import com.tellarix.mimi.login.viewer.LoginViewer;
import com.tellarix.mimi.login.viewer.RegistViewer;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.utils.SpUtils;
import com.tellarix.requestlib.BaseResponse;
import com.tellarix.requestlib.RequestManager;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.MimiServer;

/**
 * The app under Robolectric against the stand-in server, started once for the whole run; the
 * device sits at the server's default point.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String PASSWORD = "mimi123456";
    private static final AtomicInteger MOBILES = new AtomicInteger((int) (System.nanoTime() % 10000000));

    @BeforeClass
    public static void startServer() {
        if (System.getProperty("mimi.base_url") == null) {
            System.setProperty("mimi.base_url", MimiServer.start(0).baseUrl());
        }
    }

    @Before
    public void placeDevice() {
        LocationManager lm = (LocationManager) MmApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(116.397);
        location.setLatitude(39.909);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(location);
    }

    /**
     * Singletons outlive Robolectric's per-test application; each test starts from fresh ones.
     */
    @After
    public void resetSingletons() throws Exception {
        // Let replies still under way reach this test's screens rather than the next test's.
        List<?> requests = (List<?>) field(RequestManager.getInstance(), "mRequests");
        for (long end = System.currentTimeMillis() + 10000; !requests.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        Glide.tearDown();
        for (String[] f : new String[][]{{"org.greenrobot.eventbus.EventBus", "defaultInstance"},
                {"com.tellarix.mimi.base.MmActivityManager", "instance"},
                {"com.tellarix.mimi.utils.EmHelper", "instance"},
                {"com.tellarix.mimi.database.MmDatabaseHelper", "mInstance"},
                {"com.hyphenate.chat.EMClient", "instance"},
                {"com.hyphenate.easeui.EaseUI", "instance"},
                {"com.tellarix.requestlib.RequestManager", "mInstance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // a click that failed leaves ButterKnife's clicks off until a post the next test never runs
        enableClicks();
    }

    /**
     * Lets the next ButterKnife click through, as the next frame would; until then a click made
     * in the same frame as the last one is dropped.
     */
    protected static void enableClicks() throws ReflectiveOperationException {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    protected static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sends the app's requests where nothing listens, as on a lost network (true), or back to the
     * server (false).
     */
    protected static void offline(boolean lost) {
        try {
            Field base = RequestManager.class.getDeclaredField("BASE_URL");
            base.setAccessible(true);
            base.set(null, lost ? "http://127.0.0.1:1" : System.getProperty("mimi.base_url"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, waiting for the server's replies.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Clicks and lets the click's effects run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String newMobile() {
        return "137" + String.format("%08d", MOBILES.incrementAndGet() % 100000000);
    }

    /**
     * Starts the app past its first-start prompts and waits for the home cards.
     */
    public static MainActivity startMain() {
        SpUtils.putBoolean(AppConfig.SHOWED_AGREEMENT, true);
        SpUtils.putBoolean(AppConfig.FIRST_OPEN_APP, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.rl_home_loading).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * A new account of the given sex ("1" or "2"), registered through the app's presenter and
     * signed in.
     */
    public static LoginInfo signUp(String sex) {
        String mobile = newMobile();
        String[] code = new String[1];
        boolean[] checked = new boolean[1];
        GetCodeViewer codeViewer = new GetCodeViewer() {
            @Override
            public void onGetMsgCode(String msgCode) {
                code[0] = msgCode;
            }

            @Override
            public void onCodeIsRight() {
                checked[0] = true;
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                throw new AssertionError(baseResponse.getMsg());
            }
        };
        LoginPresenter.getInstance().getMsgCode(mobile, false, codeViewer);
        idleUntil(() -> code[0] != null);
        LoginPresenter.getInstance().checkCode(mobile, code[0], codeViewer);
        idleUntil(() -> checked[0]);
        LoginInfo[] info = new LoginInfo[1];
        LoginPresenter.getInstance().regist(mobile, "abc123", "新用户" + mobile.substring(7), "631152000", sex, "", new RegistViewer() {
            @Override
            public void onRegist(LoginInfo loginInfo) {
                info[0] = loginInfo;
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                throw new AssertionError(baseResponse.getMsg());
            }
        });
        idleUntil(() -> info[0] != null);
        MmApplication.getInstance().setUserInfo(info[0]);
        return info[0];
    }

    /**
     * Signs in with a password (a seeded account's is PASSWORD) through the app's presenter.
     */
    public static LoginInfo signIn(String mobile, String password) {
        LoginInfo[] info = new LoginInfo[1];
        LoginPresenter.getInstance().login(mobile, password, true, new LoginViewer() {
            @Override
            public void onLogin(LoginInfo loginInfo) {
                info[0] = loginInfo;
            }

            @Override
            public void onActivate() {
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                throw new AssertionError(baseResponse.getMsg());
            }
        });
        idleUntil(() -> info[0] != null);
        MmApplication.getInstance().setUserInfo(info[0]);
        return info[0];
    }
}
