/*
 * Read-only reply entity adding the about page's logo and qrcode strings to the inherited state
 * and info.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Center;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 关于页面：logo 与二维码地址（state 为 1 表示成功，info 为提示信息）
 */
public class AboutEntity extends StateEntity {

    private String logo;
    private String qrcode;

    public String getLogo() {
        return logo;
    }

    public String getQrcode() {
        return qrcode;
    }
}
