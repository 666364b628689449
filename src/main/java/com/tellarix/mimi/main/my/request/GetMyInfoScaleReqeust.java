/*
 * Requests the profile completion percentage from the baifenbi endpoint. It uses either the
 * application's current uid, through the no-argument constructor, or a uid given by the caller.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//获取资料百分比
public class GetMyInfoScaleReqeust extends BaseRequest {
    @FieldName("uid")
    public String uid;

    public GetMyInfoScaleReqeust() {
        this.uid = MmApplication.getInstance().getUid();
    }

    public GetMyInfoScaleReqeust(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUrl() {
        return "/api/Home/baifenbi";
    }
}
