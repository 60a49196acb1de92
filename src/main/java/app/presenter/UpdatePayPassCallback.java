/*
 * Handles the response of a pay-password update. In both outcomes the view gets only the entity's
 * info text: showUpdateSuccess on state 1, showUpdateFailure otherwise. A request error calls
 * showError with a fixed retry text.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AccountSafe.UpdatePayPassEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class UpdatePayPassCallback extends BaseObserver {

    final UpdatePayPassPresenter presenter;

    UpdatePayPassCallback(UpdatePayPassPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast expects an UpdatePayPassEntity; another type throws ClassCastException.
        handleResult((UpdatePayPassEntity) data);
    }

    public void handleResult(UpdatePayPassEntity result) {
        // When getView returns null, the result is dropped and the user sees nothing.
        if (presenter.getView() != null) {
            if (result.getState() == 1) {
                presenter.getView().showUpdateSuccess(result.getInfo());//修改支付密码成功
            } else {
                presenter.getView().showUpdateFailure(result.getInfo());//修改支付密码失败
            }
        }

    }

    @Override
    protected void onError(ApiException e) {
        // Base handling runs before the log line and the view message.
        super.onError(e);
        Logger.i("UpdatePayPasswordPresenter====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showError("修改支付密码失败,请您稍后再试~");//请求数据失败
        }
    }
}
