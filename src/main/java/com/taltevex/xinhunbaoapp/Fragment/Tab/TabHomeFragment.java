/*
 * Builds the home tab: a toolbar from the fragment's own layout, plus a separately inflated header
 * (image banner, category grid, three single banners, four hot-activity images, seller and goods
 * sections) placed on top of a two-column goods list inside a pull-to-refresh view. onViewCreated
 * binds the toolbar, inflates and binds the header, then initData asks the HomePresenter for
 * goods, category widgets and activities, and onViewReady fills placeholders and builds the list.
 * The presenter's show callbacks swap placeholders for server data, with showGoods replacing or
 * appending by pageIndex. Taps go through one onClick switched on view id, and HomeHandler
 * messages update the list footer or refresh the adapter.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import config.HomeStrings;
import app.contract.home.HomeContract;
import app.home.HomePresenter;
import app.mvp.BasePresenter;
import app.ui.home.GoodsAdapter;
import app.ui.home.SellerAdapter;
import app.ui.home.WidgetAdapter;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Activity.Search.SearchActivity;
import com.taltevex.xinhunbaoapp.Activity.Sort.SortWidgetResultActivity;
import com.taltevex.xinhunbaoapp.Main.Base.BaseFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.ActiveEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.LoopWidgetEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.Seller;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;
import com.taltevex.xinhunbaoapp.Widget.Load.LoadingFooter;
import com.taltevex.xinhunbaoapp.Widget.Load.RecyclerViewStateUtils;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.EndlessRecyclerOnScrollListener;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.HeaderAndFooterRecyclerViewAdapter;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.HeaderSpanSizeLookup;
import com.taltevex.xinhunbaoapp.Widget.RecyclerView.RecyclerViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Home页
 * 滚动BannerView，轮换Widget，热门活动，活动Banner，热销商户，商品瀑布流
 */
