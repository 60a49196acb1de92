package app.presenter;

import com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe.CenterUpdateLoginPassActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.contract.AccountSafeContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

public class UpdateLoginPassPresenter extends BasePresenter<CenterUpdateLoginPassActivity> implements AccountSafeContract.Presenter{

    /**
     * 当前用户的"修改登录密码"界面
     * @param userId
     * @param oldPass
     * @param newPass
     */
    @Override
    public void updateLoginPass(String userId, String oldPass, String newPass) {

        // Sends the userId, old password and new password in this order; the subscriber checks
        // getView before updating the screen.
        RetrofitClient.getApiService().updateLoginPassword(userId,oldPass,newPass)
                .compose(new ResultTransformer<>())
                .subscribe(new UpdateLoginPassResponseSubscriber(this, BaseApplication.getAppContext()));


    }

}
