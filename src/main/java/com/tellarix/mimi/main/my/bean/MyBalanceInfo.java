/*
 * Holds two integer values of a balance response as public fields.
 */
package com.tellarix.mimi.main.my.bean;

public class MyBalanceInfo {
    public int my_icon;
    public int my_openid;
}
