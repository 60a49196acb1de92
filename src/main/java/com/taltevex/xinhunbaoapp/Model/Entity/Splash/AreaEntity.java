package com.taltevex.xinhunbaoapp.Model.Entity.Splash;

/**
 * 按经纬度取得的地区（state 为 1 表示成功，info 为提示信息）
 */
public class AreaEntity {

    private int state;
    private String info;
    private String city_id;
    private String city_name;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
