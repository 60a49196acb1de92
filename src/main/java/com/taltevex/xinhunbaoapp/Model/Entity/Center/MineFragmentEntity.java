/*
 * Reply entity for the mine page: small_pic and username as strings, and three int counts,
 * wait_pay, wait_send and wait_receive, each read through its own getter with no setters.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Center;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 我的界面：头像、用户名与各状态订单数（state 为 1 表示成功，info 为提示信息）
 */
public class MineFragmentEntity extends StateEntity {

    private String small_pic;
    private String username;
    private int wait_pay;
    private int wait_send;
    private int wait_receive;

    public String getSmall_pic() {
        return small_pic;
    }

    public String getUsername() {
        return username;
    }

    public int getWait_pay() {
        return wait_pay;
    }

    public int getWait_send() {
        return wait_send;
    }

    public int getWait_receive() {
        return wait_receive;
    }
}
