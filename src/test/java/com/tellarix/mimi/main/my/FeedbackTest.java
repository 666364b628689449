/*
 * Tests the feedback screen reached from the settings fragment. A signed-in user's text is
 * delivered as a chat message to the official account. Submitting without being signed in opens
 * login, and an empty text is refused. openFeedback builds FeedbackActivity from the recorded
 * intent, because Robolectric records started activities instead of launching them.
 */
package com.tellarix.mimi.main.my;

import static com.tellarix.mimi.main.msg.MsgTest.conversation;
import static com.tellarix.mimi.main.msg.MsgTest.started;
import static com.tellarix.mimi.main.msg.MsgTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.tellarix.mimi.AppTestBase;
import com.tellarix.mimi.R;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.config.AppConfig;
import com.tellarix.mimi.login.LoginActivity;
import com.tellarix.mimi.main.MainActivity;
import com.tellarix.mimi.main.msg.MsgTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTestBase {

    @Test
    public void feedbackFromSettingsReachesOfficialAccount() {
        LoginInfo me = signUp("2");
        FeedbackActivity feedback = openFeedback(startMain());
        EditText content = feedback.findViewById(R.id.et_content);
        // The text field opens empty.
        assertEquals("", content.getText().toString());
        content.setText("希望增加语音聊天");
        click(feedback.findViewById(R.id.tv_submit));
        // Finishing and the sent toast are checked straight after the tap, with no idling.
        assertTrue(feedback.isFinishing());
        assertEquals("反馈已发送给官方客服", ShadowToast.getTextOfLatestToast());
        // Logging the chat client in as the official account lets conversation(me.id) read that
        // side's conversation with the user; its first message must be the feedback text.
        EMClient.getInstance().login(AppConfig.OFFICIAL_USER_ID, "", MsgTest.CALLBACK);
        assertEquals("希望增加语音聊天", text(conversation(me.id).getAllMessages().get(0)));
    }

    @Test
    public void feedbackNeedsTextAndSignIn() {
        // No sign-up happens before this submit, so the tap opens login and the feedback screen
        // stays open.
        MainActivity main = startMain();
        FeedbackActivity feedback = openFeedback(main);
        click(feedback.findViewById(R.id.tv_submit));
        started(LoginActivity.class.getName());
        assertFalse(feedback.isFinishing());

        // Once signed in, the still-empty field produces the enter-content toast, so sign-in is
        // checked before the text.
        signUp("1");
        click(feedback.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    /**
     * Taps the feedback entry inside the SettingFragment's view, which must already exist or
     * getView returns null; then it returns a FeedbackActivity set up from the intent that the tap
     * started.
     */
    private static FeedbackActivity openFeedback(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                click(f.getView().findViewById(R.id.tv_feedback));
            }
        }
        Intent intent = started(FeedbackActivity.class.getName());
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }
}
