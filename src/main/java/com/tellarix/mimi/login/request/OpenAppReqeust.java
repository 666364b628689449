/*
 * Request sent when the app starts, carrying uid plus channel, device and version values to one
 * fixed path.
 */
package com.tellarix.mimi.login.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.mimi.utils.Utils;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//启动APP加载数据
public class OpenAppReqeust extends BaseRequest {
    @FieldName("uid")
    public String uid;
    @FieldName("qudao_number")
    public String qudao_number;
    @FieldName("shebei_number")
    public String shebei_number;
    @FieldName("banben_number")
    public String banben_number;

    public OpenAppReqeust() {
        // All four values are read once, at construction, from MmApplication and Utils, so the
        // request reflects the state at the moment it is built, not when it is sent.
        this.uid = MmApplication.getInstance().getUid();
        this.qudao_number = Utils.getChannelNo();
        this.shebei_number = Utils.getIMEI();
        this.banben_number = Utils.getVersionName();
    }

    @Override
    public String getUrl() {
        return "/api/Login/get_number";
    }

}
