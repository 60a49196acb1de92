package app.presenter.sort;

import app.contract.sort.SearchResultContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

import com.taltevex.xinhunbaoapp.Activity.Search.SearchResultActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

public class SearchResultPresenter extends BasePresenter<SearchResultActivity> implements SearchResultContract.Presenter {
    @Override
    public void searchGoods(String userId, String keyword, String page) {
        // Arguments go in userId, keyword, page order. All are strings, so swapping them
        // still compiles but sends the wrong query.
        RetrofitClient.getApiService().searchGoods(userId, keyword, page)
                .compose(new ResultTransformer<>())
                .subscribe(new SearchResultObserver(this, BaseApplication.getAppContext()));
    }
}
