/*
 * Handles the phone-binding response requested by UpdatePhonePresenter.updatePhone. Both outcomes
 * pass only the entity's info text: showPhoneUpdated on state 1, showPhoneUpdateFailure otherwise.
 * A request error calls showError with a fixed retry text.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AccountSafe.UpdatePhoneEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class UpdatePhoneCallback extends BaseObserver {

    final UpdatePhonePresenter presenter;

    UpdatePhoneCallback(UpdatePhonePresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast expects an UpdatePhoneEntity; another type throws ClassCastException.
        handleResult((UpdatePhoneEntity) data);
    }

    public void handleResult(UpdatePhoneEntity result) {
        // When getView returns null, the result is dropped.
        if (presenter.getView() != null) {
            if (result.getState() == 1) {
                presenter.getView().showPhoneUpdated(result.getInfo());//绑定手机号成功
            } else {
                presenter.getView().showPhoneUpdateFailure(result.getInfo());//绑定手机号失败
            }
        }

    }

    @Override
    protected void onError(ApiException e) {
        // Base handling runs before the log line and the view message.
        super.onError(e);
        Logger.i("UpdatePhonePresenter====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showError("绑定手机号失败,请您稍后再试~");//请求数据失败
        }
    }
}
