/*
 * Reply entity whose one addition is money, held as a string rather than a number.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Center;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 我的账户：余额（state 为 1 表示成功，info 为提示信息）
 */
public class MyAccountEntity extends StateEntity {

    private String money;

    public String getMoney() {
        return money;
    }
}
