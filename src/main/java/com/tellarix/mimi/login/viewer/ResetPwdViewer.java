/*
 * Callback for a finished password reset, which carries no data.
 */
package com.tellarix.mimi.login.viewer;

import com.tellarix.mimi.base.BaseViewer;

/**
 * 重置密码
 */
public interface ResetPwdViewer extends BaseViewer {

    void onResetPwd();
}
