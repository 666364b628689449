package com.tellarix.mimi.main.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellarix.mimi.main.home.HomeTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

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
}
