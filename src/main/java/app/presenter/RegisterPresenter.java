/*
 * Serves RegisterActivity with two separate requests: loading the registration agreement for an
 * area, and submitting the registration form. Each request has its own subscriber, so the two
 * share no state and need no fixed order.
 */
package app.presenter;

import com.taltevex.xinhunbaoapp.Activity.Center.RegisterActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.contract.RegisterAgreeContract;
import app.transformer.ResultTransformer;

public class RegisterPresenter extends BasePresenter<RegisterActivity> implements RegisterAgreeContract.Presenter {

    @Override
    public void fetchRegisterAgree(String areaId) {
        // The agreement result goes to RegisterAgreeCallback.
        RetrofitClient.getApiService().getRegisterAgreement(areaId)
                .compose(new ResultTransformer<>())
                .subscribe(new RegisterAgreeCallback(this, BaseApplication.getAppContext()));
    }

    @Override
    public void register(String username, String email, String password, String phone, String invitePhone, String agree) {
        // The six fields are forwarded unchanged and in this order; the result goes to
        // RegisterResponseSubscriber.
        RetrofitClient.getApiService().register(username, email,
                password, phone, invitePhone, agree)
                .compose(new ResultTransformer<>())
                .subscribe(new RegisterResponseSubscriber(this, BaseApplication.getAppContext()));
    }

}
