// Stand-in for the Hyphenate UI kit's com.hyphenate.easeui.ui.EaseChatFragment: a one-to-one text chat built in code
// (title bar, the conversation's messages, an input line and a send button) with the peer from argument "userId".
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

    protected String toChatUsername;
    private TextView titleBar;
    private ListView listView;
    private EditText editText;
    private ArrayAdapter<EMMessage> adapter;
    private OnSendMessageListener onSendMessageListener;

    /**
     * This refreshes on messages from any sender and ignores command messages, while the real
     * fragment reacts only to messages for its own conversation.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refresh();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only "userId" is read here, while the real fragment also reads a chat type argument and
        // supports group and chat-room chats.
        toChatUsername = getArguments().getString("userId");
        final Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        titleBar = new TextView(context);
        titleBar.setGravity(Gravity.CENTER);
        titleBar.setPadding(0, 24, 0, 24);
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(toChatUsername);
        titleBar.setText(user == null ? toChatUsername : user.getNickname());
        root.addView(titleBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        listView = new ListView(context);
        listView.setDivider(null);
        adapter = new ArrayAdapter<EMMessage>(context, 0, new ArrayList<EMMessage>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
                EMMessage message = getItem(position);
                row.setPadding(24, 12, 24, 12);
                row.setGravity(toChatUsername.equals(message.getFrom()) ? Gravity.START : Gravity.END);
                row.setText(EaseCommonUtils.getMessageDigest(message, context));
                return row;
            }
        };
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        editText = new EditText(context);
        inputBar.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Only text can be sent here, while the real kit's input menu also offers voice, emoji,
        // pictures and more.
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.trim().length() > 0) {
                    sendTextMessage(text);
                    editText.setText("");
                }
            }
        });
        inputBar.addView(sendButton);
        root.addView(inputBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        refresh();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        return root;
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setOnSendMessageListener(OnSendMessageListener onSendMessageListener) {
        this.onSendMessageListener = onSendMessageListener;
    }

    /**
     * Called with each message before it is sent; subclasses put their attributes on it here.
     */
    protected void onSetMessageAttributes(EMMessage message) {
    }

    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
        if (onSendMessageListener != null) {
            onSendMessageListener.onMessageSended(message);
        }
    }

    private void refresh() {
        adapter.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            adapter.addAll(conversation.getAllMessages());
        }
        listView.setSelection(adapter.getCount() - 1);
    }

    public interface OnSendMessageListener {
        void onMessageSended(EMMessage message);
    }
}
