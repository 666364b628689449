/*
 * Runs a one-to-one chat screen with a paired user: it embeds MyChatFragment for the conversation
 * and draws its own header with the peer's name, avatars, last action time and a three-heart
 * progress row. The peer arrives as a LoginInfo extra; onCreate saves it locally, mounts the
 * fragment, sends the peer a command message carrying the logged-in user's profile, and asks
 * HomePresenter for the action time and talk count. The talk count is fetched again after every
 * message sent through the fragment and every message received through a chat-SDK listener, and
 * each reply repaints the hearts. The header menu reports, clears or unpairs through MsgPresenter
 * and the chat SDK.
 */
package com.tellarix.mimi.main.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.R;
import com.tellarix.mimi.base.BaseActivity;
import com.tellarix.mimi.bean.LoginInfo;
import com.tellarix.mimi.bean.TalkNumInfo;
import com.tellarix.mimi.common.CommonDialog;
import com.tellarix.mimi.common.ReportDialog;
import com.tellarix.mimi.database.UserTable;
import com.tellarix.mimi.event.ReadMsgEvent;
import com.tellarix.mimi.main.home.UserInfoActivity;
import com.tellarix.mimi.main.home.presenter.HomePresenter;
import com.tellarix.mimi.main.home.viewer.GetActionTimeViewer;
import com.tellarix.mimi.main.home.viewer.GetTalkNumViewer;
import com.tellarix.mimi.main.msg.presenter.MsgPresenter;
import com.tellarix.mimi.main.msg.viewer.ChatOptionViewer;
import com.tellarix.mimi.main.my.FeedbackActivity;
import com.tellarix.mimi.utils.GlideUtils;
import com.tellarix.mimi.utils.SimpleEMMessageListener;
import com.tellarix.mimi.utils.StatusBarUtil;
import com.tellarix.mimi.utils.Utils;
import com.tellarix.mimi.widget.HeartbeatView;
import com.tellarix.requestlib.BaseResponse;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatActivity extends BaseActivity implements ChatOptionViewer, GetActionTimeViewer, EaseChatFragment.OnSendMessageListener, GetTalkNumViewer {

    /**
     * Created before the intent is checked, so it exists even when onCreate finishes early;
     * onResume calls into it on every resume.
     */
    MyChatFragment chatFragment;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.rl_notify)
    RelativeLayout rlNotify;
    @BindView(R.id.iv_other_cover)
    ImageView ivOtherCover;
    @BindView(R.id.iv_my_cover)
    ImageView ivMyCover;
    @BindView(R.id.iv_heart1)
    ImageView ivHeart1;
    @BindView(R.id.iv_heart2)
    ImageView ivHeart2;
    @BindView(R.id.iv_heart3)
    ImageView ivHeart3;
    @BindView(R.id.hv_heart_anim)
    HeartbeatView hvHeartAnim;

    /**
     * The peer's profile from the "user_info" extra, not the logged-in user; sendCMDMessage uses a
     * local of the same name for the latter.
     */
    private LoginInfo userInfo;

    /**
     * Both starters put the peer under the "user_info" key that onCreate reads back; a changed key
     * must change in all three places.
     */
    public static void startGoto(Context context, LoginInfo info) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("user_info", info);
        context.startActivity(intent);
    }

    public static Intent getGotoIntent(Context context, LoginInfo info) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("user_info", info);
        return intent;
    }

    /**
     * The peer's id, used as the conversation id, the command-message target and the argument to
     * every presenter call here.
     */
    private String toChatUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        // Pushes the header below the status bar by its height, so the screen can draw under it.
        title.setPadding(0, StatusBarUtil.statusBarHeight, 0, 0);

        chatFragment = new MyChatFragment();

        userInfo = (LoginInfo) getIntent().getSerializableExtra("user_info");
        // Without a peer there is nothing to chat with, so the screen closes before the fragment
        // is added or any listener is registered.
        if (userInfo == null) {
            finish();
            return;
        }
        // Stores the peer in the local user table before any use of its fields.
        new UserTable().insert(userInfo);

        toChatUserId = userInfo.getId();
        tvName.setText(userInfo.name);
        GlideUtils.setImageCircle(userInfo.avatar, ivCover);
        GlideUtils.setImageCircle(userInfo.avatar, ivOtherCover);
        // Reads the logged-in user's profile for the second avatar; without one, sendCMDMessage
        // closes the screen.
        if (MmApplication.getInstance().getUserInfo() != null)
            GlideUtils.setImageCircle(MmApplication.getInstance().getUserInfo().avatar, ivMyCover);

        Bundle args = new Bundle();
        // single chat
        args.putInt("chatType", 1);
        // The fragment reads chatType and userId from its arguments to open the one-to-one
        // conversation with the peer.
        args.putString("userId", toChatUserId);
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        // Makes onMessageSended fire after each message the fragment sends, which refreshes the
        // hearts.
        chatFragment.setOnSendMessageListener(this);

        // May call finish when no user is logged in; finish does not return from onCreate, so the
        // calls below still run.
        sendCMDMessage();
        HomePresenter.getInstance().getUserActionTime(toChatUserId, this);
        // false marks this as a received-side query (type "2"), both here and in the message
        // listener.
        HomePresenter.getInstance().getTalkNum(toChatUserId, false, this);
        // Registered after the fragment is added; removed in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

    }

    /**
     * Re-checks notification permission on each resume, so the banner hides after the user returns
     * from the settings screen opened by tv_setting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Hides the fragment's own title bar, since the activity shows its own header above the
        // container.
        chatFragment.hideTitleBar();
        if (!Utils.isNotificationEnaled()) {
            rlNotify.setVisibility(View.VISIBLE);
        } else {
            rlNotify.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_back, R.id.iv_cover, R.id.tv_more, R.id.tv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_setting:
                Utils.gotoSetNofification();
                break;
            case R.id.iv_cover:
                UserInfoActivity.startGoto(this, toChatUserId);
                break;
            case R.id.tv_more:
                // Each popup item triggers one action: tv_item1 report, tv_item2 clear history,
                // tv_item3 unpair; the popup is dismissed after any click, including other ids.
                final ChatMenuPop chatMenuPop = new ChatMenuPop(this);
                chatMenuPop.show(tvMore, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_item1:
                                showReport();
                                break;
                            case R.id.tv_item2:
                                showClear();
                                break;
                            case R.id.tv_item3:
                                showRelievePair();
                                break;
                            default:
                        }
                        chatMenuPop.dismiss();
                    }
                });
                break;
            default:
        }
    }

    /**
     * On confirm, deletes the conversation with the peer, the true flag also removing its stored
     * messages, then closes the screen.
     */
    private void showClear() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showClearChat(userInfo.name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EMClient.getInstance().chatManager().deleteConversation(toChatUserId, true);
                ChatActivity.this.finish();
            }
        });
    }

    /**
     * On confirm, asks the server to cancel the pair, deletes the local conversation with its
     * messages, blacklists the peer, then closes the screen. The presenter's onCancelPair
     * callback, if it arrives, shows a toast and calls finish again.
     */
    private void showRelievePair() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.showRelievePair(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MsgPresenter.getInstance().cancelPair(toChatUserId, ChatActivity.this);
                //删除本地的会话
                EMClient.getInstance().chatManager().deleteConversation(toChatUserId, true);
                //加入黑名单
                try {
                    // A failure to blacklist is swallowed, so finish still runs.
                    EMClient.getInstance().contactManager().addUserToBlackList(toChatUserId, true);
                } catch (HyphenateException e) {
                }
                ChatActivity.this.finish();
            }
        });
    }

    /**
     * The text entered in the report dialog goes to the presenter; onReport then opens the
     * feedback screen with the same text.
     */
    private void showReport() {
        ReportDialog reportDialog = new ReportDialog(this);
        reportDialog.show(new ReportDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String content) {
                MsgPresenter.getInstance().report(toChatUserId, content, ChatActivity.this);
            }
        });
    }

    /**
     * 发送cmd消息
     */
    protected void sendCMDMessage() {
        // Builds a command message to the peer with the action name "action_em_cmd_msg_user_info"
        // and the logged-in user's LoginInfo as JSON in a same-named attribute.
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setChatType(EMMessage.ChatType.Chat);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody("action_em_cmd_msg_user_info");
        cmdMsg.setTo(toChatUserId);
        final LoginInfo userInfo = MmApplication.getInstance().getUserInfo();
        // With no logged-in user, the screen closes and nothing is sent.
        if (userInfo == null) {
            finish();
            return;
        }
        cmdMsg.setAttribute("attribute_em_cmd_msg_user_info", new Gson().toJson(userInfo));
        cmdMsg.addBody(cmdBody);
        // 发送消息
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    @Override
    public void onCancelPair() {
        showToast("已解除配对");
        finish();
    }

    @Override
    public void onReport(String content) {
        FeedbackActivity.gotoStart(this, content);
        showToast("举报已收到");
    }

    @Override
    public void onGetActionTime(String time) {
        tvTime.setText(time);
    }

    EMMessageListener messageListener = new SimpleEMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            super.onMessageReceived(messages);
            // Fires for any incoming message batch, whatever its sender, and refetches the peer's
            // count.
            HomePresenter.getInstance().getTalkNum(toChatUserId, false, ChatActivity.this);
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the SDK listener so it no longer calls back into this finished activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // Posts a ReadMsgEvent for any EventBus subscriber each time the screen is destroyed.
        EventBus.getDefault().post(new ReadMsgEvent());
        super.onDestroy();
    }

    @Override
    public void onMessageSended(EMMessage message) {
        // Uses the message's recipient with isSend true, so the query sends type "1".
        HomePresenter.getInstance().getTalkNum(message.getTo(), true, this);
    }

    @Override
    public void onGetTalkNum(TalkNumInfo info) {

        // Hearts fill cumulatively: a count of 2 selects heart1 and heart2. Hearts are only ever
        // selected here, never cleared.
        int my_love_num = info.my_love_num;
        if (my_love_num >= 1) {
            ivHeart1.setSelected(true);
        }
        if (my_love_num >= 2) {
            ivHeart2.setSelected(true);
        }
        if (my_love_num >= 3) {
            ivHeart3.setSelected(true);
        }
        if (my_love_num < 3) {
            // Progress toward the next heart. For example, talknum 7 and num 5 give 7 % 5 = 2, and
            // 2 / 5 gives 0.4.
            float progress = Float.valueOf(info.talknum % info.num) / info.num;
            hvHeartAnim.setValue(progress);
            hvHeartAnim.setVisibility(View.VISIBLE);
        }else{
            // At three or more hearts the row is full, so the animation is hidden.
            hvHeartAnim.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter errors are ignored; the header keeps its last values.
     */
    @Override
    public void onError(BaseResponse errorResponse) {

    }
}
