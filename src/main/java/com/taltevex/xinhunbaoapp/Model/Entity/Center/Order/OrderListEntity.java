/*
 * Order list reply: order_list holds OrderListBean entries, each with its status code and text,
 * totals, pay_url and a goods list of GoodsBean. Counts and prices are all kept as strings. Apart
 * from getters, only an order's name and goods and a goods item's name can be written.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Center.Order;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

import java.util.List;

/**
 * 订单列表，每页最多 10 个订单；order_status_code 为
 * ORDERFINISH / ORDERCLOSE / ORDERCANCEL / WAITPAY / WAITSEND / WAITRECEIVE 之一
 */
public class OrderListEntity extends StateEntity {

    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean {
        private String order_id;
        private String name;
        /**
         * Holds one of the codes listed above; order_status_desc is separate text.
         */
        private String order_status_code;
        private String order_status_desc;
        /**
         * goods_num and sum_price arrive as strings, so arithmetic needs parsing first.
         */
        private String goods_num;
        private String sum_price;
        private String pay_url;
        private List<GoodsBean> goods;

        public String getOrder_id() {
            return order_id;
        }

        public String getName() {
            return name;
        }

        public String getOrder_status_code() {
            return order_status_code;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getSum_price() {
            return sum_price;
        }

        public String getPay_url() {
            return pay_url;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Overwrites only name and goods; the order id, status, totals and pay_url keep their
         * values.
         */
        public void setOrderListDatas(String name, List<GoodsBean> goods) {
            this.name = name;
            this.goods = goods;
        }

        public static class GoodsBean {
            private String goods_name;
            private String original_img;
            private String goods_price;
            private String market_price;
            private String number;
            private String url;

            public String getGoods_name() {
                return goods_name;
            }

            /**
             * The only setter on a goods item; all other fields are read-only.
             */
            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getNumber() {
                return number;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
