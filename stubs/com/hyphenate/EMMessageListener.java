// Stand-in for the Hyphenate chat SDK's com.hyphenate.EMMessageListener (the two callbacks the app uses).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);
}
