package app.presenter;

import com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe.CenterUpdatePayPassActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.contract.UpdatePayPassContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

public class UpdatePayPassPresenter extends BasePresenter<CenterUpdatePayPassActivity> implements
        UpdatePayPassContract.Presenter{

    /**
     *  当前用户的"修改支付密码"界面
     * @param token
     * @param oldPass
     * @param newPass
     * @param confirmPass
     */
    @Override
    public void updatePayPass(String token,String oldPass, String newPass, String confirmPass) {

        // All four values are forwarded in order. The confirmation is sent as-is and is not
        // compared with the new password here.
        RetrofitClient.getApiService().updatePayPassword(token,oldPass,newPass,confirmPass)
                .compose(new ResultTransformer<>())
                .subscribe(new UpdatePayPassCallback(this, BaseApplication.getAppContext()));

    }

}
