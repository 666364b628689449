/*
 * Checks the home card rules through HomeFragment inside MainActivity, with the server at the
 * mimi.base_url property behind it. The rules covered are the sign-in prompt when signed out, the
 * daily super like and regret quotas with their ad dialogs, the side a regretted card returns
 * from, the exposure countdown, the no-data view across pages, and results coming back from the
 * detail page. Each test signs up or stays signed out, calls startHome, then drives buttons with
 * act, which clicks and settles. It reads the outcome from acted(), cards(), private fields and
 * the latest dialog. Some steps call the server directly with api to spend quota or read the day's
 * counters.
 */
package com.tellarix.mimi.main.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.ExposureInfo;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.bean.UserSimpleInfo;
import com.tellarix.mimi.common.CommonDialog;
import com.tellarix.mimi.common.CommonTimeDialog;
import com.tellarix.mimi.event.SetAgeEvent;
import com.tellarix.mimi.login.LoginActivity;
import com.tellarix.mimi.login.RegistActivity;
import com.tellarix.mimi.main.msg.ChatActivity;
import com.tellarix.mimi.main.my.presenter.MyPresenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The rules under the home jobs: sign-in and quota gates, regret, the exposure countdown, the
 * no-data view and the detail page's results.
 */
public class HomeRulesTest extends HomeTestBase {

