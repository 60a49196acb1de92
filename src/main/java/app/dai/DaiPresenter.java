/*
 * Starts the request for one user's Dai tab data on the shared API service and subscribes a
 * DaiCallback bound to this presenter, which later updates the TabDaiFragment view.
 */
package app.dai;

import app.network.RetrofitClient;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabDaiFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.mvp.BasePresenter;
import app.contract.dai.DaiContract;
import app.transformer.ResultTransformer;

public class DaiPresenter extends BasePresenter<TabDaiFragment> implements DaiContract.Presenter {

    @Override
    public void fetchDai(String userId) {
        // Each call builds a new callback holding the application context, so repeated calls run
        // as separate, independent requests.
        RetrofitClient.getApiService().getXhdLink(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new DaiCallback(this, BaseApplication.getAppContext()));
    }

}
