/*
 * Requests profile data from my_information. The no-argument constructor uses the logged-in user's
 * uid from the application instance, while the other constructor takes whatever uid the caller
 * supplies.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//获取个人信息
public class GetMyInfoReqeust extends BaseRequest {
    @FieldName("uid")
    public String uid;

    public GetMyInfoReqeust() {
        this.uid = MmApplication.getInstance().getUid();
    }

    public GetMyInfoReqeust(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUrl() {
        return "/api/My/my_information";
    }
}
