package com.tellarix.mimi.bean;

import java.io.Serializable;

/**
 * The signed-in user as login and register return it; also a chat peer (id, name, avatar).
 */
public class LoginInfo implements Serializable {

    public String id;
    public String name;
    public String avatar;
    public String sex;
    public String mobile;
    public String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
