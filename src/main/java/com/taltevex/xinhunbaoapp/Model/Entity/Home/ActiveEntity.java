/*
 * Hot activities reply: small_img and banner_img are single ImgBean images and hot_list a list of
 * them, each pairing an address with a link.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Home;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

import java.util.List;

/**
 * 首页热点活动：两张横幅与至少 4 个热门活动
 */
public class ActiveEntity extends StateEntity {

    private ImgBean small_img;
    private ImgBean banner_img;
    private List<ImgBean> hot_list;

    public ImgBean getSmall_img() {
        return small_img;
    }

    public ImgBean getBanner_img() {
        return banner_img;
    }

    public List<ImgBean> getHot_list() {
        return hot_list;
    }
}
