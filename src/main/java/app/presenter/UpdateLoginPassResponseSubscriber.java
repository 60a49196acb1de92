/*
 * Reports a login password change; UpdateLoginPassPresenter creates one per request. onNext casts
 * the payload to UpdateLoginPassEntity, and handleResult hands the server's info text to
 * showUpdateSuccess on state 1, or to showUpdateFailure otherwise.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AccountSafe.UpdateLoginPassEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class UpdateLoginPassResponseSubscriber extends BaseObserver{
    final UpdateLoginPassPresenter
            presenter;

    UpdateLoginPassResponseSubscriber(UpdateLoginPassPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        //在这里转换为直接的结果集
        UpdateLoginPassEntity result = (UpdateLoginPassEntity) data;
        handleResult(result);
    }

    /**
     * 处理返回的结果集
     * @param result
     */
    public void handleResult(UpdateLoginPassEntity result){
        if (presenter.getView() != null) {
            // Example: state 1 shows success with the info text, and state 0 shows failure with
            // that same kind of text.
            if(result.getState() == 1){

                presenter.getView().showUpdateSuccess(result.getInfo());
            }else {

                presenter.getView().showUpdateFailure(result.getInfo());
            }
        }

    }



    //打印异常信息并通知界面
    @Override
    protected void onError(ApiException e) {
        // Request errors bypass the state check and call showError with a fixed retry message,
        // after the base handling and a log line.
        super.onError(e);
        Logger.i("UpdateLoginPasswordPresenter===="+"  "+e.toString()  );
        if (presenter.getView() != null) {
            presenter.getView().showError("修改登陆密码失败,请您稍后再试~");
        }
    }
}
