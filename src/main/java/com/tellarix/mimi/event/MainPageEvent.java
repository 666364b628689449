/*
 * Event carrying a page-selection string; the three TYPE_ constants are its defined values, and
 * ForgetPwdActivity posts TYPE_HOME.
 */
package com.tellarix.mimi.event;

public class MainPageEvent {

    /**
     * 显示主页
     */
    public static final String TYPE_HOME="type_home";
    /**
     * 显示我的信息页面
     */
    public static final String TYPE_MY_INFO="type_my_info";

    /**
     * 显示我的设置页面
     */
    public static final String TYPE_SETTING="type_setting";

    public String showType;

    public MainPageEvent(String showType) {
        this.showType = showType;
    }
}
