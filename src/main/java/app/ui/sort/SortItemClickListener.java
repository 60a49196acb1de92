/*
 * Opens the result screen for a tapped child of one sort category, found by the row position fixed
 * when that row's grid was bound and the index from the tap.
 */
package app.ui.sort;

import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Activity.Sort.SortWidgetResultActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

import app.base.IntValueListener;

class SortItemClickListener extends IntValueListener {
    final SortContentAdapter adapter;
    final int position;

    SortItemClickListener(SortContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onIntValue(int index) {//子列表的位置
        super.onIntValue(index);
        ToastUtil.showToast(adapter.context, "~ItemSortContentItemAdapter~" + index);
        Logger.i(this.adapter.categoryList.get(position).getChild().get(index).getId());

        Intent intent = new Intent(BaseApplication.getAppContext(), SortWidgetResultActivity.class);
        Bundle bundle = new Bundle();
        // Row 1 with index 0 sends the id of categoryList[1]'s first child as CATEID, with
        // CATETYPE set to SORT.
        bundle.putString("CATEID", this.adapter.categoryList.get(position).getChild().get(index).getId());
        bundle.putString("CATETYPE", "SORT");
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
