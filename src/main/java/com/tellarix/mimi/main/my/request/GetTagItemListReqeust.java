/*
 * Pulls the label list from all_label, sending a status integer passed to the constructor. Unlike
 * most requests here, it carries no uid.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//拉取标签列表
public class GetTagItemListReqeust extends BaseRequest {
    @FieldName("status")
    public int status;

    public GetTagItemListReqeust(int status) {
        this.status = status;
    }

    @Override
    public String getUrl() {
        return "/api/My/all_label";
    }
}
