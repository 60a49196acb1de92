package app.presenter.sort;

import app.contract.sort.SortWidgetResultContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

import com.taltevex.xinhunbaoapp.Activity.Sort.SortWidgetResultActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

public class SortWidgetResultPresenter extends BasePresenter<SortWidgetResultActivity> implements SortWidgetResultContract.Presenter {
    @Override
    public void loadSortGoods(String small_cate_id, String widget_id, String pageNo) {
        // This is the category path, where small_cate_id selects the list and
        // CateSortWidgetResultObserver handles the result.
        RetrofitClient.getApiService().getChildCategoryGoods(small_cate_id, widget_id, pageNo)
                .compose(new ResultTransformer<>())
                .subscribe(new CateSortWidgetResultObserver(this, BaseApplication.getAppContext()));
    }

    @Override
    public void loadWidgetGoods(String tag_id, String widget_id, String pageNo) {
        // This is the home path, where tag_id takes the place of small_cate_id. Both observers end
        // in showGoods on the same view.
        RetrofitClient.getApiService().getCategoryGoods(tag_id,widget_id,pageNo)
                .compose(new ResultTransformer<>())
                .subscribe(new HomeSortWidgetResultObserver(this, BaseApplication.getAppContext()));
    }
}
