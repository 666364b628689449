// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMOptions: the in-process chat has nothing to configure.
package com.hyphenate.chat;

public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setAutoTransferMessageAttachments(boolean value) {
    }

    public void setAutoDownloadThumbnail(boolean value) {
    }
}
