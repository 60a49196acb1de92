package com.taltevex.xinhunbaoapp.Model.Entity.Shop;

/**
 * 购物车页面链接（state 为 1 表示成功，info 为提示信息）
 */
public class ShopFragmentEntity {

    private int state;
    private String info;
    private String cartlink;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public String getCartlink() {
        return cartlink;
    }
}
