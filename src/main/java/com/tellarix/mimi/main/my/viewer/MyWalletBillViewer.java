/*
 * Declares one callback that delivers a MyWalletBillInfo object to an implementing view, which
 * also extends BaseViewer.
 */
package com.tellarix.mimi.main.my.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.main.my.bean.MyWalletBillInfo;

public interface MyWalletBillViewer extends BaseViewer {
    void onGetMyWalletBill(MyWalletBillInfo myWalletBillInfo);
}
