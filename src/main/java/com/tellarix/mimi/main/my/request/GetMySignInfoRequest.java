/*
 * Reads sign-in information from the icon endpoint for the current user, whose uid is taken from
 * the application instance at construction.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//获取签到信息
public class GetMySignInfoRequest extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();

    @Override
    public String getUrl() {
        return "/api/Prd/icon";
    }
}
