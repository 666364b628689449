package com.tellarix.mimi.main.my.bean;

/**
 * Filled from the wallet response and passed to MyWalletViewer.onGetMyWallet. Amounts arrive as
 * strings.
 */
public class MyWalletInfo {
    public String rmb;//(string)可提现人民币
    public String lovenum;//(string)累计获得数量
    public String today_icon;//(string)累计爱心
    public String icon_num;//(string)可获得数量 用于获取更多中显示
}
