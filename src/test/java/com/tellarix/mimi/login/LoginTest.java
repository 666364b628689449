/*
 * Exercises sign-in by code and by password, registration, password reset and the agreement page
 * through the app's activities and the test server, plus the input checks each screen makes. The
 * public static helpers work together: openLogin reaches the login screen from the home menu, next
 * builds whatever activity the app started last, and getCode types a phone number, taps the code
 * button and reads the code back from the request log. Most tests get their account from
 * signedOutAccount, so each starts signed out with a known mobile and password.
 */
package com.tellarix.mimi.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellarix.mimi.AppTestBase;
import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.main.my.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginTest extends AppTestBase {

    /**
     * AppTestBase.signUp's password.
     */
    public static final String PASSWORD_OF_SIGN_UP = "abc123";

    /**
     * The activity the app started last, made and resumed as the system would.
     */
    public static <T extends Activity> T next(Class<T> cls) {
        // Reads the application's queue rather than one activity's, so starts made by any screen
        // are found; each call takes the intent off the queue, so two starts need two calls.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The SMS code the last code request brought back (the stand-in server hands it out instead of texting it).
     */
    public static String smsCode() {
        // Searches the RequestManager log from newest to oldest, so the most recent code request
        // wins.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RequestManager");
        for (int i = logs.size() - 1; i >= 0; i--) {
            // Captures the digits in the quoted data value of a line naming message_new or
            // forget_pass; e.g. ...message_new..."data":"482913" yields 482913.
            Matcher m = Pattern.compile("(message_new|forget_pass).*\"data\":\"(\\d+)\"").matcher(logs.get(i).msg);
            if (m.find()) {
                return m.group(2);
            }
        }
        // Reached when no code reply was logged, e.g. when the screen rejected the number before
        // asking the server.
        throw new AssertionError("no code sent");
    }

    /**
     * setText still fires the field's text watchers, which is what lets a full code typed on the
     * register or reset screen be checked with no button press.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static View menu(MainActivity main, int id) {
        // Throws NullPointerException if no fragment with a view is attached in fl_menu yet.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_menu).getView().findViewById(id);
    }

    /**
     * Asks for a code on the screen and waits until the countdown runs.
     */
    public static String getCode(Activity activity, String mobile) {
        type(activity, R.id.et_phone, mobile);
        TextView tvGetcode = activity.findViewById(R.id.tv_getcode);
        click(tvGetcode);
        // The button turns disabled once the countdown starts; waiting for that gives the code
        // reply time to reach the log before smsCode reads it.
        idleUntil(() -> !tvGetcode.isEnabled());
        return smsCode();
    }

    public static LoginActivity openLogin(MainActivity main) {
        // Signed out, the edit label shows the sign-in prompt; checking it first proves the tap
        // leads to login and not to the profile editor.
        TextView tvEdit = (TextView) menu(main, R.id.tv_edit);
        assertEquals("点击登录", tvEdit.getText().toString());
        click(tvEdit);
        return next(LoginActivity.class);
    }

    /**
     * Switches the login screen to password and signs in.
     */
    public static void loginByPassword(LoginActivity login, String mobile, String password) {
        // Expects the screen still in code mode, as a freshly opened login screen is; one tap
        // selects password mode.
        click(login.findViewById(R.id.tv_switch));
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, password);
        click(login.findViewById(R.id.tv_login));
    }

    private static void assertToast(String text) {
        // Toasts that answer a server reply come after a round trip, so this polls instead of
        // reading the latest toast once.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static LoginInfo signedOutAccount() {
        // signUp leaves the new account signed in; clearing the user info signs it out locally
        // while the account stays registered.
        LoginInfo me = signUp("1");
        MmApplication.getInstance().setUserInfo(null);
        return me;
    }

    @Test
    public void signInByCode() {
        LoginInfo me = signedOutAccount();
        MainActivity main = startMain();
        LoginActivity login = openLogin(main);
        // getCode has already typed the phone number, so only the code field is filled here.
        type(login, R.id.et_code, getCode(login, me.mobile));
        click(login.findViewById(R.id.tv_login));
        // The login screen finishes once the reply is handled, so waiting on it also waits for the
        // server.
        idleUntil(login::isFinishing);
        assertEquals(me.id, MmApplication.getInstance().getUid());
        // The menu picks up the signed-in name and the profile label without reopening the home
        // screen.
        assertEquals(me.name, ((TextView) menu(main, R.id.tv_name)).getText().toString());
        assertEquals("点击查看/编辑", ((TextView) menu(main, R.id.tv_edit)).getText().toString());
    }

    @Test
    public void signInByPassword() {
        LoginInfo me = signedOutAccount();
        LoginActivity login = openLogin(startMain());
        // The account came from signUp, so its password is PASSWORD_OF_SIGN_UP, not
        // AppTestBase.PASSWORD.
        loginByPassword(login, me.mobile, PASSWORD_OF_SIGN_UP);
        idleUntil(login::isFinishing);
        assertEquals(me.id, MmApplication.getInstance().getUid());
    }

    @Test
    public void registerShowsRedPacketLeadingToWallet() {
        MainActivity main = startMain();
        // With nobody signed in the regret button asks for sign-in first, and that dialog's cancel
        // button leads to registration.
        click(main.findViewById(R.id.ib_regret));
        Dialog needLogin = ShadowDialog.getLatestDialog();
        assertEquals("还没登录呢！", ((TextView) needLogin.findViewById(R.id.tv_msg)).getText().toString());
        click(needLogin.findViewById(R.id.tv_cancel));
        RegistActivity regist = next(RegistActivity.class);

        String mobile = newMobile();
        type(regist, R.id.et_code, getCode(regist, mobile));
        // The correct code is checked as soon as it is typed; the info panel then replaces the
        // phone panel.
        idleUntil(() -> regist.findViewById(R.id.ll_info).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, regist.findViewById(R.id.ll_phone).getVisibility());
        type(regist, R.id.et_pwd, "abc123");
        type(regist, R.id.et_name, "小明");
        click(regist.findViewById(R.id.tv_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is June and the label reads 1995-6-15.
        picker.updateDate(1995, 5, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1995-6-15", ((TextView) regist.findViewById(R.id.tv_birthday)).getText().toString());
        click(regist.findViewById(R.id.rb_woman));
        click(regist.findViewById(R.id.tv_regist));
        idleUntil(regist::isFinishing);

        LoginInfo me = MmApplication.getInstance().getUserInfo();
        assertEquals(mobile, me.mobile);
        assertEquals("2", me.sex);
        // The date picker is still the latest dialog until the registration reply shows the red
        // packet, so comparing against picker skips it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
        Dialog redPacket = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你，已获得注册红包10元，可至我的恋爱基金中查看",
                ((TextView) redPacket.findViewById(R.id.tv_msg)).getText().toString());
        click(redPacket.findViewById(R.id.tv_confirm));
        // Confirming the red packet opens the wallet; next fails if any other screen was started.
        next(MyWalletActivity.class);
    }

    @Test
    public void resetPasswordThenSignInWithIt() {
        LoginInfo me = signedOutAccount();
        LoginActivity login = openLogin(startMain());
        click(login.findViewById(R.id.tv_forget));
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        type(forget, R.id.et_code, getCode(forget, me.mobile));
        // As on the register screen, the correct code reveals the password fields.
        idleUntil(() -> forget.findViewById(R.id.ll_pwd).getVisibility() == View.VISIBLE);
        type(forget, R.id.et_pwd, "new456xyz");
        type(forget, R.id.et_repwd, "new456xyz");
        click(forget.findViewById(R.id.tv_modify));
        idleUntil(forget::isFinishing);
        // This toast uses its own layout, so its text is read from tv_msg in the toast's view.
        assertEquals("修改成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString());

        // The login screen is still open behind the finished reset screen, and the old password
        // must now be refused.
        loginByPassword(login, me.mobile, PASSWORD_OF_SIGN_UP);
        assertToast("密码错误");
        type(login, R.id.et_pwd, "new456xyz");
        click(login.findViewById(R.id.tv_login));
        idleUntil(login::isFinishing);
        assertEquals(me.id, MmApplication.getInstance().getUid());
    }

    @Test
    public void agreementFromFirstStartDialogAndSettings() {
        // Built without startMain, so the agreement flag is unset and the first-start dialog
        // shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Tapping the message opens the agreement page while the dialog stays up, so it can still
        // be confirmed after coming back.
        click(agreement.findViewById(R.id.tv_msg));
        UserAgreementActivity page = next(UserAgreementActivity.class);
        click(page.findViewById(R.id.tv_left));
        assertTrue(page.isFinishing());
        click(agreement.findViewById(R.id.tv_confirm));
        assertFalse(agreement.isShowing());

        // The settings page is a fragment inside MainActivity, so its agreement row is found
        // through the activity.
        click(menu(main, R.id.tv_setting));
        click(main.findViewById(R.id.tv_agreement));
        next(UserAgreementActivity.class);
    }

    @Test
    public void loginScreenChecks() {
        LoginInfo me = signedOutAccount();
        LoginActivity login = openLogin(startMain());
        // Empty, ten digits, and eleven digits starting with 2 each fail the number check on both
        // buttons; the toast is read straight after the click, with no wait for a reply.
        for (String bad : new String[]{"", "1234567890", "23800000001"}) {
            type(login, R.id.et_phone, bad);
            click(login.findViewById(R.id.tv_getcode));
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
            click(login.findViewById(R.id.tv_login));
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        type(login, R.id.et_phone, me.mobile);
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        getCode(login, me.mobile);
        // Types a six-digit code certain to differ from the one sent: 000000, or 111111 when the
        // server sent 000000.
        type(login, R.id.et_code, "000000".equals(smsCode()) ? "111111" : "000000");
        click(login.findViewById(R.id.tv_login));
        assertToast("验证码错误");

        // Password mode hides the code row and shows the password field, and an empty password is
        // refused on the spot.
        click(login.findViewById(R.id.tv_switch));
        assertEquals(View.GONE, login.findViewById(R.id.ll_code).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_pwd).getVisibility());
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // None of the attempts signed in, and the screen stays open.
        assertFalse(MmApplication.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerAndResetChecks() {
        // Opened directly, since its checks need no other screen.
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.et_phone, "12345");
        click(regist.findViewById(R.id.tv_getcode));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        String code = getCode(regist, newMobile());
        // A wrong full code is checked once typed, and it must leave ll_info hidden.
        type(regist, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertToast("验证码错误");
        assertEquals(View.GONE, regist.findViewById(R.id.ll_info).getVisibility());
        type(regist, R.id.et_code, code);
        idleUntil(() -> regist.findViewById(R.id.ll_info).getVisibility() == View.VISIBLE);
        // Five characters, letters only, digits only and sixteen characters each break the 6-15
        // letters-and-digits rule.
        for (String weak : new String[]{"abc12", "abcdefgh", "12345678", "abc1234567890123"}) {
            type(regist, R.id.et_pwd, weak);
            click(regist.findViewById(R.id.tv_regist));
            assertEquals("密码需6-15位，同时包含数字和字母", ShadowToast.getTextOfLatestToast());
        }
        type(regist, R.id.et_pwd, "abc123");
        click(regist.findViewById(R.id.tv_regist));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_name, "小明");
        click(regist.findViewById(R.id.tv_regist));
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        click(regist.findViewById(R.id.tv_birthday));
        // Accepting the picker's default date is enough to pass the birthday check.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(regist.findViewById(R.id.tv_regist));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        assertFalse(MmApplication.getInstance().isLogin());

        // Gives the reset checks a registered mobile; a fresh newMobile is unregistered, which the
        // code button refuses.
        LoginInfo me = signedOutAccount();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_phone, newMobile());
        click(forget.findViewById(R.id.tv_getcode));
        assertToast("该手机号未注册");
        type(forget, R.id.et_code, getCode(forget, me.mobile));
        idleUntil(() -> forget.findViewById(R.id.ll_pwd).getVisibility() == View.VISIBLE);
        // abcdef has no digit, so the strength check refuses it before the two fields are
        // compared.
        type(forget, R.id.et_pwd, "abcdef");
        click(forget.findViewById(R.id.tv_modify));
        assertEquals("密码需6-15位，同时包含数字和字母", ShadowToast.getTextOfLatestToast());
        // Both pass the strength rule but differ, so only the match check can refuse them.
        type(forget, R.id.et_pwd, "abc1234");
        type(forget, R.id.et_repwd, "abc12345");
        click(forget.findViewById(R.id.tv_modify));
        assertEquals("两个输入的密码不相同", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
    }
}
