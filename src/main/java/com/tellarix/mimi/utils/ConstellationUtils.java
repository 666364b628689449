/*
 * Maps a date to one of twelve zodiac signs and builds colored text labels for it. A millisecond
 * timestamp becomes a month and day through a Calendar in the default time zone.
 * getConstellationIndex then picks an index from 0 to 11 using fixed cutoff days, and that index
 * selects both the sign name and its hex color from two parallel arrays. Both span builders wrap
 * the name in a RoundBackgroundColorSpan given the sign color and Color.WHITE, differing only in
 * the first constructor argument, 4 versus 25.
 */
package com.tellarix.mimi.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.tellarix.mimi.widget.RoundBackgroundColorSpan;

import java.util.Calendar;

public class ConstellationUtils {

    /**
     * Index 0 is the sign starting March 21, and the order follows the calendar from there; it
     * must stay aligned with constellationColor.
     */
    private static String[] constellationName = new String[]{
            "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座",
            "水瓶座", "双鱼座"};

    /**
     * Parallel to constellationName; each entry goes through Color.parseColor, so it must be a
     * valid #RRGGBB string.
     */
    private static String[] constellationColor = new String[]{
            "#9acb6f", "#795ba4", "#34b3e5", "#9966CC", "#9ccc6e", "#e1a92f",
            "#2f72ba", "#e39ac1", "#6ac6db", "#e25f9e", "#8c4c23", "#2d87c9"};

    public static SpannableStringBuilder getConstellationSpan(long milliSeconds) {
        ConstellationInfo constellationInfo = getConstellation(milliSeconds);
        SpannableStringBuilder ssb = new SpannableStringBuilder(constellationInfo.name);
        RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(4,
                constellationInfo.color, Color.WHITE);
        // Every name is exactly three characters, so the range 0 to 3 covers the whole label.
        ssb.setSpan(span, 0, 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }


    /**
     * 根据毫秒数 获取对应星座
     *
     * @param milliSeconds Unix时间戳
     * @return ConstellationInfo
     */
    public static ConstellationInfo getConstellation(long milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1 to 12 months
        // getConstellationIndex expects.
        return getConstellation(calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 根据生日，计算星座
     */
    public static ConstellationInfo getConstellation(int month, int day) {
        int index = getConstellationIndex(month, day);
        ConstellationInfo constellationInfo = new ConstellationInfo();
        constellationInfo.name = constellationName[index];
        constellationInfo.color = Color.parseColor(constellationColor[index]);
        return constellationInfo;
    }


    public static SpannableStringBuilder getConstellationCircleSpan(long milliSeconds) {
        ConstellationInfo constellationInfo = getConstellation(milliSeconds);
        SpannableStringBuilder ssb = new SpannableStringBuilder(constellationInfo.name);
        RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(25,
                constellationInfo.color, Color.WHITE);
        // Same label as getConstellationSpan, built with 25 instead of 4 as the span's first
        // argument.
        ssb.setSpan(span, 0, 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }


    public static class ConstellationInfo {
        public String name;
        public int color;
    }

    /**
     * Each month splits at a cutoff day: days up to it get the sign running into that month, and
     * later days get the next sign. For example, March 20 returns 11 and March 21 returns 0.
     * Months outside 1 to 12 fall to 0, and the day is never range-checked.
     */
    public static int getConstellationIndex(int month, int day) {
        switch (month) {
            case 1:
                return day <= 19 ? 9 : 10;
            case 2:
                return day <= 18 ? 10 : 11;
            case 3:
                return day <= 20 ? 11 : 0;
            case 4:
                return day <= 19 ? 0 : 1;
            case 5:
                return day <= 20 ? 1 : 2;
            case 6:
                return day <= 21 ? 2 : 3;
            case 7:
                return day <= 22 ? 3 : 4;
            case 8:
                return day <= 22 ? 4 : 5;
            case 9:
                return day <= 22 ? 5 : 6;
            case 10:
                return day <= 23 ? 6 : 7;
            case 11:
                return day <= 22 ? 7 : 8;
            case 12:
                return day <= 21 ? 8 : 9;
            default:
                return 0;
        }
    }
}
