/*
 * Request that sets a new password for a mobile number, sending the mobile and pass fields to the
 * password-update path.
 */
package com.tellarix.mimi.login.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

/**
 * 重置密码
 */
public class ResetPwdReqeust extends BaseRequest {
    @FieldName("mobile")
    public String mobile;
    @FieldName("pass")
    public String pass;


    public ResetPwdReqeust(String mobile, String pass) {
        this.mobile = mobile;
        this.pass = pass;
    }

    @Override
    public String getUrl() {
        return "/api/Login/upd_pass";
    }
}
