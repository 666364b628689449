/*
 * Login request sending mobile, credential, channel, device and version values to either a
 * password-login or a code-login path.
 */
package com.tellarix.mimi.login.request;

import com.tellarix.mimi.utils.Utils;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

/**
 * 登录
 */
public class LoginReqeust extends BaseRequest {
    @FieldName("mobile")
    public String mobile;
    @FieldName("code")
    public String code;
    @FieldName("pass")
    public String pass;
    @FieldName("qudao_number")
    public String qudao_number;
    @FieldName("shebei_number")
    public String shebei_number;
    @FieldName("banben_number")
    public String banben_number;

    /**
     * Not annotated with FieldName; it only selects the path in getUrl.
     */
    public boolean isPwdLogin;

    public LoginReqeust(String mobile, String code, boolean isPwdLogin) {
        this.mobile = mobile;
        this.code = code;
        // The single credential goes into both code and pass, so whichever of the two names the
        // chosen endpoint reads gets the value.
        this.pass = code;
        this.isPwdLogin = isPwdLogin;
        // Channel, device and version values come from Utils at construction, so callers supply
        // only mobile, credential and mode.
        this.qudao_number = Utils.getChannelNo();
        this.shebei_number = Utils.getIMEI();
        this.banben_number = Utils.getVersionName();
    }

    @Override
    public String getUrl() {
        if (isPwdLogin) {
            return "/api/Login/pass_login";
        }
        return "/api/Login/code_login";
    }
}
