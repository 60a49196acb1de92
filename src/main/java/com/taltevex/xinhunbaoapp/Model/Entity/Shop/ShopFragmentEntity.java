/*
 * Reply entity adding one read-only string, cartlink, to the inherited state and info.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Shop;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 购物车页面链接（state 为 1 表示成功，info 为提示信息）
 */
public class ShopFragmentEntity extends StateEntity {

    private String cartlink;

    public String getCartlink() {
        return cartlink;
    }
}
