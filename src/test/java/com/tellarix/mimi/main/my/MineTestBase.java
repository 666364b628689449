package com.tellarix.mimi.main.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellarix.mimi.R;
import com.tellarix.mimi.main.home.HomeTestBase;
import com.tellarix.mimi.widget.AgeProgressBar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The "my" screens as the app opens them: from the menu of MainActivity onwards.
 */
public abstract class MineTestBase extends HomeTestBase {

    /** Clicks an entry of the menu (MyFragment). */
    protected void menu(int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) click(f.getView().findViewById(id));
        }
        settle();
    }

    /** Starts the activity that from started last, as the system would, and waits for its replies. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static void tap(View view) {
        click(view);
        settle();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A new account registered on the server with the invite code. */
    protected static void registerInvited(String inviteCode) throws Exception {
        String mobile = newMobile();
        String code = (String) api("", "/api/Login/message_new", "mobile", mobile);
        api("", "/api/Login/test_code", "mobile", mobile, "code", code);
        api("", "/api/Login/register", "mobile", mobile, "pass", "abc123", "name", "受邀" + mobile.substring(7),
                "birthdaytime", "631152000", "sex", "1", "qudao_number", "", "shebei_number", mobile,
                "banben_number", "1", "pidcode", inviteCode);
    }

    /** A finger pulling the list down from its top. */
    protected static void pullDown(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= 610; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
        // the end of the spinner's animation starts the refresh; views are not drawn here, so it is
        // ended as drawing would end it
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(circle.get(view));
        settle();
    }

    /** Picks rows of the list in the selection dialog shown last, then confirms. */
    protected static void choose(int... rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog.findViewById(R.id.lv_item);
        for (int row : rows) items.getAdapter().getView(row, null, items).performClick();
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    /** Types into the input dialog shown last, then confirms. */
    protected static void type(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    /** Opens the settings from the menu. */
    protected SettingFragment setting() {
        menu(R.id.tv_setting);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return (SettingFragment) f;
        }
        return null;
    }

    /** A finger moving a thumb of the bar from one value to another (0 to 32, ages 18 to 50). */
    protected static void drag(AgeProgressBar bar, int from, int to) {
        float r = (bar.getHeight() - 2) / 2f;
        float step = (bar.getWidth() - 2 * r) / 32;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r + from * step, r, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, r + to * step, r, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, r + to * step, r, 0));
        settle();
    }
}
