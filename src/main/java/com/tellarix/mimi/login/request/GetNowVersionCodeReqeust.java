/*
 * Request for the latest version with no parameters, the only one here returning true from
 * isGetType.
 */
package com.tellarix.mimi.login.request;

import com.tellarix.requestlib.BaseRequest;

//获取最新版本号
public class GetNowVersionCodeReqeust extends BaseRequest {
    @Override
    public String getUrl() {
        return "/api/Prd/get_banben";
    }

    @Override
    public boolean isGetType() {
        return true;
    }
}
