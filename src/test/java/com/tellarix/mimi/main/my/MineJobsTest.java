/*
 * Drives the pages under the home menu's "my" and settings entries. These cover the daily check-in
 * and tasks, wallet paging and refresh, WeChat binding and withdrawal, and the invite code with
 * its QR and sharing. They also cover the age-range setting, reminder switches, cache clearing and
 * profile editing. Each test signs up, starts home, opens a page through menu and next, acts with
 * tap, drag, choose or type followed by settle. Results are checked both in the views and in
 * server data read back through api with the user's token.
 */
package com.tellarix.mimi.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyphenate.easeui.EaseUI;
import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.bean.UserSimpleInfo;
import com.tellarix.mimi.common.CommonDialog;
import com.tellarix.mimi.common.GetPictureMenuPop;
import com.tellarix.mimi.common.ShareWxDialog;
import com.tellarix.mimi.config.UrlConfig;
import com.tellarix.mimi.utils.GlideCacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Jobs 19-24 from the app's start, through the stand-in server.
 */
public class MineJobsTest extends MineTestBase {

    @Test
    public void myPageChecksInTodayAndShowsWalletAndTasks() {
        signUp("1");
        startHome();
        menu(R.id.tv_my);
        // Opening MyActivity from the menu is enough to check in for today: the check-in dialog is
        // already showing.
        MyActivity my = next(main, MyActivity.class);

        CommonDialog signed = showing(CommonDialog.class);
        assertEquals("签到成功\n已获得金币100", text(signed.findViewById(R.id.tv_msg)));
        assertEquals(View.VISIBLE, my.tvIsSign.getVisibility());
        // Coins convert at 10,000 to a yuan here and in the wallet: 100 shows as about 0.01 yuan,
        // and 63000 later shows as 6.30.
        assertEquals("100", text(my.tvNum1));
        assertEquals("100", text(my.tvNum2));
        assertEquals("约0.01元", text(my.tvTag1));
        // getView with a null convertView inflates a fresh row for slot 0, which is today's,
        // already-signed slot.
        View today = my.gvSign.getAdapter().getView(0, null, my.gvSign);
        assertEquals("1天", text(today.findViewById(R.id.tv_name)));
        assertEquals(View.GONE, today.findViewById(R.id.tv_tag).getVisibility());
        View tomorrow = my.gvSign.getAdapter().getView(1, null, my.gvSign);
        // Tomorrow's slot still shows its reward of 108.
        assertEquals("108", text(tomorrow.findViewById(R.id.tv_tag)));

        // tapping a slot again signs nothing: the server would refuse a second check-in
        signed.dismiss();
        today.performClick();
        my.gvSign.getAdapter().getView(1, null, my.gvSign).performClick();
        settle();
        // Neither tap opens a new CommonDialog, so no second check-in happened.
        assertTrue(showing(CommonDialog.class) == null);

        // a man's tasks: registration done, right swipes, super likes used; the heart task apart
        assertEquals(3, my.lvEverydayTask.getAdapter().getCount());
        View swipes = my.lvEverydayTask.getAdapter().getView(1, null, my.lvEverydayTask);
        assertEquals("右滑20次", text(swipes.findViewById(R.id.tv_title)));
        // Progress reads as done/target, with nothing done yet.
        assertEquals("0/10", text(swipes.findViewById(R.id.tv_task_num)));
        // The registration task shows a status text instead of a fraction.
        assertEquals("已注册", text(my.lvEverydayTask.getAdapter().getView(0, null, my.lvEverydayTask).findViewById(R.id.tv_task_num)));
        assertEquals("使用超级喜欢", text(my.lvEverydayTask.getAdapter().getView(2, null, my.lvEverydayTask).findViewById(R.id.tv_title)));
        // The heart task sits in its own row with its own 0/15 counter.
        assertEquals(View.VISIBLE, my.llHeart.getVisibility());
        assertEquals("0/15", text(my.tvHeartNum));
    }

