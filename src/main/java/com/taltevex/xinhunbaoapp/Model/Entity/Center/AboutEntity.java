package com.taltevex.xinhunbaoapp.Model.Entity.Center;

/**
 * 关于页面：logo 与二维码地址（state 为 1 表示成功，info 为提示信息）
 */
public class AboutEntity {

    private int state;
    private String info;
    private String logo;
    private String qrcode;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public String getLogo() {
        return logo;
    }

    public String getQrcode() {
        return qrcode;
    }
}
