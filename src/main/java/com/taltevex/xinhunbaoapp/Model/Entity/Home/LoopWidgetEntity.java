package com.taltevex.xinhunbaoapp.Model.Entity.Home;

import java.util.List;

/**
 * 首页轮播图、专区（10 个，最后一个为“全部”）与大图
 */
public class LoopWidgetEntity {

    private int state;
    private String info;
    private List<RoteBean> rote;
    private List<CateListBean> cate_list;
    private BigImgBean big_img;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public List<RoteBean> getRote() {
        return rote;
    }

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public BigImgBean getBig_img() {
        return big_img;
    }

    public static class RoteBean {
        private String url;
        private String link;

        public String getUrl() {
            return url;
        }

        public String getLink() {
            return link;
        }
    }

    public static class CateListBean {
        private String id;
        private String cat_name;
        private String cat_img;

        public String getId() {
            return id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getCat_img() {
            return cat_img;
        }

        public void setWidgetData(String id, String cat_name, String cat_img) {
            this.id = id;
            this.cat_name = cat_name;
            this.cat_img = cat_img;
        }
    }

    public static class BigImgBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
