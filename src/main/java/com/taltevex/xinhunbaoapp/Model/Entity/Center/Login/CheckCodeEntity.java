package com.taltevex.xinhunbaoapp.Model.Entity.Center.Login;

/**
 * 发送 / 校验短信验证码的结果（state 为 1 表示成功，info 为提示信息）
 */
public class CheckCodeEntity {

    private int state;
    private String info;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }
}
