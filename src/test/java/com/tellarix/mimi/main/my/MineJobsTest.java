package com.tellarix.mimi.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tellarix.mimi.R;
import com.tellarix.mimi.common.CommonDialog;

import org.junit.Test;

/**
 * Jobs 19-24 from the app's start, through the stand-in server.
 */
public class MineJobsTest extends MineTestBase {

    @Test
    public void myPageChecksInTodayAndShowsWalletAndTasks() {
        signUp("1");
        startHome();
        menu(R.id.tv_my);
        MyActivity my = next(main, MyActivity.class);

        CommonDialog signed = showing(CommonDialog.class);
        assertEquals("签到成功\n已获得金币100", text(signed.findViewById(R.id.tv_msg)));
        assertEquals(View.VISIBLE, my.tvIsSign.getVisibility());
        assertEquals("100", text(my.tvNum1));
        assertEquals("100", text(my.tvNum2));
        assertEquals("约0.01元", text(my.tvTag1));
        View today = my.gvSign.getAdapter().getView(0, null, my.gvSign);
        assertEquals("1天", text(today.findViewById(R.id.tv_name)));
        assertEquals(View.GONE, today.findViewById(R.id.tv_tag).getVisibility());
        View tomorrow = my.gvSign.getAdapter().getView(1, null, my.gvSign);
        assertEquals("108", text(tomorrow.findViewById(R.id.tv_tag)));

        // tapping a slot again signs nothing: the server would refuse a second check-in
        signed.dismiss();
        today.performClick();
        my.gvSign.getAdapter().getView(1, null, my.gvSign).performClick();
        settle();
        assertTrue(showing(CommonDialog.class) == null);

        // a man's tasks: registration done, right swipes, super likes used; the heart task apart
        assertEquals(3, my.lvEverydayTask.getAdapter().getCount());
        View swipes = my.lvEverydayTask.getAdapter().getView(1, null, my.lvEverydayTask);
        assertEquals("右滑20次", text(swipes.findViewById(R.id.tv_title)));
        assertEquals("0/10", text(swipes.findViewById(R.id.tv_task_num)));
        assertEquals("已注册", text(my.lvEverydayTask.getAdapter().getView(0, null, my.lvEverydayTask).findViewById(R.id.tv_task_num)));
        assertEquals("使用超级喜欢", text(my.lvEverydayTask.getAdapter().getView(2, null, my.lvEverydayTask).findViewById(R.id.tv_title)));
        assertEquals(View.VISIBLE, my.llHeart.getVisibility());
        assertEquals("0/15", text(my.tvHeartNum));
    }
}
