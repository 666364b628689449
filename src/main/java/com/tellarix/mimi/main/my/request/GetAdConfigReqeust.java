/*
 * Requests the setting endpoint with the current user's uid and the channel number from
 * Utils.getChannelNo(). Both values are fixed when the object is created, and there are no
 * constructor arguments.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.utils.Utils;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//获取广告配置信息
public class GetAdConfigReqeust extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("qudao_number")
    public String qudao_number = Utils.getChannelNo();

    @Override
    public String getUrl() {
        return "/api/Home/setting";
    }
}
