/*
 * Request for the current user's pair list; it carries only the uid read when the request is
 * built.
 */
package com.tellarix.mimi.main.msg.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class GetPairListRequest extends BaseRequest {

    @FieldName("uid")
    public String uid;

    public GetPairListRequest() {
        uid = MmApplication.getInstance().getUid();
    }

    @Override
    public String getUrl() {
        return "/api/News/pair_lst";
    }
}
