package app.presenter.sort;

import app.contract.sort.SortWidgetResultContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

import com.taltevex.xinhunbaoapp.Activity.Sort.SortWidgetResultActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

public class SortWidgetResultPresenter extends BasePresenter<SortWidgetResultActivity> implements SortWidgetResultContract.Presenter {
    @Override
    public void loadSortGoods(String userId, String cateId, String page) {
        // This is the category path, where cateId selects the list and
        // CateSortWidgetResultObserver handles the result.
        RetrofitClient.getApiService().getChildCategoryGoods(userId, cateId, page)
                .compose(new ResultTransformer<>())
                .subscribe(new CateSortWidgetResultObserver(this, BaseApplication.getAppContext()));
    }

    @Override
    public void loadWidgetGoods(String userId, String cateId, String page) {
        // This is the home path, with the same arguments as the category path. Both observers end
        // in showGoods on the same view.
        RetrofitClient.getApiService().getCategoryGoods(userId,cateId,page)
                .compose(new ResultTransformer<>())
                .subscribe(new HomeSortWidgetResultObserver(this, BaseApplication.getAppContext()));
    }
}
