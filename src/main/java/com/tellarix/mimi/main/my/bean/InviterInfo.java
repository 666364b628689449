package com.tellarix.mimi.main.my.bean;

/**
 * Filled from the invite code response and passed to MyInviterViewer.onGetInviterInfo.
 */
public class InviterInfo {
    public String invitecode;// 我的邀请码
}
