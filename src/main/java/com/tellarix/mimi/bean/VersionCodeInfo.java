package com.tellarix.mimi.bean;

public class VersionCodeInfo {
    public int is_gengxin;
    public int new_banben;
}
