/*
 * Version check reply that, unlike the other entities, does not extend StateEntity, so it carries
 * state but no info.
 */
package com.taltevex.xinhunbaoapp.Model.Entity.Center;

/**
 * 版本检测：新版本说明与 apk 地址（state 为 1 表示有新版本）
 */
public class UpdateEntity {

    private int state;
    private String new_ver;
    private String apk_url;

    public int getState() {
        return state;
    }

    public String getNew_ver() {
        return new_ver;
    }

    public String getApk_url() {
        return apk_url;
    }
}
