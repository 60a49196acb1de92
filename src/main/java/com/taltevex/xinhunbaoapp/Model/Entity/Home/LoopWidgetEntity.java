/*
 * Home page top section reply: rote is a list of ImgBean, cate_list the category shortcuts with
 * id, name and image, and big_img a single ImgBean.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Home;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

import java.util.List;

/**
 * 首页轮播图、专区（10 个，最后一个为“全部”）与大图
 */
public class LoopWidgetEntity extends StateEntity {

    private List<ImgBean> rote;
    private List<CateListBean> cate_list;
    private ImgBean big_img;

    public List<ImgBean> getRote() {
        return rote;
    }

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public ImgBean getBig_img() {
        return big_img;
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

        /**
         * Sets all three fields of a shortcut in one call, so one can be filled in without a
         * reply.
         */
        public void setWidgetData(String id, String cat_name, String cat_img) {
            this.id = id;
            this.cat_name = cat_name;
            this.cat_img = cat_img;
        }
    }
}
