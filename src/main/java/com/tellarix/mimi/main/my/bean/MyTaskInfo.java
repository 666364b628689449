/*
 * Holds the task-list response: four running counters and a list of tasks. Each task uses the
 * current user's gender to decide whether it shows and picks its progress counter out of a
 * response object by id. It also returns a fixed goal per id and builds a description with part of
 * it colored red. Callers pass the same MyTaskInfo back into getUseCount to read progress.
 */
package com.tellarix.mimi.main.my.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.tellarix.mimi.MmApplication;

import java.util.List;

public class MyTaskInfo {
    public int like_times;// 已右滑次数
    public int beichaoji_like_times;// 已被超级喜欢次数
    public int chaoji_like_times;// 发起超级喜欢次数
    public int loveicon_times;// 已领取亲密爱心次数
    public List<TaskInfo> quanxian;// 任务列表

    public class TaskInfo {
        /**
         * 1：手机绑定 3：完成20次右滑 4：每被1人超级喜欢 5：每使用1次超级喜欢 6：完成1个亲密爱心
         */
        public int id;
        public int type;// 1：只适合男生 2：只适合女生
        public String name;// 任务名称
        public int totalCount;
        public int useCount;

        /**
         * Gender comes from the application singleton as a string. "2" hides type-1 tasks and "1"
         * hides type-2 tasks; any other type or gender shows the task.
         */
        public boolean isShow() {
            String gender = MmApplication.getInstance().getUserGender();
            switch (type){
                case 1:
                    if(gender.equals("2"))return false;
                    break;
                case 2:
                    if(gender.equals("1"))return false;
                    break;
            }
            return true;
        }

        /**
         * Reads from the argument, not from the enclosing instance. Id 1 yields -1 and unknown ids
         * yield 0; for example id 4 returns beichaoji_like_times.
         */
        public int getUseCount(MyTaskInfo taskInfo){
            switch (id){
                case 1:
                    return -1;
                case 3:
                    return taskInfo.like_times;
                case 4:
                    return taskInfo.beichaoji_like_times;
                case 5:
                    return taskInfo.chaoji_like_times;
                case 6:
                    return taskInfo.loveicon_times;
            }
            return 0;
        }

        /**
         * Hard-coded goals that ignore the totalCount field: 10 for ids 3 to 5, 15 for id 6, and 0
         * for id 1 or any other id.
         */
        public int getTotalCount() {
            switch (id){
                case 3:
                    return 10;
                case 4:
                    return 10;
                case 5:
                    return 10;
                case 6:
                    return 15;
            }
            return 0;
        }

        /**
         * An unknown id returns an empty builder with no span.
         */
        public SpannableStringBuilder getDescript(){
            SpannableStringBuilder spannableString=new SpannableStringBuilder();
            ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.RED);
            int beginIndex;
            int endIndex;

            switch (id){
                case 1:
                    spannableString.append("完成手机号注册可领现金红包。");
                    // Offsets are character positions tied to the literal text. Here 9 to 13
                    // covers the last four characters before the full stop, so any change to a
                    // sentence means recounting its offsets. setSpan throws if the end passes the
                    // text length.
                    beginIndex = 9;
                    endIndex = beginIndex + 4;
                    spannableString.setSpan(colorSpan,beginIndex,endIndex,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    break;
                case 3:
                    spannableString.append("右滑次数每达20，即可获得100金币，单日至多领取10次。");
                    beginIndex = 13;
                    // Covers 13 to 18, the amount and unit "100金币".
                    endIndex = beginIndex + 5;
                    spannableString.setSpan(colorSpan,beginIndex,endIndex,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    break;
                case 4:
                    spannableString.append("每被1人超级喜欢，则可获得200金币。");
                    beginIndex = 13;
                    endIndex = beginIndex + 5;
                    spannableString.setSpan(colorSpan,beginIndex,endIndex,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    break;
                case 5:
                    spannableString.append("每使用一次超级喜欢，则可获得100金币。");
                    beginIndex = 14;
                    endIndex = beginIndex + 5;
                    spannableString.setSpan(colorSpan,beginIndex,endIndex,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    break;
                case 6:
                    spannableString.append("每累积一个亲密爱心，即可获得2000金币，每天最多奖励15颗爱心。");
                    beginIndex = 14;
                    endIndex = beginIndex + 6;
                    spannableString.setSpan(colorSpan,beginIndex,endIndex,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    break;
            }
            return spannableString;
        }

    }
}
