/*
 * onKeyDown returns true for Back, consuming it, and false for any other key so the caller can
 * handle it; lastBackTime starts at 0, so the first Back always shows the hint.
 */
package com.taltevex.xinhunbaoapp.Utils.BaseUtil;

import android.app.Activity;
import android.view.KeyEvent;

import com.taltevex.xinhunbaoapp.Main.Base.ActivityStack;

/**
 * Back once shows a hint; Back again within two seconds finishes every screen. Other keys pass
 * through.
 */
public class DoubleClickExitHelper {

    private static final long EXIT_INTERVAL = 2000;

    private final Activity activity;
    private long lastBackTime;

    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // E.g. Back at 10000 and 11500 ms: 1500 < 2000, so all screens close; at 12500 instead,
        // the hint shows again and the window restarts.
        if (lastBackTime > 0 && now - lastBackTime < EXIT_INTERVAL) {
            ActivityStack.getInstance().finishAll();
        } else {
            lastBackTime = now;
            ToastUtil.showToast(activity, "再按一次退出程序");
        }
        return true;
    }
}
