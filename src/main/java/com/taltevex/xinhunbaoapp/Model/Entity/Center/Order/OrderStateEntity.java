package com.taltevex.xinhunbaoapp.Model.Entity.Center.Order;

/**
 * 取消 / 删除 / 确认收货订单的结果（state 为 1 表示成功，info 为提示信息）
 */
public class OrderStateEntity {

    private int state;
    private String info;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }
}
