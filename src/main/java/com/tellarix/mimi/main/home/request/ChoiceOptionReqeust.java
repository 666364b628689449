/*
 * Carries the current user's id, a target user's id and two caller-supplied integers to
 * /api/Home/operation.
 */
package com.tellarix.mimi.main.home.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class ChoiceOptionReqeust extends BaseRequest {

    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("like_uid")
    public String like_uid;
    @FieldName("state")
    public int state;
    @FieldName("over_ad")
    public int over_ad;

    @Override
    public String getUrl() {
        return "/api/Home/operation";
    }

    public ChoiceOptionReqeust(String like_uid, int state, int over_ad) {
        this.like_uid = like_uid;
        this.state = state;
        this.over_ad = over_ad;
    }
}
