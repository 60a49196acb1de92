/*
 * Drives the three home-tab requests for one user: banners, hot activities and hot goods. Each
 * method subscribes its own callback, so the three run independently and in any order. Each
 * callback reads this presenter's view when its own result arrives, and a failure in one does not
 * affect the others.
 */
package app.home;

import com.taltevex.xinhunbaoapp.Fragment.Tab.TabHomeFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.contract.home.HomeContract;
import app.transformer.ResultTransformer;

public class HomePresenter extends BasePresenter<TabHomeFragment> implements HomeContract.Presenter {

    @Override
    public void fetchLoopWidgets(String userId) {
        // The result reaches HomeLoopCallback, which chooses success or failure by the entity's
        // state.
        RetrofitClient.getApiService().getLoopWidgets(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new HomeLoopCallback(this, BaseApplication.getAppContext()));
    }

    @Override
    public void fetchActive(String userId) {
        // The result reaches HomeActiveCallback; its errors go to showActiveError.
        RetrofitClient.getApiService().getHotActive(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new HomeActiveCallback(this, BaseApplication.getAppContext()));
    }

    @Override
    public void fetchGoods(String userId) {
        // The result reaches HomeGoodsCallback; its errors go to showGoodsError.
        RetrofitClient.getApiService().getHotGoods(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new HomeGoodsCallback(this, BaseApplication.getAppContext()));
    }

}
