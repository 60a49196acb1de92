/*
 * Two-level category reply: cate_list holds top groups, each with a name and a child list whose
 * entries carry an id, cat_name and cat_img.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Home;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

import java.util.List;

/**
 * 全部专区：每个一级专区带名称与其二级专区
 */
public class AllWidgetEntity extends StateEntity {

    private List<CateListBean> cate_list;

    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public static class CateListBean {
        private String name;
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * Sets both fields of the group at once, replacing any child list it held.
         */
        public void setSortListDatas(String name, List<ChildBean> child) {
            this.name = name;
            this.child = child;
        }

        public static class ChildBean {
            private String id;
            private String cat_name;
            private String cat_img;

            public String getId() {
                return id;
            }

            public String getCat_name() {
                return cat_name;
            }

            /**
             * The only setter on a child; id and cat_img stay as the reply gave them.
             */
            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public String getCat_img() {
                return cat_img;
            }
        }
    }
}
