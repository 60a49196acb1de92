package com.taltevex.xinhunbaoapp.Model.Entity.Center.AccountSafe;

/**
 * 修改支付密码结果（state 为 1 表示成功，info 为提示信息）
 */
public class UpdatePayPassEntity {

    private int state;
    private String info;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }
}
