/*
 * Callback that receives a user's action time as a string.
 */
package com.tellarix.mimi.main.home.viewer;

import com.tellarix.mimi.base.BaseViewer;

public interface GetActionTimeViewer extends BaseViewer {

    void onGetActionTime(String time);
}
