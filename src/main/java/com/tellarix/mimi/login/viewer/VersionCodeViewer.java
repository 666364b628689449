/*
 * Callback that receives the latest version information fetched from the server.
 */
package com.tellarix.mimi.login.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.bean.VersionCodeInfo;

/**
 * 获取版本
 */
public interface VersionCodeViewer extends BaseViewer {

    void onGetVersionCode(VersionCodeInfo versionCodeInfo);
}
