/*
 * Data holder for a full user profile: mostly String fields, age and point among them, plus
 * birthdaytime as a long, a list of QuestionInfo answers, a String list img, and five separate
 * image Strings from aimage to eimage.
 */
package com.tellarix.mimi.bean;

import java.util.List;

public class UserInfo {

    public String id;
    public String name;
    public String sex;
    public String age;
    public String avatar;
    public long birthdaytime;
    public String constellation;
    public String hometown;
    public String company;
    public String occupation;
    public String frequented;
    public String personlabel;
    public String foodlabel;
    public String musiclabel;
    public String travellabel;
    public String sportlabel;
    public String booklabel;
    /**
     * Each entry is a QuestionInfo whose id stays -1 unless it is set.
     */
    public List<QuestionInfo> myquestionanswers;
    public String personsign;
    public String point;
    public String lovenum;
    public List<String> img;
    public String workfield;
    public String tvlabel;
    public String love_me;
    public String juli;
    public String aimage;
    public String bimage;
    public String cimage;
    public String dimage;
    public String eimage;
    public String type;

    //是否已配对
    public int is_peidui;
    public String huoyue;

}
