/*
 * View-side contract: implementers receive failed responses through onError.
 */
package com.tellarix.mimi.base;

import com.tellarix.requestlib.BaseResponse;

public interface BaseViewer {

    public void onError(BaseResponse baseResponse);

}
