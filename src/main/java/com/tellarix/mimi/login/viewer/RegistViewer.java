/*
 * Callback that receives the LoginInfo returned after a registration.
 */
package com.tellarix.mimi.login.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.bean.LoginInfo;

/**
 * 注册
 */
public interface RegistViewer extends BaseViewer {

    void onRegist(LoginInfo loginInfo);

}
