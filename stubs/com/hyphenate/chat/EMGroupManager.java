// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMGroupManager: the app has no groups.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