public class TabHomeFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, 
        HomeContract.HomeView,
        OnItemClickListener {

    /**
     * Section containers. Only toolBarView comes from the fragment root in initView; the rest are
     * found in headerView by bindHeaderViews.
     */
    private View toolBarView,             // 头ToolBar
                 advertiseView,           // 广告图
                 widgetView,              // 分类轮询
                 banner1View,             // Banner1
                 banner2View,             // Banner2
                 hotActiveView,
                 bottomView,
                 banner3View ,
                  goodsView;

    /**
     * Each adapter and grid manager is created anew whenever its init method runs, so a reference
     * kept elsewhere goes stale after showGoods rebuilds page 1.
     */
    private GoodsAdapter goodsAdapter;
    private SellerAdapter sellerAdapter;
    private WidgetAdapter widgetAdapter;
    private GridLayoutManager sellerLayoutManager;
    private GridLayoutManager widgetLayoutManager;
    private GridLayoutManager goodsLayoutManager;

    /**
     * Wraps goodsAdapter so the header view can sit above the goods; null until initGoodsList
     * runs, and refreshAdapter notifies this wrapper, not goodsAdapter.
     */
    private HeaderAndFooterRecyclerViewAdapter headerAdapter = null;

    /**
     * Its refreshable view is the RecyclerView that initGoodsList stores in goodsRecycler.
     */
    private PullToRefreshRecyclerView goodsRefreshView;              // 下拉控件


    /**
     * One banner serves two page sets: initCateBanner gives it local placeholder pages,
     * initAdvertiseBanner network pages; whichever setPages ran last is shown.
     */
    private ConvenientBanner banner;                                  // 普通网络图片BannerView
    private SimpleDraweeView bannerView1;
    private SimpleDraweeView bannerView2;
    private SimpleDraweeView bannerView3;

    private RecyclerView widgetRecycler;                              // 分类轮询
    private RecyclerView sellerRecycler;                              // 热门商家
    /**
     * Assigned in initGoodsList rather than initView, so it stays null until onViewReady;
     * HomeHandler and showGoods read it directly.
     */
    RecyclerView goodsRecycler;

    private TextView addressText;                                     // 地址
    private TextView newsText;                                        // 消息
    private TextView hotActiveTitle;
    private TextView sellerTitle;
    private TextView sellerMoreText;                                  // 更多热销商家
    private TextView goodsTitle;
    private TextView goodsMoreText;                                   // 更多热销商品
    private ImageView sellerIcon;
    private ImageView sellerMoreIcon;
    private ImageView toolBarPullIcon;
    private ImageView toolBarRemindIcon;
    private ImageView goodsIcon;
    private ImageView goodsMoreIcon;
    private ImageView hotActiveIcon;

    private SimpleDraweeView hotActive1;
    private SimpleDraweeView hotActive2;
    private SimpleDraweeView hotActive3;
    private SimpleDraweeView hotActive4;

    int loadCount = 0;

    private ActiveEntity activeEntity;       // 热门活动实体
    /**
     * showGoods reads this: 1 replaces the list, above 1 appends a page; a value below 1 matches
     * neither branch, so only the header and scroll listener are reattached.
     */
    private int pageIndex = 1;               // 页数
    /**
     * Passed to the footer helper when HomeHandler shows the network-error state.
     */
    static final int PAGE_SIZE = 10; // 默认页码的页数

    /**
     * Created with the fragment itself; the handler holds it only through a WeakReference.
     */
    HomeHandler messageHandler = new HomeHandler(this);

    private View headerView = null;

    /**
     * bannerUrls and bannerLinks are filled in one loop over the same entries, so index i of both
     * describes the same banner page.
     */
    private List<String> bannerUrls = new ArrayList<>();            // 普通网络图片BannerView---地址
    private List<String> bannerLinks = new ArrayList<>();           // 普通网络图片BannerView---链接

    /**
     * Local drawable ids for the placeholder banner; fillBannerImages supplies them.
     */
    private List<Integer> bannerImages = new ArrayList<>();         // 本地BannerView

    /**
     * fillDefaultCategories appends ten entries here without clearing, so each call adds ten more.
     */
    private List<LoopWidgetEntity.CateListBean> defaultCategories
            = new ArrayList<>();

    /**
     * Replaced by reference with the server's category list in showLoopWidgets before the grid is
     * rebuilt.
     */
    List<LoopWidgetEntity.CateListBean> loopCategories
            = new ArrayList<>();                // 分类 widget

    /**
     * Starts as ten placeholders from fillGoodsData; a page-1 response replaces it with the
     * server's list object.
     */
    List<GoodsEntity.GoodsBean> goodsList
            = new ArrayList<>();                               // 商品 widget

    /**
     * Holds the most recent page beyond the first; HomeHandler logs its size on a load-more
     * message.
     */
    private List<GoodsEntity.GoodsBean> pageGoodsList
            = new ArrayList<>();                               // 商品 widget 每页数据

    /**
     * fillSellerData adds one shared placeholder bean here six times.
     */
    List<Seller.DataEntity.SellerListEntity> sellerList
            = new ArrayList<>();               // 卖家  widget

    private EndlessRecyclerOnScrollListener scrollListener
            = new HomeLoadMoreListener(this);   // 加载更多监听

    private View.OnClickListener footerRetryListener
            = new HomeFooterRetryListener(this);  // 加载底部点击重试

    /**
     * Delegates to newPresenter; whatever it returns must be a HomePresenter, because the load
     * methods cast presenter to that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_tab_home, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView and bindHeaderViews set the fields that initData touches, and
        // initData's fetches are sent before onViewReady builds the placeholder list.
        initView(view);
        // The header is inflated with no parent; it is only attached later as the list's header
        // view.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tab_home_top, null);
        bindHeaderViews(headerView);
        initData();
        onViewReady(view,savedInstanceState);
    }

    protected HomePresenter newPresenter(){
        return new HomePresenter();
    }

    @Override
    public void initData() {
        super.initData();

        // 获取地址
        String mAreaId = SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "areaId");
        // TextUtils.isEmpty treats null as empty too, so a missing areaId shows the default name;
        // otherwise the stored areaName is shown as is.
        if (TextUtils.isEmpty(mAreaId)) {
            addressText.setText(HomeStrings.DEFAULT_AREA_NAME);
        }else{
            addressText.setText(SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "areaName"));
        }


        //设置控件相关数据
        addressText.setOnClickListener(this);
        newsText.setOnClickListener(this);
        toolBarRemindIcon.setVisibility(View.GONE);
        // Not focusable, so a tap reaches onClick, which opens SearchActivity instead of bringing
        // up the keyboard here.
        getSearchEditText().setFocusable(false);
        getSearchEditText().setOnClickListener(this);

        bannerView1.setOnClickListener(this);
        bannerView2.setOnClickListener(this);
        bannerView3.setOnClickListener(this);
        hotActive1.setOnClickListener(this);
        hotActive2.setOnClickListener(this);
        hotActive3.setOnClickListener(this);
        hotActive4.setOnClickListener(this);

        sellerMoreText.setOnClickListener(this);
        goodsMoreText.setOnClickListener(this);


        // Three independent requests, each sending the userId stored in shared preferences; their
        // replies arrive through the show and failure callbacks.
        loadGoods();
        loadLoopWidgets();
        loadActive();
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        // Placeholders come first: three local banner pages and ten blank goods, so the screen has
        // content before any reply.
        fillBannerImages();

        fillGoodsData();

        initCateBanner();

        // Must run before the header and scroll listener are attached, since it is what assigns
        // goodsRecycler and its adapter.
        initGoodsList();

        RecyclerViewUtils.setHeaderView(goodsRecycler, headerView);

        goodsRecycler.addOnScrollListener(scrollListener);

        initRefreshListener();  // 初始化刷新数据监听
    }

    final void loadLoopWidgets(){
        ((HomePresenter)presenter).fetchLoopWidgets(SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "userId"));
    }

    final void loadActive(){
        ((HomePresenter)presenter).fetchActive(SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "userId"));
    }

    final void loadGoods(){
        ((HomePresenter)presenter).fetchGoods(SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "userId"));
    }

    @Override
    public void showLoopWidgets(LoopWidgetEntity loopWidgetEntity) {
        bannerUrls.clear();
        bannerLinks.clear();
        // Example: three rote entries give three URLs and three links at indexes 0 to 2, which
        // become the three network banner pages.
        for(int i = 0;i < loopWidgetEntity.getRote().size();i++){
            bannerUrls.add(loopWidgetEntity.getRote().get(i).getUrl());
            bannerLinks.add(loopWidgetEntity.getRote().get(i).getLink());
        }
        // 广告栏
        initAdvertiseBanner();
        // Widget
        loopCategories = loopWidgetEntity.getCate_list();
        // Rebuilds the category grid with a new adapter over the server's categories.
        initWidgetList();

        // Banner1
        bannerView1.setImageURI(Uri.parse(loopWidgetEntity.getBig_img().getUrl()));

    }

    @Override
    public void showLoopWidgetsFailure(LoopWidgetEntity loopWidgetEntity) {
        // The failure callbacks show the info text carried by the returned entity, while the error
        // callbacks show a plain message string.
        Toast.makeText(BaseApplication.getAppContext(),loopWidgetEntity.getInfo(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(BaseApplication.getAppContext(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows up to four hot_list entries, indexes 0 to 3; an image without an entry keeps its
     * placeholder.
     */
    @Override
    public void showActive(ActiveEntity activeEntity) {
        // Stored so later taps on the second and third banners and the hot images can read their
        // links from it.
        this.activeEntity = activeEntity;
        // bannerView2 and bannerView3 show the small and banner images; onClick opens the links
        // held in the same two objects.
        bannerView2.setImageURI(Uri.parse(activeEntity.getSmall_img().getUrl()));
        bannerView3.setImageURI(Uri.parse(activeEntity.getBanner_img().getUrl()));
        showHotActive(hotActive1, 0);
        showHotActive(hotActive2, 1);
        showHotActive(hotActive3, 2);
        showHotActive(hotActive4, 3);

    }

    @Override
    public void showActiveFailure(ActiveEntity activeEntity) {
        Toast.makeText(BaseApplication.getAppContext(),activeEntity.getInfo(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showActiveError(String message) {
        Toast.makeText(BaseApplication.getAppContext(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGoods(GoodsEntity goodsEntity) {

        // 第一页数据请求
        if (pageIndex == 1) {
            goodsList = goodsEntity.getGoods();
            initGoodsList();

            // 第二页以后数据请求
        }else if (pageIndex > 1) {
            pageGoodsList = goodsEntity.getGoods();
            appendGoods(pageGoodsList);
        }
        // Header and scroll listener are reapplied after either branch, because a page-1 reply
        // installs a fresh adapter.
        RecyclerViewUtils.setHeaderView(goodsRecycler, headerView);
        // Removing before adding keeps the load-more listener registered once; adding twice would
        // fire each callback twice per scroll.
        goodsRecycler.removeOnScrollListener(scrollListener);
        goodsRecycler.addOnScrollListener(scrollListener);
    }

    @Override
    public void showGoodsFailure(GoodsEntity goodsEntity) {
        Toast.makeText(BaseApplication.getAppContext(),goodsEntity.getInfo(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGoodsError(String message) {
        Toast.makeText(BaseApplication.getAppContext(),message,Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        banner.stopTurning();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 初始化数据刷新监听器
    private void initRefreshListener() {

        // 刷新列表中的数据
        goodsRefreshView.setOnRefreshListener(new HomeRefreshListener(this));
    }


    private void refreshAdapter() {
        // Notifies the wrapper, so the header and every goods row are bound again; HomeHandler
        // triggers this with message -2.
        headerAdapter.notifyDataSetChanged();
    }

    // 更新商品数据
    private void appendGoods(List<GoodsEntity.GoodsBean> newGoods) {
        // Page data beyond the first goes straight into the adapter through addGoods.
        goodsAdapter.addGoods(newGoods);
    }

    final void checkNetwork(){
        // Runs the check on its own thread, built with this fragment.
        new HomeNetworkCheckThread(this).start();
    }

    /**
     * 初始化广告页面数据
     */
    private void initAdvertiseBanner() {
        //自定义的图片加载器--初始化网络图片缓存库
        banner.setPages(new HomeNetworkHolderCreator(this), bannerUrls)
                //圆点提示
                .setPageIndicator(new int[]{R.drawable.xhb_guide_point_white, R.drawable.xhb_guide_point_red})
                //监听ViewPager
                .setOnPageChangeListener(this)
                //监听点击
                .setOnItemClickListener(this);
    }


    /**
     * Local pages from bannerImages shown until showLoopWidgets switches to network pages; both
     * setups register this fragment for page changes and clicks.
     */
    private void initCateBanner(){
        //自定义的图片加载器--本地图片
        banner.setPages(new HomeLocalHolderCreator(this), bannerImages)
                //圆点提示
                .setPageIndicator(new int[]{R.drawable.xhb_guide_point_white, R.drawable.xhb_guide_point_red})
                //监听ViewPager
                .setOnPageChangeListener(this)
                //监听点击
                .setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(int position) {
        // Only logs the tapped page index; the text after it is a literal string, and nothing is
        // opened.
        Logger.i("-----onItemClick------  " + position + "\nmBannerLinkDatas.get(position)");

    }

    /**
     * Empty page-change callbacks, needed only because the fragment registers itself as the
     * banner's page listener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Every case first shows a debugging toast. Address, news and seller-more do nothing else;
        // banner 1 requires the host to be MainActivity, since it casts getActivity to that type.
        switch (view.getId()) {

            case R.id.hToolBarTVAddress: // 地址
                ToastUtil.showToast(getContext(), "-----hToolBarTVAddress---" + addressText);
                break;

            case R.id.hToolBarTVNews:    // 新闻
                ToastUtil.showToast(getContext(), "------hToolBarTVNews--" + newsText);
                break;

            case R.id.hBannerView1:             // 商品活动Banner1
                ToastUtil.showToast(getContext(), "-----hBannerView1---"+ bannerView1);
                ((MainActivity) this.getActivity()).showDaiTab();
                break;

            case R.id.hBannerView2:
                ToastUtil.showToast(getContext(), "------hBannerView2---"+bannerView2);
                // activeEntity is null until showActive runs, so a tap before that opens nothing.
                if (activeEntity != null) openLink(activeEntity.getSmall_img().getLink());
                break;
            case R.id.hBannerView3:             // 活动Banner
                ToastUtil.showToast(getContext(), "----hBannerView3----" + bannerView3);
                if (activeEntity != null) openLink(activeEntity.getBanner_img().getLink());
                break;

            case R.id.hHotActiveIV1:           // 热门活动
                ToastUtil.showToast(getContext(), "-----hHotActiveIV1---"+ hotActive1);
                openHotActive(0);
                break;
            case R.id.hHotActiveIV2:           // 热门活动
                ToastUtil.showToast(getContext(), "----hHotActiveIV2---"+ hotActive2);
                openHotActive(1);
                break;
            case R.id.hHotActiveIV3:           // 热门活动
                ToastUtil.showToast(getContext(), "-----hHotActiveIV3---"+ hotActive3);
                openHotActive(2);
                break;
            case R.id.hHotActiveIV4:           // 热门活动
                ToastUtil.showToast(getContext(), "-----hHotActiveIV4---"+ hotActive4);
                openHotActive(3);
                break;

            case R.id.hSellerTVMore:                  // 卖家更多
                ToastUtil.showToast(getContext(), "-----hSellerTVMore---"+sellerMoreText);
                break;

            case R.id.hGoodsTVMore:                   // 商品更多
                ToastUtil.showToast(getContext(), "-----hGoodsTVMore---"+ goodsMoreText);
                Bundle bundle = new Bundle();
                // Opens the result screen for category "1" as a WIDGET type, passed as string
                // extras.
                bundle.putString("CATEID","1");
                bundle.putString("CATETYPE","WIDGET");
                startActivity(new Intent(getContext(), SortWidgetResultActivity.class).putExtras(bundle));
                break;

            case R.id.hToolBarETSearch:           // 跳转---搜索
                ToastUtil.showToast(getContext(), "-----hToolBarETSearch---" +
                        "" + R.id.hToolBarETSearch);
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;



            default:
                break;
        }
    }


    private void initWidgetList() {
        widgetAdapter = new WidgetAdapter(getContext());
        widgetAdapter.setCategoryList(loopCategories);
        widgetAdapter.setItemClickListener(new HomeWidgetItemClickListener(this));
        widgetRecycler.setAdapter(widgetAdapter);
        // Five columns: the ten default categories would fill two rows.
        widgetLayoutManager = new GridLayoutManager(getActivity(), 5);
        widgetRecycler.setLayoutManager(widgetLayoutManager);
        // Nested scrolling is off because this grid sits inside the goods list header, so the
        // outer list handles scrolling.
        widgetRecycler.setNestedScrollingEnabled(false);
    }

    private void initSellerList() {
        sellerAdapter = new SellerAdapter(getContext());
        sellerAdapter.setSellerList(sellerList);
        sellerAdapter.setItemClickListener(new HomeSellerItemClickListener(this));
        sellerRecycler.setAdapter(sellerAdapter);
        // Two columns: six placeholder sellers make three rows.
        sellerLayoutManager = new GridLayoutManager(getActivity(), 2);
        sellerRecycler.setLayoutManager(sellerLayoutManager);
        sellerRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the list from goodsList, which may be empty. onViewReady calls fillGoodsData first,
     * so the first build has ten placeholders.
     */
    private void initGoodsList() {
        // Logs only when non-empty, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        if (!goodsList.isEmpty()) Logger.i("----------0000000000-----  " + goodsList.get(0).getGoods_name());

        goodsRecycler = goodsRefreshView.getRefreshableView();
        goodsAdapter = new GoodsAdapter(getContext());
        goodsAdapter.setGoodsList(goodsList);
        goodsAdapter.setItemClickListener(new HomeGoodsItemClickListener(this));
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(goodsAdapter);
        goodsRecycler.setAdapter(headerAdapter);
        goodsLayoutManager = new GridLayoutManager(getContext(), 2);
        // The lookup gets the wrapper read back from goodsRecycler, which is headerAdapter just
        // set, together with the grid's span count of 2.
        goodsLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(((HeaderAndFooterRecyclerViewAdapter) goodsRecycler.getAdapter()), goodsLayoutManager.getSpanCount()));
        goodsRecycler.setLayoutManager(goodsLayoutManager);
        // The list cannot be scrolled while a pull refresh is running.
        goodsRefreshView.setScrollingWhileRefreshingEnabled(false);
    }



    @Override
    public void initView(View view) {
        // Binds only the toolbar and pull view from the fragment root; the header sections live in
        // the separately inflated layout.
        super.initView(view);
        toolBarView = view.findViewById(R.id.hIncludeToolBar);
        goodsRefreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.hGoodsPullRV);
        addressText = (TextView) view.findViewById(R.id.hToolBarTVAddress);
        toolBarPullIcon = (ImageView) view.findViewById(R.id.hToolBarIVPull);
        newsText = (TextView) view.findViewById(R.id.hToolBarTVNews);
        toolBarRemindIcon = (ImageView) view.findViewById(R.id.hToolBarIVRemind);
    }

    private EditText getSearchEditText() {
        // Looked up afresh on each call through getView, so it needs the fragment's view to exist;
        // the search field belongs to the toolbar in the root layout.
        return (EditText) getView().findViewById(R.id.hToolBarETSearch);
    }

    private void bindHeaderViews(View view) {
        advertiseView = view.findViewById(R.id.hIncludeAdvertise);
        widgetView = view.findViewById(R.id.hIncludeWidget);
        banner1View = view.findViewById(R.id.hIncludeBanner1);
        banner2View = view.findViewById(R.id.hIncludeBanner2);
        hotActiveView = view.findViewById(R.id.hIncludeHotActive);
        bottomView = view.findViewById(R.id.hIncludeBottom);
        banner3View = view.findViewById(R.id.hIncludeBanner3);
        goodsView = view.findViewById(R.id.hIncludeGoods);
        banner = (ConvenientBanner) view.findViewById(R.id.hAdvertiseConBanner);
        widgetRecycler = (RecyclerView) view.findViewById(R.id.hWidgetRV);
        hotActiveIcon = (ImageView) view.findViewById(R.id.hHotActiveIVIcon);
        hotActiveTitle = (TextView) view.findViewById(R.id.hHotActiveTVTitle);
        hotActive1 = (SimpleDraweeView) view.findViewById(R.id.hHotActiveIV1);
        hotActive2 = (SimpleDraweeView) view.findViewById(R.id.hHotActiveIV2);
        hotActive3 = (SimpleDraweeView) view.findViewById(R.id.hHotActiveIV3);
        hotActive4 = (SimpleDraweeView) view.findViewById(R.id.hHotActiveIV4);
        bannerView1 = (SimpleDraweeView) view.findViewById(R.id.hBannerView1);
        bannerView2 = (SimpleDraweeView) view.findViewById(R.id.hBannerView2);
        bannerView3 = (SimpleDraweeView) view.findViewById(R.id.hBannerView3);
        sellerIcon = (ImageView) view.findViewById(R.id.hSellerIVIcon);
        sellerTitle = (TextView) view.findViewById(R.id.hSellerTVTitle);
        sellerMoreIcon = (ImageView) view.findViewById(R.id.hSellerIVMore);
        sellerMoreText = (TextView) view.findViewById(R.id.hSellerTVMore);
        sellerRecycler = (RecyclerView) view.findViewById(R.id.hSellerRV);
        goodsIcon = (ImageView) view.findViewById(R.id.hGoodsIVIcon);
        goodsTitle = (TextView) view.findViewById(R.id.hGoodsTVTitle);
        goodsMoreIcon = (ImageView) view.findViewById(R.id.hGoodsIVMore);
        goodsMoreText = (TextView) view.findViewById(R.id.hGoodsTVMore);
    }

    /**
     * Null or empty links are ignored, because TextUtils.isEmpty treats null as empty.
     */
    // The hot-activity image at index shows hot_list's entry there; without one it keeps its placeholder.
    private void showHotActive(SimpleDraweeView image, int index) {
        // Called only from showActive after activeEntity is assigned; the size check makes a list
        // of two leave images three and four unchanged.
        if (index < activeEntity.getHot_list().size()) image.setImageURI(Uri.parse(activeEntity.getHot_list().get(index).getUrl()));
    }

    // A tap before the activities have come, or on an image without an entry, opens nothing.
    private void openHotActive(int index) {
        if (activeEntity != null && index < activeEntity.getHot_list().size()) openLink(activeEntity.getHot_list().get(index).getLink());
    }

    private void openLink(String link) {
        // Null and empty links both fail this check, so nothing opens for them.
        if(!TextUtils.isEmpty(link)){
            ToastUtil.showToast(getContext(), "~点击了~" + link);
            Bundle bundle = new Bundle();
            // The page to show is passed to CommonURLActivity under the key "URLSTR".
            bundle.putString("URLSTR",link);
            startActivity(new Intent(getContext(), CommonURLActivity.class).putExtras(bundle));
        }
    }


    /**
     * Ten categories with ids 101 to 110, each given a label and a third value stored as given.
     */
    private void fillDefaultCategories(){
        LoopWidgetEntity.CateListBean p1 = new LoopWidgetEntity.CateListBean();
        LoopWidgetEntity.CateListBean p2 = new LoopWidgetEntity.CateListBean();
        LoopWidgetEntity.CateListBean p3 = new LoopWidgetEntity.CateListBean();
        LoopWidgetEntity.CateListBean p4 = new LoopWidgetEntity.CateListBean();
        LoopWidgetEntity.CateListBean p5 = new LoopWidgetEntity.CateListBean();
        LoopWidgetEntity.CateListBean p6 = new LoopWidgetEntity.CateListBean();
        LoopWidgetEntity.CateListBean p7 = new LoopWidgetEntity.CateListBean();
        LoopWidgetEntity.CateListBean p8 = new LoopWidgetEntity.CateListBean();
        LoopWidgetEntity.CateListBean p9 = new LoopWidgetEntity.CateListBean();
        LoopWidgetEntity.CateListBean p10 = new LoopWidgetEntity.CateListBean();

        p1.setWidgetData("101", "拍婚照", "2130837647");
        p2.setWidgetData("102", "订婚宴", "2130837640");
        p3.setWidgetData("103", "找婚庆", "2130837644");
        p4.setWidgetData("104", "订婚戒", "2130837648");
        p5.setWidgetData("105", "选婚纱", "2130837642");
        p6.setWidgetData("106", "淘婚品", "2130837645");
        p7.setWidgetData("107", "度蜜月", "2130837643");
        p8.setWidgetData("108", "装新家", "2130837641");
        p9.setWidgetData("109", "母婴购", "2130837646");
        p10.setWidgetData("110", "全部", "2130837639");

        defaultCategories.add(p1);
        defaultCategories.add(p2);
        defaultCategories.add(p3);
        defaultCategories.add(p4);
        defaultCategories.add(p5);
        defaultCategories.add(p6);
        defaultCategories.add(p7);
        defaultCategories.add(p8);
        defaultCategories.add(p9);
        defaultCategories.add(p10);
    }


    /**
     * Three copies of the same placeholder drawable, so the local banner has three pages. A new
     * view of the fragment starts again from none.
     */
    private void fillBannerImages(){
        bannerImages.clear();
        bannerImages.add(R.drawable.xhb_image_holder);
        bannerImages.add(R.drawable.xhb_image_holder);
        bannerImages.add(R.drawable.xhb_image_holder);
    }

    private void fillSellerData(){
        Seller.DataEntity.SellerListEntity seller = new Seller.DataEntity.SellerListEntity();
        // One bean is shared by all six entries, so a change to it shows in every cell.
        seller.setsellerDatas("   ", "   ", "   ", "   ");
        sellerList.add(seller);
        sellerList.add(seller);
        sellerList.add(seller);
        sellerList.add(seller);
        sellerList.add(seller);
        sellerList.add(seller);
    }

    /**
     * Ten references to one shared bean, in place of what the list held. In two columns they make
     * five rows of placeholders until real goods arrive.
     */
    private void fillGoodsData(){
        goodsList.clear();
        // All ten entries point to this one bean.
        GoodsEntity.GoodsBean gBean = new GoodsEntity.GoodsBean();
        gBean.setGoodsDatas("   ","  ","  ","   ");
        goodsList.add(gBean);
        goodsList.add(gBean);
        goodsList.add(gBean);
        goodsList.add(gBean);
        goodsList.add(gBean);
        goodsList.add(gBean);
        goodsList.add(gBean);
        goodsList.add(gBean);
        goodsList.add(gBean);
        goodsList.add(gBean);
    }


    /**
     * Holds the fragment through a WeakReference so pending messages do not keep it reachable;
     * each message is dropped if the fragment is gone or detached.
     */
    class HomeHandler extends Handler{
        private WeakReference<TabHomeFragment> fragmentRef;

        HomeHandler(TabHomeFragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            TabHomeFragment fragment = fragmentRef.get();
            if(fragment != null && !fragment.isDetached()){
                switch (msg.what){
                    // Network error: the footer shows the error state with footerRetryListener, so
                    // tapping it retries.
                    case -3: //网络链接错误
                        RecyclerViewStateUtils.setFooterViewState(fragment.getContext(), fragment.goodsRecycler, PAGE_SIZE, LoadingFooter.State.NetWorkError, fragment.footerRetryListener);
                        break;
                    case -2:  // 刷新列表
                        fragment.refreshAdapter();
                        break;
                    // Load more done: header and scroll listener are reapplied, the listener once
                    // as in showGoods, and the footer returns to Normal.
                    case -1:  // 加载更多
                        fragment.goodsAdapter.getItemCount();
                        Logger.i("------------","-----1----------");
                        Logger.i("------------","-----2----------"+pageGoodsList.size());

                        RecyclerViewUtils.setHeaderView(goodsRecycler, headerView);
                        goodsRecycler.removeOnScrollListener(scrollListener);
                        goodsRecycler.addOnScrollListener(scrollListener);
                        RecyclerViewStateUtils.setFooterViewState(fragment.goodsRecycler, LoadingFooter.State.Normal);
                        break;
                    default:
                        break;
                }
            }
        }
    }



    /**
     * 延时后结束下拉刷新
     */
    class RefreshTask extends AsyncTask<String,Void, String[]> {
        @Override
        protected String[] doInBackground(String... strings) {
            return loadData(strings);
        }

        @Override
        protected void onPostExecute(String[] result) {
            finishRefresh(result);
        }

        protected String[] loadData(String... params){
            // 暂停 2 秒钟
            try {
                // An interrupt ends the wait early; the exception is swallowed and the task still
                // completes.
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) { }
            return null;
        }

        protected void finishRefresh(String[] result){
            // Hides the pull-to-refresh spinner; the result is not used.
            goodsRefreshView.onRefreshComplete();
        }
    }


}
