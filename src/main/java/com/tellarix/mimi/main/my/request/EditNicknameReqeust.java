/*
 * Sends a new name and a birthday value, with the current user's uid, to the upd_my_nane_birthday
 * endpoint. Both strings pass through from the constructor unchanged, and the uid is read from the
 * application instance at construction.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//更新昵称和生日
public class EditNicknameReqeust extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("name")
    public String name;
    @FieldName("birthdaytime")
    public String birthdaytime;

    public EditNicknameReqeust(String name, String birthdaytime) {
        this.name = name;
        this.birthdaytime = birthdaytime;
    }

    @Override
    public String getUrl() {
        return "/api/My/upd_my_nane_birthday";
    }
}
