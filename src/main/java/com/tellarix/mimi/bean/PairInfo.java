/*
 * Nine public String fields, so numeric-looking values such as age and time are also held as text.
 */
package com.tellarix.mimi.bean;

/**
 * 配对对象
 */
public class PairInfo {
    public String id;
    public String avatar;
    public String name;
    public String age;
    public String juli;
    public String personlabel;
    public String occupation;
    public String status;
    public String time;
}
