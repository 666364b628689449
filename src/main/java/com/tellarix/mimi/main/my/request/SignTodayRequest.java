/*
 * Submits today's sign-in to the sign endpoint with the current user's uid and a num value from
 * the constructor. The uid is fixed from the application instance at construction.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//今日签到
public class SignTodayRequest extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("num")
    public int num;

    public SignTodayRequest(int num) {
        this.num = num;
    }

    @Override
    public String getUrl() {
        return "/api/Prd/sign";
    }
}
