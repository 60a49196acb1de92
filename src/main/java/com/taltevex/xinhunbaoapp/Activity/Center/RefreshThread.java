/*
 * Pauses a worker thread for a second, then checks connectivity and posts one empty message to
 * CenterOrderListActivity's handler.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.NetworkUtil;

/**
 * 订单列表加载下一页的thread
 */

class RefreshThread extends Thread {
    final CenterOrderListActivity activity;

    RefreshThread(CenterOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing here, as no Runnable was given to this Thread.
        super.run();
        try {
            // An interrupt only ends the pause early; the check and the message still follow.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // -1 loads the next page, -3 shows the network-error footer; both run on the handler's thread.
        if (NetworkUtil.isNetworkAvailable(Cache.getContext())) {
            activity.handler.sendEmptyMessage(-1);
        } else {
            activity.handler.sendEmptyMessage(-3);
        }

    }
}
