/*
 * Starts the category list request for a user, passes it through ResultTransformer and subscribes
 * a SortFragmentObserver built with the application context. The tab fragment sees the outcome
 * only through this presenter's view.
 */
package app.presenter.sort;

import app.contract.sort.SortFragmentContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

import com.taltevex.xinhunbaoapp.Fragment.Tab.TabSortFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

public class SortFragmentPresenter extends BasePresenter<TabSortFragment> implements SortFragmentContract.Presenter {
    @Override
    public void loadSortData(String userId) {
        RetrofitClient.getApiService().getCategoryList(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new SortFragmentObserver(this, BaseApplication.getAppContext()));
    }
}
