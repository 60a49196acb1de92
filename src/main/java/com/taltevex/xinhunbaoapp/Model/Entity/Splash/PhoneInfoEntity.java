package com.taltevex.xinhunbaoapp.Model.Entity.Splash;

/**
 * 上传手机信息的结果（state 为 1 表示成功，info 为提示信息）
 */
public class PhoneInfoEntity {

    private int state;
    private String info;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }
}
