/*
 * Request that checks an SMS code for a mobile number, sending the two annotated fields under the
 * names mobile and code to one fixed path.
 */
package com.tellarix.mimi.login.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

/**
 * 验证code是否正确
 */
public class CheckCodeReqeust extends BaseRequest {
    @FieldName("mobile")
    public String mobile;
    @FieldName("code")
    public String code;

    public CheckCodeReqeust(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return "/api/Login/test_code";
    }
}
