/*
 * Covers pairing and chat on top of the Hyphenate client (EMClient) and the server. It checks the
 * pair list and its reloads, texts sent and received with their heart count, and the chat menu's
 * report, clear and unpair. It also checks notifications while elsewhere, their settings, and push
 * broadcasts. pairs builds a woman paired with n men by mutual likes through HomePresenter and
 * leaves her signed in. Peers write through sendAs, which logs the one EMClient in as the sender,
 * sends, then logs back in. Waiting is done with idleUntil and idle, and started activities are
 * read off the application's queue with started.
 */
package com.tellarix.mimi.main.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.tellarix.mimi.AppTestBase;
import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.database.UserTable;
import com.tellarix.mimi.event.PairEvent;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.main.home.presenter.HomePresenter;
import com.tellarix.mimi.main.home.viewer.OptionViewer;
import com.tellarix.mimi.main.msg.presenter.MsgPresenter;
import com.tellarix.mimi.main.msg.viewer.ChatOptionViewer;
import com.tellarix.mimi.main.my.FeedbackActivity;
import com.tellarix.mimi.main.my.MsgRemindActivity;
import com.tellarix.mimi.widget.HeartbeatView;
import com.tellarix.requestlib.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

public class MsgTest extends AppTestBase {

    /**
     * signIn for the accounts that pairs creates uses this password.
     */
    private static final String PWD = "abc123";

    // ---- job 14: pair list ----

    @Test
    public void pairListLoadsAndRowOpensChat() {
        // One man, so the list shows him plus the official account.
        LoginInfo[] u = pairs(1);
        MainActivity main = startMain();
        PairListFragment list = pairList(main);
        idleUntil(() -> rows(list) == 2);
        // The tab label counts the rows.
        assertEquals("配对(2)", ((TextView) main.findViewById(R.id.tv_msg)).getText().toString());
        // the official account comes first and shows no distance
        assertFalse(rowText(list, 0, R.id.tv_other).contains("相距"));
        assertEquals(u[1].name, rowText(list, 1, R.id.tv_name));
        assertTrue(rowText(list, 1, R.id.tv_other).contains("相距"));
        // Clicking the row starts ChatActivity with the peer as a LoginInfo extra.
        row(list, 1).performClick();
        Intent intent = started(ChatActivity.class);
        LoginInfo peer = (LoginInfo) intent.getSerializableExtra("user_info");
        assertEquals(u[1].id, peer.id);
        assertEquals(u[1].name, peer.name);
    }

