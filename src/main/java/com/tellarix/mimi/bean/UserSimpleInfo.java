/*
 * Serializable user summary, so an instance can be passed whole wherever a Serializable is
 * accepted, such as Intent extras; all its fields are primitives or Strings.
 */
package com.tellarix.mimi.bean;

import java.io.Serializable;

public class UserSimpleInfo implements Serializable {

    //Android端自定义字段，用于存储用户选择的项类型
    public String optionType;

    //用于引导页输出view
    public boolean forGuide;
    public int avatarSrc;

    public String id;
    public String avatar;
    public String age;
    public String sex;
    public int status;
    public String image_num;
    public String name;
    public String constellation;
    public String type;
    public long birthdaytime;
    public String occupation;

}
