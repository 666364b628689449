/*
 * Callbacks for the login screen, for a completed login and for account activation.
 */
package com.tellarix.mimi.login.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.bean.LoginInfo;

/**
 * 登录
 */
public interface LoginViewer extends BaseViewer {

    void onLogin(LoginInfo loginInfo);

    void onActivate();//激活
}
