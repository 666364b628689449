/*
 * Asks the sav_invitecode endpoint for the current user's invite code. Its only field is the uid,
 * read from the application instance at construction.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//获取我的邀请码
public class GetInviterCodeRequest extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();

    @Override
    public String getUrl() {
        return "/api/Prd/sav_invitecode";
    }
}
