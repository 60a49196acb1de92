package com.taltevex.xinhunbaoapp.Model.Entity.Dai;

/**
 * 贷款页面 h5 链接（state 为 1 表示成功，info 为提示信息）
 */
public class DaiFragmentEntity {

    private int state;
    private String info;
    private String xhdlink;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public String getXhdlink() {
        return xhdlink;
    }
}
