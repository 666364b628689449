/*
 * Declares one success callback that carries a string result to an implementing view.
 */
package com.tellarix.mimi.main.my.viewer;

import com.tellarix.mimi.base.BaseViewer;

/**
 * 修改个人资料
 */
public interface EditMyViewer extends BaseViewer {

    void onSuccess(String str);
}
