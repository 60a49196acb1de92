package app.presenter;

import com.taltevex.xinhunbaoapp.Activity.Center.CenterAdviceActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.contract.AdviceContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

public class AdvicePresenter extends BasePresenter<CenterAdviceActivity> implements AdviceContract
    .AdvicePresenterApi {

    /**
 * 当前用户的"意见反馈"界面
 * @param token
     * @param p
     */
    @Override
    public void submitAdvice(String token, String p) {

        // Both arguments go to addAdvice in the interface's order, content then contact; the
        // subscriber reports back through getView.
        RetrofitClient.getApiService().addAdvice(token,p)
                .compose(new ResultTransformer<>())
                .subscribe(new AdviceResponseSubscriber(this, BaseApplication.getAppContext()));


    }


}
