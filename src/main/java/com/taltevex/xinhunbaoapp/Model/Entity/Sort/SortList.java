/*
 * Holds a category list response with the same string-typed envelope as the search tag holder: a
 * success flag, code, message, server time and a data object. The data wraps top-level categories,
 * each with an id, name, icon and a list of second-level entries. Second-level entries have their
 * own id, name and icon but no child list, so the tree is exactly two levels deep. Nothing is
 * checked or defaulted, so any field, list or nested object that is never set reads as null.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Sort;

import java.util.List;

/**
 * 分类列表
 */

public class SortList {

    /**
     * Kept as a String rather than a boolean, so any test of it needs string equality, not a
     * boolean check.
     */
    private String isSuccess;
    private DataEntity data;
    private String code;
    private String message;
    private String serverTime;

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setData(DataEntity data) {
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

    public DataEntity getData() {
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
         * Null until set, and stored by reference, so the caller's list and this holder share the
         * same entries.
         */
        private List<CatListEntity> catList;

        public void setCatList(List<CatListEntity> catList) {
            this.catList = catList;
        }

        public List<CatListEntity> getCatList() {
            return catList;
        }

        public static class CatListEntity {

            private String catId;
            private String catName;
            private String catIcon;
            /**
             * Child categories one level down; this list is null when no children were set.
             */
            private List<SecListEntity> secList;

            public void setCatId(String catId) {
                this.catId = catId;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public void setCatIcon(String catIcon) {
                this.catIcon = catIcon;
            }

            public void setSecList(List<SecListEntity> secList) {
                this.secList = secList;
            }

            public String getCatId() {
                return catId;
            }

            public String getCatName() {
                return catName;
            }

            public String getCatIcon() {
                return catIcon;
            }

            public List<SecListEntity> getSecList() {
                return secList;
            }

            /**
             * Overwrites all four fields together and replaces secList as a whole rather than
             * merging into it; passing null for the list clears the children.
             */
            public void setSortListDatas(String catId, String catName, String catIcon, List<SecListEntity> secList){
                this.catId = catId;
                this.catName = catName;
                this.catIcon = catIcon;
                this.secList = secList;

            }

            /**
             * Uses the same field names as its parent but is a separate class with no child list,
             * so nesting stops here.
             */
            public static class SecListEntity {

                private String catId;
                private String catName;
                private String catIcon;

                public void setCatId(String catId) {
                    this.catId = catId;
                }

                public void setCatName(String catName) {
                    this.catName = catName;
                }

                public void setCatIcon(String catIcon) {
                    this.catIcon = catIcon;
                }

                public String getCatId() {
                    return catId;
                }

                public String getCatName() {
                    return catName;
                }

                public String getCatIcon() {
                    return catIcon;
                }
            }
        }
    }
}
