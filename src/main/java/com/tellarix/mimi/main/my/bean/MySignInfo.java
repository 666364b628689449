/*
 * Holds a sign-in status response whose per-day entries also map their day to a fixed bonus.
 */
package com.tellarix.mimi.main.my.bean;

import java.util.List;

public class MySignInfo {
    public int is_sign;// 今日是否签到0=未签到 1=已签到
    public int now_day;// 当前签到天数
    public List<DaySignInfo> icon;// 所获得金币

    public class DaySignInfo {
        public int day;
        public int num;

        /**
         * Reads only day and ignores num. For example day 3 gives 210, and a day without a case,
         * such as 5, gives 0.
         */
        public int getAddGold(){
            switch (day){
                case 2:
                    return 108;
                case 3:
                    return 210;
                case 4:
                    return 312;
                case 7:
                    return 600;
            }
            return 0;
        }
    }
}
