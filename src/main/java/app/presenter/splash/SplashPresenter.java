/*
 * Issues the two splash requests, login and area lookup, each through ResultTransformer and its
 * own observer. Both observers report to this presenter's view and write to shared preferences on
 * success, so the splash screen receives the login and location results independently.
 */
package app.presenter.splash;

import app.contract.splash.AreaContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

import com.taltevex.xinhunbaoapp.Activity.Splash.SplashActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

public class SplashPresenter extends BasePresenter<SplashActivity> implements AreaContract.Presenter {
    @Override
    public void login(String username, String password) {
        // login and uploadLocation subscribe independently, so their results may arrive in either
        // order.
        RetrofitClient.getApiService().login(username, password)
                .compose(new ResultTransformer<>())
                .subscribe(new AutoLoginObserver(this, BaseApplication.getAppContext()));
    }

    @Override
    public void uploadLocation(String lng, String lat) {
        // Longitude goes first and latitude second, and both are strings, so swapping them still
        // compiles.
        RetrofitClient.getApiService().getArea(lng, lat)
                .compose(new ResultTransformer<>())
                .subscribe(new AreaObserver(this, BaseApplication.getAppContext()));
    }
}
