/*
 * Submits a withdrawal to the tixian endpoint. The amount is kept as a String exactly as the
 * caller passes it, next to the uid read from the application instance at construction.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//我要提现
public class WithdrawRequest extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("money")
    public String money;

    public WithdrawRequest(String money) {
        this.money = money;
    }

    @Override
    public String getUrl() {
        return "/api/Prd/tixian";
    }
}
