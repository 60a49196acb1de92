/*
 * Read-only pair of strings with no setters, used by ActiveEntity and LoopWidgetEntity for each
 * image.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Home;

/**
 * 首页图片：图片地址与点击后打开的链接
 */
public class ImgBean {
    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
