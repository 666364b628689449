/*
 * Data holder for five integer counts plus a list of UserSimpleInfo entries in information.
 */
package com.tellarix.mimi.bean;

import java.util.List;

public class HomePageInfo {
    public int fanhui_num;
    public int super_like_num;
    public int my_like_num;
    public int all_super_like_num;
    public int ad_num;

    public List<UserSimpleInfo> information;
}
