/*
 * Data holder with an integer times count and an integer minute field.
 */
package com.tellarix.mimi.bean;

/**
 * 幸运抽奖数据
 */
public class LuckyDrawInfo {

    //抽奖次数
    public int times;
    public int minute;
}
