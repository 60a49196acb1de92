/*
 * Fetches the user's account data and hands the response to MyAccountResponseSubscriber, which
 * updates the screen only while a view is attached.
 */
package app.presenter;

import com.taltevex.xinhunbaoapp.Activity.Center.CenterMyAccountActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.contract.MyAccountContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

public class MyAccountPresenter extends BasePresenter<CenterMyAccountActivity> implements
        MyAccountContract.Presenter{

    /**
     * Each call creates its own subscriber, so repeated calls each deliver their own result to the
     * view.
     */
    @Override
    public void fetchMyAccount(String userId) {

        // The userId alone selects the account; the subscriber reports back through getView if
        // still attached.
        RetrofitClient.getApiService().getMyAccount(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new MyAccountResponseSubscriber(this, BaseApplication.getAppContext()));
    }


}
