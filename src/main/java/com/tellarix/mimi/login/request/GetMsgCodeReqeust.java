/*
 * Request for an SMS code for a mobile number, sent to one of two paths chosen by a flag.
 */
package com.tellarix.mimi.login.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

/**
 * 获取短信验证码
 */
public class GetMsgCodeReqeust extends BaseRequest {
    @FieldName("mobile")
    public String mobile;
    /**
     * Not annotated with FieldName, unlike mobile; only getUrl reads it.
     */
    private boolean isForForget;//是否是忘记密码

    public GetMsgCodeReqeust(String mobile, boolean isForForget) {
        this.mobile = mobile;
        this.isForForget = isForForget;
    }

    @Override
    public String getUrl() {
        // true selects the forgotten-password path, false the new-message path.
        if (isForForget) {
            return "/api/Login/forget_pass";
        }
        return "/api/Login/message_new";
    }
}
