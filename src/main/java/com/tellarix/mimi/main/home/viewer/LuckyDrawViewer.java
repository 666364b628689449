/*
 * Callback through which lucky-draw data is delivered.
 */
package com.tellarix.mimi.main.home.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.bean.LuckyDrawInfo;

public interface LuckyDrawViewer extends BaseViewer {

    void onGetLucky(LuckyDrawInfo data);
}