    @Test
    public void walletPagesThroughTheRecordsToTheEndAndRefreshes() throws Exception {
        LoginInfo me = signUp("2");
        // The invite code comes from the server, so invited sign-ups can use it.
        String code = (String) ((Map<?, ?>) api(me.token, "/api/Prd/sav_invitecode", "uid", me.id)).get("invitecode");
        // Twenty-one invites at +3000 each give the 63000 balance and 21 records: 20 on page 1 and
        // 1 on page 2.
        for (int i = 0; i < 21; i++) registerInvited(code);
        startHome();
        menu(R.id.tv_fund);
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        // lvDetials wraps the RecyclerView that scrolling and item counts act on.
        RecyclerView list = wallet.lvDetials.getRecyclerView();

        assertEquals("63000", text(wallet.tvBalance));
        assertEquals("约6.30元", text(wallet.tvBalanceRmb));
        assertEquals(20, list.getAdapter().getItemCount());
        // a page that failed to load is asked for again
        offline(true);
        list.scrollToPosition(19);
        settle();
        assertEquals(1, field(wallet, "page"));
        offline(false);
        // Back online, scrolling away and back to the end retries; the 21st record arrives and the
        // counter moves to 2.
        list.scrollToPosition(0);
        settle();
        list.scrollToPosition(19);
        settle();
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(2, field(wallet, "page"));
        // the empty page 3 ends the list: reaching the end again asks for nothing more
        list.scrollToPosition(20);
        settle();
        // Reaching row 20 fetched page 3, so the counter moved to 3.
        assertEquals(3, field(wallet, "page"));
        // Scrolling back to the end after the empty page leaves both the counter and the row count
        // unchanged.
        list.scrollToPosition(0);
        settle();
        list.scrollToPosition(20);
        settle();
        assertEquals(3, field(wallet, "page"));
        assertEquals(21, list.getAdapter().getItemCount());
        // Row 20 has a view holder only because the scroll has laid it out.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(20);
        assertEquals("+3000", text(row.itemView.findViewById(R.id.tv_money)));
        assertEquals("邀请奖励", text(row.itemView.findViewById(R.id.tv_name)));

        list.scrollToPosition(0);
        settle();
        // A pull-down refresh reloads page 1 only, drops the 21st row and stops the refresh
        // indicator.
        pullDown(wallet.lvDetials);
        assertEquals(1, field(wallet, "page"));
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(!wallet.lvDetials.isRefreshing());
    }

    @Test
    public void bindsWeChatAndWithdrawsWhatTheBalanceCovers() throws Exception {
        LoginInfo me = signUp("1");
        // The 100100 shown next is this hotbao credit plus the 100 coins from the check-in that
        // opening MyActivity performs.
        api(me.token, "/api/Prd/hotbao", "uid", me.id);
        startHome();
        menu(R.id.tv_my);
        MyActivity my = next(main, MyActivity.class);
        tap(my.tvWithdraw);
        WithdrawActivity withdraw = next(my, WithdrawActivity.class);
        assertEquals("100100", text(withdraw.tvGold));
        // The WeChat-selected mark stays hidden until an account is bound.
        assertEquals(View.GONE, withdraw.tvWxSel.getVisibility());

        tap(withdraw.tvMoney10);
        tap(withdraw.tvWithdraw);
        // Any withdrawal is refused before WeChat is bound.
        assertEquals("请先绑定微信", toast());
        // Tapping the WeChat row binds it straight away and shows the mark.
        tap(withdraw.llWeixinWithdraw);
        assertEquals("已绑定", toast());
        assertEquals(View.VISIBLE, withdraw.tvWxSel.getVisibility());

        // 20 yuan needs 200000 coins, more than 100100, so the choice is refused and no amount
        // stays selected, as the next toast shows.
        tap(withdraw.tvMoney20);
        assertEquals("余额不足", toast());
        tap(withdraw.tvWithdraw);
        assertEquals("请选择提现金额", toast());
        tap(withdraw.tvMoney10);
        tap(withdraw.tvWithdraw);
        assertEquals("提现成功，请关注微信到账通知", toast());
        // 10 yuan takes 100000 coins: 100100 − 100000 leaves 100.
        assertEquals("100", text(withdraw.tvGold));
        // The server agrees: 100 coins left and an openid flag of 1; numbers in the parsed map
        // come back as doubles.
        Map<?, ?> balance = (Map<?, ?>) api(me.token, "/api/Prd/my_icon_openid", "uid", me.id);
        assertEquals(100.0, balance.get("my_icon"));
        assertEquals(1.0, balance.get("my_openid"));
    }

