/*
 * Requests one page of the bill list from my_wallet_bill. The page number is kept exactly as
 * passed to the constructor, with no range check, and the uid comes from the application instance.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//获取我的账单列表
public class GetMyWalletBillRequest extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();
    @FieldName("page")
    public int page;

    public GetMyWalletBillRequest(int page) {
        this.page = page;
    }

    @Override
    public String getUrl() {
        return "/api/Prd/my_wallet_bill";
    }
}
