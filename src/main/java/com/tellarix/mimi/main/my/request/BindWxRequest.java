/*
 * Carries the current user's uid and an openid for the sav_openid endpoint. The uid is read from
 * the application instance when the object is built, and the openid comes from the constructor.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//绑定微信
public class BindWxRequest extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("openid")
    public String openid;

    public BindWxRequest(String openid) {
        this.openid = openid;
    }

    @Override
    public String getUrl() {
        return "/api/Prd/sav_openid";
    }
}
