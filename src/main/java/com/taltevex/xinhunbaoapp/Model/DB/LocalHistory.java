/*
 * ActiveAndroid model for the LocalHistory table; each field maps to its named column, title is
 * the only field with a getter, and the others are written through setters.
 */
package com.taltevex.xinhunbaoapp.Model.DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 本地搜索历史（ActiveAndroid表），一行一条搜索记录
 */
@Table(name = "LocalHistory")
public class LocalHistory extends Model {

    /**
     * A plain int column, separate from the Long id that ActiveAndroid's Model keeps for each row.
     */
    @Column(name = "historyId")
    private int historyId;

    @Column(name = "title")
    private String title;   // 搜索的文字

    @Column(name = "type")
    private String type;

    @Column(name = "param")
    private String param;

    @Column(name = "clicktime")
    private long clicktime; // 搜索时间，按它倒序显示

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setClicktime(long clicktime) {
        this.clicktime = clicktime;
    }
}
