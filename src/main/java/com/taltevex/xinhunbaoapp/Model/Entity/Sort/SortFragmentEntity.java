/*
 * Category page reply: cate_list holds top categories, each with cat_name, sort_img and child
 * categories having an id and name. Unlike AllWidgetEntity's groups, nothing here has a setter and
 * children carry no image.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

import java.util.List;

/**
 * 分类界面：一级分类（名称、图片）与其二级分类
 */
public class SortFragmentEntity extends StateEntity {

    private List<CateListBean> cate_list;

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public static class CateListBean {
        private String cat_name;
        private String sort_img;
        private List<ChildBean> child;

        public String getCat_name() {
            return cat_name;
        }

        public String getSort_img() {
            return sort_img;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {
            private String id;
            private String cat_name;

            public String getId() {
                return id;
            }

            public String getCat_name() {
                return cat_name;
            }
        }
    }
}
