/*
 * Declares three callbacks for an implementing view: one receiving MyBalanceInfo, and two
 * argument-less ones named onBind and onWithdraw.
 */
package com.tellarix.mimi.main.my.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.main.my.bean.MyBalanceInfo;

public interface WithdrawViewer extends BaseViewer {
    void onGetMyBalance(MyBalanceInfo myBalanceInfo);

    void onBind();

    void onWithdraw();
}
