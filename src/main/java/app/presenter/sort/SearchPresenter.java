/*
 * Requests the hot search tags for a user and passes the response through ResultTransformer. It
 * then subscribes a SearchTagObserver, which updates the search screen through this presenter's
 * view when the result arrives.
 */
package app.presenter.sort;

import app.contract.sort.SearchTagContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

import com.taltevex.xinhunbaoapp.Activity.Search.SearchActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

public class SearchPresenter extends BasePresenter<SearchActivity> implements SearchTagContract.Presenter {
    @Override
    public void loadSearchTags(String userId) {
        RetrofitClient.getApiService().getHotSearchTags(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new SearchTagObserver(this, BaseApplication.getAppContext()));
    }
}
