/*
 * Fetches the balance from the my_icon_openid endpoint. Its only field is the current user's uid,
 * captured from the application instance when the request is created.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//获取我的余额
public class GetMyBalanceRequest extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();

    @Override
    public String getUrl() {
        return "/api/Prd/my_icon_openid";
    }
}
