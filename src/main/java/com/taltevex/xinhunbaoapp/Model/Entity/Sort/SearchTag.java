/*
 * Holds a hot-search tag response: a success flag, code, message and server time, all as strings,
 * plus a data object that wraps a list of tag entries, each carrying type, param and words
 * strings. None of the fields is checked or given a default, so anything never set reads as null.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Sort;

import java.util.List;

/**
 * 搜索热门标签
 */

public class SearchTag {

    private String isSuccess;
    /**
     * Null until setData is called, so callers must check it before calling getHotSearch.
     */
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
         * Stored by reference, so changes made through the list returned by getHotSearch change
         * this object's list as well.
         */
        private List<HotSearchEntity> hotSearch;

        public void setHotSearch(List<HotSearchEntity> hotSearch) {
            this.hotSearch = hotSearch;
        }

        public List<HotSearchEntity> getHotSearch() {
            return hotSearch;
        }

        public static class HotSearchEntity {

            private String type;
            private String param;
            private String words;


            public void setType(String type) {
                this.type = type;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public void setWords(String words) {
                this.words = words;
            }

            public String getType() {
                return type;
            }

            public String getParam() {
                return param;
            }

            public String getWords() {
                return words;
            }

            /**
             * Sets all three fields in one call, in the order type, param, words; the result is
             * the same as calling the three single setters.
             */
            public void setTagData(String type, String param, String words){
                this.type = type;
                this.param = param;
                this.words = words;
            }
        }
    }
}
