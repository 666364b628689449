/*
 * Drives the "my" screens end to end: each test signs up an account, prepares its server state
 * through api calls, opens screens from the menu with next, and then reads texts, adapters and
 * private fields. The tap, menu and next helpers settle after each action, so the replies it
 * causes are handled before any assertion runs. Some steps feed reply beans straight into an
 * activity's callbacks through Gson to pin exact values. Others go through the server and read the
 * stored result back with api, where Gson turns numbers into doubles such as 25.0.
 */
package com.tellarix.mimi.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.common.GetPictureMenuPop;
import com.tellarix.mimi.common.LoadingDialog;
import com.tellarix.mimi.event.SetAgeEvent;
import com.tellarix.mimi.main.my.bean.MySignInfo;
import com.tellarix.mimi.main.my.bean.MyTaskInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The rules the "my" jobs rest on: what the beans show, the amount gates, the age label and the
 * joining of question answers.
 */
public class MineRulesTest extends MineTestBase {

    @Test
    public void signRowTasksAndRecordsShowTheirValues() throws Exception {
        LoginInfo me = signUp("2");
        api(me.token, "/api/Prd/hotbao", "uid", me.id);
        // An openid is bound before the withdrawal, because withdrawing without one is refused
        // with a bind-WeChat toast, as the next test shows.
        api(me.token, "/api/Prd/sav_openid", "uid", me.id, "openid", "wx-" + me.id);
        // Withdrawing 10 yuan shows later as -100000 gold, so the rate is 10000 gold per yuan,
        // which the balance check at the end relies on.
        api(me.token, "/api/Prd/tixian", "uid", me.id, "money", "10");
        startHome();
        menu(R.id.tv_my);
        MyActivity my = next(main, MyActivity.class);

        // a woman's tasks: super likes used is for men only
        ListAdapter tasks = my.lvEverydayTask.getAdapter();
        assertEquals(3, tasks.getCount());
        assertEquals("被超级喜欢", text(tasks.getView(2, null, my.lvEverydayTask).findViewById(R.id.tv_title)));
        // The reply is given directly rather than loaded, so the rows show exactly these counts:
        // row 1 reads "3/10" from beichaoji_like_times 3, and the heart counter shows
        // loveicon_times 15 against the daily cap of 15.
        my.onGetMyTask(new Gson().fromJson("{like_times:10,beichaoji_like_times:3,loveicon_times:15,quanxian:"
                + "[{id:3,type:0,name:'右滑20次'},{id:4,type:2,name:'被超级喜欢'},{id:6,type:0,name:'亲密爱心'}]}", MyTaskInfo.class));
        assertEquals("已完成", text(tasks.getView(0, null, my.lvEverydayTask).findViewById(R.id.tv_task_num)));
        assertEquals("3/10", text(tasks.getView(1, null, my.lvEverydayTask).findViewById(R.id.tv_task_num)));
        assertEquals("15/15", text(my.tvHeartNum));
        assertEquals("每累积一个亲密爱心，即可获得2000金币，每天最多奖励15颗爱心。", text(my.tvHeartHint));

        // on the fourth day of a row: three slots done, bonuses on days 2, 3, 4 and 7
        my.onGetMySign(new Gson().fromJson("{is_sign:1,now_day:3,icon:[{day:1,num:100},{day:2,num:120},"
                + "{day:3,num:150},{day:4,num:180},{day:5,num:200},{day:6,num:250},{day:7,num:300}]}", MySignInfo.class));
        // Index i is day i+1, and null means that day's tag is hidden; the values are the ones the
        // adapter is expected to print for days 2, 3, 4 and 7.
        String[] tags = {null, "108", "210", "312", null, null, "600"};
        for (int i = 0; i < 7; i++) {
            View slot = my.gvSign.getAdapter().getView(i, null, my.gvSign);
            TextView tag = slot.findViewById(R.id.tv_tag);
            assertEquals(tags[i] == null ? View.GONE : View.VISIBLE, tag.getVisibility());
            if (tags[i] != null) assertEquals(tags[i], text(tag));
            // Robolectric's drawable shadow keeps the resource id a drawable was inflated from,
            // which is how the gray icon of days 1 to 3 (below now_day 3) is told from the yellow
            // icon of the later days.
            int gold = shadowOf(slot.findViewById(R.id.tv_num).getBackground()).getCreatedFromResId();
            assertEquals(i < 3 ? R.drawable.icon_gold_gray : R.drawable.icon_gold_yellow, gold);
        }

        // the records: the check-in made on opening, the withdrawal with "-", the red packet
        tap(my.tvWallet);
        MyWalletActivity wallet = next(my, MyWalletActivity.class);
        RecyclerView list = wallet.lvDetials.getRecyclerView();
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // Newest first: the check-in made when the My screen opened, then the withdrawal, then the
        // registration red packet from hotbao.
        String[][] rows = {{"签到", "+100"}, {"提现", "-100000"}, {"注册", "+100000"}};
        for (int i = 0; i < 3; i++) {
            // Holders are made and bound by hand for each position, so the rows can be read
            // without laying out the RecyclerView.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            assertEquals(rows[i][0], text(row.findViewById(R.id.tv_name)));
            assertEquals(rows[i][1], text(row.findViewById(R.id.tv_money)));
        }
        // 100000 from the red packet, minus 100000 withdrawn, plus the 100 check-in leaves 100,
        // and 100 / 10000 gives the "约0.01元" line.
        assertEquals("100", text(wallet.tvBalance));
        assertEquals("约0.01元", text(wallet.tvBalanceRmb));
    }

