/*
 * Fetches wallet data from my_wallet with only the current user's uid, which is read from the
 * application instance at construction.
 */
package com.tellarix.mimi.main.my.request;

import com.tellarix.mimi.MmApplication;
import com.tellarix.requestlib.BaseRequest;
import com.tellarix.requestlib.FieldName;

//获取我的钱包数据
public class GetMyWalletRequest extends BaseRequest {
    @FieldName("uid")
    public String uid = MmApplication.getInstance().getUid();

    @Override
    public String getUrl() {
        return "/api/Prd/my_wallet";
    }
}
