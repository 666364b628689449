/*
 * Request to /api/Home/home carrying the logged-in user's id plus a point string and a page
 * number.
 */
package com.tellarix.mimi.main.home.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

public class GetHomeListReqeust extends BaseRequest {

    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("point")
    public String point;
    @FieldName("page")
    public String page;

    @Override
    public String getUrl() {
        return "/api/Home/home";
    }

    public GetHomeListReqeust(String point, int page) {
        this.point = point;
        // The page is sent as text, so page 2 becomes "2".
        this.page = page + "";
    }


}