    @Test
    public void amountsArePickedOnlyWhenTheBalanceCoversThem() throws Exception {
        LoginInfo me = signUp("1");
        api(me.token, "/api/Prd/hotbao", "uid", me.id);
        startHome();
        menu(R.id.tv_fund);
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        // a balance that failed to load covers nothing and isn't bound
        offline(true);
        tap(wallet.tvWithdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        tap(withdraw.tvMoney10);
        assertEquals("余额不足", toast());
        tap(withdraw.tvWithdraw);
        assertEquals("请先绑定微信", toast());
        withdraw.finish();
        offline(false);
        tap(wallet.tvWithdraw);
        withdraw = next(wallet, WithdrawActivity.class);
        // Withdrawing is done through WeChat, which the stub sign-in always grants, so this tap
        // binds the account.
        tap(withdraw.llWeixinWithdraw);

        // exactly 100000 gold covers 10 yuan
        tap(withdraw.tvMoney10);
        // Index 2 is the right-hand compound drawable, the check mark that marks the picked
        // amount.
        assertNotNull(withdraw.tvMoney10.getCompoundDrawables()[2]);
        withdraw.finish();
        // Adding 100 raises the balance to 100100; the screen is reopened so that it loads the new
        // amount.
        api(me.token, "/api/Prd/sign", "uid", me.id, "num", "100");
        tap(wallet.tvWithdraw);
        withdraw = next(wallet, WithdrawActivity.class);
        tap(withdraw.llWeixinWithdraw);
        // 100100 gold covers it; a failed pick clears the earlier one
        tap(withdraw.tvMoney10);
        assertNotNull(withdraw.tvMoney10.getCompoundDrawables()[2]);
        // 20 yuan needs 200000 gold, more than 100100, so the pick fails and also clears the 10
        // that was picked before.
        tap(withdraw.tvMoney20);
        assertEquals("余额不足", toast());
        assertNull(withdraw.tvMoney10.getCompoundDrawables()[2]);
        tap(withdraw.tvWithdraw);
        assertEquals("请选择提现金额", toast());
        tap(withdraw.tvMoney100);
        assertEquals("余额不足", toast());
        tap(withdraw.tvMoney10);
        tap(withdraw.tvWithdraw);
        // 100100 - 100000 = 100 left after the withdrawal, which no longer covers 10 yuan.
        assertEquals("100", text(withdraw.tvGold));
        tap(withdraw.tvMoney10);
        assertEquals("余额不足", toast());
    }

    @Test
    public void ageLabelMarksFiftyAsOpenAndOnlyAConfirmedRangeReloadsTheHome() throws Exception {
        startHome();
        AgeEvents events = new AgeEvents();
        EventBus.getDefault().register(events);
        SettingFragment setting = setting();
        // Before any sign-in the label shows the full range, ages 18 to 50, with 50 shown as
        // "50+".
        assertEquals("18-50+", text(setting.tvAge));
        menu(R.id.tv_home_page);

        LoginInfo me = signUp("1");
        // the sign-in asks for the range at once; its reply must not come after the new range's
        settle();
        api(me.token, "/api/Setting/set_age", "uid", me.id, "start_age", "20", "end_age", "50");
        setting = setting();
        assertEquals("20-50+", text(setting.tvAge));
        // Bar values run from 0 to 32 for ages 18 to 50, so value v is age 18+v: moving the lower
        // thumb from 2 to 7 takes it from 20 to 25.
        drag(setting.apbAge, 2, 7);
        assertEquals("25-50+", text(setting.tvAge));
        // The upper thumb goes from 32 (50+) to 22 (40).
        drag(setting.apbAge, 32, 22);
        assertEquals("25-40", text(setting.tvAge));
        // from a spot both thumbs share, each way moves the thumb that can go there
        drag(setting.apbAge, 22, 7);
        drag(setting.apbAge, 7, 2);
        assertEquals("20-25", text(setting.tvAge));
        // Both thumbs meet at 25 again, and dragging right from there moves the upper thumb to 40.
        drag(setting.apbAge, 2, 7);
        drag(setting.apbAge, 7, 22);
        assertEquals("25-40", text(setting.tvAge));
        menu(R.id.tv_home_page);
        // Leaving the settings with a changed range posts one SetAgeEvent; the earlier visit to
        // the home page, with no change, posted none.
        assertEquals(1, events.count);
        Map<?, ?> range = (Map<?, ?>) api(me.token, "/api/Setting/get_age", "uid", me.id);
        assertEquals(25.0, range.get("startage"));
        assertEquals(40.0, range.get("endage"));
        setting = setting();
        assertEquals("25-40", text(setting.tvAge));
        // Leaving again with the range unchanged posts no new event, so the count stays at 1.
        menu(R.id.tv_home_page);
        assertEquals(1, events.count);
    }

    public static class AgeEvents {
        int count;

        @Subscribe
        public void onSetAge(SetAgeEvent event) {
            count++;
        }
    }

    @Test
    public void aProfileThatFailedToLoadIsNotSavedButTypedChoicesStillShow() {
        signUp("2");
        startHome();
        offline(true);
        menu(R.id.tv_edit);
        EditMyInfoActivity edit = next(main, EditMyInfoActivity.class);
        tap(edit.findViewById(R.id.tv_right));
        // Saving without a loaded profile leaves userInfo null and shows no loading dialog, so no
        // request is sent.
        assertNull(field(edit, "userInfo"));
        assertNull(showing(LoadingDialog.class));
        edit.finish();
        // loaded, but the options fail to: a typed one is still listed and picked
        offline(false);
        menu(R.id.tv_edit);
        edit = next(main, EditMyInfoActivity.class);
        offline(true);
        tap(edit.findViewById(R.id.tv_tag));
        EditText typed = ShadowDialog.getLatestDialog().findViewById(R.id.et_input);
        typed.setText("爱猫");
        // Confirming with the IME adds the typed tag, and choose with no rows then confirms it as
        // picked, even though the options failed to load.
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        choose();
        // Spaces are stripped so that only the tag text is compared.
        assertEquals("爱猫", text(edit.findViewById(R.id.tv_tag)).replace(" ", ""));
    }

    @Test
    public void answersJoinInOrderAndAnsweredQuestionsAreNotOfferedAgain() throws Exception {
        LoginInfo me = signUp("2");
        startHome();
        menu(R.id.tv_edit);
        EditMyInfoActivity edit = next(main, EditMyInfoActivity.class);
        ListView questions = edit.findViewById(R.id.lv_question);
        tap(questions.getAdapter().getView(0, null, questions));
        choose(0);
        type("看电影");
        tap(questions.getAdapter().getView(1, null, questions));
        ListView offered = ShadowDialog.getLatestDialog().findViewById(R.id.lv_item);
        // The weekend question answered in row 0 is left out, so the list starts with the date
        // question.
        assertEquals(5, offered.getAdapter().getCount());
        assertEquals("你理想中的约会是什么样的？", offered.getAdapter().getItem(0));
        choose(0);
        type("散步");
        // an answer tapped again is edited in place
        tap(questions.getAdapter().getView(0, null, questions));
        assertEquals("看电影", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).getText().toString());
        // An answer may hold a comma; it is stored as one string and not split.
        type("看电影,再吃饭");

        tap(edit.findViewById(R.id.tv_right));
        // The activity finishes once the save returns, so waiting for that makes the server read
        // below see the saved data.
        idleUntil(edit::isFinishing);
        Map<?, ?> mine = (Map<?, ?>) api(me.token, "/api/My/my_information", "uid", me.id);
        assertEquals("[{id=0.0, question=周末你最喜欢做什么？, answers=看电影,再吃饭}, "
                + "{id=1.0, question=你理想中的约会是什么样的？, answers=散步}]", mine.get("myquestionanswers").toString());
    }

