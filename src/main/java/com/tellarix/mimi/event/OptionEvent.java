/*
 * Event carrying an int choice; the OPTION_ constants define values 1, 2 and 3 for type.
 */
package com.tellarix.mimi.event;

public class OptionEvent {

    public final static int OPTION_LIKE=1;

    public final static int OPTION_SUPER_LIKE=2;
    /**
     * 点击了不喜欢
     */
    public final static int OPTION_UNLIKE=3;

    /**
     * 选择的类型
     */
    public int type;


    public OptionEvent(int type) {
        this.type = type;
    }
}
