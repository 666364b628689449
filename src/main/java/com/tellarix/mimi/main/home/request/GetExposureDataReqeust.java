/*
 * Request to /api/Home/winning_exposure whose only field is the logged-in user's id, read when the
 * object is constructed.
 */
package com.tellarix.mimi.main.home.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

/**
 * 幸运曝光中奖列表
 */
public class GetExposureDataReqeust extends BaseRequest {

    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();

    @Override
    public String getUrl() {
        return "/api/Home/winning_exposure";
    }
}
