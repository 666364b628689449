/*
 * Registration request carrying the user's entered details plus channel, device and version
 * values, sent to the register path.
 */
package com.tellarix.mimi.login.request;

import com.tellarix.mimi.utils.Utils;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

/**
 * 注册
 */
public class RegistReqeust extends BaseRequest {
    @FieldName("mobile")
    public String mobile;
    @FieldName("pass")
    public String pass;
    @FieldName("name")
    public String name;
    @FieldName("birthdaytime")
    public String birthdaytime;
    @FieldName("sex")
    public String sex;
    @FieldName("qudao_number")
    public String qudao_number;
    @FieldName("shebei_number")
    public String shebei_number;
    @FieldName("banben_number")
    public String banben_number;
    /**
     * pidcode is passed through unchanged from the caller, as are the other user-entered fields.
     */
    @FieldName("pidcode")
    public String pidcode;


    public RegistReqeust(String mobile, String pass, String name, String birthdaytime, String sex, String pidcode) {
        this.mobile = mobile;
        this.pass = pass;
        this.name = name;
        this.birthdaytime = birthdaytime;
        this.sex = sex;
        // The three device-side values are filled from Utils here, as in LoginReqeust and
        // OpenAppReqeust, so callers supply only the user-entered fields.
        this.qudao_number = Utils.getChannelNo();
        this.shebei_number = Utils.getIMEI();
        this.banben_number = Utils.getVersionName();
        this.pidcode = pidcode;
    }

    @Override
    public String getUrl() {
        return "/api/Login/register";
    }
}
