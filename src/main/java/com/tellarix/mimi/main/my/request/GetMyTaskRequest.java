/*
 * Retrieves benefit details from my_details_jurisdiction. The request carries only the current
 * user's uid, captured from the application instance when it is built.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//获取我的权益信息
public class GetMyTaskRequest extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();

    @Override
    public String getUrl() {
        return "/api/Prd/my_details_jurisdiction";
    }
}
