/*
 * Reruns a past search when a row in SearchActivity's history list is tapped. It records the
 * chosen row and copies that entry's title into the search box, with the cursor at its end. It
 * then searches for that title and stores 1000 under "selectId".
 */
package com.taltevex.xinhunbaoapp.Activity.Search;

import android.view.View;
import android.widget.AdapterView;

import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

/**
 * TODO--搜索记录点击事件
 */
class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchHistoryItemClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position comes from the tapped row, so it indexes historyList as it was when the
                // row was drawn.
                activity.selectedPosition = position;

                activity.getSearchEditText().setText(activity.historyList.get(position).getTitle());
                // The selection is set to the title's length, which puts the cursor after its last
                // character.
                activity.getSearchEditText().setSelection(activity.historyList.get(position).getTitle().length());

                ToastUtil.showToast(activity, "-----position-" + position);
                activity.performSearch(activity.historyList.get(position).getTitle());
                SharedPreferencesUtil.setInt(activity.getApplicationContext(), "selectId", 1000);
        }
}
