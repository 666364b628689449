/*
 * Holds the current user's uid and a cancellation remark for the logout endpoint. The uid is read
 * from the application instance by the field initializer, which runs before the constructor body
 * assigns the remark.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//注销账号
public class CloseAccountRequest extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("cancelremark")
    public String cancelremark;

    public CloseAccountRequest(String cancelremark) {
        this.cancelremark = cancelremark;
    }

    @Override
    public String getUrl() {
        return "/api/Login/logout";
    }
}
