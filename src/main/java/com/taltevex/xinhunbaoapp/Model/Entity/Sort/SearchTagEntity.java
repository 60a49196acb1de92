/*
 * Hot tag reply read by SearchActivity.showTags; its list uses the nested type from SearchTag
 * rather than one of its own.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.StateEntity;

import java.util.List;

/**
 * 搜索热门标签：每个标签有类型、参数与显示的文字（即 SearchTag 的 HotSearchEntity）
 */
public class SearchTagEntity extends StateEntity {

    private List<SearchTag.DataEntity.HotSearchEntity> hot_search;

    public List<SearchTag.DataEntity.HotSearchEntity> getHot_search() {
        return hot_search;
    }
}
