// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMContactManager: each user's blacklist.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EMContactManager {

    private final Map<String, Set<String>> blackLists = new HashMap<>();

    /**
     * The signed-in user no longer receives messages from username; both is not told apart.
     */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        String owner = EMClient.getInstance().getCurrentUser();
        if (!blackLists.containsKey(owner)) {
            blackLists.put(owner, new HashSet<String>());
        }
        blackLists.get(owner).add(username);
    }

    boolean isBlocked(String owner, String sender) {
        Set<String> blackList = blackLists.get(owner);
        return blackList != null && blackList.contains(sender);
    }
}
