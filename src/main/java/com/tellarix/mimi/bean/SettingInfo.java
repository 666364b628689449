/*
 * Data holder for an age range given by startage and endage.
 */
package com.tellarix.mimi.bean;

public class SettingInfo {
    public int startage;
    public int endage;
}
