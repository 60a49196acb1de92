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
     * @param userId
     * @param oldPass
     * @param newPass
     * @param phone
     */
    @Override
    public void updatePayPass(String userId,String oldPass, String newPass, String phone) {

        // All four values are forwarded in order. The phone is sent as-is and is not checked
        // here.
        RetrofitClient.getApiService().updatePayPassword(userId,oldPass,newPass,phone)
                .compose(new ResultTransformer<>())
                .subscribe(new UpdatePayPassCallback(this, BaseApplication.getAppContext()));

    }

}
