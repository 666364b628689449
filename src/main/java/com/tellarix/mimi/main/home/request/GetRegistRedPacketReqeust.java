/*
 * Request to /api/Prd/hotbao that carries only the logged-in user's id, taken when the object is
 * constructed.
 */
package com.tellarix.mimi.main.home.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class GetRegistRedPacketReqeust extends BaseRequest {

    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();

    @Override
    public String getUrl() {
        return "/api/Prd/hotbao";
    }
}
