/*
 * Runs on its own thread for one load-more request. It waits one second, checks network access,
 * and then posts -1 to the activity's resultHandler so the next page is fetched, or -3 so the
 * network-error footer is shown.
 */
package com.taltevex.xinhunbaoapp.Activity.Sort;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.NetworkUtil;

/**
 * 加载thread
 */

class SortResultLoadThread extends Thread {
    final SortWidgetResultActivity activity;

    SortResultLoadThread(SortWidgetResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (NetworkUtil.isNetworkAvailable(Cache.getContext())) {
            activity.resultHandler.sendEmptyMessage(-1);
        } else {
            activity.resultHandler.sendEmptyMessage(-3);
        }

    }
}
