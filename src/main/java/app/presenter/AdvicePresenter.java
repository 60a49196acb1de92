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
 * @param userId
     * @param advice
     */
    @Override
    public void submitAdvice(String userId, String advice) {

        // Both arguments go to addAdvice in the interface's order, userId then advice; the
        // subscriber reports back through getView.
        RetrofitClient.getApiService().addAdvice(userId,advice)
                .compose(new ResultTransformer<>())
                .subscribe(new AdviceResponseSubscriber(this, BaseApplication.getAppContext()));


    }


}
