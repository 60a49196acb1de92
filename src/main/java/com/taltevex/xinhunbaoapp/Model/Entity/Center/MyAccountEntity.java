package com.taltevex.xinhunbaoapp.Model.Entity.Center;

/**
 * 我的账户：余额（state 为 1 表示成功，info 为提示信息）
 */
public class MyAccountEntity {

    private int state;
    private String info;
    private String money;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public String getMoney() {
        return money;
    }
}
