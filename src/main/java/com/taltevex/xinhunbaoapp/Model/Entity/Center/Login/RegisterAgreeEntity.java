package com.taltevex.xinhunbaoapp.Model.Entity.Center.Login;

/**
 * 注册协议链接（state 为 1 表示成功，info 为提示信息）
 */
public class RegisterAgreeEntity {

    private int state;
    private String info;
    private String xieyilink;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public String getXieyilink() {
        return xieyilink;
    }
}
