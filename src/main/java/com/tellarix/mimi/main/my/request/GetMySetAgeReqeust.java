/*
 * Fetches the age setting from get_age. The uid defaults to the application's current user through
 * the no-argument constructor, or it can be passed in explicitly.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//获取年龄设置
public class GetMySetAgeReqeust extends BaseRequest {
    @FieldName("uid")
    public String uid;

    public GetMySetAgeReqeust() {
        this.uid = MmApplication.getInstance().getUid();
    }

    public GetMySetAgeReqeust(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUrl() {
        return "/api/Setting/get_age";
    }
}
