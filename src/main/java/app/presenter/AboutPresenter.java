/*
 * Requests about-page data for a user and hands the response to AboutResponseSubscriber, which
 * updates the screen only while a view is still attached.
 */
package app.presenter;

import com.taltevex.xinhunbaoapp.Activity.Center.CenterAboutActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.contract.AboutContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

/**
 * fetchAbout starts the about request; the response subscriber reports back through
 * getView.
 */
public class AboutPresenter extends BasePresenter<CenterAboutActivity> implements
        AboutContract.ErrorCallback {



    /**
     * 请求"关于"数据,结果由AboutResponseSubscriber处理
     * */
    @Override
    public void fetchAbout(String userId) {
        // The subscriber gets the application context rather than the activity, and reaches the
        // screen only through this presenter's weak reference, so a pending request does not hold
        // the activity.
        RetrofitClient.getApiService().getAboutInfo(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new AboutResponseSubscriber(this, BaseApplication.getAppContext()));

    }
}
