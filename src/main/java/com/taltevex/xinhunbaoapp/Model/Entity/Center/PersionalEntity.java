/*
 * Profile reply entity: small_pic, username, name, sex and birthday, all strings with getters
 * only; sex and birthday keep whatever text the reply holds.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Center;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 个人资料（state 为 1 表示成功，info 为提示信息）
 */
public class PersionalEntity extends StateEntity {

    private String small_pic;
    private String username;
    private String name;
    private String sex;
    private String birthday;

    public String getSmall_pic() {
        return small_pic;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }
}
