/*
 * Declares one callback that delivers a SettingInfo object to an implementing view.
 */
package com.tellarix.mimi.main.my.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.bean.SettingInfo;

public interface SettingViewer extends BaseViewer {
    void onGetSetting(SettingInfo settingInfo);
}
