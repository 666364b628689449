/*
 * Request to /api/Home/get_time that sends only a peer id under like_uid, with no uid field for
 * the current user.
 */
package com.tellarix.mimi.main.home.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class GetUserActionTimeReqeust extends BaseRequest {

    @FieldName("like_uid")
    public String like_uid;

    @Override
    public String getUrl() {
        return "/api/Home/get_time";
    }

    public GetUserActionTimeReqeust(String touid) {
        this.like_uid = touid;
    }
}
