/*
 * Walks a newly signed-up user through the home cards in MainActivity. It covers paging at the
 * device location, pairing with someone who super liked them, the like quota and its ad, and ten
 * ads opening the lucky draw whose prize starts the exposure countdown. It also covers a like made
 * on the detail page and the prompt to upload an avatar. It builds on HomeTestBase, whose act
 * clicks and settles, and reads results through acted(), cards(), private fields and the latest
 * dialog. Setup for the second party goes to the server through otherSignIn and otherActs.
 */
package com.tellarix.mimi.main.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Observable;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.bean.UserSimpleInfo;
import com.tellarix.mimi.common.CommonDialog;
import com.tellarix.mimi.common.CommonTimeDialog;
import com.tellarix.mimi.common.LuckyDrawDialog;
import com.tellarix.mimi.common.PairSuccessDialog;
import com.tellarix.mimi.main.msg.ChatActivity;
import com.tellarix.mimi.main.my.EditMyInfoActivity;
import com.tellarix.mimi.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Jobs 9-13: a new user on the home cards, through the stand-in server.
 */
public class HomeTest extends HomeTestBase {

    @Test
    public void browsesTwoPagesAtTheDeviceLocation() {
        signUp("1");
        startHome();
        // The home sends the device location as longitude,latitude.
        assertEquals("116.397,39.909", field(home, "location"));
        // The first page holds 20 cards.
        assertEquals(20, cards().size());
        for (UserSimpleInfo card : cards()) assertEquals("2", card.sex);
        // page 2 is asked for once fewer than 4 of the 20 cards are left
        for (int i = 0; i < 16; i++) act(home.ibUnlike);
        assertEquals(20, cards().size());
        // The 17th unlike leaves 3 cards, fewer than 4, so page 2 is added to the same list,
        // making 40.
        act(home.ibUnlike);
        assertEquals(40, cards().size());
        assertEquals(2, field(home, "page"));
        assertEquals(View.GONE, home.rlLoading.getVisibility());
        act(home.ibUnlike);
        // 18 unlikes in all, so the last card acted on is index 17.
        assertEquals(17, acted());
    }

    @Test
    public void likingSomeoneWhoSuperLikedYouPairsAndSendOpensTheChat() throws Exception {
        LoginInfo me = signUp("1");
        Map<?, ?> her = otherSignIn("13900000040");
        // State 2 is her super like, made before the home loads.
        otherActs(her, me.id, 2);
        startHome();
        UserSimpleInfo card = cards().get(0);
        assertEquals(her.get("id"), card.id);
        // She comes first, with status 2 for the super like.
        assertEquals(2, card.status);

        act(home.ibLike);
        PairSuccessDialog pair = showing(PairSuccessDialog.class);
        assertNotNull(pair);
        assertEquals("你接受了" + card.name + "的“超级喜欢”，\n你们配对成功啦！", pair.tvMsg.getText().toString());
        // Send closes the pair dialog and opens the chat with her.
        click(pair.tvSend);
        assertFalse(pair.isShowing());
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(card.id, ((LoginInfo) chat.getSerializableExtra("user_info")).id);
    }

    @Test
    public void usedUpLikesComeBackThroughTheAdAndTheLikeIsReplayed() throws Exception {
        LoginInfo me = signUp("1");
        startHome();
        for (int i = 0; i < 10; i++) act(home.ibLike);
        act(home.ibLike);
        // Ten likes go through and the eleventh is held back, so the last card acted on is still
        // index 9, and the ad dialog offers to unlock 10 more.
        assertEquals(9, acted());
        CommonTimeDialog adDialog = showing(CommonTimeDialog.class);
        assertEquals("解锁10次", adDialog.tvOption.getText().toString());

        click(adDialog.tvOption);
        settle();
        assertFalse(adDialog.isShowing());
        // Watching the ad replays the held like, on card 10.
        assertEquals(10, acted());
        assertEquals("type_like_finish", cards().get(10).optionType);
        Map<?, ?> today = (Map<?, ?>) api(me.token, "/api/Home/home", "uid", me.id, "point", "116.397,39.909", "page", "1");
        // The server's day counters as they stand after the ad.
        assertEquals(1.0, today.get("ad_num"));
        assertEquals(1.0, today.get("my_like_num"));
    }

