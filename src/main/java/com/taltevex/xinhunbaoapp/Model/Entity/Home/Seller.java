/*
 * Holds a seller-list response with the same envelope as Goods: code, message, success flag and
 * server time, all stored as strings. A nested data object carries the list of seller items. Each
 * item has an id, name, image URL and image name, set one field at a time or together through
 * setsellerDatas. Most accessors use a lowercase "seller" after get or set, while the image-name
 * pair uses a capital S.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Home;

import java.util.List;

public class  Seller  {

    private String code;
    private String message;
    /**
     * Kept as text rather than a boolean, so any check on it has to compare strings.
     */
    private String isSuccess;
    private String serverTime;
    /**
     * Null until setData is called.
     */
    private Seller.DataEntity data;

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setData(Seller.DataEntity data) {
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

    public Seller.DataEntity getData() {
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
         * Null until setsellerList is called.
         */
        private List<SellerListEntity> sellerList;

        public void setsellerList(List<SellerListEntity> sellerList) {
            this.sellerList = sellerList;
        }

        public List<SellerListEntity> getsellerList() {
            return sellerList;
        }

        public static class SellerListEntity{
            private String sellerId;
            private String sellerName;
            private String sellerImgURL;
            /**
             * The only item field whose getter and setter are spelled with a capital S.
             */
            private String sellerImgName;

            public void setsellerId(String sellerId) {
                this.sellerId = sellerId;
            }

            public void setsellerName(String sellerName) {
                this.sellerName = sellerName;
            }

            public void setsellerImgURL(String sellerImgURL) {
                this.sellerImgURL = sellerImgURL;
            }

            public String getsellerId() {
                return sellerId;
            }

            public String getsellerName() {
                return sellerName;
            }

            public String getsellerImgURL() {
                return sellerImgURL;
            }

            public String getSellerImgName() {
                return sellerImgName;
            }

            public void setSellerImgName(String sellerImgName) {
                this.sellerImgName = sellerImgName;
            }

            @Override
            public String toString() {
                // The label in the printed text starts with a lowercase "seller".
                return "sellerListEntity{" +
                        "sellerId='" + sellerId + '\'' +
                        ", sellerName='" + sellerName + '\'' +
                        ", sellerImgURL='" + sellerImgURL + '\'' +
                        ", sellerImgName='" + sellerImgName + '\'' +
                        '}';
            }

            /**
             * Sets all four item fields in one call, replacing any earlier values.
             */
            public void setsellerDatas(String sellerId , String sellerName , String sellerImgURL , String sellerImgName){
                this.sellerId = sellerId;
                this.sellerName = sellerName;
                this.sellerImgURL = sellerImgURL;
                this.sellerImgName = sellerImgName;
            }
        }
    }
}