    @Test
    public void cameraAsksForItsPermissionFirstAndItsPhotoIsCropped() throws Exception {
        LoginInfo me = signUp("1");
        startHome();
        menu(R.id.tv_edit);
        EditMyInfoActivity edit = next(main, EditMyInfoActivity.class);
        tap(edit.ivImg1);
        tap(((GetPictureMenuPop) field(edit, "getPictureMenuPop")).tvPhoto);
        // the camera waits for its permission (the started list also holds the home's location request)
        for (Intent i; (i = shadowOf(edit).getNextStartedActivity()) != null; )
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", i.getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertEquals(120, asked.requestCode);
        shadowOf(edit.getApplication()).grantPermissions(asked.requestedPermissions);
        // Granting both permissions and then delivering the result for request code 120 is what
        // makes the screen launch the camera.
        edit.onRequestPermissionsResult(120, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content Uri from the app's FileProvider, so the camera app writes into
        // the app's own file.
        assertEquals("com.tellarix.mimi.fileprovider", shot.getAuthority());
        // a cancelled shot changes nothing
        shadowOf(edit).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(edit).getNextStartedActivity());
        // with no app to crop, the photo is used as it is
        shadowOf(edit.getApplication()).checkActivities(true);
        try {
            shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        } finally {
            shadowOf(edit.getApplication()).checkActivities(false);
        }
        assertEquals(shot, field(edit, "img1"));
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals(shot, crop.getData());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A real 60x60 JPEG is written at the crop output, so the upload that follows has a file
        // to send.
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "jpg", new File(cropped.getPath()));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(cropped, field(edit, "img1"));

        tap(edit.findViewById(R.id.tv_right));
        idleUntil(edit::isFinishing);
        Map<?, ?> mine = (Map<?, ?>) api(me.token, "/api/My/my_information", "uid", me.id);
        // The picture in slot 1 is stored as aimage; the avatar stays empty.
        assertTrue(((String) mine.get("aimage")).endsWith(".jpg"));
        assertEquals("", mine.get("avatar"));
    }
}
