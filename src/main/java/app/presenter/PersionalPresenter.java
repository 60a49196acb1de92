/*
 * Requests the user info for one user id and subscribes a PersionalCallback, which passes the
 * profile, or its failure, to CenterPersionalActivity.
 */
package app.presenter;

import com.taltevex.xinhunbaoapp.Activity.Center.CenterPersionalActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.contract.PersonalContract;
import app.transformer.ResultTransformer;

public class PersionalPresenter extends BasePresenter<CenterPersionalActivity> implements PersonalContract.Presenter {

    @Override
    public void fetchPersional(String userId) {
        // Each call runs its own request with a fresh callback holding the application context.
        RetrofitClient.getApiService().getUserInfo(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new PersionalCallback(this, BaseApplication.getAppContext()));
    }

}
