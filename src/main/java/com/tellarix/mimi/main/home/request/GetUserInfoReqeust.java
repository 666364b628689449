/*
 * Request to /api/Home/girl_detail with the logged-in user's id, the viewed user's id as like_uid,
 * and a point string, the last two passed straight from the constructor.
 */
package com.tellarix.mimi.main.home.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class GetUserInfoReqeust extends BaseRequest {

    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("like_uid")
    public String like_uid;
    @FieldName("point")
    public String point;

    @Override
    public String getUrl() {
        return "/api/Home/girl_detail";
    }

    public GetUserInfoReqeust(String like_uid, String point) {
        this.like_uid = like_uid;
        this.point = point;
    }
}
