/*
 * Location reply entity adding city_id and city_name, both strings, to the inherited state and
 * info.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Splash;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

/**
 * 按经纬度取得的地区（state 为 1 表示成功，info 为提示信息）
 */
public class AreaEntity extends StateEntity {

    private String city_id;
    private String city_name;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
