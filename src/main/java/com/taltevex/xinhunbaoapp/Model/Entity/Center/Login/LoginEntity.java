package com.taltevex.xinhunbaoapp.Model.Entity.Center.Login;

/**
 * 登录结果（state 为 1 表示成功，info 为提示信息）
 */
public class LoginEntity {

    private int state;
    private String info;
    private String token;
    private String user_id;
    private String mobile;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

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
