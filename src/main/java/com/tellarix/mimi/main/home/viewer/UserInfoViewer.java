/*
 * Callback through which a loaded UserInfo is delivered.
 */
package com.tellarix.mimi.main.home.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.bean.UserInfo;

public interface UserInfoViewer extends BaseViewer {

    void onGetUserinfo(UserInfo info);
}
