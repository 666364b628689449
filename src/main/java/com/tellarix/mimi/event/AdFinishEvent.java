/*
 * Event object describing how an ad playback ended: optionType takes one of the TYPE_ string
 * constants, and cancelType is a separate reason string that starts empty.
 */
package com.tellarix.mimi.event;

public class AdFinishEvent {

    /**
     * 广告播放完成
     */
    public static final String TYPE_NO_TIME_FINISH="type_no_time_finish";

    /**
     * 点击了喜欢并播放完成
     */
    public static final String TYPE_LIKE_FINISH="type_like_finish";

    /**
     * 点击了不喜欢并播放完成
     */
    public static final String TYPE_UNLIKE_FINISH="type_unlike_finish";

    /**
     * 点击了超级喜欢选项播放完成
     */
    public static final String TYPE_SULIKE_FINISH="type_sulike_finish";

    /**
     * 点击了撤销并播放完成
     */
    public static final String TYPE_REGRET_FINISH="type_regret_finish";

    /**
     * 广告取消播放
     */
    public static final String TYPE_CANCEL="type_cancel";


    /**
     * 广告播放完成后的操作
     */
    public String optionType="";

    /**
     * 广告取消播放的原因
     */
    public String cancelType="";

    /**
     * Sets only optionType; cancelType stays empty unless a caller assigns it afterwards.
     */
    public AdFinishEvent(String optionType) {
        this.optionType = optionType;
    }
}
