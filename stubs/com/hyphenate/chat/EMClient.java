// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMClient: an in-process chat service, one signed-in user
// at a time; what was sent to a user who is not signed in waits in EMChatManager until that user logs in.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    /**
     * Any password is accepted; answers onSuccess, then hands over the messages kept for this user.
     */
    public void login(String username, String password, final EMCallBack callback) {
        currentUser = username;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
        chatManager.deliverPending(username);
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
