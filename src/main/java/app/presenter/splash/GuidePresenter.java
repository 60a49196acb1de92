package app.presenter.splash;

import app.contract.splash.GuideContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

import com.taltevex.xinhunbaoapp.Activity.Splash.GuideActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

public class GuidePresenter extends BasePresenter<GuideActivity> implements GuideContract.Presenter {
    @Override
    public void uploadDeviceInfo(String imei, String imsi, String type, String version) {
        // The argument order imei, imsi, type, version must match getPhoneInfo. All are strings,
        // so a swap still compiles.
        RetrofitClient.getApiService().getPhoneInfo(imei, imsi, type, version)
                .compose(new ResultTransformer<>())
                .subscribe(new PhoneInfoObserver(this, BaseApplication.getAppContext()));
    }
}
