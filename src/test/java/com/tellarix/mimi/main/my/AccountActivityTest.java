/*
 * Tests three ways a session on the main screen ends: logging out from settings, closing the
 * account, and losing the session to a second login of the same account. Each test signs up a
 * fresh user and starts MainActivity with inherited helpers. It drives the UI with click and
 * idleUntil, then checks the shared signed-out state through assertSignedOut. The account-closing
 * and pushed-out tests then sign in again by password, to show the account works afterwards.
 */
package com.tellarix.mimi.main.my;

import static android.os.Looper.getMainLooper;
import static com.tellarix.mimi.login.LoginTest.PASSWORD_OF_SIGN_UP;
import static com.tellarix.mimi.login.LoginTest.loginByPassword;
import static com.tellarix.mimi.login.LoginTest.menu;
import static com.tellarix.mimi.login.LoginTest.next;
import static com.tellarix.mimi.login.LoginTest.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.tellarix.mimi.AppTestBase;
import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.login.LoginActivity;
import com.tellarix.mimi.login.presenter.LoginPresenter;
import com.tellarix.mimi.login.viewer.LoginViewer;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.main.home.HomeFragment;
import com.tellarix.requestlib.BaseResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountActivityTest extends AppTestBase {

    /**
     * Signed out, chat signed out, push alias cleared, the menu offering login and the home page showing.
     */
    private static void assertSignedOut(MainActivity main) {
        assertFalse(MmApplication.getInstance().isLogin());
        assertNull(EMClient.getInstance().getCurrentUser());
        // Every JpHelper log line is scanned and the last one starting with "setAlias: " is kept,
        // so an alias set at sign-in is overridden by any later clearing call.
        String alias = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JpHelper")) {
            alias = item.msg.startsWith("setAlias: ") ? item.msg : alias;
        }
        // The kept line must carry an empty alias; if no such line was logged, alias stays null
        // and this fails.
        assertEquals("setAlias: ", alias);
        assertEquals("点击登录", ((TextView) menu(main, R.id.tv_edit)).getText().toString());
        // A fragment must be visible exactly when it is a HomeFragment or a MyFragment, so the
        // settings page has to be hidden again.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment instanceof HomeFragment || fragment instanceof MyFragment, !fragment.isHidden());
        }
    }

    @Test
    public void signOutFromSettings() {
        LoginInfo me = signUp("2");
        MainActivity main = startMain();
        // The chat client is logged in as this user first, so the null user checked after logout
        // shows that chat was signed out.
        assertEquals(me.id, EMClient.getInstance().getCurrentUser());
        click(menu(main, R.id.tv_setting));
        click(main.findViewById(R.id.tv_logout));
        assertSignedOut(main);
    }

    @Test
    public void closeAccountThenReactivateOnSignIn() {
        LoginInfo me = signUp("1");
        MainActivity main = startMain();
        click(menu(main, R.id.tv_setting));
        click(main.findViewById(R.id.tv_account));
        AccountActivity account = next(AccountActivity.class);
        click(account.findViewById(R.id.tv_logout));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Confirming before any reason is picked only shows a toast and leaves the dialog open.
        click(reasons.findViewById(R.id.tv_confirm));
        assertEquals("希望您告知原因，帮助我们改进，谢谢！", ShadowToast.getTextOfLatestToast());
        assertTrue(reasons.isShowing());
        ListView items = reasons.findViewById(R.id.lv_item);
        // Index 2 picks the third listed reason; getChildAt returns a row only because the
        // ListView has already been laid out.
        click(items.getChildAt(2));
        click(reasons.findViewById(R.id.tv_confirm));
        // The account screen finishing marks that the closing request completed.
        idleUntil(account::isFinishing);
        assertFalse(reasons.isShowing());
        // Runs the main-looper tasks posted up to 300 ms ahead before checking the signed-out
        // state.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertSignedOut(main);

        LoginActivity login = openLogin(main);
        loginByPassword(login, me.mobile, PASSWORD_OF_SIGN_UP);
        // getLatestDialog would still return the reasons dialog until another one appears, so the
        // wait needs a different dialog that is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != reasons && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("确定要重新激活账号，继续使用吗?", ((TextView) offer.findViewById(R.id.tv_msg)).getText().toString());
        click(offer.findViewById(R.id.tv_confirm));
        idleUntil(login::isFinishing);
        assertFalse(offer.isShowing());
        // Confirming the reactivation offer signs the same user back in to both the app and the
        // chat client.
        assertEquals(me.id, MmApplication.getInstance().getUid());
        assertEquals(me.id, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void signedInElsewhereSignsThisDeviceOut() {
        LoginInfo me = signUp("2");
        // A one-element array lets the callback store a result that the idleUntil lambda can read,
        // because captured locals must be effectively final.
        LoginInfo[] elsewhere = new LoginInfo[1];
        // A direct presenter login for the same account, with no activity involved, acts as the
        // second device.
        LoginPresenter.getInstance().login(me.mobile, PASSWORD_OF_SIGN_UP, true, new LoginViewer() {
            @Override
            public void onLogin(LoginInfo loginInfo) {
                elsewhere[0] = loginInfo;
            }

            // No activation prompt is awaited here, so this callback does nothing.
            @Override
            public void onActivate() {
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                // Any error from this login fails the test at once.
                throw new AssertionError(baseResponse.getMsg());
            }
        });
        // MainActivity starts only after the second login has finished.
        idleUntil(() -> elsewhere[0] != null);
        MainActivity main = startMain();
        // The main screen then notices the newer session and signs itself out.
        idleUntil(() -> !MmApplication.getInstance().isLogin());
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertSignedOut(main);

        // Signing in again after being pushed out finishes the login screen directly, with no
        // reactivation dialog.
        LoginActivity login = openLogin(main);
        loginByPassword(login, me.mobile, PASSWORD_OF_SIGN_UP);
        idleUntil(login::isFinishing);
        assertEquals(me.id, MmApplication.getInstance().getUid());
    }
}