    @Test
    public void tenAdsOpenTheLuckyDrawWhosePrizeCountsDownOnTheHome() {
        signUp("1");
        startHome();
        int ads = 0;
        // Each round unlikes and regrets; whenever the regret quota is spent the ad dialog appears
        // and its ad is watched, until the lucky draw shows.
        while (showing(LuckyDrawDialog.class) == null) {
            act(home.ibUnlike);
            act(home.ibRegret);
            CommonTimeDialog adDialog = showing(CommonTimeDialog.class);
            if (adDialog != null) {
                assertEquals("找回TA", adDialog.tvOption.getText().toString());
                act(adDialog.tvOption);
                ads++;
            }
        }
        // The draw appears right after the tenth ad, and the last regret has brought its card
        // back, so acted() is -1.
        assertEquals(10, ads);
        assertEquals(-1, acted());

        LuckyDrawDialog lucky = showing(LuckyDrawDialog.class);
        act(lucky.tvStart);
        // started again while turning, the wheels turn from where they are to the new prize
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Pressed again 4 s into the spin.
        act(lucky.tvStart);
        int area = (int) field(lucky.wvTime, "viewArea");
        // How far the time wheel has turned past its start index; it must lie within one viewArea.
        int shift = (int) field(lucky.wvTime, "animatedValue") - area * (int) field(lucky.wvTime, "startIndex");
        assertTrue(shift + " of " + area, shift >= 0 && shift <= area);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, lucky.rlIsget.getVisibility());
        // The result text is split on its fixed pieces into the minutes and the multiplier.
        String[] prize = lucky.tvResult.getText().toString().split("分钟×|倍");
        assertEquals(prize[0], shown(lucky.wvTime));
        assertEquals(prize[1], shown(lucky.wvMultiple));
        act(lucky.tvGet);
        assertFalse(lucky.isShowing());
        assertEquals(View.VISIBLE, home.rlExposure.getVisibility());
        // The home's exposure panel takes the prize's multiplier.
        assertEquals("x" + prize[1], home.tvMultiple.getText().toString());
        String[] left = home.tvCountdown.getText().toString().split(":");
        int seconds = Integer.parseInt(left[0]) * 60 + Integer.parseInt(left[1]);
        int total = Integer.parseInt(prize[0]) * 60;
        // The countdown is turned back into seconds: a 5-minute prize gives 300, and 04:57 (297)
        // passes; up to 10 s may already have run.
        assertTrue(seconds + " of " + total, seconds <= total && seconds > total - 10);
    }

    /** The digit a stopped wheel shows: num1 to num10 by the index of the last bitmap loaded. */
    private static String shown(WheelView wheel) {
        int last = (int) field(wheel, "lastUsedResIndex");
        // Index 0 maps to num10, so 0 gives "10" and 7 gives "7".
        return String.valueOf(last == 0 ? 10 : last);
    }

    @Test
    public void aLikeFromTheDetailPageIsReplayedAsASwipe() throws Exception {
        signUp("1");
        startHome();
        UserSimpleInfo card = cards().get(0);
        tapCard();
        // tapCard opens the detail page for a result.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), opened.intent.getComponent().getClassName());

        UserInfoActivity detail = Robolectric.buildActivity(UserInfoActivity.class, opened.intent).setup().get();
        settle();
        // One pager page per photo, as the card's image_num counts.
        assertEquals(Integer.parseInt(card.image_num), detail.vpPhoto.getAdapter().getCount());
        UserOtherInfoFragment profile = (UserOtherInfoFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment_user);
        assertEquals(card.name, profile.tvName.getText().toString());
        // The send-message button is hidden for someone not yet paired.
        assertEquals(View.GONE, detail.tvSendMsg.getVisibility());
        // redrawn, the photo dots watch the adapter once
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888));
        // Drawn twice, so an observer registered on each draw would show up twice.
        detail.vptPhoto.draw(canvas);
        detail.vptPhoto.draw(canvas);
        Field observable = PagerAdapter.class.getDeclaredField("mObservable");
        observable.setAccessible(true);
        Field observers = Observable.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        // Reads PagerAdapter's private observable and its observer list by reflection; one entry
        // means drawing does not register again.
        assertEquals(1, ((List<?>) observers.get(observable.get(detail.vpPhoto.getAdapter()))).size());
        click(detail.ibLike);
        // The like closes the page with a result.
        assertTrue(detail.isFinishing());

        shadowOf(main).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settle();
        // Handed back to main, the result plays as a swipe on card 0.
        assertEquals(0, acted());
        assertEquals("type_like_finish", card.optionType);
    }

    @Test
    public void fifteenLikesWithoutAnAvatarPromptForTheProfile() {
        signUp("1");
        startHome();
        // Ten likes, the eleventh held back by the ad dialog and replayed once its ad is watched,
        // then three more: 14 likes with no prompt.
        for (int i = 0; i < 10; i++) act(home.ibLike);
        act(home.ibLike);
        act(showing(CommonTimeDialog.class).tvOption);
        for (int i = 0; i < 3; i++) act(home.ibLike);
        assertNull(showing(CommonDialog.class));
        // The 15th like, made with no avatar set, asks for an upload; confirming it opens
        // EditMyInfoActivity.
        act(home.ibLike);
        CommonDialog prompt = showing(CommonDialog.class);
        assertEquals("去上传", ((TextView) prompt.findViewById(R.id.tv_confirm)).getText().toString());
        click(prompt.findViewById(R.id.tv_confirm));
        assertEquals(EditMyInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
