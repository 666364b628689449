/*
 * Callbacks for the home screen: home list, ad config, exposure, scale and red-packet results, on
 * top of the like, unlike, super-like and regret callbacks inherited from OptionViewer.
 */
package com.tellarix.mimi.main.home.viewer;

import com.tellarix.mimi.bean.AdConfigInfo;
import com.tellarix.mimi.bean.ExposureInfo;
import com.tellarix.mimi.bean.HomePageInfo;

public interface HomeViewer extends OptionViewer {

    void onGetHomeList(HomePageInfo data);

    /**
     * 广告配置信息
     */
    void onGetAdConfig(AdConfigInfo data);

    void onGetExposure(ExposureInfo data);

    void onGetMyInfoScale(int scale);

    void onGetRegistRedPacket(String money);
}