    @Test
    public void signedOutEveryActionButUnlikeAsksToSignIn() throws Exception {
        // No signUp here, so the home runs signed out.
        startHome();
        act(home.ibLike);
        // acted() stays -1: the like was applied to no card, and the prompt was shown instead.
        assertEquals(-1, acted());
        // Cancel on the sign-in prompt leads to RegistActivity, while confirm, tried next, leads
        // to LoginActivity.
        click(loginPrompt().findViewById(R.id.tv_cancel));
        assertEquals(RegistActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        act(home.ibSuperLike);
        click(loginPrompt().findViewById(R.id.tv_confirm));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Regret is gated the same way; its prompt is only checked and dismissed.
        act(home.ibRegret);
        loginPrompt().dismiss();
        // Cleared here so the null check after tapCard proves the tap itself started nothing, not
        // even the detail page.
        shadowOf(main).clearNextStartedActivities();
        tapCard();
        loginPrompt().dismiss();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(-1, acted());

        // a second tap while the card still flies out is ignored (here the fly-out takes one
        // frame, so the tap is let through as a later frame would)
        home.ibUnlike.performClick();
        enableClicks();
        act(home.ibUnlike);
        // Index 0 means the front card is the last one acted on, so an unlike went through while
        // signed out.
        assertEquals(0, acted());
        // No sign-in prompt followed the unlike.
        assertNull(showing(CommonDialog.class));
    }

    /**
     * Fails with a NullPointerException when the latest dialog is not a showing CommonDialog,
     * because showing then returns null; otherwise checks the sign-in message and hands the dialog
     * back for a click or dismiss.
     */
    private static CommonDialog loginPrompt() {
        CommonDialog dialog = showing(CommonDialog.class);
        assertEquals("还没登录呢！", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        return dialog;
    }

    @Test
    public void superLikesStopAtTheQuotaAndForGoodPastTwenty() throws Exception {
        LoginInfo me = signUp("1");
        startHome();
        // Three super likes go through, on cards 0 to 2.
        for (int i = 0; i < 3; i++) act(home.ibSuperLike);
        act(home.ibSuperLike);
        // Still 2: the fourth was held back and the ad dialog shown in its place.
        assertEquals(2, acted());
        CommonTimeDialog adDialog = showing(CommonTimeDialog.class);
        assertEquals("配对提升5倍", adDialog.tvOption.getText().toString());
        // Closing without watching the ad dismisses the dialog and applies nothing.
        click(adDialog.tvClose);
        assertFalse(adDialog.isShowing());

        // 17 more super likes, each after an ad, elsewhere: 20 in all today, then the list reloads
        for (int i = 3; i < 20; i++) {
            // over_ad 1 marks each one as made after an ad; the loop covers cards 3 to 19, so
            // together with the first three the day's count reaches 20.
            api(me.token, "/api/Home/operation", "uid", me.id, "like_uid", cards().get(i).id, "state", "2", "over_ad", "1");
        }
        // A SetAgeEvent makes the home reload its list, which picks up the server's counters.
        EventBus.getDefault().post(new SetAgeEvent());
        settle();
        act(home.ibSuperLike);
        // The first super like on the reloaded list still lands on card 0.
        assertEquals(0, acted());
        act(home.ibSuperLike);
        // The next one is refused: acted() stays 0, and a dialog saying the day's super likes are
        // used up appears instead of the ad dialog.
        assertEquals(0, acted());
        CommonDialog noMore = showing(CommonDialog.class);
        assertEquals("今日的超级喜欢名额已用尽\n明天再试试吧", ((TextView) noMore.findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void regretBringsTheCardBackFromWhereItWentWithinItsQuota() throws Exception {
        LoginInfo me = signUp("1");
        startHome();
        // With nothing acted on yet there is nothing to take back, and a toast says so.
        act(home.ibRegret);
        assertEquals("没可反悔数据", ShadowToast.getTextOfLatestToast());
        // Kept so its optionType can be checked once the three regrets below have each brought it
        // back.
        UserSimpleInfo card = cards().get(0);
        // like 2 comes back from the right, super like 3 from the top, unlike 1 from the left
        assertTrue(regret(home.ibLike).getTranslationX() > 0);
        assertTrue(regret(home.ibSuperLike).getTranslationY() < 0);
        assertTrue(regret(home.ibUnlike).getTranslationX() < 0);
        // After a like, a super like and an unlike, each regretted, the card ends in the regret
        // state.
        assertEquals("type_regret_finish", card.optionType);

        act(home.ibUnlike);
        act(home.ibRegret);
        // A fourth regret in the day is held back: acted() stays 0, and the ad dialog offers to
        // watch an ad to get the card back.
        assertEquals(0, acted());
        CommonTimeDialog adDialog = showing(CommonTimeDialog.class);
        assertEquals("找回TA", adDialog.tvOption.getText().toString());
        // Watching the ad replays the held regret, so acted() drops to -1.
        act(adDialog.tvOption);
        assertEquals(-1, acted());
        // closed by the ad, the dialog leaves the bus
        assertFalse(EventBus.getDefault().isRegistered(adDialog));
        act(home.ibUnlike);
        act(home.ibRegret);
        // This regret goes through at once, with no dialog.
        assertEquals(-1, acted());
        // one ad watched: only the regret replayed after it carried the ad flag
        Map<?, ?> today = (Map<?, ?>) api(me.token, "/api/Home/home", "uid", me.id, "point", "116.397,39.909", "page", "1");
        // The first page also carries the day's counters; they compare as 1.0 because Gson reads
        // JSON numbers in an untyped Map as Double.
        assertEquals(1.0, today.get("ad_num"));
        assertEquals(1.0, today.get("fanhui_num"));
    }

    /** Acts on the front card with the button, then regrets; returns the card as the regret starts. */
    private View regret(View button) {
        act(button);
        assertEquals(0, acted());
        // performClick without settle, so the regret animation has only started and the front card
        // still sits at its starting offset.
        home.ibRegret.performClick();
        // The front card is the last child of lvCard.
        View front = home.lvCard.getChildAt(home.lvCard.getChildCount() - 1);
        float x = front.getTranslationX(), y = front.getTranslationY();
        settle();
        // Once settled, the card is back in front and acted() returns to -1.
        assertEquals(-1, acted());
        // settle moved the card back into place; the offsets read at the start are put back so the
        // caller can check where it came from.
        front.setTranslationX(x);
        front.setTranslationY(y);
        return front;
    }

    @Test
    public void theExposureCountsDownInMinutesAndSecondsWhileSignedIn() throws Exception {
        LoginInfo me = signUp("1");
        // The server's prize is fetched before startHome so its times can be compared with the
        // multiplier the home shows.
        Map<?, ?> prize = (Map<?, ?>) api(me.token, "/api/Home/make_prize_lst", "uid", me.id);
        startHome();
        assertEquals(View.VISIBLE, home.rlExposure.getVisibility());
        assertEquals("x" + ((Number) prize.get("times")).intValue(), home.tvMultiple.getText().toString());

        // An ExposureInfo handed straight to onGetExposure restarts the countdown from
        // sheng_seconds.
        ExposureInfo info = new ExposureInfo();
        info.multiple = 3;
        info.sheng_seconds = 3700;
        home.onGetExposure(info);
        // half a tick past the first second, whatever the clock did meanwhile
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("x3", home.tvMultiple.getText().toString());
        // 3700 minus one tick is 3699 seconds, which is 61 minutes and 39 seconds: minutes are not
        // capped at 59.
        assertEquals("61:39", home.tvCountdown.getText().toString());
        info.sheng_seconds = 125;
        home.onGetExposure(info);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        // 125 after two ticks is 123, shown zero-padded as 02:03.
        assertEquals("02:03", home.tvCountdown.getText().toString());
        // at the end the panel hides and the server's running period is asked for again
        info.sheng_seconds = 2;
        home.onGetExposure(info);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        // At 1999 ms the two seconds have not yet run out, so the panel still shows.
        assertEquals(View.VISIBLE, home.rlExposure.getVisibility());
        // task by task up to the finish, before the reply to its request can run
        for (int i = 0; i < 50 && home.rlExposure.getVisibility() == View.VISIBLE; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        // Hidden as the countdown ends.
        assertEquals(View.GONE, home.rlExposure.getVisibility());
        settle();
        // settle lets the reply to the new request show the panel again.
        assertEquals(View.VISIBLE, home.rlExposure.getVisibility());

        MmApplication.getInstance().setUserInfo(null);
        settle();
        // Once signed out, the panel stays hidden even after settling.
        assertEquals(View.GONE, home.rlExposure.getVisibility());
    }

    @Test
    public void theNoDataViewShowsWhenNoCardIsLeftButNotForAnEmptyLaterPage() throws Exception {
        LoginInfo me = signUp("1");
        // Counts every card the server offers this user, page by page, up to the first empty page.
        int all = 0;
        for (int page = 1; ; page++) {
            Map<?, ?> list = (Map<?, ?>) api(me.token, "/api/Home/home", "uid", me.id, "point", "116.397,39.909", "page", String.valueOf(page));
            if (((List<?>) list.get("information")).isEmpty()) break;
            all += ((List<?>) list.get("information")).size();
        }
        // Narrows the age range so the home's first page holds only part of the cards.
        MyPresenter.getInstance().setAgeArea(25, 30);
        settle();
        startHome();
        int inRange = cards().size();
        // Fewer than 20, so the whole range fits in one page.
        assertTrue(inRange > 0 && inRange < 20);
        for (UserSimpleInfo card : cards()) {
            int age = Integer.parseInt(card.age);
            assertTrue(age >= 25 && age <= 30);
        }
        for (int i = 0; i < inRange; i++) act(home.ibUnlike);
        // Every card in range is gone and page is still 1; rlLoading now shows as the no-data
        // view.
        assertEquals(1, field(home, "page"));
        assertEquals(View.VISIBLE, home.rlLoading.getVisibility());

        // reloaded, the range holds only cards already acted on: an empty first page
        EventBus.getDefault().post(new SetAgeEvent());
        settle();
        assertEquals(0, cards().size());
        assertEquals(View.VISIBLE, home.rlLoading.getVisibility());

        MyPresenter.getInstance().setAgeArea(18, 50);
        settle();
        EventBus.getDefault().post(new SetAgeEvent());
        settle();
        // The wider range has cards again, so the view hides.
        assertEquals(View.GONE, home.rlLoading.getVisibility());
        // the cards left on pages of 20: the page after the last is empty while 3 cards remain
        int total = all - inRange;
        while (acted() < total - 4) act(home.ibUnlike);
        // Every page has arrived; with total 45 that would be 3 pages of data.
        assertEquals(total, cards().size());
        // The pages of data, rounded up, plus the empty page asked for after the last: total 45
        // gives (45 + 19) / 20 = 3, then 4.
        assertEquals((total + 19) / 20 + 1, field(home, "page"));
        // An empty later page does not bring up the view while cards remain.
        assertEquals(View.GONE, home.rlLoading.getVisibility());
        for (int i = 0; i < 3; i++) act(home.ibUnlike);
        // With the last 3 cards gone, the view shows.
        assertEquals(View.VISIBLE, home.rlLoading.getVisibility());
    }

    @Test
    public void detailResultsReplayAsTheirSwipesAndAPairedUserIsMessagedInstead() throws Exception {
        LoginInfo me = signUp("1");
        startHome();
        // Cards 0 and 1 come to the front in turn, as each replay takes one card off the stack.
        UserSimpleInfo first = cards().get(0), second = cards().get(1);
        replay(R.id.ib_unlike);
        replay(R.id.ib_super_like);
        // Each result from the detail page leaves its card in the same state a swipe with that
        // button would.
        assertEquals("type_unlike_finish", first.optionType);
        assertEquals("type_sulike_finish", second.optionType);

        Map<?, ?> her = otherSignIn("13900000041");
        // The seeded account likes this user first, so this user's like sent through the api pairs
        // them.
        otherActs(her, me.id, 1);
        api(me.token, "/api/Home/operation", "uid", me.id, "like_uid", (String) her.get("id"), "state", "1", "over_ad", "0");
        // The detail page of a paired user is opened directly, not from the card stack.
        UserInfoActivity.startGoto(main, (String) her.get("id"));
        UserInfoActivity detail = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        // The option row is hidden for a paired user, and the send-message button opens the chat
        // with her and closes the page.
        assertEquals(View.GONE, detail.llOption.getVisibility());
        click(detail.tvSendMsg);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(her.get("id"), ((LoginInfo) chat.getSerializableExtra("user_info")).id);
        assertTrue(detail.isFinishing());
    }

    /**
     * tapCard opens the detail page for a result; the activity is built from that intent and its
     * button clicked, then the result code and intent it set are handed back to main, as the
     * system would do on return.
     */
    private void replay(int button) {
        tapCard();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        UserInfoActivity detail = Robolectric.buildActivity(UserInfoActivity.class, opened.intent).setup().get();
        settle();
        click(detail.findViewById(button));
        shadowOf(main).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // settle lets the replayed swipe and its request finish before the caller checks.
        settle();
    }
}
