/*
 * Request to /api/Home/make_prize_lst whose single field is the logged-in user's id, read when the
 * object is built.
 */
package com.tellarix.mimi.main.home.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

/**
 * 获取幸运抽奖抽奖列表
 */
public class LuckyDrawReqeust extends BaseRequest {

    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();

    @Override
    public String getUrl() {
        return "/api/Home/make_prize_lst";
    }
}
