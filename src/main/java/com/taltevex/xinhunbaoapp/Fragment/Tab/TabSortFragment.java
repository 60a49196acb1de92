/*
 * Shows the category (sort) tab. After the layout is inflated, onViewCreated binds the views, asks
 * the SortFragmentPresenter for category data using the userId stored in SharedPreferences, and
 * wires the toolbar. The presenter answers through the SortFragmentView callbacks. showCateList
 * replaces cateList and rebuilds the list's adapter, while the failure and message callbacks only
 * show toasts. The toolbar's back icon returns MainActivity to the home tab. The search text and
 * search field both open SearchActivity.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.sort.SortContentAdapter;
import app.contract.sort.SortFragmentContract;
import app.mvp.BasePresenter;
import app.presenter.sort.SortFragmentPresenter;

import com.taltevex.xinhunbaoapp.Activity.Search.SearchActivity;
import com.taltevex.xinhunbaoapp.Main.Base.BaseFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SortFragmentEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SortList;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class TabSortFragment extends BaseFragment implements SortFragmentContract.SortFragmentView
{
    private TextView toolbarSearchText;
    private ImageView toolbarBackIcon;

    private RecyclerView cateRecyclerView;
    /**
     * The adapter and layout manager are created anew on each showCateList call, not once at view
     * creation.
     */
    private SortContentAdapter cateAdapter;
    private LinearLayoutManager layoutManager;

    private ImageView itemImage;
    private TextView itemRecyclerText;
    private TextView itemText;
    private RecyclerView itemRecyclerView;
    /**
     * Starts empty so the field is never null before the first showCateList. After that call it
     * holds whatever list the entity returns.
     */
    private List<SortFragmentEntity.CateListBean> cateList = new ArrayList<>();    // 初始化为空数据
    private List<SortList.DataEntity.CatListEntity.SecListEntity> secCateList = new ArrayList<>();    // 初始化为空数据

    /**
     * Creates the presenter for this fragment
     */
    @Override
    protected BasePresenter createPresenter()
    {
        // requestSortData casts presenter to SortFragmentPresenter, and that cast holds because
        // the presenter is created here through initPresenter.
        return initPresenter();
    }

    /**
     * Inflates the layout for this fragment.
     *
     * @param inflater  The layout inflater used to inflate the XML layout for this fragment
     * @param container The parent container where this fragment will be inflated into.
     * @param savedInstanceState  Bundle
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_tab_sort, container, false);
    }

    /**
     * This method is called immediately after the layout has been inflated
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The order matters: initView must bind the views before initData triggers a request whose
        // callback touches cateRecyclerView, and before onViewReady attaches listeners to the
        // toolbar views.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData(); // Presenter数据
        onViewReady(view, savedInstanceState);
    }


    protected SortFragmentPresenter initPresenter()
    {
        return new SortFragmentPresenter();
    }

    @Override
    public void initData()
    {
        super.initData();
        // The request is sent every time the view is created, so returning to this tab after the
        // view was destroyed fetches the categories again.
        requestSortData();
    }

    /**
     * Sets up the toolbar listeners once the views are bound
     */
    @Override
    public void onViewReady(View view, Bundle savedInstanceState)
    {
        super.onViewReady(view, savedInstanceState);
        toolbarBackIcon.setOnClickListener(this);
        toolbarSearchText.setOnClickListener(this);
        // The search field is made non-focusable so that a tap does not open the keyboard; it
        // reaches the click listener and opens SearchActivity instead.
        findSearchEditText(view).setFocusable(false);
        findSearchEditText(view).setOnClickListener(this);
    }

    /**
     * Initialize and setup the views
     *
     * @param view The layout for this Fragment
     */
    @Override
    public void initView(View view)
    {
        super.initView(view);

        toolbarBackIcon = (ImageView) view.findViewById(R.id.sToolBarIVBack);
        toolbarSearchText = (TextView) view.findViewById(R.id.sToolBarTVSearch);

        cateRecyclerView = (RecyclerView) view.findViewById(R.id.sRVList);

        itemImage = (ImageView) view.findViewById(R.id.sItemIV);
        itemText = (TextView) view.findViewById(R.id.sItemTV);
        itemRecyclerView = (RecyclerView) view.findViewById(R.id.sItemRV);
        itemRecyclerText = (TextView) view.findViewById(R.id.sItemRVTV);
    }

    private EditText findSearchEditText(View view)
    {
        // The view is looked up on each call rather than kept in a field.
        return (EditText) view.findViewById(R.id.sToolBarETSearch);
    }

    private void requestSortData()
    {
        ((SortFragmentPresenter) presenter).loadSortData(SharedPreferencesUtil.getString(BaseApplication.
                getAppContext(),"userId"));
    }

    /**
     * View 监听事件处理
     */
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            /**  ------  Start ToolBar Listener  */
            case R.id.sToolBarIVBack:
                ((MainActivity)getActivity()).showHomeTab();
                break;
            // Both the search field and the search text fall through to the same case, so either
            // one opens SearchActivity.
            case R.id.sToolBarETSearch:
            case R.id.sToolBarTVSearch:
            {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
            break;
            /**  ------  End ToolBar Listener  */
            default:
                break;
        }
    }

    @Override
    public void showCateList(SortFragmentEntity sortFragmentEntity)
    {
        // The previous list is replaced, not merged, and the views are rebuilt at once from the
        // new list.
        cateList = sortFragmentEntity.getCate_list();
        setupRecyclerViews();
    }

    @Override
    public void showFailure(SortFragmentEntity sortFragmentEntity)
    {
        // The toast shows the server's info text from the failed response, and the current list is
        // left as it is.
        Toast.makeText(BaseApplication.getAppContext(), sortFragmentEntity.getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String showText)
    {
        Toast.makeText(BaseApplication.getAppContext(), showText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Add data to the {@link RecyclerView} and send them to the {@link SortContentAdapter}
     */
    private void setupRecyclerViews()
    {
        // A new adapter replaces the old one on every call, so the RecyclerView always shows
        // exactly the latest cateList.
        cateAdapter = new SortContentAdapter(getContext());
        cateAdapter.setCategoryList(cateList);
        cateRecyclerView.setAdapter(cateAdapter);
        layoutManager = new LinearLayoutManager(getContext());
        cateRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not take part in nested scroll with its parent,
        // so the two do not compete for drag gestures.
        cateRecyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    public void onDestroyView()
    {
        // Only the base teardown runs here; the fields keep their references until the fragment
        // itself is released.
        super.onDestroyView();
    }
}
