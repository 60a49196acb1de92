/*
 * Sends the user name and password to the login endpoint and subscribes a LoginCallback, which
 * updates LoginActivity and stores the session values on success.
 */
package app.presenter;

import com.taltevex.xinhunbaoapp.Activity.Center.LoginActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.contract.LoginContract;
import app.transformer.ResultTransformer;

public class LoginPresenter extends BasePresenter<LoginActivity> implements LoginContract.Presenter {

    @Override
    public void login(String userName, String password) {
        // Each call starts a separate request with its own callback; calling twice sends two
        // logins.
        RetrofitClient.getApiService().login(userName, password)
                .compose(new ResultTransformer<>())
                .subscribe(new LoginCallback(this, BaseApplication.getAppContext()));
    }

}