    @Test
    public void inviteShowsTheCodeAndItsQrAndSharesIt() throws Exception {
        LoginInfo me = signUp("2");
        startHome();
        menu(R.id.tv_my);
        MyActivity my = next(main, MyActivity.class);
        tap(my.tvInvite);
        InviterQrActivity invite = next(my, InviterQrActivity.class);
        String code = (String) ((Map<?, ?>) api(me.token, "/api/Prd/sav_invitecode", "uid", me.id)).get("invitecode");

        assertEquals(me.name, text(invite.tvName));
        assertEquals(code, text(invite.tvInviteCode));
        // The QR bitmap's pixels are decoded with ZXing; the payload must be the share URL with
        // the code as the invitecode query.
        Bitmap qr = ((BitmapDrawable) invite.ivQrcode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(UrlConfig.SHARE_URL + "?invitecode=" + code, new QRCodeReader().decode(image).getText());

        // Tapping the code opens the share dialog, and its copy button fills the clipboard.
        tap(invite.tvInviteCode);
        ShareWxDialog share = showing(ShareWxDialog.class);
        tap(share.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must end with the share URL and the code, and copying must close the
        // dialog.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(UrlConfig.SHARE_URL + " 邀请码：" + code));
        assertTrue(!share.isShowing());
    }

    @Test
    public void narrowedAgeRangeIsSavedAndReloadsTheHome() throws Exception {
        LoginInfo me = signUp("1");
        startHome();
        // At least one home card is older than 30 before narrowing, so the later ≤30 check shows
        // the new range was applied.
        assertTrue(maxAge() > 30);
        SettingFragment setting = setting();
        assertTrue(setting.isVisible());
        // The default range shows 50 as an open top end.
        assertEquals("18-50+", text(setting.tvAge));

        // the end thumb dragged from 50 to 30
        drag(setting.apbAge, 32, 12);
        assertEquals("18-30", text(setting.tvAge));
        // The server stores both ends of the new range: 18 and 30.
        Map<?, ?> range = (Map<?, ?>) api(me.token, "/api/Setting/get_age", "uid", me.id);
        assertEquals(30.0, range.get("endage"));
        assertEquals(18.0, range.get("startage"));

        // Returning to home hides settings and reloads cards, all within the new range.
        menu(R.id.tv_home_page);
        assertTrue(!setting.isVisible());
        assertTrue(!cards().isEmpty());
        assertTrue(maxAge() <= 30);
    }

    /**
     * Returns the highest age among the current cards, or 0 when there are none; parseInt throws
     * if an age is not numeric.
     */
    private int maxAge() {
        int max = 0;
        for (UserSimpleInfo card : cards()) max = Math.max(max, Integer.parseInt(card.age));
        return max;
    }

    @Test
    public void reminderSwitchesAreStoredAndApplied() {
        signUp("2");
        startHome();
        menu(R.id.tv_setting);
        tap(main.findViewById(R.id.tv_remind));
        MsgRemindActivity remind = next(main, MsgRemindActivity.class);
        // All three reminder switches start on.
        assertTrue(remind.tvMsgShow.isSelected() && remind.tvVibrate.isSelected() && remind.tvVoice.isSelected());

        // Vibrate is turned off, while voice is turned off and back on.
        tap(remind.tvVibrate);
        tap(remind.tvVoice);
        tap(remind.tvVoice);
        assertTrue(!remind.tvVibrate.isSelected());
        // The EaseUI settings provider follows the switches; the message argument is passed as
        // null.
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        assertTrue(!settings.isMsgVibrateAllowed(null));
        assertTrue(settings.isMsgSoundAllowed(null));

        // A newly built activity reads the stored switches, so they survive past the first screen.
        MsgRemindActivity again = Robolectric.buildActivity(MsgRemindActivity.class).setup().get();
        assertTrue(again.tvMsgShow.isSelected() && !again.tvVibrate.isSelected() && again.tvVoice.isSelected());
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        signUp("1");
        startHome();
        // A 1536-byte file under cache/photo must be counted in the shown size.
        File photo = new File(main.getCacheDir(), "photo");
        photo.mkdirs();
        Files.write(new File(photo, "mm1.jpg").toPath(), new byte[1536]);
        menu(R.id.tv_setting);
        tap(main.findViewById(R.id.tv_cache));
        CacheActivity cache = next(main, CacheActivity.class);
        GlideCacheUtil util = GlideCacheUtil.getInstance();
        // The expected text formats the Glide cache size plus those 1536 bytes with the same util,
        // so both sides use one format.
        assertEquals(util.getFormatSize(util.getCacheSize(cache) + 1536), text(cache.tvCache));

        tap(cache.tvClear);
        // Clearing shows a zero size and a toast, and empties the photo folder while leaving the
        // folder itself in place.
        assertEquals("0.0Byte", text(cache.tvCache));
        assertEquals("已清除", toast());
        assertEquals(0, photo.listFiles().length);
    }

    @Test
    public void profileIsFilledWithAPickedPhotoAndSaved() throws Exception {
        LoginInfo me = signUp("2");
        startHome();
        menu(R.id.tv_edit);
        EditMyInfoActivity edit = next(main, EditMyInfoActivity.class);

        // the cover from the gallery, cropped
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(edit.ivCover);
        // The picture menu popup is read by reflection so its file entry can be tapped; the
        // permission granted above lets the gallery pick go ahead.
        tap(((GetPictureMenuPop) field(edit, "getPictureMenuPop")).tvFile);
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery result's content URI leads the activity to start a crop whose output path
        // comes in EXTRA_OUTPUT.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(edit).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A real 60x60 JPEG is written at the crop output path before the crop result comes back
        // with no data.
        BufferedImage photo = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(photo, "jpg", new File(cropped.getPath()));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        // The cover field then holds the cropped file's URI.
        assertEquals(cropped, field(edit, "cover"));

        // tags (two listed and one typed), hometown, signature and a question
        tap(edit.findViewById(R.id.tv_tag));
        // The typed tag is submitted through the keyboard's Done action.
        EditText typed = ShadowDialog.getLatestDialog().findViewById(R.id.et_input);
        typed.setText("爱猫");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The two listed tags follow the typed one, giving three labels that the server stores
        // comma-joined.
        choose(1, 4);
        assertEquals("爱猫温柔安静", text(edit.findViewById(R.id.tv_tag)).replace(" ", ""));
        tap(edit.findViewById(R.id.tv_hometown));
        choose(1);
        tap(edit.findViewById(R.id.tv_signature));
        type("你好呀");
        ListView questions = edit.findViewById(R.id.lv_question);
        // The last row of the question list opens the question picker; choose(0) picks the first
        // question and type gives its answer.
        tap(questions.getAdapter().getView(questions.getAdapter().getCount() - 1, null, questions));
        choose(0);
        type("看电影");
        // The list holds two rows, while the server later stores one answered question.
        assertEquals(2, questions.getAdapter().getCount());

        // The right title button saves the profile, and the screen finishes once saving is done.
        tap(edit.findViewById(R.id.tv_right));
        idleUntil(edit::isFinishing);
        Map<?, ?> mine = (Map<?, ?>) api(me.token, "/api/My/my_information", "uid", me.id);
        assertEquals("爱猫,温柔,安静", mine.get("personlabel"));
        assertEquals("上海", mine.get("hometown"));
        assertEquals("你好呀", mine.get("personsign"));
        // The question is stored as a list of maps whose id parses to 0.0.
        assertEquals("[{id=0.0, question=周末你最喜欢做什么？, answers=看电影}]", mine.get("myquestionanswers").toString());
        // The picked cover was uploaded as a .jpg avatar, and the app's cached user info holds the
        // same path.
        String avatar = (String) mine.get("avatar");
        assertTrue(avatar.endsWith(".jpg"));
        assertEquals(avatar, MmApplication.getInstance().getUserInfo().getAvatar());
    }

    @Test
    public void nameAndBirthdayAreEditedAndReachTheMenu() throws Exception {
        LoginInfo me = signUp("1");
        startHome();
        menu(R.id.tv_edit);
        EditMyInfoActivity edit = next(main, EditMyInfoActivity.class);
        tap(edit.findViewById(R.id.tv_name));
        // peek leaves the intent queued for next() and keeps it, so the result can be delivered to
        // the edit screen later.
        Intent started = shadowOf(edit).peekNextStartedActivity();
        EditNicknameActivity nick = next(edit, EditNicknameActivity.class);
        assertEquals(me.name, nick.etName.getText().toString());
        // This sign-up's sex shows as 男 on the nickname page.
        assertEquals("男", text(nick.tvSex));

        nick.etName.setText("阿明");
        tap(nick.tvBirthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The DatePicker month is zero-based: 5 is June, so the field reads 2000-06-15.
        picker.updateDate(2000, 5, 15);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2000-06-15", text(nick.tvBirthday));
        tap(nick.findViewById(R.id.tv_right));
        assertTrue(nick.isFinishing());
        Intent result = shadowOf(nick).getResultIntent();
        // The result carries the birthday in milliseconds.
        long birthday = result.getLongExtra("birthday", 0);
        Map<?, ?> mine = (Map<?, ?>) api(me.token, "/api/My/my_information", "uid", me.id);
        assertEquals("阿明", mine.get("name"));
        // The server keeps the birthday in seconds: birthday/1000, as a double.
        assertEquals((double) (birthday / 1000), mine.get("birthdaytime"));

        // Handing the nickname result back updates the edit screen before it saves.
        shadowOf(edit).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("阿明", text(edit.findViewById(R.id.tv_name)));
        // The age is the number of whole years from 2000-06-15 to today; the edit screen shows it
        // in the gender view and the server returns it as a string.
        String age = String.valueOf(Period.between(LocalDate.of(2000, 6, 15), LocalDate.now()).getYears());
        assertEquals(age, text(edit.findViewById(R.id.tv_gender)));
        assertEquals(age, mine.get("age"));
        tap(edit.findViewById(R.id.tv_right));
        idleUntil(edit::isFinishing);
        assertEquals("阿明", MmApplication.getInstance().getUserInfo().getName());
        // After saving, the side menu shows the new name.
        assertEquals("阿明", text(main.findViewById(R.id.fl_menu).findViewById(R.id.tv_name)));
    }
}
