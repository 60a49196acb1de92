package com.taltevex.xinhunbaoapp.Model.Entity.Sort;

import java.util.List;

/**
 * 搜索热门标签：每个标签有类型、参数与显示的文字（与 SearchTag 的 hotSearch 相同）
 */
public class SearchTagEntity {

    private int state;
    private String info;
    private List<HotSearchBean> hot_search;

    public int getState() {
        return state;
    }

    public String getInfo() {
        return info;
    }

    public List<HotSearchBean> getHot_search() {
        return hot_search;
    }

    public static class HotSearchBean {
        private String type;
        private String param;
        private String words;

        public String getType() {
            return type;
        }

        public String getParam() {
            return param;
        }

        public String getWords() {
            return words;
        }
    }
}
