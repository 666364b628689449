/*
 * Adds the current user's name and avatar as attributes on outgoing text messages; other message
 * types go without them. A logged-in user info must be present when a text message is sent.
 */
package com.tellarix.mimi.main.msg;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.bean.LoginInfo;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 聊天页：发出的文本消息带上自己的昵称和头像，对方的 EmHelper 据此保存发送者
 */
public class MyChatFragment extends EaseChatFragment {

    @Override
    protected void onSetMessageAttributes(EMMessage message) {
        if (message.getType() == EMMessage.Type.TXT) {
            LoginInfo userInfo = MmApplication.getInstance().getUserInfo();
            message.setAttribute("name", userInfo.name);
            message.setAttribute("avatar", userInfo.avatar);
        }
    }
}
