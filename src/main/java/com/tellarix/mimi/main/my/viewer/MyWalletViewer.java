package com.tellarix.mimi.main.my.viewer;

import com.tellarix.mimi.base.BaseViewer;
import com.tellarix.mimi.main.my.bean.MySignInfo;
import com.tellarix.mimi.main.my.bean.MyTaskInfo;
import com.tellarix.mimi.main.my.bean.MyWalletInfo;

/**
 * One view receives wallet, sign-in and task results through separate callbacks.
 */
public interface MyWalletViewer extends BaseViewer {
    void onGetMyWallet(MyWalletInfo myWalletInfo);

    void onGetMySign(MySignInfo mySignInfo);

    /**
     * Sign-in completion passes only the gold added, not a full info object.
     */
    void onSigned(int addGold);

    void onGetMyTask(MyTaskInfo myTaskInfo);
}
