/*
 * Goods list reply: goods holds GoodsBean items with name, image address, price and url, all
 * strings; setGoodsDatas lets code fill an item by hand.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Home;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

import java.util.List;

/**
 * 商品列表（首页热门商品、分类商品、搜索结果），每页最多 10 个
 */
public class GoodsEntity extends StateEntity {

    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean {
        private String goods_name;
        private String original_img;
        private String shop_price;
        private String url;

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Writes all four fields in one call; a null argument overwrites that field with null.
         */
        public void setGoodsDatas(String goods_name, String original_img, String shop_price, String url) {
            this.goods_name = goods_name;
            this.original_img = original_img;
            this.shop_price = shop_price;
            this.url = url;
        }
    }
}
