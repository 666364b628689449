/*
 * Request that activates the account for a mobile number; the annotated mobile field is its only
 * parameter, sent to one fixed path.
 */
package com.tellarix.mimi.login.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class ActivateAccountReqeust extends BaseRequest {
    @FieldName("mobile")
    public String mobile;

    public ActivateAccountReqeust(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getUrl() {
        return "/api/Login/activation";
    }
}
