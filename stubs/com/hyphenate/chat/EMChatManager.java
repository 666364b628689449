// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMChatManager: delivers sent messages in-process and keeps
// every user's conversations (keyed by peer id) and undelivered messages for as long as the process lives.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    private final List<EMMessageListener> listeners = new ArrayList<>();
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final Map<String, List<EMMessage>> pending = new HashMap<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Command messages are delivered but, as in the real SDK, not kept in conversations. A message from a sender the
     * receiver has blacklisted stays only in the sender's conversation.
     */
    public void sendMessage(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        boolean stored = message.getType() != EMMessage.Type.CMD;
        if (stored) {
            conversation(from, to).messages.add(message);
        }
        if (EMClient.getInstance().contactManager().isBlocked(to, from)) {
            return;
        }
        if (stored) {
            conversation(to, from).messages.add(message);
        }
        if (!pending.containsKey(to)) {
            pending.put(to, new ArrayList<EMMessage>());
        }
        pending.get(to).add(message);
        if (to.equals(EMClient.getInstance().getCurrentUser())) {
            deliverPending(to);
        }
    }

    public EMConversation getConversation(String username) {
        return conversations(EMClient.getInstance().getCurrentUser()).get(username);
    }

    /**
     * This body is empty here because conversations already live only in memory, while the real
     * SDK loads the stored conversations from its local database.
     */
    public void loadAllConversations() {
    }

    /**
     * deleteMessages is ignored here, so the conversation and its messages always go together,
     * unlike the real SDK.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        return conversations(EMClient.getInstance().getCurrentUser()).remove(username) != null;
    }

    void deliverPending(String username) {
        final List<EMMessage> messages = pending.remove(username);
        if (messages == null) {
            return;
        }
        final List<EMMessage> texts = new ArrayList<>();
        final List<EMMessage> cmds = new ArrayList<>();
        for (EMMessage message : messages) {
            (message.getType() == EMMessage.Type.CMD ? cmds : texts).add(message);
        }
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : new ArrayList<>(listeners)) {
                    if (!texts.isEmpty()) {
                        listener.onMessageReceived(texts);
                    }
                    if (!cmds.isEmpty()) {
                        listener.onCmdMessageReceived(cmds);
                    }
                }
            }
        });
    }

    private Map<String, EMConversation> conversations(String owner) {
        if (!conversations.containsKey(owner)) {
            conversations.put(owner, new HashMap<String, EMConversation>());
        }
        return conversations.get(owner);
    }

    private EMConversation conversation(String owner, String peer) {
        Map<String, EMConversation> byPeer = conversations(owner);
        if (!byPeer.containsKey(peer)) {
            byPeer.put(peer, new EMConversation());
        }
        return byPeer.get(peer);
    }
}
