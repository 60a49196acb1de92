package com.taltevex.xinhunbaoapp.Model.Entity.Center.AccountSafe;

/**
 * 修改登录密码结果（state 为 1 表示成功，info 为提示信息）
 */
public class UpdateLoginPassEntity {

    private int state;
    private String info;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }
}
