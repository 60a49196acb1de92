/*
 * Handles the registration-agreement response requested by RegisterPresenter.fetchRegisterAgree.
 * State 1 passes the whole entity to onAgreementLoaded; any other state shows only its info text
 * as a toast. A request error calls onRegisterError with a fixed text.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.RegisterAgreeEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class RegisterAgreeCallback extends BaseObserver {
    final RegisterPresenter presenter;

    RegisterAgreeCallback(RegisterPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast expects a RegisterAgreeEntity; another type throws ClassCastException.
        handleResult((RegisterAgreeEntity) data);
    }

    public void handleResult(RegisterAgreeEntity registerAgreeEntity) {
        // When getView returns null, the result is dropped.
        if (presenter.getView() != null) {
            if (registerAgreeEntity.getState() == 1) {
                presenter.getView().onAgreementLoaded(registerAgreeEntity);//显示注册协议成功
            } else {
                presenter.getView().showToast(registerAgreeEntity.getInfo());//显示注册协议失败
            }
        }

    }

    @Override
    protected void onError(ApiException e) {
        // Base handling runs before the log line and the view message.
        super.onError(e);
        Logger.i("RegisterAgreePresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().onRegisterError("获取数据失败");//请求数据失败
        }
    }
}
