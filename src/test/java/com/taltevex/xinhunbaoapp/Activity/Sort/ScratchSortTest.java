package com.taltevex.xinhunbaoapp.Activity.Sort;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ScratchSortTest {
    static void dump(String tag, RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        System.out.println(tag + " h=" + rv.getHeight() + " children=" + rv.getChildCount() + " items=" + rv.getAdapter().getItemCount()
            + " lastVis=" + ((android.support.v7.widget.LinearLayoutManager) lm).findLastVisibleItemPosition()
            + " footer=" + RecyclerViewStateUtils.getFooterViewState(rv) + " childH=" + (rv.getChildCount() > 0 ? rv.getChildAt(0).getHeight() : -1));
    }
    @Test
    public void scratch() {
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortWidgetResultActivity.class)
                .putExtra("CATEID", "1041").putExtra("CATETYPE", "SORT");
        SortWidgetResultActivity a = Robolectric.buildActivity(SortWidgetResultActivity.class, intent).setup().get();
        dump("start", a.recyclerView);
        TestHelp.await(() -> a.goodsCount == 10);
        dump("page1", a.recyclerView);
        TestHelp.await(() -> !a.recyclerView.isLayoutRequested());
        dump("page1 laid", a.recyclerView);
        a.recyclerView.scrollToPosition(11);
        TestHelp.await(() -> !a.recyclerView.isLayoutRequested());
        dump("scrolled", a.recyclerView);
        TestHelp.await(() -> a.goodsList.size() == 12);
        dump("page2", a.recyclerView);
        TestHelp.await(() -> !a.recyclerView.isLayoutRequested());
        dump("page2 laid", a.recyclerView);
        a.recyclerView.scrollToPosition(0);
        TestHelp.await(() -> !a.recyclerView.isLayoutRequested());
        dump("top", a.recyclerView);
        a.recyclerView.scrollToPosition(a.recyclerView.getAdapter().getItemCount() - 1);
        TestHelp.await(() -> !a.recyclerView.isLayoutRequested());
        dump("end", a.recyclerView);
        View pull = a.findViewById(R.id.swrGoodsPullRV);
        System.out.println("pull h=" + pull.getHeight());
        ListGestures.pullDown(pull);
        TestHelp.await(() -> true);
        System.out.println("calls " + Backend.calls());
    }
}
