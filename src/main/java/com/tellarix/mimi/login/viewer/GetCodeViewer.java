/*
 * Callbacks for SMS code screens: one for a received code, one for a code that passed checking.
 */
package com.tellarix.mimi.login.viewer;

import com.tellarix.mimi.base.BaseViewer;

/**
 * 获取验证码
 */
public interface GetCodeViewer extends BaseViewer {

    void onGetMsgCode(String code);

    //验证验证码是否正确
    void onCodeIsRight();
}
