/*
 * Read-only reply entity that adds a single string, xieyilink, to the inherited state and info.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Center.Login;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 注册协议链接（state 为 1 表示成功，info 为提示信息）
 */
public class RegisterAgreeEntity extends StateEntity {

    private String xieyilink;

    public String getXieyilink() {
        return xieyilink;
    }
}
