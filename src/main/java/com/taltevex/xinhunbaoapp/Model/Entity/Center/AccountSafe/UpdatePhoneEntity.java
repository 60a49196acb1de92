package com.taltevex.xinhunbaoapp.Model.Entity.Center.AccountSafe;

/**
 * 绑定手机号结果（state 为 1 表示成功，info 为提示信息）
 */
public class UpdatePhoneEntity {

    private int state;
    private String info;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }
}
