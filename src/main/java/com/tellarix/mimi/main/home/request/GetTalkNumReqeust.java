/*
 * Request to /api/Prd/talknum for the logged-in user and a peer id, with a type flag set by the
 * constructor.
 */
package com.tellarix.mimi.main.home.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class GetTalkNumReqeust extends BaseRequest {

    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("touid")
    public String touid;
    @FieldName("type")
    public String type;

    @Override
    public String getUrl() {
        return "/api/Prd/talknum";
    }

    public GetTalkNumReqeust(String touid, boolean isSend) {
        this.touid = touid;
        // Passing isSend as true sends type "1"; false sends "2".
        this.type = isSend ? "1" : "2";
    }
}
