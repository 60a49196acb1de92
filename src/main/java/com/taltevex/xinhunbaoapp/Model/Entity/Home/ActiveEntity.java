package com.taltevex.xinhunbaoapp.Model.Entity.Home;

import java.util.List;

/**
 * 首页热点活动：两张横幅与至少 4 个热门活动
 */
public class ActiveEntity {

    private int state;
    private String info;
    private SmallImgBean small_img;
    private BannerImgBean banner_img;
    private List<HotListBean> hot_list;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public SmallImgBean getSmall_img() {
        return small_img;
    }

    public BannerImgBean getBanner_img() {
        return banner_img;
    }

    public List<HotListBean> getHot_list() {
        return hot_list;
    }

    public static class SmallImgBean {
        private String url;
        private String link;

        public String getUrl() {
            return url;
        }

        public String getLink() {
            return link;
        }
    }

    public static class BannerImgBean {
        private String url;
        private String link;

        public String getUrl() {
            return url;
        }

        public String getLink() {
            return link;
        }
    }

    public static class HotListBean {
        private String url;
        private String link;

        public String getUrl() {
            return url;
        }

        public String getLink() {
            return link;
        }
    }
}
