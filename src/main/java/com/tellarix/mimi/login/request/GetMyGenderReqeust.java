/*
 * Request for the current user's gender, keyed by uid.
 */
package com.tellarix.mimi.login.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//获取自己的性别
public class GetMyGenderReqeust extends BaseRequest {
    @FieldName("uid")
    public String uid;

    public GetMyGenderReqeust() {
        // The uid is read from MmApplication once, here, so a later change of uid does not affect
        // a request already built.
        this.uid = MmApplication.getInstance().getUid();
    }

    @Override
    public String getUrl() {
        return "/api/Prd/get_sex";
    }
}
