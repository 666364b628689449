/*
 * Chooses one of four list endpoints by the type passed to the constructor. Unlike the fields of
 * the other requests here, type has no @FieldName annotation.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.requestlib.BaseRequest;

//获取编辑我的资料列表时选择的数据
public class GetEditItemListReqeust extends BaseRequest {
    public int type;

    public GetEditItemListReqeust(int type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        // Any type other than 2, 3 or 4, such as 0 or 5, keeps this all_workfield path, the same
        // result as type 1.
        String url = "/api/My/all_workfield";
        switch (type) {
            case 1:
                //工作领域
                url = "/api/My/all_workfield";
                break;
            case 2:
                //家乡列表
                url = "/api/My/all_hometown";
                break;
            case 3:
                //问题列表
                url = "/api/My/all_question";
                break;
            case 4:
                //行业列表
                url = "/api/My/all_trade";
                break;
        }
        return url;
    }
}
