/*
 * Writes default preferences: first run true, logged out, history id 1. Each call overwrites what
 * is stored, so a later call also logs the user out.
 */
package com.taltevex.xinhunbaoapp.Main;

import android.content.Context;

import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

/**
 * 写入默认设置
 */
public class SettingsInitializer {

    public static void initDefaults(Context applicationContext) {
        SharedPreferencesUtil.setMark(applicationContext, "isFirstRun", true);
        SharedPreferencesUtil.setMark(applicationContext, "isLogin", false);
        SharedPreferencesUtil.setInt(applicationContext, "historyId", 1);
    }
}
