/*
 * Same one-second delay for SearchResultActivity: after the pause it checks connectivity and posts
 * one empty message to resultHandler.
 */
package com.taltevex.xinhunbaoapp.Activity.Search;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.NetworkUtil;

/**
 * 搜索结果加载更多thread
 */

class LoadMoreThread extends Thread {
    final SearchResultActivity activity;

    LoadMoreThread(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Interruption cuts the pause short but does not cancel the message.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // -1 请求下一页，-3 显示网络错误
        if (NetworkUtil.isNetworkAvailable(Cache.getContext())) {
            activity.resultHandler.sendEmptyMessage(-1);
        } else {
            activity.resultHandler.sendEmptyMessage(-3);
        }

    }
}
