/*
 * Requests one user's Mine tab data and subscribes a MineCallback, which passes the result to the
 * TabMineFragment view.
 */
package app.presenter;

import com.taltevex.xinhunbaoapp.Fragment.Tab.TabMineFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.contract.MineContract;
import app.transformer.ResultTransformer;

public class MinePresenter extends BasePresenter<TabMineFragment> implements MineContract.Presenter {

    @Override
    public void fetchMine(String userId) {
        // A new callback is built for every call, so concurrent calls do not share state.
        RetrofitClient.getApiService().getMineFragment(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new MineCallback(this, BaseApplication.getAppContext()));
    }

}
