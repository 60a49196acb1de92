/*
 * Sends a user id and new mobile number to the bind endpoint and subscribes an
 * UpdatePhoneCallback, which reports the outcome to CenterUpdatePhoneActivity.
 */
package app.presenter;

import com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe.CenterUpdatePhoneActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.contract.UpdatePhoneContract;
import app.transformer.ResultTransformer;

public class UpdatePhonePresenter extends BasePresenter<CenterUpdatePhoneActivity> implements UpdatePhoneContract.Presenter {

    @Override
    public void updatePhone(String userId, String mobile) {
        // Each call starts its own request and callback; repeated taps send repeated bind
        // requests.
        RetrofitClient.getApiService().bindMobile(userId, mobile)
                .compose(new ResultTransformer<>())
                .subscribe(new UpdatePhoneCallback(this, BaseApplication.getAppContext()));
    }
}
