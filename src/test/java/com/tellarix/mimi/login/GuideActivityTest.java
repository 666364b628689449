/*
 * Walks the guide screen through its steps by feeding gestures to its card view, and checks the
 * title, the pair panel and the buttons after each one. It then opens the guide again from the
 * home screen's guide button, where the guide shows a close button. The first opening comes from
 * MainActivity once the home list has loaded, with the agreement preset so no dialog intervenes.
 * Each started intent is built into a running GuideActivity by open, and swipe acts on the guide
 * that open returned last.
 */
package com.tellarix.mimi.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tellarix.mimi.AppTestBase;
import com.tellarix.mimi.R;
import com.tellarix.mimi.config.AppConfig;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Job 3: the guide after the first list, and again from the menu.
 */
public class GuideActivityTest extends AppTestBase {

    /**
     * Set from each open and read by swipe, so swipe always targets the guide opened last.
     */
    private GuideActivity guide;

    @Test
    public void theFirstListOpensTheGuideAndItsSixStepsFollowTheSwipes() {
        SpUtils.putBoolean(AppConfig.SHOWED_AGREEMENT, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.findViewById(R.id.rl_home_loading).getVisibility() == View.GONE);
        guide = open(shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, guide.ivClose.getVisibility());

        assertEquals("右滑匿名喜欢Ta", guide.tvGuideTitle.getText().toString());
        // A left swipe on the first step keeps the same title and shows no pair panel; only the
        // right swipe moves this step on.
        swipe(-300, 0);
        assertEquals("右滑匿名喜欢Ta", guide.tvGuideTitle.getText().toString());
        assertEquals(View.GONE, guide.llPair.getVisibility());
        swipe(300, 0);
        assertEquals(View.VISIBLE, guide.llPair.getVisibility());
        assertEquals(View.INVISIBLE, guide.ivSuper.getVisibility());
        assertEquals("你和官方小姐姐互相喜欢了对方！", guide.tvPairMsg.getText().toString());
        click(guide.tvContinue);
        assertEquals("上滑超级喜欢Ta", guide.tvGuideTitle.getText().toString());
        swipe(0, -300);
        assertEquals(View.VISIBLE, guide.ivSuper.getVisibility());
        assertEquals("你接受了官方小姐姐的“超级喜欢”，\n你们配对成功啦！", guide.tvPairMsg.getText().toString());
        click(guide.tvContinue);
        assertEquals("左滑忽略", guide.tvGuideTitle.getText().toString());
        assertEquals(View.GONE, guide.tvGo.getVisibility());
        swipe(-300, 0);
        assertEquals("快来试试吧！", guide.tvGuideTitle.getText().toString());
        assertEquals(View.VISIBLE, guide.tvGo.getVisibility());
        click(guide.tvGo);
        assertTrue(guide.isFinishing());

        click(main.findViewById(R.id.tv_guide));
        // The second opening shows the close button the first one hid, and the guide stays open
        // until close is tapped.
        guide = open(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, guide.ivClose.getVisibility());
        assertFalse(guide.isFinishing());
        click(guide.ivClose);
        assertTrue(guide.isFinishing());
    }

    private static GuideActivity open(Intent intent) {
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        // Setup leaves posted work queued; idling runs it before the test reads the views.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private void swipe(int dx, int dy) {
        // The gesture is a down at (150,300), a move to the halfway point and an up at the full
        // offset, all sharing down time t; e.g. swipe(300, 0) goes 150, 225, 450 along x at y 300.
        long t = SystemClock.uptimeMillis();
        guide.lvCard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 300, 0));
        guide.lvCard.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150 + dx / 2f, 300 + dy / 2f, 0));
        guide.lvCard.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 150 + dx, 300 + dy, 0));
        // Advances the looper 500ms, so work the swipe posts with a delay of up to half a second
        // runs before the next assert.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
