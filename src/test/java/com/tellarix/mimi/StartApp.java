/*
 * Drives a first start of MainActivity: it accepts the agreement dialog, waits until the card list
 * shows a name from the server, and checks that the guide screen was requested. It then draws the
 * whole window into a bitmap and writes it as a PNG under the working directory. Native graphics
 * mode and a fixed 360x640dp xhdpi screen make the drawing real and keep its size the same on
 * every run.
 */
package com.tellarix.mimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellarix.mimi.config.AppConfig;
import com.tellarix.mimi.login.GuideActivity;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: the first start's agreement, the home cards from the stand-in server, the guide
 * after the first list, and a screenshot in target/screenshots/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Unlike startMain, nothing presets the agreement flag, so the first-start dialog is the
        // latest one shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        click(agreement.findViewById(R.id.tv_confirm));
        assertTrue(SpUtils.getBoolean(AppConfig.SHOWED_AGREEMENT, false));

        ViewGroup cards = main.findViewById(R.id.lv_card);
        // A hidden loading view alone is not enough for the screenshot: the name text must also be
        // filled, and findText skips empty TextViews.
        idleUntil(() -> main.findViewById(R.id.rl_home_loading).getVisibility() == View.GONE
                && findText(cards, R.id.tv_name) != null);
        // The guide is only checked as a started intent and is never built, so the window drawn
        // below is still the home screen.
        assertEquals(GuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View root = main.getWindow().getDecorView();
        // The decor view was laid out by setup, so its size follows the configured qualifiers; at
        // xhdpi (2x), 360x640dp is a 720x1280 pixel screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("user.dir"), "target/screenshots/start.png");
        // Creates target/screenshots on a clean checkout; the result is ignored because the
        // directory may already exist.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("home card: " + findText(cards, R.id.tv_name) + ", screenshot " + out);
    }

    /**
     * The first non-empty text of a view with that id under the group.
     */
    private static String findText(View view, int id) {
        // Pre-order search: a matching view wins before its children, and children are tried in
        // index order.
        if (view.getId() == id && view instanceof TextView && ((TextView) view).length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i), id);
                if (text != null) {
                    return text;
                }
            }
        }
        // Null for a view that doesn't match and has no matching descendant, which keeps idleUntil
        // polling.
        return null;
    }
}
