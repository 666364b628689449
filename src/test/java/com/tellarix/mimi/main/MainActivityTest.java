/*
 * Checks MainActivity's menu routing for signed-out and signed-in users, the update prompt and
 * gender fetch at start, and that a stored sign-in comes back when the application is created
 * again. A last test checks that CrashLog keeps writing after a crash and only reports a failed
 * write. menuClick, started and shown all read the screen through the main field, so any test that
 * uses them sets it first.
 */
package com.tellarix.mimi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellarix.mimi.AppTestBase;
import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.config.AppConfig;
import com.tellarix.mimi.login.LoginActivity;
import com.tellarix.mimi.main.home.HomeFragment;
import com.tellarix.mimi.main.my.MyActivity;
import com.tellarix.mimi.main.my.MyWalletActivity;
import com.tellarix.mimi.main.my.SettingFragment;
import com.tellarix.mimi.main.my.EditMyInfoActivity;
import com.tellarix.mimi.utils.CrashLog;
import com.tellarix.mimi.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

public class MainActivityTest extends AppTestBase {

    /**
     * Set by the tests that use the helpers below; null until then.
     */
    private MainActivity main;

    private void menuClick(int id) {
        click(main.findViewById(R.id.fl_menu).findViewById(id));
    }

    private String started() {
        // Takes the oldest intent the activity started; a NullPointerException here means nothing
        // was started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private boolean shown(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns at the first fragment of that type, so a second instance of the same class
            // is never looked at.
            if (type.isInstance(f)) return !f.isHidden();
        }
        return false;
    }

    @Test
    public void menuSwitchesPagesAndSendsSignedOutUsersToLogin() {
        main = startMain();
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.fl_menu).findViewById(R.id.tv_edit)).getText().toString());
        menuClick(R.id.tv_my);
        assertEquals(LoginActivity.class.getName(), started());
        menuClick(R.id.tv_fund);
        assertEquals(LoginActivity.class.getName(), started());
        menuClick(R.id.tv_edit);
        assertEquals(LoginActivity.class.getName(), started());
        menuClick(R.id.tv_setting);
        assertTrue(shown(SettingFragment.class));
        assertFalse(shown(HomeFragment.class));
        menuClick(R.id.tv_home_page);
        assertTrue(shown(HomeFragment.class));

        LoginInfo me = signUp("1");
        // Signing in while the screen is open updates the menu name once the looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(me.name, ((TextView) main.findViewById(R.id.fl_menu).findViewById(R.id.tv_name)).getText().toString());
        // Clears any intents still queued, so the next started() reads only what the signed-in
        // taps start.
        shadowOf(main).clearNextStartedActivities();
        menuClick(R.id.tv_my);
        assertEquals(MyActivity.class.getName(), started());
        menuClick(R.id.tv_fund);
        assertEquals(MyWalletActivity.class.getName(), started());
        menuClick(R.id.tv_edit);
        assertEquals(EditMyInfoActivity.class.getName(), started());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndGenderIsFetched() {
        signUp("2");
        // A blank stored gender makes the start fetch it again from the server; the account was
        // created as 2.
        SpUtils.putString(AppConfig.USER_GENDER, "");
        // Raises the version the app sees as latest; cleared in finally even when the wait times
        // out, so later tests see no update.
        System.setProperty("mimi.latest_version", "2");
        try {
            main = startMain();
            // The dialog and the gender reply can arrive in either order, so one wait covers both.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && "有新的版本，是否更新".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText())
                    && "2".equals(MmApplication.getInstance().getUserGender()));
        } finally {
            System.clearProperty("mimi.latest_version");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        // Confirming closes the dialog and starts a VIEW intent.
        assertEquals("android.intent.action.VIEW", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void signInSurvivesARestart() throws Exception {
        LoginInfo me = signUp("1");
        Field cached = MmApplication.class.getDeclaredField("userInfo");
        cached.setAccessible(true);
        // Clears the cached user and the request token, as in a new process; onCreate must then
        // restore the user from storage.
        cached.set(MmApplication.getInstance(), null);
        com.tellarix.requestlib.RequestManager.getInstance().setToken("");
        MmApplication.getInstance().onCreate();
        assertEquals(me.id, MmApplication.getInstance().getUid());
        String[] gender = new String[1];
        // A request made after the restart; its reply gives back the sex signUp registered, so
        // later requests still reach this account.
        com.tellarix.mimi.login.presenter.LoginPresenter.getInstance().getMyGender(new MainViewer() {
            @Override
            public void onOpened(com.tellarix.requestlib.BaseResponse baseResponse) {
            }

            @Override
            public void onGetMyGender(String g) {
                gender[0] = g;
            }
        });
        idleUntil(() -> gender[0] != null);
        assertEquals("1", gender[0]);

        // Signing out with null clears the login state, and the uid then reads as an empty string,
        // not null.
        MmApplication.getInstance().setUserInfo(null);
        assertFalse(MmApplication.getInstance().isLogin());
        assertEquals("", MmApplication.getInstance().getUid());
    }

    @Test
    public void fileLoggingOutlivesACrashAndAFailedWrite() throws Exception {
        // the start after a crash, in a new process, while the log file is there
        Field stream = CrashLog.class.getDeclaredField("mOutputStream");
        stream.setAccessible(true);
        // With the static stream cleared and the crash flag set, initLog runs as on the first
        // start of a new process after a crash.
        stream.set(null, null);
        SpUtils.putBoolean("has_crash_log", true);
        CrashLog.getInstance().initLog(MmApplication.getInstance());
        Field name = CrashLog.class.getDeclaredField("logFileName");
        name.setAccessible(true);
        // logFileName is static, so it is read with get(null); the length before writing shows
        // whether i appended.
        File log = new File((String) name.get(null));
        long before = log.length();
        CrashLog.i("after the crash");
        assertTrue(log.length() > before);
        // a write that fails is only reported
        FileOutputStream closed = new FileOutputStream(log, true);
        // Opened in append mode and closed at once, so any write through it throws IOException.
        closed.close();
        stream.set(null, closed);
        // The test passes as long as this call returns; nothing is asserted about the lost line.
        CrashLog.i("lost");
    }
}
