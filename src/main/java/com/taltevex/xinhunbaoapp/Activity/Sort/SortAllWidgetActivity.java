/*
 * Shows the full category list. On creation it binds the toolbar and list views, fills the
 * toolbar, then asks the presenter for every category of the stored user. The presenter answers
 * through the contract callbacks: a success replaces the category list and builds a new adapter
 * and linear layout for the RecyclerView, while a failure or message only shows a toast. The views
 * must be found in initListeners before showLoading touches them, and the RecyclerView has no
 * adapter until the first successful reply.
 */
package com.taltevex.xinhunbaoapp.Activity.Sort;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.sort.SortAllWidgetContract;
import app.mvp.BasePresenter;
import app.presenter.sort.SortAllWidgetPresenter;
import app.ui.sort.AllWidgetAdapter;

import com.activeandroid.Cache;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.AllWidgetEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类全部Activity
 */

public class SortAllWidgetActivity extends BaseActivity implements SortAllWidgetContract.View {

    private ImageView backButton;
    private TextView titleView;

    /**
     * Starts empty and is replaced as a whole by the reply's list in showWidgets.
     */
    private List<AllWidgetEntity.CateListBean> cateList = new ArrayList<>();
    private List<AllWidgetEntity.CateListBean.ChildBean> childList = new ArrayList<>();

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AllWidgetAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_all_widget);
        // Order matters: initListeners finds the toolbar views that showLoading dereferences, so
        // swapping these calls would hit null views.
        initListeners();
        // showLoading and hideLoading run back to back as setup steps here, not as a loading
        // indicator: the first fills the toolbar, the second starts the category request.
        showLoading();
        hideLoading();
        restoreState(savedInstanceState);
    }

    protected SortAllWidgetPresenter initPresenter() {
        return new SortAllWidgetPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        recyclerView = (RecyclerView) findViewById(R.id.allWidgetRV);
        backButton = (ImageView) findViewById(R.id.xhbToolBarIVBack);
        titleView = (TextView) findViewById(R.id.xhbToolBarTVTitle);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        backButton.setVisibility(View.VISIBLE);
        // The click comes back to this activity's onClick, which closes the screen for this view
        // id.
        backButton.setOnClickListener(this);
        titleView.setText("全部分类");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        loadCategories();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    /**
     * Requests every category for the stored user id. The second argument is always "1". The
     * presenter replies through showWidgets, showFailure or showMessage.
     */
    private void loadCategories() {
        ((SortAllWidgetPresenter) presenter).loadAllWidget(SharedPreferencesUtil.getString(activity, "userId"), "1");
    }

    @Override
    public void showWidgets(AllWidgetEntity allWidgetEntity) {
        // The reply's list replaces the current one, and the adapter is rebuilt rather than
        // notified of the change.
        cateList = allWidgetEntity.getCate_list();
        setupRecyclerView();
    }

    @Override
    public void showFailure(AllWidgetEntity entity) {
        // Shows the reply's info text; the list and adapter are left as they were.
        Toast.makeText(activity, entity.getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String str) {
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a new adapter and layout manager on each call, so a later reply replaces both instead
     * of updating the ones already set.
     */
    private void setupRecyclerView() {
        // 2.1创建适配器
        adapter = new AllWidgetAdapter(this);
        adapter.setCategoryList(cateList);

        // 3.给recyclerView设置适配器
        recyclerView.setAdapter(adapter);

        // 4.1创建布局管理器
        layoutManager = new LinearLayoutManager(Cache.getContext());

        // 4.2给recyclerView设置布局管理器
        recyclerView.setLayoutManager(layoutManager);

        // Stops the list from passing its scrolling on to an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every click first goes to the superclass; here only the toolbar back button is handled,
        // and it closes the screen.
        switch (v.getId()) {
            case R.id.xhbToolBarIVBack:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void fillPlaceholderData() {
        AllWidgetEntity.CateListBean.ChildBean child = new AllWidgetEntity.CateListBean.ChildBean();
        child.setCat_name("   ");

        childList.add(child);
        childList.add(child);
        childList.add(child);
        childList.add(child);
        childList.add(child);
        childList.add(child);
        childList.add(child);
        childList.add(child);
        childList.add(child);

        AllWidgetEntity.CateListBean category = new AllWidgetEntity.CateListBean();
        category.setSortListDatas("   ", childList);

        cateList.add(category);
        cateList.add(category);
    }

}
