// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMMessage: text and command messages with string attributes.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    /**
     * Only text and command messages exist here, while the real enum also has image, video,
     * location, voice, file and other types.
     */
    public enum Type {TXT, CMD}

    /**
     * Only one-to-one chat exists here, while the real enum also has GroupChat and ChatRoom.
     */
    public enum ChatType {Chat}

    private final Type type;
    private final String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(Type type, String from) {
        this.type = type;
        this.from = from;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, EMClient.getInstance().getCurrentUser());
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(username);
        return message;
    }

    public Type getType() {
        return type;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        String value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", type:" + type + ", chatType:" + chatType + "}";
    }
}
