package app.presenter.splash;

import app.contract.splash.GuideContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

import com.taltevex.xinhunbaoapp.Activity.Splash.GuideActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

public class GuidePresenter extends BasePresenter<GuideActivity> implements GuideContract.Presenter {
    @Override
    public void collectPhoneInfo(String city_id, String jpush_reg_id, String jpush_code, String user_id) {
        // The argument order city_id, jpush_reg_id, jpush_code, user_id must match
        // uploadPhoneInfo. All are strings, so a swap still compiles.
        RetrofitClient.getApiService().uploadPhoneInfo(city_id, jpush_reg_id, jpush_code, user_id)
                .compose(new ResultTransformer<>())
                .subscribe(new PhoneInfoObserver(this, BaseApplication.getAppContext()));
    }
}
