/*
 * Data holder with three integer counts: talknum, my_love_num and num.
 */
package com.tellarix.mimi.bean;

public class TalkNumInfo {
    //聊天次数
    public int talknum;
    public int my_love_num;
    public int num;
}
