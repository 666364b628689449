/*
 * Holds the wallet bill response: balance strings plus a list of coin entries. Each entry formats
 * its signed amount and its type label from its private type code.
 */
package com.tellarix.mimi.main.my.bean;

import java.util.List;

public class MyWalletBillInfo {
    public String rmb;// (string)可提现人民币 *
    public String icon_num;// (string)累计获得数量 *
    public String today_icon;// (string)累计爱心 *
    public String icon_count;// (string)可获得数量* 用于获取更多中显示
    public List<BillInfo> icon_details;// array 金币明细信息

    public class BillInfo {
        private String num; // 金币数量
        private int type; //1：注册 2：签到 3：右滑 4：被超级喜欢 5：超级喜欢 6：完成亲密爱心 7：连续签到超值红包 8：邀请奖励 9:提现
        public String createtime; // 日期

        public String getNum() {
            // Only type 9 is shown as a debit, so num "50" becomes "-50". Every other type,
            // including unknown ones, gets a plus sign.
            if (type == 9) return "-" + num;
            return "+" + num;
        }

        public String getTypeName() {
            // Starts empty, so a type outside 1 to 9 yields an empty label.
            String str = "";
            switch (type) {
                case 1:
                    str = "注册";
                    break;
                case 2:
                    str = "签到";
                    break;
                case 3:
                    str = "右滑";
                    break;
                case 4:
                    str = "被超级喜欢";
                    break;
                case 5:
                    str = "超级喜欢";
                    break;
                case 6:
                    str = "完成亲密爱心";
                    break;
                case 7:
                    str = "连续签到超值红包";
                    break;
                case 8:
                    str = "邀请奖励";
                    break;
                case 9:
                    str = "提现";
                    break;
            }
            return str;
        }
    }
}