    @Test
    public void pairListFollowsPairEventOfficialMessagesPullAndSignOut() throws Exception {
        LoginInfo[] u = pairs(3);
        MainActivity main = startMain();
        PairListFragment list = pairList(main);
        idleUntil(() -> rows(list) == 4);
        // Unpaired on the server first; the list drops him only once something makes it reload.
        unpair(u[1]);
        EventBus.getDefault().post(new PairEvent());
        // The reload comes 300 ms after the PairEvent.
        idle(300);
        idleUntil(() -> rows(list) == 3);
        // Unpaired with no event, so this row stays until the official message below.
        unpair(u[2]);
        // a message from another peer does not reload; one from the official account does
        sendAs(u[3], u[0].id, "hi");
        idle(400);
        assertEquals(3, rows(list));
        sendAs(official(), u[0].id, "欢迎");
        idle(300);
        idleUntil(() -> rows(list) == 2);
        // Unpaired just before the pulls, so only the successful pull below can drop this row.
        unpair(u[3]);
        // The refresh listener is private; it is read by reflection so onRefresh can be called as
        // a pull gesture would.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        // a pull that fails stops spinning
        offline(true);
        list.sflMsg.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(list.sflMsg)).onRefresh();
        idleUntil(() -> !list.sflMsg.isRefreshing());
        offline(false);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(list.sflMsg)).onRefresh();
        // The online pull leaves only the official row.
        idleUntil(() -> rows(list) == 1);
        MmApplication.getInstance().setUserInfo(null);
        idle(300);
        // Signing out empties the list, and the label loses its count.
        assertEquals(0, rows(list));
        assertEquals("配对", ((TextView) main.findViewById(R.id.tv_msg)).getText().toString());
    }

    // ---- job 15: chat ----

    @Test
    public void chatSendsAndReceivesTextWithHearts() {
        LoginInfo[] u = pairs(1);
        ActivityController<ChatActivity> controller = openChat(startMain(), 1);
        ChatActivity chat = controller.get();
        // The peer's name heads the chat.
        assertEquals(u[1].name, chat.tvName.getText().toString());
        // Waits for the time text to be filled in before sending.
        idleUntil(() -> chat.tvTime.getText().length() > 0);
        for (int n = 1; n <= 6; n++) {
            sendCounted(chat, n);
        }
        // 6 messages: one heart and a fifth of the next
        assertTrue(chat.ivHeart1.isSelected());
        assertFalse(chat.ivHeart2.isSelected());
        assertEquals(0.2f, progress(chat.hvHeartAnim), 1e-4);
        // The first message sent carries this user's name and avatar as attributes.
        EMMessage sent = conversation(u[1].id).getAllMessages().get(0);
        assertEquals(u[0].name, attribute(sent, "name"));
        assertEquals(u[0].avatar, attribute(sent, "avatar"));

        // the peer's answer shows in the chat; no notification while the chat is on top
        sendAs(u[1], u[0].id, "你好");
        // The chat fragment's second child is the message list.
        ListView messages = (ListView) ((ViewGroup) chat.chatFragment.getView()).getChildAt(1);
        // Six sent plus one received.
        idleUntil(() -> messages.getAdapter().getCount() == 7);
        assertTrue(notifications().isEmpty());

        // notification banner and its settings button
        assertEquals(View.GONE, chat.rlNotify.getVisibility());
        // With notifications turned off, a pause and resume makes the chat check again and show
        // the banner.
        shadowOf((NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        controller.pause().resume();
        assertEquals(View.VISIBLE, chat.rlNotify.getVisibility());
        click(chat.tvSetting);
        // Its settings button starts the app notification settings action.
        started(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
    }

    @Test
    public void heartsFillUpToThreeThenProgressHides() {
        pairs(1);
        ChatActivity chat = openChat(startMain(), 1).get();
        for (int n = 1; n <= 14; n++) {
            sendCounted(chat, n);
        }
        // 14 messages: two hearts, the third not yet filled, and 4 fifths of the next.
        assertFalse(chat.ivHeart3.isSelected());
        assertEquals(0.8f, progress(chat.hvHeartAnim), 1e-4);
        sendCounted(chat, 15);
        // The 15th fills the third heart and hides the progress view.
        assertTrue(chat.ivHeart3.isSelected());
        assertEquals(View.GONE, chat.hvHeartAnim.getVisibility());
    }

    // ---- job 16: chat menu ----

    @Test
    public void reportOpensFeedbackWhoseTextReachesOfficialAccount() {
        LoginInfo[] u = pairs(1);
        ChatActivity chat = openChat(startMain(), 1).get();
        // The first menu item opens the report dialog.
        menu(chat, R.id.tv_item1);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_confirm));
        // Confirming with no type picked only toasts, and the dialog stays.
        assertEquals("请选择举报的类型", ShadowToast.getTextOfLatestToast());
        ListView items = dialog.findViewById(R.id.lv_item);
        // Picks the type at position 2 by clicking the row view the adapter builds for it.
        click(items.getAdapter().getView(2, null, items));
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        // Once the server takes the report it toasts, and feedback is opened.
        idleUntil(() -> "举报已收到".equals(ShadowToast.getTextOfLatestToast()));
        Intent intent = started(FeedbackActivity.class);

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        EditText content = feedback.findViewById(R.id.et_content);
        // The feedback text is prefilled with the picked type.
        assertEquals("诈骗", content.getText().toString());
        click(feedback.findViewById(R.id.tv_submit));
        assertTrue(feedback.isFinishing());
        assertEquals("反馈已发送给官方客服", ShadowToast.getTextOfLatestToast());
        // Logs the client in as the official account to read what it received from her.
        EMClient.getInstance().login(official().id, "", CALLBACK);
        // The first message from her to the official account is the feedback text.
        assertEquals("诈骗", text(conversation(u[0].id).getAllMessages().get(0)));
    }

    @Test
    public void clearDeletesConversationAndUnpairRemovesPairAndBlocksPeer() {
        LoginInfo[] u = pairs(1);
        MainActivity main = startMain();
        ChatActivity chat = openChat(main, 1).get();
        send(chat, "你好");
        assertNotNull(conversation(u[1].id));
        // Item 2 clears the chat: after confirming, the conversation is gone and the chat closes.
        menu(chat, R.id.tv_item2);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertNull(conversation(u[1].id));
        assertTrue(chat.isFinishing());

        // A new chat is opened from the same pair list.
        chat = openChat(main, 1).get();
        send(chat, "再见");
        // Item 3 unpairs, and the conversation goes with it.
        menu(chat, R.id.tv_item3);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(chat.isFinishing());
        assertNull(conversation(u[1].id));
        idleUntil(() -> "已解除配对".equals(ShadowToast.getTextOfLatestToast()));
        PairListFragment list = pairList(main);
        // Reloaded by hand so the unpaired peer leaves, keeping only the official row.
        list.getData();
        idleUntil(() -> rows(list) == 1);
        // the blacklisted peer's messages are dropped
        sendAs(u[1], u[0].id, "还在吗");
        idle(100);
        // No conversation is made for the dropped message.
        assertNull(conversation(u[1].id));
        // No notification posted may end with that text.
        for (Notification n : notifications()) {
            assertFalse(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("还在吗"));
        }
    }

    // ---- job 17: messages while elsewhere ----

    @Test
    public void messageWhileElsewhereNotifiesAndSavesSender() {
        LoginInfo[] u = pairs(1);
        // the peer opens the chat: its command message carries its profile
        signIn(u[1].mobile, PWD);
        ActivityController<ChatActivity> peerChat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.getGotoIntent(MmApplication.getInstance(), u[0])).setup();
        // Back as her; the peer's chat opening reaches her client.
        signIn(u[0].mobile, PWD);
        idle(10);
        // The sender's profile is saved in UserTable from that message.
        LoginInfo saved = new UserTable().getUserById(u[1].id);
        assertEquals(u[1].name, saved.name);
        // later it writes while she is on the home page
        signIn(u[1].mobile, PWD);
        // Sent while signed in as the peer; the peer's chat is then torn down.
        send(peerChat.get(), "在吗");
        peerChat.pause().stop().destroy();
        // She is on the home, not in the chat, when she signs back in and the message reaches her.
        startMain();
        signIn(u[0].mobile, PWD);
        idleUntil(() -> notifications().size() == 1);
        Notification n = notifications().get(0);
        // The notification text is the name, a colon, a space and the message.
        assertEquals(u[1].name + ": 在吗", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Its PendingIntent opens ChatActivity with the sender.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(u[1].id, ((LoginInfo) open.getSerializableExtra("user_info")).id);
        // opened once signed out, the chat closes
        MmApplication.getInstance().setUserInfo(null);
        assertTrue(Robolectric.buildActivity(ChatActivity.class, open).setup().get().isFinishing());
    }

    @Test
    public void reminderSettingsShapeTheNotification() {
        LoginInfo[] u = pairs(1);
        startMain();
        sendAs(u[1], u[0].id, "第一条");
        idleUntil(() -> notifications().size() == 1);
        Notification n = notifications().get(0);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith(": 第一条"));
        // Vibration is on by default.
        assertTrue((n.defaults & Notification.DEFAULT_VIBRATE) != 0);

        MsgRemindActivity remind = Robolectric.buildActivity(MsgRemindActivity.class).setup().get();
        // Toggles message display and vibration in the reminder settings.
        click(remind.findViewById(R.id.tv_msg_show));
        click(remind.findViewById(R.id.tv_vibrate));
        sendAs(u[1], u[0].id, "第二条");
        // Waits until the first notification no longer shows the first text.
        idleUntil(() -> !notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("第一条"));
        n = notifications().get(0);
        // With display toggled off, a fixed text replaces the message after the name.
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith(": 您收到了一条消息，快去回复TA，不要让缘分溜走。"));
        // Vibration is toggled off while sound stays on.
        assertEquals(0, n.defaults & Notification.DEFAULT_VIBRATE);
        assertTrue((n.defaults & Notification.DEFAULT_SOUND) != 0);
    }

    // ---- job 18: push ----

    @Test
    public void pushReceivedRefreshesPairsAndOpenedOpensChat() throws Exception {
        LoginInfo[] u = pairs(1);
        MainActivity main = startMain();
        PairListFragment list = pairList(main);
        idleUntil(() -> rows(list) == 2);
        unpair(u[1]);
        // The push broadcast for a received notification makes the pair list reload after 300 ms,
        // which drops the unpaired peer.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", null);
        idle(300);
        idleUntil(() -> rows(list) == 1);

        // Opening a notification whose extra is a user's JSON opens the chat with that user.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", new Gson().toJson(u[1]));
        Intent intent = started(ChatActivity.class.getName());
        assertEquals(u[1].id, ((LoginInfo) intent.getSerializableExtra("user_info")).id);
        // With an empty extra, the receiver opens MainActivity instead.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "");
        started(MainActivity.class.getName());
    }

    // ---- helpers ----

    public static final EMCallBack CALLBACK = new EMCallBack() {
        // All three methods do nothing, so login calls made with this callback are not waited on;
        // tests idle or poll afterwards.
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    /**
     * A new woman paired with n new men, signed in as her: [her, men...].
     */
    static LoginInfo[] pairs(int n) {
        // Slot 0 is her and slots 1 to n are the men, who are signed up first.
        LoginInfo[] u = new LoginInfo[n + 1];
        for (int i = 1; i <= n; i++) {
            u[i] = signUp("1");
        }
        // Signed up last, so her likes below come before any signIn.
        u[0] = signUp("2");
        // She likes each man.
        for (int i = 1; i <= n; i++) {
            like(u[i]);
        }
        for (int i = 1; i <= n; i++) {
            // Each man signs in with PWD and likes her back, which pairs them.
            signIn(u[i].mobile, PWD);
            like(u[0]);
        }
        // Signed in as her again for the caller.
        signIn(u[0].mobile, PWD);
        return u;
    }

    private static void like(LoginInfo other) {
        // A one-element array lets the anonymous viewer set a flag that the lambda below can read.
        boolean[] done = new boolean[1];
        HomePresenter.getInstance().doLike(other.id, 0, new OptionViewer() {
            @Override
            public void onLike(int position) {
                done[0] = true;
            }

            @Override
            public void onUnlike(int position) {
            }

            @Override
            public void onSuperLike(int position) {
            }

            @Override
            public void onRegret(int position) {
            }

            @Override
            public void onError(BaseResponse response) {
                // A server error fails the test with the server's message.
                throw new AssertionError(response.getMsg());
            }
        });
        // Blocks until the like is acknowledged.
        idleUntil(() -> done[0]);
    }

    private static void unpair(LoginInfo other) {
        boolean[] done = new boolean[1];
        // Cancels the pair on the server; the app's lists follow only on their next reload.
        MsgPresenter.getInstance().cancelPair(other.id, new ChatOptionViewer() {
            @Override
            public void onCancelPair() {
                done[0] = true;
            }

            @Override
            public void onReport(String content) {
            }

            @Override
            public void onError(BaseResponse response) {
                throw new AssertionError(response.getMsg());
            }
        });
        idleUntil(() -> done[0]);
    }

    private static LoginInfo official() {
        // Only the id is set; with no avatar, sendAs adds no name or avatar attributes.
        LoginInfo info = new LoginInfo();
        info.id = "999999";
        return info;
    }

    /**
     * The peer, on its own device, sends a text as MyChatFragment would; the signed-in user gets it.
     */
    private static void sendAs(LoginInfo from, String to, String text) {
        EMClient client = EMClient.getInstance();
        // The current user is kept so the client can log back in as them after sending.
        String me = client.getCurrentUser();
        // The login is not waited on; CALLBACK ignores its outcome.
        client.login(from.id, "", CALLBACK);
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        // Name and avatar travel only when the sender has an avatar.
        if (from.avatar != null) {
            message.setAttribute("name", from.name);
            message.setAttribute("avatar", from.avatar);
        }
        client.chatManager().sendMessage(message);
        // Back as the original user, who then receives the message.
        client.login(me, "", CALLBACK);
    }

    private static PairListFragment pairList(MainActivity main) {
        // Clicking the message tab shows the pair list.
        click(main.findViewById(R.id.tv_msg));
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PairListFragment) return (PairListFragment) f;
        }
        // Thrown when the tab shows no PairListFragment.
        throw new AssertionError("no pair list");
    }

    private static int rows(PairListFragment list) {
        return list.lvMsg.getAdapter().getCount();
    }

    private static View row(PairListFragment list, int i) {
        // No convertView is passed, so each call builds a new row view.
        return list.lvMsg.getAdapter().getView(i, null, list.lvMsg);
    }

    private static String rowText(PairListFragment list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /**
     * Opens the chat of pair row i as a tap on it does.
     */
    private static ActivityController<ChatActivity> openChat(MainActivity main, int i) {
        PairListFragment list = pairList(main);
        // Waits until row i exists; row 0 is the official account.
        idleUntil(() -> rows(list) > i);
        row(list, i).performClick();
        // Builds and sets up the chat from the intent the row click started.
        return Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup();
    }

    private static Intent started(Class<?> activity) {
        return started(activity.getName());
    }

    /**
     * The next started activity of that class or action, skipping the others.
     */
    public static Intent started(String classOrAction) {
        Intent intent;
        // Drains the application's queue of started activities; the ones skipped are gone for
        // later calls.
        while ((intent = shadowOf(MmApplication.getInstance()).getNextStartedActivity()) != null) {
            // Intents with no component, such as a settings action, are matched by their action.
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
            if (classOrAction.equals(name)) {
                return intent;
            }
        }
        // Reached when the queue empties without a match.
        throw new AssertionError(classOrAction + " not started");
    }

    private static void send(ChatActivity chat, String text) {
        // The chat fragment's third child is the input bar: its text field comes first and its
        // send button second.
        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.chatFragment.getView()).getChildAt(2);
        ((EditText) bar.getChildAt(0)).setText(text);
        click(bar.getChildAt(1));
    }

    /**
     * Sends the n-th message of the chat and waits for its talk count: n / 5 hearts (up to 3) and
     * n % 5 fifths of the next (hidden at 3 hearts).
     */
    private static void sendCounted(ChatActivity chat, int n) {
        send(chat, "消息" + n);
        // Polls until the hearts and the progress match n: for n = 7 that is one heart and 0.4,
        // for n = 15 three hearts with the progress hidden.
        idleUntil(() -> {
            int hearts = (chat.ivHeart1.isSelected() ? 1 : 0) + (chat.ivHeart2.isSelected() ? 1 : 0) + (chat.ivHeart3.isSelected() ? 1 : 0);
            boolean shown = chat.hvHeartAnim.getVisibility() == View.VISIBLE;
            return hearts == Math.min(3, n / 5) && (n >= 15 ? !shown : shown && Math.abs(progress(chat.hvHeartAnim) - n % 5 / 5f) < 1e-4);
        });
    }

    private static void menu(ChatActivity chat, int item) {
        // tvMore opens a popup, and the item is clicked in the latest popup window's content.
        click(chat.tvMore);
        click(shadowOf(MmApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    public static EMConversation conversation(String peer) {
        return EMClient.getInstance().chatManager().getConversation(peer);
    }

    private static String attribute(EMMessage message, String key) {
        try {
            // Any exception, such as one for a missing key, becomes a test failure.
            return message.getStringAttribute(key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static String text(EMMessage message) {
        // Casts the body, so this fails for a message that is not text.
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }

    private static float progress(HeartbeatView view) {
        try {
            // HeartbeatView keeps its progress in the private float value.
            Field field = HeartbeatView.class.getDeclaredField("value");
            field.setAccessible(true);
            return field.getFloat(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Notification> notifications() {
        ShadowNotificationManager manager = shadowOf((NotificationManager) MmApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE));
        // Every notification posted through the app's NotificationManager.
        return manager.getAllNotifications();
    }

    /**
     * The push service's broadcast, handed to the receivers the manifest declares for it (Robolectric
     * does not register manifest receivers here).
     */
    private static void push(String action, String extra) throws Exception {
        Context app = MmApplication.getInstance();
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        // Every broadcast carries the alert text; the extra is added only when given.
        intent.putExtra("cn.jpush.android.ALERT", "新消息");
        if (extra != null) intent.putExtra("cn.jpush.android.EXTRA", extra);
        // Resolves the receivers for this action in this package; exactly one must match.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    /**
     * Lets ms pass on the main looper's clock (the pair list reloads 300 ms after a trigger) and in
     * real time (for the server's replies).
     */
    private static void idle(long ms) {
        // Advances the looper clock first, then waits the same number of ms in real time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        long end = System.currentTimeMillis() + ms;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }
}
