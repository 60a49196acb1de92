/*
 * Login reply entity adding token, user_id and mobile strings, all read-only; user_id is a string
 * here, not a number.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Center.Login;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 登录结果（state 为 1 表示成功，info 为提示信息）
 */
public class LoginEntity extends StateEntity {

    private String token;
    private String user_id;
    private String mobile;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }
}
