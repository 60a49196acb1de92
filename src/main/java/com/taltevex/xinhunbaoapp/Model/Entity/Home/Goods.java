/*
 * Holds a goods-list response: an envelope of code, message, success flag and server time, all
 * kept as strings, plus a nested data object that carries the list of goods items. Each item keeps
 * its id, name, image URL and prices as strings, so nothing here parses a number or a URL. Item
 * values are set one field at a time or together through setGoodsDatas, and toString prints every
 * item field.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Home;

import java.util.List;

public class Goods {

    private String code;
    private String message;
    /**
     * Kept as text rather than a boolean, so any check on it has to compare strings.
     */
    private String isSuccess;
    private String serverTime;
    /**
     * Null until setData is called; getData returns it as stored.
     */
    private Goods.DataEntity data;

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setData(Goods.DataEntity data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public Goods.DataEntity getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getServerTime() {
        return serverTime;
    }

    public static class DataEntity {
        /**
         * Null until setGoodsList is called.
         */
        private List<GoodsListEntity> goodsList;

        public void setGoodsList(List<GoodsListEntity> goodsList) {
            this.goodsList = goodsList;
        }

        public List<GoodsListEntity> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListEntity{
            private String goodsId;
            private String goodsName;
            private String goodsImgURL;
            /**
             * Prices are plain strings, so no rounding or currency handling happens in this class.
             */
            private String salePrice;
            /**
             * Has no getter or setter here, and setGoodsDatas leaves it alone; in this class only
             * toString reads it.
             */
            private String marketPrice;

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsImgURL(String goodsImgURL) {
                this.goodsImgURL = goodsImgURL;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImgURL() {
                return goodsImgURL;
            }

            public String getSalePrice() {
                return salePrice;
            }

            @Override
            public String toString() {
                return "GoodsListEntity{" +
                        "goodsId='" + goodsId + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", goodsImgURL='" + goodsImgURL + '\'' +
                        ", salePrice='" + salePrice + '\'' +
                        ", marketPrice='" + marketPrice + '\'' +
                        '}';
            }

            /**
             * Sets four of the five item fields in one call; marketPrice keeps whatever value it
             * already had.
             */
            public void setGoodsDatas(String goodsId , String goodsName , String goodsImgURL , String salePrice){
                this.goodsId = goodsId;
                this.goodsName = goodsName;
                this.goodsImgURL = goodsImgURL;
                this.salePrice = salePrice;
            }
        }
    }
}
