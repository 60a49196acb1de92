/*
 * Opens the result screen for a tapped child of one category row, whose position was fixed when
 * that row's grid was bound.
 */
package app.ui.sort;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.taltevex.xinhunbaoapp.Activity.Sort.SortWidgetResultActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

import app.base.IntValueListener;

class AllWidgetClickListener extends IntValueListener {
    final AllWidgetAdapter adapter;
    final int position;

    AllWidgetClickListener(AllWidgetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onIntValue(int index) {//所有分类(点击子项)
        super.onIntValue(index);
        ToastUtil.showToast(adapter.context, "~ItemWidgetAdapter~" + index);
        Log.d("---------------------", "onItemClick: " + index);

        Intent intent = new Intent(BaseApplication.getAppContext(), SortWidgetResultActivity.class);
        Bundle bundle = new Bundle();
        // Row 2 and index 3 send the id of categoryList[2]'s fourth child as CATEID, with CATETYPE
        // set to SORT.
        bundle.putString("CATEID", this.adapter.categoryList.get(position).getChild().get(index).getId());
        bundle.putString("CATETYPE", "SORT");
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
